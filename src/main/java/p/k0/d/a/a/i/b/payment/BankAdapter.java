/*
 * Lists banks as logo-and-code tiles and reports the tapped bank. onBindViewHolder loads each logo
 * with Glide from a URL built from the bank code and shows the code as the label. It also gives
 * the row a BankItemClickListener holding that bank, which forwards it to this adapter's listener.
 */
package p.k0.d.a.a.i.b.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnBankSelectedListener {
        void onBankSelected(Bank bank);
    }

    public Context context;
    public OnBankSelectedListener listener;
    /**
     * The caller's list, used directly; getItemCount and binding both read it.
     */
    public List<Bank> banks;

    public BankAdapter(final Context context, List<Bank> bankList, final OnBankSelectedListener listener) {
        this.context = context;
        this.banks = bankList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BankViewHolder bankHolder = (BankViewHolder) holder;
        final Bank bank = this.banks.get(position);
        // replaceAll puts the bank code in place of every BANK_CODE placeholder in the URL
        // template, treating the placeholder as a regular expression.
        com.bumptech.glide.Glide.with(this.context).load("https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bank.getBankCode())).into(bankHolder.logoImage);
        bankHolder.nameText.setText(bank.getBankCode());
        // The listener captures the bank object rather than a position, so a tap reports the bank
        // from the row's latest bind.
        bankHolder.rootLayout.setOnClickListener(new BankItemClickListener(this, bank));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.uiv3_visa_icon, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.banks.size();
    }

    /**
     * Looks up the logo, label and tappable root once per inflated row.
     */
    public class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public UIV3TextView nameText;
        public LinearLayout rootLayout;

        public BankViewHolder(View itemView) {
            super(itemView);
            this.logoImage = (ImageView) itemView.findViewById(ViewIds.image);
            this.nameText = (UIV3TextView) itemView.findViewById(ViewIds.text);
            this.rootLayout = (LinearLayout) itemView.findViewById(ViewIds.root);
        }
    }
}

/*
 * Lists banks in a RecyclerView and reports a tapped bank to an OnBankSelectedListener. Each bind
 * attaches a BankClickListener to the row container and fills the row's name and icon. A row is
 * dimmed when selectedCode names a different bank, or when the bank's link type is 4, which also
 * shows the lock label.
 */
package app.ui.bankconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<Bank> banks;
    public OnBankSelectedListener listener;
    /**
     * Code of the preselected bank. When it is null or empty, no row is dimmed on its account.
     */
    public String selectedCode;

    public BankAdapter(Context context, List<Bank> banks, OnBankSelectedListener listener, String selectedCode)
    {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
        this.selectedCode = selectedCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new BankViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.uiv3_layout_bank_connect_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        BankAdapter.BankViewHolder holder = (BankAdapter.BankViewHolder) viewHolder;

        Bank bank = banks.get(position);
        // A fresh listener is attached on every bind, so a recycled row reports the bank it
        // currently shows.
        holder.container.setOnClickListener(new BankClickListener(this, bank));
        holder.bind(banks.get(position));
    }

    @Override
    public int getItemCount()
    {
        return banks == null ? 0 : banks.size();
    }

    public interface OnBankSelectedListener
    {
        void onBankSelected(Bank bank);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public UIV3TextView nameView;
        public UIV3TextView lockView;
        public RelativeLayout container;
        public ImageView iconView;
        public Bank bank;

        public BankViewHolder(View itemView)
        {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.text_bank_name);
            lockView = itemView.findViewById(ViewIds.text_lock);
            container = itemView.findViewById(ViewIds.container);
            iconView = itemView.findViewById(ViewIds.image_bank_icon);
        }

        public final void bind(Bank bank)
        {
            // A null bank returns early and leaves the row untouched.
            if (bank == null)
            {
                return;
            }

            this.bank = bank;
            nameView.setText(bank.getCode());

            String CDN = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
            // The bank code replaces the BANK_CODE placeholder in the icon URL template. For
            // example, code ABC yields a path segment ABC.
            CDN = CDN.replaceAll("BANK_CODE", this.bank.getCode());

            Glide.with(context).load(CDN).placeholder(DrawableResources.icon_seabank).into(iconView);

            // Opacity is reset to full first because rows are recycled; without this, a row dimmed
            // for an earlier bank would stay dimmed.
            this.container.setAlpha(1f);

            // Banks other than the preselected one are dimmed
            if (selectedCode != null && !selectedCode.equalsIgnoreCase("") && !selectedCode.equalsIgnoreCase(this.bank.getCode()))
            {
                this.container.setAlpha(0.5f);
            }

            // Link type 4 dims the row and shows the lock label. The else branch hides the label
            // again on recycled rows.
            if (this.bank.getLinkType() == 4)
            {
                this.container.setAlpha(0.5f);
                this.lockView.setVisibility(View.VISIBLE);
            }else {
                this.lockView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view)
        {
            // Reports the bank from the most recent bind, and only when a listener is set.
            if (listener != null)
            {
                listener.onBankSelected(bank);
            }
        }
    }
}

/*
 * Backs a RecyclerView of bank icons: each row inflates the bank-list layout, shows one Bank from
 * banks with a logo URL built from its code, and reports taps to BankSelectListener through a
 * BankClickListener bound per row. The optional codes list is handed to each icon along with the
 * bank's link type.
 */
package app.remind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BankIcon;

import java.util.ArrayList;
import java.util.List;

import app.res2.AppResources;

public class BankAdapter extends RecyclerView.Adapter {
    public List<Bank> banks;
    public BankSelectListener listener;
    public Context context;
    /**
     * Stays null when the three-argument constructor is used; it is passed through to
     * showBankWithStatus unchanged.
     */
    public ArrayList<String> codes;

    public BankAdapter(Context context, List<Bank> banks, BankSelectListener listener) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    public BankAdapter(Context context, List<Bank> banks, BankSelectListener listener, ArrayList<String> codes) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
        this.codes = codes;
    }

    public static interface BankSelectListener {
        void onBankSelected(Bank bank);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        if (banks == null) return 0;
        return banks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(context)
                .inflate(AppResources.LayoutRes.uiv3_list_bank_adapter, parent, false);

        // Every holder created here is a BankViewHolder, which is what makes the cast in
        // onBindViewHolder hold.
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankViewHolder = (BankViewHolder) holder;
        Bank bank = banks.get(position);

        // Prefers getBankCode, then getCode; if both are null or a getter throws, the code keeps
        // its last assigned value.
        String bankCode = "";
        try {
            if (bank.getBankCode() != null) {
                bankCode = bank.getBankCode();
            } else if (bank.getCode() != null) {
                bankCode = bank.getCode();
            }
        } catch (Exception ignore) {
        }
        String logo = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bankCode);
        bankViewHolder.icon.showBankWithStatus(logo, bankCode, codes, bank.getLinkType());
        // A fresh listener per bind ties the click to the bank now shown, since holders are
        // recycled across positions.
        bankViewHolder.icon.setOnClickListener(new BankClickListener(this, bank));
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public UIV3BankIcon icon;

        public BankViewHolder(View view) {
            super(view);
            icon = view.findViewById(AppResources.ViewIds.bank_icon);
        }
    }
}

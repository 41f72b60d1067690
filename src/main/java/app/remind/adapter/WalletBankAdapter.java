/*
 * Backs a RecyclerView of linked wallet bank accounts: each row shows one WalletBankCustom from
 * wallets with a logo built from its code and a card number passed through
 * WalletUtils.maskLastDigits. The separate banks list is consulted only to pick the icon variant,
 * and taps reach WalletBankSelectListener through a WalletBankClickListener created on each bind.
 */
package app.remind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BankAccountIcon;

import java.util.List;

import app.res2.AppResources;
import app.util2.WalletUtils;

public class WalletBankAdapter extends RecyclerView.Adapter {
    public List<WalletBankCustom> wallets;
    /**
     * Reference list used only for the link-type lookup in onBindViewHolder; when it is null or
     * empty, every row uses the plain icon.
     */
    public List<Bank> banks;
    public WalletBankSelectListener listener;
    public Context context;

    public WalletBankAdapter(Context context, List<WalletBankCustom> wallets, WalletBankSelectListener listener, List<Bank> banks) {
        this.context = context;
        this.wallets = wallets;
        this.listener = listener;
        this.banks = banks;
    }

    public static interface WalletBankSelectListener {
        void onWalletBankSelected(WalletBankCustom account);
    }

    @Override
    public int getItemCount() {
        // A null wallets list is treated as zero rows.
        if (wallets == null) return 0;
        return wallets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(context)
                .inflate(AppResources.LayoutRes.uiv3_list_bank_account_adapter, parent, false);

        return new WalletBankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WalletBankViewHolder walletBankViewHolder = (WalletBankViewHolder) holder;
        WalletBankCustom WalletBankCustom = wallets.get(position);

        // Both start with defaults; a null code, or an exception from either getter, leaves the
        // values not yet read at those defaults.
        String bankCode = "", cardNumber = "";
        try {
            if (WalletBankCustom.getCode() != null) {
                bankCode = WalletBankCustom.getCode();
            }
            cardNumber = WalletBankCustom.getCardNumber();
        } catch (Exception ignore) {
        }
        String logo = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bankCode);
        boolean isLink = false;

        try {
            // A matching bank with link type 4 gets the flagged icon variant
            if (banks != null && banks.size() > 0) {
                for (Bank bank : banks) {
                    // Matching ignores case, so wallet code abc matches bank code ABC; only a link
                    // type of exactly 4 sets the flag, and the first match ends the loop.
                    if (bank.getCode().equalsIgnoreCase(bankCode) && bank.getLinkType() == 4) {
                        isLink = true;
                        break;
                    }
                }
            }
            if(isLink) {
                walletBankViewHolder.icon.showBankLocked(logo, bankCode, WalletUtils.maskLastDigits(cardNumber), true);
            }
            else {
                walletBankViewHolder.icon.showBank(logo, bankCode, WalletUtils.maskLastDigits(cardNumber));
            }
        } catch (Exception ex) {
            // Any exception in the lookup or in showBankLocked, such as from a bank whose getCode
            // returns null, falls back to the plain showBank display.
            walletBankViewHolder.icon.showBank(logo, bankCode, WalletUtils.maskLastDigits(cardNumber));
        }

        // Rebuilt on every bind so the recycled icon reports the account currently at this
        // position.
        walletBankViewHolder.icon.setOnClickListener(new WalletBankClickListener(this, WalletBankCustom));
    }

    public class WalletBankViewHolder extends RecyclerView.ViewHolder {
        public UIV3BankAccountIcon icon;

        public WalletBankViewHolder(View view) {
            super(view);
            icon = view.findViewById(AppResources.ViewIds.bank_icon);
        }
    }
}

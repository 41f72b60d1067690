/*
 * Reacts to a payment method picked in the payment detail sheet by writing the choice back into
 * the owning fragment. Wallet and linked-bank choices set the channel and start transaction
 * creation on that fragment. ATM and VISA choices pass the fragment's amounts, transaction
 * response and bank in a bundle to a card-entry fragment that replaces the shared container. The
 * sheet is dismissed before any branch runs.
 */
package app.payment.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.res2.ViewIds;
import app.ui.sheet.PaymentDetailSheet;
import androidx.fragment.app.FragmentTransaction;

public class WalletBankSelectionListener implements PaymentDetailSheet.PaymentMethodCallback {
    public final PaymentDetailFragment owner;

    public WalletBankSelectionListener(PaymentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPaymentMethodSelected(String paymentMethodId, WalletBankCustom walletBankCustom) {
        owner.paymentDetailSheet.dismissAllowingStateLoss();
        // A null selection keeps the bank stored earlier rather than clearing it.
        if (walletBankCustom != null) owner.walletBankCustom = walletBankCustom;
        // The bundle is passed on only by the ATM and VISA branches; sumAmount is truncated to
        // int.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", owner.serviceType);
        bundle.putString("paymentType", owner.paymentType);
        bundle.putString("provinceId", owner.provinceId);
        bundle.putInt("sumAmount", (int) owner.sumAmount);
        bundle.putInt("fee", owner.fee);
        bundle.putInt("discountAmount", owner.discountAmount);
        bundle.putSerializable("createTransactionResponse", owner.createTransactionResponse);
        bundle.putSerializable("walletBankCustom", owner.walletBankCustom);
        bundle.putSerializable("urlRedirectResponse", owner.vnTripRedirectResponse);
        // A null id throws NullPointerException here; an unmatched id does nothing further.
        switch (paymentMethodId) {
            case "CONNECTED":
                // Requires a stored bank with a positive id; otherwise the bank list activity
                // opens and no transaction starts.
                if (owner.walletBankCustom != null && owner.walletBankCustom.getId() > 0) {
                    owner.paymentSelected = "CONNECTED";
                    owner.channelId = 2;
                    PaymentDetailFragment.createTransaction(owner);
                } else {
                    Intent intent = new Intent(owner.getActivity(), ListBankWalletActivity.class);
                    owner.startActivity(intent);
                }

                break;
            case "WALLET":
                owner.paymentSelected = "WALLET";
                // Channel ids used here: 1 for wallet, 2 for connected bank and ATM, 3 for VISA.
                owner.channelId = 1;
                PaymentDetailFragment.createTransaction(owner);
                break;
            case "ATM":
                owner.paymentSelected = "ATM";
                owner.channelId = 2;
                // channelId and paymentSelected go into the bundle only here and in the VISA
                // branch.
                bundle.putInt("channelId", owner.channelId);
                bundle.putString("paymentSelected", owner.paymentSelected);

                Fragment atmFragment = new AtmPaymentFragment();
                atmFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                // Added to the back stack so a back press undoes the replace and restores the
                // previous container content.
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.replace(ViewIds.fragment, atmFragment, null);
                fragmentTransaction.commit();

                break;
            case "VISA":
                owner.paymentSelected = "VISA";
                owner.channelId = 3;
                bundle.putInt("channelId", owner.channelId);
                bundle.putString("paymentSelected", owner.paymentSelected);

                Fragment visaFragment = new BankListPaymentFragment();
                visaFragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction1 = owner.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction1.addToBackStack((String) null);
                fragmentTransaction1.replace(ViewIds.fragment, visaFragment, null);
                fragmentTransaction1.commit();

                break;
        }
    }
}

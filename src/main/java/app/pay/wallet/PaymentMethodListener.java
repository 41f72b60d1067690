/*
 * Handles the method picked in the payment detail sheet: it closes the sheet, keeps any bank
 * passed in, and branches on the method key. WALLET, and CONNECTED with a usable bank, record the
 * method and channel on the fragment and call PaymentDetailFragment.createTransaction. CONNECTED
 * without a bank opens the bank list screen instead. ATM and VISA push a card-payment fragment
 * that takes a bundle of the fragment's service details, and any other key only closes the sheet.
 */
package app.pay.wallet;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.res2.ViewIds;
import app.ui.sheet.PaymentDetailSheet;

/**
 * Payment method selection listener.
 * Stores the chosen method and channel on the fragment, then either opens the
 * card payment screen (ATM, VISA), the linked bank list, or creates the transaction.
 */
public class PaymentMethodListener implements PaymentDetailSheet.PaymentMethodCallback {

    /**
     * Shared state: this listener writes paymentMethod, channelId and bankCustom here, which
     * createTransaction and later steps then read.
     */
    public final PaymentDetailFragment fragment;

    public PaymentMethodListener(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPaymentMethodSelected(String methodKey, WalletBankCustom wallet) {
        // Dismissing with state loss allowed avoids an exception when the activity has already
        // saved its state.
        fragment.paymentDetailSheet.dismissAllowingStateLoss();
        // A null wallet keeps the bank stored earlier, so CONNECTED can reuse a previous choice.
        if (wallet != null) {
            fragment.bankCustom = wallet;
        }

        // The bundle is filled for every key, but only ATM and VISA attach it to a fragment.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", fragment.serviceType);
        bundle.putString("paymentType", fragment.paymentType);
        bundle.putString("receivePhone", fragment.receivePhone);
        bundle.putString("supplierValue", fragment.supplierValue);
        bundle.putString("supplierName", fragment.supplierName);
        // The cast narrows sumAmount to an int before it is passed on.
        bundle.putInt("sumAmount", (int)fragment.sumAmount);

        Intent intent = null;
        // A null methodKey throws here, because switching on a null String raises
        // NullPointerException.
        switch (methodKey) {
            case "WALLET":
                fragment.paymentMethod = "WALLET";
                // Channel 1 marks the wallet; the bank and card methods all use 2.
                fragment.channelId = 1;
                PaymentDetailFragment.createTransaction(fragment);
                break;
            case "CONNECTED":
                // A bank that is missing or has an id of 0 or less counts as none: the user is
                // sent to pick one and no transaction is created.
                if (fragment.bankCustom == null || fragment.bankCustom.getId() <= 0L) {
                    intent = new Intent(fragment.getActivity(), ListBankWalletActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.paymentMethod = "CONNECTED";
                    fragment.channelId = 2;
                    PaymentDetailFragment.createTransaction(fragment);
                }
                break;
            case "ATM":
                fragment.paymentMethod = "ATM";
                fragment.channelId = 2;
                bundle.putInt("channelId", fragment.channelId);
                bundle.putString("paymentSelected", fragment.paymentMethod);
                Fragment atmFragment = new AtmPaymentFragment();
                atmFragment.setArguments(bundle);
                FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                // Adding to the back stack lets back return to the payment detail screen.
                transaction.addToBackStack(null);
                transaction.replace(ViewIds.fragment, atmFragment, null);
                transaction.commit();
                break;
            case "VISA":
                fragment.paymentMethod = "VISA";
                fragment.channelId = 2;
                bundle.putInt("channelId", fragment.channelId);
                bundle.putString("paymentSelected", fragment.paymentMethod);
                Fragment visaFragment = new BankListPaymentFragment();
                visaFragment.setArguments(bundle);
                FragmentTransaction vft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                vft.addToBackStack(null);
                vft.replace(ViewIds.fragment, visaFragment, null);
                vft.commit();
                break;
            default:
                break;
        }
    }

}

/*
 * Handles the payment method picked from PaymentDetailSheet for the top-up detail fragment. It
 * closes the sheet and records the chosen method and channel id on the host. It then refreshes the
 * host's payment view, opens the linked-bank list, or pushes an ATM or card-list fragment carrying
 * the order details. Channel ids are WALLET 1; CONNECTED, ATM and VISA 2; VISATOKEN 3.
 */
package app.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.ui.sheet.PaymentDetailSheet.PaymentMethodCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

import androidx.fragment.app.FragmentTransaction;

public class BankSelectionListener implements PaymentMethodCallback {
    public final TopupPaymentDetailFragment host;

    public BankSelectionListener(TopupPaymentDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onPaymentMethodSelected(String paymentCode,
                                        WalletBankCustom bank) {
        // dismissAllowingStateLoss lets the sheet close even after the host's state has been
        // saved.
        host.paymentDetailSheet.dismissAllowingStateLoss();
        // A null bank keeps whatever bank the host already holds.
        if (bank != null) {
            host.walletBankCustom = bank;
        }

        Fragment fragment = null;
        Intent intent = null;
        // Built before the switch so it already carries the bank chosen above; only the ATM and
        // VISA branches hand it on.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", host.serviceType);
        bundle.putString("paymentType", host.paymentType);
        bundle.putString("receivePhone", host.receivePhone);
        bundle.putString("supplierValue", host.supplierValue);
        bundle.putString("supplierName", host.supplierName);
        bundle.putInt("sumAmount", (int) host.sumAmount);
        bundle.putInt("fee", host.fee);
        bundle.putInt("discountAmount", host.discountAmount);
        bundle.putSerializable("createTransactionResponse", host.createTransactionResponse);
        bundle.putSerializable("walletBankCustom", host.walletBankCustom);

        // paymentCode must be non-null, since switching on a null String throws
        // NullPointerException; an unknown code changes nothing beyond closing the sheet.
        switch (paymentCode) {
            case "CONNECTED":
                // With no linked bank, or a bank whose id is 0 or below, the user is sent to the
                // bank list. The method then returns without changing the selection or refreshing.
                if (host.walletBankCustom == null || host.walletBankCustom.getId() <= 0) {
                    intent = new Intent(host.getActivity(), ListBankWalletActivity.class);
                    host.startActivity(intent);
                    return;
                } else {
                    host.paymentSelected = "CONNECTED";
                    host.channelId = 2;
                }
                host.refreshPaymentView();
                break;
            case "WALLET":
                host.paymentSelected = "WALLET";
                host.channelId = 1;
                host.refreshPaymentView();
                break;
            case "ATM":
                host.paymentSelected = "ATM";
                host.channelId = 2;
                // Added after the host is updated, so the next fragment receives ATM with channel
                // 2.
                bundle.putInt("channelId", host.channelId);
                bundle.putString("paymentSelected", host.paymentSelected);
                fragment = new AtmPaymentFragment();
                break;
            case "VISA":
                host.paymentSelected = "VISA";
                host.channelId = 2;
                bundle.putInt("channelId", host.channelId);
                bundle.putString("paymentSelected", host.paymentSelected);
                fragment = new BankListPaymentFragment();
                break;
            case "VISATOKEN":
                host.paymentSelected = "VISATOKEN";
                host.channelId = 3;
                host.refreshPaymentView();
                break;
        }
        // Only ATM and VISA set a fragment; every other code stays on the current screen.
        if (fragment != null) {
            fragment.setArguments(bundle);
            FragmentTransaction transaction = host.getActivity().getSupportFragmentManager().beginTransaction();
            // Adding to the back stack lets back return to the payment detail screen instead of
            // leaving it.
            transaction.addToBackStack((String) null);
            transaction.replace(app.res2.ViewIds.fragment, fragment, null);
            transaction.commit();
        }
    }
}

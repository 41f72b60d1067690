/*
 * Handles the payment method chosen in the payment detail sheet for the bus payment fragment it
 * holds. It closes the sheet, replaces the fragment's stored bank when one is passed, copies the
 * fragment's payment state into a Bundle, then branches on the method code. WALLET and a usable
 * CONNECTED bank set the channel on the fragment and call createTransaction, while VISA and ATM
 * push BankListPaymentFragment or AtmPaymentFragment with the bundle onto the back stack. Any
 * other code does nothing beyond the dismissal and bank update.
 */
package app.booking.ui;


import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.res2.ViewIds;
import app.ui.sheet.PaymentDetailSheet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class WalletBankSelectListener implements PaymentDetailSheet.PaymentMethodCallback {
    public final BusPaymentDetailFragment host;

    public WalletBankSelectListener(BusPaymentDetailFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onPaymentMethodSelected(String paymentMethodCode, WalletBankCustom walletBankCustom) {
        // dismissAllowingStateLoss lets the sheet close even after the activity's state has been
        // saved.
        host.paymentDetailSheet.dismissAllowingStateLoss();
        // A null choice keeps the bank already stored on the fragment, which the CONNECTED branch
        // then checks.
        if (null != walletBankCustom) {
            host.walletBankCustom = walletBankCustom;
        }
        // The bundle reaches new fragments only in the VISA and ATM branches; the other branches
        // ignore it.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", host.serviceType);
        bundle.putString("paymentType", host.paymentType);
        bundle.putString("supplierValue", host.supplierValue);
        bundle.putString("supplierName", host.supplierName);
        bundle.putInt("sumAmount", (int) host.sumAmount);
        bundle.putSerializable("walletBankCustom", host.walletBankCustom);
        bundle.putSerializable("inquirePartnerResponse", host.inquirePartnerResponse);
        bundle.putInt("fee", host.feeAmount);
        bundle.putInt("discountAmount", host.discountAmount);
        bundle.putSerializable("createTransactionResponse", host.createTransactionResponse);
        bundle.putSerializable("busTransactionDetail", host.busTransactionDetail);

        // A null paymentMethodCode makes this string switch throw NullPointerException.
        switch (paymentMethodCode) {
            case "CONNECTED": {
                WalletBankCustom wbc = host.walletBankCustom;
                // No bank, or an id of zero or less, sends the user to the bank list screen, and
                // no transaction is created.
                if (null == wbc || wbc.getId() <= 0) {
                    Intent intent = new Intent(host.getActivity(), ListBankWalletActivity.class);
                    host.startActivity(intent);
                    break;
                }
                host.paymentSelected = "CONNECTED";
                // Only WALLET uses channelId 1; CONNECTED, VISA and ATM all use 2.
                host.channelId = 2;
                host.createTransaction();
                break;
            }
            case "WALLET":
                host.paymentSelected = "WALLET";
                host.channelId = 1;
                host.createTransaction();
                break;
            case "VISA": {
                host.paymentSelected = "VISA";
                host.channelId = 2;
                // channelId and paymentSelected are added after the shared fields, so only the
                // VISA and ATM bundles carry them.
                bundle.putInt("channelId", host.channelId);
                bundle.putString("paymentSelected", host.paymentSelected);

                Fragment newFragment = new BankListPaymentFragment();
                newFragment.setArguments(bundle);

                FragmentTransaction transaction = host.getActivity().getSupportFragmentManager().beginTransaction();
                // The fragment is added on top of the current one rather than replacing it, and
                // pressing back pops this transaction.
                transaction.addToBackStack((String) null);
                transaction.add(ViewIds.fragment, newFragment, null);
                transaction.commit();
                break;
            }
            case "ATM": {
                host.paymentSelected = "ATM";
                host.channelId = 2;

                bundle.putInt("channelId", host.channelId);
                bundle.putString("paymentSelected", host.paymentSelected);

                Fragment atmPaymentFragment = new AtmPaymentFragment();
                atmPaymentFragment.setArguments(bundle);

                FragmentTransaction transaction = host.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack((String) null);
                transaction.add(ViewIds.fragment, atmPaymentFragment, null);
                transaction.commit();
                break;
            }
            default:
                // do nothing
        }

    }
}

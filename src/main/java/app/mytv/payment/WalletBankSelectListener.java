/*
 * Reacts to a payment-method choice from the payment detail sheet on behalf of a
 * PaymentDetailFragment host, whose fields it reads and writes. It dismisses the sheet, keeps any
 * newly chosen bank on the host, and packs the host's payment state into a bundle. It then routes
 * by method: "VISA" adds BankListPaymentFragment and "ATM" adds AtmPaymentFragment, each with that
 * bundle on the back stack. "CONNECTED" and "WALLET" set the channel and call submitPayment on the
 * host. Any other method string only dismisses the sheet.
 */
package app.mytv.payment;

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

public class WalletBankSelectListener implements PaymentDetailSheet.PaymentMethodCallback {

    public final PaymentDetailFragment host;


    public WalletBankSelectListener(PaymentDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onPaymentMethodSelected(String method, WalletBankCustom custom) {
        // Allowing state loss lets the dismissal go ahead even if the host's state has already
        // been saved.
        host.paymentSheet.dismissAllowingStateLoss();
        // A null choice keeps whatever bank the host stored earlier.
        if (custom != null) {
            host.walletBankCustom = custom;
        }
        Bundle args = new Bundle();
        args.putString("serviceType", host.serviceType);
        args.putString("paymentType", host.paymentType);
        args.putString("supplierValue", host.supplierValue);
        args.putString("supplierName", host.supplierName);
        // The cast narrows the host's sum amount to int for the bundle.
        args.putInt("sumAmount", (int) host.sumAmount);
        args.putSerializable("walletBankCustom", host.walletBankCustom);
        args.putSerializable("inquirePartnerResponse", host.inquireResponse);
        args.putInt("fee", host.fee);
        args.putInt("discountAmount", host.discountAmount);
        args.putSerializable("createTransactionResponse", host.createTransactionResponse);
        // Only the VISA and ATM branches pass this bundle on; the other branches work from host
        // state. VISA, ATM and CONNECTED set channel 2, and only WALLET sets channel 1.
        switch (method) {
            case "VISA":
                host.paymentSelected = "VISA";
                host.channelId = 2;
                args.putInt("channelId", host.channelId);
                args.putString("paymentSelected", host.paymentSelected);
                Fragment bankListPaymentFragment = new BankListPaymentFragment();
                bankListPaymentFragment.setArguments(args);
                FragmentTransaction fragmentTransactionBankList = host.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransactionBankList.addToBackStack((String) null);
                fragmentTransactionBankList.add(ViewIds.fragment,
                        bankListPaymentFragment, null);
                fragmentTransactionBankList.commit();
                break;
            case "ATM":
                host.paymentSelected = "ATM";
                host.channelId = 2;
                args.putInt("channelId", host.channelId);
                args.putString("paymentSelected", host.paymentSelected);
                Fragment atmPaymentFragment = new AtmPaymentFragment();
                atmPaymentFragment.setArguments(args);
                FragmentTransaction fragmentTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.add(ViewIds.fragment,
                        atmPaymentFragment, null);
                fragmentTransaction.commit();
                break;
            case "CONNECTED":
                // A linked bank is required. If there is none, or its id is 0 or less, the bank
                // wallet list activity opens instead and no payment is submitted.
                if (host.walletBankCustom == null || host.walletBankCustom.getId() <= 0) {
                    Intent intent = new Intent(host.getActivity(), ListBankWalletActivity.class);
                    host.startActivity(intent);
                    return;
                }
                host.paymentSelected = "CONNECTED";
                host.channelId = 2;
                host.submitPayment();
                break;
            case "WALLET":
                host.paymentSelected = "WALLET";
                host.channelId = 1;
                host.submitPayment();
                break;
            default:
                break;

        }
    }

}

/*
 * Handles the payment method picked in the payment detail sheet for a flight payment fragment,
 * reading and updating that fragment's public fields. Each call first closes the sheet, keeps any
 * bank passed in, and builds one argument bundle of amounts and order data. The type string then
 * decides the path: wallet and linked bank set a channel and show the fragment's payment detail, a
 * linked-bank choice without a usable bank opens the bank list activity, and ATM or card choices
 * push a new fragment over the payment screen. An unknown type does nothing after the common
 * steps.
 */
package app.flight.filter;


import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.res2.R;
import app.ui.sheet.PaymentDetailSheet.PaymentMethodCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class PaymentWalletBankCallback implements PaymentMethodCallback {

    /**
     * The fragment whose fields supply the bundle and receive the chosen method and channel.
     */
    public final FlightPaymentFragment paymentFragment;

    @Override
    public void onPaymentMethodSelected(String type, WalletBankCustom walletBankCustom) {
        // Dismissed with state loss allowed, so closing works even after the host has saved its
        // state.
        paymentFragment.paymentDetailSheet.dismissAllowingStateLoss();

        // A null bank keeps the one stored earlier, so the CONNECTED check can still use a
        // previous choice.
        if(walletBankCustom != null) {
            paymentFragment.walletBankCustom = walletBankCustom;
        }

        // Entries shared by the ATM and VISA fragments; those two branches add their own keys
        // below before passing the bundle on.
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", paymentFragment.serviceType);
        bundle.putString("paymentType", paymentFragment.paymentType);
        bundle.putString("supplierValue", paymentFragment.supplierValue);
        bundle.putString("supplierName", paymentFragment.supplierName);

        // The cast keeps only the low 32 bits of the long amount, so the value must fit in an int.
        bundle.putInt("sumAmount", (int) paymentFragment.sumAmount);
        bundle.putBoolean("paidByCookingCode", paymentFragment.paidByCookingCode);
        bundle.putSerializable("walletBankCustom", paymentFragment.walletBankCustom);
        bundle.putSerializable("inquirePartnerResponse", paymentFragment.partnerResponse);
        bundle.putInt("fee", paymentFragment.feeAmount);
        bundle.putInt("discountAmount", paymentFragment.discountAmount);
        bundle.putSerializable("createTransactionResponse", paymentFragment.transactionResponse);
        bundle.putSerializable("createOrderResponse", paymentFragment.createOrderResponse);
        // Switching on a null type throws NullPointerException.
        switch (type) {
            case "WALLET":
                paymentFragment.paymentSelected = "WALLET";
                // WALLET uses channel 1; all the other handled choices use channel 2.
                paymentFragment.channelId = 1;
                paymentFragment.showPaymentDetail();
                break;
            case "CONNECTED":
                // A stored bank with id above zero counts as usable; otherwise the user is sent to
                // pick a bank and no detail is shown.
                if(paymentFragment.walletBankCustom != null && paymentFragment.walletBankCustom.getId() > 0) {
                    paymentFragment.paymentSelected = "CONNECTED";
                    paymentFragment.channelId = 2;
                    paymentFragment.showPaymentDetail();
                } else {
                    final Intent intent = new Intent(paymentFragment.getActivity(),
                            ListBankWalletActivity.class);
                    paymentFragment.startActivity(intent);
                }
                break;
            case "ATM":
                paymentFragment.paymentSelected = "ATM";
                paymentFragment.channelId = 2;
                // The ATM fragment also receives the flight search, order and both flight legs, in
                // addition to the shared entries.
                bundle.putInt("channelId", paymentFragment.channelId);
                bundle.putString("paymentSelected", paymentFragment.paymentSelected);
                bundle.putString("departTime", paymentFragment.departTime);
                bundle.putString("returnTime", paymentFragment.returnTime);
                bundle.putSerializable("createOrderRequest", paymentFragment.createOrderRequest);
                bundle.putSerializable("searchFlyRequest", paymentFragment.searchFlyRequest);
                bundle.putSerializable("outboundObject", paymentFragment.outboundObject);
                bundle.putSerializable("inboundObject", paymentFragment.inboundObject);
                bundle.putSerializable("inquirePartnerResponse", paymentFragment.partnerResponse);

                final Fragment atmFragment = new AtmPaymentFragment();
                atmFragment.setArguments(bundle);
                final FragmentTransaction fragmentTransaction2 = paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
                // Adding on the back stack over the current content means back removes the ATM
                // fragment and shows the payment screen again.
                fragmentTransaction2.addToBackStack((String) null);
                fragmentTransaction2.add(R.id.fragment, atmFragment, null);
                fragmentTransaction2.commit();
                break;
            case "VISA":
                paymentFragment.paymentSelected = "VISA";
                paymentFragment.channelId = 2;
                bundle.putInt("channelId", paymentFragment.channelId);
                bundle.putString("paymentSelected", paymentFragment.paymentSelected);
                bundle.putSerializable("inquirePartnerResponse", paymentFragment.partnerResponse);
                // The card path gets the shared entries plus channel and method, without the
                // flight details the ATM path adds.
                final Fragment bankListFragment = new BankListPaymentFragment();
                bankListFragment.setArguments(bundle);
                final FragmentTransaction fragmentTransaction = paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.add(R.id.fragment, bankListFragment, null);
                fragmentTransaction.commit();
                break;
        }
    }

    public PaymentWalletBankCallback(FlightPaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }
}

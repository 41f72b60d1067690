/*
 * Reacts to the payment method chosen in the detail sheet. It closes the confirm dialog, stores
 * any newly picked bank on the shared PaymentFragment and packs that fragment's payment data into
 * a Bundle. The method string then picks the path. WALLET, VISATOKEN and CONNECTED with a linked
 * bank set the fragment's selection and quantity and call its submitTransaction. ATM and VISA
 * attach the bundle to a new fragment, which replaces the current one in a back-stacked
 * transaction.
 */
package app.payment.result2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.res2.ViewIds;
import app.ui.sheet.PaymentDetailSheet.PaymentMethodCallback;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

/**
 * Handles the payment method picked in {@link app.ui.sheet.PaymentDetailSheet}
 * (connected wallet, wallet, ATM, Visa or tokenized Visa).
 */
public class WalletBankSelectHandler implements PaymentMethodCallback {

    /**
     * The payment screen: its fields are read to fill the bundle and are updated with the chosen
     * method and quantity.
     */
    public final PaymentFragment fragment;

    public WalletBankSelectHandler(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentMethodSelected(String method, WalletBankCustom walletBank) {
        // Dismisses without throwing even if the fragment's state has already been saved.
        fragment.confirmDialog.dismissAllowingStateLoss();

        // A null bank keeps the one stored before, and the bundle and the CONNECTED check below
        // then use that stored bank.
        if (walletBank != null) {
            fragment.walletBank = walletBank;
        }

        // Built for every method, but only ATM and VISA hand it to a new fragment.
        Bundle args = new Bundle();
        args.putString("serviceType", fragment.serviceType);
        args.putString("paymentType", fragment.paymentType);
        args.putString("receivePhone", fragment.receivePhone);
        args.putString("supplierValue", fragment.supplierValue);
        args.putString("supplierName", fragment.supplierName);
        // Narrowed to int by the cast, so any fractional part or any value beyond the int range is
        // not carried over unchanged.
        args.putInt("sumAmount", (int) fragment.sumAmount);
        args.putInt("fee", fragment.fee2);
        args.putInt("discountAmount", fragment.discountAmount);
        args.putSerializable("createTransactionResponse", fragment.transactionResponse);
        args.putSerializable("walletBankCustom", fragment.walletBank);
        args.putString("provinceId", fragment.provinceId);
        args.putSerializable("checkQrRequest", fragment.qrRequest);
        args.putSerializable("qrContent", fragment.qrContent);
        args.putSerializable("billingInquireResponse", fragment.billingInquireResponse);
        args.putSerializable("inquirePartnerResponse", fragment.inquirePartnerResponse);
        args.putSerializable("inquirePartnerWaterResponse", fragment.electricResponse);

        // paymentType must be non-null here because equalsIgnoreCase is called on it directly, and
        // electricResponse must be non-null for WATER and both ELECTRIC types.
        if (fragment.paymentType.equalsIgnoreCase("WATER")) {
            args.putSerializable("waterCompany", fragment.waterCompany);
            args.putSerializable("customerId", fragment.electricResponse.getPaymentCode());
            // Stores the same response under a second key, in addition to the one set above.
            args.putSerializable("inquirePrtnerWaterResponse", fragment.electricResponse);
        } else if (fragment.paymentType.equalsIgnoreCase("ELECTRIC") || fragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            args.putSerializable("customerId", fragment.electricResponse.getPaymentCode());
            args.putSerializable("inquirePartnerElectricResponse", fragment.electricResponse);
        }
        if (fragment.paymentType.equalsIgnoreCase("MYTV")) {
            args.putSerializable("mytvnetIntent", fragment.myTvNetIntent);
        }
        if (fragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
            args.putSerializable("inquireResponse", fragment.inquireResponse);
        }
        if (!TextUtils.isEmpty(fragment.paymentType) && fragment.paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            args.putSerializable("checkQrCodeResponse", fragment.qrResponse);
        }
        if (fragment.paymentType.equalsIgnoreCase("VNEDU")) {
            args.putSerializable("student", fragment.student);
            args.putSerializable("historyDetail", fragment.historyDetail);
            args.putSerializable("billingInquireResponse", fragment.billingInquireResponse);
        }
        if (fragment.paymentType.equalsIgnoreCase("DALLENOR")) {
            args.putSerializable("dallenor", fragment.dallenorData);
        }
        // Puts the response under the same key that the ELECTRIC types use.
        if (fragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            args.putSerializable("inquirePartnerElectricResponse", fragment.electricResponse);
        }
        if (fragment.paymentType.equalsIgnoreCase("VIMO")) {
            args.putSerializable("historyDetail", fragment.historyDetail);
            args.putSerializable("dataSeachTrain", fragment.trainSearchData);
        }

        Fragment destination;
        // Switching on a null method throws NullPointerException, and an unmatched value falls
        // through with no navigation and no submission.
        switch (method) {
            case "CONNECTED":
                // Needs a stored bank with a positive id. With id 0 or no bank at all, the bank
                // list opens instead and paymentSelected and quantity stay unchanged.
                if (fragment.walletBank != null && fragment.walletBank.getId() > 0) {
                    fragment.paymentSelected = "CONNECTED";
                    fragment.quantity = 2;
                    fragment.submitTransaction();
                } else {
                    // No linked bank yet: let the user pick one first
                    Intent intent = new Intent(fragment.getActivity(), ListBankWalletActivity.class);
                    fragment.startActivity(intent);
                }
                break;

            case "WALLET":
                fragment.paymentSelected = "WALLET";
                // Quantity is 1 only for WALLET, while CONNECTED, ATM and VISA use 2 and VISATOKEN
                // uses 3.
                fragment.quantity = 1;
                fragment.submitTransaction();
                break;

            case "ATM":
                fragment.paymentSelected = "ATM";
                fragment.quantity = 2;
                // Passed on to the next fragment as channelId, which is 2 here.
                args.putInt("channelId", fragment.quantity);
                args.putString("paymentSelected", fragment.paymentSelected);
                destination = new AtmPaymentFragment();
                destination.setArguments(args);
                openDestination(destination);
                break;

            case "VISA":
                fragment.paymentSelected = "VISA";
                fragment.quantity = 2;
                args.putInt("channelId", fragment.quantity);
                args.putString("paymentSelected", fragment.paymentSelected);
                destination = new BankListPaymentFragment();
                destination.setArguments(args);
                openDestination(destination);
                break;

            case "VISATOKEN":
                fragment.paymentSelected = "VISATOKEN";
                fragment.quantity = 3;
                fragment.submitTransaction();
                break;
        }
    }

    /**
     * Swaps the destination into the ViewIds.fragment container of the host activity.
     */
    private void openDestination(Fragment destination) {
        FragmentTransaction transaction = fragment.getActivity()
                .getSupportFragmentManager().beginTransaction();
        // Recorded before the replace, so pressing back pops this transaction and restores what
        // the container held before.
        transaction.addToBackStack(null);
        transaction.replace(ViewIds.fragment, destination, null);
        // commit schedules the change to run asynchronously instead of applying it immediately.
        transaction.commit();
    }
}

/*
 * Handles the payment method chosen in the detail sheet on behalf of a FlightPaymentFragment,
 * whose fields it reads and writes. It dismisses the sheet, keeps a newly chosen bank, copies the
 * fragment's order fields into a bundle, then branches on the method name. WALLET, and CONNECTED
 * with a stored bank, record the choice and channel on the fragment and create the transaction at
 * once; VISA and ATM open BankListPaymentFragment or AtmPaymentFragment on the back stack with the
 * bundle. Any other name only dismisses the sheet.
 */
package app.payment.ui;

import android.content.Intent;
import android.os.Bundle;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.ui.sheet.PaymentDetailSheet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

public class WalletBankSelectionListener implements PaymentDetailSheet.PaymentMethodCallback {

    public final FlightPaymentFragment fragment;

    public WalletBankSelectionListener(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentMethodSelected(String type, WalletBankCustom bankCustom) {
        // Allows state loss so the dismissal does not throw if the fragment's state has already
        // been saved.
        fragment.mPaymentDetailBottomSheet.dismissAllowingStateLoss();
        // A null bank keeps the one already stored on the fragment, which the CONNECTED branch can
        // still use.
        if (bankCustom != null) {
            fragment.walletBankCustom = bankCustom;
        }
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", fragment.serviceType);
        bundle.putString("paymentType", fragment.paymentType);
        bundle.putString("provinceId", fragment.provinceId);
        bundle.putString("supplierValue", fragment.supplierValue);
        bundle.putString("supplierName", fragment.supplierName);
        // The long total is narrowed to int for the bundle.
        bundle.putInt("sumAmount", (int) fragment.sumAmount);
        bundle.putSerializable("walletBankCustom", fragment.walletBankCustom);
        bundle.putSerializable("createOrderFilmInput", fragment.createOrderFilmInput);
        bundle.putSerializable("createOrderFilmRequest", fragment.createOrderFilmRequest);
        bundle.putSerializable("walletBankCustom", fragment.walletBankCustom);
        switch (type) {
            case "WALLET":
                fragment.paymentSelected = "WALLET";
                // Wallet uses channel 1, and the three other methods set channel 2. The choice is
                // stored on the fragment before the static helper is called with it.
                fragment.channelId = 1;
                FlightPaymentFragment.createTransactionForSelectedMethod(fragment);
                break;
            case "VISA":
                fragment.paymentSelected = "VISA";
                fragment.channelId = 2;
                bundle.putInt("channelId", fragment.channelId);
                bundle.putString("paymentSelected", fragment.paymentSelected);
                bundle.putSerializable("createOrderFilmInput", fragment.createOrderFilmInput);
                BankListPaymentFragment bankListPaymentFragment = new BankListPaymentFragment();
                bankListPaymentFragment.setArguments(bundle);
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack((String) null);
                // Both card paths replace the same container and add to the back stack, so back
                // returns to the previous fragment.
                fragmentTransaction.replace(app.res2.AppResources.ViewIds.fragment,
                        bankListPaymentFragment, null);
                fragmentTransaction.commit();
                break;
            case "ATM":
                fragment.paymentSelected = "ATM";
                fragment.channelId = 2;
                bundle.putInt("channelId", fragment.channelId);
                bundle.putString("paymentSelected", fragment.paymentSelected);
                bundle.putSerializable("createOrderFilmInput", fragment.createOrderFilmInput);
                AtmPaymentFragment atmPaymentFragment = new AtmPaymentFragment();
                atmPaymentFragment.setArguments(bundle);
                androidx.fragment.app.FragmentTransaction fragmentTransaction2 = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction2.addToBackStack((String) null);
                fragmentTransaction2.replace(app.res2.AppResources.ViewIds.fragment,
                        atmPaymentFragment, null);
                fragmentTransaction2.commit();
                break;
            case "CONNECTED": {
                // Needs a stored bank with a positive id, from this call or an earlier one;
                // without it the bank wallet list activity opens and no transaction is created
                // here.
                if (fragment.walletBankCustom != null && fragment.walletBankCustom.getId() > 0L) {
                    fragment.paymentSelected = "CONNECTED";
                    fragment.channelId = 2;
                    FlightPaymentFragment.createTransactionForSelectedMethod(fragment);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), ListBankWalletActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            }
        }
    }

}

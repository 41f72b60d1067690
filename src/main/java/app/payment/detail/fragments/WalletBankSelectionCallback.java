/*
 * Handles the user's choice in the payment detail sheet and routes the payment flow accordingly.
 * It dismisses the sheet, copies the host fragment's payment state into an argument bundle, then
 * switches on the method code. ATM and VISA open their own fragments with that bundle, a CONNECTED
 * choice without a linked wallet opens the wallet list, and CONNECTED with a wallet or WALLET sets
 * the channel and goes straight to PaymentDetailFragment.createTransaction. Every branch reads and
 * writes the host's public fields, so the host must be attached to an activity.
 */
package app.payment.detail.fragments;

import android.content.Intent;
import android.os.Bundle;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.res2.ViewIds;
import app.ui.sheet.PaymentDetailSheet.PaymentMethodCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;

import androidx.fragment.app.FragmentTransaction;

public class WalletBankSelectionCallback
        implements PaymentMethodCallback {
    public final PaymentDetailFragment host;

    public WalletBankSelectionCallback(PaymentDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onPaymentMethodSelected(String methodCode, WalletBankCustom selectedWallet) {
        // dismissAllowingStateLoss lets the sheet close even if the host state was already saved,
        // where a plain dismiss would throw.
        host.paymentDetailSheet.dismissAllowingStateLoss();
        // A null selection keeps the wallet already stored on the host, so earlier choices survive
        // a selection that carries no wallet.
        if (selectedWallet != null) {
            host.walletBankCustom = selectedWallet;

        }
        // The bundle is built before the switch and shared by ATM and VISA; the other branches
        // never use it.
        Bundle args = new Bundle();
        args.putString("serviceType", host.serviceType);
        args.putString("paymentType", host.paymentType);
        args.putString("provinceId", host.provinceId);
        // Supplier fields are sent as empty strings rather than left out, so receivers reading
        // them get "" and not null.
        args.putString("supplierValue", "");
        args.putString("supplierName", "");
        // The cast narrows sumAmount to int, so receivers must read it with getInt and not a wider
        // type.
        args.putInt("sumAmount", (int) host.sumAmount);
        args.putSerializable("walletBankCustom", host.walletBankCustom);
        args.putSerializable("checkQrCodeResponse", host.checkQrResponse);
        args.putSerializable("customerId", host.customerId);
        args.putSerializable("qrContent", host.qrContent);
        args.putInt("fee", host.fee);
        args.putInt("discountAmount", host.discountAmount);
        args.putSerializable("createTransactionResponse", host.createTransactionResponse);

        // Switching on a String calls hashCode, so a null methodCode throws NullPointerException
        // before any branch runs.
        switch (methodCode) {
            case "CONNECTED":
                // An id of zero or less counts as no linked wallet, the same as a null wallet.
                if (host.walletBankCustom == null || host.walletBankCustom.getId() <= 0) {
                    // Chưa có ví liên kết -> Chuyển sang màn hình quản lý ví để user tạo mới
                    Intent intent = new Intent(host.getActivity(), ListBankWalletActivity.class);
                    host.startActivity(intent);
                    return; // Dừng luôn, không thực hiện logic phía dưới
                }

                // Có ví rồi -> Gán biến và cho chạy tiếp xuống dưới
                host.paymentSelected = "CONNECTED";
                host.channelId = 2; // ATM
                break; // <--- Nhảy xuống logic chung ở dưới
            case "WALLET":
                // WALLET uses channel 1 and, like a linked CONNECTED wallet, falls through to
                // createTransaction after the switch.
                host.paymentSelected = "WALLET";
                host.channelId = 1;
                break;
            case "ATM":
                host.paymentSelected = "ATM";
                host.channelId = 2;
                // channelId and paymentSelected enter the bundle only in the ATM and VISA
                // branches, the two that open fragments.
                args.putInt("channelId", host.channelId);
                args.putString("paymentSelected", host.paymentSelected);
                AtmPaymentFragment atmPaymentFragment = new AtmPaymentFragment();
                atmPaymentFragment.setArguments(args);
                FragmentTransaction transaction = host.getActivity().getSupportFragmentManager().beginTransaction();
                // Adding the replace to the back stack lets a back press return to the payment
                // detail screen.
                transaction.addToBackStack((String) null);
                transaction.replace(ViewIds.fragment, atmPaymentFragment, null);
                transaction.commit();
                return;
            case "VISA":
                host.paymentSelected = "VISA";
                // VISA uses channel 3 and opens the bank list instead of the ATM screen.
                host.channelId = 3;
                args.putInt("channelId", host.channelId);
                args.putString("paymentSelected", host.paymentSelected);
                BankListPaymentFragment bankListPaymentFragment = new BankListPaymentFragment();
                bankListPaymentFragment.setArguments(args);
                FragmentTransaction transactiont = host.getActivity().getSupportFragmentManager().beginTransaction();
                transactiont.addToBackStack((String) null);
                transactiont.replace(ViewIds.fragment, bankListPaymentFragment, null);
                transactiont.commit();
                return;
            // Unrecognised codes do nothing more; the sheet is already closed, and no channel or
            // selection is changed.
            default:
                return;
        }
        // Only CONNECTED with a valid wallet and WALLET get here, with paymentSelected and
        // channelId already set on the host.
        PaymentDetailFragment.createTransaction(host);
    }
}

/*
 * Handles the result of a bill inquiry started from the QR detail screen, and reaches every piece
 * of UI through the owning task's fragment. On success it first checks the inquired bill amount
 * against the amount in the scanned QR content. A mismatch ends in a two-button dialog; a match
 * leads to a payment screen. The '#'-separated detail text of the QR content is split into fields
 * and rebuilt into two '#'-joined strings that are passed on as extras. Each of the three
 * callbacks dismisses the fragment's loading dialog first.
 */
package app.payment.mytv.qr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import api.callback.InquireCommonCallback;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.AlertTwoButtonDialog.NegativeClickListener;
import app.ui.dialog4.AlertTwoButtonDialog.PositiveClickListener;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.text.StringUtils;

public class InquireResultHandler implements InquireCommonCallback {
    /**
     * Task that started the inquiry. Its fragment supplies the loading dialog, the QR content, the
     * context and the activity launches.
     */
    public final QrDetailFragment2.CheckQrCodeTask owner;

    public InquireResultHandler(QrDetailFragment2.CheckQrCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(InquireCommonResponse result) {
        // Dismissed before either branch so the loading dialog does not stay over the mismatch
        // dialog or the next screen.
        this.owner.fragment.loadingDialog.dismiss();
        String billAmount = result.getBillAmount();
        int billValue;
        // A non-numeric bill amount becomes -1, which leads to the mismatch branch below unless
        // the QR amount is also -1.
        try {
            billValue = Integer.valueOf(billAmount);
        } catch (Exception e) {
            billValue = -1;
        }
        // Integer.valueOf is unboxed, so this compares values, and qrContent.amount must parse as
        // an integer or a NumberFormatException is thrown here. Example: bill "50000" against QR
        // "50000" goes on to payment, while bill "4x" becomes -1 and shows the dialog.
        if (billValue != Integer.valueOf(this.owner.fragment.qrContent.amount)) {
            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this.owner.fragment.getActivity());
            dialog.setTitle(this.owner.fragment.getString(AppResources.StringIds.phone_ban_dialog_title));
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("");
            }
            dialog.positiveButton.setText(StringUtils.nonNull(""));
            dialog.negativeButton.setText(StringUtils.nonNull(""));
            // The negative button opens the phone dialer through ACTION_DIAL, which only prefills
            // the dialer and does not place a call.
            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new DialogOkListener()));
            dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = "";
                    Uri uri = Uri.parse(String.format("%s%s", "", number));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    owner.fragment.startActivity(intent);
                }
            }));
            dialog.show();
            // Returning here keeps a mismatched amount from reaching any payment screen.
            return;
        }
        String[] dataInfor = this.owner.fragment.qrContent.detailInfo.split("#");
        String paymentCode = this.owner.fragment.qrContent.itemCode;
        String phone = "";
        String period = "";
        String temp = "";
        String detailAmount = "";
        // Fields 1 to 4 are read only when the split gives at least five parts; index 0 is never
        // used, and with fewer parts all four stay empty. Example: "A#B#C#D#E" gives phone B,
        // period C plus a fixed suffix, temp D and detail amount E.
        if (dataInfor.length > 4) {
            phone = dataInfor[1];
            period = dataInfor[2] + " ng\u00e0y";
            temp = dataInfor[3];
            detailAmount = dataInfor[4];
        }
        // With that example the history detail becomes "225#EB#D#C" followed by the suffix, since
        // the amount and phone are appended with no separator between them.
        StringBuilder historyDetailBuilder = new StringBuilder("225#").append(detailAmount).append("").append(phone).append("#");
        historyDetailBuilder.append(temp).append("#");
        String historyDetail = historyDetailBuilder.append(period).toString();
        String walletPhone = "";
        if (SessionManager2.getInstance(this.owner.fragment.getContext()).isLoggedIn()) {
            walletPhone = SessionManager2.getInstance(this.owner.fragment.getContext()).getPhone();
        }
        // Produces inquireId#phone#detailAmount#paymentCode#walletPhone#1, where walletPhone stays
        // empty when no session is logged in.
        StringBuilder billingInquireResponseBuilder = new StringBuilder().append(result.getInquireId()).append("#");
        billingInquireResponseBuilder.append(phone).append("#");
        billingInquireResponseBuilder.append(detailAmount).append("#");
        billingInquireResponseBuilder.append(paymentCode).append("#");
        billingInquireResponseBuilder.append(walletPhone).append("#");
        String billingInquireResponse = billingInquireResponseBuilder.append(1).toString();

        // When the wallet channel is enabled, method choice is skipped. The payment detail screen
        // gets the same core values plus wallet flags and channel 1 in a Bundle, and the return
        // keeps the selection screen from also opening.
        if (WalletUtils.isWalletChannelEnabled(this.owner.fragment.getContext())) {
            Bundle bundle = new Bundle();
            bundle.putString("serviceType", result.getServiceId());
            bundle.putString("paymentType", "");
            bundle.putInt("sumAmount", billValue);
            bundle.putSerializable("inquireCommonResponse", result);
            bundle.putString("billingInquireResponse", billingInquireResponse);
            bundle.putString("historyDetail", historyDetail);
            bundle.putSerializable("qrContent", this.owner.fragment.qrContent);
            bundle.putString("bankName", "");
            bundle.putBoolean("isWallet", true);
            bundle.putString("paymentSelected", "WALLET");
            bundle.putInt("channelId", 1);
            Intent intent = new Intent(this.owner.fragment.getContext(), ActivityPaymentDetail.class);
            intent.putExtras(bundle);
            this.owner.fragment.startActivity(intent);
            return;
        }
        // Otherwise the method selection screen receives the same core extras, without the wallet
        // fields.
        Intent intent = new Intent(this.owner.fragment.getContext(), ActivityPaymentMethodSelection.class);
        intent.putExtra("serviceType", result.getServiceId());
        intent.putExtra("paymentType", "");
        intent.putExtra("sumAmount", billValue);
        intent.putExtra("inquireCommonResponse", result);
        intent.putExtra("billingInquireResponse", billingInquireResponse);
        intent.putExtra("historyDetail", historyDetail);
        intent.putExtra("qrContent", this.owner.fragment.qrContent);
        this.owner.fragment.startActivity(intent);
    }

    @Override
    public void onErrorCode(String errorCode) {
        // An error code only dismisses the loading dialog, and nothing is shown to the user.
        this.owner.fragment.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(InquireCommonResponse result) {
        this.owner.fragment.loadingDialog.dismiss();
        // A failed inquiry shows a single-button dialog with a green button; the response passed
        // in is not read.
        OneButtonDialog dialog = new OneButtonDialog(this.owner.fragment.getContext());
        dialog.setTitle("");
        TextView messageView = dialog.messageView;
        if (messageView != null) {
            messageView.setText("");
        }
        dialog.button.setText(StringUtils.nonNull(""));
        dialog.button.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
        dialog.button.setOnClickListener(new DialogButtonListener(dialog, new DialogCloseListener()));
        dialog.show();
    }
}

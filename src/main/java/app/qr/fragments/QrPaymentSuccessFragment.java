/*
 * Builds the receipt shown after a QR payment. onCreateView reads the parsed QR content, the check
 * request and response, and an optional TopupSuccess from the fragment arguments. It switches
 * labels and section visibility by qrType, subType and serviceType. It then fills amounts, deal,
 * fee, voucher and transaction details from TopupSuccess. Both the back icon and the continue
 * button leave through WalletUtils.startPayActivity, not the back stack.
 */
package app.qr.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.log.Logger;
import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.WalletUtils;

public class QrPaymentSuccessFragment extends Fragment {
    /**
     * Passed as the source name when a failure to show the debit amount is logged.
     */
    public static final String CLASS_NAME = QrPaymentSuccessFragment.class.getName();
    public QrContent2 qrContent;
    public CheckQrCodeRequest request;
    public CustomTextView supplierView, placeView, placeCodeView, billNumberView;
    public LinearLayout billLayout, debitAmountLayout;
    public CustomTextView noteView, moneyView, firstLabelView, secondLabelView, thirdLabelView, fourthLabelView;
    /**
     * Starts as an empty instance and is replaced only when a topupSuccess argument is present. So
     * the reads near the end of onCreateView, including getPromotion, always have an object to
     * call.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public CheckQrCodeHccResponse response;
    public CustomTextView debitAmountView, sumAmountTitleView;
    public CustomTextView promotionView;
    public View qrTypeFourLayout;
    public CustomTextView dateView;
    public View noteLayout;
    public View thirdLabelLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.qr_code_fragment_payment_success, container, false);

        ImageView ivBack = view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the pay screen through WalletUtils rather than to the previous
                // screen, just like the continue button.
                WalletUtils.startPayActivity(getActivity());
            }
        });
        if (getArguments() != null) {
            qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            request = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
            response = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");

            // The cast and assignment happen only for a non-null value, so the default empty
            // TopupSuccess survives when the key is absent.
            if (getArguments().getSerializable("topupSuccess") != null) {
                topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            }

            String voucherCode = getArguments().getString("voucherCode") != null ? getArguments().getString("voucherCode") : "";
        }
        supplierView = view.findViewById(AppResources.ViewIds.tvSupplier);
        placeView = view.findViewById(AppResources.ViewIds.tvQrPlace);
        placeCodeView = view.findViewById(AppResources.ViewIds.tvQrPlaceCode);
        billNumberView = view.findViewById(AppResources.ViewIds.billNumber);
        billLayout = view.findViewById(AppResources.ViewIds.billLayout);
        noteView = view.findViewById(AppResources.ViewIds.tvNote);
        firstLabelView = view.findViewById(AppResources.ViewIds.firstLabel);
        secondLabelView = view.findViewById(AppResources.ViewIds.secondLabel);
        thirdLabelView = view.findViewById(AppResources.ViewIds.thirdLabel);
        fourthLabelView = view.findViewById(AppResources.ViewIds.fourLabel);
        debitAmountLayout = view.findViewById(AppResources.ViewIds.debitAmountLayout);

        debitAmountView = view.findViewById(AppResources.ViewIds.tvDebitAmount);
        sumAmountTitleView = view.findViewById(AppResources.ViewIds.sumAmountTitle);
        qrTypeFourLayout = view.findViewById(AppResources.ViewIds.qrTypeFourLayout);
        dateView = view.findViewById(AppResources.ViewIds.tvQrDateBill);
        CustomTextView desView = view.findViewById(AppResources.ViewIds.tvQrDesc);
        noteLayout = view.findViewById(AppResources.ViewIds.llNote);
        thirdLabelLayout = view.findViewById(AppResources.ViewIds.llthirdLabel);

        // Hidden first, so that only the qrType 6205 with subType 01 path below can show it.
        qrTypeFourLayout.setVisibility(View.GONE);
        if (qrContent != null) {
            // Set before branching. The 6206 path overwrites it with the customer id, and the
            // other paths keep the place code.
            placeCodeView.setText(qrContent.placeCode);
            // An exact match. This path shows the debit row and relabels the rows as supplier,
            // service and customer id. For serviceType 12 the fourth label becomes the
            // text_water_date string.
            if (qrContent.qrType.equals("6206")) {
                debitAmountLayout.setVisibility(View.VISIBLE);
                sumAmountTitleView.setText(getResources().getString(AppResources.StringIds.text_real_amount));

                // Any failure, such as a totalAmount that is not a whole number, is logged and
                // leaves the debit amount view with its layout text. A null response skips it.
                try {
                    if (response != null) {
                        debitAmountView.setText(amountFormat.format(Long.parseLong(response.getTotalAmount())) + "đ");
                    }
                } catch (Exception ex) {
                    AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString(" exception = "), CLASS_NAME, Logger.LogCategory.UI);
                }
                firstLabelView.setText(getResources().getString(AppResources.StringIds.text_supplier1));
                secondLabelView.setText(getResources().getString(AppResources.StringIds.text_service));
                thirdLabelView.setText(getResources().getString(AppResources.StringIds.text_customer_id));
                placeCodeView.setText(qrContent.customerId);
                // ServiceType 11 hides the bill row. The billNumber check after it only hides the
                // row again or sets its text, so for 11 the row stays hidden.
                if (qrContent.serviceType.equals("12")) {
                    fourthLabelView.setText(getResources().getString(AppResources.StringIds.text_water_date));
                } else if (qrContent.serviceType.equals("11")) {
                    billLayout.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(qrContent.billNumber)) {
                    billLayout.setVisibility(View.GONE);
                } else {
                    billNumberView.setText(qrContent.billNumber);
                }
            } else {
                // Reached for any qrType other than exactly 6206. A qrType of 6205 enters the
                // inner branch, while a null or any other value goes to the else branch.
                if (qrContent.qrType != null && (qrContent.qrType == null || qrContent.qrType.equalsIgnoreCase("6205") || qrContent.qrType.equalsIgnoreCase("6206"))) {
                    // Only 6205 with subType 01 changes anything here. The note rows and third
                    // label row are hidden, and the description, date and bill code section is
                    // shown. Other subTypes leave the layout as it is.
                    if (qrContent.qrType.equals("6205") && qrContent.subType.equals("01")) {
                        noteView.setVisibility(View.GONE);
                        thirdLabelLayout.setVisibility(View.GONE);
                        noteLayout.setVisibility(View.GONE);

                        qrTypeFourLayout.setVisibility(View.VISIBLE);
                        dateView = view.findViewById(AppResources.ViewIds.tvQrDateBill);
                        CustomTextView desc = view.findViewById(AppResources.ViewIds.tvQrDesc);
                        desc.setText(qrContent.description);
                        String datePut = qrContent.dateString;
                        try {
                            // dateString is read as ten digits: two-digit year, month, day, hour
                            // and minute. It is then reformatted through WalletUtils. A parse or
                            // format failure is swallowed, and the date view keeps its layout
                            // text.
                            Date d = WalletUtils.parseDateWithPattern(datePut, "yyMMddHHmm");
                            String resultDate = WalletUtils.formatDateTimeShort(WalletUtils.toTimestamp(d));
                            dateView.setText(resultDate);
                        } catch (Exception e) {
                        }
                        if (TextUtils.isEmpty(qrContent.billCode)) {
                            billLayout.setVisibility(View.GONE);
                        } else {
                            billNumberView.setText(qrContent.billCode);
                        }
                    }
                } else {
                    // A null or any other qrType hides the debit row. The bill row is hidden for
                    // serviceType 11 or an empty billCode; otherwise it shows billCode.
                    debitAmountLayout.setVisibility(View.GONE);
                    if (qrContent.serviceType.equals("11")) {
                        billLayout.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(qrContent.billCode)) {
                        billLayout.setVisibility(View.GONE);
                    } else {
                        billNumberView.setText(qrContent.billCode);
                    }
                }
            }
            // Supplier and service name are filled on every qrContent path, after the
            // branch-specific changes.
            supplierView.setText(qrContent.supplierName);
            placeView.setText(qrContent.serviceName);
        }
        // The note comes only from the first request item, and a null note shows as empty. With no
        // request or no items, the note view keeps its layout text.
        if (request != null && request.getItem() != null && request.getItem().size() > 0 && request.getItem().get(0) != null) {
            String note = request.getItem().get(0).getNote() == null ? "" : request.getItem().get(0).getNote();
            noteView.setText(note);
        }
        TextView sumAmountView = view.findViewById(AppResources.ViewIds.tvSumAmount);
        moneyView = view.findViewById(AppResources.ViewIds.tvMoney);
        // The sum amount and the getMenhgia value both use the shared format with the đ suffix.
        if (topupSuccess != null) {
            sumAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));
            moneyView.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getMenhgia(), new StringBuilder(), "đ"));
        }

        TextView pay = view.findViewById(AppResources.ViewIds.tvNguonTien);
        TextView tvTransaction = view.findViewById(AppResources.ViewIds.tvTransactoinId);

        TextView tvTime = view.findViewById(AppResources.ViewIds.tvTime);
        promotionView = view.findViewById(AppResources.ViewIds.tvPromontion);
        TextView tvDeal = view.findViewById(AppResources.ViewIds.tvDeal);
        CustomTextView tvFee = view.findViewById(AppResources.ViewIds.tvFee);

        // The time shown is the device clock when the view is created, in dd/MM/yyyy HH:mm. It is
        // not taken from the arguments.
        tvTime.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));

        // The deal amount is the TopupSuccess promotion plus qrContent.promotion when that is a
        // non-empty digit string. For example, 5000 and "2000" give 7000, while "2,000" or "-2000"
        // is skipped and leaves 5000.
        int getPromotion = topupSuccess.getPromotion();
        if (qrContent != null && !TextUtils.isEmpty(qrContent.promotion) && TextUtils.isDigitsOnly(qrContent.promotion)) {
            getPromotion += Integer.parseInt(qrContent.promotion);
        }

        if (topupSuccess != null) {
            pay.setText(topupSuccess.getNguonTien());
            tvTransaction.setText(topupSuccess.getTransactionId());
            tvDeal.setText(AppHelper.appendFormattedNumberToString(amountFormat, getPromotion, new StringBuilder(), "đ"));
            // A fee of null, empty, "0" or already "Miễn phí" is shown as "Miễn phí" in green. Any
            // other fee text is shown unchanged in the primary text colour.
            if (topupSuccess.getFee() != null && !topupSuccess.getFee().equals("") &&
                    !topupSuccess.getFee().equals("0") && !topupSuccess.getFee().equals("Miễn phí")) {
                tvFee.setText(topupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(AppResources.ColorResources.colorTextPrimary));
            } else {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(AppResources.ColorResources.green));
            }
            // Any exception while reading or formatting the voucher value is ignored, and the
            // promotion view keeps its layout text.
            try {
                int voucherValue = topupSuccess.getVoucherValue();
                promotionView.setText(amountFormat.format(voucherValue) + "đ");
            } catch (Exception ex) {
            }
        }

        Button continue_button = view.findViewById(AppResources.ViewIds.continue_button);
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context rather than the activity, but makes the same WalletUtils call
                // as the back icon.
                WalletUtils.startPayActivity(getContext());
            }
        });
        return view;
    }
}

/*
 * Shows the details of a QR-paid service bill, taken from the TransactionHistory passed under
 * "transactionDetail". onCreateView fills the same amount, date, status, fee and promotion views
 * as the TV detail screen, then splits the '#'-separated detail string. The QR type in field 8 and
 * the service type in field 9 decide how rows are relabelled and whether the bill, note and
 * alternate date/description sections are hidden or shown. Several of those layouts are kept in
 * public fields after lookup. The continue button restarts the home activity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the host activity.
 */
package app.transaction.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.AppConstants;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

public class UtilityFragment extends Fragment {
    /**
     * Groups digits in threes with no decimals, e.g. 1500000 becomes "1,500,000" in the default
     * locale; the amount, fee and promotion all reuse it.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Note row container; for QR type 6205 with service 01 it is hidden together with the note
     * text and the third label row.
     */
    public View noteLayout;
    public View thirdLabelLayout;
    /**
     * Alternate block that shows the place code and description; it starts hidden and only the
     * 6205/01 branch makes it visible.
     */
    public View qrTypeFourLayout;
    public CustomTextView qrDateBillText;
    public CustomTextView qrDescText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.qr_code_service_transaction_history_detail_fragment, container, false);

        // set navigation bar info
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) root.findViewById(AppResources.ViewIds.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // Both the navigation bar back action and the ivBack image hand off to the activity's back
        // handling.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        ImageView ivBack = (ImageView) root.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Callers must store a Serializable TransactionHistory under this key; if the key is
        // missing, the result is null and everything up to the continue button is skipped.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        // set transaction history info
        CustomTextView tvSumAmount = (CustomTextView) root.findViewById(AppResources.ViewIds.tvSumAmount);
        CustomTextView tvServiceName = (CustomTextView) root.findViewById(AppResources.ViewIds.tvServiceName);
        CustomTextView tvTime = (CustomTextView) root.findViewById(AppResources.ViewIds.tvTime);
        CustomTextView tvStatus = (CustomTextView) root.findViewById(AppResources.ViewIds.tvStatus);
        CustomTextView tvFee = (CustomTextView) root.findViewById(AppResources.ViewIds.tvFee);
        CustomTextView tvNguonTien = (CustomTextView) root.findViewById(AppResources.ViewIds.tvNguonTien);
        CustomTextView tvPromontion = (CustomTextView) root.findViewById(AppResources.ViewIds.tvPromontion);
        CustomTextView tvTransactoinId = (CustomTextView) root.findViewById(AppResources.ViewIds.tvTransactoinId);
        CustomTextView tvSupplier = (CustomTextView) root.findViewById(AppResources.ViewIds.tvSupplier);
        CustomTextView date = (CustomTextView) root.findViewById(AppResources.ViewIds.date);
        ImageView ivServiceLogo = (ImageView) root.findViewById(AppResources.ViewIds.ivServiceLogo);
        CustomTextView tvQrPlace = (CustomTextView) root.findViewById(AppResources.ViewIds.tvQrPlace);
        CustomTextView tvQrPlaceCode = (CustomTextView) root.findViewById(AppResources.ViewIds.tvQrPlaceCode);
        CustomTextView billNumberText = (CustomTextView) root.findViewById(AppResources.ViewIds.billNumber);
        CustomTextView noteText = (CustomTextView) root.findViewById(AppResources.ViewIds.tvNote);
        CustomTextView firstTextviewLabel = (CustomTextView) root.findViewById(AppResources.ViewIds.firstTextviewLabel);
        CustomTextView secondTextviewLabel = (CustomTextView) root.findViewById(AppResources.ViewIds.secondTextviewLabel);
        CustomTextView thirdLabelView = (CustomTextView) root.findViewById(AppResources.ViewIds.thirdTextviewLabel);
        CustomTextView fourthTextviewLabel = (CustomTextView) root.findViewById(AppResources.ViewIds.fourTextviewLabel);
        // Bill row container; the code here only ever hides it (service type 11 or an empty bill
        // date) and never shows it again.
        LinearLayout billLayout = (LinearLayout) root.findViewById(AppResources.ViewIds.billLayout);
        qrTypeFourLayout = root.findViewById(AppResources.ViewIds.qrTypeFourLayout);
        qrDateBillText = (CustomTextView) root.findViewById(AppResources.ViewIds.tvQrDateBill);
        qrDescText = (CustomTextView) root.findViewById(AppResources.ViewIds.tvQrDesc);
        noteLayout = root.findViewById(AppResources.ViewIds.llNote);
        thirdLabelLayout = root.findViewById(AppResources.ViewIds.llthirdLabel);
        // Hidden up front so that any transaction outside the 6205/01 branch, a null one included,
        // keeps the alternate block out of view.
        qrTypeFourLayout.setVisibility(View.GONE);

        if (transactionDetail != null) {
            //application amount
            if (transactionDetail.getFinalAmount() == null || transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount.setText("0đ");
            } else {
                // The final amount must be a plain integer string, e.g. "250000" becomes
                // "250,000đ"; a null or empty value shows "0đ".
                String paymentAmount = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
                tvSumAmount.setText(paymentAmount);
            }

            //application createDate
            tvTime.setText(transactionDetail.getCreateDate());

            //application status
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                // Code "0" is the only success status and the only green one.
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));

            } else {
                // Only "-2" and "-45" read as processing; every other non-zero code reads as
                // failed, and both cases are coloured red.
                if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
            }

            // The funding source is always this fixed wallet label.
            tvNguonTien.setText("Ví VNPT Pay");

            //application Fee
            String feeAmount;
            // A fee that is null, empty or "0" shows the free label; otherwise e.g. "3300" becomes
            // "3,300đ".
            if (transactionDetail.getFee() == null || transactionDetail.getFee().equalsIgnoreCase("") || transactionDetail.getFee().equalsIgnoreCase("0")) {
                feeAmount = "Miễn phí";
            } else {
                feeAmount = amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ";
            }
            tvFee.setText(feeAmount);

            //application promotionAmount
            long promontionAmount = 0;
            if (transactionDetail.getPromotionAmount() == null || transactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                promontionAmount = 0;
            } else {
                try {
                    // A promotion parse failure is swallowed, which leaves the value at 0 and lets
                    // the discount fallback below take over.
                    promontionAmount = Long.parseLong(transactionDetail.getPromotionAmount());
                } catch (Exception ex) {
                }
            }

            // try get discount amount
            if (promontionAmount == 0 && transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    // The discount is read only when the promotion came out as 0; e.g. promotion
                    // "" and discount "5000" displays 5,000, while a non-zero promotion always
                    // wins.
                    promontionAmount = Long.parseLong(transactionDetail.getDiscountAmount());
                } catch (Exception ex) {
                }
            }

            // Passes the shared formatter, the chosen amount, a fresh builder and the currency
            // suffix to the helper that builds the promotion text.
            tvPromontion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promontionAmount, new StringBuilder(), "đ"));

            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                // The limit of -1 keeps trailing empty fields, so a detail ending in "##" still
                // counts those positions toward the length check.
                String[] detail = transactionDetail.getDetail().split("#", -1);
                // Ten fields are required, one more than the TV screen needs; fields 1 and 10 are
                // not read, and field 11 is used only when there are twelve or more.
                if (detail != null && detail.length >= 10) {
                    String serviceCode = detail[0] != null ? detail[0] : "";
                    String supplier = detail[2] != null ? detail[2] : "";
                    String customerFullName = detail[3] != null ? detail[3] : "";
                    String qrPlacecn = detail[4] != null ? detail[4] : "";
                    String qrPlaceCode = detail[5] != null ? detail[5] : "";
                    String dateBill = detail[6] != null ? detail[6] : "";
                    String desc = detail[7] != null ? detail[7] : "";
                    String qrTypecn = detail[8] != null ? detail[8] : "";
                    String serviceType = detail[9] != null ? detail[9] : "";

                    // The transaction ID row shows field 11 when it exists and otherwise falls
                    // back to the customer name in field 3; e.g. with eleven fields and field 3
                    // "ABC", it displays "ABC".
                    String somevalue = customerFullName;
                    if (detail.length >= 12) {
                        somevalue = detail[11] != null ? detail[11] : "";
                    }

                    // QR type 6206 relabels the first three rows as supplier, service and customer
                    // ID; service 12 also relabels the fourth row as a water billing date, and
                    // service 11 hides the bill row.
                    if (qrTypecn.equals("6206")) {
                        firstTextviewLabel.setText(getResources().getString(AppResources.StringIds.text_supplier1)); //Supplier
                        secondTextviewLabel.setText(getResources().getString(AppResources.StringIds.text_service)); // Service

                        thirdLabelView.setText(getResources().getString(AppResources.StringIds.text_customer_id));

                        if (serviceType.equals("12")) {
                            fourthTextviewLabel.setText(getResources().getString(AppResources.StringIds.text_water_date)); // water

                        } else if (serviceType.equals("11")) {
                            billLayout.setVisibility(View.GONE);
                        }
                    } else if (qrTypecn.equalsIgnoreCase("6205") || qrTypecn.equalsIgnoreCase("6206")) {
                        // For 6205 only service type "01" (case-insensitive) changes anything: the
                        // note text, note row and third label row are hidden, and the alternate
                        // block shows the place code as the bill date and the description.
                        if (qrTypecn.equalsIgnoreCase("6205") && serviceType.equalsIgnoreCase("01")) {
                            noteText.setVisibility(View.GONE);
                            thirdLabelLayout.setVisibility(View.GONE);
                            noteLayout.setVisibility(View.GONE);
                            qrTypeFourLayout.setVisibility(View.VISIBLE);

                            qrDateBillText.setText(qrPlaceCode);
                            qrDescText.setText(desc);
                        }
                    } else if (serviceType.equals("11")) {
                        // For any other QR type, service type 11 on its own hides the bill row,
                        // the same as under 6206.
                        billLayout.setVisibility(View.GONE);
                    }

                    //set service name
                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode)); //ServiceName.

                    //set supplier
                    tvSupplier.setText(supplier); // Supplier

                    //set transaction ID
                    tvTransactoinId.setText(somevalue); // transaction ID

                    // The place and place code are filled for every QR type, even when the 6205/01
                    // block also shows the place code.
                    tvQrPlace.setText(qrPlacecn);

                    tvQrPlaceCode.setText(qrPlaceCode);

                    // date
                    if (!TextUtils.isEmpty(dateBill)) {
                        // This check runs after the branch above and can only add hiding: an empty
                        // bill date hides the bill row whatever the QR type.
                        billNumberText.setText(dateBill);

                    } else {
                        billLayout.setVisibility(View.GONE);
                    }

                    //note
                    noteText.setText(desc);
                }
            }
        }

        // set continue button
        Button btnContinue = (Button) root.findViewById(AppResources.ViewIds.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // With CLEAR_TOP, any activities above an existing home instance are closed and
                // home is brought forward; the host is then finished as well, so this screen does
                // not stay behind.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return root;
    }
}

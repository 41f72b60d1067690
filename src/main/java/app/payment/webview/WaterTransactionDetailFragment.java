/*
 * Shows the detail screen for one transaction passed in the fragment arguments under
 * "transactionDetail", using a different layout and a different field order in the "#"-separated
 * detail string than ServiceTransactionDetailFragment. onCreateView wires both back controls to
 * the activity's back handling and reads the TransactionHistory. It then sets the amount, time,
 * status and fee labels directly from its getters and fills the remaining labels from positional
 * detail fields. Amounts share the amountFormat field and the "đ" suffix, and the bottom button
 * starts the pay activity through WalletUtils.
 */
package app.payment.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.AppResources.ColorResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class WaterTransactionDetailFragment extends Fragment {
    /**
     * Grouping-only format without fraction digits, so 80000 formats as "80,000" in a locale that
     * uses a comma separator; it is reused for the amount, fee and promotion labels.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootLayout = inflater.inflate(LayoutRes.water_local_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) rootLayout.findViewById(ViewIds.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = (ImageView) rootLayout.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // An arguments Bundle is required; without the "transactionDetail" entry,
        // transactionHistory is null and all labels keep their layout text.
        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView tvSumAmount = (CustomTextView) rootLayout.findViewById(ViewIds.tvSumAmount);
        TextView tvServiceName = (CustomTextView) rootLayout.findViewById(ViewIds.tvServiceName);
        TextView tvTime = (CustomTextView) rootLayout.findViewById(ViewIds.tvTime);
        TextView tvStatus = (CustomTextView) rootLayout.findViewById(ViewIds.tvStatus);

        TextView tvFee = (CustomTextView) rootLayout.findViewById(ViewIds.tvFee);
        TextView tvNguonTien = (CustomTextView) rootLayout.findViewById(ViewIds.tvNguonTien);
        TextView tvPromontion = (CustomTextView) rootLayout.findViewById(ViewIds.tvPromontion);

        TextView tvTransactoinId = (CustomTextView) rootLayout.findViewById(ViewIds.tvTransactoinId);
        TextView tvAccountId = (CustomTextView) rootLayout.findViewById(ViewIds.tvAccountId);
        TextView tvSupplier = (CustomTextView) rootLayout.findViewById(ViewIds.tvSupplier);

        TextView tvCustomerName = (CustomTextView) rootLayout.findViewById(ViewIds.customerName);
        TextView tvDate = (CustomTextView) rootLayout.findViewById(ViewIds.date);


        ImageView ivServiceLogo = (ImageView) rootLayout.findViewById(ViewIds.ivServiceLogo);
        TextView txtCustomerTitle = (CustomTextView) rootLayout.findViewById(ViewIds.customerTitle);

        if(transactionHistory != null) {
            String sumAmount="0đ";
            // A null or empty final amount keeps "0đ"; otherwise "120000" becomes "120,000đ".
            if (transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase(""))
                sumAmount = amountFormat.format(Long.parseLong(transactionHistory.getFinalAmount())) +"đ";
            tvSumAmount.setText(sumAmount);
            tvTime.setText(transactionHistory.getCreateDate());
            // Only status "0" counts as success and is shown in green.
            if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0"))
            {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            }
            else
            {
                // All other statuses are red; "-2" and "-45" show the in-progress text and
                // anything else shows the failed text.
                tvStatus.setText((transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")) ?  "Đang xử lý" : "Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
            }
            String fee = "Miễn phí";
            // A null, empty or "0" fee shows the free label.
            if (transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("") && !transactionHistory.getFee().equalsIgnoreCase("0")) {
                fee = amountFormat.format(Long.parseLong(transactionHistory.getFee())) + "đ";
            }
            tvFee.setText(fee);
            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())){
                // A limit of -1 keeps trailing empty fields, which matters because the transaction
                // id is taken from the last entry: a string ending in "#" yields an empty id
                // instead of shifting the id to an earlier field.
                String[] values = transactionHistory.getDetail().split("#", -1);
                if (values != null && values.length >= 7) {
                    String serviceCode = "";
                    // Field order here: 0 service code, 2 card number, 3 supplier code, 4 supplier
                    // name, 5 customer name, 6 bill month, 7 source type name, 9 promotion, with
                    // the last entry as the transaction id.
                    if (values[0] != null) {
                        serviceCode = values[0];
                    }
                    String cardNo = "";
                    if (values[2] != null) {
                        cardNo = values[2];
                    }
                    String supplierCode = "";
                    if (values[3] != null) {
                        supplierCode = values[3];
                    }
                    String supplierName = "";
                    if (values[4] != null) {
                        supplierName = values[4];
                    }
                    String customerName = "";
                    if (values[5] != null) {
                        customerName = values[5];
                    }
                    String date = "";
                    if (values[6] != null) {
                        date = values[6];
                    }
                    // The optional fields depend on the count: with eight fields typeName is
                    // values[7] and promotion is ""; with seven fields both are "".
                    String promotion = values.length > 9 ? values[9] : "";
                    String typeName = values.length > 7 ? values[7] : "";
                    String transactionId = "";
                    // The id is always the last entry, so with exactly seven fields it is
                    // values[6], the same text used for the bill month.
                    if (values[values.length-1] != null) {
                        transactionId = values[values.length-1];
                    }
                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                    tvCustomerName.setText(customerName);
                    tvSupplier.setText(supplierName);
                    tvTransactoinId.setText(transactionId);
                    tvAccountId.setText(cardNo);
                    // The source label comes from field 7 rather than a fixed string and is blank
                    // when there are fewer than eight fields.
                    tvNguonTien.setText(typeName);
                    String formatDate = date;
                    // Months separated by "|" are put on separate lines, e.g. "5|6" becomes "Tháng
                    // 5" and "Tháng 6"; a single value goes through concatTwoStrings with the same
                    // prefix.
                    if(date.contains("|")){
                        String[] arrMonth = date.split("\\|");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i=0; i<arrMonth.length;i++){
                            stringBuilder.append(AppHelper.newBuilderFromString("Tháng ").append(arrMonth[i]).toString());
                            if(i<arrMonth.length-1){
                                stringBuilder.append("\n");
                            }
                        }
                        formatDate  = stringBuilder.toString();
                    }else {
                        formatDate  = AppHelper.concatTwoStrings("Tháng ", date);
                    }
                    tvDate.setText(formatDate);
                    // The promotion label is only written when field 9 is non-empty, e.g. "5000"
                    // becomes "5,000đ"; otherwise it keeps the layout's text.
                    if (!TextUtils.isEmpty(promotion)) {
                        tvPromontion.setText(amountFormat.format(Long.parseLong(promotion))+"đ");
                    }

                    //change label customer's service by supplier code
                    String customerTitle= "";
                    // The caption for the customer-id row is chosen by the supplier code in field
                    // 3; an unmatched code leaves the caption from the layout.
                    if (!TextUtils.isEmpty(supplierCode)) {
                        switch (supplierCode){
                            case "DOWASEN":
                                customerTitle= "Mã khách hàng";
                                break;
                            case "HUEWACO":
                                customerTitle= "Mã khách hàng";
                                break;
                            case "BWACO":
                                customerTitle= "Số danh bộ";
                                break;
                            default:
                                break;
                        }
                        if(!TextUtils.isEmpty(customerTitle)){
                            txtCustomerTitle.setText(customerTitle);
                        }
                    }
                }
            }
        }
        // This is wired outside the null check, so it works even with no transaction and opens the
        // pay activity instead of going back.
        Button btnBackToPayment = (Button) rootLayout.findViewById(ViewIds.continue_button);
        btnBackToPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletUtils.startPayActivity(getActivity());
            }
        });
        return rootLayout;
    }
}

/*
 * Builds a read-only detail screen for one bill-payment transaction, which is passed in the
 * fragment arguments under "transactionDetail". onCreateView inflates the layout and wires the
 * navigation bar and the back icon to the activity's back handling. It then fills each label from
 * the TransactionHistory getters, formatting money through the shared amountFormat field with an
 * "đ" suffix. The detail string is split on "#" into positional fields that drive the service,
 * customer, supplier, transaction id and bill month labels. The bottom button leaves the screen by
 * starting the pay activity through WalletUtils.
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
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class ServiceTransactionDetailFragment extends Fragment {
    /**
     * Uses digit grouping and no fraction digits, so 1500000 formats as "1,500,000" in a locale
     * whose grouping separator is a comma; every amount label in this fragment goes through this
     * one instance.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment machinery,
        // which adds the view returned from onCreateView itself.
        View rootLayout = inflater.inflate(app.res2.AppResources.LayoutRes.water_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) rootLayout.findViewById(app.res2.AppResources.ViewIds.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tap to the host activity's back handling, the same action the back
                // icon below triggers.
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = (ImageView) rootLayout.findViewById(app.res2.AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The fragment must be created with an arguments Bundle; if the "transactionDetail" entry
        // is absent, transactionHistory is null and every label keeps its layout default.
        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        // Each view is cast to CustomTextView but held as a TextView, since only setText and
        // setTextColor are called on them.
        TextView tvSumAmount = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvSumAmount);

        TextView tvServiceName = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvServiceName);
        TextView tvTime = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvTime);
        TextView tvStatus = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvStatus);
        TextView tvFee = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvFee);
        TextView tvNguonTien = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvNguonTien);
        TextView tvPromontion = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvTransactoinId);
        TextView tvAccountId = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvAccountId);
        TextView tvSupplier = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.tvSupplier);

        TextView tvCustomerName = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.customerName);
        TextView tvDate = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.date);


        ImageView ivServiceLogo = (ImageView) rootLayout.findViewById(app.res2.AppResources.ViewIds.ivServiceLogo);
        TextView txtCustomerTitle = (CustomTextView) rootLayout.findViewById(app.res2.AppResources.ViewIds.customerTitle);

        if(transactionHistory != null) {
            //Label amount
            String labelAmount = "0";
            // A null or empty final amount shows "0đ"; otherwise the string is parsed as a long,
            // so "250000" becomes "250,000đ".
            if (transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) {
                labelAmount = amountFormat.format(Long.parseLong(transactionHistory.getFinalAmount())) +"đ";
            } else {
                labelAmount = "0đ";
            }
            tvSumAmount.setText(labelAmount);
            //Label time
            tvTime.setText(transactionHistory.getCreateDate());
            //Label status
            if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0"))
            {
                // A status of "0" is the only case shown as success, coloured green.
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            }
            else
            {
                // Every other status is coloured red; "-2" and "-45" get the in-progress text and
                // all remaining codes get the failed text.
                tvStatus.setText((transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")) ?  "Đang xử lý" : "Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
            }
            //Label fee
            String fee = "Miễn phí";
            // A null, empty or "0" fee all show the free label; any other value is formatted like
            // the amount, e.g. "3300" becomes "3,300đ".
            if (transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("") && !transactionHistory.getFee().equalsIgnoreCase("0")) {
                fee = amountFormat.format(Long.parseLong(transactionHistory.getFee())) + "đ";
            }
            tvFee.setText(fee);
            //Label source
            tvNguonTien.setText("Ví Acme");
            //Label promotion
            long promotionAmount = 0;
            // A promotion value that does not parse as a long is swallowed here, leaving
            // promotionAmount at 0 so the discount fallback below can still apply.
            try {
                if (transactionHistory.getPromotionAmount() != null && !transactionHistory.getPromotionAmount().equalsIgnoreCase("")) {
                    promotionAmount = Long.parseLong(transactionHistory.getPromotionAmount());
                }
            }catch (Exception e){

            }

            // fall back to the discount amount when there is no promotion amount
            try {
                // The discount is read only while promotionAmount is still 0, so a non-zero
                // promotion always wins; a promotion of "" with a discount of "10000" ends as
                // 10000.
                if (promotionAmount == 0 && transactionHistory.getDiscountAmount() != null && !transactionHistory.getDiscountAmount().equalsIgnoreCase("")) {
                    promotionAmount = Long.parseLong(transactionHistory.getDiscountAmount());
                }
            }catch (Exception e){

            }
            StringBuilder discountPriceBuilder = new StringBuilder();

            // When neither field yields a number, promotionAmount is 0 and that 0 is still passed
            // to the helper together with a fresh, empty builder.
            tvPromontion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promotionAmount, discountPriceBuilder, "đ"));

            if(transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())){
                // The limit of -1 keeps trailing empty fields, so "S#C#P##N#K#" gives seven
                // entries; without it the final empty entry would be dropped and the seven-field
                // check below would fail.
                String[] values = transactionHistory.getDetail().split("#", -1);
                // A detail string with fewer than seven fields skips every label in this block,
                // leaving the layout defaults.
                if(values != null && values.length >= 7){
                    String supplieCode = "";
                    String serviceCode = "";
                    String customerCode = "";
                    String supplierName = "";
                    String customerName = "";
                    String billMonth = "";
                    String tranCode = "";

                    // Field order used here: 0 service code, 1 customer code, 2 supplier code, 3
                    // transaction code, 4 supplier name, 5 customer name, 6 bill month and,
                    // optionally, 7 a second transaction code.
                    if(values[0] != null){
                        serviceCode = values[0];
                    }
                    if(values[1] != null){
                        customerCode = values[1];
                    }
                    if(values[2] != null){
                        supplieCode = values[2];
                    }
                    if(values[4] != null){
                        supplierName = values[4];
                    }
                    if(values[5] != null){
                        customerName = values[5];
                    }
                    if(values[6] != null){
                        billMonth = values[6];
                    }
                    try {
                        // Field 3 is used when it is non-empty and field 7 otherwise; with exactly
                        // seven fields, values[7] throws ArrayIndexOutOfBoundsException, the catch
                        // swallows it and tranCode stays empty.
                        if(values[3] != null && !"".equalsIgnoreCase(values[3])){
                            if(values[3] != null){
                                tranCode = values[3];
                            }
                        }else {
                            if(values[7] != null){
                                tranCode = values[7];
                            }
                        }

                    }catch (Exception e){

                    }

                    // The service name is looked up in AppConstants.paymentServiceNames by the
                    // code in field 0.
                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                    tvCustomerName.setText(customerName);
                    tvSupplier.setText(supplierName);
                    tvTransactoinId.setText(tranCode);
                    tvAccountId.setText(customerCode);

                    String formatDate = billMonth;
                    // Several months are joined with "|", so "5|6" becomes "Tháng 5" and "Tháng 6"
                    // on separate lines; a single value, including an empty one, goes through
                    // concatTwoStrings with the same prefix.
                    if(billMonth.contains("|")){
                        String[] arrMonth = billMonth.split("\\|");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i=0; i<arrMonth.length;i++){
                            stringBuilder.append(AppHelper.newBuilderFromString("Tháng ").append(arrMonth[i]).toString());
                            // The newline is added only between entries, so the text never ends
                            // with a blank line.
                            if(i<arrMonth.length-1){
                                stringBuilder.append("\n");
                            }
                        }
                        formatDate  = stringBuilder.toString();
                    }else {
                        formatDate  = AppHelper.concatTwoStrings("Tháng ", billMonth);
                    }
                    tvDate.setText(formatDate);

                    //change label customer's service by supplier code
                    String customerTitle= "";
                    // The supplier code from field 2 picks the caption for the customer-id row; an
                    // unmatched code leaves customerTitle empty, so the layout's caption is kept.
                    if (!TextUtils.isEmpty(supplieCode)) {
                        switch (supplieCode){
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

        // This runs outside the null check, so the button works even without a transaction; it
        // starts the pay activity rather than going back.
        Button btnBackToPayment = (Button) rootLayout.findViewById(app.res2.AppResources.ViewIds.continue_button);
        btnBackToPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletUtils.startPayActivity(getActivity());
            }
        });
        return rootLayout;
    }
}

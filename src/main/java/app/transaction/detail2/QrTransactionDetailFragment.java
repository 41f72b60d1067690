/*
 * Shows the detail screen for one payment from the TransactionHistory in the "transactionDetail"
 * argument, inflating a fresh view on every onCreateView call. Data is bound in two passes. The
 * first uses the record's own final amount, status and create date. The second, inside a try,
 * reads the "#"-separated detail string, and its values overwrite the total, status and time when
 * parsing gets that far. Any exception in the second pass is swallowed, so the first-pass values
 * remain. The continue button leads back to the home screen.
 */
package app.transaction.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class QrTransactionDetailFragment extends Fragment {
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutRes.qr_code_mytv_local_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = layout.findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = (ImageView) layout.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // A null record skips both binding passes, leaving the layout's text with only the
        // navigation and continue button active.
        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = layout.findViewById(ViewIds.tvSumAmount);
        CustomTextView tvServiceName = layout.findViewById(ViewIds.tvServiceName);
        CustomTextView tvTime = layout.findViewById(ViewIds.tvTime);
        CustomTextView tvStatus = layout.findViewById(ViewIds.tvStatus);
        CustomTextView tvFee = layout.findViewById(ViewIds.tvFee);
        CustomTextView tvNguonTien = layout.findViewById(ViewIds.tvNguonTien);
        CustomTextView tvPromontion = layout.findViewById(ViewIds.tvPromontion);
        CustomTextView tvTransactoinId = layout.findViewById(ViewIds.tvTransactoinId);
        CustomTextView tvSupplier = layout.findViewById(ViewIds.tvSupplier);
        CustomTextView tvCustomerCode = layout.findViewById(ViewIds.tvCustomerCode);
        ImageView ivServiceLogo = layout.findViewById(ViewIds.ivServiceLogo);
        CustomTextView tvProvince = layout.findViewById(ViewIds.tvProvince);
        CustomTextView tvPack = layout.findViewById(ViewIds.tvPack);
        CustomTextView tvMonth = layout.findViewById(ViewIds.tvMonth);
        CustomTextView tvPackName = layout.findViewById(ViewIds.tvPackName);
        if (transactionHistory != null) {
            // First-pass total: a null or empty final amount shows "0đ".
            if (transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) {
                long finalAmount = Long.parseLong(transactionHistory.getFinalAmount());
                tvSumAmount.setText(decimalFormat.format(finalAmount) + "đ");
            } else {
                tvSumAmount.setText("0đ");
            }
            tvTime.setText(transactionHistory.getCreateDate());
            // This is a provisional status from the record's own code, replaced below once the
            // detail parses through field 9.
            if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0"))
            {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            }else {
                if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") ||
                        transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")){
                    tvStatus.setText("Đang xử lý");
                }else
                    tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
            }
            try{
                // The -1 limit keeps trailing empty fields, so the fixed positions below still
                // line up when later fields are blank.
                String strArray[] = transactionHistory.getDetail().split("#",-1);
                // Indexes 3 to 13 are read after only this length check. A record with fewer than
                // 14 fields throws, and the catch ends the second pass with whatever was already
                // set.
                if (strArray.length >= 3) {
                    String serviceId = strArray[0];
                    String supplierCode = strArray[1];
                    String customerCode = strArray[2];
                    String provinceCode = strArray[3];
                    String packageType = strArray[4];
                    String orderMonth = strArray[5];
                    String packageName = strArray[7];
                    String totalAmount = strArray[9];
                    String deliverDetail = strArray[10];
                    String discountAmount = strArray[12];
                    String finalAmount = strArray[13];
                    // The transaction id is optional and is read only when a 15th field exists;
                    // otherwise the label shows an empty string.
                    String transactionId = "";
                    if (strArray.length >= 15){
                        transactionId = strArray[14];
                    }

                    // A non-numeric or empty VAT becomes "0", so the sum below parses and the fee
                    // shows as free; e.g. "abc" turns into "0" and then "Miễn phí".
                    String vat = strArray[11];
                    //Check xem có ma hay ko gui ma thi la so
                    try{
                        Long.valueOf(vat);
                    }catch (Exception e){
                        vat = "0";
                    }

                    //check dữ liệu nếu k null thì mới xử lý
                    customerCode = customerCode == null ? "" : customerCode;
                    supplierCode = supplierCode == null ? "" : supplierCode;
                    provinceCode = provinceCode == null ? "" : provinceCode;
                    packageType = packageType == null ? "" : packageType;
                    orderMonth = orderMonth == null ? "" : orderMonth;
                    packageName = packageName == null ? "" : packageName;

                    // hiển thị nội dung
                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceId));

                    tvSupplier.setText(supplierCode);
                    tvTransactoinId.setText(transactionId);
                    tvCustomerCode.setText(customerCode);
                    tvProvince.setText(provinceCode);
                    tvPack.setText(packageType);
                    tvPackName.setText(packageName);
                    tvMonth.setText(orderMonth);
                    tvTransactoinId.setText(transactionId);

                    // assign service logo
                    Context context = ivServiceLogo.getContext();
                    String drawableName = WalletUtils.getIconName(serviceId);
                    int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());

                    ivServiceLogo.setImageResource(resId);
                    ivServiceLogo.setBackgroundResource(resId);
                    // The logo resource is set and then the view is hidden, so no logo shows
                    // whatever resId was found.
                    ivServiceLogo.setVisibility(View.GONE);

                    // status taken from the detail record
                    if (totalAmount.equalsIgnoreCase("0"))
                    {
                        // Field 9 replaces the first-pass status using the same codes: "0" is
                        // success in green, "-2" or "-45" is in progress in red, and anything else
                        // is failure in red.
                        tvStatus.setText("Thành công");
                        tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                    }else {
                        if (totalAmount.equalsIgnoreCase("-2") ||
                                totalAmount.equalsIgnoreCase("-45")) {
                            tvStatus.setText("Đang xử lý");
                        }else {
                            tvStatus.setText("Thất bại");
                        }
                        tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                    }

                    //Fee va sumamout
                    tvSumAmount.setText(decimalFormat.format(Long.parseLong(finalAmount) + Long.parseLong(vat) - Long.parseLong(discountAmount)) + "đ");
                    // The total just set overwrites the first-pass value with final amount plus
                    // VAT minus discount, e.g. 100000 + 0 - 10000 gives "90,000đ".
                    tvTime.setText(transactionHistory.getCreateDate());
                    // A zero or empty VAT shows "Miễn phí"; otherwise the label shows the
                    // formatted VAT.
                    tvFee.setText((TextUtils.isEmpty(vat) || vat.equalsIgnoreCase("0")) ? "Miễn phí" :  decimalFormat.format(Long.parseLong(vat))+ "đ");
                    tvPromontion.setText(decimalFormat.format(Long.parseLong(discountAmount)) + "đ");
                    // The source label shows field 10 unchanged.
                    tvNguonTien.setText(deliverDetail);
                }
            }catch (Exception ignore){

            }

        }
        Button continueButton = (Button) layout.findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the home activity with CLEAR_TOP, which removes activities stacked
                // above an existing home instance in the task. The host activity is then finished.
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return layout;
    }
}

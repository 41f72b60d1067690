/*
 * Shows the detail screen for one service payment passed in the arguments as "transactionDetail".
 * onCreateView inflates a fresh view on each call and fills amount, time, status, fee, discount
 * and source from the TransactionHistory. It then splits the '#'-separated detail string for the
 * supplier, phone number and transaction id, and finds the supplier's logo by drawable name.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class TransactionDetailFragment4 extends Fragment {
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    public TransactionHistory transaction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(LayoutRes.other_tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) v.findViewById(ViewIds.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = v.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        // This read is not wrapped in a try, so the arguments must be present when the view is
        // created, and a value that is not a TransactionHistory throws ClassCastException.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        TextView tvSumAmount = (CustomTextView) v.findViewById(ViewIds.tvSumAmount);
        TextView tvServiceName = (CustomTextView) v.findViewById(ViewIds.tvServiceName);
        TextView tvTime = (CustomTextView) v.findViewById(ViewIds.tvTime);
        TextView tvStatus = (CustomTextView) v.findViewById(ViewIds.tvStatus);
        TextView tvFee = (CustomTextView) v.findViewById(ViewIds.tvFee);
        TextView tvNguonTien = (CustomTextView) v.findViewById(ViewIds.tvNguonTien);
        TextView tvPromontion = (CustomTextView) v.findViewById(ViewIds.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) v.findViewById(ViewIds.tvTransactoinId);
        TextView tvPhoneNumber = (CustomTextView) v.findViewById(ViewIds.tvPhoneNumber);
        TextView tvSupplier = (CustomTextView) v.findViewById(ViewIds.tvSupplier);
        // This finds the same view id as tvSumAmount, so both variables refer to one view.
        TextView tvFinalAmount = (CustomTextView) v.findViewById(ViewIds.tvSumAmount);
        ImageView ivServiceLogo = (ImageView) v.findViewById(ViewIds.ivServiceLogo);

        if (transaction != null) {
            // A null or empty final amount shows "0đ". Otherwise the amount must parse as a long;
            // for example "120000" gives "120,000đ".
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                String sumAmount = decimalFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
                tvSumAmount.setText(sumAmount);
            } else {
                tvSumAmount.setText("0đ");
            }
            tvTime.setText(transaction.getCreateDate());

            // Status "0" shows the success label in green, "-2" or "-45" show the processing
            // label, and any other code shows the failure label; non-success cases are red. The
            // status must be non-null.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            } else {
                if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
            }


            String sourceName = "Ví Acme";
            tvNguonTien.setText(sourceName);

            // A null, empty or "0" fee shows the free label in the default colour. Any other fee
            // must parse as a long.
            if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0")) {
                tvFee.setText(decimalFormat.format(Long.parseLong(transaction.getFee())) + "đ");
            } else {
                tvFee.setText("Miễn phí");
            }

            // The promotion amount is tried first, and the discount amount is used only when the
            // promotion yields 0 after parsing.
            long discount = 0;
            if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    discount = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception e) {
                    discount = 0;
                }
            }

            if (discount == 0) {
                if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        discount = Long.parseLong(transaction.getDiscountAmount());
                    } catch (Exception e) {
                        discount = 0;
                    }
                }
            }

            tvPromontion.setText(AppHelper.appendFormattedNumberToString(decimalFormat, discount, new StringBuilder(), "đ"));

            // Because tvFinalAmount is the same view as tvSumAmount, this writes again the text
            // already set above.
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                String finalAmount = decimalFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
                tvFinalAmount.setText(finalAmount);

            }

            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                // Any exception in this block is caught and ignored, leaving the remaining detail
                // rows at their layout defaults.
                try {
                    // The -1 limit keeps trailing empty fields, so "SUP#123##" gives four elements
                    // with an empty serial and id and still passes the length check.
                    String arrDetail[] = transaction.getDetail().split("\\#", -1);

                    if (arrDetail.length >= 4) {
                        String supplierName = arrDetail[0];
                        String phoneNumber = arrDetail[1];
                        String serialNumber = arrDetail[2];
                        // Field 3 is the transaction id by default; a fifth field, when present,
                        // replaces it.
                        String transactionId = arrDetail[3];
                        tvTransactoinId.setText(transactionId);

                        // The supplier code is the lookup key into paymentServiceNames for both
                        // the service name row and the supplier row.
                        tvServiceName.setText(AppConstants.paymentServiceNames.get(supplierName));
                        tvPhoneNumber.setText(phoneNumber);
                        tvSupplier.setText(AppConstants.paymentServiceNames.get(supplierName));
                        Context mContext = ivServiceLogo.getContext();
                        Resources resources = mContext.getResources();
                        // getIdentifier looks up a drawable, named by WalletUtils.getIconName, in
                        // this app's package and returns 0 when no drawable has that name. The
                        // resulting id is used as both the image and the background.
                        int resId = resources.getIdentifier(WalletUtils.getIconName(supplierName), "drawable", mContext.getPackageName());
                        ivServiceLogo.setImageResource(resId);
                        ivServiceLogo.setBackgroundResource(resId);
                        if (arrDetail.length >= 5) {
                            transactionId = arrDetail[4];
                            tvTransactoinId.setText(transactionId);
                        }
                    }

                } catch (Exception e) {

                }
            }
        }


        return v;
    }
}

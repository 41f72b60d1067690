/*
 * Shows the detail screen for other service payments from the TransactionHistory in the
 * "transactionDetail" argument, inflating a fresh view on each onCreateView call. The total, fee,
 * discount, status and time come from the record's own getters. The service name, phone number,
 * supplier, logo, money source and transaction id come from the "#"-separated detail string.
 * Field-count checks guard that parse, and a catch swallows any exception, leaving the earlier
 * views as set.
 */
package app.transaction.detail2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class TransactionDetailFragment2 extends Fragment {
    public TransactionHistory transactionHistory = null;
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutRes.other_tv_service_transaction_history_detail_fragment, container, false);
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
        // The record is kept in the field; a null record skips all the binding below.
        transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = layout.findViewById(ViewIds.tvSumAmount);
        CustomTextView tvServiceName = layout.findViewById(ViewIds.tvServiceName);
        CustomTextView tvTime = layout.findViewById(ViewIds.tvTime);
        CustomTextView tvStatus = layout.findViewById(ViewIds.tvStatus);
        CustomTextView tvFee = layout.findViewById(ViewIds.tvFee);
        CustomTextView tvNguonTien = layout.findViewById(ViewIds.tvNguonTien);
        CustomTextView tvPromontion = layout.findViewById(ViewIds.tvPromontion);
        CustomTextView tvTransactoinId = layout.findViewById(ViewIds.tvTransactoinId);
        CustomTextView tvPhoneNumber = layout.findViewById(ViewIds.tvPhoneNumber);
        CustomTextView tvSupplier = layout.findViewById(ViewIds.tvSupplier);
        // This looks up the same id as tvSumAmount, so both names refer to one view and the later
        // write to tvAmout sets the total label again.
        CustomTextView tvAmout = layout.findViewById(ViewIds.tvSumAmount);
        ImageView ivServiceLogo = layout.findViewById(ViewIds.ivServiceLogo);
        if (transactionHistory != null) {
            if (transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")) {
                long finalAmount = Long.parseLong(transactionHistory.getFinalAmount());
                tvSumAmount.setText(decimalFormat.format(finalAmount) + "đ");
            } else {
                tvSumAmount.setText("0đ");
            }
            tvTime.setText(transactionHistory.getCreateDate());
            // "0" is success in green, "-2" or "-45" is in progress in red, and any other code is
            // failure in red.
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

            // A null, empty or "0" fee shows "Miễn phí"; any other value is parsed as a long and
            // formatted.
            if (transactionHistory.getFee() != null && !transactionHistory.getFee().equalsIgnoreCase("")){
                if (transactionHistory.getFee().equalsIgnoreCase("0")){
                    tvFee.setText("Miễn phí");
                }else tvFee.setText(decimalFormat.format(Long.parseLong(transactionHistory.getFee()))+"đ");
            }else tvFee.setText("Miễn phí");

            // The discount is written only when present; otherwise the layout's default text
            // stays.
            if (transactionHistory.getDiscountAmount() != null && !transactionHistory.getDiscountAmount().equalsIgnoreCase("")){
                tvPromontion.setText(decimalFormat.format(Long.parseLong(transactionHistory.getDiscountAmount()))+"đ");
            }

            // This writes the same formatted final amount that the first block already set on the
            // shared view.
            if (transactionHistory.getFinalAmount() != null && !transactionHistory.getFinalAmount().equalsIgnoreCase("")){
                tvAmout.setText(decimalFormat.format(Long.parseLong(transactionHistory.getFinalAmount()))+"đ");
            }
            // The try below is this if's only body, so a null or empty detail skips just the parse
            // and keeps the getter-based values.
            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail()))
                try {
                    String strArray[] = transactionHistory.getDetail().split("#",-1);
                    // At least four fields are needed. The source (index 4) and the transaction id
                    // (index 8) are each shown only when the record reaches them, e.g.
                    // "12#0912345678#x#y" sets service, phone and supplier but neither of those
                    // two.
                    if (strArray.length >= 4) {
                        String serviceId = strArray[0];
                        String phoneNumer = strArray[1];
                        if (strArray.length > 4) {
                            String nguon = strArray[4];
                            tvNguonTien.setText(nguon);
                        }
                        if (strArray.length > 8) {
                            String transactionId = strArray[8];
                            tvTransactoinId.setText(transactionId);
                        }
                        tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceId));
                        tvPhoneNumber.setText(phoneNumer);
                        // The supplier label shows the service name looked up from the same
                        // service id.
                        tvSupplier.setText(AppConstants.paymentServiceNames.get(serviceId));
                        // assign service logo
                        Context context = ivServiceLogo.getContext();
                        String drawableName = WalletUtils.getIconName(serviceId);
                        // getIdentifier returns 0 when no drawable matches the name derived from
                        // the service id.
                        int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(resId);
                        ivServiceLogo.setBackgroundResource(resId);
                    }
                }catch (Exception ignore){

                }

        }


        return layout;
    }
}

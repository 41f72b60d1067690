/*
 * Shows one transaction's details, read from the "transactionDetail" argument, in a layout with
 * amount, time, status, fee, promotion and service fields. onCreateView inflates a fresh view on
 * each call and wires both back controls to the activity's back press. It then fills the fields
 * from the TransactionHistory and its '#'-separated detail string. It has no action button and
 * keeps no state beyond the transaction and the number format.
 */
package app.transaction.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class TransactionDetailFragment3 extends Fragment {

    public TransactionHistory transaction = null;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    public TransactionDetailFragment3() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.other_tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.setBackClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().onBackPressed();
                    }
                });

        ImageView ivBack = rootView.findViewById(AppResources.ViewIds.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Read without a guard, so arguments must be set before the view is created; a null value
        // skips all the filling below.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount = rootView.findViewById(AppResources.ViewIds.tvSumAmount);
        CustomTextView tvServiceName = rootView.findViewById(AppResources.ViewIds.tvServiceName);
        CustomTextView tvTime = rootView.findViewById(AppResources.ViewIds.tvTime);
        CustomTextView tvStatus = rootView.findViewById(AppResources.ViewIds.tvStatus);
        CustomTextView tvFee = rootView.findViewById(AppResources.ViewIds.tvFee);
        CustomTextView tvNguonTien = rootView.findViewById(AppResources.ViewIds.tvNguonTien);
        CustomTextView tvPromotion = rootView.findViewById(AppResources.ViewIds.tvPromontion);
        CustomTextView tvTransactionId = rootView.findViewById(AppResources.ViewIds.tvTransactoinId);
        CustomTextView tvPhoneNumber = rootView.findViewById(AppResources.ViewIds.tvPhoneNumber);
        CustomTextView tvSuplier = rootView.findViewById(AppResources.ViewIds.tvSupplier);
        ImageView ivServiceLogo = rootView.findViewById(AppResources.ViewIds.ivServiceLogo);
        // Looks up the same id as tvSumAmount, so both names refer to one view and the later write
        // sets the same amount again.
        CustomTextView tvSumAmount1 = rootView.findViewById(AppResources.ViewIds.tvSumAmount);

        if (transaction != null) {
            // Starts as 0đ and is formatted only when the final amount is present and non-empty,
            // e.g. "120000" gives 120,000đ.
            String amount = "0đ";
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                amount = amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
            }

            tvSumAmount.setText(amount);

            tvTime.setText(transaction.getCreateDate());

            // Status "0" shows the success text in green; "-2" and "-45" show the processing text,
            // and any other value shows the failure text, both in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
            } else {
                String status = "Thất bại";
                if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    status = "Đang xử lý";
                }
                tvStatus.setText(status);
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
            }

            //HARDCODE NGUON TIEN
            tvNguonTien.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows the free text in the layout's own colour; any other
            // value is formatted, e.g. "2000" gives 2,000đ.
            tvFee.setText(transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0") ? (amountFormat.format(Long.parseLong(transaction.getFee())) + "đ") : "Miễn phí");
            // The promotion amount is used first, and the discount amount only when the promotion
            // is null, empty, unparseable or zero.
            long promotionAmount = 0;
            if (transaction.getPromotionAmount() != null &&
                    !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception ex) {
                }
            }

            if (promotionAmount == 0) {
                if (transaction.getDiscountAmount() != null &&
                        !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(transaction.getDiscountAmount());
                    } catch (Exception ex) {
                    }
                }
            }

            StringBuilder stringBuilderPromotion = new StringBuilder();

            //Set promotion
            tvPromotion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promotionAmount, stringBuilderPromotion, "đ"));


            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount1.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
            }
            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                try {
                    // detail fields are separated by '#'
                    String[] details = transaction.getDetail().split("#", -1);

                    // The limit -1 keeps trailing empty parts, so "A#0912#X#" gives four parts and
                    // passes this check; at least four parts are required before any field is
                    // shown.
                    if (details.length >= 4) {
                        String content = details[0];
                        String phoneNumber = details[1];
                        String supplier = details[2];
                        tvServiceName.setText(AppConstants.paymentServiceNames.get(content));
                        tvPhoneNumber.setText(phoneNumber);
                        // The supplier field shows the service name looked up from the first part,
                        // not the third part.
                        tvSuplier.setText(AppConstants.paymentServiceNames.get(content));
                        Context context = ivServiceLogo.getContext();
                        String resName = WalletUtils.getIconName(content);
                        // getIdentifier returns 0 when the package holds no drawable with that
                        // name; image and background both use the same id.
                        int servicePicId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());

                        ivServiceLogo.setImageResource(servicePicId);
                        ivServiceLogo.setBackgroundResource(servicePicId);
                        // Here the transaction id is the fifth part; when it is absent the field
                        // keeps its text from the layout.
                        if (details.length >= 5) {
                            tvTransactionId.setText(details[4]);
                        }
                    }

                } catch (Exception ex) {
                }

            }
        }
        return rootView;
    }


}

/*
 * Shows a TV-service payment record, passed in the arguments under "transactionDetail", on its own
 * detail layout. Amount, status and fee are filled as for other transaction records, except that
 * null or empty amounts default to zero or free. The promotion falls back from promotion amount to
 * discount amount. Package, contract and supplier data are read by position from a "#"-separated
 * detail string. The continue button leads to the TV service screen for a fixed service item and
 * closes the host activity, and the view is inflated afresh on each call.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

/**
 * Screen hiển thị chi tiết giao dịch dịch vụ truyền hình
 */
public class TvTransactionHistoryDetailFragment extends Fragment {
    /**
     * Shared by all amount texts; grouping follows the default locale, e.g. 99000 becomes 99,000
     * under comma grouping.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(AppResources.LayoutRes.tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar uiv3NavigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
        uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
        uiv3NavigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = (ImageView) rootView.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Read without a guard here; a null record only skips the record fields below.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        TextView tvAmount = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvSumAmount);
        TextView tvService = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvServiceName);
        TextView tvTime = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvTime);
        TextView tvStatus = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvStatus);
        TextView tvFee = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvFee);
        TextView tvSource = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvNguonTien);
        TextView tvPromotion = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvPromontion);

        TextView tvTransaction = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvTransactoinId);
        TextView tvAccount = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvAccountId);
        TextView tvSupplier = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvSupplier);
        TextView tvPackageName = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvPackageName);
        TextView tvExpireDate = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvExpireDate);
        TextView tvAmountPackage = (CustomTextView) rootView.findViewById(AppResources.ViewIds.tvAmountPackage);
        ImageView ivLogo = (ImageView) rootView.findViewById(AppResources.ViewIds.ivServiceLogo);


        if (transaction != null) {
            // Stays 0 unless a promotion or discount amount parses below.
            long promotionAmount = 0;
            // A null or empty final amount shows "0đ" instead of being parsed.
            tvAmount.setText((transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) ? amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ" : "0đ");
            tvTime.setText(transaction.getCreateDate());

            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
            } else {
                if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
            }

            tvSource.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows the free label; any other value is parsed and
            // formatted, e.g. "3300" becomes 3,300đ.
            tvFee.setText((transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0") ? (amountFormat.format(Long.parseLong(transaction.getFee())) + "đ") : "Miễn phí"));

            try {
                // An unparsable promotion amount resets the value to 0, which lets the discount
                // amount be tried next.
                if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                    promotionAmount = Long.parseLong(transaction.getPromotionAmount());
                }
            } catch (Exception e) {
                promotionAmount = 0;
            }
            try {
                // The discount amount is used only when no non-zero promotion was found; if it
                // fails to parse, the promotion shown stays 0đ.
                if (promotionAmount == 0 && ( transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("") )) {
                    promotionAmount = Long.parseLong(transaction.getDiscountAmount());
                }
            } catch (Exception e) {
            }


            tvPromotion.setText(AppHelper.appendFormattedNumberToString(amountFormat, promotionAmount, new StringBuilder(), "đ"));


            // Any exception while reading the detail string stops filling the remaining package
            // views and is ignored.
            try {
                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    // Các trường chi tiết ngăn cách bởi "#"
                    String[] detail = transaction.getDetail().split("#", -1);
                    // The split limit of -1 keeps trailing empty fields, so positions stay fixed
                    // even when the last fields are blank; at least 7 fields are required, and
                    // fields 8, 10 and 11 fall back to empty text when absent.
                    if (detail.length >= 7) {
                        // Field 0 is the service code that selects name and logo; fields 3 and 4
                        // are package name and price, 8 the validity in days, 10 the contract
                        // number shown as account, and 11 the transaction id.
                        String sourceCode = detail[0];
                        String contractNo = detail.length > 10 ? detail[10] : "";
                        String maKhachHang = detail[2];
                        String transactionId = "";
                        try {
                            transactionId = detail[11];
                        } catch (Exception e) {
                        }

                        String packageName = detail[3];
                        String expireDate = detail.length > 8 ? detail[8] : "";
                        String packageAmount = detail[4];

                        tvPackageName.setText(packageName);
                        tvExpireDate.setText(expireDate + " ngày");

                        // Example: "SVC#a#b#Pkg#120000#c#d#e#30#f#HD01#T9" has 12 fields and shows
                        // package Pkg, "30 ngày", "120000đ", account HD01 and transaction T9; the
                        // package price is shown unformatted.
                        tvTransaction.setText(transactionId);

                        tvAmountPackage.setText(packageAmount + "đ");

                        // Service name and supplier come from the same map lookup keyed by the
                        // code, so both show the same text, and a code missing from the map gives
                        // null text.
                        tvService.setText(AppConstants.paymentServiceNames.get(sourceCode));
                        tvAccount.setText(contractNo);
                        tvSupplier.setText(AppConstants.paymentServiceNames.get(sourceCode));

                        Context currentContext = ivLogo.getContext();
                        // The icon is found by resource name in this app's package; getIdentifier
                        // returns 0 when no drawable has that name, and the same id is then used
                        // for both image and background.
                        int drawableID = currentContext.getResources().getIdentifier(WalletUtils.getIconName(sourceCode), "drawable", currentContext.getPackageName());

                        ivLogo.setImageResource(drawableID);
                        ivLogo.setBackgroundResource(drawableID);
                    }
                }
            } catch (Exception e) {

            }
        }


        Button btnContinue = (Button) rootView.findViewById(AppResources.ViewIds.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the TV service detail screen for a fixed item built from a drawable and a
                // title, in a new task, then finishes the host activity.
                Intent intent = new Intent(getActivity(), TvServiceDetailActivity.class);
                TvServiceItem tvServiceItem = new TvServiceItem(AppResources.DrawableResources.mytv, "Truyền hình MyTV Net");
                intent.putExtra("tvServiceItem", tvServiceItem);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return rootView;
    }


}

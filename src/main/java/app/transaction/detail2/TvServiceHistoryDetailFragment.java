/*
 * Shows the details of a TV-service payment, inflating a fresh view on each onCreateView call.
 * Total, time, status, fee and discount come straight from getters on the TransactionHistory
 * passed under "transactionDetail". Service code, account, package, price, expiry, funding source
 * and transaction id are read by position from its '#'-separated detail string. Back controls call
 * the activity's onBackPressed. The continue button opens TvServiceDetailActivity for a fixed TV
 * service item and then finishes the current activity.
 */
package app.transaction.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

public class TvServiceHistoryDetailFragment extends Fragment {
    /**
     * Groups whole amounts in threes using the default locale's separator, e.g. 150000 is shown as
     * "150,000" where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar's back action and the ivBack image both go through the activity's
        // onBackPressed.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ((ImageView) rootView.findViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // This read sits outside any try, so the arguments must exist and hold a
        // TransactionHistory or null under this key; otherwise onCreateView throws.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        // These casts require the layout to declare each of these views as CustomTextView; any
        // other view type fails here with a ClassCastException.
        final TextView tvSumAmount = (CustomTextView) rootView.findViewById(ViewIds.tvSumAmount);
        TextView tvServiceName = (CustomTextView) rootView.findViewById(ViewIds.tvServiceName);
        TextView tvTime = (CustomTextView) rootView.findViewById(ViewIds.tvTime);
        TextView tvStatus = (CustomTextView) rootView.findViewById(ViewIds.tvStatus);
        TextView tvFee = (CustomTextView) rootView.findViewById(ViewIds.tvFee);
        TextView tvNguonTien = (CustomTextView) rootView.findViewById(ViewIds.tvNguonTien);
        TextView tvPromontion = (CustomTextView) rootView.findViewById(ViewIds.tvPromontion);
        TextView tvTransactoinId = (CustomTextView) rootView.findViewById(ViewIds.tvTransactoinId);

        TextView tvAccountId = (CustomTextView) rootView.findViewById(ViewIds.tvAccountId);
        TextView tvSupplier = (CustomTextView) rootView.findViewById(ViewIds.tvSupplier);

        TextView tvPackageName = (CustomTextView) rootView.findViewById(ViewIds.tvPackageName);
        TextView tvExpireDate = (CustomTextView) rootView.findViewById(ViewIds.tvExpireDate);
        TextView tvAmountPackage = (CustomTextView) rootView.findViewById(ViewIds.tvAmountPackage);

        ImageView ivServiceLogo = rootView.findViewById(ViewIds.ivServiceLogo);

        if (transactionDetail != null) {

            // The total defaults to "0đ" when the value is missing or empty. Otherwise it is
            // parsed as a long, e.g. "99000" shows as "99,000đ", and a non-numeric value throws
            // because this code is outside the try below.
            String finalAmount = "0đ";
            if (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                finalAmount = amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(finalAmount);
            tvTime.setText(transactionDetail.getCreateDate());

            // Status "0" is success in green. "-2" or "-45" shows the in-progress text and
            // anything else shows the failure text, both in red.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            } else {
                if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
            }

            // The funding source is cleared first, so it stays blank when the detail string is
            // absent, too short or fails to parse.
            tvNguonTien.setText("");

            // A null, empty or "0" fee shows the free text; any other value is parsed and
            // formatted.
            if (transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("") && !transactionDetail.getFee().equalsIgnoreCase("0")) {
                tvFee.setText(amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ");
            } else
                tvFee.setText("Miễn phí");

            // With no discount value, tvPromontion is left untouched and keeps whatever the layout
            // defines.
            if (transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase(""))
                tvPromontion.setText(amountFormat.format(Long.parseLong(transactionDetail.getDiscountAmount())) + "đ");

            // All parsing of the detail string shares this catch. A failure part-way through
            // leaves the views already set in place and the rest at their earlier values.
            try {
                if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                    // The -1 limit keeps trailing empty fields so positions stay fixed.
                    String[] arrDetail = transactionDetail.getDetail().split("#", -1);
                    // At least seven fields are needed, although only indices 0 to 4 are read
                    // unconditionally. Index 8, the expiry, is used only when it exists.
                    if (arrDetail.length >= 7) {
                        String serviceCode = arrDetail[0];
                        String accountId = arrDetail[1];
                        String supplier = arrDetail[2];
                        String packgeName = arrDetail[3];
                        String amountPackage = arrDetail[4];
                        String expiredDate = arrDetail.length > 8 ? arrDetail[8] : "";
                        String nguonTien = "";
                        String transactionId = "";
                        // Funding source at index 13 and transaction id at index 17 are optional.
                        // With 14 to 17 fields the source is kept and the id stays empty; with
                        // fewer than 14, both stay empty.
                        try {
                            nguonTien = arrDetail[13];
                            transactionId = arrDetail[17];
                        } catch (Exception e) {

                        }

                        tvNguonTien.setText(nguonTien);
                        tvPackageName.setText(packgeName);
                        // Expiry is shown as a count followed by the " ngày" suffix, so a missing
                        // expiry leaves just the suffix. The package price is shown raw with "đ"
                        // appended, without amountFormat grouping.
                        tvExpireDate.setText(expiredDate + " ngày");
                        tvAmountPackage.setText(amountPackage + "đ");
                        tvTransactoinId.setText(transactionId);
                        tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                        tvAccountId.setText(accountId);
                        // The supplier view shows the mapped service name, the same text as
                        // tvServiceName.
                        tvSupplier.setText(AppConstants.paymentServiceNames.get(serviceCode));
                        Context context = ivServiceLogo.getContext();
                        // The icon is resolved by drawable name at runtime; getIdentifier yields 0
                        // when nothing matches.
                        int drawableResourceId = context.getResources().getIdentifier(WalletUtils.getIconName(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(drawableResourceId);
                        ivServiceLogo.setBackgroundResource(drawableResourceId);
                    }
                }
            } catch (Exception e) {
                // Do nothing
            }
        }

        ((Button) rootView.findViewById(ViewIds.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for one fixed TV service item built from a fixed
                // drawable and title, whatever service this transaction used. The new activity
                // starts with FLAG_ACTIVITY_NEW_TASK, and then the hosting activity is finished.
                Intent intent = new Intent(getActivity(), TvServiceDetailActivity.class);
                TvServiceItem tvServiceItem = new TvServiceItem(DrawableResources.mytv, "Truyền hình MyTV Net");
                intent.putExtra("tvServiceItem", tvServiceItem);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return rootView;
    }
}

/*
 * Shows the details of one payment transaction on a screen that is built once and reused. The
 * inflated view is kept in rootView, so later onCreateView calls return it without inflating or
 * binding again. The TransactionHistory passed under the "transactionDetail" argument supplies a
 * '#'-separated detail string whose positional fields fill the service, customer, supplier,
 * account, date, status and amount views. The total is computed as amount plus fee minus discount.
 * Both back controls call the activity's onBackPressed, and the continue button hands off to
 * WalletUtils.startPayActivity.
 */
package app.transaction.detail2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res2.AppResources.ColorResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

public class TransactionHistoryDetailFragment extends Fragment {
    /**
     * Holds the inflated view across onCreateView calls. While it is non-null the fragment skips
     * inflation, listener setup and binding, so anything that must refresh each time the fragment
     * is shown cannot live inside the null check below.
     */
    public View rootView;

    /**
     * Groups whole amounts in threes using the default locale's separator, e.g. 1250000 becomes
     * "1,250,000" where the separator is a comma; every amount on this screen is shown this way
     * with "đ" appended.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Assigned only from the fragment arguments inside the first onCreateView. It stays null when
     * that read fails, and then no detail field is bound.
     */
    public TransactionHistory transactionHistory = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflation passes attachToRoot false because the fragment manager attaches the returned
        // view itself.
        if (rootView == null) {

            rootView = inflater.inflate(LayoutRes.transaction_history_detail_fragment_vnedu, container, false);
            UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");
            // The navigation bar's back action and the separate ivBack image both go through the
            // activity's onBackPressed, so they act like the system back key.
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

            //Get transactionHistory
            try {
                // Any failure here, such as absent arguments or a value that is not a
                // TransactionHistory, is swallowed and leaves transactionHistory null, which skips
                // the binding block below.
                transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }

            //Get views
            final TextView child_tvSumAmount = rootView.findViewById(ViewIds.tvSumAmount);
            TextView child_tvServiceName = rootView.findViewById(ViewIds.tvServiceName);
            TextView child_tvTime = rootView.findViewById(ViewIds.tvTime);

            TextView child_tvStatus = rootView.findViewById(ViewIds.tvStatus);
            TextView child_tvFee = rootView.findViewById(ViewIds.tvFee);
            TextView child_tvNguonTien = rootView.findViewById(ViewIds.tvNguonTien);
            TextView child_tvPromontion = rootView.findViewById(ViewIds.tvPromontion);
            TextView child_tvTransactoinId = rootView.findViewById(ViewIds.tvTransactoinId);

            TextView child_tvAccountId = rootView.findViewById(ViewIds.tvAccountId);
            ImageView child_ivServiceLogo = rootView.findViewById(ViewIds.ivServiceLogo);

            TextView child_customerName = rootView.findViewById(ViewIds.customerName);
            TextView child_tvDate = rootView.findViewById(ViewIds.tvDate);
            TextView child_tvSupplier = rootView.findViewById(ViewIds.tvSupplier);

            // Binding needs a non-null, non-empty detail string; otherwise the views keep whatever
            // the layout defines.
            if (transactionHistory != null && transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                try {
                    // The -1 limit keeps trailing empty fields, so "A#B##" yields four entries
                    // rather than two and field positions stay fixed even when the last fields are
                    // blank.
                    String[] arrDetail = transactionHistory.getDetail().split("#", -1);
                    // Fields up to index 12 are all read before any view is written, so a detail
                    // with fewer than 13 fields throws inside this block and is caught below with
                    // nothing shown. Index 13, the transaction id, is optional and defaults to
                    // empty.
                    if (arrDetail.length >= 3) {
                        String serviceCode = arrDetail[0] == null ? "" : arrDetail[0];
                        String accountId = arrDetail[1] == null ? "" : arrDetail[1];
                        String supplier = arrDetail[3] == null ? "" : arrDetail[3];
                        String cusName = arrDetail[4] == null ? "" : arrDetail[4];
                        String created = arrDetail[7] == null ? "" : arrDetail[7];

                        String status = arrDetail[8];
                        String nguonTien = arrDetail[9];
                        String feeStr = arrDetail[10];

                        String discountStr = arrDetail[11];
                        String amountStr = arrDetail[12];
                        String transactionId;
                        if (arrDetail.length >= 14)
                            transactionId = arrDetail[13];
                        else transactionId = "";

                        // A fee that is not a number counts as zero
                        try {
                            // This parse is only a validity check. An empty or non-numeric fee
                            // such as "" or "abc" is replaced by "0", so the later parseLong calls
                            // on feeStr cannot throw and the fee shows as free.
                            Long.valueOf(feeStr);
                        } catch (Exception e) {
                            feeStr = "0";
                        }

                        // The service code is looked up in paymentServiceNames, and setText
                        // receives whatever the map returns for that code.
                        child_tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                        child_customerName.setText(cusName);
                        child_tvSupplier.setText(supplier);
                        child_tvAccountId.setText(accountId);
                        child_tvDate.setText(created);
                        child_tvTransactoinId.setText(transactionId);
                        Context context = child_ivServiceLogo.getContext();
                        // The icon is resolved by drawable name at runtime; getIdentifier returns
                        // 0 when no drawable has that name.
                        int drawableResourceId = context.getResources().getIdentifier(WalletUtils.getIconName(serviceCode), "drawable", context.getPackageName());
                        child_ivServiceLogo.setImageResource(drawableResourceId);
                        child_ivServiceLogo.setBackgroundResource(drawableResourceId);

                        // The logo is hidden regardless of the lookup result, so the image set
                        // above does not show on this screen.
                        child_ivServiceLogo.setVisibility(View.GONE);
                        // Status "0" means success and is shown in green. "-2" and "-45" show the
                        // in-progress text and every other code shows the failure text, and both
                        // of these cases are shown in red.
                        if (status.equalsIgnoreCase("0")) {
                            child_tvStatus.setText("Thành công");
                            child_tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                        } else {
                            if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                                child_tvStatus.setText("Đang xử lý");
                            } else {
                                child_tvStatus.setText("Thất bại");
                            }
                            child_tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                        }

                        // Total = amount + fee − discount. For example, amount 200000, fee 1100
                        // and discount 5000 give 196100, shown as "196,100đ" with comma grouping.
                        // A non-numeric amount or discount throws here, after the name, status and
                        // logo views are already set, so the views from here on stay unbound.
                        child_tvSumAmount.setText(amountFormat.format(Long.parseLong(amountStr) + Long.parseLong(feeStr) - Long.parseLong(discountStr)) + "đ");
                        // The time line uses the record's own creation date; the detail field at
                        // index 7 goes to tvDate instead.
                        child_tvTime.setText(transactionHistory.getCreateDate());
                        // A zero fee is shown as the free-of-charge text instead of "0đ".
                        if (TextUtils.isEmpty(feeStr) || feeStr.equalsIgnoreCase("0")) {
                            child_tvFee.setText("Miễn phí");
                        } else
                            child_tvFee.setText(amountFormat.format(Long.parseLong(feeStr)) + "đ");

                        child_tvPromontion.setText(amountFormat.format(Long.parseLong(discountStr)) + "đ");
                        child_tvNguonTien.setText(nguonTien);
                        String serviceCode1 = arrDetail[5];

                        child_customerName.setText(arrDetail[4]);
                    }
                } catch (Exception e) {
                    // Do nothing
                }
            }

            ((Button) rootView.findViewById(ViewIds.continue_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The continue button is wired on first creation even when no transaction was
                    // bound, and it leaves navigation to WalletUtils.startPayActivity.
                    WalletUtils.startPayActivity(getActivity());
                }
            });
        }

        // Returns the same View instance on every call after the first.
        return rootView;
    }
}

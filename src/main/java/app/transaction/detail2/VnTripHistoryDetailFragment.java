/*
 * Shows the details of a booking payment from the TransactionHistory passed under
 * "transactionDetail". Status, booking number, funding source, fee, discount, amount and
 * transaction id are read by position from its '#'-separated detail string. Listeners are attached
 * before any data is read, so back and continue work even when binding fails. All argument reading
 * and binding share one try block, so any failure leaves the remaining views as inflated.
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
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

public class VnTripHistoryDetailFragment extends Fragment {

    /**
     * Reassigned from the arguments on each onCreateView. If that read throws, the assignment does
     * not happen and the field keeps its previous value.
     */
    public TransactionHistory transactionHistory = null;

    /**
     * Groups whole amounts in threes using the default locale's separator before "đ" is appended.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.vn_trip_local_history_detail_fragment, container, false);

        UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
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

        //Get views
        TextView child_tvSumAmount = (CustomTextView) rootView.findViewById(ViewIds.tvSumAmount);
        TextView child_tvServiceName = (CustomTextView) rootView.findViewById(ViewIds.tvServiceName);
        TextView child_tvTime = (CustomTextView) rootView.findViewById(ViewIds.tvTime);

        TextView child_tvStatus = (CustomTextView) rootView.findViewById(ViewIds.tvStatus);
        TextView child_tvFee = (CustomTextView) rootView.findViewById(ViewIds.tvFee);
        TextView child_tvNguonTien = (CustomTextView) rootView.findViewById(ViewIds.tvNguonTien);
        TextView child_tvPromontion = (CustomTextView) rootView.findViewById(ViewIds.tvPromontion);
        TextView child_tvTransactoinId = (CustomTextView) rootView.findViewById(ViewIds.tvTransactoinId);

        TextView child_tvSupplier = (CustomTextView) rootView.findViewById(ViewIds.tvSupplier);
        TextView child_tvBookingCode = (CustomTextView) rootView.findViewById(ViewIds.tvBookingCode);
        TextView child_tvTransAmount = (CustomTextView) rootView.findViewById(ViewIds.tvTransAmount);

        ImageView child_ivServiceLogo = rootView.findViewById(ViewIds.ivServiceLogo);

        //Set up event listener
        Button btnContinue = rootView.findViewById(ViewIds.continue_button);
        // The continue button starts VnTripActivity with FLAG_ACTIVITY_NEW_TASK and then finishes
        // the host activity.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), VnTripActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().finish();
            }
        });

        //Get transactionHistory
        try {
            // Missing arguments or a value of another type throw here and land in the catch at the
            // end, leaving every data view unbound.
            transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");

            if (transactionHistory != null && transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                //Bind data
                String[] arrDetail = transactionHistory.getDetail().split("#", -1);
                // Ten fields are required because indices up to 9 are read; fields at indices 2
                // and 4 are not read. Splitting with -1 keeps trailing empty fields, so a blank
                // transaction id at the end still yields a tenth entry.
                if (arrDetail.length >= 10) {

                    String serviceCode = arrDetail[0];
                    String status = arrDetail[1];
                    String bookingNo = arrDetail[3];
                    String nguonTien = arrDetail[5];
                    String fee = arrDetail[6];
                    // An empty fee is treated as "0" so the sum and the free-fee check below work.
                    // A non-numeric fee still throws at parseLong.
                    if (fee == null || "".equalsIgnoreCase(fee))
                        fee = "0";
                    String discount = arrDetail[7];
                    String transAmount = arrDetail[8];
                    String transactionId = arrDetail[9];

                    //set Data
                    child_tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                    child_tvBookingCode.setText(bookingNo);
                    // The supplier label is fixed text and is not taken from the detail string.
                    child_tvSupplier.setText("VnTrip");
                    child_tvTransactoinId.setText(transactionId);
                    Context context = child_ivServiceLogo.getContext();
                    // The icon is resolved by drawable name at runtime; getIdentifier returns 0
                    // when no drawable matches.
                    int drawableResourceId = context.getResources().getIdentifier(WalletUtils.getIconName(serviceCode), "drawable", context.getPackageName());
                    child_ivServiceLogo.setImageResource(drawableResourceId);
                    child_ivServiceLogo.setBackgroundResource(drawableResourceId);

                    // Status "0" is success in green. "-2" or "-45" shows the in-progress text and
                    // any other code shows the failure text, both in red.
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

                    // Total = transaction amount + fee − discount. For example, 1500000 + 0 −
                    // 100000 gives 1400000, shown as "1,400,000đ" with comma grouping. A
                    // non-numeric amount or discount throws here, after the name, booking code,
                    // supplier, id, logo and status are already set.
                    child_tvSumAmount.setText(amountFormat.format(Long.parseLong(transAmount) + Long.parseLong(fee) - Long.parseLong(discount)) + "đ");

                    child_tvTime.setText(transactionHistory.getCreateDate());

                    // A zero fee shows the free text in green; any other fee is formatted and
                    // coloured with colorPrimary.
                    if (fee.equalsIgnoreCase("0")) {
                        child_tvFee.setText("Miễn phí");
                        child_tvFee.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                    } else {
                        child_tvFee.setTextColor(getActivity().getResources().getColor(ColorResources.colorPrimary));
                        child_tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                    }

                    child_tvPromontion.setText(amountFormat.format(Long.parseLong(discount)) + "đ");
                    // The raw transaction amount is shown separately from the computed total
                    // above.
                    child_tvTransAmount.setText(amountFormat.format(Long.parseLong(transAmount)) + "đ");
                    child_tvNguonTien.setText(nguonTien);
                }
            }

        } catch (Exception e) {
            // Do nothing
        }

        return rootView;
    }
}

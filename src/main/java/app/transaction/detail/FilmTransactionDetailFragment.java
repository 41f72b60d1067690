/*
 * Builds the detail screen for a film-ticket transaction from a TransactionHistory passed in the
 * fragment arguments. onCreateView inflates the layout and sends both back controls to the host
 * activity's back handling. It then fills the amount, time, status, fee and promotion views from
 * the transaction's string fields. The ticket views come from one '#'-separated detail string read
 * by fixed position, and the first of those fields also picks the service logo by drawable name.
 */
package app.transaction.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.WalletUtils;

public class FilmTransactionDetailFragment extends Fragment {
    /**
     * Read from the arguments in onCreateView and null when the bundle has no "transactionDetail"
     * entry, in which case no view is bound.
     */
    public TransactionHistory transaction = null;
    /**
     * Groups thousands with the default locale's separator and has no decimals, so 150000 becomes
     * "150,000" under comma grouping; each amount on screen is this text followed by "đ".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.film_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar's back action and the separate ivBack image do the same thing, so
        // either one leaves this screen.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = rootView.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The fragment must be created with an argument bundle, and a value under this key that is
        // not a TransactionHistory throws ClassCastException.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");


        CustomTextView tvSumAmount = rootView.findViewById(AppResources.ViewIds.tvSumAmount);
        CustomTextView tvServiceName = rootView.findViewById(AppResources.ViewIds.tvServiceName);
        CustomTextView tvTime = rootView.findViewById(AppResources.ViewIds.tvTime);
        CustomTextView tvStatus = rootView.findViewById(AppResources.ViewIds.tvStatus);
        CustomTextView tvFee = rootView.findViewById(AppResources.ViewIds.tvFee);
        CustomTextView tvNguonTien = rootView.findViewById(AppResources.ViewIds.tvNguonTien);
        CustomTextView tvPromontion = rootView.findViewById(AppResources.ViewIds.tvPromontion);

        CustomTextView tvTransactoinId = rootView.findViewById(AppResources.ViewIds.tvTransactoinId);
        CustomTextView tvAmount = rootView.findViewById(AppResources.ViewIds.tvAmount);
        TextView tvTicketCode = rootView.findViewById(AppResources.ViewIds.tvTicketCode);
        TextView tvFilmName = rootView.findViewById(AppResources.ViewIds.tvFilmName);
        TextView tvSessionTime = rootView.findViewById(AppResources.ViewIds.tvSessionTime);
        TextView tvSeatId = rootView.findViewById(AppResources.ViewIds.tvSeatId);
        TextView tvTicketCount = rootView.findViewById(AppResources.ViewIds.tvTicketCount);
        TextView tvCinemaName = rootView.findViewById(AppResources.ViewIds.tvCinemaName);
        TextView tvCinemaAddress = rootView.findViewById(AppResources.ViewIds.tvCinemaAddress);
        TextView tvCustomerName = rootView.findViewById(AppResources.ViewIds.tvCustomerName);
        TextView tvPhoneNumber = rootView.findViewById(AppResources.ViewIds.tvPhoneNumber);
        TextView tvEmail = rootView.findViewById(AppResources.ViewIds.tvEmail);
        ImageView ivServiceLogo = rootView.findViewById(AppResources.ViewIds.ivServiceLogo);
        if (transaction != null) {

            // Null or empty shows "0đ"; any other value must be a whole-number string for
            // parseLong.
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
            } else {
                tvSumAmount.setText("0đ");
            }
            tvTime.setText(transaction.getCreateDate());

            // Only status "0" is green. "-2" and "-45" share the "Đang xử lý" label, every other
            // code shows "Thất bại", and both non-zero branches are red; getTransactionStatus must
            // not be null.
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

            // Fixed label, not read from the transaction.
            tvNguonTien.setText("Ví VNPT Pay");


            // Null, empty and "0" fees all show "Miễn phí"; any other fee must parse as a long.
            if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0")) {
                tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
            } else {
                tvFee.setText("Miễn phí");
            }
            // The promotion amount comes first, and an empty or unparseable one counts as 0. Only
            // a 0 result falls back to the discount amount, so promotion "0" with discount "20000"
            // shows 20000, while promotion "5000" ignores the discount.
            long prmontionAmount = 0;

            if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    prmontionAmount = Long.parseLong(transaction.getPromotionAmount());
                } catch (Exception e) {
                    prmontionAmount = 0;
                }
            }
            if (prmontionAmount == 0) {
                if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        prmontionAmount = Long.parseLong(transaction.getDiscountAmount());
                    } catch (Exception e) {
                    }
                }
            }

            tvPromontion.setText(AppHelper.appendFormattedNumberToString(amountFormat, prmontionAmount, new StringBuilder(), "đ"));

            // The amount has its own view; the final amount shown above stays in tvSumAmount.
            if (transaction.getAmount() != null && !transaction.getAmount().equalsIgnoreCase("")) {
                // Unlike the final amount, an empty amount leaves this view untouched instead of
                // writing "0đ".
                tvAmount.setText(amountFormat.format(Long.parseLong(transaction.getAmount())) + "đ");
            }

            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                // Ticket details are stored as '#'-separated fields
                try {
                    // Positions used: 0 service code, 2 service name, 4 film, 5 session date-time,
                    // 6 to 12 seat, ticket count, cinema name, cinema address, customer name,
                    // phone, email, then 13 transaction id and 14 ticket code.
                    String[] details = transaction.getDetail().split("#");
                    // This check only guarantees indexes 0 to 2. A detail with fewer than 13
                    // fields throws at the first missing index, the outer catch absorbs it, and
                    // each view after that point keeps its layout text; only 13 and 14 are checked
                    // one by one.
                    if (details.length >= 3) {
                        String serviceCode = details[0];
                        String ticketCode = details.length > 14 ? details[14] : "";
                        String sometext = details[2];
                        tvTransactoinId.setText(details.length > 13 ? details[13] : "");
                        tvServiceName.setText(sometext);
                        tvTicketCode.setText(ticketCode);
                        tvFilmName.setText(details[4]);
                        try {
                            // Field 5 must be "yyyy-MM-dd HH:mm:ss", date and time split by one
                            // space. The date is re-rendered by WalletUtils.formatDate with '/'
                            // changed to '.', the time is cut at its last colon so "19:30:00"
                            // becomes "19:30", and a mismatch only skips the session time.
                            String sTime = details[5].trim();
                            String[] asTime = sTime.split(" ");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = sdf.parse(asTime[0]);
                            long t = WalletUtils.toTimestamp(date).getTime();
                            String strNgayBom = WalletUtils.formatDate(t).replaceAll("/", ".");

                            sTime = asTime[1].substring(0, asTime[1].lastIndexOf(":"));
                            tvSessionTime.setText(sTime + " " + strNgayBom);
                        } catch (Exception ex) {
                        }
                        tvSeatId.setText(details[6]);
                        tvTicketCount.setText(details[7]);
                        tvCinemaName.setText(details[8]);
                        tvCinemaAddress.setText(details[9]);
                        tvCustomerName.setText(details[10]);
                        tvPhoneNumber.setText(details[11]);
                        tvEmail.setText(details[12]);
                        Context contextAq = ivServiceLogo.getContext();
                        // The drawable name comes from WalletUtils.getIconName for the service
                        // code and is looked up in the app's own package; getIdentifier gives 0
                        // when no drawable has that name.
                        int id = contextAq.getResources().getIdentifier(WalletUtils.getIconName(serviceCode), "drawable", contextAq.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                    }
                } catch (Exception ads) {

                }
            }
        }
        return rootView;
    }

}

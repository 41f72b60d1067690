/*
 * Shows the details of one service payment. onCreateView inflates the layout, reads a
 * TransactionHistory from the fragment arguments, splits its '#'-delimited detail string into
 * positional fields, and writes them into the detail views. Unlike the electric variant, the view
 * is inflated again on every call and no bill list is built. A failure while reading or parsing
 * the fields is swallowed, which leaves the later views as inflated.
 */
package app.transaction.detail2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

public class ServiceTransactionDetailFragment extends Fragment {
    /**
     * Reassigned from the arguments on each onCreateView call.
     */
    public TransactionHistory transaction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutRes.other_tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nb = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
        nb.setTittle("Chi Ti\u1EBFt Giao D\u1ECBch");
        nb.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = (ImageView) rootView.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The arguments must be present, because a null bundle throws here outside any try. A
        // missing key gives null, and the detail block is then skipped.
        transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        // Each view is cast to CustomTextView, so the layout must use that class for every one of
        // these ids.
        TextView tvSumAmount = (CustomTextView) rootView.findViewById(ViewIds.tvSumAmount);
        TextView tvServiceName = (CustomTextView) rootView.findViewById(ViewIds.tvServiceName);
        TextView tvTime = (CustomTextView) rootView.findViewById(ViewIds.tvTime);
        TextView tvStatus = (CustomTextView) rootView.findViewById(ViewIds.tvStatus);
        TextView tvFee = (CustomTextView) rootView.findViewById(ViewIds.tvFee);
        TextView tvNguonTien = (CustomTextView) rootView.findViewById(ViewIds.tvNguonTien);
        TextView tvPromotion = (CustomTextView) rootView.findViewById(ViewIds.tvPromontion);
        TextView tvTransactionID = (CustomTextView) rootView.findViewById(ViewIds.tvTransactoinId);
        TextView tvPhoneNumber = (CustomTextView) rootView.findViewById(ViewIds.tvPhoneNumber);
        TextView tvSupplier = (CustomTextView) rootView.findViewById(ViewIds.tvSupplier);
        TextView tvAmount = (CustomTextView) rootView.findViewById(ViewIds.tvAmount);
        ImageView ivServiceLogo = (ImageView) rootView.findViewById(ViewIds.ivServiceLogo);

        if (transaction != null && transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
            try {
                String detail = transaction.getDetail();
                // The -1 limit keeps trailing empty fields so positions stay fixed. Positions: 0
                // service code, 1 status, 2 category, 3 phone, 4 pmc, 5 pmcName (shown as the
                // source of funds), 6 fee, 7 promotion, 8 real amount, 9 transaction code. A
                // string with fewer than ten fields throws into the catch.
                String[] detailArray = detail.split("#", -1);
                if (detailArray.length >= 3) {
                    String serviceCode = detailArray[0];
                    String status = detailArray[1];
                    String category = detailArray[2];
                    String phoneNumber = detailArray[3];
                    String pmc = detailArray[4];
                    String pmcName = detailArray[5];
                    String fee = "0";
                    // A fee that is empty or contains any non-digit, such as "-500" or "1.5", is
                    // treated as "0".
                    if (!TextUtils.isEmpty(detailArray[6]) && TextUtils.isDigitsOnly(detailArray[6])) {
                        fee = detailArray[6];
                    }
                    String promotionAmount = detailArray[7];
                    String realAmount = detailArray[8];
                    String transactionCode = detailArray[9];

                    // The supplier label is a fixed literal and is not taken from the detail
                    // fields.
                    tvSupplier.setText("FE Credit");
                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                    tvPhoneNumber.setText(phoneNumber);
                    tvTransactionID.setText(transactionCode);

                    Context context = ivServiceLogo.getContext();
                    String iconName = WalletUtils.getIconName(serviceCode);
                    int id = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
                    // getIdentifier returns 0 when no drawable matches; unlike the electric
                    // screen, the logo here stays visible.
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);

                    // Set status
                    if (status.equalsIgnoreCase("0")) {
                        // Giao dich thanh cong
                        tvStatus.setText("Thành công");
                        // Status "0" is success. Only -2 and -45 count as processing here, and -85
                        // falls through to failure.
                        tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                    } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                        // Giao dich dang xu ly
                        tvStatus.setText("Đang xử lý");
                        tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                    } else {
                        // Giao dich that bai
                        tvStatus.setText("Thất bại");
                        tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                    }

                    // Total = real amount + fee − promotion, e.g. 150000 + 0 − 10000 = 140000,
                    // shown as 140,000đ, while tvAmount below shows the real amount alone. A
                    // non-numeric amount throws here after status is set, so the rest stays as
                    // inflated.
                    long amountAndFee = Long.parseLong(realAmount) + Long.parseLong(fee);
                    long promotionAmountLong = Long.parseLong(promotionAmount);
                    long sumAmount = amountAndFee - promotionAmountLong;

                    tvSumAmount.setText(amountFormat.format(sumAmount) + "\u0111");

                    // set time
                    tvTime.setText(transaction.getCreateDate());

                    // set fee
                    if (fee.equalsIgnoreCase("0")) {
                        // The free case keeps the layout's text color. A non-zero fee is shown
                        // formatted and switched to the primary text color.
                        tvFee.setText("Miễn phí");
                    } else {
                        tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "\u0111");
                        tvFee.setTextColor(getResources().getColor(ColorResources.colorTextPrimary));
                    }
                    tvPromotion.setText(amountFormat.format(Long.parseLong(promotionAmount)) + "\u0111");
                    tvAmount.setText(amountFormat.format(Long.parseLong(realAmount)) + "\u0111");
                    tvNguonTien.setText(pmcName);
                }
            } catch (Exception e) {
            }

        }
        return rootView;
    }

    /**
     * Initialized when the instance is constructed, so it is ready before onCreateView runs even
     * though it is declared last.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
}

/*
 * Shows the details of one electricity bill payment. onCreateView reads a serialized
 * TransactionHistory from the fragment arguments, splits its '#'-delimited detail string into
 * positional fields, and fills the summary views from them. One field holds a JSON array that Gson
 * turns into BillDetail objects through BillDetailListToken, and addBillDetailRow appends one
 * label/amount row per entry to detailContainer. The inflated view is cached in rootView, so the
 * parsing and row building happen only on the first onCreateView of an instance. Any parsing
 * failure is swallowed, which leaves the remaining views as inflated.
 */
package app.transaction.detail2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;
import java.util.List;

public class ElectricTransactionDetailFragment extends Fragment {
    /**
     * Built once and returned again on later onCreateView calls, so the bill rows are never
     * appended a second time.
     */
    public View rootView;
    /**
     * Stays null when the arguments yield no TransactionHistory; only navigation and the continue
     * button are then set up.
     */
    public TransactionHistory transaction = null;
    /**
     * Groups digits in threes using the default locale's separator and shows no decimals, e.g.
     * 1234567 becomes 1,234,567 in an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Target of addBillDetailRow; it is assigned in onCreateView, so rows can only be added after
     * the view is built.
     */
    public LinearLayout detailContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {

            rootView = inflater.inflate(LayoutRes.transaction_history_detail_fragment_electric, container, false);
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
            // A null argument bundle or a value of another type throws here; the exception is
            // ignored, transaction stays null, and the detail block below is skipped.
            try {
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }

            TextView tvSumAmount = (TextView) rootView.findViewById(ViewIds.tvSumAmount);
            TextView tvServiceName = (TextView) rootView.findViewById(ViewIds.tvServiceName);
            TextView tvTime = (TextView) rootView.findViewById(ViewIds.tvTime);
            TextView tvStatus = (TextView) rootView.findViewById(ViewIds.tvStatus);
            TextView tvFee = (TextView) rootView.findViewById(ViewIds.tvFee);
            TextView tvNguonTien = (TextView) rootView.findViewById(ViewIds.tvNguonTien);
            TextView tvPromotion = (TextView) rootView.findViewById(ViewIds.tvPromontion);
            TextView tvTransactionId = (TextView) rootView.findViewById(ViewIds.tvTransactoinId);
            TextView tvAccountId = (TextView) rootView.findViewById(ViewIds.tvAccountId);
            ImageView ivServiceLogo = (ImageView) rootView.findViewById(ViewIds.ivServiceLogo);
            TextView customerName = (TextView) rootView.findViewById(ViewIds.customerName);
            this.detailContainer = (LinearLayout) rootView.findViewById(ViewIds.llDetail);

            if (transaction != null && transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                try {
                    String detail = transaction.getDetail();
                    // The -1 limit keeps trailing empty fields so positions stay fixed, e.g.
                    // "a#b#" gives three fields, not two. Positions read below: 0 service code, 1
                    // status, 2 account id, 4 customer name, 5 bill JSON, 6 category, 7 fee, 8
                    // promotion, 9 real amount, 10 transaction code.
                    String[] detailArray = detail.split("#", -1);
                    // A string with at least three but fewer than ten fields throws on the index
                    // reads below, and the outer catch then leaves every view as inflated.
                    if (detailArray.length >= 3) {
                        String serviceCode = detailArray[0];
                        String status = detailArray[1];
                        String accountId = detailArray[2];
                        String category = detailArray[6];
                        String promotionAmount = detailArray[8];
                        String realAmount = detailArray[9];
                        String transactionCode = "";
                        // The transaction code is optional; with exactly ten fields it stays
                        // empty.
                        if (detailArray.length >= 11) {
                            transactionCode = detailArray[10];
                        }
                        String billJson = detailArray[5];
                        String sCustomerName = detailArray[4];

                        String fee = detailArray[7];
                        // Any fee that is not a valid long, including an empty string, is replaced
                        // by "0". That value later shows as free and adds nothing to the total.
                        try {
                            Long feeNumber = Long.valueOf(fee);
                        } catch (Exception e) {
                            fee = "0";
                        }

                        tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                        tvAccountId.setText(accountId);
                        tvTransactionId.setText(transactionCode);

                        // getIdentifier returns 0 when no drawable has that name; the logo is
                        // hidden in every case anyway.
                        Context context = ivServiceLogo.getContext();
                        String iconName = WalletUtils.getIconName(serviceCode);
                        int id = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                        ivServiceLogo.setVisibility(View.GONE);

                        // Set status
                        if (status.equalsIgnoreCase("0")) {
                            // Giao dich thanh cong
                            tvStatus.setText("Thành công");
                            // Status "0" is success and shown in green. Codes -2, -45 and -85 mean
                            // still processing, and every other code means failure; both of those
                            // are shown in red.
                            tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                        } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45") || status.equalsIgnoreCase("-85")) {
                            // Giao dich dang xu ly
                            tvStatus.setText("Đang xử lý");
                            tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                        } else {
                            // Giao dich that bai
                            tvStatus.setText("Thất bại");
                            tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));
                        }
                        // Total = real amount + fee − promotion, e.g. 200000 + 1100 − 5000 =
                        // 196100, shown as 196,100đ. A non-numeric amount or promotion throws
                        // here, after service, account, ID and status are already set, so total,
                        // time, fee and the rest stay as inflated.
                        long amountAndFee = Long.parseLong(realAmount) + Long.parseLong(fee);
                        long promotionAmountLong = Long.parseLong(promotionAmount);
                        long sumAmount = amountAndFee - promotionAmountLong;

                        tvSumAmount.setText(amountFormat.format(sumAmount) + "\u0111");

                        // set time
                        tvTime.setText(transaction.getCreateDate());

                        // set fee
                        if (!TextUtils.isEmpty(fee) && !fee.equalsIgnoreCase("0")) {
                            // A zero fee shows "Miễn phí"; any other fee gets the formatted value
                            // with the đ suffix, e.g. 1100 becomes 1,100đ.
                            fee = amountFormat.format(Long.parseLong(fee)) + "\u0111";
                        } else {
                            fee = "Miễn phí";
                        }
                        tvFee.setText(fee);
                        tvPromotion.setText(amountFormat.format(Long.parseLong(promotionAmount)) + "\u0111");
                        tvNguonTien.setText(category);
                        customerName.setText(sCustomerName);

                        //parse bill array
                        Gson gson = new Gson();
                        // Gson returns null for a null or empty JSON string, which adds no rows.
                        // Malformed JSON throws into the outer catch.
                        List<BillDetail> billDetails = gson.fromJson(billJson, new BillDetailListToken().getType());
                        if (billDetails != null && billDetails.size() > 0) {
                            for (BillDetail billDetail : billDetails) {
                                // Rows are added in list order. A row that throws, for example on
                                // a non-numeric amount, ends the loop through the outer catch,
                                // while the rows already added stay.
                                addBillDetailRow(billDetail);
                            }
                        }
                    }
                } catch (Exception e) {
                }

            }
            // Wired whether or not the transaction parsed, and only on first creation because
            // rootView is reused.
            final Button continueButton = (Button) rootView.findViewById(ViewIds.continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WalletUtils.startPayActivity(getActivity());
                }
            });
        }
        return rootView;
    }

    /**
     * Appends one row to detailContainer, with the bill month label on the left and its amount on
     * the right, each weighted 0.5 so they split the width evenly. It needs onCreateView to have
     * set detailContainer first. A null month or an amount that is not an int throws to the
     * caller.
     */
    public final void addBillDetailRow(BillDetail billDetail) {

        // Converts 6dp to pixels for the current screen density, e.g. 12px at density 2.0.
        int paddingEnd = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6, this.getResources().getDisplayMetrics());

        Context context = getContext();

        LinearLayout linearLayout = new LinearLayout(context);
        // Row height is a fixed 100 pixels rather than dp; the width fills the container.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 100, 1.0f));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        CustomTextView cusText = new CustomTextView(context);
        String month = billDetail.getPeriodMonth();
        // "Others" (in any case) marks the electricity service-fee entry. Any other value is shown
        // as "Tháng " plus the raw month, e.g. "5" gives "Tháng 5".
        if (month.equalsIgnoreCase("Others")) {
            month = "Phí dịch vụ điện";
        } else {
            month = AppHelper.newBuilderFromString("Tháng ")
                    .append(billDetail.getPeriodMonth()).toString();
        }
        cusText.setText(month);

        cusText.setTextColor(ContextCompat.getColor(context, ColorResources.colorTextPrimary));
        // A zero width with weight 0.5 lets the two text views share the row width equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        cusText.setPadding(0,0, 0,0);
        cusText.setLayoutParams(lp);
        cusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        linearLayout.addView(cusText);

        CustomTextView sumText = new CustomTextView(context);
        StringBuilder sb = new StringBuilder();
        // The period amount is parsed as an int, so text beyond the int range or with separators
        // throws. The parsed number goes to AppHelper with the shared format and the đ suffix.
        String period = AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(billDetail.getPeriodAmount()), sb, "đ");
        sumText.setText(period);
        sumText.setTextColor(ContextCompat.getColor(context, ColorResources.colorBlue));
        lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);

        // End padding keeps the right-aligned amount away from the row edge.
        sumText.setPadding(0, 0, paddingEnd, 0);
        sumText.setLayoutParams(lp);
        sumText.setGravity(Gravity.END);
        sumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

        linearLayout.addView(sumText);

        this.detailContainer.addView(linearLayout);
    }
}

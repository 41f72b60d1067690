/*
 * Shows the detail screen of one bill payment from a TransactionHistory passed in the arguments
 * under "transactionDetail". onCreateView inflates the layout and wires both back controls to the
 * activity's back handling. It then fills the total, time, status, fee and promotion views, and
 * decodes the '#'-separated detail string into service, customer, account and transaction id
 * fields. One detail field holds a JSON bill list, which is parsed with Gson through
 * ElectricBillListType and turned into one programmatically built row per billing period inside
 * detailLayout. The continue button restarts the home activity in a fresh task.
 */
package app.electric.detail;



import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.util2.AppConstants;
import java.text.DecimalFormat;
import java.util.List;

public class ElectricTransactionDetailFragment extends Fragment {

    /**
     * One grouping format serves every amount on this screen, and fractions are dropped.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Container that receives the per-period rows built from the JSON bill list. It is looked up
     * again on each onCreateView.
     */
    public LinearLayout detailLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.electric_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) v.findViewById(ViewIds.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        // Both the navigation bar's back action and the separate back image call the activity's
        // onBackPressed, so either one acts like the system back key.
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = (ImageView) v.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // getArguments() must be non-null here. A missing "transactionDetail" entry gives null,
        // which skips all the data binding below and leaves only the continue button wired.
        TransactionHistory detail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        TextView sumAmountView = (TextView) v.findViewById(ViewIds.tvSumAmount);
        TextView serviceNameView = (TextView) v.findViewById(ViewIds.tvServiceName);
        TextView timeView = (TextView) v.findViewById(ViewIds.tvTime);
        TextView statusView = (TextView) v.findViewById(ViewIds.tvStatus);
        TextView feeView = (TextView) v.findViewById(ViewIds.tvFee);
        TextView sourceView = (TextView) v.findViewById(ViewIds.tvNguonTien);
        TextView promotionView = (TextView) v.findViewById(ViewIds.tvPromontion);
        TextView transactionIdView = (TextView) v.findViewById(ViewIds.tvTransactoinId);
        TextView accountIdView = (TextView) v.findViewById(ViewIds.tvAccountId);
        TextView supplierView = (TextView) v.findViewById(ViewIds.tvSupplier);
        TextView customerNameView = (TextView) v.findViewById(ViewIds.customerName);

        detailLayout = (LinearLayout) v.findViewById(ViewIds.llDetail);

        if (detail != null) {
            String fAmount = "";
            // A null or empty final amount shows "0đ". Otherwise the string must parse as a long,
            // e.g. "250000" becomes "250,000đ".
            if (detail.getFinalAmount() != null && !detail.getFinalAmount().equalsIgnoreCase("")) {
                fAmount = amountFormat.format(Long.parseLong(detail.getFinalAmount())) + "đ";
            } else {
                fAmount = "0đ";
            }
            sumAmountView.setText(fAmount);

            timeView.setText(detail.getCreateDate());

            // The status string must be non-null. "0" gets a green label, the codes "-2", "-45"
            // and "-85" share a second label in red, and any other code gets a third red label.
            if (detail.getTransactionStatus().equalsIgnoreCase("0")) {
                statusView.setText("Thành công");
                statusView.setTextColor(
                        getActivity().getResources().getColor(ColorResources.green));
            } else {
                if (detail.getTransactionStatus().equalsIgnoreCase("-2")
                        || detail.getTransactionStatus().equalsIgnoreCase("-45")
                        || detail.getTransactionStatus().equalsIgnoreCase("-85")) {
                    statusView.setText("Đang xử lý");
                    statusView.setTextColor(
                            getActivity().getResources().getColor(ColorResources.red));
                } else {
                    statusView.setText("Thất bại");
                    statusView.setTextColor(
                            getActivity().getResources().getColor(ColorResources.red));
                }
            }

            // The source label is fixed and does not depend on the transaction data.
            sourceView.setText("Ví VNPT Pay");

            String strFee = "";
            // Null, empty and "0" all show the fixed text label instead of an amount. Any other
            // value must parse as a long, e.g. "12000" shows "12,000đ".
            if (detail.getFee() != null && !detail.getFee().equalsIgnoreCase("") && !detail.getFee().equalsIgnoreCase("0")) {
                strFee = amountFormat.format(Long.parseLong(detail.getFee())) + "đ";
            } else {
                strFee = "Miễn phí";
            }
            feeView.setText(strFee);

            // A parse failure here is caught and becomes 0 instead of aborting the screen, so e.g.
            // "abc" reads as 0.
            long promotionAmount = 0;
            try {
                if (detail.getPromotionAmount() != null) {
                    String promotionAmountStr = detail.getPromotionAmount();
                    if (promotionAmountStr != null && !promotionAmountStr.equalsIgnoreCase("")) {
                        promotionAmount = Long.parseLong(promotionAmountStr);
                    }
                } else {
                    promotionAmount = 0;
                }
            } catch (Exception e) {
                promotionAmount = 0;
            }
            // The discount amount is tried only when the promotion resolves to 0, whether missing,
            // empty, unparsable or literally "0". For example, promotion "" with discount "5000"
            // displays 5000 formatted.
            if (promotionAmount == 0) {
                try {
                    if (detail.getDiscountAmount() != null) {
                        String discountStr = detail.getDiscountAmount();
                        if (discountStr != null && !discountStr.equalsIgnoreCase("")) {
                            promotionAmount = Long.parseLong(discountStr);
                        }
                    } else {
                        promotionAmount = 0;
                    }
                } catch (Exception e) {
                    promotionAmount = 0;
                }
            }

            StringBuilder sb = new StringBuilder();
            long tempPromotion = promotionAmount;
            // The helper receives the shared amount format, the resolved value, an empty builder
            // and the "đ" suffix.
            promotionView.setText(AppHelper.appendFormattedNumberToString(amountFormat, tempPromotion, sb, "đ"));

            if (detail.getDetail() != null && !"".equalsIgnoreCase(detail.getDetail())) {
                // The detail fields are separated by '#'
                String[] splitedDetail = detail.getDetail().split("#", -1);

                if (splitedDetail != null) {
                    // With fewer than five fields, every detail view and all bill rows are left
                    // unset. Index 0 is the service id, 1 the account id, 3 the customer name and
                    // 4 the JSON bill list. The -1 split limit keeps trailing empty fields, so
                    // "a#b#c#d#" still yields five entries and passes this check.
                    if (splitedDetail.length >= 5) {
                        String serviceId = "";
                        String accountId = "";
                        String customerName = "";
                        String jsonDetail = "";
                        String transactionId = "";

                        if (splitedDetail[0] != null) {
                            serviceId = splitedDetail[0];
                        }
                        if (splitedDetail[1] != null) {
                            accountId = splitedDetail[1];
                        }
                        if (splitedDetail[3] != null) {
                            customerName = splitedDetail[3];
                        }
                        if (splitedDetail[4] != null) {
                            jsonDetail = splitedDetail[4];
                        }
                        // The transaction id is optional. Without a sixth field its view shows an
                        // empty string.
                        if (splitedDetail.length > 5) {
                            if (splitedDetail[5] != null) {
                                transactionId = splitedDetail[5];
                            }
                        }

                        // The service name comes from the shared service-name map, keyed by the
                        // first field.
                        String serviceName = AppConstants.paymentServiceNames.get(serviceId);
                        serviceNameView.setText(serviceName);
                        customerNameView.setText(customerName);
                        supplierView.setText("EVN");
                        transactionIdView.setText(transactionId + "");
                        accountIdView.setText(accountId);

                        Gson jsonParser = new Gson();
                        // jsonDetail must be a JSON array of bill objects. The TypeToken subclass
                        // supplies the List<BillDetail> element type, which Gson cannot recover
                        // from the erased generic type.
                        List<BillDetail> bills = jsonParser.fromJson(jsonDetail, new ElectricBillListType().getType());

                        // Each bill becomes one horizontal row split into two equal halves, with
                        // the period label on the left and the amount on the right.
                        if (bills != null && bills.size() > 0) {
                            for (BillDetail d : bills) {
                                // Converts 6dp to pixels for the current display density; the cast
                                // below truncates it, e.g. 18 px at density 3.0.
                                float sizePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
                                        getResources().getDisplayMetrics());
                                // Any exception while building a row, such as an unparsable period
                                // amount or a null month, drops only that row. The remaining bills
                                // are still added.
                                try {
                                    int psize = (int) sizePadding;
                                    // The period amount must be an integer string within int
                                    // range.
                                    int price = Integer.parseInt(d.getPeriodAmount());

                                    LinearLayout layout = new LinearLayout(getContext());
                                    layout.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, 100, 1.0f));
                                    layout.setOrientation(LinearLayout.HORIZONTAL);

                                    CustomTextView textView = new CustomTextView(getContext());
                                    String monthTxt = d.getPeriodMonth();
                                    // The literal "Others", in any letter case, maps to a fixed
                                    // label. Every other month value is shown after a fixed
                                    // prefix.
                                    if (monthTxt.equalsIgnoreCase("Others")) {
                                        monthTxt = "Phí dịch vụ điện";
                                    } else {
                                        monthTxt = "Tháng " + d.getPeriodMonth();
                                    }
                                    textView.setText(monthTxt);
                                    textView.setTextColor(ContextCompat.getColor(getContext(), ColorResources.colorTextPrimary));
                                    // Zero width plus 0.5 weight on both views makes each take
                                    // half of the row width.
                                    LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(0,
                                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                                    textView.setPadding(0, 0, 0, 0);
                                    textView.setLayoutParams(tvParam);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                                    layout.addView(textView);

                                    CustomTextView amountView = new CustomTextView(getContext());
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(amountFormat.format(price) + "đ");
                                    amountView.setText(builder.toString());
                                    amountView.setTextColor(ContextCompat.getColor(getContext(), ColorResources.colorBlue));
                                    LinearLayout.LayoutParams tvParam2 = new LinearLayout.LayoutParams(0,
                                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                                    // Only the amount gets right padding, so its end-aligned text
                                    // stays psize pixels from the row edge.
                                    amountView.setPadding(0, 0, psize, 0);
                                    amountView.setLayoutParams(tvParam2);
                                    amountView.setGravity(Gravity.END);
                                    amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                                    layout.addView(amountView);

                                    detailLayout.addView(layout);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
        }

        Button btnContinue = (Button) v.findViewById(ViewIds.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK clears the activities in the current task before the
                // home activity starts, so pressing back on the home screen does not return here.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        });

        return v;
    }
}

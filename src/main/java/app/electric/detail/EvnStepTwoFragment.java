/*
 * Second step of the electricity bill payment: it shows the customer, the bill total and one row
 * per billing period, then passes a trimmed copy of the bill to PaymentMethodFragment.
 * onCreateView must run first, because it creates the formatter, the checkbox list and the detail
 * container, and it reads billResponse from the "response" argument. It also keeps only the
 * periods that have a non-empty moreDetail list and writes that list back into billResponse, so
 * the rows and onClick's copy match. Tapping a period label stores that period in the static
 * BillDetailSheet.billDetail and then shows the sheet.
 */
package app.electric.detail;


import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.ui.sheet.PaymentMethodFragment;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.dialog.MessageDialog;

public class EvnStepTwoFragment extends Fragment implements View.OnClickListener {

    /**
     * Built in onCreateView; it stays null until then, and addBillDetailRows needs it.
     */
    public DecimalFormat formatter;
    /**
     * Collects every row's checkbox. A new list is made on each onCreateView, and onClick never
     * reads it.
     */
    public List<CheckBox> checkBoxes;
    public LinearLayout detailLayout;
    /**
     * The bill from the "response" argument, whose period list onCreateView replaces with the
     * filtered one.
     */
    public InquirePartnerElectricResponse billResponse;
    public String customerId = "";

    @Override
    public void onClick(View view) {
        // Only btnNext registers this fragment as listener; any other view id is ignored.
        if (view.getId() == ViewIds.btnNext) {
            // For example "2500000" passes, while "3000000000", "12.5", an empty string or a null
            // billResponse all end in the catch below and show the limit dialog.
            try {
                // amounts that do not fit in an int are rejected here
                Integer.parseInt(billResponse.getBillAmount());
                if (Long.valueOf(billResponse.getBillAmount()) > 2147483647) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    if(dialog.titleText != null)
                        dialog.titleText.setText("Thông Báo");
                    dialog.setMessage("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                    dialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new BalanceLimitDialogListener()));
                    dialog.show();
                    // Returning keeps the user on this step, and no fragment is pushed.
                    return;
                }
            } catch (Exception e) {
                // Same title and message as the dialog above; only the empty callback class
                // differs.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                if(dialog.titleText != null)
                    dialog.titleText.setText("Thông Báo");
                dialog.setMessage("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                dialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new BalanceLimitErrorDialogListener()));
                dialog.show();
                return;
            }
            Bundle bundle = new Bundle();
            Fragment nextFrag = new PaymentMethodFragment();
            if (billResponse != null) {
                // Each period is copied with month, id and amount but an empty moreDetail list, so
                // the next step gets no line breakdowns. billResponse keeps its own lists for the
                // detail sheet.
                List<BillDetail> billDetails = new ArrayList<>();
                for (BillDetail billDetail : billResponse.getBillDetails()) {
                    BillDetail newBill = new BillDetail();
                    newBill.setPeriodMonth(billDetail.getPeriodMonth());
                    newBill.setPeriodId(billDetail.getPeriodId());
                    newBill.setPeriodAmount(billDetail.getPeriodAmount());
                    newBill.setMoreDetail(new ArrayList<>());
                    billDetails.add(newBill);
                }
                // A new response built from the same header fields plus the trimmed period list.
                // billAmount is passed on as received and is not recomputed from the kept periods.
                InquirePartnerElectricResponse response = new InquirePartnerElectricResponse(
                        billResponse.getResponseCode(),
                        billResponse.getDescription(),
                        billResponse.getPartnerCode(),
                        billResponse.getPartnerDescription(),
                        billResponse.getTransRequestId(),
                        billResponse.getTransResponseId(),
                        billResponse.getOptions(),
                        billResponse.getNameCustomer(),
                        billResponse.getAddressCustomer(),
                        billResponse.getServiceId(),
                        billResponse.getPaymentCode(),
                        billResponse.getBillAmount(),
                        billResponse.getInquireId(),
                        billResponse.getSecureCodeCode(),
                        billDetails,
                        billResponse.getServiceCode(),
                        billResponse.getServiceProviderCode(),
                        billResponse.getRuleType(),
                        billResponse.getPartnerConnection()
                );
                bundle.putSerializable("inquirePartnerElectricResponse", response);
                bundle.putString("serviceType", billResponse.getServiceCode());
                bundle.putString("customerId", customerId);
                // This parse cannot fail here, because the same value was parsed successfully at
                // the top of onClick.
                bundle.putInt("sumAmount", Integer.parseInt(billResponse.getBillAmount()));
            }
            // Set on every path, even when no bill was added to the bundle.
            bundle.putString("paymentType", "ELECTRIC_V2");
            nextFrag.setArguments(bundle);

            // Added on top with a back-stack entry, so Back from the payment method returns to
            // this step.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.addToBackStack((String) null);
            ft.add(ViewIds.fragment, nextFrag, null);
            ft.commit();
        }
    }

    /**
     * Builds one horizontal row per period with a non-empty amount. The left half holds a checked,
     * disabled checkbox and an underlined, clickable label; the right half holds the formatted
     * amount. It appends to detailLayout and checkBoxes, so onCreateView must have created both
     * first. The 3dp and 36dp sizes become 9px and 108px at density 3.0.
     */
    public void addBillDetailRows(List<BillDetail> billDetails) {
        int checkBoxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int rowsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        for (BillDetail billDetail : billDetails) {
            if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                // A non-numeric amount throws, and that period is skipped silently.
                try {
                    // Long parsing also drops decimal amounts such as "12.5" along with the row.
                    long sumAmount = Long.valueOf(billDetail.getPeriodAmount());

                    LinearLayout ll = new LinearLayout(getContext());
                    LinearLayout.LayoutParams layoutParamsRL = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            rowsHeight
                    );
                    ll.setLayoutParams(layoutParamsRL);
                    ll.setOrientation(LinearLayout.HORIZONTAL);

                    // checkbox of month
                    CheckBox checkBox = new CheckBox(getContext());
                    checkBox.setButtonDrawable(DrawableResources.custom_checkbox);
                    checkBox.setBackgroundResource(ColorResources.transparent);
                    checkBox.setPadding(checkBoxWidth, 0, 0, 0);
                    // Always checked and disabled, so the user cannot leave out a period; the
                    // listener attached next ignores changes.
                    checkBox.setChecked(true);
                    checkBox.setScaleX(0.7f);
                    checkBox.setScaleY(0.7f);
                    checkBox.setEnabled(false);
                    checkBox.setOnCheckedChangeListener(new NoOpCheckedChangeListener());
                    checkBoxes.add(checkBox);

                    // month
                    CustomTextView period = new CustomTextView(getContext());

                    // "Others" in any letter case marks the service-fee line. Any other value is
                    // shown as "Tháng " plus the raw month, or alone for a null month.
                    String periodMonth = billDetail.getPeriodMonth();
                    String month = "Others".equalsIgnoreCase(periodMonth) ? "Phí dịch vụ điện" : "Tháng " + (periodMonth != null ? periodMonth : "");
                    // Colour and underline cover the whole label and mark it as tappable.
                    SpannableString spanString = new SpannableString(month);
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.color_pvi_main)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Width 0 with weight 0.3 sizes the label inside periodLayout, next to the
                    // checkbox.
                    LinearLayout.LayoutParams periodParams = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            0.3f
                    );
                    period.setLayoutParams(periodParams);
                    period.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    period.setText(spanString);
                    period.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    period.setPadding(checkBoxWidth, 0, 0, 0);

                    period.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The period reaches the sheet through a static field set just before
                            // show, so the last tap decides what the sheet sees.
                            BillDetailSheet.billDetail = billDetail;
                            new BillDetailSheet().show(getChildFragmentManager(), "");
                        }
                    });

                    LinearLayout periodLayout = new LinearLayout(getContext());
                    // periodLayout and the amount each get weight 0.5, splitting the row in half.
                    LinearLayout.LayoutParams periodLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                    periodLayout.setLayoutParams(periodLayoutParams);
                    periodLayout.setOrientation(LinearLayout.HORIZONTAL);
                    periodLayout.setGravity(Gravity.CENTER_VERTICAL);
                    periodLayout.addView(checkBox);
                    periodLayout.addView(period);
                    periodLayout.setGravity(Gravity.CENTER_VERTICAL);
                    ll.addView(periodLayout);

                    // sumAmount
                    CustomTextView sumAmountText = new CustomTextView(getContext());
                    sumAmountText.setText(formatter.format(sumAmount) + "đ");
                    sumAmountText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.text_color));
                    LinearLayout.LayoutParams sumAmountParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                    // The amount's start padding is twice the checkbox padding, e.g. 18px at
                    // density 3.0.
                    sumAmountText.setPadding(checkBoxWidth * 2, 0, 0, 0);
                    sumAmountText.setLayoutParams(sumAmountParams);
                    // This style is applied after setTextColor, so a textColor in it replaces the
                    // colour set above.
                    sumAmountText.setTextAppearance(getContext(), StyleRes.TextAppearance_EvnAmount);
                    sumAmountText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    ll.addView(sumAmountText);
                    ll.setGravity(Gravity.CENTER_VERTICAL);
                    // Rows are added in list order, after onCreateView's filtering.
                    detailLayout.addView(ll);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_evn_step_two_new, container, false);
        formatter = new DecimalFormat("###,###");
        view.findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back delegates to the activity and pops this step off the back stack.
                getActivity().onBackPressed();
            }
        });

        if (getArguments() != null) {
            // May become null when the key is missing; the ID field below then shows an empty
            // string.
            customerId = getArguments().getString("customerId");
        }

        TextView tvMoney = view.findViewById(ViewIds.tvMoney);
        TextView tvID = view.findViewById(ViewIds.tvID);
        TextView tvProvider = view.findViewById(ViewIds.tvProviderName);
        TextView tvName = view.findViewById(ViewIds.tvName);
        TextView tvDate = view.findViewById(ViewIds.tvDate);
        // Amount checks and navigation live in onClick.
        view.findViewById(ViewIds.btnNext).setOnClickListener(this);
        detailLayout = view.findViewById(ViewIds.llDetail);
        // A new list for each created view, so checkboxes from an earlier view are not kept.
        checkBoxes = new ArrayList<>();

        // billResponse is assigned inside the condition. Missing arguments or a missing "response"
        // key leave every bill field as in the layout.
        if (getArguments() != null && (billResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response")) != null) {
            tvID.setText(customerId != null ? customerId : "");
            // A numeric bill amount is required. A bad value leaves the amount blank, and onClick
            // shows the dialog for it.
            try {
                tvMoney.setText(formatter.format(Long.parseLong(billResponse.getBillAmount())) + "đ");
            } catch (NumberFormatException e) {
                tvMoney.setText("");
            }
            tvName.setText(billResponse.getNameCustomer());

            List<BillDetail> billDetails = billResponse.getBillDetails();
            if (billDetails != null && billDetails.size() > 0) {
                // Keeps only periods with a non-empty moreDetail list, e.g. three periods where
                // one has an empty list give two rows. The shown total still comes from
                // billAmount.
                List<BillDetail> filterBillDetails = new ArrayList<>();
                for (BillDetail billDetail : billDetails) {
                    if(billDetail.getMoreDetail() != null && billDetail.getMoreDetail().size() > 0) {
                        filterBillDetails.add(billDetail);
                    }
                }
                // Writes the filtered list back into billResponse, so the rows here and the copy
                // sent by onClick hold the same periods.
                billResponse.setBillDetails(filterBillDetails);
                addBillDetailRows(filterBillDetails);
            }
        }
        return view;
    }

}

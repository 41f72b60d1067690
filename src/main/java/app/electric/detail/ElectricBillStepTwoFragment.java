/*
 * Second step of an electricity bill payment: it renders the inquiry result passed in the
 * arguments and hands it on to payment method selection. onCreateView reads "customerId" and a
 * serialized InquirePartnerElectricResponse under "response". It fills in the customer id, name
 * and total, then builds one row per bill period into billContainer. The next button packs the
 * same response, its service code, the customer id and the total into a new bundle and opens
 * PaymentMethodFragment. The response field is the state shared between view creation and the
 * click handler, so the click carries bill data only when the arguments held a response.
 */
package app.electric.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.res2.AppResources;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import java.text.DecimalFormat;
import java.util.List;

public class ElectricBillStepTwoFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds rows built at runtime, one for each bill period whose amount parses.
     */
    public LinearLayout billContainer;

    public DecimalFormat amountFormat;
    public InquirePartnerElectricResponse response;
    /**
     * Bundle.getString returns null when "customerId" is absent, so this can become null; that is
     * why it is null-checked before display.
     */
    public String customerId = "";

    public ElectricBillStepTwoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_evn_step_two, container, false);

        amountFormat = new DecimalFormat("###,###");
        View ivBack = view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
        if (getArguments() != null) {
            customerId = getArguments().getString("customerId");
        }
        TextView tvMoney = (TextView) view.findViewById(AppResources.ViewIds.tvMoney);
        TextView tvId = (TextView) view.findViewById(AppResources.ViewIds.tvID);
        TextView tvName = (TextView) view.findViewById(AppResources.ViewIds.tvProviderName);
        TextView tvNameCustomer = (TextView) view.findViewById(AppResources.ViewIds.tvName);
        TextView tvDate = (TextView) view.findViewById(AppResources.ViewIds.tvDate);

        View btnNext = view.findViewById(AppResources.ViewIds.btnNext);
        btnNext.setOnClickListener(this);
        billContainer = (LinearLayout) view.findViewById(AppResources.ViewIds.llDetail);

        if (getArguments() != null) {
            response = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
            if (response != null) {
                tvId.setText(customerId != null ? customerId : "");
                // The bill amount string is parsed as an int, then formatted with thousands
                // grouping and the currency suffix.
                tvMoney.setText(AppHelper.appendFormattedNumberToString(amountFormat, Integer.parseInt(response.getBillAmount()), new StringBuilder(), "đ"));
                tvNameCustomer.setText(response.getNameCustomer());
                List<BillDetail> lstDetail = response.getBillDetails();
                if (lstDetail != null && lstDetail.size() > 0) {
                    for (BillDetail detail : lstDetail) {
                        // Periods whose amount is null or empty produce no row.
                        if (!TextUtils.isEmpty(detail.getPeriodAmount())) {
                            // If parsing the amount or building the row throws, only that period's
                            // row is dropped; rows already added stay, and the loop moves on.
                            try {
                                int amount = Integer.valueOf(detail.getPeriodAmount());
                                // 6dp converted to pixels for the current screen density and used
                                // as left padding on both cells; at density 2.0 this gives 12px.
                                int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                                LinearLayout ll = new LinearLayout(getContext());

                                LinearLayout.LayoutParams layoutParams =
                                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 1.0f);
                                ll.setLayoutParams(layoutParams);
                                ll.setOrientation(LinearLayout.HORIZONTAL);

                                TextView tvMonth = new CustomTextView(getContext());
                                tvMonth.setText("Tháng " + detail.getPeriodMonth());

                                LinearLayout.LayoutParams lp =
                                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                                tvMonth.setPadding(left, 0, 0, 0);
                                tvMonth.setLayoutParams(lp);
                                ll.addView(tvMonth);

                                TextView tvValue = new CustomTextView(getContext());
                                tvValue.setText(amountFormat.format(amount) + "đ");
                                tvValue.setTextColor(ContextCompat.getColor(getContext(), AppResources.ColorRes.colorBlue));

                                LinearLayout.LayoutParams lpValue =
                                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                                tvValue.setPadding(left, 0, 0, 0);
                                tvValue.setLayoutParams(lpValue);
                                ll.addView(tvValue);
                                billContainer.addView(ll);
                            } catch (Exception ex) {

                            }
                        }
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // Continue to checkout as the v3 BillDetailFragment does for a non-"100" service code.
        Bundle bundle = new Bundle();
        // Without a response the bundle carries only the payment type, so PaymentMethodFragment
        // receives no bill data.
        if (response != null) {
            bundle.putSerializable("inquirePartnerElectricResponse", response);
            bundle.putString("serviceType", response.getServiceCode());
            bundle.putString("customerId", customerId);
            // sumAmount is parsed again from the same bill amount string that is shown on screen.
            bundle.putInt("sumAmount", Integer.parseInt(response.getBillAmount()));
        }
        bundle.putString("paymentType", "ELECTRIC");
        Fragment nextFrag = new PaymentMethodFragment();
        nextFrag.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // The transaction goes on the back stack without a name, so back returns to this step.
        // Using add rather than replace keeps this fragment under the new one.
        ft.addToBackStack((String) null);
        ft.add(AppResources.ViewIds.fragment, nextFrag, null);
        ft.commit();
    }
}

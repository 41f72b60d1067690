/*
 * Shows the inquiry result for a water bill and hands it on to the payment-method screen.
 * onCreateView reads a customer id, a serialized inquiry response and an optional WaterCompany
 * from the arguments, then fills the header views. It builds one row per bill period, each with a
 * disabled checkbox, a month label and the formatted amount. When no company was passed, it looks
 * one up in AppConstants.waterCompanies by the response's service provider code. The company type
 * then decides whether all periods are checked and summed into tongTien or only the first. The
 * continue button saves the customer through SaveCustomerTask and replaces this fragment with
 * PaymentMethodFragment, passing the response, the total and the company in a Bundle.
 */
package app.payment.webview;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomButton;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;

import app.common.log.LogCategory;
import app.pay.storage.SaveCustomerTask;
import app.res2.R;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;
import app.util2.AppConstants;

public class WaterDetailFragment extends Fragment {

    public static String TAG = WaterDetailFragment.class.getName();

    public BillDetail billDetail;
    public CustomTextView accountIdTv;
    public CustomTextView waterCompanyNameTv;
    public CustomTextView customerNameTv;
    public CustomTextView waterBillDateTv;
    public CustomTextView tvSumAmount;
    public WaterCompany mWaterCompany;

    public DecimalFormat decimalFormat;
    public InquirePartnerElectricResponse response;
    /**
     * Guards runInsertTask so the save runs at most once per fragment instance; nothing in this
     * class sets it back to null.
     */
    public SaveCustomerTask mSaveCustomerTask = null;
    public CustomTextView customerTitle;

    public LinearLayout detail_recycler;
    /**
     * Holds the customerId argument; it stays empty without arguments but becomes null if the
     * bundle lacks that key, which is why the header code checks it for null.
     */
    public String accountCode = "";
    /**
     * The bill total, shown with thousands grouping and the "đ" suffix and passed on as sumAmount;
     * it is zeroed in onCreateView so recreating the view does not add the periods twice.
     */
    public int tongTien = 0;

    public WaterDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a SaveCustomerTask that uses the company code as the province id (empty when there is
     * no company). It runs the task and waits on get() until it finishes. Any exception from
     * running or waiting is logged under the UI category and not rethrown. Once the task field is
     * set, later calls do nothing.
     */
    public static void runInsertTask(WaterDetailFragment waterDetailFragment, String serviceType, String customerID, String customerName) {

        if (waterDetailFragment.mSaveCustomerTask == null) {
            String privinceId = "";
            if (waterDetailFragment.mWaterCompany != null) {
                privinceId = waterDetailFragment.mWaterCompany.getCompanyCode();
            }
            waterDetailFragment.mSaveCustomerTask =
                    new SaveCustomerTask(serviceType, customerID, customerName,
                            waterDetailFragment.getActivity(), privinceId);
            try {
                waterDetailFragment.mSaveCustomerTask.execute(new String[0]).get();
            } catch (Exception e) {
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("insertSqlLite== "), TAG, LogCategory.UI);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.relief_debt_water_detail_fragment, container, false);
        // The pattern groups digits in thousands and prints no decimals, so 125000 becomes 125,000
        // where the locale groups with commas.
        decimalFormat = new DecimalFormat("###,###");

        ImageView iv_back = v.findViewById(R.id.ivBack);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        String customerID = "";
        // Without arguments, every argument-driven step below is skipped and the views keep their
        // layout defaults.
        if (getArguments() != null) {
            customerID = getArguments().getString("customerId");
            accountCode = customerID;
        }

        detail_recycler = v.findViewById(R.id.llDetail);
        customerTitle = v.findViewById(R.id.customerTitle);
        accountIdTv = v.findViewById(R.id.tvAccountId);
        waterCompanyNameTv = v.findViewById(R.id.waterCompanyName);
        customerNameTv = v.findViewById(R.id.customerName);

        waterBillDateTv = v.findViewById(R.id.waterBillDate);

        tvSumAmount = v.findViewById(R.id.tvSumAmount);
        // Zeroed before either summing branch below, which may add to it or leave it unchanged.
        tongTien = 0;

        if (getArguments() != null) {
            // The response argument must be an InquirePartnerElectricResponse; a Serializable of
            // any other class fails the cast here.
            response = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
            mWaterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

            if (mWaterCompany != null) {
                customerTitle.setText(mWaterCompany.getCompanySearchQuery());
                waterCompanyNameTv.setText(mWaterCompany.getCompanyName());
            }

            if (response != null) {
                accountIdTv.setText(accountCode == null ? "" : accountCode);
                customerNameTv.setText(response.getNameCustomer());

                // index counts every bill detail, including ones skipped for an empty amount, so
                // the only row kept checked is list position 0, not the first row shown.
                int index = -1;
                if (response.getBillDetails() != null && response.getBillDetails().size() > 0) {
                    for (BillDetail billDetail : response.getBillDetails()) {
                        index++;
                        // Periods with an empty amount get no row. A non-numeric amount throws in
                        // Integer.valueOf, and the catch drops only that period's row.
                        if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                            try {
                                int periodAmount = Integer.valueOf(billDetail.getPeriodAmount());
                                // Converts 6dp of padding and a 36dp row height to pixels for the
                                // current screen density; for example, 6dp at density 2.0 gives 12
                                // pixels.
                                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                                int sizeLayoutHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
                                LinearLayout ev = new LinearLayout(getContext());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sizeLayoutHeight);
                                ev.setLayoutParams(layoutParams);
                                ev.setOrientation(LinearLayout.HORIZONTAL);

                                CheckBox checkBox = new CheckBox(getContext());
                                checkBox.setButtonDrawable(R.drawable.custom_checkbox);
                                checkBox.setBackgroundResource(R.color.transparent);
                                checkBox.setPadding(size, 0, 0, 0);
                                checkBox.setChecked(true);
                                checkBox.setScaleX(0.7f);
                                checkBox.setScaleY(0.7f);
                                // After a match, mWaterCompany is no longer null and later rows
                                // skip the scan; if no code matches, the scan repeats for every
                                // row and the field stays null.
                                if (mWaterCompany == null) {
                                    for (WaterCompany company : AppConstants.waterCompanies) {
                                        if (company.getCompanyCode().equalsIgnoreCase(response.getServiceProviderCode())) {
                                            mWaterCompany = company;
                                            break;
                                        }
                                    }
                                }
                                // With company type "2" every row keeps its checkbox checked;
                                // otherwise only the detail at index 0 stays checked. This mirrors
                                // how tongTien is computed further down, and disabling the box
                                // keeps the user from changing it.
                                if (mWaterCompany != null
                                        && mWaterCompany.getCompanyType() != null
                                        && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {

                                } else {
                                    if (index != 0) {
                                        checkBox.setChecked(false);
                                    }
                                }
                                checkBox.setEnabled(false);

                                TextView textPeriod = new CustomTextView(getContext());
                                String monthLabel = "Tháng " + billDetail.getPeriodMonth();
                                SpannableString spannableString = new SpannableString(monthLabel);
                                spannableString.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Inside the row, the inner layout takes 0.7 of the width and the
                                // amount text 0.3; this label's own 0.3 weight only divides the
                                // inner layout's leftover width after the checkbox.
                                textPeriod.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f));
                                textPeriod.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                textPeriod.setText(spannableString);
                                textPeriod.setPadding(size, 0, 0, 0);

                                LinearLayout linearLayout = new LinearLayout(getContext());
                                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f));
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                                linearLayout.addView(checkBox);
                                linearLayout.addView(textPeriod);
                                linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                                ev.addView(linearLayout);

                                TextView periodChange = new CustomTextView(getContext());
                                periodChange.setText(decimalFormat.format(periodAmount) + "đ");
                                periodChange.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
                                periodChange.setPadding(size, 0, 0, 0);
                                periodChange.setLayoutParams(layoutParams1);
                                // The text appearance is applied after setTextColor, so a text
                                // colour defined in that style replaces the one set just above.
                                periodChange.setTextAppearance(getContext(), R.style.TextAppearance_WaterAmount);
                                periodChange.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                                ev.addView(periodChange);

                                ev.setGravity(Gravity.CENTER_VERTICAL);
                                detail_recycler.addView(ev);
                            } catch (Exception ex) {
                            }
                        }
                    }

                    // The field takes the first bill detail whether or not it produced a row; the
                    // list is known to be non-empty here because of the size check above.
                    billDetail = response.getBillDetails().get(0);

                    if (billDetail != null) {
                        // The header date shows only the first period's month, prefixed with the
                        // same label word used for each row.
                        waterBillDateTv.setText(AppHelper.newBuilderFromString("Tháng ").append(billDetail.getPeriodMonth()).toString());
                        // Repeats the lookup for the case where the loop never reached it, because
                        // every period had an empty amount.
                        if (mWaterCompany == null) {
                            for (WaterCompany company : AppConstants.waterCompanies) {
                                if (company.getCompanyCode().equalsIgnoreCase(response.getServiceProviderCode())) {
                                    mWaterCompany = company;
                                    break;
                                }
                            }
                        }
                        // For type "2" the total is the sum of all periods, and amounts that fail
                        // to parse, including empty or null ones, add nothing; for example
                        // "100000", "50000" and "" give 150000.
                        if (mWaterCompany != null
                                && mWaterCompany.getCompanyType() != null
                                && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            for (BillDetail billDetail : response.getBillDetails()) {
                                try {
                                    tongTien += Integer.parseInt(billDetail.getPeriodAmount());
                                } catch (NumberFormatException ex) {
                                }
                            }
                        } else {
                            // Other types pay only the first period; if its amount does not parse,
                            // tongTien stays 0.
                            try {
                                tongTien = Integer.parseInt(billDetail.getPeriodAmount());
                            } catch (NumberFormatException ex) {
                            }
                        }
                        tvSumAmount.setText(decimalFormat.format(tongTien) + "đ");
                    }
                }
            }

        }

        final CustomButton continueBtn = v.findViewById(R.id.continue_button);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Saves the customer under service type "VNPT", using the response's payment
                    // code as the id and an empty name, before any navigation happens.
                    runInsertTask(WaterDetailFragment.this, "VNPT", response.getPaymentCode(), "");
                    Bundle bundle = new Bundle();
                    Fragment fragment = new PaymentMethodFragment();

                    if (response != null) {
                        // The response is sent twice: once repackaged as an InquirePartnerResponse
                        // built from nine of its fields, and once as it is under its own key.
                        bundle.putSerializable("inquirePartnerResponse", new InquirePartnerResponse(response.getResponseCode(),
                                response.getDescription(),
                                response.getSecureCodeCode(),
                                response.getTransResponseId(),
                                response.getTransRequestId(),
                                response.getOptions(),
                                response.getServiceId(),
                                response.getPaymentCode(),
                                response.getBillAmount()));
                        bundle.putSerializable("inquirePartnerWaterResponse", response);
                        bundle.putString("serviceType", response.getServiceId());
                        bundle.putString("customerId", accountCode);
                    }
                    // Always present, even when no response was loaded, in which case it is 0.
                    bundle.putInt("sumAmount", tongTien);
                    if (mWaterCompany != null) {
                        bundle.putString("provinceId", mWaterCompany.getCompanyCode());
                        bundle.putSerializable("waterCompany", mWaterCompany);
                    }
                    bundle.putString("paymentType", "WATER");

                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Putting the transaction on the back stack lets Back return to this detail
                    // screen after the replace.
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.replace(R.id.fragment, fragment, null);
                    fragmentTransaction.commit();
                } catch (Exception ex) {
                }
            }
        });

        return v;
    }
}

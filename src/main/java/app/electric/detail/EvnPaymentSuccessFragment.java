/*
 * Builds the receipt screen shown after an electricity bill payment and wires the buttons that
 * leave it. onCreateView reads the payment result, the bill inquiry response, the customer id and
 * a fallback total from the arguments. It fills the transaction, fee and promotion fields, then
 * adds one text row per billing period to llDetail. Back, continue and back-home clear the task
 * and open ActivityHome, and pay-again reopens EVNActivity. The autopay option stacks
 * AutoPayRegisterFragment over this screen. The session's login state chooses between the single
 * continue button and the autopay block.
 */
package app.electric.detail;


import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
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

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.autopay.ui.AutoPayRegisterFragment;
import app.session.SessionManager2;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

public class EvnPaymentSuccessFragment extends Fragment {
    public TextView tvPromontion;
    /**
     * Empty by default. onCreateView replaces it with the argument, or with the bill's payment
     * code when that argument is empty or missing.
     */
    public String customerId = "";
    /**
     * Replaced by the "topupSuccess" argument whenever arguments exist, so it becomes null if that
     * key is absent; every later use checks for null or sits in a try.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public TextView tvAccountId;
    public LinearLayout autopayLayout;
    public LinearLayout detailLayout;
    public InquirePartnerElectricResponse billResponse;
    /**
     * Total from the "sumAmount" argument (0 when missing). It is shown only when reading the
     * totals from topupSuccess throws.
     */
    public int sumAmount = 0;
    /**
     * Groups thousands and prints no decimals, using the default locale's separator, e.g. 1500000
     * becomes "1,500,000". Fractions round half-even, so 1234.5 prints "1,234".
     */
    public DecimalFormat formatter = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.electric_fragment_payment_success, container, false);

        ImageView imageView = view.findViewById(ViewIds.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentBackHome = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK empties the current task, so Back from home cannot
                // return to the payment screens.
                intentBackHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentBackHome);
            }
        });

        // Without arguments the defaults stay: empty customerId, a fresh TopupSuccess, a null
        // billResponse and a zero total.
        if (getArguments() != null) {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            customerId = getArguments().getString("customerId");
            billResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            // The customer id falls back to the bill's payment code only when the argument is null
            // or empty and a bill exists.
            if (TextUtils.isEmpty(customerId) && billResponse != null) {
                customerId = billResponse.getPaymentCode();
            }
            sumAmount = getArguments().getInt("sumAmount");
        }

        TextView tvNguonTien = view.findViewById(ViewIds.tvNguonTien);
        TextView tvTransactionId = view.findViewById(ViewIds.tvTransactoinId);
        TextView tvTime = view.findViewById(ViewIds.tvTime);
        tvPromontion = view.findViewById(ViewIds.tvPromontion);
        TextView tvFee = view.findViewById(ViewIds.tvFee);
        TextView tvMoney = view.findViewById(ViewIds.tvMoney);
        TextView tvDeal = view.findViewById(ViewIds.tvDeal);

        // The time shown is the device clock when the view is built, so recreating the view shows
        // a new time.
        tvTime.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));

        if (topupSuccess != null) {
            tvNguonTien.setText(topupSuccess.getNguonTien());
            tvTransactionId.setText(topupSuccess.getTransactionId());

            tvDeal.setText(AppHelper.appendFormattedNumberToString(formatter, topupSuccess.getPromotion(), new StringBuilder(), "đ"));

            // Null is tested first, so the equals calls never run on null. Null, empty, "0" or the
            // literal free label all show the free label in green; any other fee is shown as
            // given.
            if (topupSuccess.getFee() == null || topupSuccess.getFee().equals("") || topupSuccess.getFee().equals("0") || topupSuccess.getFee().equals("Miễn phí")) {
                tvFee.setText("Miễn phí");
                tvFee.setTextColor(getResources().getColor(ColorResources.green));
            } else {
                tvFee.setText(topupSuccess.getFee());
                tvFee.setTextColor(getResources().getColor(ColorResources.colorTextPrimary));
            }

            // Any exception here is swallowed, leaving the promotion field with its layout text.
            try {
                int p = topupSuccess.getVoucherValue();
                tvPromontion.setText(formatter.format(p) + "đ");
            } catch (Exception e) {
            }
        }

        TextView customerTitle = view.findViewById(ViewIds.customerTitle);
        tvAccountId = view.findViewById(ViewIds.tvAccountId);
        TextView tvSupplier = view.findViewById(ViewIds.tvSupplier);
        TextView customerName = view.findViewById(ViewIds.customerName);
        TextView tvSumAmount = view.findViewById(ViewIds.tvSumAmount);

        // The supplier label is fixed, whatever the bill says.
        tvSupplier.setText("EVN");

        detailLayout = view.findViewById(ViewIds.llDetail);

        // Name, account, period rows and totals are filled only when a bill response came in the
        // arguments; otherwise they keep their layout text.
        if (billResponse != null) {
            customerName.setText(billResponse.getNameCustomer());
            tvAccountId.setText(billResponse.getPaymentCode());

            List<BillDetail> billDetails = billResponse.getBillDetails();
            if (billDetails != null && billDetails.size() > 0) {
                for (BillDetail billDetail : billDetails) {
                    // Converts 6dp to pixels for the amount's end padding, e.g. 12px at density
                    // 2.0. The value is the same on every pass of the loop.
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                    // Periods with a null or empty amount get no row.
                    if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                        try {
                            // The amount is parsed as a double, so decimal and large amounts are
                            // kept. A non-numeric amount drops that row silently.
                            double p = Double.valueOf(billDetail.getPeriodAmount());

                            LinearLayout ll = new LinearLayout(getContext());
                            // The row height of 100 is raw pixels, not dp, so it looks taller or
                            // shorter depending on screen density.
                            LinearLayout.LayoutParams layoutParamsRL = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    100,
                                    1.0f
                            );
                            ll.setLayoutParams(layoutParamsRL);
                            ll.setOrientation(LinearLayout.HORIZONTAL);

                            CustomTextView period = new CustomTextView(getContext());

                            String periodMonth = billDetail.getPeriodMonth();
                            // "Others" in any letter case becomes the service-fee label. Any other
                            // month is shown as "Tháng " plus the raw value, or alone when the
                            // month is null.
                            String txtPeriod = "Others".equalsIgnoreCase(periodMonth)? "Phí dịch vụ điện" : "Tháng " + (periodMonth != null ? periodMonth : "");
                            period.setText(txtPeriod);
                            period.setTextColor(ContextCompat.getColor(getContext(), ColorResources.colorTextPrimary));

                            // Width 0 with weight 0.5 on both the label and the amount splits the
                            // row into equal halves.
                            LinearLayout.LayoutParams periodParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    0.5f
                            );

                            period.setPadding(0, 0, 0, 0);
                            period.setLayoutParams(periodParams);
                            period.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            ll.addView(period);

                            // Inside this block this local view shadows the int field of the same
                            // name, so the field is not read here.
                            CustomTextView sumAmount = new CustomTextView(getContext());
                            sumAmount.setText(formatter.format(p) + "đ");
                            sumAmount.setTextColor(ContextCompat.getColor(getContext(), ColorResources.colorBlue));
                            LinearLayout.LayoutParams sumAmountParams = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    0.5f
                            );
                            sumAmount.setPadding(0, 0, padding, 0);
                            sumAmount.setLayoutParams(sumAmountParams);
                            sumAmount.setGravity(Gravity.END);
                            sumAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            ll.addView(sumAmount);

                            // Rows follow the order of getBillDetails. The layout is freshly
                            // inflated on each onCreateView, so rows do not pile up.
                            detailLayout.addView(ll);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Totals come from the payment result first. If topupSuccess is null or either read
            // throws, both fields show the sumAmount argument instead. Both lines sit inside the
            // bill check, so without a bill they stay untouched.
            try {
                tvSumAmount.setText(formatter.format(topupSuccess.getSumAmount()) + "đ");
                tvMoney.setText(formatter.format(topupSuccess.getMenhgia()) + "đ");
            } catch (Exception e) {

                tvSumAmount.setText(AppHelper.appendFormattedNumberToString(formatter, sumAmount, new StringBuilder(), "đ"));
                tvMoney.setText(AppHelper.appendFormattedNumberToString(formatter, sumAmount, new StringBuilder(), "đ"));
            }
        }

        // The continue button is visible only to logged-out users (see the session check below).
        Button button = view.findViewById(ViewIds.continue_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // If any view or call in this block fails, the remaining wiring and the login-based
        // visibility are skipped silently, and the view is still returned.
        try {
            autopayLayout = view.findViewById(ViewIds.lnFlowAutopay);
            LinearLayout lnBackHome = view.findViewById(ViewIds.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Unlike the other home buttons, this one also finishes the current activity.
                    getActivity().finish();
                }
            });
            LinearLayout lnAutoPay = view.findViewById(ViewIds.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // autopay + thongtincuocresponse
                    Fragment fragment = new AutoPayRegisterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("response", billResponse);
                    // TextUtils.isEmpty already covers null, so the id is added only when it has
                    // text. The bill response is added even when null.
                    if (customerId != null && !TextUtils.isEmpty(customerId)) {
                        bundle.putString("customerId", customerId);
                    }
                    fragment.setArguments(bundle);

                    // The autopay screen is added on top of the container, not swapped in, and
                    // goes on the back stack, so Back returns to this receipt.
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack((String) null);
                    ft.add(ViewIds.fragment, fragment, null);
                    ft.commit();
                }
            });

            LinearLayout lnPayAgain = view.findViewById(ViewIds.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), EVNActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // FROM_SUCCESS tells EVNActivity the launch came from this screen. The task is
                    // cleared and this activity finished, so the flow starts fresh.
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            // Logged-in users get the autopay / back-home / pay-again block; everyone else gets
            // only the continue button.
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                button.setVisibility(View.GONE);
                autopayLayout.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.VISIBLE);
                autopayLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        return view;
    }
}

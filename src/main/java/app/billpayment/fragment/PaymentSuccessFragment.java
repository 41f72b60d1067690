/*
 * Receipt screen shown after a payment: it reads the payment result and any earlier inquiry
 * responses from the fragment arguments, fills a set of labelled text views, and wires the
 * navigation links. Most receipt rows come straight from the TopupSuccess object. Supplier,
 * customer name and price line come either from the fixed service-type "32" branch or from a
 * province lookup plus the bill inquiry. Login state decides the footer: logged-in users get home,
 * pay-again and auto-pay links, while guests get a single continue button. A prize-draw dialog is
 * also prepared, and its button action depends on login state too.
 */
package app.billpayment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.autopay.ui.AutoPayRegisterFragment;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.dialog.MessageDialog;
import app.callback.ActionCallback;

public class PaymentSuccessFragment extends Fragment {
    /**
     * Whole-number grouping format shared by every amount on the screen. Fractions round
     * half-even, so 1234.5 becomes "1,234" in a locale that groups with commas.
     */
    public DecimalFormat          amountFormat          = new DecimalFormat("###,###");
    public TextView               feeView;
    public TextView               promotionView;
    public TextView               customerIdView;
    public Button                 continueButton;
    public MessageDialog          luckyDrawDialog;
    /**
     * Either inquiry field may stay null. The customer id row and the auto-pay hand-off fall back
     * from one to the other.
     */
    public InquireResponse        inquireResponse         = null;
    public InquirePartnerResponse inquirePartnerResponse  = null;
    public String                 serviceType             = "";
    public String                 provinceId              = "";
    /**
     * Starts as an empty result and is replaced by the "topupSuccess" argument.
     */
    public TopupSuccess           topupSuccess            = new TopupSuccess();
    /**
     * Gift-card sum that is added to the paid sum on the price line for non-"32" services. It
     * stays 0 when the argument is absent.
     */
    public int                    giftCardAmount          = 0;
    public LinearLayout           autoPayLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater, then applies the bundled OpenSans font to the
        // inflated layout.
        LayoutInflater i = LayoutInflater.from(getActivity());
        View view = i.inflate(AppResources.LayoutRes.bill_payment_fragment_payment_success, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");
        // If the arguments bundle is missing or a value has the wrong type, the exception is
        // logged. Because the assignments run in order, fields set before the failure keep their
        // new values and the rest keep their defaults.
        try {
            provinceId = getArguments().getString("provinceId");
            serviceType = getArguments().getString("serviceType");
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        try {
            getArguments().getInt("sumAmount");
            // A missing key yields 0. Errors here, including absent arguments, are ignored without
            // logging.
            giftCardAmount = getArguments().getInt("sumAmountGiftCard", 0);
            getArguments().getString("bankCode");
        } catch (Exception ex) {
        }
        String tvPriceInfo = "";
        String tvPriceInfoAmount = "";
        String serviceName = "";
        String customerName = "";
        // The whole branch shares one catch, so a failure leaves the remaining strings empty. For
        // example, a null serviceType throws on the first comparison and all four strings stay "".
        try {
            // Service type "32" uses a fixed supplier name and label, shows only the paid sum, and
            // sets no customer name.
            if (serviceType.equalsIgnoreCase("32")) {
                serviceName = "Mobifone";
                tvPriceInfo = "Điện thoại di động";
                try {
                    tvPriceInfoAmount = amountFormat.format(topupSuccess.getSumAmount()) + "đ";
                } catch (Exception ex) {
                }
            } else {
                // Linear search of the province list. The first id that matches case-insensitively
                // sets the supplier name and ends the loop; if nothing matches, the supplier stays
                // empty.
                for (int j = 0; j < AppConstants.provinces.size(); j++) {
                    if (AppConstants.provinces.get(j).getProvinceId().equalsIgnoreCase(provinceId)) {
                        try {
                            serviceName = "VNPT " + AppConstants.provinces.get(j).getProvinceName();
                        } catch (Exception ex) {
                        }
                        break;
                    }
                }
                customerName = inquireResponse.getCustomerName();
                // Unlike the total row, this price line adds the gift-card sum to the paid sum
                // before formatting and appending the currency sign.
                tvPriceInfoAmount = amountFormat.format(topupSuccess.getSumAmount() + giftCardAmount) + "đ";
                // The service label is looked up using the inquiry's description text as the key.
                tvPriceInfo = AppConstants.paymentServiceNames.get(inquireResponse.getDescription());
            }
        } catch (Exception ex) {
        }
        final String finalServiceName = serviceName;
        final String finalCustomerName = customerName;
        final String finalPriceInfo = tvPriceInfo;
        final String finalPriceInfoAmount = tvPriceInfoAmount;

        ImageView leftIcon = (ImageView) view.findViewById(AppResources.ViewIds.ivBack);

        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow defers to the activity's normal back handling.
                getActivity().onBackPressed();
            }
        });


        TextView tvSumAmount = (TextView) view.findViewById(AppResources.ViewIds.tvSumAmount);
        StringBuilder sb = new StringBuilder();
        // The total row uses getSumAmount alone, formatted through the helper with a fresh builder
        // and an uppercase suffix.
        tvSumAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat, topupSuccess.getSumAmount(), sb, "Đ"));

        TextView tvNgonTien = (TextView) view.findViewById(AppResources.ViewIds.tvNguonTien);
        tvNgonTien.setText(topupSuccess.getNguonTien());

        feeView = (TextView) view.findViewById(AppResources.ViewIds.tvFee);

        feeView.setText(topupSuccess.getFee());

        // The raw fee text is shown first. Only an exact "0" (case-insensitive) is replaced by the
        // fixed label in green. Any failure, such as no attached activity to resolve the color,
        // keeps the raw text.
        try {
            if (topupSuccess.getFee() != null && !topupSuccess.getFee().equalsIgnoreCase("") && topupSuccess.getFee().equalsIgnoreCase("0")) {
                feeView.setText("Miễn phí");
                feeView.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
            }
        } catch (Exception ex) {
        }
        promotionView = (TextView) view.findViewById(AppResources.ViewIds.tvPromontion);

        TextView tvTransactionId = (TextView) view.findViewById(AppResources.ViewIds.tvTransactoinId);
        tvTransactionId.setText(topupSuccess.getTransactionId());

        TextView tvTime = (TextView) view.findViewById(AppResources.ViewIds.tvTime);
        tvTime.setText(topupSuccess.getTime());

        TextView tvSupplier = (TextView) view.findViewById(AppResources.ViewIds.tvSupplier);
        tvSupplier.setText(finalServiceName);

        TextView tvServiceName = (TextView) view.findViewById(AppResources.ViewIds.tvServiceName);
        tvServiceName.setText("Thanh toán cước viễn thông");

        customerIdView = (TextView) view.findViewById(AppResources.ViewIds.tvCustomerId);
        // Customer id prefers the payment's phone number. When that is null or empty, it falls
        // back to the bill inquiry's customer id, then to the partner inquiry's payment code, and
        // stays as is if both responses are null.
        String customerId = topupSuccess.getPhoneNumber();
        if (TextUtils.isEmpty(customerId)) {
            if (inquireResponse != null) {
                customerId = inquireResponse.getCustomerId();
            } else if (inquirePartnerResponse != null) {
                customerId = inquirePartnerResponse.getPaymentCode();
            }
        }

        customerIdView.setText(customerId);

        TextView tvCustomerName = (TextView) view.findViewById(AppResources.ViewIds.tvCustomerName);
        tvCustomerName.setText(finalCustomerName);

        TextView tvPriceInfoView = (TextView) view.findViewById(AppResources.ViewIds.tvPriceInfo);
        tvPriceInfoView.setText(finalPriceInfo);

        TextView tvPriceInfoAmountView = (TextView) view.findViewById(AppResources.ViewIds.tvPriceInfoAmount);
        tvPriceInfoAmountView.setText(finalPriceInfoAmount);

        // These three rows share one catch, so an exception on any row skips the rows after it.
        // For example, a discount of 15000 shows as "15,000đ" with comma grouping.
        try {
            TextView tvMoney = (TextView)view.findViewById(AppResources.ViewIds.tvMoney);
            tvMoney.setText(amountFormat.format(topupSuccess.getMenhgia())+"đ");

            TextView tvDeal = (TextView)view.findViewById(AppResources.ViewIds.tvDeal);
            tvDeal.setText(amountFormat.format(topupSuccess.getPromotion())+"đ");

            int discount = topupSuccess.getVoucherValue();
            promotionView.setText(amountFormat.format(discount)+"đ");
        }catch (Exception ex){

        }

        continueButton = (Button) view.findViewById(AppResources.ViewIds.continue_button);
        continueButton.setClickable(false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ActivityHome.class);
                // Continue opens a fresh home screen: the two flags clear the existing task so
                // home becomes its root, and this activity is then finished.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                getActivity().finish();

            }
        });

        // Title and icon of the prize-draw dialog are fixed, while its message, button text and
        // button action depend on login state.
        luckyDrawDialog = new MessageDialog(getActivity());
        luckyDrawDialog.setTitle(getString(AppResources.StringIds.lucky_draw_poup_title));
        luckyDrawDialog.setIcon(getResources().getDrawable(AppResources.DrawableResources.promotion2));

        // Logged-in users get a details button whose action opens the promotions screen.
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            luckyDrawDialog.setMessage(getString(AppResources.StringIds.lucky_draw_poup_body_logged_in));
            luckyDrawDialog.setButtonText(getString(AppResources.StringIds.view_detail));
            luckyDrawDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            }));
        } else {
            luckyDrawDialog.setMessage(getString(AppResources.StringIds.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
            // Guests get an OK button wrapped around a no-op action.
            ActionCallback action = new EmptyDialogAction();
            luckyDrawDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(luckyDrawDialog, action));
        }

        // One catch covers all footer wiring. If any lookup or listener fails, the remaining
        // wiring and the visibility switch below are skipped, leaving the layout's defaults.
        try{
            autoPayLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.lnFlowAutopay);

            LinearLayout lnHome = (LinearLayout) view.findViewById(AppResources.ViewIds.lnBackHome);

            lnHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), ActivityHome.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    getActivity().finish();

                }
            });

            LinearLayout lnAutoPay = (LinearLayout) view.findViewById(AppResources.ViewIds.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment nextFragment = new AutoPayRegisterFragment();
                    android.os.Bundle bundle = new android.os.Bundle();

                    // Auto-pay needs an InquireResponse. Without one, it maps the partner
                    // response's code, description, payment code and bill amount into a new one
                    // with the other fields blank, or builds an empty one if there is no partner
                    // response. The result is stored in the field, so later taps reuse it.
                    if (inquireResponse == null) {
                        inquireResponse = new InquireResponse();

                        if (inquirePartnerResponse != null) {
                            inquireResponse = new InquireResponse(inquirePartnerResponse.getResponseCode(), inquirePartnerResponse.getDescription(), "", "", "", "", "", "", inquirePartnerResponse.getPaymentCode(), "", "", inquirePartnerResponse.getBillAmount(),null);
                        }
                    }

                    // The auto-pay fragment reads these keys by name, so renaming one needs a
                    // matching change on the reading side. The customer id passed here is the
                    // phone number only, not the fallback value shown on screen.
                    bundle.putSerializable("inquireResponse", inquireResponse);
                    bundle.putSerializable("provinId", provinceId);
                    bundle.putSerializable("serviceId", serviceType);
                    bundle.putSerializable("customerId", topupSuccess.getPhoneNumber());
                    nextFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The auto-pay form is added on top of this fragment in the shared container
                    // and pushed onto the back stack, so pressing back returns to this receipt.
                    transaction.addToBackStack(null);
                    transaction.add(AppResources.ViewIds.fragment, nextFragment, null);
                    transaction.commit();

                }
            });

            LinearLayout lnPayAgain = (LinearLayout) view.findViewById(AppResources.ViewIds.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BillPaymentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Pay again restarts the bill payment flow in a cleared task, with
                    // FROM_SUCCESS marking that it was launched from this screen.
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            // Logged-in users see the footer links instead of the continue button; guests see the
            // reverse.
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                continueButton.setVisibility(View.GONE);
                autoPayLayout.setVisibility(View.VISIBLE);
            } else {
                continueButton.setVisibility(View.VISIBLE);
                autoPayLayout.setVisibility(View.GONE);
            }

        }
        catch (Exception ex){}

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }
}

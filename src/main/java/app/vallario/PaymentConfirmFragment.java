/*
 * Shows a confirmation screen for a chosen package and hands the purchase on to a payment
 * activity. The phone number, package name, period and price all come from fragment arguments.
 * newInstance packs the package detail, phone, amount and inquire response into those arguments.
 * onCreateView unpacks them into public fields once, when the view is first inflated, and
 * goToPayment reads those fields. goToPayment therefore has to run after onCreateView, which the
 * button wiring ensures. The wallet-channel setting decides whether payment opens straight on the
 * detail screen or on a method-selection screen first.
 */
package app.vallario;


import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.WalletUtils;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnphst.GetJalriLorHstConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

public class PaymentConfirmFragment extends Fragment {
    /**
     * Inflated once and then reused, so later onCreateView calls return the same view without
     * rereading arguments or binding listeners again.
     */
    public View rootView;
    /**
     * These four fields are filled from the arguments inside onCreateView and read by goToPayment;
     * until the view is built they hold null or zero.
     */
    public GetJalriLorHstConfigDataDetail packageDetail;
    public InquireCommonResponse inquireResponse;
    public String phone;
    public int money;

    public PaymentConfirmFragment() {
        new DecimalFormat("###,###");
    }

    /**
     * Puts the inputs in the argument bundle rather than in fields, so the framework can restore
     * them when it recreates the fragment. The keys data, phone, money and response must match the
     * reads in onCreateView.
     */
    public static PaymentConfirmFragment newInstance(GetJalriLorHstConfigDataDetail data, String phone, int money, InquireCommonResponse response) {
        PaymentConfirmFragment fragment = new PaymentConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("phone", phone);
        bundle.putInt("money", money);
        bundle.putSerializable("response", response);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This guard limits inflation and wiring to the first call for this fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_buy_vnp_hst_step_three, container, false);

            UIV3NavigationBar navigationBar = rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Gói cước DigiLife");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands off to the host activity's back handling, which pops this fragment
                    // when it sits on the back stack.
                    getActivity().onBackPressed();
                }
            });

            // Arguments are read here rather than in onCreate, so the fields exist only once the
            // view is built. A fragment made without newInstance has null arguments, and these
            // reads throw.
            packageDetail = (GetJalriLorHstConfigDataDetail) getArguments().getSerializable("data");
            inquireResponse = (InquireCommonResponse) getArguments().getSerializable("response");
            phone = getArguments().getString("phone");
            money = getArguments().getInt("money");


            UIV3TransactionInfoText tvID = rootView.findViewById(ViewIds.tvID);
            String tilte = "";
            String content = phone;

            tvID.setDataText(tilte, content);

            UIV3TransactionInfoText tvPackName = rootView.findViewById(ViewIds.tvPackName);
            String title2 = "";
            String content2 = packageDetail.getPeriod_name();
            tvPackName.setDataText(title2, content2);

            UIV3TransactionInfoText tvTime = rootView.findViewById(ViewIds.tvTime);
            String title3 = "";
            String content3 = packageDetail.getPeriod();
            tvTime.setDataText(title3, content3);

            UIV3TransactionInfoText tvMoney = rootView.findViewById(ViewIds.tvMoney); // Get money
            String title4 = "";
            tvMoney.setDataTextLeft(title4);

            String data = "";
            // The price text is cut at its first slash, so "120/2" shows as "120", and a price
            // with no slash is shown whole. Any exception here, such as from a null price, is
            // caught and leaves data as initialised.
            try {
                data = packageDetail.getPrice().contains("/") ?
                        packageDetail.getPrice().split("/")[0] : packageDetail.getPrice();
            } catch (Exception e) {}
            int mauxanh = ColorResources.sematic_success_500;
            UIV3TextView.FontWeight fontWeight = UIV3TextView.FontWeight.REGULAR;
            int size = 14;
            // The amount is drawn with the success colour resource at regular weight and size 14.
            tvMoney.setRightText(data, mauxanh, fontWeight, size);
            UIV3Button btNext = rootView.findViewById(ViewIds.button);
            btNext.updateState(true, true);
            // Navigation happens only on this click; goToPayment relies on the fields loaded
            // above.
            btNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToPayment();
                }
            });

            // Notes
            TextView tvConfirm = rootView.findViewById(ViewIds.tvConfirm);
            String notes = AppHelper.concatTwoStrings("",
                    "");
            SpannableString spannableString = new SpannableString(notes);
            UnderlessClickableSpan clickableSpan = new UnderlessClickableSpan();
            // The colour span and the clickable span cover the same fixed 35-character run from
            // the found index. Editing the note text means updating that length in both calls.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.primary_500)),
                    notes.indexOf(""), notes.indexOf("") + 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, notes.indexOf(""), notes.indexOf("") + 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvConfirm.setText(spannableString);
            // LinkMovementMethod routes touches on the text to ClickableSpan objects; without it
            // the span would never receive clicks.
            tvConfirm.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return rootView;
    }

    /**
     * Builds two '#'-joined strings that describe the purchase. It then starts the payment
     * activity chosen by the wallet-channel setting, passing the amount, the inquire response and
     * those strings as extras.
     */
    public void goToPayment() {
        // This literal only prefixes billInfo; the serviceType extra sent below comes from the
        // inquire response's service id instead.
        String serviceType = "225";
        String paymentType = "";
        int sumAmount = money;
        InquireCommonResponse inquireCommonResponse = inquireResponse;
        String billingInquireResponse;
        // billInfo joins the service type, the phone, and the package's period code, name and
        // period. A '#' follows the service type and separates the last three fields.
        String billInfo = AppHelper.newBuilderFromString(serviceType + "#").append(phone).append("").append(packageDetail.getPeriod_code()).append("#")
                .append(packageDetail.getPeriod_name()).append("#").append(packageDetail.getPeriod()).toString();
        // The billing string starts with the inquire id and the period code, each followed by '#'.
        // That builder is then handed to AppHelper.appendTwoStrings together with the phone and
        // the "#0" suffix.
        billingInquireResponse = AppHelper.appendTwoStrings(
                new StringBuilder().append(inquireResponse.getInquireId()).append("#").append(packageDetail.getPeriod_code()).append("#"), phone, "#0");
        String bankName = "";

        // With the wallet channel enabled, method selection is skipped. The detail screen also
        // gets isWallet, a paymentSelected of WALLET, channel id 1 and a bank name.
        if (WalletUtils.isWalletChannelEnabled(getContext())) {
            Bundle bundle = new Bundle();
            bundle.putString("serviceType", inquireCommonResponse.getServiceId());
            bundle.putString("paymentType", paymentType);
            bundle.putInt("sumAmount", sumAmount);
            bundle.putSerializable("inquireCommonResponse", inquireCommonResponse);
            bundle.putString("billingInquireResponse", billingInquireResponse);
            bundle.putString("historyDetail", billInfo);
            bundle.putString("bankName", bankName);
            bundle.putBoolean("isWallet", true);
            bundle.putString("paymentSelected", "WALLET");
            bundle.putInt("channelId", 1);

            // These extra keys form the hand-off to the next activity, so a rename must be matched
            // wherever they are read.
            Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Without the wallet channel the user picks a method first. This path sends the same
            // core extras but none of the wallet-selection keys.
            Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
            intent.putExtra("serviceType", inquireCommonResponse.getServiceId());
            intent.putExtra("paymentType", paymentType);
            intent.putExtra("sumAmount", sumAmount);
            intent.putExtra("inquireCommonResponse", inquireCommonResponse);
            intent.putExtra("billingInquireResponse", billingInquireResponse);
            intent.putExtra("historyDetail", billInfo);
            startActivity(intent);
        }
    }
}

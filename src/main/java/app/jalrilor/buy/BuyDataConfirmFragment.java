/*
 * Shows the confirmation screen for one chosen package and starts payment for it. newInstance
 * stores the package detail, the phone and the amount in the arguments under "data", "phone" and
 * "money". onCreateView reads them back into fields the first time it inflates the view, and fills
 * the summary rows from them. Pressing the button calls startPayment, which hands the same package
 * object, now carrying the phone, and the amount to ActivityPaymentDetail as a wallet payment.
 */
package app.jalrilor.buy;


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

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

import app.res2.AppResources;

public class BuyDataConfirmFragment extends Fragment {

    /**
     * Inflated once and then kept, so a later onCreateView, such as after returning from the back
     * stack, reuses this view and its filled data instead of rebuilding it.
     */
    public View rootView;
    /**
     * Groups thousands with the default locale's separator and shows no decimals; for example,
     * 50000 becomes "50,000" in an English locale.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public int amount;
    public GetJalriLorConfigDataDetail packageDetail;
    public String phone;

    /**
     * The keys written here must match the ones onCreateView reads back. putSerializable needs the
     * detail type to be serializable.
     */
    public static BuyDataConfirmFragment newInstance(GetJalriLorConfigDataDetail configDataDetail, String phone, int money) {
        BuyDataConfirmFragment fragment = new BuyDataConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",configDataDetail);
        bundle.putString("phone",phone);
        bundle.putInt("money",money);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Relies on onCreateView having already filled packageDetail, phone and amount; it is called
     * from the button that onCreateView creates, so they are set by then. The phone is written
     * onto the package object itself, so the payment screen receives it inside the serialized
     * "buyJalriLor" extra.
     */
    public void startPayment(){
        packageDetail.setPhone(phone);
        String serviceType = "220";
        String money = String.valueOf(amount);
        String bankName = "";
        String paymentType = "";
        int channelId = 1;
        String paymentSelected = "WALLET";
        Bundle bundle = new Bundle();
        bundle.putString("serviceType", serviceType);
        bundle.putString("paymentType", paymentType);
        // Converts to a String and back, so sumAmount ends up equal to amount.
        bundle.putInt("sumAmount", Integer.valueOf(money));
        bundle.putSerializable("buyJalriLor", packageDetail);
        bundle.putString("bankName", bankName);
        bundle.putBoolean("isWallet", true);
        bundle.putString("paymentSelected", paymentSelected);
        bundle.putInt("channelId", channelId);
        Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_buy_vnp_data_step_three,container,false);
            UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            navigationBar.setTittle("Gói Cước VinaPhone");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // The arguments are read only here, on first inflation; the fields then keep these
            // values for startPayment.
            packageDetail = (GetJalriLorConfigDataDetail) getArguments().getSerializable("data");
            phone = getArguments().getString("phone");
            amount = getArguments().getInt("money");

            UIV3TransactionInfoText idView = rootView.findViewById(AppResources.ViewIds.tvID);
            idView.setDataText("",phone);

            UIV3TransactionInfoText packNameView = rootView.findViewById(AppResources.ViewIds.tvPackName);
            packNameView.setDataText("",packageDetail.getName());

            UIV3TransactionInfoText periodView = rootView.findViewById(AppResources.ViewIds.tvTime);
            periodView.setDataText("",packageDetail.getPeriod());

            UIV3TransactionInfoText moneyView = rootView.findViewById(AppResources.ViewIds.tvMoney);
            moneyView.setDataTextLeft("");
            moneyView.setRightText(moneyFormat.format(amount) + "",
                    AppResources.ColorResources.sematic_success_500, UIV3TextView.FontWeight.REGULAR, 14);

            UIV3Button button = rootView.findViewById(AppResources.ViewIds.button);
            // Given the same state the step-one screen gives its button once the input is valid,
            // so payment can start at once.
            button.updateState(true,true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPayment();
                }
            });

            UIV3TextView checkConfirmText = rootView.findViewById(AppResources.ViewIds.tvConfirm);
            SpannableString s = new SpannableString("");
            // Colours the link part of the confirmation text and makes it clickable
            int spanColor = ContextCompat.getColor(getContext(), AppResources.ColorResources.primary_500);
            NoUnderlineClickableSpan clickableSpan = new NoUnderlineClickableSpan();
            s.setSpan(new ForegroundColorSpan(spanColor), 23, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(clickableSpan, 23, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            checkConfirmText.setText(s);
            // LinkMovementMethod is what delivers taps to ClickableSpan objects in a TextView;
            // without it the span's onClick would never run.
            checkConfirmText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return rootView;
    }
}

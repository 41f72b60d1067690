/*
 * Shows the receipt screen after a payment. onCreateView reads a TopupSuccess result and a
 * '#'-separated history string from the fragment arguments, fills the amount, fee, promotion, time
 * and transaction views, and wires the buttons that leave the screen. The home and pay-again exits
 * start a new activity with NEW_TASK | CLEAR_TASK and finish the host, while the auto-pay link
 * stacks AutoPayRegisterFragment on top of this one. A lucky-draw MessageDialog is prepared whose
 * button depends on the login state. Both ResponseListener callbacks cast the host to BaseActivity
 * to turn the progress dialog off, so the host must be one.
 */
package app.transaction.detail3;


import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.res2.R;
import app.autopay.ui.AutoPayRegisterFragment;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

public class PaymentSuccessFragment extends Fragment implements ResponseListener {

    /**
     * Replaced by the "topupSuccess" argument in onCreateView; this default instance remains only
     * if reading the arguments throws before the assignment.
     */
    public TopupSuccess successData = new TopupSuccess();
    public Button continueButton;
    public TextView promotionText, feeText;
    public LinearLayout autoPayLayout;
    /**
     * Groups thousands with no decimals, e.g. 1500000 becomes 1,500,000 in an English locale;
     * every amount on this screen goes through it with the "đ" argument.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    public SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());

    public app.ui.dialog4.MessageDialog luckyDrawDialog;
    /**
     * Holds the "historyDetail" argument; the empty default contains no "#", so the split block
     * below sets nothing.
     */
    public String historyDetail = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The OpenSans-Regular font is applied to the whole inflated tree before any text is set.
        final View parentView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.vnedu_fragment_payment_success, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(parentView, "OpenSans-Regular.ttf");

        // A failure here, such as missing arguments, is logged and the view is still built from
        // whatever was read before it.
        try {
            successData = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            int sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            String type = getArguments().getString("bankCode");
            historyDetail = getArguments().getString("historyDetail");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());

        }
        try {
            int sumAmount = getArguments().getInt("sumAmount");
        } catch (Exception e) {
        }

        ((ImageView) parentView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TASK with NEW_TASK empties the current task so home becomes its root and
                // back cannot return to this receipt; finish() then ends the host activity.
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        ((TextView) parentView.findViewById(R.id.tvSumAmount)).setText(AppHelper.appendFormattedNumberToString(moneyFormat, successData.getSumAmount(), new StringBuilder(), "đ"));


        ((TextView) parentView.findViewById(R.id.tvMoney)).setText(AppHelper.appendFormattedNumberToString(moneyFormat, successData.getMenhgia(), new StringBuilder(), "đ"));

        ((TextView) parentView.findViewById(R.id.tvNguonTien)).setText(successData.getNguonTien());
        feeText = (TextView) parentView.findViewById(R.id.tvFee);
        // The raw fee string is shown first; the block below may replace it.
        feeText.setText(successData.getFee());

        try {
            // Only a fee equal to "0" is replaced by a fixed label in green; any other value, e.g.
            // "5,000", stays as set above. An exception here, such as having no activity for the
            // color lookup, leaves the raw fee in place.
            if(successData.getFee()!=null && !successData.getFee().equalsIgnoreCase("") && successData.getFee().equalsIgnoreCase("0")){
                feeText.setText("Miễn phí");
                feeText.setTextColor(getActivity().getResources().getColor(R.color.green));
            }
        }
        catch (Exception e){

        }



        promotionText = (TextView) parentView.findViewById(R.id.tvPromontion);

        int voucherValue = successData.getVoucherValue();
        promotionText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, voucherValue, new StringBuilder(), "đ"));

        ((TextView) parentView.findViewById(R.id.tvDeal)).setText(AppHelper.appendFormattedNumberToString(moneyFormat, successData.getPromotion(), new StringBuilder(), "đ"));


        ((TextView) parentView.findViewById(R.id.tvTime)).setText(successData.getTime());
        ((TextView) parentView.findViewById(R.id.tvTransactoinId)).setText(successData.getTransactionId());

        // Split the "#"-separated history detail into school, student id, student name and bills
        String[] historyParts = null;
        try {
            // Without a "#" the array stays null and nothing is set; a null historyDetail throws
            // and is swallowed with the same result. Indices 1, 3, 4 and 7 must match the order
            // VneduDetailFragment.onClick writes its fields; a string with fewer parts throws at
            // the first missing index and the views from there on keep their layout text.
            if (historyDetail.contains("#")) {
                historyParts = historyDetail.split("#");
            }
            if (historyParts != null && historyParts.length > 0) {
                ((TextView) parentView.findViewById(R.id.tvSchoolName)).setText(historyParts[3]);
                ((TextView) parentView.findViewById(R.id.tvStudentId)).setText(historyParts[1]);
                ((TextView) parentView.findViewById(R.id.tvStudentName)).setText(historyParts[4]);
                ((TextView) parentView.findViewById(R.id.tvBillDetail)).setText(historyParts[7]);
            }
        } catch (Exception e) {
        }

        continueButton = (Button) parentView.findViewById(R.id.continue_button);
        // Like the back arrow, continue clears the task and restarts at ActivityHome.
        continueButton.setClickable(true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // Built through the BaseDialog type to set the title, then cast back to MessageDialog for
        // the icon, button text and okButton.
        app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> dialogBuilder = new app.ui.dialog4.MessageDialog(getActivity());
        dialogBuilder.setTitle(getString(R.string.lucky_draw_poup_title));
        luckyDrawDialog = (app.ui.dialog4.MessageDialog) dialogBuilder;
        luckyDrawDialog.setIcon(getResources().getDrawable(R.drawable.promotion2));
        // Logged-in users get a button that opens PromotionActivity; guests get a button whose
        // callback does nothing.
        if (sessionManager.isLoggedIn()) {
            ((app.ui.dialog4.BaseDialog) luckyDrawDialog).setMessage(getString(R.string.lucky_draw_poup_body_logged_in));
            luckyDrawDialog.setButtonText(getString(R.string.view_detail));
            luckyDrawDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(luckyDrawDialog, new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    // Opens the promotion screen on top without clearing the task or finishing
                    // this one.
                    Intent intent = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(intent);
                }
            }));
        } else {
            ((app.ui.dialog4.BaseDialog) luckyDrawDialog).setMessage(getString(R.string.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(getString(R.string.dialog_ok_button));
            luckyDrawDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(luckyDrawDialog, new LuckyDrawDismissCallback()));
        }


        // One try covers all link setup and the visibility switch: if any lookup or call throws,
        // the listeners after it are not attached and visibility stays as the layout defines it.
        try {
            autoPayLayout = (LinearLayout) parentView.findViewById(R.id.lnFlowAutopay);

            final LinearLayout lnBackHome = parentView.findViewById(R.id.lnBackHome);
            lnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });


            LinearLayout lnAutoPay = parentView.findViewById(R.id.lnAutoPay);
            lnAutoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment fragment = new AutoPayRegisterFragment();
                    Bundle data = new Bundle();
                    // The auto-pay form receives a fixed service id together with the face value
                    // and phone number taken from the result.
                    data.putSerializable("serviceId", "33");
                    data.putSerializable("amount", successData.getMenhgia());
                    data.putSerializable("phoneNumber", successData.getPhoneNumber());

                    fragment.setArguments(data);

                    // add() with addToBackStack keeps this receipt under the new fragment, so back
                    // returns here.
                    FragmentTransaction tr = getActivity().getSupportFragmentManager().beginTransaction();
                    tr.addToBackStack((String) null);
                    tr.add(R.id.fragment, fragment, null);
                    tr.commit();

                }
            });

            LinearLayout lnPayAgain = parentView.findViewById(R.id.lnPayAgain);
            lnPayAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), TopupActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The intent carries FROM_SUCCESS = true, and the task is cleared as for the
                    // home buttons.
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });


            boolean isLoggedIn = SessionManager2.getInstance(getActivity()).isLoggedIn();


            // Logged-in users whose supplier matches the fixed name, ignoring case, see the
            // auto-pay options instead of the continue and more buttons; everyone else sees the
            // reverse. A null supplier throws, is caught, and leaves the layout defaults.
            if (isLoggedIn && successData!=null && successData.getSupplier().equalsIgnoreCase("Vinaphone")) {
                continueButton.setVisibility(View.GONE);
                parentView.findViewById(R.id.btnMore).setVisibility(View.GONE);
                autoPayLayout.setVisibility(View.VISIBLE);
            } else {
                parentView.findViewById(R.id.btnMore).setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.VISIBLE);
                autoPayLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e){

        }

        return parentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each getter's return value is discarded here.
        sessionManager.getUsername();
        sessionManager.getUserId();
        sessionManager.getEmail();
        sessionManager.getPhone();
        sessionManager.getAvailableBalance2();
    }

    @Override
    public void onSuccess(int requestType, ApiRequest apiRequest, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);

        // Only a non-null response with error code "00" for the lucky-draw list endpoint reaches
        // the early return; every path has already hidden the progress dialog.
        if(response!=null && response.errorCode != null && response.errorCode.equals("00")){
            if(apiRequest.equals(ApiEndpoint.GET_LUCKY_DRAW_LIST)){
                return;
            }

        }
    }

    @Override
    public void onFailure(int requestType, ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }
}

/*
 * Shows the receipt screen after a phone top-up, using the serialized TopupSuccess passed in the
 * fragment arguments. onCreateView reads that object, fills the receipt text views with
 * thousands-grouped amounts, and wires each button to go home, start a new top-up or open autopay
 * registration. The constructor supplies a default TopupSuccess and the session manager;
 * onCreateView replaces the default and reads login state from the session manager. A lucky-draw
 * MessageDialog is also built, and its button text and action depend on whether the user is logged
 * in. The network callbacks only hide the host activity's progress dialog.
 */
package app.payment;

import app.callback.ActionCallback;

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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;

import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.autopay.ui.AutoPayRegisterFragment;

/**
 * Both ResponseListener callbacks cast the host activity to BaseActivity, so this fragment must be
 * hosted by a BaseActivity subclass.
 */
public class TopupSuccessFragment extends Fragment implements ResponseListener {
    public TextView feeView;
    public Button continueButton;
    public SessionManager2 userManager;
    public TextView promotionView;
    /**
     * Starts as an empty instance from the constructor, and onCreateView overwrites it with the
     * "topupSuccess" argument; the empty default stays only if reading the arguments throws first.
     */
    public TopupSuccess topupSuccess;
    public LinearLayout autopayLayout;

    /**
     * Groups digits in threes with the default locale's separator, so 250000 formats as "250,000"
     * in an English locale; it has no fraction digits.
     */
    public DecimalFormat mFormat = new DecimalFormat("###,###");
    public MessageDialog luckyDrawDialog;

    public TopupSuccessFragment() {
        topupSuccess = new TopupSuccess();
        userManager = SessionManager2.getInstance(getActivity());
    }

    @Override
    public void onSuccess(int requestId, ApiRequest apiRequest, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response or a null error code skips every check below.
        if (null != response && response.errorCode != null){

            // Only the code "00" reaches the endpoint comparison.
            if (response.errorCode.equals("00")){

                if (apiRequest.equals(ApiEndpoint.GET_LUCKY_DRAW_LIST)) {
                }
            }
        }
    }

    /**
     * Hiding the progress dialog here too means it is dismissed whether the request succeeds or
     * fails.
     */
    @Override
    public void onFailure(int requestId, ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.topup_fragment_payment_success, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(rootView, "OpenSans-Regular.ttf");
        // Any exception here, including null arguments, is logged, and the fields keep their
        // constructor defaults.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            getArguments().getInt("sumAmountGiftCard");
            getArguments().getString("bankCode");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        try {
            getArguments().getInt("sumAmount");
        } catch (Exception ex) {

        }

        // Clears the gift selection held in a static field of AppConstants so that it does not
        // carry into a later payment.
        if (AppConstants.selectedGift != null) {
            AppConstants.selectedGift = null;
        }

        ImageView ivBack = (ImageView) rootView.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK makes the home screen the only activity in a new task,
                // and finish() closes this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        TextView tvSumAmount = (TextView) rootView.findViewById(ViewIds.tvSumAmount);
        tvSumAmount.setText(AppHelper.appendFormattedNumberToString(mFormat, topupSuccess.getSumAmount(), new StringBuilder(), "đ"));

        TextView tvMoney = (TextView) rootView.findViewById(ViewIds.tvMoney);
        tvMoney.setText(AppHelper.appendFormattedNumberToString(mFormat,topupSuccess.getMenhgia(), new StringBuilder(), "đ"));
        TextView tvNguonTien = (TextView) rootView.findViewById(ViewIds.tvNguonTien);
        tvNguonTien.setText(topupSuccess.getNguonTien());

        feeView = (TextView) rootView.findViewById(ViewIds.tvFee);
        feeView.setText(topupSuccess.getFee());
        try {
            // The fee is replaced only when it is the text "0". For example, "0" shows the free
            // label in green, while "5000", null or an empty string stays as set above. The catch
            // covers a missing activity or resource.
            if (topupSuccess.getFee() != null && !topupSuccess.getFee().equalsIgnoreCase("") && topupSuccess.getFee().equalsIgnoreCase("0")){
                feeView.setText("Miễn phí");
                feeView.setTextColor(getActivity().getResources().getColor(ColorResources.green));
            }
        } catch (Exception e){}
        promotionView = (TextView) rootView.findViewById(ViewIds.tvPromontion);
        promotionView.setText(AppHelper.appendFormattedNumberToString(mFormat,topupSuccess.getVoucherValue(), new StringBuilder(), "đ"));
        TextView tvDeal = (TextView) rootView.findViewById(ViewIds.tvDeal);
        tvDeal.setText(AppHelper.appendFormattedNumberToString(mFormat, topupSuccess.getPromotion(), new StringBuilder(), "đ"));
        TextView tvTransactoinId = (TextView) rootView.findViewById(ViewIds.tvTransactoinId);
        tvTransactoinId.setText(topupSuccess.getTransactionId());
        TextView tvTime = (TextView) rootView.findViewById(ViewIds.tvTime);
        tvTime.setText(topupSuccess.getTime());
        TextView tvPhoneNumber = (TextView) rootView.findViewById(ViewIds.tvPhoneNumber);
        tvPhoneNumber.setText(topupSuccess.getPhoneNumber());
        TextView tvSupplier = (TextView) rootView.findViewById(ViewIds.tvSupplier);
        tvSupplier.setText(topupSuccess.getSupplier());
        TextView tvMenhGia = (TextView) rootView.findViewById(ViewIds.tvMenhGia);
        tvMenhGia.setText(AppHelper.appendFormattedNumberToString(mFormat, topupSuccess.getMenhgia(), new StringBuilder(), "đ"));
        continueButton = (Button) rootView.findViewById(ViewIds.continue_button);
        continueButton.setClickable(true);

        // Starts the top-up flow again in a cleared task. The FROM_SUCCESS extra tells
        // TopupActivity that it was opened from this screen.
        rootView.findViewById(ViewIds.btnMore).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TopupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("FROM_SUCCESS", true);
                startActivity(intent);
                getActivity().finish();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // The dialog is created again each time the view is created, so its message and button
        // always match the current login state.
        app.ui.dialog4.BaseDialog<MessageDialog> dialogBuilder = new MessageDialog(getActivity());
        dialogBuilder.setTitle(getString(StringIds.lucky_draw_poup_title));
        luckyDrawDialog = (MessageDialog) dialogBuilder;
        luckyDrawDialog.setIcon(getResources().getDrawable(DrawableResources.promotion2));

        if(userManager.isLoggedIn()){
            ((app.ui.dialog4.BaseDialog<MessageDialog>) luckyDrawDialog).setMessage(getString(StringIds.lucky_draw_poup_body_logged_in));
            // For logged-in users the button opens PromotionActivity through the
            // DialogButtonListener wrapper.
            luckyDrawDialog.setButtonText(getString(StringIds.view_detail));
            luckyDrawDialog.okButton.setOnClickListener(new DialogButtonListener(luckyDrawDialog, new ActionCallback() {
                @Override
                public void onAction() {
                    Intent promotionActivity = new Intent(getActivity(), PromotionActivity.class);
                    startActivity(promotionActivity);
                }
            }));
        } else {
            ((app.ui.dialog4.BaseDialog<MessageDialog>) luckyDrawDialog).setMessage(getString(StringIds.lucky_draw_poup_body));
            luckyDrawDialog.setButtonText(getString(StringIds.dialog_ok_button));
            // For guests the wrapper gets NoopAction, so pressing the button runs no extra action.
            luckyDrawDialog.okButton.setOnClickListener(new DialogButtonListener(luckyDrawDialog, new NoopAction()));
        }

        // Any exception in this block, such as a missing layout view or a null supplier, skips the
        // rest of it. Button visibility then stays as the layout defines it.
        try {
            autopayLayout = (LinearLayout) rootView.findViewById(ViewIds.lnFlowAutopay);
            LinearLayout backhome = (LinearLayout) rootView.findViewById(ViewIds.lnBackHome);
            backhome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            LinearLayout autopay = (LinearLayout) rootView.findViewById(ViewIds.lnAutoPay);
            autopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The serviceId value "33" is passed as a fixed string; the amount and phone
                    // number come from this receipt.
                    Fragment fragment = new AutoPayRegisterFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("serviceId", "33");
                    args.putSerializable("amount", topupSuccess.getMenhgia());
                    args.putSerializable("phoneNumber", topupSuccess.getPhoneNumber());
                    fragment.setArguments(args);

                    // Replacing the fragment container with addToBackStack means Back returns to
                    // this receipt instead of leaving the activity.
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.addToBackStack((String) null);
                    ft.replace(ViewIds.fragment, fragment, null);
                    ft.commit();
                }
            });
            LinearLayout paygain = (LinearLayout) rootView.findViewById(ViewIds.lnPayAgain);
            paygain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), TopupActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            // The autopay options replace the default buttons only for logged-in users topping up a Vinaphone number
            if (SessionManager2.getInstance(getActivity()).isLoggedIn() && topupSuccess != null && topupSuccess.getSupplier().equalsIgnoreCase("Vinaphone")){
                // The continue and more buttons are hidden so that only the autopay, back-home and
                // pay-again rows remain.
                continueButton.setVisibility(View.GONE);
                rootView.findViewById(ViewIds.btnMore).setVisibility(View.GONE);
                autopayLayout.setVisibility(View.VISIBLE);
            } else {
                // Every other case, including guests and other suppliers, shows the default
                // buttons and hides the autopay row.
                rootView.findViewById(ViewIds.btnMore).setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.VISIBLE);
                autopayLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){

        }



        return rootView;
    }

    /**
     * userManager here is the instance from the constructor, which was obtained before the
     * fragment was attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userManager.getUsername();
        userManager.getUserId();
        userManager.getEmail();
        userManager.getPhone();
        userManager.getAvailableBalance2();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check lets the step tracking be skipped under a host that is not a
        // BaseActivity; it runs on every resume with this class's simple name.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackStep(TopupSuccessFragment.class.getSimpleName());
        }
    }
}

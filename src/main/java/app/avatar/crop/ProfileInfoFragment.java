/*
 * Shows the signed-in wallet user's profile and prepaid card details, read from the
 * SessionManager2 singleton. onCreate stores the session and onCreateView copies its values into
 * fields before filling the views. A missing card number is fetched with the inner CardInfoTask.
 * Taps on editable rows open the profile editor, and tapping the verify-email row sends an OTP
 * request. Both of those screens, and the OTP confirmation screen, are started with request code
 * 1. An OK result reloads wallet info through WalletInfoTask, whose success callback saves the new
 * data into the session and redraws every field.
 */
package app.avatar.crop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;

import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.core.otp.api.WalletInfoTask.WalletInfoCallback;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.wallet.api.PrepaidCardService;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.res2.StringIds;
import app.ui.dialog4.MessageDialog.DialogButtonListener;

/**
 * Implements two listener interfaces, so there are two onSuccess overloads. The (int, ApiRequest,
 * Response2) pair answers WalletUserController requests. The WalletUserResponse overload, with
 * onDone and onError, answers WalletInfoTask.
 */
public class ProfileInfoFragment extends Fragment implements WalletInfoCallback, ResponseListener {
    public static final String TAG = ProfileInfoFragment.class.getSimpleName();

    public WalletUserController walletUserController;
    public CardInfoTask cardInfoTask;
    /**
     * Assigned in onCreate; loadUserInfo and the row click handlers read it, so it must be set
     * before onCreateView runs.
     */
    public SessionManager2 session;

    /**
     * Cached copies of session values, overwritten by each loadUserInfo call; the empty defaults
     * hold only until then.
     */
    public String userId = "", username = "";
    public long walletId = 0;
    public String email = "";
    public String phone = "";
    public String idNumber = "";
    public String birthday = "";

    public String sex = "";
    public String address = "";
    public String cardNumber = "";
    public CustomTextView tvSex, tvAddress;
    public LinearLayout verifyEmailLayout, lnEmail, lnPrePaidCardInfo, lnMyIdentification;
    public CustomTextView tvPrepaidLevel;
    public CustomTextView tvCardNumber;
    public CustomTextView tvFullName;
    public CustomTextView tvPhoneNumber;
    public CustomTextView tvEmail;
    public CustomTextView tvCMND;
    public CustomTextView warningCMND;
    public CustomTextView tvBirthday;
    /**
     * Zero makes updateEmailView show the email as unverified with a resend action; any other
     * value is shown as verified.
     */
    public int emailStatus;
    public CustomTextView verifyStatus;
    public CustomTextView resendVerifyEmail;
    public View rootView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is shared by every editor launch and the OTP confirmation screen, so returning OK
        // from any of them triggers a reload.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The result arrives in onSuccess(WalletUserResponse), or onError on failure.
                new WalletInfoTask(phone, true, getActivity(), this).execute();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.profile_fragment_info, container, false);
        // Must run before the views below are filled, because they read the fields it sets.
        loadUserInfo();

        ImageView ivBack = (ImageView) rootView.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lnPrePaidCardInfo = (LinearLayout) rootView.findViewById(ViewIds.lnPrePaidCardInfo);
        lnMyIdentification = (LinearLayout) rootView.findViewById(ViewIds.lnMyIdentification);
        tvCardNumber = (CustomTextView) rootView.findViewById(ViewIds.tvCardNumber);
        tvPrepaidLevel = (CustomTextView) rootView.findViewById(ViewIds.tvPrepaidLevel);
        // Any exception in this block is swallowed and skips the rest of it. For example, a
        // non-numeric userId makes Long.parseLong throw, so the level label is never set.
        try {
            // A null stored number is normalised to "", so the check below treats it like an empty
            // one.
            if (SessionManager2.getInstance(getActivity()).getPrepaidCardNumber() != null) {
                cardNumber = SessionManager2.getInstance(getActivity()).getPrepaidCardNumber();
            } else {
                cardNumber = "";
            }
            updateCardView(cardNumber);

            // The network fetch runs only when no card number is cached; a cached value is shown
            // without refreshing it.
            if (cardNumber == null || cardNumber.equalsIgnoreCase("")) {
                new CardInfoTask(walletId, Long.parseLong(userId), phone).execute();
            }

            // Level "5", "3"/"4" and "1"/"2" each choose a different label. Any other value, a
            // null level or a null session hides tvPrepaidLevel. lnMyIdentification is only ever
            // made visible here, never hidden.
            if (session != null && session.getWalletLevel2() != null && session.getWalletLevel2().equalsIgnoreCase("5")) {
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh mức cao");
            } else if (session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("3") || session.getWalletLevel2().equalsIgnoreCase("4"))) {
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh trung bình");
            } else if (session != null && session.getWalletLevel2() != null && (session.getWalletLevel2().equalsIgnoreCase("1") || session.getWalletLevel2().equalsIgnoreCase("2"))) {
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh mức thấp");
            } else {
                tvPrepaidLevel.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

        ImageView ivCopy = (ImageView) rootView.findViewById(ViewIds.ivCopy);
        ivCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // cardNumber is read at tap time, so a number filled in later by CardInfoTask
                    // is the one copied.
                    ClipData clip = ClipData.newPlainText("Copy", cardNumber);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Đã sao chép: " + cardNumber, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
        tvFullName = (CustomTextView) rootView.findViewById(ViewIds.tvFullName);
        // Same pattern for each field below: a null or empty value shows the not-updated
        // placeholder instead.
        tvFullName.setText(username != null && !username.equals("") ? username : getString(StringIds.text_not_update));

        tvPhoneNumber = (CustomTextView) rootView.findViewById(ViewIds.tvPhoneNumber);
        tvPhoneNumber.setText(phone != null && !phone.equals("") ? phone : getString(StringIds.text_not_update));

        walletUserController = new WalletUserController(getActivity());
        // Routes verifyOtp results to onSuccess and onFailure with the (int, ...) signatures.
        walletUserController.listener = this;

        tvEmail = (CustomTextView) rootView.findViewById(ViewIds.tvEmail);
        lnEmail = (LinearLayout) rootView.findViewById(ViewIds.lnEmail);
        verifyEmailLayout = (LinearLayout) rootView.findViewById(ViewIds.verifyEmailLayout);
        resendVerifyEmail = (CustomTextView) rootView.findViewById(ViewIds.resendVerifyEmail);
        verifyStatus = (CustomTextView) rootView.findViewById(ViewIds.verifyStatus);

        // Needs the email views found just above, since it dereferences each of them.
        updateEmailView();

        tvCMND = (CustomTextView) rootView.findViewById(ViewIds.tvCMDN);
        warningCMND = (CustomTextView) rootView.findViewById(ViewIds.warningCMND);
        updateIdNumberView();

        LinearLayout lnCMND = (LinearLayout) rootView.findViewById(ViewIds.lnCMND);
        lnCMND.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and id number can be edited unless the level is "3" or "4"; a null session
                // or level allows editing. For example, level "4" ignores the tap, while "5" opens
                // the editor focused on this row.
                if (session == null || session.getWalletLevel2() == null || (!session.getWalletLevel2().equalsIgnoreCase("3") && !session.getWalletLevel2().equalsIgnoreCase("4"))) {
                    Intent profileEditor = new Intent(getActivity(), com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile.class);
                    profileEditor.putExtra("focusView", "lnCMND");
                    startActivityForResult(profileEditor, 1);
                }
            }
        });
        // Callers can pass focusIdNumber in the arguments to put focus on the id-number row.
        if (getArguments() != null && getArguments().getBoolean("focusIdNumber", false)) {
            lnCMND.requestFocus();
        }

        tvBirthday = (CustomTextView) rootView.findViewById(ViewIds.tvBirthday);
        tvBirthday.setText(birthday != null && !birthday.equals("") ? birthday : getString(StringIds.text_not_update));

        tvSex = (CustomTextView) rootView.findViewById(ViewIds.tvSex);
        tvSex.setText(sex != null && !sex.equals("") ? sex : getString(StringIds.text_not_update));

        tvAddress = (CustomTextView) rootView.findViewById(ViewIds.tvAddress);
        tvAddress.setText(address != null && !address.equals("") ? address : getString(StringIds.text_not_update));

        LinearLayout lnFullName = (LinearLayout) rootView.findViewById(ViewIds.lnFullName);
        lnFullName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session == null || session.getWalletLevel2() == null || (!session.getWalletLevel2().equalsIgnoreCase("3") && !session.getWalletLevel2().equalsIgnoreCase("4"))) {
                    Intent profileEditor = new Intent(getActivity(), com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile.class);
                    profileEditor.putExtra("focusView", "lnFullName");
                    startActivityForResult(profileEditor, 1);
                }
            }
        });

        LinearLayout lnBirthday = (LinearLayout) rootView.findViewById(ViewIds.lnBirthday);
        lnBirthday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Birthday and sex are blocked only at level "3". At level "4" they stay editable
                // while name and id number are not.
                if (session == null || session.getWalletLevel2() == null || !session.getWalletLevel2().equalsIgnoreCase("3")) {
                    Intent profileEditor = new Intent(getActivity(), com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile.class);
                    profileEditor.putExtra("focusView", "lnBirthday");
                    startActivityForResult(profileEditor, 1);
                }
            }
        });

        LinearLayout lnSex = (LinearLayout) rootView.findViewById(ViewIds.lnSex);
        lnSex.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session == null || session.getWalletLevel2() == null || !session.getWalletLevel2().equalsIgnoreCase("3")) {
                    Intent profileEditor = new Intent(getActivity(), com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile.class);
                    profileEditor.putExtra("focusView", "lnSex");
                    startActivityForResult(profileEditor, 1);
                }
            }
        });

        LinearLayout lnAddress = (LinearLayout) rootView.findViewById(ViewIds.lnAddress);
        lnAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address has no level check, so it always opens the editor.
                Intent profileEditor = new Intent(getActivity(), com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile.class);
                profileEditor.putExtra("focusView", "lnAddress");
                startActivityForResult(profileEditor, 1);
            }
        });

        return rootView;
    }

    /**
     * Requires session to be non-null, which holds only after onCreate has run.
     */
    public final void loadUserInfo() {
        walletId = session.getWalletId();
        username = session.getUsername();
        userId = session.getUserId();
        email = session.getEmail();
        phone = session.getPhone();
        idNumber = session.getIdNumber();
        sex = session.getSex();
        address = session.getAddress();
        birthday = session.getDob();
        emailStatus = session.getEmailStatus();
    }

    /**
     * A missing id number shows the placeholder and reveals the warning text; a present one hides
     * the warning.
     */
    public final void updateIdNumberView() {
        if (idNumber != null && !idNumber.equals("")) {
            tvCMND.setText(idNumber);
            warningCMND.setVisibility(View.GONE);
        } else {
            tvCMND.setText(getString(StringIds.text_not_update));
            warningCMND.setVisibility(View.VISIBLE);
        }
    }

    public final void updateEmailView() {
        // Called again by refreshProfileViews, so the listener is re-registered and replaces the
        // previous one.
        lnEmail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileEditor = new Intent(getActivity(), com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile.class);
                profileEditor.putExtra("focusView", "lnEmail");
                startActivityForResult(profileEditor, 1);
            }
        });
        // Three outcomes: unverified with an email shows a clickable verify row, unverified
        // without an email hides the row, and any non-zero status shows a verified, non-clickable
        // row.
        if (emailStatus == 0) {
            if (email != null && !email.equals("")) {
                tvEmail.setText(email);
                verifyEmailLayout.setVisibility(View.VISIBLE);
                resendVerifyEmail.setVisibility(View.VISIBLE);
                verifyStatus.setText(getString(StringIds.text_not_verify));
                verifyEmailLayout.setClickable(true);
                verifyEmailLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            // The OTP carries an empty id and additional info to the VERIFY_EMAIL
                            // endpoint. The reply goes to onSuccess(int, ...), which opens the
                            // confirmation screen.
                            Otp otp = new Otp();
                            otp.setId("");
                            otp.setAdditionalInfo("");
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            walletUserController.verifyOtp(otp, session.getUserId(), ApiEndpoint.VERIFY_EMAIL);
                        } else {
                            // Without a network connection no request is sent, and only a message
                            // dialog with a no-op callback is shown.
                            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> dialogBuilder = new app.ui.dialog4.MessageDialog(getActivity());
                            dialogBuilder.setTitle(getString(StringIds.app_name));
                            dialogBuilder.setMessage(getString(StringIds.str_network));
                            app.ui.dialog4.MessageDialog dialogNetwork = (app.ui.dialog4.MessageDialog) dialogBuilder;
                            dialogNetwork.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialogNetwork, new ResendDismissCallback()));
                            dialogNetwork.setButtonText(getString(StringIds.dialog_ok_button));
                            dialogNetwork.show();
                        }
                    }
                });
                // The flag-taking Html.fromHtml exists only from API 24 (N), so older devices use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendVerifyEmail.setText(Html.fromHtml(getResources().getString(StringIds.text_send_verify_email) + " <font color=#057aff>" + getResources().getString(StringIds.resend_otp_again), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendVerifyEmail.setText(Html.fromHtml(getResources().getString(StringIds.text_send_verify_email) + " <font color=#057aff>" + getResources().getString(StringIds.resend_otp_again)));
                }
            } else {
                verifyEmailLayout.setVisibility(View.GONE);
                tvEmail.setText(getString(StringIds.text_not_update));
            }
        } else {
            // Verified emails show the status text, hide the resend prompt and disable clicks on
            // the row.
            verifyEmailLayout.setVisibility(View.VISIBLE);
            verifyStatus.setText(getString(StringIds.text_verify));
            verifyStatus.setVisibility(View.VISIBLE);
            resendVerifyEmail.setVisibility(View.GONE);
            verifyEmailLayout.setClickable(false);
            tvEmail.setText(email);
        }
    }

    /**
     * Takes its value as a parameter, so callers pass whichever number they hold. An empty or null
     * number hides the card block but still sets the text.
     */
    public final void updateCardView(String cardNumber) {
        if (cardNumber != null && !cardNumber.equalsIgnoreCase("")) {
            lnPrePaidCardInfo.setVisibility(View.VISIBLE);
        } else {
            lnPrePaidCardInfo.setVisibility(View.GONE);
        }
        tvCardNumber.setText(cardNumber);
    }

    /**
     * Reloads the session first, so it reflects anything saved just before. Email and id number
     * then go through their update methods to get placeholder handling; the other fields show raw
     * values.
     */
    public final void refreshProfileViews() {
        loadUserInfo();
        tvFullName.setText(username);
        tvPhoneNumber.setText(phone);
        tvEmail.setText(email);
        tvCMND.setText(idNumber);
        tvBirthday.setText(birthday);
        tvSex.setText(sex);
        tvAddress.setText(address);
        updateEmailView();
        updateIdNumberView();
    }

    /**
     * Only errorCode "00" with a non-empty otpId opens the confirmation screen. Any other success
     * response just hides the progress dialog.
     */
    @Override
    public void onSuccess(int tag, ApiRequest request, Response2 resp) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (resp != null && resp.errorCode.equals("00")) {
            org.json.JSONObject data = resp.data;
            if (data != null) {
                String otpId = data.optString("otpId", "");
                if (otpId != null && !otpId.equals("")) {
                    Intent confirmOtpEmail = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
                    confirmOtpEmail.putExtra("otpId", otpId);
                    // Request code 1 means a confirmed OTP (RESULT_OK) reloads the profile through
                    // onActivityResult.
                    startActivityForResult(confirmOtpEmail, 1);
                }
            }
        }
    }

    /**
     * Shows the server's errorDescription, or a fixed busy message when resp is null.
     */
    @Override
    public void onFailure(int tag, ErrorCode errCode, Response2 resp) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        app.ui.dialog4.MessageDialog msgDialog = new app.ui.dialog4.MessageDialog(getActivity());
        msgDialog.setButtonText(getString(StringIds.dialog_ok_button));
        msgDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        ((app.ui.dialog4.BaseDialog) msgDialog).setMessage(resp == null ? "Hệ thống đang bận" : resp.errorDescription);
        msgDialog.okButton.setOnClickListener(new DialogButtonListener(msgDialog, new DismissCallback()));
        msgDialog.show();
    }

    /**
     * A null response or null data does nothing, leaving the views unchanged.
     */
    @Override
    public void onSuccess(WalletUserResponse response) {
        if (response != null && response.getData() != null) {
            WalletUser walletUser = response.getData().getWalletUser();
            WalletInfor walletInfor = response.getData();

            if (walletUser != null) {
                // The verified flag is stored only when a wallet user is present, but the login
                // info below is saved either way.
                session.setVerifyIdNumber(walletUser.getVerifyIdNumber());
            }
            // Passes the stored password back so the save keeps it alongside the new token.
            session.saveLoginInfo(walletUser, walletInfor, response.getTokenRefresh(), session.getPassword());
            Logger.log(TAG, Logger.LogCategory.UI, "------" + response.getData().getWallet().getId());
            // Reloads from the session just written, so the views show the fresh data.
            refreshProfileViews();
        }
    }

    @Override
    public void onDone() {

    }

    /**
     * Errors from WalletInfoTask go to the shared login dialog helper with its message.
     */
    @Override
    public void onError(String errMessage) {
        WalletUtils.showLoginDialog(getActivity(), errMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which relies on this field being set through loadUserInfo.
        session = SessionManager2.getInstance(getActivity());
    }

    /**
     * Inner, non-static task, so it reads and writes the fragment's cardNumber and views directly.
     * Its own walletId, userId and phone fields shadow the fragment's and keep the values given at
     * construction.
     */
    public class CardInfoTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {

        public final long walletId;
        public final long userId;
        public final String phone;
        /**
         * Created with the activity at construction, shown in onPreExecute and dismissed when the
         * task finishes or is cancelled.
         */
        public app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        public CardInfoTask(long walletId, long userId, String phone) {
            this.walletId = walletId;
            this.userId = userId;
            this.phone = phone;
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidCardService service = new PrepaidCardService();
            PrePaidCardInfoResult result = null;
            try {
                result = service.getPrepaidCardInfo(walletId, userId, this.phone);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            cardInfoTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(PrePaidCardInfoResult result) {
            cardInfoTask = null;
            loadingDialog.dismiss();

            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    if (result.getData() != null) {
                        try {
                            cardNumber = result.getData().getCardToken();
                            //savecardinfo
                            SessionManager2.getInstance(getContext()).saveToken(cardNumber);
                        } catch (Exception e) {

                        }
                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                }
            }
            // Runs in every case, so the card block is redrawn from whatever cardNumber now holds.
            updateCardView(cardNumber);
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }
    }
}

/*
 * Shows a fingerprint prompt and, once the fingerprint is accepted, logs the wallet user in again
 * with the stored phone and password. createBuilder inflates the icon and status views and hands
 * them to FingerprintAuthHandler, which reports back through onSuccess. onSuccess sets RESULT_OK
 * on the host activity, closes the prompt and sends the login request through a new
 * WalletUserController. A response with code "00" is parsed with Gson and saved into
 * walletHandler. The static fields appContext, walletHandler and listener are shared by every
 * instance and must be set before onSuccess runs, with appContext being a BaseActivity.
 */
package app.signup.dialog;

import com.google.gson.Gson;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;

import app.common.log.FingerprintAuthHandler;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.dialog5.BaseDialogFragment;
import app.ui.dialog5.TwoButtonDialogBuilder;
import app.util.AppHelper;

public class FingerprintDialog extends BaseDialogFragment implements View.OnClickListener,
    FingerprintAuthHandler.FingerprintAuthListener {

  public static final String TAG = FingerprintDialog.class.getSimpleName();

  /**
   * Created in createBuilder; its cancellationSignal is cancelled and cleared on dismiss or
   * success so the sensor stops listening.
   */
  public FingerprintAuthHandler fingerprintHelper;

  public TextView statusText;

  public View contentView;
  public ImageView iconView;
  /**
   * Read from the "sessionTimeout" argument and passed unchanged to listener.onDialogResult after
   * a login response.
   */
  public boolean sessionTimeout;
  /**
   * Static state shared by all instances; the login callbacks read the phone, password and
   * activity from here rather than from the fragment.
   */
  public static SessionManager2 walletHandler;
  public static Context appContext;
  public static ResultListener listener;
  /**
   * Keeps the most recent network error dialog shown by this fragment.
   */
  public ErrorDialog networkErrorDialog;
  /**
   * Replaced by a new controller on every onSuccess call.
   */
  public WalletUserController apiRequest;

  public FingerprintDialog() {
    // Empty constructor is required for DialogFragment
  }

  @Override
  public void setupContent(Bundle savedInstanceState) {

  }


  @Override
  public void onClick(View view) {
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Both checks are needed because onSuccess may already have cancelled and cleared the signal.
    if (fingerprintHelper != null && fingerprintHelper.cancellationSignal != null) {
      fingerprintHelper.cancellationSignal.cancel();
      fingerprintHelper.cancellationSignal = null;
    }
  }

  @Override
  public TwoButtonDialogBuilder createBuilder() {
    TwoButtonDialogBuilder builder = new TwoButtonDialogBuilder(getActivity(), 1);
    builder.titleView.setText(null);

    // The only button is skip; its clicks go to onClick, which has no body here.
    builder.setNegativeButton(StringIds.skip, this, DrawableResources.ripple_effect_button_share);

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // Inflated without a parent because it is attached to customContainer further down.
    contentView = inflater.inflate(LayoutRes.login_touchid_dialog, null);

    iconView = contentView.findViewById(ViewIds.fingerPrintIcon);
    statusText = contentView.findViewById(ViewIds.fingerPrintStatus);

    FingerprintManager fingerprintManager = (FingerprintManager) getActivity()
        .getSystemService(Context.FINGERPRINT_SERVICE);
    // The handler updates the icon and status views itself and calls this fragment back on
    // success.
    fingerprintHelper = new FingerprintAuthHandler(fingerprintManager, iconView, statusText, this);
    KeyguardManager keyguardManager = (KeyguardManager) getActivity()
        .getSystemService(Context.KEYGUARD_SERVICE);
    // Scanning starts only when canUseFingerprint allows it; otherwise the dialog is shown without
    // listening for a fingerprint.
    if (WalletUtils.canUseFingerprint(getActivity(), keyguardManager, fingerprintHelper)) {
      fingerprintHelper.authenticate(getActivity());
    }

    builder.customContainer.addView(contentView);
    return builder;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    setupContent(savedInstanceState);
    // A bundle without the key yields false.
    sessionTimeout = getArguments().getBoolean("sessionTimeout");
    dialog = createBuilder().create();
    // Touching outside does not close the prompt.
    dialog.setCanceledOnTouchOutside(false);

    return dialog;
  }

  @Override
  public void onSuccess() {
    if (getActivity() != null) {
      // RESULT_OK is set before the login request is sent, so it does not depend on the login
      // outcome.
      getActivity().setResult(Activity.RESULT_OK);
    }
    // Dismissal and cancellation happen only while the dialog is still showing.
    if (isShowing()) {
      dismissAllowingStateLoss();
      if (fingerprintHelper != null && fingerprintHelper.cancellationSignal != null) {
        fingerprintHelper.cancellationSignal.cancel();
        fingerprintHelper.cancellationSignal = null;
      }
    }
    apiRequest = new WalletUserController(getActivity());
    // The listener is attached before login is called, so the response always finds it.
    apiRequest.listener = new BaseController.ResponseListener() {
      @Override
      public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
        ((BaseActivity) appContext).showProgressDialog(false);
        // A null response only hides the progress dialog; listener is not notified.
        if (response != null) {
          StringBuilder builder = AppHelper.newBuilderFromString(" - response = ");
          AppHelper.logObjectString(response.data, builder, TAG, Logger.LogCategory.UI);
          // Only code "00" leads to parsing and saving; other codes skip saving, but the listener
          // below is still called.
          if (response.errorCode.equals("00")) {
            Gson jsonParser = new Gson();
            if (response.data != null) {
              // The data object is turned back into a JSON string and parsed as WalletInfor.
              WalletInfor walletInfor = jsonParser
                  .fromJson(response.data.toString(), WalletInfor.class);
              WalletUser user = walletInfor.getWalletUser();
              if (user != null) {
                // The stored password is saved again alongside the new user, wallet and refresh
                // token.
                walletHandler
                    .saveLoginInfo(user, walletInfor, response.tokenRefresh,
                        walletHandler.getPassword());
                Logger.logInfo(TAG, Logger.LogCategory.UI,
                    "------" + walletInfor.getWallet().getId());
              }
            }
          }
          // Runs for every non-null response, whether or not the code was "00".
          if (listener != null) {
            listener.onDialogResult(sessionTimeout);
          }
        }

      }

      @Override
      public void onFailure(int requestCode, BaseController.ErrorCode errorCode,
          Response2 response) {

        ((BaseActivity) appContext).showProgressDialog(false);
        // When the device is offline, the failure shows a retry dialog whose cancel finishes the
        // activity. When online, a non-null response is forwarded to listener.onDialogResponse.
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
          if (!((BaseActivity) appContext).isFinishing()) {
            networkErrorDialog = ErrorDialog
                .newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new RetryCallback(),
                    new FinishOnCancelListener());
            networkErrorDialog.setCancelable(false);
            BaseDialogFragment.showDialog((BaseActivity) appContext, networkErrorDialog);
          }

        } else {
          if (response != null) {
            if (response.data != null) {
              StringBuilder builder = AppHelper.newBuilderFromString(" - response = ");
              AppHelper.logObjectString(response.data, builder, TAG, Logger.LogCategory.UI);
            }
            if (listener != null) {
              listener.onDialogResponse(response);
            }
          }

        }

      }
    };

    // The progress dialog is shown only when a request is actually sent; both the success and
    // failure callbacks hide it.
    if (NetworkUtils.isNetworkAvailable(appContext)) {
      ((BaseActivity) appContext).showProgressDialog(true);
      apiRequest.login(walletHandler.getPhone(),
          walletHandler.getPassword());
    } else {
      Logger.logInfo(TAG, Logger.LogCategory.UI, "Network is not available");
      // When offline, the error dialog is shown only if the activity is still alive; otherwise the
      // event is just logged.
      if (WalletUtils.isActivityAlive(getActivity())) {
        networkErrorDialog = ErrorDialog
            .newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new NetworkErrorCallback());
        networkErrorDialog.setCancelable(false);
        BaseDialogFragment.showDialog(getActivity(), networkErrorDialog);
      } else {
        Logger.logInfo(TAG, Logger.LogCategory.UI, "Activity is not valid.");
      }
    }
  }

  /**
   * onDialogResult receives the sessionTimeout flag after a non-null login response;
   * onDialogResponse receives a non-null failure response.
   */
  public interface ResultListener {
    void onDialogResult(boolean confirm);

    void onDialogResponse(Response2 response);
  }
}

/*
 * Collects a referral code in a two-button dialog and receives the result of a request as a
 * BaseController.ResponseListener. While the user types, PhoneTextWatcher updates the save
 * button's look through dialogBuilder. A success with code "00" passes the typed code to listener.
 * An offline failure opens a network error dialog whose cancel closes this dialog, and an online
 * failure shows a message in errorText.
 */
package app.signup.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.otp.BaseController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.payment.callback.ResultListener;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.ui.dialog5.BaseDialogFragment;
import app.ui.dialog5.TwoButtonDialogBuilder;
import app.util.AppHelper;

public class ReferralCodeDialog extends BaseDialogFragment implements View.OnClickListener,
    BaseController.ResponseListener {

  public static final String TAG = ReferralCodeDialog.class.getSimpleName();
  public EditText codeInput;
  /**
   * Must be set through setListener before a "00" success arrives.
   */
  public ResultListener listener;
  /**
   * Kept in a field so PhoneTextWatcher can reach positiveButton.
   */
  public TwoButtonDialogBuilder dialogBuilder;
  public View inputView;
  /**
   * Holds the offline error dialog so a later online failure can close it.
   */
  public ErrorDialog errorDialog;
  public TextView errorText;

  public ReferralCodeDialog() {
    // Empty constructor is required for DialogFragment
  }

  @Override
  public void setupContent(Bundle savedInstanceState) {
  }

  public void setListener(ResultListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
  }

  @Override
  public TwoButtonDialogBuilder createBuilder() {
    dialogBuilder = new TwoButtonDialogBuilder(getActivity());
    dialogBuilder.setTitle(StringIds.referral_code_dialog_title);

    dialogBuilder.setPositiveButton(StringIds.save_referral_code, this, DrawableResources.ripple_effect_button_share);

    dialogBuilder.setNegativeButton(StringIds.skip, this, DrawableResources.ripple_effect_button_disable);

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    inputView = inflater.inflate(LayoutRes.sign_up_fragment_input_referral_code, null);
    codeInput = inputView.findViewById(ViewIds.refCodeEditText);
    // The watcher holds this fragment and reads dialogBuilder, which is assigned earlier in this
    // method.
    codeInput.addTextChangedListener(new PhoneTextWatcher(this));

    errorText = inputView.findViewById(ViewIds.invalidRefCode);

    dialogBuilder.customContainer.addView(inputView);
    return dialogBuilder;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    setupContent(savedInstanceState);
    dialog = createBuilder().create();
    dialog.setCanceledOnTouchOutside(false);

    return dialog;
  }

  @Override
  public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
    // Any success callback closes the dialog, even when the code is not "00" and the listener is
    // not called.
    dismissDialog();
    if (response != null) {
      // The code is read from the input when the response arrives, so edits made meanwhile are
      // included.
      if (response.errorCode != null && response.errorCode.equals("00"))
        listener.onResult(this.codeInput.getText().toString());

    }
  }

  @Override
  public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response) {
    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
      if (!getActivity().isFinishing()) {
        // The local variable shadows the field and is copied into it below, so the online branch
        // can dismiss it later.
        ErrorDialog errorDialog = ErrorDialog
            .newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0,
                new ReferralErrorCallback(), new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                    // Cancelling the error dialog also closes this referral dialog.
                    dismissDialog();
                  }
                });
        this.errorDialog = errorDialog;

        errorDialog.setCancelable(false);
        BaseDialogFragment.showDialog(getActivity(), errorDialog);
      }

    } else {
      // Each online failure shows the error text: the server's errorDescription when a response
      // exists, otherwise a fixed message.
      errorText.setVisibility(View.VISIBLE);
      if (response != null) {
        // A network error dialog left over from an earlier offline failure is closed before the
        // server's message is shown.
        if (errorDialog != null && errorDialog.isShowing()) {
          errorDialog.dismissDialog();
        }
        Logger.log(TAG, Logger.LogCategory.UI,
            AppHelper.newBuilderFromString(" - errorCode = ").append(response.errorCode).toString());
        errorText.setText(response.errorDescription);
      } else {
        // Fixed fallback text, used when the failure carries no response.
        errorText.setText("D\u1eef li\u1ec7u r\u1ed7ng");
      }
    }
  }
}

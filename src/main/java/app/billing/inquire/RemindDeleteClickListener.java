/*
 * Deletes one remind item on the server and, on success, reloads the reminds of the bill-payment
 * activity. A click builds a DeleteRemindRequest from the session's service value and the item's
 * inquire id, sets a SHA-256 secure code on it, and sends it through WalletApiService. The
 * anonymous GetCommonCallback routes the outcome: success reloads while logged in, failure shows
 * an error dialog, and an error code asks for a login that keeps the session. The callback runs on
 * the main thread, so it may touch the activity's views.
 */
package app.billing.inquire;

import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.DeleteRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import api.callback.GetCommonCallback;
import api.callback.HttpClientFactory;
import api.callback.LoanDetailObserver;
import api.callback.WalletApiService;
import app.context.WalletApplication;
import app.res2.DrawableResources;
import app.session.SessionManager2;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import app.common.dialog.loading.LoadingDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import vn.fenbeno.utils.HidingUtil;

public class RemindDeleteClickListener implements View.OnClickListener {
    public final UIV3BillPaymentActivityV2 activity;
    public final RemindItem remindItem;

    public RemindDeleteClickListener(final UIV3BillPaymentActivityV2 activity, final RemindItem remindItem) {
        this.activity = activity;
        this.remindItem = remindItem;
    }

    @Override
    public void onClick(final View view) {
        // The session comes from the application context, not the activity; the third request
        // argument is an empty string.
        final DeleteRemindRequest deleteRequest = new DeleteRemindRequest(AppHelper.appendServiceValue(SessionManager2.getInstance(WalletApplication.getAppContext()), new StringBuilder(), ""), remindItem.getInquireId(), "");
        final GetCommonCallback callback = new GetCommonCallback() {
            @Override
            public void onSuccess(final GetCommonResponse remindResponse) {
                try {
                    // Reload only while logged in; the request uses the activity's customer code,
                    // msisdn and customer id, the id turned into a string by concatenation.
                    if (activity.session.isLoggedIn()) {
                        // Exceptions during reload are swallowed, leaving the list as it was.
                        final GetRemindRequest remindRequest = new GetRemindRequest("", "", activity.customerCode, activity.msisdn, "" + activity.customerId, "");
                        activity.new GetRemindTask(remindRequest).execute();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(final GetCommonResponse remindResponse) {
                try {
                    String mess;

                    // Message priority: a mapped text for the error code, else the server's error
                    // description, else a fixed busy text. Example: an unmapped code with an empty
                    // description gives the fixed text.
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(remindResponse.getErrorCode()))) {
                        if (!TextUtils.isEmpty(remindResponse.getErrorDescription()))
                            mess = remindResponse.getErrorDescription();
                        else
                            mess = "Hệ thống đang bận, vui lòng thử lại!";
                    } else
                        mess = AppConstants.mainResponseMessages.get(remindResponse.getErrorCode());

                    final OneButtonDialog errorDialog = new OneButtonDialog(activity);
                    errorDialog.setTitle("");
                    errorDialog.setMessage(mess);
                    errorDialog.confirmButton.setText(app.text.StringUtils.normalize(""));
                    // The error dialog's button uses the red one-button background.
                    errorDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    // The wrapped listener is RetryClickListener, whose onClick is empty.
                    errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, new RetryClickListener()));
                    errorDialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onErrorCode(final String errorCode) {
                // An error code gets a login request that keeps the session, with the arguments 1,
                // false and true; no dialog is shown here.
                activity.requestLoginKeepSession(1, false, true);
            }
        };

        // Any exception while building or sending the request is swallowed, so the click then
        // shows nothing.
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("");
            final String requestTime = dateFormat.format(Calendar.getInstance().getTime());
            final String sessionId = UUID.randomUUID().toString();
            // The secure code is the SHA-256 hex digest of the inquire id, a "|" separator and the
            // key HidingUtil returns; it must be set before the request is sent.
            final String secureCode = WalletUtils.sha256Hex(deleteRequest.getInquireId() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas()));
            deleteRequest.setSecureCode(secureCode);

            // The loading dialog is handed to LoanDetailObserver together with the callback.
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            final WalletApiService service = HttpClientFactory.createClient().create(WalletApiService.class);
            // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread)
            // delivers results back there for the callback.
            service.deleteInquire(deleteRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LoanDetailObserver(loadingDialog, callback));
        } catch (Exception e) {
        }
    }
}

/*
 * ActionCallback that, when triggered, finishes the activity referenced by the given
 * ListIdentificationActivity.UploadIdentityTask.
 */
package app.ekyc.identity;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;

public class FinishCallback implements ActionCallback {

    /**
     * Only its activity field is read, at the moment onAction runs.
     */
    public final ListIdentificationActivity.UploadIdentityTask listener;

    public FinishCallback(ListIdentificationActivity.UploadIdentityTask listener) {
        this.listener = listener;
    }

    /** Closes the identification list screen.
     */
    @Override
    public void onAction() {
        listener.activity.finish();
    }
}

/*
 * Observes a Boolean flag for NotifyActivity, showing the progress dialog when it is true and
 * hiding it when it is false.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.NotifyActivity;

import androidx.lifecycle.Observer;

public class NotifyBooleanResponseHandler implements Observer {
    public final NotifyActivity activity;

    public NotifyBooleanResponseHandler(NotifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onChanged(Object response) {
        // Unboxing needs a non-null Boolean; null would throw NullPointerException here.
        boolean success = (Boolean) response;
        if (success) {
            activity.showProgressDialog();
        } else {
            activity.hideProgressDialog();
        }
    }
}

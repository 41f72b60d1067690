/*
 * Confirm-dialog listener holding a ConfirmLocationListCallback: cancel reaches through that
 * holder to its activity and reloads districts, while confirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileQueryCallback implements ConfirmListener {

    public final ConfirmLocationListCallback holder;

    public ConfirmProfileQueryCallback(ConfirmLocationListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadDistricts(holder.activity);
    }
}

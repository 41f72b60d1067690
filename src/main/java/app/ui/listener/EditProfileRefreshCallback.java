/*
 * Login-prompt callback whose cancel path goes through the held EditProfileLocationHandler to its
 * activity's fragment and calls requestProvinces.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileRefreshCallback implements ConfirmListener {
    public final EditProfileLocationHandler holder;

    public EditProfileRefreshCallback(EditProfileLocationHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        holder.activity.fragment.requestProvinces();
    }
}

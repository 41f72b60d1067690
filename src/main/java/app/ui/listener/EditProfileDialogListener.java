/*
 * Created by EditLocationSetCallback for status "-999"; cancelling the login prompt reaches the
 * fragment through that observer's activity and calls requestDistricts.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Login listener used by {@link EditLocationSetCallback} on a "-999" response.
 */
public class EditProfileDialogListener implements ConfirmListener {

    public final EditLocationSetCallback holder;

    public EditProfileDialogListener(EditLocationSetCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        // Goes through two field reads, so both the activity and its fragment must be set.
        holder.activity.fragment.requestDistricts();
    }
}

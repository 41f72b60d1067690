/*
 * Created by EditLocationRefreshCallback for status "-999"; on cancel it calls requestWards on the
 * fragment of that observer's activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Login listener used by {@link EditLocationRefreshCallback} on a "-999" response.
 */
public class EditProfileDialogRefreshListener implements ConfirmListener {

    public final EditLocationRefreshCallback holder;

    public EditProfileDialogRefreshListener(EditLocationRefreshCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        // holder.activity.fragment must be non-null when cancel fires.
        holder.activity.fragment.requestWards();
    }
}

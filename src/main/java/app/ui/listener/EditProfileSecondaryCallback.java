/*
 * Confirm-dialog listener holding an EditLocationListCallback: cancel reaches through the holder's
 * activity to its fragment to request the students association list, and confirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileSecondaryCallback implements ConfirmListener {
    public final EditLocationListCallback holder;

    public EditProfileSecondaryCallback(EditLocationListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        holder.activity.fragment.requestStudentsAssociation();
    }
}

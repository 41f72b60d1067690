/*
 * Confirm-dialog listener holding an EditLocationCallback: its cancel path asks the holder's
 * activity fragment to request provinces again, and confirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileSaveCallback3 implements ConfirmListener {
    public final EditLocationCallback holder;

    public EditProfileSaveCallback3(EditLocationCallback holder) {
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

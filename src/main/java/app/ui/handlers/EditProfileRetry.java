/*
 * Confirm listener whose cancel action repeats the district lookup by province through the
 * fragment held by the owning location callback; confirm does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileRetry implements ConfirmListener {
    public final EditProfileLocationCallback parent;

    public EditProfileRetry(EditProfileLocationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        this.parent.fragment.refreshDistrictsByProvince();
    }
}

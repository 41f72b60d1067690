/*
 * EkycSuccessDialogFragment listener whose constructor keeps nothing from the activity it receives
 * and whose onContinue is empty.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.EkycSuccessDialogFragment;

public class EditProfileActionListener implements EkycSuccessDialogFragment.EkycSuccessListener {
    public EditProfileActionListener(EditProfileNewActivity activity) {
    }
    @Override
    public void onContinue() { }
}

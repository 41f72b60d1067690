package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.dialog.IdCardTypeDialog;

/**
 * Maps the two ID card choices to scans: the first uses CMT, the second CCCD.
 */
public class EditProfileIdTypeListener implements IdCardTypeDialog.IdCardTypeListener {
    public final EditProfileNewActivity activity;
    public EditProfileIdTypeListener(EditProfileNewActivity activity) { this.activity = activity; }

    @Override
    public void onFirstChoice() { EditProfileNewActivity.startIdentityScan(activity, SDKEnum.TypeIdCardEnum.CMT); }
    @Override
    public void onSecondChoice() { EditProfileNewActivity.startIdentityScan(activity, SDKEnum.TypeIdCardEnum.CCCD); }
}

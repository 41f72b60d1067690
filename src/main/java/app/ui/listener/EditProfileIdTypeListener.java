/*
 * Handles the two choices of IdCardTypeDialog for ConfirmProfileActivity. The first choice starts
 * the identity scan with TypeIdCardEnum.CMT and the second with TypeIdCardEnum.CCCD, both through
 * the static startIdentityScan helper.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.dialog.IdCardTypeDialog;

public class EditProfileIdTypeListener implements IdCardTypeDialog.IdCardTypeListener {
    public final ConfirmProfileActivity activity;
    public EditProfileIdTypeListener(ConfirmProfileActivity activity) { this.activity = activity; }

    @Override
    public void onFirstChoice() { ConfirmProfileActivity.startIdentityScan(activity, SDKEnum.TypeIdCardEnum.CMT); }
    @Override
    public void onSecondChoice() { ConfirmProfileActivity.startIdentityScan(activity, SDKEnum.TypeIdCardEnum.CCCD); }
}

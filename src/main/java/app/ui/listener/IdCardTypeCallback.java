/*
 * Handles the two choices of the ID card type dialog by starting the activity's identity scan with
 * the matching SDK card type. The first choice passes CMT and the second passes CCCD.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.dialog.IdCardTypeDialog;

public class IdCardTypeCallback implements IdCardTypeDialog.IdCardTypeListener {
    public final ConfirmProfileActivity activity;

    public IdCardTypeCallback(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstChoice() {
        ConfirmProfileActivity.startIdentityScan(activity, SDKEnum.TypeIdCardEnum.CMT);
    }

    @Override
    public void onSecondChoice() {
        ConfirmProfileActivity.startIdentityScan(activity, SDKEnum.TypeIdCardEnum.CCCD);
    }
}

/*
 * Carries a pending outgoing call's sipId, phone number and fragment manager from the call-choice
 * dialog into CallManager. A free choice goes to callFree. A paid choice shows
 * TempPhoneSelectDialog when ChatManager holds any temp phones, and otherwise calls the
 * three-argument callOut; cancel does nothing.
 */
package vn.briveren.ott.component;

import androidx.fragment.app.FragmentManager;

import vn.briveren.ott.utils.dialog.CallSelectedDialog;
import vn.briveren.ott.utils.dialog.TempPhoneSelectDialog;

public class CallSelectionListener implements CallSelectedDialog.CallSelectedListener {

    public final String sipId;
    public final String phoneNumber;
    public final FragmentManager fragmentManager;

    public CallSelectionListener(CallManager callManager, String sipId, String phoneNumber, FragmentManager fragmentManager) {
        this.sipId = sipId;
        this.phoneNumber = phoneNumber;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onCallOut() {
        // Any non-empty temp-phone map means the user must pick a caller number first.
        if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
            TempPhoneSelectDialog.init("", false, new TempPhoneSelectListener(this)).show(fragmentManager, "temp phone selector");
        } else {
            CallManager.getInstance().callOut(sipId, phoneNumber, fragmentManager);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFreeCall() {
        CallManager.getInstance().callFree(sipId, phoneNumber, fragmentManager);
    }
}

/*
 * Finishes a paid call after the temp-phone dialog, taking the pending call details from its
 * parent CallSelectionListener. Choosing a temp phone sends its number to the four-argument
 * callOut. The other option uses the three-argument callOut, and cancel does nothing.
 */
package vn.briveren.ott.component;

import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.utils.dialog.TempPhoneSelectDialog;

public class TempPhoneSelectListener implements TempPhoneSelectDialog.OnSelectDialogAction {

    public final CallSelectionListener parent;

    public TempPhoneSelectListener(CallSelectionListener callSelectionListener) {
        parent = callSelectionListener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelectTemp(TempPhone tempPhone) {
        CallSelectionListener callSelectionListener = parent;
        CallManager.getInstance().callOut(callSelectionListener.sipId, callSelectionListener.phoneNumber, tempPhone.getNumber(), callSelectionListener.fragmentManager);
    }

    @Override
    public void onSelectZoota() {
        CallSelectionListener callSelectionListener = parent;
        CallManager.getInstance().callOut(callSelectionListener.sipId, callSelectionListener.phoneNumber, callSelectionListener.fragmentManager);
    }
}

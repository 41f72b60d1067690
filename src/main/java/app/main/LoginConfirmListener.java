/*
 * Callbacks for a confirm dialog that store the user's choice through
 * ContactManager.saveUserLogin; accepting also imports contacts or, when contact permission is
 * missing, asks the activity to request it.
 */
package app.main;

import com.briveren.tnvn.MainActivity;

import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;

public class LoginConfirmListener implements OnConfirmDialogAction {
    public final MainActivity activity;

    public LoginConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        // The choice is saved before the permission check, so it is recorded even when permission
        // has not been granted yet.
        ContactManager.getInstance().saveUserLogin(true);
        if (activity.hasContactPermission()) {
            ContactManager.getInstance().importContacts();
        } else {
            activity.requestContactPermission();
        }
    }

    @Override
    public void onCancel() {
        ContactManager.getInstance().saveUserLogin(false);
    }
}

/*
 * Editor-action listener that, on Done, Next, Go or an Enter key event, requests focus for the
 * edit text inside the owner's phoneInput and returns true so the default action does not also
 * run.
 */
package app.ekyc.identity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public class PasswordFocusOnEnter implements OnEditorActionListener {
    public final IdentificationFragment2 owner;

    public PasswordFocusOnEnter(IdentificationFragment2 owner) {
        this.owner = owner;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            owner.phoneInput.getEdittext().requestFocus();
            return true;
        }
        return false;
    }
}

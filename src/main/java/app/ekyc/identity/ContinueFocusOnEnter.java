/*
 * Editor-action listener that, on Done, Next, Go or an Enter key event, requests focus for the
 * edit text inside the owner's issuePlaceInput and consumes the action.
 */
package app.ekyc.identity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

/**
 * Moves focus to the issue place field when the user has finished editing the current field.
 */
public class ContinueFocusOnEnter implements OnEditorActionListener {
    public final IdentificationFragment2 owner;

    public ContinueFocusOnEnter(IdentificationFragment2 owner) {
        this.owner = owner;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            owner.issuePlaceInput.getEdittext().requestFocus();
            // Returning true marks the action as handled, so the TextView does not also run its
            // own default for it, such as moving focus to the next view.
            return true;
        }
        return false;
    }
}

/*
 * Editor-action listener for an IdentificationFragment2 field: Done, Next, Go or an Enter key
 * event call the owner's toggleKeyboard with its context and are consumed.
 */
package app.ekyc.identity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public class HideKeyboardOnEnterB implements OnEditorActionListener {
    public final IdentificationFragment2 owner;

    public HideKeyboardOnEnterB(IdentificationFragment2 owner) {
        this.owner = owner;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An IME action can arrive with a null event, so event is checked before getKeyCode is
        // called.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            owner.toggleKeyboard(owner.getContext());
            return true;
        }
        return false;
    }
}

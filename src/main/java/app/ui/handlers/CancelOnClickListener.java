/*
 * Dialog button handler that cancels whichever dialog it is attached to, shared through one
 * INSTANCE.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    public static final CancelOnClickListener INSTANCE = new CancelOnClickListener();

    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    private CancelOnClickListener() {}

    // region OnClickListener
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    // endregion
}

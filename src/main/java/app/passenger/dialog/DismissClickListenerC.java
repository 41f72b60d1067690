package app.passenger.dialog;

import android.view.View;

/**
 * Closes the given dialog and reports no result.
 */
public final class DismissClickListenerC implements View.OnClickListener {
    public final p.o.a.e.s.c dialog;

    public DismissClickListenerC(p.o.a.e.s.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

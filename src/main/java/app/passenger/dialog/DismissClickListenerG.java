package app.passenger.dialog;

import android.view.View;

/**
 * Closes the given dialog and reports no result.
 */
public final class DismissClickListenerG implements View.OnClickListener {
    public final p.o.a.e.s.c dialog;

    public DismissClickListenerG(p.o.a.e.s.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * One shared click listener that ignores taps; the private constructor leaves INSTANCE as the only
 * instance.
 */
package app.util2;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    private NoopClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}

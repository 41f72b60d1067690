/*
 * Callback that does nothing, shared as one instance; the private constructor keeps INSTANCE the
 * only one.
 */
package app.ui.handlers;

import vn.briveren.ott.utils.Callback;

public final class SilentCallback implements Callback {

    public static final SilentCallback INSTANCE = new SilentCallback();

    private SilentCallback() {}

    @Override
    public final void onResponse(Object response) {
        // The response is ignored.
    }
}

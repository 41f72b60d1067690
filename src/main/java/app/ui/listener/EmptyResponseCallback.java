/*
 * A single shared instance is reached through INSTANCE, because the private constructor blocks any
 * other instantiation.
 */
package app.ui.listener;

import vn.briveren.ott.model.Response;
import vn.briveren.ott.utils.Callback;

// Callback that ignores the response it receives.
public final class EmptyResponseCallback implements Callback {
    public static final EmptyResponseCallback INSTANCE = new EmptyResponseCallback();

    private EmptyResponseCallback() {
    }

    @Override
    public final void onResponse(Object object) {
        // The cast still throws ClassCastException when the object is not a Response.
        Response response = (Response) object;
    }
}

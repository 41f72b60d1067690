package app.ui.handlers;

import vn.briveren.ott.model.Response;
import vn.briveren.ott.utils.Callback;

/**
 * Singleton callback that only casts the response and otherwise ignores it.
 */
public final class EmptyResponseCallback implements Callback {

    public static final EmptyResponseCallback instance = new EmptyResponseCallback();

    private EmptyResponseCallback() {
    }

    @Override
    public final void onResponse(Object response) {
        // The cast still runs, so a non-Response argument throws ClassCastException; null passes.
        Response r = (Response) response;
    }
}

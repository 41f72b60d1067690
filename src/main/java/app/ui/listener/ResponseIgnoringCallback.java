/*
 * Shared Callback that discards its result; the private constructor leaves INSTANCE as the only
 * instance.
 */
package app.ui.listener;

import vn.briveren.ott.model.Response;
import vn.briveren.ott.utils.Callback;

/**
 * {@link Callback} that ignores the {@link Response} it receives.
 */
public final class ResponseIgnoringCallback implements Callback {

    public static final ResponseIgnoringCallback INSTANCE = new ResponseIgnoringCallback();

    private ResponseIgnoringCallback() {
    }

    @Override
    public final void onResponse(Object response) {
        // A non-Response argument throws ClassCastException here; null passes.
        Response result = (Response) response;
    }
}

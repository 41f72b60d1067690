/*
 * Status callback that discards its result; disconnect passes one when it switches mock mode off.
 */
package app.location.internal;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.IStatusCallback;

public final class StatusCallback extends IStatusCallback.Stub {
    public final void onResult(Status status) {
    }
}

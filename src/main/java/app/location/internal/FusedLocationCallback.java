/*
 * Binder interface with a status-result callback and a completion callback.
 */
package app.location.internal;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
    void onResult(StatusResult statusResult);

    void onDone();
}

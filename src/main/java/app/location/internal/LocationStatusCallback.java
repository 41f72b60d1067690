/*
 * Binder interface for the location status callback, with no methods.
 */
package app.location.internal;

import android.os.IInterface;

public interface LocationStatusCallback extends IInterface {

}

/*
 * Binder interface for the location manager service, declaring no methods of its own.
 */
package app.location.internal;

import android.os.IInterface;

public interface LocationManagerService extends IInterface {

}

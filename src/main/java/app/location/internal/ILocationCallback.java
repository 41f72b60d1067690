/*
 * Binder interface for location callbacks that declares no methods of its own.
 */
package app.location.internal;

import android.os.IInterface;

public interface ILocationCallback extends IInterface {
}

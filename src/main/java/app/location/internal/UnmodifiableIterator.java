/*
 * Base iterator whose remove always throws UnsupportedOperationException.
 */
package app.location.internal;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    public UnmodifiableIterator() {
    }

    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

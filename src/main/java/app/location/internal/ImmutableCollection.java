package app.location.internal;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Read-only collection over a shared backing array; every mutator throws
 * UnsupportedOperationException.
 */
public abstract class ImmutableCollection extends AbstractCollection {

    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public abstract int copyInto(Object[] array, int offset);

    @Deprecated
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}

/*
 * Cursor over an ImmutableList of fixed size. index is the position of the next element: next
 * moves it up and previous moves it down, while add and set throw. next and previous read through
 * the list of ImmutableListItr, the type this object is cast to.
 */
package app.location.internal;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import vendor.services.mobile.common.util.CommonUtil;

public abstract class ImmutableListIterator extends UnmodifiableIterator implements ListIterator {
    public final int size;
    public int index;

    public ImmutableListIterator(int size, int index) {
        // Accepts 0 through size inclusive. size is fixed here and never rechecked against the
        // list.
        if(index >= 0 && index <= size) {
            this.size = size;
            this.index = index;
        } else {
            throw new IndexOutOfBoundsException(CommonUtil.positionIndexMessage(index, size, "index"));
        }
    }

    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final Object next() {
        if(!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            return ((ImmutableListItr) this).list.get(this.index++);
        }
    }

    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return this.index < this.size;
    }

    public final boolean hasPrevious() {
        return this.index > 0;
    }

    public final int nextIndex() {
        return this.index;
    }

    public final Object previous() {
        if(!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return ((ImmutableListItr) this).list.get(--this.index);
        }
    }

    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.index - 1;
    }
}

/*
 * Base for read-only random-access lists: subclasses supply get and size, and this class builds
 * contains, indexOf, equals, hashCode, iteration and sub-lists on top of them. Every mutator
 * throws UnsupportedOperationException. Sub-lists are views over the parent's elements. Empty
 * lists share RegularImmutableList.EMPTY and a single iterator.
 */
package app.location.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import vendor.services.mobile.common.util.CommonUtil;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {

    /**
     * One instance serves all empty lists, since its index starts at 0 and cannot move when size
     * is 0.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListItr(RegularImmutableList.EMPTY, 0);

    public static ImmutableList emptyList() {
        return RegularImmutableList.EMPTY;
    }

    /**
     * Copies elements one by one through get and returns the next free offset. For example, 3
     * elements at offset 2 fill slots 2 to 4 and return 5.
     */
    public int copyInto(Object[] array, int offset) {
        int size = this.size();

        for(int i = 0; i < size; ++i) {
            array[offset + i] = this.get(i);
        }

        return offset + size;
    }

    public ImmutableList subList(int from, int to) {
        CommonUtil.checkPositionIndexes(from, to, this.size());
        int size = to - from;
        // The whole range returns this and an empty range returns EMPTY; otherwise the result is a
        // view. For example, subList(1, 3) on 5 elements is a view with offset 1 and length 2.
        return size == this.size() ?
                this :
                (size == 0 ?
                        RegularImmutableList.EMPTY :
                        new SubImmutableList(this, from, size));
    }

    @Deprecated
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    public final boolean contains(Object element) {
        return this.indexOf(element) >= 0;
    }

    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof List)) {
            return false;
        } else {
            List otherList = (List) other;
            int size = this.size();
            if(size != otherList.size()) {
                return false;
            } else if(otherList instanceof RandomAccess) {
                for(int i = 0; i < size; ++i) {
                    if(!CommonUtil.objectsEqual(this.get(i), otherList.get(i))) {
                        return false;
                    }
                }

                return true;
            } else {
                Iterator ownIterator = this.iterator();
                Iterator otherIterator = otherList.iterator();

                do {
                    if(!ownIterator.hasNext()) {
                        if(!otherIterator.hasNext()) {
                            return true;
                        }

                        return false;
                    }
                } while(otherIterator.hasNext() && CommonUtil.objectsEqual(ownIterator.next(), otherIterator.next()));

                return false;
            }
        }
    }

    public final int hashCode() {
        int size = this.size();
        int hash = 1;

        for(int i = 0; i < size; ++i) {
            // Uses the same 31-based formula as List.hashCode, so an equal list of another List
            // type hashes alike. RegularImmutableList.get throws on a null slot, so hashCode is
            // not called on null there.
            hash = hash * 31 + this.get(i).hashCode();
        }

        return hash;
    }

    public final int indexOf(Object element) {
        int index = -1;
        // A null element is never found, so indexOf gives -1 and contains gives false for null.
        if(element == null) {
            return -1;
        }
        int size = this.size();
        for(int i = 0; i < size; ++i) {
            if(element.equals(this.get(i))) {
                index = i;
                break;
            }
        }

        return index;
    }

    public final Iterator iterator() {
        return this.listIterator(0);
    }

    public final int lastIndexOf(Object element) {
        int index = -1;
        if(element == null) {
            return -1;
        }
        for(int i = this.size() - 1; i >= 0; --i) {
            if(element.equals(this.get(i))) {
                index = i;
                break;
            }
        }

        return index;
    }

    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    public final ImmutableListIterator listIterator(int index) {
        int size = this.size();
        if(index >= 0 && index <= size) {
            // index may equal size, which places the cursor after the last element.
            return this.isEmpty() ? EMPTY_ITERATOR : new ImmutableListItr(this, index);
        } else {
            throw new IndexOutOfBoundsException(CommonUtil.positionIndexMessage(index, size, "index"));
        }
    }

    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}

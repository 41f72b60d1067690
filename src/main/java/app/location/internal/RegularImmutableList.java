/*
 * Array-backed ImmutableList whose first count slots of elements hold the items, so the array may
 * be longer than the list.
 */
package app.location.internal;

import vendor.services.mobile.common.util.CommonUtil;

public final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty instance, returned by ImmutableList.emptyList and by empty sub-lists.
     */
    public static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int count;

    public RegularImmutableList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    public final int internalArrayEnd() {
        return this.count;
    }

    public final int copyInto(Object[] array, int offset) {
        // Copies count elements into array starting at offset, which must hold at least offset + count slots.
        System.arraycopy(this.elements, 0, array, offset, this.count);
        return offset + this.count;
    }

    public final int internalArrayStart() {
        return 0;
    }

    public final Object[] internalArray() {
        return this.elements;
    }

    public final Object get(int index) {
        // index must be below count, not below the array length.
        CommonUtil.checkElementIndex(index, this.count, "index");
        Object element = this.elements[index];
        // Throws NullPointerException on a null slot, so get never returns null.
        element.getClass();
        return element;
    }

    public final int size() {
        return this.count;
    }
}

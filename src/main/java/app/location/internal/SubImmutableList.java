/*
 * View of length elements of a parent ImmutableList, starting at offset and sharing the parent's
 * backing array.
 */
package app.location.internal;

import vendor.services.mobile.common.util.CommonUtil;

public final class SubImmutableList extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList parent;

    public SubImmutableList(ImmutableList parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    public final int internalArrayEnd() {
        // Adds the parent's own start, so the range stays correct even when the parent is itself
        // an offset view.
        return this.parent.internalArrayStart() + this.offset + this.length;
    }

    public final ImmutableList subList(int from, int to) {
        CommonUtil.checkPositionIndexes(from, to, this.length);
        ImmutableList parentList = this.parent;
        int start = this.offset;
        // Shifts the range onto the parent instead of nesting views. For example, with offset 2,
        // subList(1, 3) becomes parent.subList(3, 5).
        return parentList.subList(from + start, to + start);
    }

    public final int internalArrayStart() {
        return this.parent.internalArrayStart() + this.offset;
    }

    public final Object get(int index) {
        // Checks against this view's length, so an index past the view but inside the parent is
        // rejected.
        CommonUtil.checkElementIndex(index, this.length, "index");
        return this.parent.get(index + this.offset);
    }

    public final int size() {
        return this.length;
    }

    public final Object[] internalArray() {
        return this.parent.internalArray();
    }
}

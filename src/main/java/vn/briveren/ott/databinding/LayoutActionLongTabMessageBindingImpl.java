/*
 * Concrete binding for the action layout. The static block gives each of the twelve text view ids
 * a slot number, and mapBindings walks the inflated tree to fill a thirteen-slot array by those
 * ids. The second constructor reads slot 0 as the root LinearLayout and passes the other slots to
 * the superclass. mDirtyFlags records pending work: invalidateAll sets a bit and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether any bit is set.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class LayoutActionLongTabMessageBindingImpl extends LayoutActionLongTabMessageBinding {

    /**
     * Null tells mapBindings that there are no included layouts to map.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its index in the bindings array. For example, R.id.tvReply goes to
        // slot 1, which the constructor passes as the tvReply argument. Slots 1 to 12 are used,
        // and 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvReply, 1);
        sViewsWithIds.put(R.id.tvFoward, 2);
        sViewsWithIds.put(R.id.tvCopy, 3);
        sViewsWithIds.put(R.id.tvDownload, 4);
        sViewsWithIds.put(R.id.tvEdit, 5);
        sViewsWithIds.put(R.id.tvDelete1, 6);
        sViewsWithIds.put(R.id.tvUnPin1, 7);
        sViewsWithIds.put(R.id.tvPin1, 8);
        sViewsWithIds.put(R.id.tvDelete2, 9);
        sViewsWithIds.put(R.id.tvUnPin2, 10);
        sViewsWithIds.put(R.id.tvPin2, 11);
        sViewsWithIds.put(R.id.tvMore, 12);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public LayoutActionLongTabMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length 13 must reach index 12, the highest slot in sViewsWithIds (tvMore).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LayoutActionLongTabMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: tvCopy is the first
        // parameter and sits in slot 3, so bindings[3] comes first. Because all twelve share one
        // type, swapping two entries would give no error but would put the wrong TextView in a
        // field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag then stores this binding on the root, so DataBindingUtil.getBinding can
        // return it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single bit; any non-zero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.unUse, and any other id is reported as not set. A non-String value
     * for unUse fails at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.unUse == variableId) {
            setUnUse((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnUse(String UnUse) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mUnUse = UnUse;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observed field can report a
        // change here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done, so the views keep whatever callers set on
            // them directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

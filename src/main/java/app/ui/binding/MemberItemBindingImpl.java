package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

/**
 * Concrete binding that maps one member item view tree into MemberItemBinding.
 */
public class MemberItemBindingImpl extends MemberItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root, so avatar, name, position and message icon take 1 to 4, giving an
        // array of 5.
        sViewsWithIds.put(ViewIds.dh_am_avatar, 1);
        sViewsWithIds.put(ViewIds.dh_am_name, 2);
        sViewsWithIds.put(ViewIds.dh_am_position, 3);
        sViewsWithIds.put(ViewIds.dh_am_ic_message, 4);
    }

    public MemberItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings stores each view whose id is listed at its index in a 5-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 4 (message icon) is passed second, before index 2 (name) and index 3 (position),
        // to follow the superclass parameter order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        // Starts with all bits dirty. invalidateAll then leaves only bit 1.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout tag after mapping and records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty, then schedules a rebind outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true whenever pendingFlags is nonzero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id and keeps no value.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always returns false, since the local field count is 0.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets pendingFlags and leaves every view as it is.
     */
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}

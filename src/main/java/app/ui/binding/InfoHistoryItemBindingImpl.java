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
 * Concrete binding that maps the item view tree and feeds InfoHistoryItemBinding.
 */
public class InfoHistoryItemBindingImpl extends InfoHistoryItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root, so the image, title and number ids take 1, 2 and 3, giving an array
        // of 4.
        sViewsWithIds.put(ViewIds.dh_aidh_image, 1);
        sViewsWithIds.put(ViewIds.dh_aidh_title, 2);
        sViewsWithIds.put(ViewIds.dh_aidh_info_number, 3);
    }

    public InfoHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings puts each view whose id is listed at its index in a 4-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InfoHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 (number) goes to infoNumber and index 2 (title) to title, so the text views are
        // passed in the reverse of their index order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        // Every bit starts dirty until invalidateAll sets the flag to 1.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout after mapping. setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock and then requests a rebind, which ends in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs.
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
     * Accepts any id and ignores the value.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always returns false, because no fields are observed.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag and sets no view values.
     */
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}

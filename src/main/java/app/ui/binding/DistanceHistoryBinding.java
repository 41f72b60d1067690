/*
 * Binds a screen layout with a toolbar, a back button area, a scroll container, a total-time text,
 * a history list and a plain View, found by seven view ids. Construction runs in a fixed order:
 * map the tree into an 8-slot array, hand the typed views to DocDetailBinding, clear the root tag,
 * record the binding on the root, then mark it dirty. The rebind cycle touches only pendingFlags,
 * which is guarded by the object's lock, and no view values are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class DistanceHistoryBinding extends DocDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout2;
    public long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root, so the ids take indexes 1 to 7. Changing an index here means
        // changing the matching cast in the private constructor too.
        sViewsWithIds.put(ViewIds.dh_fhq_toolbar, 1);
        sViewsWithIds.put(ViewIds.cl_dh_fhq_icon_back, 2);
        sViewsWithIds.put(ViewIds.dh_fhq_icon_back, 3);
        sViewsWithIds.put(ViewIds.dh_fhq_view_distance, 4);
        sViewsWithIds.put(ViewIds.dh_fhq_nested_scroll, 5);
        sViewsWithIds.put(ViewIds.dh_fhq_total_time, 6);
        sViewsWithIds.put(ViewIds.dh_fhq_rv_history, 7);
    }

    public DistanceHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // The size 8 is the seven mapped ids plus the root slot. A smaller size would leave no
        // room for the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DistanceHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the DocDetailBinding parameters. For example index 2 (the back button
        // container) comes first and index 1 (the toolbar) sixth, so two ConstraintLayout
        // arguments sit apart and could be swapped without a compile error.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[3], (NestedScrollView) bindings[5], (RecyclerView) bindings[7], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[6], (View) bindings[4]);
        // Starts fully dirty. The invalidateAll call at the end of the constructor replaces this
        // with 1.
        this.pendingFlags = -1L;
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // The root tag is cleared only after mapBindings has consumed it. setRootTag then stores
        // this binding on the root view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock, then requests a rebind outside it so that the scheduling
     * call does not hold the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set. After executeBindings it returns false until the
     * next invalidateAll.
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
     * Returns true for any id and ignores the object.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always returns false, because no observable fields are registered (count 0).
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the dirty flag. No view values are changed.
     */
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}

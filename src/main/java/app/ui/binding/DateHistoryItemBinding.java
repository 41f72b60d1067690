/*
 * Binds one item layout made of a text view, an image, a nested RecyclerView and a plain View,
 * found by four view ids. The constructor maps the view tree into an array, passes the typed
 * entries to AdapterDayHistoryBinding, tags the root and calls invalidateAll. invalidateAll sets
 * pendingFlags and schedules a rebind, and executeBindings later only clears that flag, so no data
 * is written into the views here. pendingFlags is read and written only while holding this
 * object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class DateHistoryItemBinding extends AdapterDayHistoryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the array mapBindings returns. Index 0 belongs to the root,
        // so the four ids use 1 to 4 and the constructor asks for an array of 5.
        sViewsWithIds.put(ViewIds.dh_adh_date, 1);
        sViewsWithIds.put(ViewIds.dh_adh_rv_list_time, 2);
        sViewsWithIds.put(ViewIds.dh_adh_dot, 3);
        sViewsWithIds.put(ViewIds.view_line_top, 4);
    }

    public DateHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DateHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not index order: index 1 (text),
        // index 3 (image), index 2 (list), then index 4 (plain View). The 0 is the local field
        // count, so no observable fields are tracked.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[3], (RecyclerView) bindings[2], (View) bindings[4]);
        // -1 sets every bit as dirty until invalidateAll below narrows it to the single bit 1.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout after mapBindings has read it. setRootTag then records
        // this binding on the root view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty, then asks ViewDataBinding to schedule a rebind, which ends in
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run, and again after each
     * invalidateAll.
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
     * Accepts any variable id and object without storing either, so callers always see success.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The local field count is 0, so this always reports that no change needs a rebind.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}

/*
 * Fills CallListNewBinding with views found in an inflated call_list_new tree. mapBindings places
 * the root scroll view in slot 0, a FrameLayout with no id in slot 1, and each view with an id in
 * the slot listed in the static map. The second constructor then casts those slots into the base
 * fields. With no variables, the dirty flag only marks a requested rebind, and executeBindings
 * just clears it.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public class CallListNewBindingImpl extends CallListNewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their slots in the bindings array
    static {
        // Slots 0 and 1 have no entry here, because the root and the id-less FrameLayout are not
        // located by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.callListEmpty, 2);
        sViewsWithIds.put(R.id.show_call, 3);
        sViewsWithIds.put(R.id.call_list_all, 4);
        sViewsWithIds.put(R.id.call_list_miss, 5);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.call_list, 7);
        sViewsWithIds.put(R.id.rl_delete, 8);
        sViewsWithIds.put(R.id.imv_delete, 9);
        sViewsWithIds.put(R.id.tvCancel, 10);
        sViewsWithIds.put(R.id.imvFloatingButton, 11);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public CallListNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11; the highest, 11, belongs to imvFloatingButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CallListNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and is passed as scroll, so scroll and the root view are the
        // same object.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.RadioButton) bindings[4]
                , (android.view.View) bindings[2]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[8]
                , (com.github.ksoichiro.android.observablescrollview.ObservableScrollView) bindings[0]
                , (android.widget.RadioGroup) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[10]
        );
        // Held only in this subclass, since the base type has no field for this frame.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the tags on the two id-less views once mapping has used them.
        this.mboundView1.setTag(null);
        this.scroll.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial all-ones value with one pending bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the view_pinned_message binding by mapping the inflated tree into 6 slots: the root
 * RelativeLayout in slot 0 and five id'ed views in slots 1 to 5. It declares no variables, no
 * observed fields and no includes. The dirty-flag word therefore only records that an initial pass
 * is pending, and executeBindings just clears it.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPinnedMessageBindingImpl extends ViewPinnedMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no include in this layout, so mapBindings gets null and needs no include slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices 1 to 5 must stay unique and below the size of 6 passed to mapBindings.
        sViewsWithIds.put(vn.briveren.ott.R.id.vPinBar, 1);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvPhoto, 2);
        sViewsWithIds.put(vn.briveren.ott.R.id.tvTitle, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.tvContent, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvPinMenu, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ViewPinnedMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns Object[6] with index 0 as the root found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ViewPinnedMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // The root is kept on this subclass only, since the base type exposes no field for it; its
        // binding tag is then cleared for app use.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is not tied to any field; setting it only makes hasPendingBindings report
                // true until the requested rebind runs.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything; the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases, so every field change returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to update in the views, so the pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}

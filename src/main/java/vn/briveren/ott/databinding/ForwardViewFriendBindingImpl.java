/*
 * Concrete binding for forward_view_friend: it finds the layout's ten views in one tree walk,
 * passes nine of them to the base constructor and keeps the root LinearLayout in its own field.
 * Nothing is observed and no view is updated on a rebind, so mDirtyFlags only records whether a
 * rebind is still pending, and executeBindings just clears it.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.R;

public class ForwardViewFriendBindingImpl extends ForwardViewFriendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Slot 0 is not listed because the root is found by its tag. The other slots follow the
        // ids: R.id.tvTimeInfo maps to 5, and bindings[5] becomes tvTimeInfo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_forward, 1);
        sViewsWithIds.put(R.id.forward_preview_ll, 2);
        sViewsWithIds.put(R.id.forward_preview_ll_content, 3);
        sViewsWithIds.put(R.id.forward_preview_title, 4);
        sViewsWithIds.put(R.id.tvTimeInfo, 5);
        sViewsWithIds.put(R.id.rl_photoContent, 6);
        sViewsWithIds.put(R.id.forward_preview_media_title, 7);
        sViewsWithIds.put(R.id.forward_preview_tv_text_message, 8);
        sViewsWithIds.put(R.id.rlNormalContent, 9);
    }
    // views
    public final LinearLayout mboundView0;

    public ForwardViewFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ForwardViewFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[1]
            );
        // The root is kept here because the base constructor has no parameter for it; clearing its
        // tag afterwards frees the tag that mapBindings used.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag, 0x1, replaces the all-ones initial value, so hasPendingBindings
                // stays true until executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered for observation, so there is no case
        // to match and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

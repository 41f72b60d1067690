/*
 * Concrete binding for forward_view_me: one tree walk fills ten slots, nine views go to the base
 * constructor and the root LinearLayout stays in mboundView0. No object is observed and no view is
 * set during a rebind, so mDirtyFlags only marks pending work. That flag is set by invalidateAll
 * and cleared by executeBindings.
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

public class ForwardViewMeBindingImpl extends ForwardViewMeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // A null include table means this layout holds no nested bindings.
        sIncludes = null;
        // The root, slot 0, is found by its tag rather than listed here; for example,
        // R.id.forward_preview_title maps to 4, and bindings[4] becomes forwardPreviewTitle.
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

    public ForwardViewMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 10 covers slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ForwardViewMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The base class has no field for the root, so it is kept here; its tag is then cleared
        // because mapBindings no longer needs it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag, 0x1, over the all-ones start value; hasPendingBindings
                // reports true until executeBindings resets it to 0.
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
        // The switch has no cases because no local fields exist, so every change notice returns
        // false and requests no rebind.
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

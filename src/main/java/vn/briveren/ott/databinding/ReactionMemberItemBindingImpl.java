/*
 * Concrete binding for reaction_member_item with no included layouts, no observed fields and no
 * binding expressions. mapBindings fills a 7-slot array: slot 0 is the root LinearLayout and slots
 * 1 to 6 come from the id table. The constructor hands these slots to the superclass, clears the
 * root tag and marks everything dirty. executeBindings only clears the flag, so hasPendingBindings
 * turns false after the first pass.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ReactionMemberItemBindingImpl extends ReactionMemberItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because nothing is included; mapBindings then works only from the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the array position a constructor cast reads, for example user_name at 4
        // becomes the TextView userName.
        sViewsWithIds.put(vn.briveren.ott.R.id.rlAvatar, 1);
        sViewsWithIds.put(vn.briveren.ott.R.id.user_avatar, 2);
        sViewsWithIds.put(vn.briveren.ott.R.id.linearLayout, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.user_name, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.ll_icon_reaction, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.imv_icon_reaction, 6);
    }

    public ReactionMemberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ReactionMemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields, which matches onFieldChange returning false for
        // every input.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.contactItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x1, stands for all pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll sets the value to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Makes the concrete binding for the novt contact item. sViewsWithIds assigns slots 1 to 8 to the
 * views that have IDs, mapBindings fills a 9-slot array with the root in slot 0, and the
 * three-argument constructor casts each slot into the parent's fields. With no variables or
 * observed values, the only state is one dirty bit: invalidateAll sets it, and executeBindings
 * clears it without touching views.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public class CreateCallNovtContactItemBindingImpl extends CreateCallNovtContactItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots here must agree with the indexes read in the constructor. Example:
        // R.id.phone_number maps to slot 7, and bindings[7] becomes the phoneNumber TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_letter, 1);
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.telco, 3);
        sViewsWithIds.put(R.id.viettalker, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.phone_number, 7);
        sViewsWithIds.put(R.id.ll_call_message, 8);
    }

    public CreateCallNovtContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: eight mapped IDs plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CreateCallNovtContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. The casts follow the parent's parameter order; llCallMessage, for
        // example, comes third but reads slot 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        // Removes the plain tag mapBindings used on the root. setRootTag keeps the binding
        // reachable from the root under a separate key.
        this.contactNotVt.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with bit 0x1 so the first pass runs
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that hasPendingBindings and executeBindings also take.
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
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit is all a pass does here; hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

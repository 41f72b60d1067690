/*
 * Fills the abstract contact-item holder with real views. A static table gives each view with an
 * ID a slot, mapBindings walks the root once to fill a 12-slot array, and the three-argument
 * constructor casts those slots into the parent's fields. The layout has no variables and no
 * observed fields, so setVariable, onFieldChange and executeBindings touch no views. Only the
 * single dirty bit is kept. The constructor ends with invalidateAll, so hasPendingBindings reports
 * true until the first executeBindings clears it.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public class CreateCallContactItemBindingImpl extends CreateCallContactItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indexes read in the three-argument constructor. Slot 0 is
        // left for the root, which has no entry here. Example: R.id.telco maps to slot 6, which is
        // read back as bindings[6] and cast to ImageView for the telco field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_letter, 1);
        sViewsWithIds.put(R.id.rlAvatar, 2);
        sViewsWithIds.put(R.id.user_avatar, 3);
        sViewsWithIds.put(R.id.online, 4);
        sViewsWithIds.put(R.id.offline, 5);
        sViewsWithIds.put(R.id.telco, 6);
        sViewsWithIds.put(R.id.viettalker, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.user_name, 9);
        sViewsWithIds.put(R.id.ll_call_message, 10);
        sViewsWithIds.put(R.id.contact_list_item_phone, 11);
    }

    public CreateCallContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the eleven mapped IDs plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public CreateCallContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, because nothing here is observed. The casts follow the
        // parent constructor's parameter order, not slot order; contactListItemPhone, for
        // instance, comes second but reads slot 11.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the root's plain tag after mapBindings has read it. setRootTag then stores this
        // binding on the root under its own key, so the binding can be found from the view.
        this.contactItem.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the one real flag and schedules
        // a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // clear under the same monitor.
        synchronized(this) {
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
        // Nothing is observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because there are no expressions to apply to views. After this,
        // hasPendingBindings returns false until invalidateAll runs again.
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

/*
 * Builds this contact binding from an 11-slot array filled by mapBindings. Ten view ids map to
 * slots 1 to 10, and the root contactNotVt takes slot 0 through its tag. The constructor casts the
 * slots into the superclass's parameter order, clears the root tag, records the binding on the
 * root and schedules a first pass. With no variables or observable fields, later calls only touch
 * mDirtyFlags.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.R;

public class ContactListMyvnptNovtItemBindingImpl extends ContactListMyvnptNovtItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_letter, 1);
        // Slot numbers here differ from the other contact item binding: user_avatar is slot 2
        // here, not 3, so indexes cannot be copied between the two.
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.telco, 3);
        sViewsWithIds.put(R.id.viettalker, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.phone_number, 7);
        sViewsWithIds.put(R.id.ll_call_message, 8);
        sViewsWithIds.put(R.id.contact_list_item_phone, 9);
        sViewsWithIds.put(R.id.contact_list_item_invite, 10);
    }

    public ContactListMyvnptNovtItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 11 covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ContactListMyvnptNovtItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[10] is the invite TextView and bindings[0] is the root
        // LinearLayout passed as contactNotVt.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[9]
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
        // Clears the root's tag before setRootTag stores this binding on it.
        this.contactNotVt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Stays nonzero until executeBindings runs, so hasPendingBindings reports true after
            // construction.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id and stores nothing; this binding has no variable fields.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the contact item binding by filling a 15-slot array with mapBindings. View ids fill slots
 * 1 to 14, and the root LinearLayout, which has no id entry, takes slot 0 by tag. The constructor
 * casts each slot into the superclass's parameter order, clears the root tag and schedules a first
 * pass. There are no variables or observable fields, so only mDirtyFlags changes afterwards.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.R;

public class ContactListMyvnptItemBindingImpl extends ContactListMyvnptItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_letter, 1);
        sViewsWithIds.put(R.id.rlAvatar, 2);
        sViewsWithIds.put(R.id.user_avatar, 3);
        sViewsWithIds.put(R.id.online, 4);
        sViewsWithIds.put(R.id.offline, 5);
        sViewsWithIds.put(R.id.telco, 6);
        sViewsWithIds.put(R.id.viettalker, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.user_name, 9);
        sViewsWithIds.put(R.id.phone_number, 10);
        sViewsWithIds.put(R.id.ll_call_message, 11);
        sViewsWithIds.put(R.id.contact_list_item_phone, 12);
        sViewsWithIds.put(R.id.contact_list_item_message, 13);
        sViewsWithIds.put(R.id.contact_list_item_invite, 14);
    }

    public ContactListMyvnptItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 15 covers slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ContactListMyvnptItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order; for instance,
        // contactListItemInvite is bindings[14]. Slots 4 to 7 are all ImageView, so a wrong index
        // there would not fail the cast.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (vn.briveren.ott.utils.widget.WalaImageView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[7]
        );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.contactItem.setTag(null);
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
        // Returns true for any id and stores nothing; this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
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

/*
 * Builds the contact_message_friend binding by filling a 19-slot array from the inflated view
 * tree, then casting each slot into the matching abstract constructor argument. sViewsWithIds ties
 * view ids to slots, and sIncludes describes the one nested reaction layout. The slot numbers in
 * the static block, the constructor casts and the count passed to mapBindings must all change
 * together. mDirtyFlags tracks two bits: a change reported by the nested binding (bit 0) and a
 * full invalidation (bit 1). executeBindings clears both and only forwards to the nested binding.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.BR;

public class ContactMessageFriendBindingImpl extends ContactMessageFriendBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 must match the slot count given to mapBindings in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The include sits inside the view at slot 2, its binding lands at slot 4, and it inflates
        // layout_reaction_message_number.
        sIncludes.setIncludes(2, 
            new String[] {"layout_reaction_message_number"},
            new int[] {4},
            new int[] {vn.briveren.ott.R.layout.layout_reaction_message_number});
        // Slots 0, 1, 2 and 4 are absent here; the constructor still reads them, filled through
        // the root, tags and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.unReadMessage_Divider, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiFriend, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_layout, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_avatar, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_bubble, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_name, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_contact_avatar, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_message, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_temp_phone, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_message_pin_status, 13);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_message_status, 14);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_timestamp, 15);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvEmoji, 16);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvShowMessage, 17);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_space_for_typing, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * This view is slot 2, the parent named for the include in sIncludes.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView2;

    public ContactMessageFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array indexed by slot, for example
        // friend_avatar at index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ContactMessageFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 makes the nested binding local field 0, which onFieldChange dispatches; each cast
        // must match its parameter's position.
        super(bindingComponent, root, 1
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (vn.briveren.ott.utils.widget.emoticon.EmoticonTextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        // The tags used to locate these views are cleared after mapping.
        this.friendFrame.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The binding is stored on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 becomes 0x2; bit 1 alone marks a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, because this binding's own executeBindings
        // only forwards to it.
        listIconEmoji.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the nested binding also makes this binding pending.
        if (listIconEmoji.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This returns true for any id and stores nothing, because the binding keeps no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the nested binding, so both observe under one lifecycle.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is watched; any other id returns false, meaning no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only BR._all, the whole-object change id, sets bit 0; any specific field id returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before forwarding, so a change raised during the nested bind sets
            // fresh bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

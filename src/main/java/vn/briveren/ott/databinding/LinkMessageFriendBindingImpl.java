/*
 * Connects the friend-side link message row to typed view fields and keeps one included
 * reaction-count binding in step with it. The two static tables tell mapBindings which slot of a
 * 14-entry array gets each view with an id, and that the container in slot 2 holds an include
 * whose root lands in slot 4. The second constructor casts those slots into the parent's fields. A
 * single long of dirty bits records whether this binding or its child needs a rebind. Because the
 * layout declares no variables, executeBindings only clears the bits and forwards to the child.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;

public class LinkMessageFriendBindingImpl extends LinkMessageFriendBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 must equal the count passed to mapBindings. Slot 2 (kept as mboundView2) is
        // the parent of the include, and the include's root becomes the
        // LayoutReactionMessageNumberBinding in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"layout_reaction_message_number"},
            new int[] {4},
            new int[] {vn.briveren.ott.R.layout.layout_reaction_message_number});
        // Each id is tied to a fixed slot, and the constructor reads those same indices, so a
        // change here must be matched there. Slots 0, 1 and 2 have no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.unReadMessage_Divider, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiFriend, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_avatar, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_name, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_link_view, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_temp_phone, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvEmoji, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvShowMessage, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_space_for_typing, 13);
    }
    // views
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.FrameLayout mboundView2;

    public LinkMessageFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree once to fill a 14-slot array, then hands it to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public LinkMessageFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only listIconEmoji, which onFieldChange
        // handles as id 0. Slot 0 is the root and becomes friendFrame.
        super(bindingComponent, root, 1
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (vn.briveren.ott.view.custom.LinkViewItemFriend) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.friendFrame.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The three setTag(null) calls drop the layout tags on the bound views. setRootTag then
        // links the root view to this binding, and invalidateAll queues the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 (flag 1) is tied to no field and marks the whole binding dirty. The
                // child is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        listIconEmoji.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this binding has set bits, or if the included child still has work of
        // its own.
        if (listIconEmoji.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is accepted and ignored with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its observers follow the same lifecycle as this
        // binding.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only a whole-binding change of the child (BR._all) sets flag 0 (0x1). Any other fieldId
        // returns false and leaves the flags alone.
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
            // The bits are cleared under the lock before the child is bound. A change that arrives
            // during that bind therefore sets fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects the forward_message_friend views and its included reaction-count binding to
 * ForwardMessageFriendBinding. The constructor maps the root into 17 slots. It passes fifteen of
 * them to the base class and keeps slots 1 and 2 as mboundView1 and mboundView2. listIconEmoji is
 * the only observed field, so mDirtyFlags uses bit 0x1 for a change in it and bit 0x2 for a full
 * invalidation. Invalidation, pending checks, lifecycle owner and execution are all forwarded to
 * listIconEmoji, so the included layout rebinds together with this one.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class ForwardMessageFriendBindingImpl extends ForwardMessageFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots match the count given to mapBindings. Slot 2, mboundView2, is the
        // container of the reaction-count layout, whose binding is placed in slot 4 and becomes
        // listIconEmoji.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, new String[]{"layout_reaction_message_number"}, new int[]{4}, new int[]{R.layout.layout_reaction_message_number});
        // Slots 3 and 5 to 16 are found by id. Slot 0 is the root, which is passed as friendFrame.
        // Slots 1 and 2 are tagged containers, and slot 4 holds the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unReadMessage_Divider, 3);
        sViewsWithIds.put(R.id.imvDeleteMultiFriend, 5);
        sViewsWithIds.put(R.id.friend_avatar, 6);
        sViewsWithIds.put(R.id.friend_bubble, 7);
        sViewsWithIds.put(R.id.friend_name, 8);
        sViewsWithIds.put(R.id.friend_forward_view, 9);
        sViewsWithIds.put(R.id.friend_temp_phone, 10);
        sViewsWithIds.put(R.id.friend_message_pin_status, 11);
        sViewsWithIds.put(R.id.friend_message_status, 12);
        sViewsWithIds.put(R.id.friend_timestamp, 13);
        sViewsWithIds.put(R.id.imvEmoji, 14);
        sViewsWithIds.put(R.id.imvShowMessage, 15);
        sViewsWithIds.put(R.id.friend_space_for_typing, 16);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Container of the included reaction-count layout. Like mboundView1, it has no field in the
     * base class, so this class holds it and clears its tag.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView2;

    /**
     * Builds the 17 slots from root using the include and id tables above, then hands them to the
     * array constructor.
     */
    public ForwardMessageFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ForwardMessageFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers listIconEmoji, which is field id 0 in onFieldChange.
        // The casts rely on the slot numbers set in the static block.
        super(bindingComponent, root, 1
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (vn.briveren.ott.view.custom.ForwardViewFriend) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clearing the tags on the root and on the two containers removes the binding markers that
        // mapBindings used. setRootTag then stores this binding on the root, and invalidateAll
        // schedules the first bind.
        this.friendFrame.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (listIconEmoji.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-binding change (BR._all). A single-property notice returns
     * false without touching the flags.
     */
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

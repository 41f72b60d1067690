/*
 * Implements the file_message_friend binding, which binds no values and coordinates two child
 * bindings, friendFile and listIconEmoji. mapBindings fills an 18-slot array from the view tree,
 * and the constructor hands those slots to the base class in its parameter order. The constructor
 * also keeps three containers and clears their marker tags. Invalidation, pending checks,
 * lifecycle owners and executeBindings all handle this binding's dirty mask, then forward to both
 * children.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public class FileMessageFriendBindingImpl extends FileMessageFriendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 slots: 0 is the root frame, 1 to 3 are tagged containers, 5 and 6 hold the includes,
        // and 4 and 7 to 17 come from view ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The reaction include lives inside the container at slot 2 and takes slot 6.
        sIncludes.setIncludes(2, 
            new String[] {"layout_reaction_message_number"},
            new int[] {6},
            new int[] {R.layout.layout_reaction_message_number});
        // The file include lives inside the container at slot 3 and takes slot 5.
        sIncludes.setIncludes(3, 
            new String[] {"app_chat_item_friend_file"},
            new int[] {5},
            new int[] {R.layout.app_chat_item_friend_file});
        // Views listed here are found by id; the containers at slots 1 to 3 are found by their
        // layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.unReadMessage_Divider, 4);
        sViewsWithIds.put(R.id.imvDeleteMultiFriend, 7);
        sViewsWithIds.put(R.id.friend_avatar, 8);
        sViewsWithIds.put(R.id.friend_bubble, 9);
        sViewsWithIds.put(R.id.friend_name, 10);
        sViewsWithIds.put(R.id.friend_message_pin_status, 11);
        sViewsWithIds.put(R.id.friend_file_message_status, 12);
        sViewsWithIds.put(R.id.friend_file_time_stamp, 13);
        sViewsWithIds.put(R.id.friend_temp_phone, 14);
        sViewsWithIds.put(R.id.imvEmoji, 15);
        sViewsWithIds.put(R.id.imvShowMessage, 16);
        sViewsWithIds.put(R.id.friend_space_for_typing, 17);
    }
    /**
     * Containers from slots 1 to 3 that have no field in the base class; the constructor clears
     * their tags.
     */
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.FrameLayout mboundView2;
    public final android.widget.LinearLayout mboundView3;

    public FileMessageFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FileMessageFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 watches slot 0 for friendFile and slot 1 for listIconEmoji,
        // matching onFieldChange. The casts follow the base parameter order: for example,
        // bindings[8] becomes friendAvatar and bindings[0] becomes friendFrame.
        super(bindingComponent, root, 2
            , (WalaImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (vn.briveren.ott.databinding.AppChatItemFriendFileBinding) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[6]
            , (android.view.View) bindings[4]
            );
        // friendFrame is the root at slot 0, so its marker tag is cleared here before setRootTag
        // attaches this binding to the root.
        this.friendFrame.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above both child bits and forces a full pass; each child is
                // invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        friendFile.invalidateAll();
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
        // Pending work in either child makes this binding report pending work.
        if (friendFile.hasPendingBindings()) {
            return true;
        }
        if (listIconEmoji.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ignores the value and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the file child and slot 1 the reaction child; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendFile((vn.briveren.ott.databinding.AppChatItemFriendFileBinding) object, fieldId);
            case 1 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendFile(vn.briveren.ott.databinding.AppChatItemFriendFileBinding FriendFile, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false
        // without marking anything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 records a whole-object change in the reaction child.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read, since no view here is bound to a value; the
            // children do all the work.
            mDirtyFlags = 0;
        }
        // The file child runs before the reaction child, both inside this pass.
        executeBindingsOn(friendFile);
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendFile
        flag 1 (0x2L): listIconEmoji
        flag 2 (0x4L): null
    flag mapping end*/

    @Override public void setLifecycleOwner(LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); friendFile.setLifecycleOwner(lifecycleOwner);listIconEmoji.setLifecycleOwner(lifecycleOwner);}
}

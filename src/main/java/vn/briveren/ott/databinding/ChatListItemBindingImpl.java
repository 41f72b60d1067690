/*
 * Creates a ChatListItemBinding from an inflated chat_list_item row and accepts the chat variable.
 * mapBindings fills 14 slots, with the root LinearLayout in slot 0 and the views with ids in slots
 * 1 to 13. The second constructor casts those slots into the base fields. invalidateAll sets dirty
 * bit 0x2 and schedules a rebind whose executeBindings only clears the flags, and setChat stores
 * the Chat without triggering anything.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;

public class ChatListItemBindingImpl extends ChatListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their slots in the bindings array
    static {
        // For example, chat_history_item_check takes slot 1, so bindings[1] is cast to CheckBox as
        // the second view argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_history_item_check, 1);
        sViewsWithIds.put(R.id.avatar_area, 2);
        sViewsWithIds.put(R.id.system_avatar, 3);
        sViewsWithIds.put(R.id.user_avatar, 4);
        sViewsWithIds.put(R.id.pinned, 5);
        sViewsWithIds.put(R.id.v_status, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.pin_chat, 8);
        sViewsWithIds.put(R.id.time_stamp, 9);
        sViewsWithIds.put(R.id.last_msg, 10);
        sViewsWithIds.put(R.id.ll_notify, 11);
        sViewsWithIds.put(R.id.mentioned, 12);
        sViewsWithIds.put(R.id.new_msg_count, 13);
    }

    public ChatListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover the root at 0 plus the highest slot, 13, for new_msg_count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ChatListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at bindings[0] is passed as llRootChatItem, so that field is the row's root
        // view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (vn.briveren.ott.utils.widget.emoticon.EmoticonTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Clears the tag the library used to find the root while mapping.
        this.llRootChatItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 0x2; any non-zero value counts as
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.chat is accepted; any other id returns false.
        if (BR.chat == variableId) {
            // A value that is not a Chat throws ClassCastException here.
            setChat((Chat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChat(@Nullable Chat Chat) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mChat = Chat;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pass without updating any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

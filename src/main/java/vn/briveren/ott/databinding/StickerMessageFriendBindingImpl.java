/*
 * Fills the StickerMessageFriendBinding fields from a 16-slot array built by mapBindings. It also
 * keeps two containers that have no id, and hands all rebinding work to the included
 * layout_reaction_message_number binding. The include table puts that binding in slot 4, inside
 * the FrameLayout at slot 2, and the id table covers slot 3 and slots 5 to 15. Dirty state is a
 * two-bit mask guarded by this object: 0x1 marks a change reported by the included binding, and
 * 0x2 marks a full invalidation.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StickerMessageFriendBindingImpl extends StickerMessageFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size of 16 must equal the slot count passed to mapBindings in the constructor. Slot
        // 2 is the FrameLayout that contains the include, and slot 4 receives the included binding
        // object, which is why bindings[4] is cast to a binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"layout_reaction_message_number"},
            new int[] {4},
            new int[] { vn.briveren.ott.R.layout.layout_reaction_message_number});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is absent because the include owns it, and slots 0 to 2 are not in this table, so
        // they are reached by tag.
        sViewsWithIds.put(vn.briveren.ott.R.id.unReadMessage_Divider, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiFriend, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_avatar, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_name, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_photo, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_temp_phone, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvEmoji, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_message_pin_status, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_sticker_timestamp, 13);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvShowMessage, 14);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_space_for_typing, 15);
    }
    /**
     * Slots 1 and 2 have no field in the superclass, so this class keeps them itself.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.FrameLayout mboundView2;

    public StickerMessageFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public StickerMessageFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, id 0 in onFieldChange, which is the included
        // binding.
        super(bindingComponent, root, 1
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[9]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Resets the binding tags on the tagged views at slots 0, 1 and 2; the two extra fields
        // must be assigned before their tags can be cleared.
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
                // Assigning drops a pending 0x1; the invalidateAll call on the included binding
                // that follows covers that change.
                mDirtyFlags = 0x2L;
        }
        listIconEmoji.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while either bit is set or the included binding still has work.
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

    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only BR._all counts; a specific field id from the included binding returns false and
        // leaves the flags unchanged.
        if (fieldId == vn.briveren.ott.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding; any other localFieldId returns false.
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so both observe on one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the included binding runs, so a change that arrives meanwhile leaves
            // a new bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(listIconEmoji);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets the value to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for photo_message_friend: mapBindings fills a 16-slot array from the view tree
 * and the included reaction layout, the parent constructor stores the views, and two unnamed
 * containers are kept here. A dirty-flag word tracks pending work: bit 0x1 is set when the
 * included binding reports a change, and bit 0x2 is set by invalidateAll. Each pass clears the
 * flags and then runs the included binding. Invalidation, pending checks and the lifecycle owner
 * are all passed on to that binding, so the two stay in step.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class PhotoMessageFriendBindingImpl extends PhotoMessageFriendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0, 1 and 2 are not listed because the constructor reads them as the root and two
     * containers, and slot 4 holds the included binding. The rest come from ids; for example
     * friend_photo at 9 feeds friendPhoto.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 16 slots that mapBindings is given.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // the reaction counter layout is included into the FrameLayout at index 2
        sIncludes.setIncludes(2, new String[]{"layout_reaction_message_number"}, new int[]{4},
                new int[]{R.layout.layout_reaction_message_number});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unReadMessage_Divider, 3);
        sViewsWithIds.put(R.id.imvDeleteMultiFriend, 5);
        sViewsWithIds.put(R.id.friend_avatar, 6);
        sViewsWithIds.put(R.id.friend_bubble, 7);
        sViewsWithIds.put(R.id.friend_name, 8);
        sViewsWithIds.put(R.id.friend_photo, 9);
        sViewsWithIds.put(R.id.friend_message_pin_status, 10);
        sViewsWithIds.put(R.id.friend_photo_timestamp, 11);
        sViewsWithIds.put(R.id.friend_temp_phone, 12);
        sViewsWithIds.put(R.id.imvEmoji, 13);
        sViewsWithIds.put(R.id.imvShowMessage, 14);
        sViewsWithIds.put(R.id.friend_space_for_typing, 15);
    }

    /**
     * Containers with no id of their own, kept so their tags can be cleared; nothing else in this
     * class reads them.
     */
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.FrameLayout mboundView2;

    public PhotoMessageFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 covers slots 0 through 15: three containers, the included binding at 4, and twelve
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public PhotoMessageFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count; local field 0 is the included binding, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Plain tags on the three containers are cleared before setRootTag records this binding on
        // the root.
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
                // 0x2 is the invalidate-all bit; 0x1 is left for changes reported by
                // listIconEmoji.
                mDirtyFlags = 0x2L;
        }
        // Invalidation spreads to the included binding so its views are redone in the same pass.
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
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are zero.
        if (listIconEmoji.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is listIconEmoji; any other id leaves the flags alone and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only a change to all properties (BR._all) sets bit 0x1; a change to one named property
        // returns false.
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
        // Runs the included binding after this binding's flags have been reset, so both are
        // refreshed in one pass.
        executeBindingsOn(listIconEmoji);
    }
    /**
     * All ones at first; the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

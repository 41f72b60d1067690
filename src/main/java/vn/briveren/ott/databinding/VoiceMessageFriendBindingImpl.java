/*
 * Wires the friend-side voice message layout's views to its binding. Static tables map each view
 * to a slot in a 17-entry array, and the constructor casts those slots into the superclass fields.
 * The only tracked child is the included reaction-count binding listIconEmoji. Dirty state lives
 * in mDirtyFlags, where bit 0 marks a change reported by listIconEmoji and bit 1 marks a full
 * invalidation. invalidateAll, onFieldChange and hasPendingBindings set or read those bits.
 * executeBindings clears them and forwards execution to listIconEmoji, since the layout binds no
 * expressions of its own.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class VoiceMessageFriendBindingImpl extends VoiceMessageFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots cover every view the mapping fills: indices 0 to 2 hold views located by
        // layout tag rather than by id, 3 and 5 to 16 come from sViewsWithIds, and 4 holds the
        // included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Declares that the view at slot 2 contains one include of layout_reaction_message_number,
        // whose binding is stored at slot 4; the three arrays are read in parallel, so a further
        // include needs an entry at the same position in each.
        sIncludes.setIncludes(
            2,
                new String[] {"layout_reaction_message_number"},
                new int[] {4},
                new int[] {vn.briveren.ott.R.layout.layout_reaction_message_number});
        // Keys are view ids and values are slots in the bindings array; mapBindings uses this to
        // place each view that has an id, so a value here must match the cast index in the
        // three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.unReadMessage_Divider, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiFriend, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_avatar, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_name, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_voice, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_message_pin_status, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_voice_message_status, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_voice_time_stamp, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_temp_phone, 13);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvEmoji, 14);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvShowMessage, 15);
        sViewsWithIds.put(vn.briveren.ott.R.id.friend_space_for_typing, 16);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView2;
    /**
     * LinearLayout from slot 1, likewise without an id entry and reachable only here.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    /**
     * Builds the slot array from the inflated root with mapBindings, sized to 17 and using both
     * static tables, then hands it to the array constructor.
     */
    public VoiceMessageFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot, or construction fails with
     * ClassCastException; the 1 passed first gives the superclass one observed local field, the
     * one onFieldChange handles as id 0.
     */
    public VoiceMessageFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (vn.briveren.ott.utils.widget.voice.VoicePlayerView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        // These three views were found by their layout tags during mapping; clearing the tags
        // afterwards leaves them free for other code.
        this.friendFrame.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding in the root view's tag so it can be looked up from the root; done
        // before invalidateAll, so the root is registered when the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 1 (0x2), replacing any pending bit 0, invalidates the included binding too,
     * then schedules a rebind; since the constructor calls this after field initializers run, a
     * new instance starts with flags 0x2 rather than the initial value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        listIconEmoji.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while any bit of mDirtyFlags is set, and otherwise defers to listIconEmoji, so
     * a pending change in the include alone still counts.
     */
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

    /**
     * Passes the owner on to listIconEmoji so the include observes the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the only one registered; any other id returns false, meaning no rebind is
     * needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, signalled by the _all field id, marks bit 0 (flags 0x0 become
     * 0x1) and returns true; a change to a single field of the include returns false and leaves
     * the flags alone.
     */
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        if (fieldId == vn.briveren.ott.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before the include executes, so a change arriving during
     * listIconEmoji's execution sets a fresh bit instead of being wiped.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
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

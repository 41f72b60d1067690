/*
 * Creates the contact_message_me binding by mapping the inflated tree into 21 slots and casting
 * each one into the abstract constructor's arguments. The slot numbers in sViewsWithIds and
 * sIncludes, the array size passed to mapBindings and the constructor casts must stay aligned.
 * Both views without ids, the root at slot 0 and frameMe at slot 1, already have fields on the
 * abstract class, so no extra view fields are held. Bit 0 of the dirty flags records a change in
 * the nested reaction binding, and bit 1 records a full invalidation. Rebinding clears both bits
 * and forwards to the nested binding.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.BR;

public class ContactMessageMeBindingImpl extends ContactMessageMeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 matches the array size given to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The include lives inside slot 1 (frameMe), its binding goes to slot 2, and it inflates
        // layout_reaction_message_number.
        sIncludes.setIncludes(1, 
            new String[] {"layout_reaction_message_number"},
            new int[] {2},
            new int[] {vn.briveren.ott.R.layout.layout_reaction_message_number});
        // Slots 0, 1 and 2 are not listed; they are the root, the include's parent and the include
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiMe, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_temp, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_avatar, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble_frame, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_contact_avatar, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_message, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_timestamp_parent, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_message_pin_status, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_message_status, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_timestamp, 13);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_msg_state, 14);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvEmoji, 15);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvShowMessage, 16);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_resend, 17);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_info, 18);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_sms_out, 19);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_notice, 20);
    }

    public ContactMessageMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array is indexed by slot, for example me_message at index 9, which is cast to
        // meMessage below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ContactMessageMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers one observed local field, the nested binding at id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[2]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (vn.briveren.ott.utils.widget.emoticon.EmoticonTextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Only the two views without ids are cleared; they were found by their tags during
        // mapping.
        this.frameMe.setTag(null);
        this.meFrame.setTag(null);
        // The binding is attached to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // This sets the full-invalidation bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 in favour of 0x2, because a full
                // invalidation covers it.
                mDirtyFlags = 0x2L;
        }
        // The nested binding must be invalidated too, since executeBindings here only runs the
        // nested one.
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
        // A pending nested binding makes this binding report pending as well.
        if (listIconEmoji.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This accepts every id without storing anything, since no variable fields exist here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, keeping their observation lifecycles together.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has one case, id 0 for listIconEmoji; unknown ids fall through and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // A specific field id returns false without touching the flags; only BR._all marks bit 0.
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
            // Clearing first means a change raised while the nested binding runs leaves new bits
            // set.
            mDirtyFlags = 0;
        }
        // This runs the nested binding's pending work immediately; nothing else is bound here.
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects the self-side voice message layout to VoiceMessageMeBinding by mapping its views into a
 * 19-slot array and passing each slot to the matching superclass parameter. Apart from slot count
 * and positions it behaves like VoiceMessageFriendBindingImpl. It observes one local field, the
 * reaction-count include listIconEmoji, and binds no variables. mDirtyFlags records a reported
 * include change in bit 0 and a full invalidation in bit 1. executeBindings resets both and runs
 * listIconEmoji's pending bindings.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class VoiceMessageMeBindingImpl extends VoiceMessageMeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root meFrame, 1 the FrameLayout frameMe, 2 the included
        // binding, and 3 to 18 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include lives in the view at slot 1 and its binding goes to slot 2; mapBindings
        // reads layout name, slot and layout id at matching positions of the three arrays.
        sIncludes.setIncludes(
            1,
                new String[] {"layout_reaction_message_number"},
                new int[] {2},
                new int[] {vn.briveren.ott.R.layout.layout_reaction_message_number});
        // A view id maps to its slot; renumbering an entry means changing the cast at the same
        // index in the array constructor, e.g. me_voice at 8 feeds the VoicePlayerView parameter
        // meVoice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiMe, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_temp, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_avatar, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble_frame, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_voice, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_voice_timestamp_parent, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_message_pin_status, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_voice_timestamp, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_voice_msg_state, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvEmoji, 13);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvShowMessage, 14);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_resend, 15);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_info, 16);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_sms_out, 17);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_notice, 18);
    }

    /**
     * mapBindings walks the root with a 19-slot size and both tables, and the filled array goes to
     * the constructor below.
     */
    public VoiceMessageMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the VoiceMessageMeBinding constructor, not slot order; for example
     * slot 0 feeds meFrame and slot 1 feeds frameMe. The leading 1 reserves one local field id, 0,
     * for listIconEmoji.
     */
    public VoiceMessageMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[2]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (vn.briveren.ott.utils.widget.voice.VoicePlayerView) bindings[8]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            );
        // frameMe and meFrame are the only mapped views located by tag rather than id, so only
        // their tags are reset.
        this.frameMe.setTag(null);
        this.meFrame.setTag(null);
        // Attaches this binding to the root's tag before the first invalidation requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x2 discards earlier bits and marks a full refresh, after which the include is
     * invalidated and a rebind is requested; called from the constructor, this also replaces the
     * field's initial value.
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
     * Own bits are checked first under the lock; only when they are 0 does the include's pending
     * state decide the result.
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
     * Keeps listIconEmoji's lifecycle owner in step with this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 has a handler; returning false for any other id tells the caller nothing
     * changed.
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
     * When the whole include changed (fieldId equal to _all), ORs in bit 0 and returns true, so
     * flags 0x2 become 0x3; for any other field id the flags stay as they were.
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
     * No view properties are set here; the work is resetting mDirtyFlags and running the include's
     * pending bindings, with the reset first so changes arriving meanwhile are not lost.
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

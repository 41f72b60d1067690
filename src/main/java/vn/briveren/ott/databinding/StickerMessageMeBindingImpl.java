/*
 * Holds the views of a sticker-message row whose ids carry the me_ prefix. The static tables tell
 * mapBindings where each view, and the binding of the included reaction-count layout, belongs in a
 * 19-slot array, and the three-argument constructor hands those slots to the base class. No
 * variables are declared, so the binding work here is only bookkeeping. invalidateAll marks the
 * row dirty and schedules a pass, and executeBindings clears the flags and runs the included
 * binding. The lifecycle owner is forwarded to that child, and the child's pending state is read
 * back from it.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class StickerMessageMeBindingImpl extends StickerMessageMeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 matches the slot count passed to mapBindings. setIncludes records that the
        // view in slot 1 contains the layout tagged layout_reaction_message_number, and that its
        // binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"layout_reaction_message_number"},
            new int[] {2},
            new int[] {R.layout.layout_reaction_message_number});
        // Each entry sends a view found by id to its slot. Slots 0 to 2 are absent here because
        // the root and the frame are located by their binding tags and slot 2 is filled by the
        // include. The 16 id slots (3 to 18) plus those three give the 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imvDeleteMultiMe, 3);
        sViewsWithIds.put(R.id.me_smsout_temp, 4);
        sViewsWithIds.put(R.id.me_avatar, 5);
        sViewsWithIds.put(R.id.me_bubble_frame, 6);
        sViewsWithIds.put(R.id.me_bubble, 7);
        sViewsWithIds.put(R.id.me_photo, 8);
        sViewsWithIds.put(R.id.imvEmoji, 9);
        sViewsWithIds.put(R.id.me_resend, 10);
        sViewsWithIds.put(R.id.me_info, 11);
        sViewsWithIds.put(R.id.me_sms_out, 12);
        sViewsWithIds.put(R.id.rl_stiker, 13);
        sViewsWithIds.put(R.id.me_message_pin_status, 14);
        sViewsWithIds.put(R.id.me_sticker_timestamp, 15);
        sViewsWithIds.put(R.id.me_sticker_state, 16);
        sViewsWithIds.put(R.id.imvShowMessage, 17);
        sViewsWithIds.put(R.id.me_smsout_notice, 18);
    }

    public StickerMessageMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the slot array used by the next
        // constructor, so its count must agree with the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public StickerMessageMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, and the included binding is handled
        // under local field id 0. Each cast assumes the view in that slot has the declared type; a
        // mismatched view throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[2]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            );
        // mapBindings found the root and the frame through their tags, so those tags are cleared
        // once they are mapped. The root is then tagged with this binding so the binding can be
        // looked up from the view, and invalidateAll schedules the first pass.
        this.frameMe.setTag(null);
        this.meFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, with bit 0x2, the invalidate-all bit, before
                // the child is invalidated and a rebind is requested.
                mDirtyFlags = 0x2L;
        }
        listIconEmoji.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if any flag is set here or if the included binding still has work.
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so anything it observes follows this row's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; any other id returns false and
        // asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only a change reported for all of the child's fields (BR._all) sets bit 0x1 and returns
        // true; specific field ids are ignored.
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
            // The flags are cleared under the lock before the child runs. A change that arrives
            // during the pass therefore sets fresh bits for the next pass instead of being erased.
            mDirtyFlags = 0;
        }
        // Note that executeBindings is called on children that may depend on the results
        // of dirty flags from this class.
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

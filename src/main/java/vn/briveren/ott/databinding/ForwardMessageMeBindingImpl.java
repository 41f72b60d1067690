/*
 * Concrete binding for forward_message_me: it locates the layout's views once, hands them to the
 * base constructor, and then tracks through mDirtyFlags whether a rebind is pending. A rebind
 * updates none of this binding's own views; its only work is to run the pending bindings of the
 * included reaction-count binding. Construction ends with invalidateAll, which marks the state
 * dirty and asks the library to schedule executeBindings.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;

public class ForwardMessageMeBindingImpl extends ForwardMessageMeBinding {

    /**
     * Describes the one include: the view in slot 1 holds layout_reaction_message_number, and that
     * layout's binding goes into slot 2. The 20 passed to the constructor is the total slot count.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"layout_reaction_message_number"},
            new int[] {2},
            new int[] {vn.briveren.ott.R.layout.layout_reaction_message_number});
        // Maps each view id to its slot in the bindings array. For example, R.id.imvEmoji maps to
        // 15, and the constructor passes bindings[15] as imvEmoji. Slots 0 and 1 are absent
        // because mapBindings finds those views by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiMe, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_temp, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_avatar, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble_frame, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_forward_view, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_timestamp_parent, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_message_pin_status, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_message_status, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_timestamp, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_msg_state, 13);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvShowMessage, 14);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvEmoji, 15);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_resend, 16);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_info, 17);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_sms_out, 18);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_notice, 19);
    }

    public ForwardMessageMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and fills a 20-slot array from the tags, the
        // id table and the include table; the size must be the highest index used, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ForwardMessageMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which onFieldChange reads as listIconEmoji. Slot 0 is the
        // root, meFrame, and slot 1 is frameMe, the view that contains the include.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[2]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (vn.briveren.ott.view.custom.ForwardViewMe) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears the tags that let mapBindings find these two views, leaving those tags free for
        // other use.
        this.frameMe.setTag(null);
        this.meFrame.setTag(null);
        // Stores this binding on the root view so the library can return the same binding for that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for this binding itself; bit 0x1 is set only when listIconEmoji
                // reports a change.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so it also has work pending when
        // executeBindingsOn runs it.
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
        // Pending work in the included binding counts as pending here, so one check on this
        // binding covers both layouts.
        if (listIconEmoji.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData with the same owner as this one.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is listIconEmoji; any other id falls through and returns false.
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only BR._all, meaning the whole included binding changed, sets flag 0x1 and returns
        // true; any other field id returns false, so no rebind is requested.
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
            // Flags are cleared before the work, so a change that arrives during this pass sets a
            // fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, because setContainedBinding
        // routes its rebinds through this binding.
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

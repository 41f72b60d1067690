/*
 * Concrete binding for the sender-side link message row. It maps a 15-slot view array into the
 * base fields and keeps one included reaction-count binding in step with it. State is a single
 * dirty-flag long: invalidateAll and child change callbacks set bits, and hasPendingBindings reads
 * them. executeBindings clears them and forwards to the child, because the layout declares no
 * variables to push into views.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;

public class LinkMessageMeBindingImpl extends LinkMessageMeBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 15 must equal the count given to mapBindings. Slot 1 (frameMe) is the parent of
        // the include, and the include's root is bound in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_reaction_message_number"},
            new int[] {2},
            new int[] {vn.briveren.ott.R.layout.layout_reaction_message_number});
        // These indices are the same ones the second constructor casts, so the two must change
        // together. Slots 0 and 1 have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiMe, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_temp, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_avatar, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble_frame, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_link_view, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvEmoji, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvShowMessage, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_resend, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_info, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_sms_out, 13);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_notice, 14);
    }

    public LinkMessageMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree once to fill a 15-slot array, then hands it to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public LinkMessageMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, frameMe comes from slot 1 and meFrame from slot 0, the root. The 1 means one
        // observed local field: listIconEmoji, id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[2]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (vn.briveren.ott.view.custom.LinkViewItemMe) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        // The tags on frameMe and the root are cleared. setRootTag then links the root to this
        // binding, and invalidateAll queues the first bind.
        this.frameMe.setTag(null);
        this.meFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 (flag 1) belongs to no field and marks a full rebind. The included child
                // is invalidated separately afterwards.
                mDirtyFlags = 0x2L;
        }
        listIconEmoji.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if either this binding's bits are set or the child reports
        // pending work.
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
    public boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so both bindings observe under one lifecycle.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included listIconEmoji. Any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // A whole-binding change of the child (BR._all) sets flag 0 (0x1) and asks for a rebind.
        // Any other fieldId returns false.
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
            // Clearing under the lock before binding the child means a change that races with this
            // call leaves new bits set rather than being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects the views of an inflated layout, including one nested layout_reaction_message_number
 * layout, to typed fields. The static tables tell mapBindings which slot of the bindings array
 * each view and the included binding fill, and the constructor hands those slots to the
 * superclass. Pending work is one dirty-flag word guarded by this object's lock. invalidateAll and
 * change notices from the included binding set it, and executeBindings clears it and runs the
 * included binding's own pass. No layout variables are bound, so that child pass is the only work
 * a rebind does.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class PhotoMessageMeBindingImpl extends PhotoMessageMeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots, matching the count passed to mapBindings. Index 0 is the root, 1 is the
        // view holding the include, 2 is the included binding, and 3 to 17 are the id-mapped views
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 1 contains one include of layout_reaction_message_number. Its binding
        // goes into slot 2, which the constructor casts to LayoutReactionMessageNumberBinding.
        sIncludes.setIncludes(1, new String[] {"layout_reaction_message_number"}, new int[] {2}, new int[] {R.layout.layout_reaction_message_number});
        // Each entry maps a resource id to its slot. For example, R.id.me_photo lands in
        // bindings[8], which the constructor casts to WalaImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvDeleteMultiMe, 3);
        sViewsWithIds.put(R.id.me_smsout_temp, 4);
        sViewsWithIds.put(R.id.me_avatar, 5);
        sViewsWithIds.put(R.id.me_bubble_frame, 6);
        sViewsWithIds.put(R.id.me_bubble, 7);
        sViewsWithIds.put(R.id.me_photo, 8);
        sViewsWithIds.put(R.id.me_message_pin_status, 9);
        sViewsWithIds.put(R.id.me_photo_timestamp, 10);
        sViewsWithIds.put(R.id.me_photo_state, 11);
        sViewsWithIds.put(R.id.imvEmoji, 12);
        sViewsWithIds.put(R.id.imvShowMessage, 13);
        sViewsWithIds.put(R.id.me_resend, 14);
        sViewsWithIds.put(R.id.me_info, 15);
        sViewsWithIds.put(R.id.me_sms_out, 16);
        sViewsWithIds.put(R.id.me_smsout_notice, 17);
    }

    /**
     * mapBindings walks the view tree once to fill the 18-slot array, then the array constructor
     * takes over.
     */
    public PhotoMessageMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices here must agree with the static tables. The 1 passed to super is the number of
     * observed local fields, and the only one is the included binding (local field 0).
     */
    public PhotoMessageMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[2]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[8]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once the views are captured, so they are not matched again as binding
        // tags. setRootTag then stores this binding on the root, so a later bind of the same root
        // finds this instance.
        this.frameMe.setTag(null);
        this.meFrame.setTag(null);
        setRootTag(root);
        // Field initialisers run right after super returns, so mDirtyFlags is all ones here.
        // invalidateAll replaces that with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any pending flag 0. executeBindings never
                // reads that flag separately anyway.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its views are refreshed when
        // executeBindingsOn reaches it.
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
        // Pending work in the included binding counts as pending here, because only this binding's
        // executeBindings runs it.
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

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down, so the included binding observes under the same
        // lifecycle as this one.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Any other id is not observed, so it reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only a notice for all properties (BR._all) sets flag 0x1 and returns true, which makes
        // the base class request a rebind. A notice for a single field id returns false.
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
            // Flags are cleared before the included binding runs. A change reported during that
            // run therefore leaves a fresh flag set instead of being wiped.
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work, if any, inside this pass.
        executeBindingsOn(listIconEmoji);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ListIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

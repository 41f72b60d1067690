/*
 * Binds the views of one message layout to typed fields and hands all rebinding work to one
 * included layout_reaction_message_number binding. The two static tables tell mapBindings which
 * slot of a 20-element array each view and the included binding lands in. The constructor passes
 * those slots to the superclass and clears the leftover tags. Dirty state lives in mDirtyFlags
 * under this object's lock: bit 0x1 marks a change reported by the included binding, and bit 0x2
 * marks a full invalidation. executeBindings clears the flags and then runs the included binding's
 * pending work.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class QuoteMessageMeBindingImpl extends QuoteMessageMeBinding  {

    /**
     * Include table read by mapBindings; its size of 20 must equal the slot count passed to
     * mapBindings in the constructor, so the two change together.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 3 through 19. Each number is the array position that a cast in
     * the constructor reads, so renumbering here without changing the matching cast puts the wrong
     * view in a field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Slot 1 is the view that contains the include, cast to FrameLayout below. Slot 2 receives
        // the included binding object rather than a View, which is why bindings[2] is cast to
        // LayoutReactionMessageNumberBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_reaction_message_number"},
            new int[] {2},
            new int[] { vn.briveren.ott.R.layout.layout_reaction_message_number});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiMe, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_temp, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_avatar, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble_frame, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_quote_view_new, 8);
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

    public QuoteMessageMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree under root once and fills a 20-element array by slot; slot 0 is later
        // cast to the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public QuoteMessageMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the superclass constructor's parameter order;
        // swapping two ImageView or TextView slots still compiles. The 1 declares one observed
        // local field, which onFieldChange sees as id 0, the included binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[2]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[13]
            , (vn.briveren.ott.view.custom.QuoteViewMe) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Slots 0 and 1 are not in the id table, so they are the tagged views, and their binding
        // tags are reset to null once mapped.
        this.frameMe.setTag(null);
        this.meFrame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1; the invalidateAll call on the
                // included binding that follows covers that change.
                mDirtyFlags = 0x2L;
        }
        listIconEmoji.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any own dirty bit is set or the included binding still has work;
        // the flags are read under the same lock the writers use.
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

    /**
     * Reacts only to the catch-all id BR._all by setting bit 0x1 and returning true; any specific
     * field id returns false and leaves the flags unchanged.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, the only observed field; any other id falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included binding observes on this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the included binding runs, so a change reported while it runs sets a
            // fresh bit and hasPendingBindings stays true.
            mDirtyFlags = 0;
        }
        executeBindingsOn(listIconEmoji);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x2;
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

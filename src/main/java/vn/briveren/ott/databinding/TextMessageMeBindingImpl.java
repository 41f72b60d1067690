/*
 * Fills in the text_message_me binding by mapping the inflated view tree into a fixed array of 20
 * slots and passing the slots to the parent constructor. Slot 0 is the root meFrame, slot 1 is
 * frameMe, slot 2 is the included reaction binding, and slots 3 to 19 come from the id table. The
 * binding watches a single thing, the included listIconEmoji binding, and keeps a dirty-flag word.
 * invalidateAll, onFieldChange and executeBindings set or clear that word so a rebind is requested
 * and then run. Lifecycle owners and invalidations are forwarded to the child binding so that both
 * stay in step.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;

public class TextMessageMeBindingImpl extends TextMessageMeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout uses 20 slots in total. The include entry says the view in slot 1 (frameMe)
        // holds an include of layout_reaction_message_number, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"layout_reaction_message_number"},
            new int[] {2},
            new int[] {vn.briveren.ott.R.layout.layout_reaction_message_number});
        // Maps each view id to its slot in the bindings array. The slots used here run from 3 to
        // 19; 0 and 1 are found through binding tags instead, and 2 is taken by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.imvDeleteMultiMe, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_smsout_temp, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_avatar, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble_frame, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_bubble, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.me_message, 8);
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

    public TextMessageMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the filled Object[20], which the
        // constructor below unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public TextMessageMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the single observed field, listIconEmoji at local id 0, which is why
        // onFieldChange only handles case 0. The argument order must match the parent
        // constructor's parameter order exactly, or the casts fail or views land in the wrong
        // fields.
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
            , (vn.briveren.ott.utils.widget.emoticon.EmoticonTextView) bindings[8]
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
        // The tags on frameMe and meFrame carried the binding markers that mapBindings used to
        // find them; clearing them leaves the tags free for the app.
        this.frameMe.setTag(null);
        this.meFrame.setTag(null);
        // Attaches this binding to root, so a later bind on the same view can find this instance
        // again.
        setRootTag(root);
        // Called last, once every field is set, so the first scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets flag 1 (0x2L), which is not tied to any field; the child binding is
                // invalidated by the next line rather than through flag 0.
                mDirtyFlags = 0x2L;
        }
        listIconEmoji.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock; if they are clear, the answer falls to
        // whether the included binding still has work queued.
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
        // Returns true for any variableId and stores nothing, since this class declares no
        // variables to bind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes the same lifecycle as its parent.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is listIconEmoji; any other id returns false and requests no rebind.
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0 dirty and returns true to ask for a
        // rebind. A change to any single field of the child returns false.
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
            // Flags are cleared before the work runs, so an invalidation that arrives during the
            // run is kept for the next pass rather than lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending bindings as part of this pass;
        // there are no views of its own to update.
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): null
        flag mapping end*/
}

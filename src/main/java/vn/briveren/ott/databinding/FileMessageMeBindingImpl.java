/*
 * Binds the layout for a file message sent by the local user. The constructor maps the inflated
 * view tree into a 19-slot array and hands the slots to FileMessageMeBinding. It then keeps two
 * included sub-bindings, meFile and listIconEmoji, in step with its own state. One long,
 * mDirtyFlags, records what needs rebinding: bit 0x1 for listIconEmoji, 0x2 for meFile and 0x4 for
 * a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to both included bindings, so work requested here reaches the nested layouts. No
 * view of this layout reads a variable, so executing bindings only clears flags and runs the
 * children.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class FileMessageMeBindingImpl extends FileMessageMeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots match the count passed to mapBindings in the constructor. Slot 1 hosts
        // the reaction-count layout, whose binding lands in slot 4. Slot 2 hosts the file item
        // layout, whose binding lands in slot 3. The constructor reads these indices back from the
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"layout_reaction_message_number"}, new int[]{4}, new int[]{R.layout.layout_reaction_message_number});
        sIncludes.setIncludes(2, new String[]{"app_chat_item_me_file"}, new int[]{3}, new int[]{R.layout.app_chat_item_me_file});
        // Maps each view id to its slot in the bindings array; slots 5 to 18 are found by id.
        // Slots 0 to 4 are the root, the two include containers and the two included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvDeleteMultiMe, 5);
        sViewsWithIds.put(R.id.me_smsout_temp, 6);
        sViewsWithIds.put(R.id.me_avatar, 7);
        sViewsWithIds.put(R.id.me_bubble_frame, 8);
        sViewsWithIds.put(R.id.me_voice_timestamp_parent, 9);
        sViewsWithIds.put(R.id.me_message_pin_status, 10);
        sViewsWithIds.put(R.id.me_file_timestamp, 11);
        sViewsWithIds.put(R.id.me_file_msg_state, 12);
        sViewsWithIds.put(R.id.imvShowMessage, 13);
        sViewsWithIds.put(R.id.imvEmoji, 14);
        sViewsWithIds.put(R.id.me_resend, 15);
        sViewsWithIds.put(R.id.me_info, 16);
        sViewsWithIds.put(R.id.me_sms_out, 17);
        sViewsWithIds.put(R.id.me_smsout_notice, 18);
    }

    /**
     * Builds the slot array from root using the include and id tables above, then hands it to the
     * array constructor.
     */
    public FileMessageMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 2 covers the two observed included bindings, which appear as field
     * ids 0 and 1 in onFieldChange. Each cast assumes the slot layout set up in the static block.
     * If a layout change moves a view to another slot, the mismatch shows up here as a
     * ClassCastException.
     */
    public FileMessageMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (vn.briveren.ott.databinding.AppChatItemMeFileBinding) bindings[3]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clearing these tags removes the binding markers that mapBindings relied on. setRootTag
        // then stores this binding on the root, and invalidateAll schedules the first bind.
        this.frameMe.setTag(null);
        this.meBubble.setTag(null);
        this.meFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        meFile.invalidateAll();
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
        if (meFile.hasPendingBindings()) {
            return true;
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

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        meFile.setLifecycleOwner(lifecycleOwner);
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
            case 1 :
                return onChangeMeFile((vn.briveren.ott.databinding.AppChatItemMeFileBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the whole included binding changed (BR._all). A notice about a single
     * property returns false and leaves the flags alone.
     */
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for listIconEmoji, but it sets bit 0x2 for meFile.
     */
    private boolean onChangeMeFile(vn.briveren.ott.databinding.AppChatItemMeFileBinding MeFile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        executeBindingsOn(meFile);
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listIconEmoji
        flag 1 (0x2L): MeFile
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills QuoteMessageFriendBinding from one pass over the inflated quote_message_friend tree. The
 * static tables place the root at slot 0, two views reached by tag rather than id at slots 1 and
 * 2, the included reaction-number binding at slot 4, and id-mapped views at 3 and 5 to 16. After
 * construction, one dirty-flag word guarded by this object's lock tracks pending work.
 * invalidateAll and change notices from the included binding set it, and executeBindings clears it
 * and runs the included binding's pass.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class QuoteMessageFriendBindingImpl extends QuoteMessageFriendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots. The include takes slot 4, between id-mapped slots 3 and 5, so slot
        // numbers are not grouped by kind.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The view in slot 2 (mboundView2, a FrameLayout) contains the include. Its binding goes
        // to slot 4 and reaches the superclass as listIconEmoji.
        sIncludes.setIncludes(2, new String[] {"layout_reaction_message_number"}, new int[] {4}, new int[] {R.layout.layout_reaction_message_number});
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.unReadMessage_Divider maps to slot 3, and bindings[3] becomes the last
        // superclass argument, unReadMessageDivider.
        sViewsWithIds.put(R.id.unReadMessage_Divider, 3);
        sViewsWithIds.put(R.id.imvDeleteMultiFriend, 5);
        sViewsWithIds.put(R.id.friend_avatar, 6);
        sViewsWithIds.put(R.id.friend_bubble, 7);
        sViewsWithIds.put(R.id.friend_name, 8);
        sViewsWithIds.put(R.id.friend_quote_view, 9);
        sViewsWithIds.put(R.id.friend_temp_phone, 10);
        sViewsWithIds.put(R.id.friend_message_pin_status, 11);
        sViewsWithIds.put(R.id.friend_message_status, 12);
        sViewsWithIds.put(R.id.friend_timestamp, 13);
        sViewsWithIds.put(R.id.imvEmoji, 14);
        sViewsWithIds.put(R.id.imvShowMessage, 15);
        sViewsWithIds.put(R.id.friend_space_for_typing, 16);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public QuoteMessageFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the 17-slot array from the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public QuoteMessageFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. friendFrame receives
        // bindings[0], the root, which is why its tag is cleared below.
        super(bindingComponent, root, 1
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (vn.briveren.ott.view.custom.QuoteViewFriend) bindings[9]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.friendFrame.setTag(null);
        // The two views kept only by this class are captured after super. Their tags are cleared
        // so they are not matched again as binding tags.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so a later bind of the same view finds this instance.
        // invalidateAll then replaces the all-ones initial flags with 0x2 and schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding too makes its views refresh when executeBindingsOn
        // reaches it.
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
        // Pending work in the included binding counts here, since only this binding's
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
        // Keeps the included binding on the same lifecycle owner as this one.
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is listIconEmoji, the only observed field. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only a BR._all notice sets flag 0x1 and returns true, which makes the base class request
        // a rebind. Notices for specific field ids return false.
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
            // Clearing before the child runs means a change reported during its pass leaves a new
            // flag set rather than being erased.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(listIconEmoji);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ListIconEmoji
        flag 1 (0x2L): null
    flag mapping end*/
}

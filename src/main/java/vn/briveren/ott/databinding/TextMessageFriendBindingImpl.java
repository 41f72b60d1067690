/*
 * Maps the friend text-message row into its binding and keeps the flags for the row and its
 * included reaction-count layout. The static tables place 17 slots, and the constructor passes
 * them to the base class, keeps two tagged containers, clears their lookup tags and schedules a
 * pass. No variables are declared. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner therefore act on the dirty flags and on the included binding, which is also
 * the only observed field.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class TextMessageFriendBindingImpl extends TextMessageFriendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots in all. The FrameLayout in slot 2 contains the layout tagged
        // layout_reaction_message_number, and that layout's binding goes to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, 
            new String[] {"layout_reaction_message_number"},
            new int[] {4},
            new int[] {R.layout.layout_reaction_message_number});
        // Ids fill slot 3 and slots 5 to 16, which is 13 entries. Slots 0, 1 and 2 are found by
        // their binding tags and slot 4 comes from the include, which adds up to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.unReadMessage_Divider, 3);
        sViewsWithIds.put(R.id.imvDeleteMultiFriend, 5);
        sViewsWithIds.put(R.id.friend_avatar, 6);
        sViewsWithIds.put(R.id.friend_bubble, 7);
        sViewsWithIds.put(R.id.friend_name, 8);
        sViewsWithIds.put(R.id.friend_message, 9);
        sViewsWithIds.put(R.id.friend_temp_phone, 10);
        sViewsWithIds.put(R.id.friend_message_pin_status, 11);
        sViewsWithIds.put(R.id.friend_message_status, 12);
        sViewsWithIds.put(R.id.friend_timestamp, 13);
        sViewsWithIds.put(R.id.imvEmoji, 14);
        sViewsWithIds.put(R.id.imvShowMessage, 15);
        sViewsWithIds.put(R.id.friend_space_for_typing, 16);
    }
    // views
    public final android.widget.LinearLayout mboundView1;
    /**
     * Slots 1 and 2 are tagged views the base class does not expose. They are kept here so their
     * tags can be cleared, and slot 2 is the include's container.
     */
    public final android.widget.FrameLayout mboundView2;

    public TextMessageFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public TextMessageFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the included binding as local field 0. The casts follow the base
        // constructor's order; for example, the root friendFrame comes from slot 0 and the
        // reaction binding from slot 4.
        super(bindingComponent, root, 1
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (vn.briveren.ott.utils.widget.emoticon.EmoticonTextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Every view found by tag has that tag cleared after mapping, and the root is then tagged
        // with this binding so it can be found from the view.
        this.friendFrame.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten with the invalidate-all bit 0x2 before the child is
                // invalidated and a rebind is requested.
                mDirtyFlags = 0x2l;
        }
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
        // The row still counts as pending while the included binding has unexecuted work, even if
        // its own flags are clear.
        if (listIconEmoji.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding follows the same owner so that its observers share this row's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        listIconEmoji.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id returns false.
                return onChangeListIconEmoji((vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListIconEmoji(vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding ListIconEmoji, int fieldId) {
        // Only a change covering all of the child's fields (BR._all) sets bit 0x1 and asks for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child runs, so changes made during
            // the pass are kept for the next one.
            mDirtyFlags = 0;
        }
        // Note that executeBindings is called on children that may depend on the results
        // of dirty flags from this class.
        executeBindingsOn(listIconEmoji);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): listIconEmoji
        flag 1 (0x2l): null
    flag mapping end*/
}

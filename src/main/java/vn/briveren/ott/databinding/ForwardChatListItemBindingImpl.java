/*
 * Wires the forward_chat_list_item views into ForwardChatListItemBinding. The constructor maps the
 * root into eight slots by view id and passes them to the base class in its parameter order. The
 * layout has no variables and no observed fields. The binding cycle therefore reduces to one dirty
 * flag, 0x1, which invalidateAll sets and executeBindings clears without touching any view.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public class ForwardChatListItemBindingImpl extends ForwardChatListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 are found by id. Slot 0 is the root, which the constructor passes on as
        // llContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlAvatar, 1);
        sViewsWithIds.put(R.id.share_receive_item_user_avatar, 2);
        sViewsWithIds.put(R.id.imgStatus, 3);
        sViewsWithIds.put(R.id.ll_info, 4);
        sViewsWithIds.put(R.id.share_receive_item_username, 5);
        sViewsWithIds.put(R.id.new_conversation_item_user_phone, 6);
        sViewsWithIds.put(R.id.ll_checkbox, 7);
    }

    /**
     * Eight slots cover the root plus the seven id-mapped views. sIncludes is null because nothing
     * is included.
     */
    public ForwardChatListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ForwardChatListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag before setRootTag stores this binding on it, then schedules the
        // first bind, which has nothing to set.
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

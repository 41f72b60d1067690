/*
 * Connects the forward_message_contact_item views to ForwardMessageContactItemBinding. The
 * constructor maps the root into ten slots and passes them to the base class in its parameter
 * order. No variables or observed fields exist, so the single dirty flag 0x1 is set by
 * invalidateAll and cleared by executeBindings without any view being updated.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

public class ForwardMessageContactItemBindingImpl extends ForwardMessageContactItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 are found by id. Slot 0 is the root, which is passed on as contactItem.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_letter, 1);
        sViewsWithIds.put(R.id.rlAvatar, 2);
        sViewsWithIds.put(R.id.user_avatar, 3);
        sViewsWithIds.put(R.id.online, 4);
        sViewsWithIds.put(R.id.offline, 5);
        sViewsWithIds.put(R.id.telco, 6);
        sViewsWithIds.put(R.id.viettalker, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.user_name, 9);
    }

    /**
     * Ten slots cover the root and the nine id-mapped views. There are no includes, so sIncludes
     * is null.
     */
    public ForwardMessageContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ForwardMessageContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no field notifications are expected and onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            );
        // Removes the root's tag before setRootTag stores this binding on it, then schedules the
        // initial bind.
        this.contactItem.setTag(null);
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

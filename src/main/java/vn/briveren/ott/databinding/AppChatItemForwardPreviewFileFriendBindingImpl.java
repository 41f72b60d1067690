/*
 * Concrete binding for the forward-preview file layout. The constructor maps the inflated views
 * into an array, hands the two text views to the parent and keeps the root LinearLayout. No
 * variables are bound, so only the dirty-flag cycle runs: invalidateAll sets bit 0x1 and requests
 * a rebind, hasPendingBindings reports any set bit, and executeBindings just clears the flags.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.R;

public class AppChatItemForwardPreviewFileFriendBindingImpl extends AppChatItemForwardPreviewFileFriendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the two
     * ids take slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.forward_preview_file_name, 1);
        sViewsWithIds.put(R.id.forward_preview_file_size, 2);
    }
    public final LinearLayout mboundView0;

    public AppChatItemForwardPreviewFileFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the root's slot plus the two text views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AppChatItemForwardPreviewFileFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x1 and schedules the first
        // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}

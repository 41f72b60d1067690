/*
 * Concrete binding for the friend-file layout. The constructor maps the root plus seven id-tagged
 * views into an eight-slot array and passes them to the parent in the parent's parameter order.
 * setVariable accepts only the unUse variable, whose setter just stores the string.
 * executeBindings writes nothing to any view; it only clears the dirty flags that invalidateAll
 * sets.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public class AppChatItemFriendFileBindingImpl extends AppChatItemFriendFileBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.friendFileExtension, 1);
        sViewsWithIds.put(R.id.friend_file_not_extension, 2);
        sViewsWithIds.put(R.id.friend_file_pb_preview_file, 3);
        sViewsWithIds.put(R.id.friend_file_name, 4);
        sViewsWithIds.put(R.id.friend_file_size, 5);
        sViewsWithIds.put(R.id.friend_file_download, 6);
        sViewsWithIds.put(R.id.friend_file_forward, 7);
    }
    public final LinearLayout mboundView0;

    public AppChatItemFriendFileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AppChatItemFriendFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are reordered into the parent's parameter order; for example,
        // friend_file_download is slot 6 but is the first view argument.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (WalaImageView) bindings[2]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 over the all-ones initial value, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.unUse == variableId) {
            // A value that is not a String throws ClassCastException here. Any id other than
            // BR.unUse leaves the binding untouched and returns false.
            setUnUse((String) variable);
        }
        else {
            variableSet = false;
        }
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
    /**
     * Only assigns the field: no dirty bit is set and no rebind is requested, since
     * executeBindings reads nothing from it.
     */
    @Override
    public void setUnUse(String UnUse) {
        this.mUnUse = UnUse;
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}

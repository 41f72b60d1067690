/*
 * Concrete binding for the forwarded-contact preview that pulls the avatar, name and phone views
 * from the mapped bindings array and keeps the RelativeLayout root itself. It tracks one dirty
 * flag, and with no variables or expressions, executing bindings only clears it.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public class AppChatItemForwardPreviewContactBindingImpl extends AppChatItemForwardPreviewContactBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 3 are the children with IDs, which is why mapBindings
        // is called with 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_avatar, 1);
        sViewsWithIds.put(R.id.contact_name, 2);
        sViewsWithIds.put(R.id.contact_phone, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
     * the flag to 1.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public AppChatItemForwardPreviewContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AppChatItemForwardPreviewContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base fields take slots 1, 2 and 3 in the order contact_avatar, contact_name and
        // contact_phone from the ID table.
        super(bindingComponent, root, 0
            , (WalaImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root, bindings[0], is kept here because the base class has no field for it. Clearing
        // its tag and calling setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Reports success for any variable ID but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

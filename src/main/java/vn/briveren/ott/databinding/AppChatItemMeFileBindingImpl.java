/*
 * Binds the me-file layout to the fields of its abstract parent. The short constructor calls
 * mapBindings to walk the root view and fill a seven-slot array, slot 0 being the root
 * LinearLayout and slots 1 to 6 the views listed in sViewsWithIds. The long constructor then casts
 * each slot into the matching parent field. Pending work is tracked in mDirtyFlags under
 * synchronized(this): invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it. setVariable recognises only the unUse string, and storing that
 * string changes no view.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class AppChatItemMeFileBindingImpl extends AppChatItemMeFileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes in the bindings array; slot 0 is kept for
        // the root, so the ids start at 1, and mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meFileExtension, 1);
        sViewsWithIds.put(R.id.me_file_not_extension, 2);
        sViewsWithIds.put(R.id.me_file_name, 3);
        sViewsWithIds.put(R.id.me_file_size, 4);
        sViewsWithIds.put(R.id.me_file_download, 5);
        sViewsWithIds.put(R.id.me_file_forward, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AppChatItemMeFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AppChatItemMeFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order: slot 5 becomes
        // meFileDownload, slot 1 meFileExtension, slot 6 meFileForward, slot 3 meFileName, slot 2
        // meFileNotExtension and slot 4 meFileSize. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is only needed while mapping; once it is cleared, setRootTag stores this binding
        // on root so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than OR-ed, and any nonzero value makes
                // hasPendingBindings return true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.unUse == variableId) {
            // A non-String value throws ClassCastException here, while null is accepted.
            setUnUse((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnUse(@Nullable String UnUse) {
        // Only stores the value: mDirtyFlags is not touched, so no rebind is scheduled.
        this.mUnUse = UnUse;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change report never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, because no view here takes a value from a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

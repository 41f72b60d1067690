/*
 * Concrete binding for the submission search screen. mapBindings fills an eight-slot array from
 * seven ids and the root, and the private constructor casts the slots into SubmissionSearchBinding
 * and keeps the ConstraintLayout root as rootLayout. There are no variables; mDirtyFlags goes to 1
 * on invalidateAll and to 0 on executeBindings, which sets no view content.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.R;

public class SubmissionSearchBindingImpl extends SubmissionSearchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The back view takes slot 1 and the others take slots 2 to 7, with slot 0 left to the
        // root.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.briveren.tnvn.R.id.searchInputLayout, 2);
        sViewsWithIds.put(com.briveren.tnvn.R.id.searchInput, 3);
        sViewsWithIds.put(com.briveren.tnvn.R.id.search, 4);
        sViewsWithIds.put(com.briveren.tnvn.R.id.resultCount, 5);
        sViewsWithIds.put(com.briveren.tnvn.R.id.result, 6);
        sViewsWithIds.put(com.briveren.tnvn.R.id.searchMessage, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SubmissionSearchBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SubmissionSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order: back (1), result list (6), result count (5), search
        // button (4), input (3), input layout (2), message (7).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the inflation tag on the root before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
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
            // True whenever the flag is nonzero, which holds from construction until
            // executeBindings.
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
}

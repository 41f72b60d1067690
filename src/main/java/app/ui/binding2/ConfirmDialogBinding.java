/*
 * Binds the confirm dialog layout by mapping three ids into slots 1 to 3. Each is cast to TextView
 * and passed to ConfirmDialogBindingBase as msg, negative and positive, in that order, while slot
 * 0 is kept as rootLayout. The rebind cycle only sets and clears a dirty flag, and executeBindings
 * writes nothing to the views.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.tnvn.R;

public class ConfirmDialogBinding extends ConfirmDialogBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are four slots in total, 0 for the root plus the three mapped ids, and that is the
     * count passed to mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg, 1);
        sViewsWithIds.put(R.id.negative, 2);
        sViewsWithIds.put(R.id.positive, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Nonzero means pending: -1 before construction, 1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long dirtyBits = -1;

    public ConfirmDialogBinding(@Nullable androidx.databinding.DataBindingComponent copy, @NonNull android.view.View root) {
        this(copy, root, mapBindings(copy, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent copy, android.view.View root
            , Object[] bindings) {
        // Order matters: slot 2 (negative) must go second and slot 3 (positive) third, or the base
        // would store the two buttons swapped, since both are TextView.
        super(copy, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Cleared before setRootTag so the binding tag on root is not overwritten if root and
        // rootLayout are the same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyBits != 0) {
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
            dirtyBits = 0;
        }
    }
}

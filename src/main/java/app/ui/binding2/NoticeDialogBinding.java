/*
 * Binds the notice dialog layout. Four ids map to slots 1 to 4, and mapBindings fills a 5-slot
 * array. The private constructor passes the close and view Buttons and the content and header
 * TextViews to NoticeDialogBindingBase in reverse slot order, keeping slot 0 as rootLayout.
 * invalidateAll and executeBindings only set and clear the dirty flag.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.tnvn.R;

public class NoticeDialogBinding extends NoticeDialogBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * btnClose takes the last slot, 4, so it is bindings[4] and the first constructor argument.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtHeader, 1);
        sViewsWithIds.put(R.id.txtContent, 2);
        sViewsWithIds.put(R.id.btnView, 3);
        sViewsWithIds.put(R.id.btnClose, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Nonzero means a rebind is pending; it is read and written only under synchronized(this).
     */
    public long dirtyBits = -1;

    public NoticeDialogBinding(@Nullable androidx.databinding.DataBindingComponent copy, @NonNull android.view.View root) {
        this(copy, root, mapBindings(copy, root, 5, sIncludes, sViewsWithIds));
    }
    private NoticeDialogBinding(androidx.databinding.DataBindingComponent copy, android.view.View root
            , Object[] bindings) {
        // Slots 4 and 3 must be Buttons, or the casts throw. Both are Button, so swapping them
        // would silently swap closeButton and viewButton.
        super(copy, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Cleared before setRootTag so the binding stored on root is kept.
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

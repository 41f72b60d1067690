/*
 * Binds the id card layout. Five ids map to slots 1 to 5, mapBindings fills a 6-slot array, and
 * the private constructor passes the views to IdCardBindingBase in reverse slot order, from cccd
 * in slot 5 down to title in slot 1, while slot 0 is kept as rootLayout. The dirty flag is set on
 * construction and cleared by executeBindings, which writes nothing to the views.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

public class IdCardBinding extends IdCardBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title id comes through the imported R class and the others through a fully qualified R;
     * either way, only the slot number decides where the view lands in bindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.briveren.tnvn.R.id.msg, 2);
        sViewsWithIds.put(com.briveren.tnvn.R.id.imageLayout, 3);
        sViewsWithIds.put(com.briveren.tnvn.R.id.cmnd, 4);
        sViewsWithIds.put(com.briveren.tnvn.R.id.cccd, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Holds -1 until the constructor calls invalidateAll, then 1 until executeBindings sets it to
     * 0.
     */
    public long dirtyBits = -1;

    public IdCardBinding(@Nullable androidx.databinding.DataBindingComponent copy, @NonNull android.view.View root) {
        this(copy, root, mapBindings(copy, root, 6, sIncludes, sViewsWithIds));
    }
    private IdCardBinding(androidx.databinding.DataBindingComponent copy, android.view.View root
            , Object[] bindings) {
        // Slot 5 is cast to TextView and passed first, becoming cccdText, and slot 4 becomes
        // cmndText. Slot 3 must be a LinearLayout, or the cast throws.
        super(copy, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag so the binding stored on root survives.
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

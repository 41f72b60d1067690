/*
 * Binds the time list layout, whose root in slot 0 is a LinearLayout. Three ids map to slots 1 to
 * 3, mapBindings fills a 4-slot array, and the private constructor passes the done text, the
 * RecyclerView and the title to TimeListBindingBase in reverse slot order. The dirty flag is set
 * on construction and cleared by executeBindings, which writes nothing to the views.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

public class TimeListBinding extends TimeListBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title id comes from the imported R class and the others from a fully qualified R; each
     * line still only pairs an id with a slot.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.briveren.tnvn.R.id.timeRcv, 2);
        sViewsWithIds.put(com.briveren.tnvn.R.id.done, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Nonzero means pending: -1 until invalidateAll sets 1, then 0 after executeBindings.
     */
    public long dirtyBits = -1;

    public TimeListBinding(@Nullable androidx.databinding.DataBindingComponent copy, @NonNull android.view.View root) {
        this(copy, root, mapBindings(copy, root, 4, sIncludes, sViewsWithIds));
    }
    private TimeListBinding(androidx.databinding.DataBindingComponent copy, android.view.View root
            , Object[] bindings) {
        super(copy, root, 0
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        // The root here is a LinearLayout, so a ConstraintLayout cast like the one in the other
        // bindings would throw.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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

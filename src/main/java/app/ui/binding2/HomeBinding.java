/*
 * Binds the home layout, whose root is a SwipeRefreshLayout held in slot 0 instead of a separate
 * rootLayout field. Seven ids map to slots 1 to 7, mapBindings fills an 8-slot array, and the
 * private constructor casts each slot and passes it to HomeBindingBase in the order of that
 * constructor. The dirty-flag cycle only schedules and clears rebinds and writes no values to the
 * views.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.tnvn.R;

public class HomeBinding extends HomeBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers index the bindings array: favoriteRcv is slot 4, so bindings[4] becomes the
     * base's favoriteRcv, and newReleaseRcv is slot 7.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollRoot, 1);
        sViewsWithIds.put(R.id.favoriteTitle, 2);
        sViewsWithIds.put(R.id.favoriteViewMore, 3);
        sViewsWithIds.put(R.id.favoriteRcv, 4);
        sViewsWithIds.put(R.id.recentTitle, 5);
        sViewsWithIds.put(R.id.recentViewMore, 6);
        sViewsWithIds.put(R.id.newReleaseRcv, 7);
    }
    /**
     * Any nonzero value means a rebind is pending; in this class it is only written under
     * synchronized(this).
     */
    public long dirtyBits = -1;

    public HomeBinding(@Nullable androidx.databinding.DataBindingComponent copy, @NonNull android.view.View root) {
        this(copy, root, mapBindings(copy, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeBinding(androidx.databinding.DataBindingComponent copy, android.view.View root
            , Object[] bindings) {
        // swipeRefresh comes from slot 0, so it is the root view that mapBindings returns.
        super(copy, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]);
        // The base constructor has already assigned swipeRefresh, so it can be used here. Its tag
        // is cleared before setRootTag writes the binding tag.
        this.swipeRefresh.setTag(null);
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

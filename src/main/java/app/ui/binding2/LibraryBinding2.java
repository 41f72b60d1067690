/*
 * Binds the library layout, whose root in slot 0 is a CustomSwipeToRefresh stored as the base
 * class's swipeRefresh. Eleven ids map to slots 1 to 11, mapBindings fills a 12-slot array, and
 * the private constructor casts every slot and passes all twelve views by position to
 * LibraryBindingBase. invalidateAll marks the binding dirty and requests a rebind, while
 * executeBindings only clears the flag.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.tnvn.R;

public class LibraryBinding2 extends LibraryBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids keep their layout spelling: rc_list_lib in slot 10 ends up as the base's
     * libraryList, and tv_nodata in slot 11 as noDataText.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.image_back, 3);
        sViewsWithIds.put(R.id.headerName, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.imgEditProfile, 6);
        sViewsWithIds.put(R.id.group_filter, 7);
        sViewsWithIds.put(R.id.tv_filter_time, 8);
        sViewsWithIds.put(R.id.tv_filter_type, 9);
        sViewsWithIds.put(R.id.rc_list_lib, 10);
        sViewsWithIds.put(R.id.tv_nodata, 11);
    }
    /**
     * Shared by invalidateAll, hasPendingBindings and executeBindings under synchronized(this);
     * nonzero means a rebind is pending.
     */
    public long dirtyBits = -1;

    public LibraryBinding2(@Nullable androidx.databinding.DataBindingComponent copy, @NonNull android.view.View root) {
        this(copy, root, mapBindings(copy, root, 12, sIncludes, sViewsWithIds));
    }
    private LibraryBinding2(androidx.databinding.DataBindingComponent copy, android.view.View root
            , Object[] bindings) {
        // The order follows the base constructor, not the slot numbers: slot 7 (group_filter) goes
        // first and slot 0 goes fifth. The AppCompatImageView slots 3, 6 and 5 must keep this
        // order to land on imageBack, imgEditProfile and searchIcon.
        super(copy, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]);
        // swipeRefresh is the root view from slot 0. Its tag is cleared before setRootTag stores
        // the binding on root.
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

/*
 * Binds the main screen layout. Six ids map to slots 1 to 6, mapBindings fills a 7-slot array, and
 * the private constructor passes the header views, the TabLayout and the ViewPager2 to
 * MainBindingBase while keeping slot 0 as rootLayout. Rebinding only toggles the dirty flag, and
 * executeBindings writes nothing to the views.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.tnvn.R;

public class MainBinding extends MainBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The back and title ids come from R classes other than the imported one; only the slot number
     * on each line decides where the view lands.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view id -> index in the mapped bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(vn.briveren.ott.R.id.back, 2);
        sViewsWithIds.put(butterknife.R.id.title, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Holds -1 before the constructor finishes, 1 after invalidateAll and 0 once executeBindings
     * has run.
     */
    public long dirtyBits = -1;

    public MainBinding(@Nullable androidx.databinding.DataBindingComponent copy, @NonNull android.view.View root) {
        this(copy, root, mapBindings(copy, root, 7, sIncludes, sViewsWithIds));
    }
    private MainBinding(androidx.databinding.DataBindingComponent copy, android.view.View root
            , Object[] bindings) {
        // Slot 2 (back) and slot 4 (search) are both ImageView, so their positions alone decide
        // which becomes backButton and which becomes searchButton.
        super(copy, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (android.widget.TextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Cleared before setRootTag so the binding tag on root is not erased.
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

package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

/**
 * Concrete binding that fills FragmentListDaiBieuBinding from the mapped view tree.
 */
public class FragmentListDaiBieuBindingImpl extends FragmentListDaiBieuBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root, so the search bar, info text and list take indexes 1, 2 and 3, and
        // the array size below is 4.
        sViewsWithIds.put(ViewIds.dh_fldb_search_bar, 1);
        sViewsWithIds.put(ViewIds.dh_fldb_tv_info, 2);
        sViewsWithIds.put(ViewIds.dh_fldb_rv_dai_bieu, 3);
    }

    public FragmentListDaiBieuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings places each view whose id is listed at its index in a new 4-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentListDaiBieuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes are passed as 3, 1, 2 to match the superclass order: list, search field,
        // then info text.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (AppCompatEditText) bindings[1], (AppCompatTextView) bindings[2]);
        // Every bit starts dirty until invalidateAll sets exactly bit 1.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root layout tag after mapping. setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit while holding the lock, then schedules the rebind after releasing it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true while pendingFlags is nonzero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Any variable id is accepted and the value is discarded.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always returns false, because no observable fields exist (count 0).
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets pendingFlags to 0 without updating any view.
     */
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}

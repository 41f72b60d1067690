/*
 * Binds a tab-and-pager layout. mapBindings resolves the TabLayout and ViewPager2 into a
 * three-slot array, which the constructor hands to the superclass before tagging the root and
 * marking a rebind pending. With no variables or observed fields, executeBindings has nothing to
 * push and only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.databinding.ViewIds;

public class FragmentTabsBinding extends TabViewPagerBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * The tab strip id maps to slot 1 and the pager id to slot 2; slot 0 is the root, so three
     * slots are requested.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.dh_fsc_tab, 1);
        viewIdMap.put(ViewIds.dh_fsc_viewpager, 2);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Nonzero at start, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public FragmentTabsBinding(final DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, bindingIncludes, viewIdMap));
    }

    private FragmentTabsBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts throw ClassCastException if the layout places a different view type behind
        // either id.
        super(bindingComponent, view, 0, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Removes the tag mapBindings used so setRootTag can store this binding on the root
        // instead.
        rootLayout.setTag(null);

        setRootTag(view);

        // Must follow every assignment, since it requests the rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Claims every variable id without keeping its value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronised with invalidateAll and executeBindings, which both write the flag.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Outside the lock, so scheduling does not happen while the monitor is held.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the dirty flag; there are no bound expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
}

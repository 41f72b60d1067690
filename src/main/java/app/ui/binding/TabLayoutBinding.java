/*
 * Binds a layout holding a tab strip, a divider line and a ViewPager2. mapBindings fills a
 * four-slot array that the constructor passes to TabsBaseBinding, which keeps the tab strip and
 * the pager. The root is then tagged and a rebind requested. Rebinding carries no data and only
 * resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.databinding.ViewIds;

public class TabLayoutBinding extends TabsBaseBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * The tab layout, line and pager ids take slots 1, 2 and 3; slot 0 is the root, hence four.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.dh_fc_tab_layout, 1);
        viewIdMap.put(ViewIds.dh_fc_view_line, 2);
        viewIdMap.put(ViewIds.dh_fc_viewpager, 3);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Nonzero until executeBindings, so hasPendingBindings is true for a new binding.
     */
    public long dirtyFlags = -1;

    public TabLayoutBinding(final DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, bindingIncludes, viewIdMap));
    }

    private TabLayoutBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in order 1, 2, 3; slot 2 is cast to plain View, so any view type fits there.
        super(bindingComponent, view, 0, (TabLayout) bindings[1], (View) bindings[2], (ViewPager2) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Removes the layout tag so setRootTag can store this binding on the root.
        rootLayout.setTag(null);

        setRootTag(view);

        // Last step, once all fields are set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, since no fields are observed.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock that guards every write to it.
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
        // Requests the rebind outside the synchronized block.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Marks the binding clean without touching any view.
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Binds the distance toolbar layout. mapBindings fills five slots from the root and viewIdMap, and
 * the constructor passes the distance view, back icon, share icon and toolbar to
 * ToolbarBaseBinding. It then keeps the root layout, stores itself on the root and requests a
 * rebind. executeBindings only clears dirtyFlags, as nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class ToolbarDistanceBinding extends ToolbarBaseBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * Toolbar, back, share and distance ids take slots 1 to 4; slot 0 is the root, so five are
     * requested.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.dh_fsc_toolbar, 1);
        viewIdMap.put(ViewIds.dh_fsc_icon_back, 2);
        viewIdMap.put(ViewIds.dh_fsc_icon_share, 3);
        viewIdMap.put(ViewIds.dh_acp_view_distance, 4);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Begins at -1, so a new binding counts as pending.
     */
    public long dirtyFlags = -1;

    public ToolbarDistanceBinding(final DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, bindingIncludes, viewIdMap));
    }

    private ToolbarDistanceBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes slot 4 first and slot 1 last, following the base parameter order distance, back,
        // share, toolbar.
        super(bindingComponent, view, 0, (View) bindings[4], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root.
        rootLayout.setTag(null);

        setRootTag(view);

        // Placed after every assignment, since it schedules the rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, this never triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the starting -1, counts as pending.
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
        // Called after releasing the lock.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag; there is nothing to write into the views.
            this.dirtyFlags = 0;
        }
    }
}

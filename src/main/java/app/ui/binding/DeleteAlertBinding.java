/*
 * Wires the delete-alert toolbar layout to typed view fields. mapBindings fills a five-slot array
 * from the root and viewIdMap, and the constructor casts the slots into ToolbarItemBaseBinding's
 * parameters. It then stores itself on the root and requests a rebind. Because it has no variables
 * or observed fields, each rebind only resets dirtyFlags to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class DeleteAlertBinding extends ToolbarItemBaseBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * Gives the four child ids slots 1 to 4; slot 0 is the root, so mapBindings is asked for five.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.dh_fda_toolbar, 1);
        viewIdMap.put(ViewIds.dh_fda_icon_back, 2);
        viewIdMap.put(ViewIds.dh_fda_info, 3);
        viewIdMap.put(ViewIds.dh_fda_delete_button, 4);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Nonzero until executeBindings runs, so hasPendingBindings reports true for a freshly built
     * binding.
     */
    public long dirtyFlags = -1;

    public DeleteAlertBinding(final DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, bindingIncludes, viewIdMap));
    }

    private DeleteAlertBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4, the delete button, is passed first and slot 1, the toolbar, last; a wrong index
        // throws ClassCastException only if the view types differ, otherwise it silently binds the
        // wrong view.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(view);

        // Sets dirtyFlags to 1 and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Called outside the lock, so scheduling the rebind never happens while this binding's
        // monitor is held.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since there is no bound data to push into
            // views.
            this.dirtyFlags = 0;
        }
    }
}

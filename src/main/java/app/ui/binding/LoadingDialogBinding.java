/*
 * Binds the loading dialog layout, whose only mapped child is a ProgressBar. The constructor
 * gathers the root and the progress bar through mapBindings, passes the bar to LoadingBaseBinding,
 * keeps the root layout and marks itself dirty. executeBindings only clears the flag, since
 * nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class LoadingDialogBinding extends LoadingBaseBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * The single progress bar id takes slot 1; the root in slot 0 makes the array size 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.pgLoadingDialog, 1);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so a new binding reports pending work until executeBindings runs.
     */
    public long dirtyFlags = -1;

    public LoadingDialogBinding(final DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, bindingIncludes, viewIdMap));
    }

    private LoadingDialogBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 must be a ProgressBar in the layout, or this cast throws.
        super(bindingComponent, view, 0, (ProgressBar) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);

        setRootTag(view);

        // Sets the flag to 1 and schedules a rebind once construction is complete.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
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
        // Asks for a rebind after releasing the lock.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Marks the binding clean and touches no view.
            this.dirtyFlags = 0;
        }
    }
}

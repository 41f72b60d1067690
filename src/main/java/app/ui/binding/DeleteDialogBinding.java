/*
 * Binds the delete confirmation dialog layout. mapBindings resolves the title, cancel and delete
 * texts into a four-slot array, and the constructor passes them to DeleteDialogBaseBinding. It
 * then keeps the root layout, tags the root view and marks itself dirty. Rebinds carry no data, so
 * executeBindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class DeleteDialogBinding extends DeleteDialogBaseBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * Title, cancel and delete ids take slots 1, 2 and 3; slot 0 is the root, giving the size of 4
     * used below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.tv_dl_title, 1);
        viewIdMap.put(ViewIds.tv_dl_cancel, 2);
        viewIdMap.put(ViewIds.tv_dl_delete, 3);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Begins at -1 so the binding reads as pending before its first executeBindings.
     */
    public long dirtyFlags = -1;

    public DeleteDialogBinding(final DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, bindingIncludes, viewIdMap));
    }

    private DeleteDialogBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Reorders the slots to the base parameter order: 2 (cancel), 3 (delete), then 1 (title).
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout tag left for mapBindings before setRootTag attaches this binding to the
        // root.
        rootLayout.setTag(null);

        setRootTag(view);

        // Placed after all assignments so the rebind it schedules works on a complete object.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is still due.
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
        // Sets the flag under the lock, then asks the framework to schedule executeBindings.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Marks the binding clean; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}

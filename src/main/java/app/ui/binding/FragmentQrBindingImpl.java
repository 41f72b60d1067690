package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.databinding.ViewIds;

/**
 * Concrete binding that fills FragmentQrBinding with the scanner view.
 */
public class FragmentQrBindingImpl extends FragmentQrBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One id at index 1 and the root at index 0, so the array size below is 2.
        sViewsWithIds.put(ViewIds.zxing_barcode_scanner, 1);
    }

    public FragmentQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the scanner view by its id and stores it at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 must hold a DecoratedBarcodeView, or this cast throws ClassCastException.
        super(bindingComponent, root, 0, (DecoratedBarcodeView) bindings[1]);
        // Starts fully dirty, and invalidateAll then sets the flag to 1.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag after mapping and ties this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, then schedules a rebind outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings clears the flag.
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
     * Returns true for any id and keeps nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Never triggers a rebind, since the local field count is 0.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets pendingFlags. The scanner view is left untouched.
     */
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}

package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

/**
 * Concrete binding whose constructor maps the item view tree and feeds DocumentItemBinding.
 */
public class DocumentItemBindingImpl extends DocumentItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root, so the image id takes 1 and the title id takes 2, giving an array
        // size of 3 below.
        sViewsWithIds.put(ViewIds.dh_aDoc_image, 1);
        sViewsWithIds.put(ViewIds.dh_aDoc_title, 2);
    }

    public DocumentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and puts each view whose id is listed in
        // sViewsWithIds at its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DocumentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is cast to AppCompatImageView and index 2 to AppCompatTextView. If the layout
        // holds other view types at those ids, the casts throw ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // All bits start dirty, and invalidateAll at the end of this constructor sets the value to
        // 1.
        this.pendingFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root layout's tag once mapping is done. setRootTag then links this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then schedules a rebind through ViewDataBinding.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports pending work while pendingFlags is nonzero, which covers the time between
     * construction and the first executeBindings.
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
     * Any id is accepted and the value is not kept.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Never asks for a rebind, since the local field count is 0.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears pendingFlags. No view is updated.
     */
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }
}

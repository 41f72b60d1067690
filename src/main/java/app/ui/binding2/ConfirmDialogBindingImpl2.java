/*
 * Concrete data binding for a confirm dialog whose root is a ConstraintLayout, built on
 * ThreeTextBinding. mapBindings fills a four-slot array from the root, with the message, positive
 * and negative views in slots 1 to 3. The private constructor passes them to ThreeTextBinding in
 * the order of slots 1, 3 and 2. There are no variables, so a rebind only clears mDirtyFlags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.briveren.tnvn.R;

public class ConfirmDialogBindingImpl2 extends ThreeTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, which is why mapBindings is given an array size of four.
        sViewsWithIds.put(R.id.msg, 1);
        sViewsWithIds.put(R.id.positive, 2);
        sViewsWithIds.put(R.id.negative, 3);
    }

    public final ConstraintLayout rootLayout;

    public ConfirmDialogBindingImpl2(androidx.databinding.DataBindingComponent
                                             bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags field initializer, which Java applies once the
        // superclass constructor returns. The flags therefore end at 1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

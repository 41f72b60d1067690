/*
 * Binds an inflated athlete list-item view to typed view references. The public constructor
 * collects the child views through mapBindings and viewIdMap, then hands the dot image and the two
 * text views to the superclass. It then tags the root and marks the binding dirty. No variables or
 * observable fields are tracked, so a rebind writes nothing to the views and only clears
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class AthleteItemBinding extends TimeHistoryItemBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * Maps each child view id to its slot in the array built by mapBindings; slot 0 holds the
     * root, which is why four slots are requested for three ids.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.dh_ath_dot, 1);
        viewIdMap.put(ViewIds.dh_ath_time, 2);
        viewIdMap.put(ViewIds.dh_ath_info, 3);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as pending from the start; the constructor's
     * invalidateAll then sets it to 1, and executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public AthleteItemBinding(final DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, bindingIncludes, viewIdMap));
    }

    private AthleteItemBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 goes in as the image, and slot 3 is passed ahead of slot 2, matching the
        // superclass parameter order rather than slot order.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read, so that setRootTag can then store this
        // binding on the root view.
        rootLayout.setTag(null);

        setRootTag(view);

        // Runs last, after every field is assigned, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under.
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
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

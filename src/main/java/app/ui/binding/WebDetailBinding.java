/*
 * Binds a detail page made of time, place and content texts above a WebView. mapBindings collects
 * seven slots using viewIdMap, and the constructor reorders them into WebDetailBaseBinding's
 * parameters. It then keeps the root layout, tags the root and requests a rebind. With no
 * variables or observed fields, executeBindings only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ViewIds;

public class WebDetailBinding extends WebDetailBaseBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * The six child ids take slots 1 to 6, from time through the web view; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.dh_fsd_time, 1);
        viewIdMap.put(ViewIds.dh_fsd_time_detail, 2);
        viewIdMap.put(ViewIds.dh_fsd_place, 3);
        viewIdMap.put(ViewIds.dh_fsd_place_detail, 4);
        viewIdMap.put(ViewIds.dh_fsd_content, 5);
        viewIdMap.put(ViewIds.dh_fsd_webview, 6);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public WebDetailBinding(final DataBindingComponent bindingComponent, View view) {
        // Seven slots: six mapped ids plus the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, bindingIncludes, viewIdMap));
    }

    private WebDetailBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are reordered for the base: 5 (content), 3 (place), 4 (place detail), 1
        // (time), 2 (time detail), 6 (web view); swapping two text slots compiles and runs but
        // binds the wrong views.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (WebView) bindings[6]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag so setRootTag can attach this binding to the root.
        rootLayout.setTag(null);

        setRootTag(view);

        // Runs after every field is set, as it requests the rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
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
        // Scheduling happens after the lock is released.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view content is set here.
            this.dirtyFlags = 0;
        }
    }
}

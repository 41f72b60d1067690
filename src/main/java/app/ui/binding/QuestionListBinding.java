/*
 * Binds the question list screen. mapBindings walks the root and fills fourteen slots using
 * viewIdMap, and the constructor casts each slot into QuestionBaseBinding's long parameter list,
 * slot 0 becoming rootLayout. The root is then re-tagged with this binding and a rebind is
 * requested. No variables or observable fields exist, so executeBindings only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

public class QuestionListBinding extends QuestionBaseBinding {

    public static final IncludedLayouts bindingIncludes = null;
    /**
     * Thirteen child ids map to slots 1 to 13; for example, imgBack maps to slot 2, which the
     * constructor passes sixth and the base stores as backImage.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.headerLayout, 1);
        viewIdMap.put(ViewIds.imgBack, 2);
        viewIdMap.put(ViewIds.title, 3);
        viewIdMap.put(ViewIds.buttonCateQuestion, 4);
        viewIdMap.put(ViewIds.icon, 5);
        viewIdMap.put(ViewIds.viewDevider, 6);
        viewIdMap.put(ViewIds.scrollView, 7);
        viewIdMap.put(ViewIds.tvTitleListQuestion, 8);
        viewIdMap.put(ViewIds.recyclerViewCate, 9);
        viewIdMap.put(ViewIds.rvQuestion, 10);
        viewIdMap.put(ViewIds.rltSendQuestion, 11);
        viewIdMap.put(ViewIds.edContentSearch, 12);
        viewIdMap.put(ViewIds.imgSendKeyQuestion, 13);
    }

    /**
     * Starts at -1, so the binding is pending until executeBindings resets it.
     */
    public long dirtyFlags = -1;

    public QuestionListBinding(final DataBindingComponent bindingComponent, View view) {
        // Fourteen slots: thirteen mapped ids plus the root in slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, bindingIncludes, viewIdMap));
    }

    private QuestionListBinding(final DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Tracing a few: slot 0 becomes rootLayout, slot 12 searchEditText, slot 9
        // categoryRecyclerView, slot 10 questionRecyclerView and slot 7 scrollView; a slot whose
        // view type differs from its cast throws ClassCastException.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[4], (AppCompatEditText) bindings[12], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[13], (RecyclerView) bindings[9], (RelativeLayout) bindings[11], (RecyclerView) bindings[10], (NestedScrollView) bindings[7], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[8], (View) bindings[6]);
        // rootLayout is the base-class field already set by super, so it can be used here
        // directly.
        rootLayout.setTag(null);

        setRootTag(view);

        // Placed last so the rebind it requests sees every field set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, and none is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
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
        // Scheduled after the lock is released.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flag; no view is written.
            this.dirtyFlags = 0;
        }
    }
}

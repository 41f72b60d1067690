/*
 * Concrete binding for the submission detail screen. mapBindings places 22 id-mapped views and the
 * NestedScrollView root in a 23-slot array, and the private constructor casts them into
 * SubmissionDetailBinding and keeps the root as rootScroll. setVariable accepts only variable id
 * 7, casting it to SubmissionModel. mDirtyFlags is set to 2 on invalidateAll and 0 on
 * executeBindings, which writes no view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.tnvn.R;

public class SubmissionDetailBindingImpl extends SubmissionDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 22 in the order listed and slot 0 is the root, so mapBindings
        // gets a size of 23.
        sViewsWithIds.put(R.id.imagesPager, 1);
        sViewsWithIds.put(R.id.holder, 2);
        sViewsWithIds.put(vn.briveren.ott.R.id.back, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.tabDot, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.rankLayout, 8);
        sViewsWithIds.put(R.id.rankIcon, 9);
        sViewsWithIds.put(R.id.rank, 10);
        sViewsWithIds.put(R.id.prizeImage, 11);
        sViewsWithIds.put(R.id.pointLayout, 12);
        sViewsWithIds.put(R.id.pointIcon, 13);
        sViewsWithIds.put(R.id.point, 14);
        sViewsWithIds.put(R.id.submissionCode, 15);
        sViewsWithIds.put(R.id.statusLayout, 16);
        sViewsWithIds.put(R.id.status, 17);
        sViewsWithIds.put(R.id.div, 18);
        sViewsWithIds.put(R.id.detailTitle, 19);
        sViewsWithIds.put(R.id.submissionDetail, 20);
        sViewsWithIds.put(R.id.candidateTitle, 21);
        sViewsWithIds.put(R.id.candidateDetail, 22);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView rootScroll;

    public SubmissionDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SubmissionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot in parameter order, for example the back button from
        // slot 3, candidate detail from 22 and candidate title from 21; a slot holding another
        // view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (ss.com.bannerslider.Slider) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the inflation tag on the root, after which setRootTag attaches this binding to
        // it.
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 1 (value 2) rather than bit 0; any nonzero value still makes
                // hasPendingBindings return true until executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of the submission model
        if (7 == variableId) {
            // The cast throws ClassCastException if the object is not a SubmissionModel; null
            // passes the cast.
            com.briveren.tnvn.model.response.SubmissionModel model = (com.briveren.tnvn.model.response.SubmissionModel) variable;
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.briveren.tnvn.model.response.SubmissionModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

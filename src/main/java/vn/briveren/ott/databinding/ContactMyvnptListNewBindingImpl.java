/*
 * Builds the contact_myvnpt_list_new binding by mapping the inflated tree into 13 slots and
 * casting them into the abstract constructor's arguments. The layout has no includes and no
 * observed fields, so one dirty bit records a pending full rebind. Rebinding only clears that bit.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContactMyvnptListNewBindingImpl extends ContactMyvnptListNewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null value means this layout has no included layouts.
        sIncludes = null;
        // Slots 0 and 1 are absent; they are the root scroll view and the id-less LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_empty, 2);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_radio_group, 3);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_group, 4);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list_all, 5);
        sViewsWithIds.put(vn.briveren.ott.R.id.llImportContact, 6);
        sViewsWithIds.put(vn.briveren.ott.R.id.imv_syn_contact, 7);
        sViewsWithIds.put(vn.briveren.ott.R.id.tvSync, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.ll_block_list, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.swipe_refresh_layout, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.contact_list, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.imvFloatingButton, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ContactMyvnptListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the slot count, one more than the highest index used (12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ContactMyvnptListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RadioButton) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.github.ksoichiro.android.observablescrollview.ObservableScrollView) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assigning it marks a full rebind as pending.
                mDirtyFlags = 0x1L;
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
        // With no nested binding, pending state depends on the flags alone.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id returns true and nothing is stored, because this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for a contact-sharing search screen, built on SearchBindingBase. It maps a
 * header, back controls, a title text, a search field and button, a search view and a RecyclerView
 * by id into a nine-slot array. The private constructor casts them into the base constructor and
 * keeps the RelativeLayout root as headerLayout. mDirtyFlags is 1 after invalidateAll and 0 after
 * executeBindings, which sets no view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.briveren.ott.R;

public class ShareContactBindingImpl extends SearchBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header ConstraintLayout takes slot 1, while the root RelativeLayout, though held as
        // headerLayout, sits in slot 0.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(com.briveren.tnvn.R.id.rltHeaderBack, 2);
        sViewsWithIds.put(com.briveren.tnvn.R.id.rltBack, 3);
        sViewsWithIds.put(com.briveren.tnvn.R.id.tvHeaderContact, 4);
        sViewsWithIds.put(com.briveren.tnvn.R.id.edtSearch, 5);
        sViewsWithIds.put(com.briveren.tnvn.R.id.searchView, 6);
        sViewsWithIds.put(com.briveren.tnvn.R.id.btnSearchContact, 7);
        sViewsWithIds.put(com.briveren.tnvn.R.id.recyclerviewShareContact, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout headerLayout;

    public ShareContactBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: eight mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShareContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in this fixed order regardless of slot: search button (7), search field
        // (5), header (1), recycler (8), then the two back layouts (3, 2), the search view (6) and
        // the title (4).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.SearchView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 marks a pending rebind, and during construction it
                // overwrites the all-ones starting value of the field.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

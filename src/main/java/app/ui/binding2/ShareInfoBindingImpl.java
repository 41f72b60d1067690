/*
 * Concrete binding for the share dialog. mapBindings fills a 15-slot array from 14 ids plus the
 * root, and the private constructor casts each slot into the constructor of ShareInfoBinding and
 * keeps the ScrollView root as scrollRoot. With no variables, mDirtyFlags alone tracks state: 1
 * after invalidateAll and 0 after executeBindings, which leaves every view as it was inflated.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView11;

public class ShareInfoBindingImpl extends ShareInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 follow the order of these calls; changing a slot number here needs the
        // same change in the cast list below, or a view lands in the wrong parameter or fails its
        // cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shareInfoLayout, 1);
        sViewsWithIds.put(butterknife.R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.shareLayout, 5);
        sViewsWithIds.put(R.id.imgAppShare, 6);
        sViewsWithIds.put(R.id.imgOtherShare, 7);
        sViewsWithIds.put(R.id.imgCopyLink, 8);
        sViewsWithIds.put(R.id.pointValue, 9);
        sViewsWithIds.put(R.id.tvAppShare, 10);
        sViewsWithIds.put(R.id.tvCopyLink, 11);
        sViewsWithIds.put(R.id.tvOtherShare, 12);
        sViewsWithIds.put(R.id.cancel, 13);
        sViewsWithIds.put(R.id.progress, 14);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollRoot;

    public ShareInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ShareInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are not ordered by slot: cancel button (13), image (4), app share icon (6),
        // copy link icon (8), other share icon (7) and so on. A slot holding a different view type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (RoundRectCornerImageView11) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // Clears the inflation tag on the root before setRootTag stores this binding on it.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, since invalidateAll only
                // ever leaves the flag nonzero.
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

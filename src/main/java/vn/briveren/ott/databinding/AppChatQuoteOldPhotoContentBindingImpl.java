/*
 * Binds the quoted-photo layout, a root LinearLayout that holds a WalaImageView. The static id
 * table tells mapBindings where to put the image. The constructors turn the mapped views into
 * fields and mark the binding dirty, and the dirty-flag methods report whether executeBindings
 * still has to run. There are no variables or observable fields, so a rebind only clears the flag.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public class AppChatQuoteOldPhotoContentBindingImpl extends AppChatQuoteOldPhotoContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id goes into slot 1 of the array that mapBindings fills, and the
        // second constructor casts slot 1 to WalaImageView; slot 0 holds the root.
        sViewsWithIds.put(R.id.quote_img_photo_message, 1);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public AppChatQuoteOldPhotoContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the array size: one slot for the root and one for the id-mapped image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppChatQuoteOldPhotoContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WalaImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point, because it
        // runs right after super returns; invalidateAll narrows it to 0x1 and requests a rebind.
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

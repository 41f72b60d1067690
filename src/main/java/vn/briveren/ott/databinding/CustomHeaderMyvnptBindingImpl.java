/*
 * Binds the header's title TextView to the title string. The constructor collects the views into
 * an array and clears their marker tags. setTitle and invalidateAll set bits in a dirty mask and
 * request a rebind. executeBindings later reads and clears that mask under the object lock, then
 * applies the text when a relevant bit is set.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class CustomHeaderMyvnptBindingImpl extends CustomHeaderMyvnptBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; title has no entry here, so it reaches slot 1
     * through its layout tag, which the constructor then clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imvBack, 2);
        sViewsWithIds.put(R.id.tvSelectedNumber, 3);
        sViewsWithIds.put(R.id.done, 4);
    }
    public final android.widget.RelativeLayout mboundView0;

    public CustomHeaderMyvnptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, title at 1 and the id-mapped imvBack, tvSelectedNumber and
        // done at 2, 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CustomHeaderMyvnptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass: executeBindings tests against 0x3, and 0x2 & 0x3 is
                // nonzero, so the title is applied even if setTitle was never called.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the title id is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 marks the title as changed; the lock pairs with the read-and-clear in
            // executeBindings so no bit set here is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the mask in one locked step means a setTitle that runs during
            // this pass sets a fresh bit and requests another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // Example: after only setTitle the mask is 0x1, and 0x1 & 0x3 is 1, so the text is set;
        // with a mask of 0 the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, Title);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the pinned-message list. It holds no variables of its own, so its work is
 * mapping the views and keeping the two included bindings, header and llLoadMore, in step with its
 * own invalidation, lifecycle owner and execution. Dirty bits record a whole-object change in
 * either child or a full invalidation. executeBindings clears them and runs each child's pending
 * bindings.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

public class FragmentPinnedMessageListBindingImpl extends FragmentPinnedMessageListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. The root includes custom_header_myvnpt into slot 2, the inner layout in
        // slot 1 includes load_more_msg into slot 3, and slots 4 to 6 are found by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"custom_header_myvnpt"}, new int[]{2}, new int[]{R.layout.custom_header_myvnpt});
        sIncludes.setIncludes(1, new String[]{"load_more_msg"}, new int[]{3}, new int[]{R.layout.load_more_msg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvMessage, 4);
        sViewsWithIds.put(R.id.cvUnpinAll, 5);
        sViewsWithIds.put(R.id.tvUnpinAll, 6);
    }

    // bit 0: header, bit 1: llLoadMore, bit 2: full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentPinnedMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentPinnedMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the header and 1 is llLoadMore, matching onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.cardview.widget.CardView) bindings[5]
                , (vn.briveren.ott.databinding.CustomHeaderMyvnptBinding) bindings[2]
                , (vn.briveren.ott.databinding.LoadMoreMsgBinding) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[6]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both children are invalidated too, so their own bindings rerun along with this one.
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        llLoadMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or if either child still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (llLoadMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local field index to its child binding's change handler.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((vn.briveren.ott.databinding.CustomHeaderMyvnptBinding) object, fieldId);
            case 1:
                return onChangeLlLoadMore((vn.briveren.ott.databinding.LoadMoreMsgBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(vn.briveren.ott.databinding.CustomHeaderMyvnptBinding Header, int fieldId) {
        // Only a whole-object notification from the header counts. It sets bit 0 and asks for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLlLoadMore(vn.briveren.ott.databinding.LoadMoreMsgBinding LlLoadMore, int fieldId) {
        // The same rule applied to llLoadMore, using bit 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner so their LiveData observations share one lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
        llLoadMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // No view here takes a bound value, so clearing the bits is the only local step before the
        // children are run, header first and then llLoadMore.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(llLoadMore);
    }
}

/*
 * Binds the share-link-join-group screen to an IShareLinkJoinGroup view model. It gives the model
 * to the included header as its vm and sends taps on the group and contact labels to onGroupClick
 * and onContactClick. Dirty bits record a header change, a replaced view model or a full rebind.
 * executeBindings applies only the steps whose bits are set, then runs the header's pending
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
import vn.briveren.ott.generated.callback.OnClickListener;
import vn.briveren.ott.viewmodel.define.IShareLinkJoinGroup;

public class FragmentShareLinkJoinGroupBindingImpl extends FragmentShareLinkJoinGroupBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots. The root includes custom_header_data_binding into slot 5, slots 4 and 6 to
        // 11 are found by view id, and slots 1 to 3 are bound views that are not listed here.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"custom_header_data_binding"}, new int[]{5}, new int[]{R.layout.custom_header_data_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_link_join_group_empty, 4);
        sViewsWithIds.put(R.id.share_link_join_group_txt_toggle, 6);
        sViewsWithIds.put(R.id.rl_quick_search, 7);
        sViewsWithIds.put(R.id.join_group_link_quick_search_contact, 8);
        sViewsWithIds.put(R.id.join_group_link_quick_search_chat, 9);
        sViewsWithIds.put(R.id.share_link_join_group_list_chat, 10);
        sViewsWithIds.put(R.id.share_link_join_group_list_contact, 11);
    }

    // bit 0: llHeader, bit 1: viewModel, bit 2: listeners (set on full rebind)
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView3;
    @NonNull
    public final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final android.view.View.OnClickListener mCallback2;

    public FragmentShareLinkJoinGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public FragmentShareLinkJoinGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field, the header, is observed. Changes inside the view model never
        // trigger a rebind here; only setViewModel does.
        super(bindingComponent, root, 1
                , (vn.briveren.ott.utils.widget.chip.BubbleShareViewContainer) bindings[9]
                , (vn.briveren.ott.utils.widget.chip.BubbleCreateGroupViewContainer) bindings[8]
                , (vn.briveren.ott.databinding.CustomHeaderDataBindingBinding) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.view.View) bindings[4]
                , (vn.briveren.ott.utils.widget.indexablelistview.IndexableListView) bindings[10]
                , (vn.briveren.ott.utils.widget.indexablelistview.IndexableListView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[6]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        // The two labels are bound views: the contact label is slot 2 and the group label is slot
        // 1.
        this.shareLinkJoinGroupTxtContact.setTag(null);
        this.shareLinkJoinGroupTxtGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces a full pass, because both masks in executeBindings include it: 4
            // & 0x6 = 4 and 4 & 0x4 = 4.
            mDirtyFlags = 0x4L;
        }
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((vn.briveren.ott.viewmodel.define.IShareLinkJoinGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IShareLinkJoinGroup viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 (0x2) marks a replaced view model. The next pass then pushes it to the header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLlHeader((vn.briveren.ott.databinding.CustomHeaderDataBindingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLlHeader(vn.briveren.ott.databinding.CustomHeaderDataBindingBinding LlHeader, int fieldId) {
        // A whole-object header change sets bit 0. Neither mask in executeBindings selects it, so
        // it only leads to executeBindingsOn for the header.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen together, so changes made during the pass land in fresh bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vn.briveren.ott.viewmodel.define.IShareLinkJoinGroup viewModel = mViewModel;
        // 0x6 covers a replaced model or a full rebind. For example, after setViewModel the flags
        // are 0x2: 0x2 & 0x6 = 2 updates the header, while 0x2 & 0x4 = 0 leaves the listeners
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llHeader.setVm(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The pairing crosses over: the contact label gets mCallback2 (id 2) and the group
            // label gets mCallback1 (id 1).
            this.shareLinkJoinGroupTxtContact.setOnClickListener(mCallback2);
            this.shareLinkJoinGroupTxtGroup.setOnClickListener(mCallback1);
        }
        // Runs the header's own bindings after it may have just received the new model.
        executeBindingsOn(llHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        vn.briveren.ott.viewmodel.define.IShareLinkJoinGroup viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read when the tap happens. While it is null, taps on either label do
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    viewModel.onGroupClick();
                }
                break;
                case 2: {
                    viewModel.onContactClick();
                }
                break;
            }
        }
    }
}

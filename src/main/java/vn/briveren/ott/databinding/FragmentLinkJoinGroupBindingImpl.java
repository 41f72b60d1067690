/*
 * Binds the link-join-group screen to an ILinkJoinGroup view model. It shows the model's link
 * LiveData in linkJoinTxtLink, hands the model to the included header binding llHeader, and sends
 * taps on the copy and share rows back to the model. Setters and change callbacks only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one step and applies only the parts they select. The header binding is
 * invalidated, given the lifecycle owner and executed together with this one, so both stay in
 * step.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;
import vn.briveren.ott.generated.callback.OnClickListener;
import vn.briveren.ott.viewmodel.define.ILinkJoinGroup;

public class FragmentLinkJoinGroupBindingImpl extends FragmentLinkJoinGroupBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // bit 0: vm.linkUrl, bit 1: llHeader, bit 2: vm, bit 3: listeners (set on full rebind)
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final View.OnClickListener mCallback3;
    @NonNull
    public final View.OnClickListener mCallback4;

    static {
        // Six binding slots. Slot 0, the root, includes custom_header_data_binding into slot 4,
        // which the constructor casts to llHeader.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"custom_header_data_binding"}, new int[]{4}, new int[]{R.layout.custom_header_data_binding});
        sViewsWithIds = new SparseIntArray();
        // The description text gets slot 5 from its view id rather than from a binding expression.
        sViewsWithIds.put(R.id.link_join_txt_describe, 5);
    }

    public FragmentLinkJoinGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a six-element array whose indexes are the
        // slot numbers used in the casts of the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentLinkJoinGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 is vm.linkUrl and 1 is llHeader, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (CustomHeaderDataBindingBinding) bindings[4]
        );
        // Once these views are mapped into fields, their lookup tags are cleared.
        this.linkJoinLlCopy.setTag(null);
        this.linkJoinLlShareLink.setTag(null);
        this.linkJoinTxtLink.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        // Called last, after every field is assigned, so the first binding pass covers everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 (8) is set, yet that is enough for a full pass, because every mask in
            // executeBindings includes it. For example, 8 & 0xd = 8 and 8 & 0xc = 8.
            mDirtyFlags = 8L;
        }
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any bit of this binding is set or if the header still has
        // unapplied bindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((ILinkJoinGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ILinkJoinGroup vm) {
        // Bit 2 (0x4) marks a replaced view model. This makes the next pass re-read linkUrl and
        // push the model to the header.
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the local field indexes: 0 is registered by updateLiveDataRegistration in
        // executeBindings, and 1 is the header.
        switch (localFieldId) {
            case 0:
                return onChangeVmLinkUrl((LiveData<String>) object, fieldId);
            case 1:
                return onChangeLlHeader((CustomHeaderDataBindingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmLinkUrl(LiveData<String> VmLinkUrl, int fieldId) {
        // Only a BR._all notification marks the link dirty and returns true so a rebind is
        // scheduled. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLlHeader(CustomHeaderDataBindingBinding LlHeader, int fieldId) {
        // A whole-object change of the header sets bit 1. No mask in executeBindings selects that
        // bit, so it only leaves work pending until the next pass.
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
        // The header receives the same owner so its own LiveData observations follow the same
        // lifecycle.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // The snapshot and reset happen together under the lock. A change that arrives while the
        // views are updated sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmLinkUrlGetValue = null;
        vn.briveren.ott.viewmodel.define.ILinkJoinGroup vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmLinkUrl = null;

        // 0xd selects bits 0, 2 and 3: the LiveData changed, the view model was replaced, or a
        // full rebind. Setting a new vm gives 0x4 & 0xd = 4, so the link is read again.
        if ((dirtyFlags & 0xdL) != 0) {


            if (vm != null) {
                // read vm.linkUrl
                vmLinkUrl = vm.getLinkUrl();
            }
            // Observation of local field 0 is re-pointed at the current LiveData on each pass, so
            // a replaced view model's link is the one watched. When vm is null, null is passed.
            updateLiveDataRegistration(0, vmLinkUrl);

            if (vmLinkUrl != null) {
                // read vm.linkUrl.getValue()
                vmLinkUrlGetValue = vmLinkUrl.getValue();
            }
        }
        // Listeners are attached only on a full rebind. The callbacks read mVm at click time, so
        // replacing the view model does not require attaching them again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.linkJoinLlCopy.setOnClickListener(mCallback3);
            this.linkJoinLlShareLink.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text becomes null when vm is null, when linkUrl is null, or when the LiveData
            // has no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkJoinTxtLink, vmLinkUrlGetValue);
        }
        // 0xc selects bits 2 and 3 only, so a link value change alone does not push the model to
        // the header again.
        if ((dirtyFlags & 0xcL) != 0) {

            this.llHeader.setVm(vm);
        }
        // Runs the header's pending bindings after its vm may have just been set, so it shows the
        // current model in the same pass.
        executeBindingsOn(llHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        vn.briveren.ott.viewmodel.define.ILinkJoinGroup vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read when the tap happens. While it is null, taps on either row do nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    vm.onCopyClick();
                }
                break;
                case 2: {
                    vm.onShareLinkClick();
                }
                break;
            }
        }
    }
}

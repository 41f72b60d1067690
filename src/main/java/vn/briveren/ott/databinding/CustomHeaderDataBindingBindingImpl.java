/*
 * Connects the header views to an IHeader. The title text follows the LiveData from vm.getTitle().
 * Three click listeners send taps on imvBack, title and done to onBackClick, onTitleClick and
 * onDoneBtnClick. executeBindings works from three dirty bits: 0x1 when the title LiveData
 * changes, 0x2 when setVm replaces the view model, and 0x4 for a full refresh. Any of these bits
 * re-reads the title and re-registers its observer. Only 0x4 attaches the listeners, which
 * invalidateAll sets at the end of construction. Each listener reads mVm at click time, so a new
 * view model needs no listener update.
 */
package vn.briveren.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;

public class CustomHeaderDataBindingBindingImpl extends CustomHeaderDataBindingBinding implements vn.briveren.ott.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No lookup by ID: mapBindings finds the bound views through their tags. That puts the
        // root in slot 0 and imvBack, title and done in slots 1, 2 and 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @NonNull
    public final android.view.View.OnClickListener mCallback7;
    /**
     * Source id 3; it is set on done and leads to onDoneBtnClick. mCallback7, with id 2, is set on
     * title and leads to onTitleClick.
     */
    @NonNull
    public final android.view.View.OnClickListener mCallback8;
    /**
     * Source id 1; it is set on imvBack and leads to onBackClick.
     */
    @NonNull
    public final android.view.View.OnClickListener mCallback6;

    public CustomHeaderDataBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CustomHeaderDataBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1: slot 0 holds the title LiveData that updateLiveDataRegistration
        // watches.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the plain tags mapBindings used to find each view.
        this.done.setTag(null);
        this.imvBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new vn.briveren.ott.generated.callback.OnClickListener(this, 2);
        // Each listener keeps this binding and a source id, and a click calls
        // _internalCallbackOnClick with that id.
        mCallback8 = new vn.briveren.ott.generated.callback.OnClickListener(this, 3);
        mCallback6 = new vn.briveren.ott.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the first pass it triggers (flag 0x4)
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It replaces the all-ones start value of
                // mDirtyFlags, so the first pass both attaches the listeners and sets the title.
                mDirtyFlags = 0x4L;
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
        // Only BR.vm is accepted; any other id returns false and leaves the binding as it was. A
        // value that is not an IHeader fails at the cast.
        if (BR.vm == variableId) {
            setVm((vn.briveren.ott.viewmodel.define.IHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable vn.briveren.ott.viewmodel.define.IHeader Vm) {
        // Stores the view model, sets bit 0x2, notifies BR.vm watchers and schedules a pass. The
        // old view model's title stays observed until that pass swaps the registration.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only ever filled by updateLiveDataRegistration(0, vmTitle), so the
                // cast to a String LiveData holds.
                return onChangeVmTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.LiveData<java.lang.String> VmTitle, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true makes the base class schedule a
        // pass, in which bit 0x1 re-reads the title.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change flagged during this pass sets a
            // fresh bit and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringVmTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmTitle = null;
        vn.briveren.ott.viewmodel.define.IHeader vm = mVm;

        // 0x7 covers all three bits, so any change re-reads the title. Example: setVm alone leaves
        // 0x2, which passes this check and the setText check but not the 0x4 listener check.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
                // Runs even when vmTitle is null, which drops the previous observer, so a replaced
                // or cleared view model stops driving the text. LiveData is observed only once a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, vmTitle);


                // If vm or its title is null, or the LiveData holds no value yet, the title text
                // is set to null.
                if (vmTitle != null) {
                    // read vm.title.getValue()
                    javaLangStringVmTitleGetValue = vmTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh. The listeners look up mVm when tapped, so setVm
            // never needs to reattach them.
            this.done.setOnClickListener(mCallback8);
            this.imvBack.setOnClickListener(mCallback6);
            this.title.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringVmTitleGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for imvBack, 2
        // for title, 3 for done.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // vm
                vn.briveren.ott.viewmodel.define.IHeader vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // A tap before any setVm, or after setVm(null), does nothing.
                if (vmJavaLangObjectNull) {



                    vm.onTitleClick();
                }
                break;
            }
            // Tap on done.
            case 3: {
                // localize variables for thread safety
                // vm
                vn.briveren.ott.viewmodel.define.IHeader vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Runs only with a non-null view model, like the other two cases.
                    vm.onDoneBtnClick();
                }
                break;
            }
            // Tap on imvBack.
            case 1: {
                // localize variables for thread safety
                // vm
                vn.briveren.ott.viewmodel.define.IHeader vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Concrete binding for the join-group-via-link screen. Construction maps the inflated layout into
 * one array of views, passes them to the parent class and creates one click callback. The inputs
 * it watches are the view model and the four LiveData values it returns (chatAvatar, memberList,
 * chatName, memberNameJoined), plus the included header. Each change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then checks those bits, re-reads only the affected values,
 * refreshes the LiveData observers and writes text and visibility into the views, ending with the
 * header's own bindings. A click on the button calls joinChatClick() on whatever view model is
 * current at that moment.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.BR;
import vn.briveren.ott.R;

/**
 * Implements the Listener interface so the click callback built in the constructor can call back
 * into _internalCallbackOnClick.
 */
public class FragmentJoinGroupViaLinkBindingImpl extends FragmentJoinGroupViaLinkBinding implements vn.briveren.ott.generated.callback.OnClickListener.Listener {

    /**
     * Has 21 slots, matching the size of the bindings array. Slot 0, the root, holds the header
     * include, whose binding is stored at index 7.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"custom_header_data_binding"},
            new int[] {7},
            new int[] {vn.briveren.ott.R.layout.custom_header_data_binding});
        // Maps view ids to bindings-array indices 8 to 20. Views 1 to 6 are bound but located
        // without an entry here, and index 7 is the header include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vn.briveren.ott.R.id.rl_chat_avatar, 8);
        sViewsWithIds.put(vn.briveren.ott.R.id.img_member_chat_avatar_1, 9);
        sViewsWithIds.put(vn.briveren.ott.R.id.img_member_chat_avatar_2, 10);
        sViewsWithIds.put(vn.briveren.ott.R.id.img_member_chat_avatar_3, 11);
        sViewsWithIds.put(vn.briveren.ott.R.id.rl_chat_name, 12);
        sViewsWithIds.put(vn.briveren.ott.R.id.tv_waiting_room_description, 13);
        sViewsWithIds.put(vn.briveren.ott.R.id.cl_member_joined_avatar, 14);
        sViewsWithIds.put(vn.briveren.ott.R.id.img_member_joined_avatar_1, 15);
        sViewsWithIds.put(vn.briveren.ott.R.id.img_member_joined_avatar_2, 16);
        sViewsWithIds.put(vn.briveren.ott.R.id.img_member_joined_avatar_3, 17);
        sViewsWithIds.put(vn.briveren.ott.R.id.img_member_joined_avatar_4, 18);
        sViewsWithIds.put(vn.briveren.ott.R.id.img_member_joined_avatar_5, 19);
        sViewsWithIds.put(vn.briveren.ott.R.id.tv_member_joined_name, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shown only when the chat avatar string is empty, the opposite of imgWlChatAvatar.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    /**
     * The button that receives mCallback5, so its clicks reach joinChatClick().
     */
    @NonNull
    public final android.widget.Button mboundView6;
    /**
     * Click listener created with source id 1 and attached to mboundView6 during a full rebind.
     */
    public final android.view.View.OnClickListener mCallback5;

    public FragmentJoinGroupViaLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 21-entry array using sIncludes and
        // sViewsWithIds, so each view is found only once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentJoinGroupViaLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observation slots, local field ids 0 to 4, that onFieldChange
        // dispatches on. The array indices below follow the same numbering as the static tables.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[9]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[10]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[11]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[15]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[16]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[17]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[18]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[19]
            , (vn.briveren.ott.utils.widget.WalaImageView) bindings[2]
            , (vn.briveren.ott.databinding.CustomHeaderDataBindingBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags that were used to locate these views during mapBindings, leaving each
        // view's tag null.
        this.imgWlChatAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.tvChatMemberNum.setTag(null);
        this.tvChatName.setTag(null);
        this.tvMemberChatJoinedName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new vn.briveren.ott.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40, so the first pass binds
        // every section and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full pass, because every mask tested in
                // executeBindings includes 0x40. The header is invalidated directly on the next
                // line.
                mDirtyFlags = 0x40L;
        }
        llHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits are checked under the lock first; otherwise the header binding
            // decides, since it is rebound as part of this binding.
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
        // Only the viewModel variable is known here. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((vn.briveren.ott.viewmodel.define.IJoinGroupViaLink) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable vn.briveren.ott.viewmodel.define.IJoinGroupViaLink ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes every LiveData section re-read from the new view model, since each
            // section mask includes 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // lead to one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData used by the header is observed under the same lifecycle.
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls: 0 avatar, 2 member list, 3 chat
        // name, 4 joined member name. Id 1 is the header. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChatAvatar((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLlHeader((vn.briveren.ott.databinding.CustomHeaderDataBindingBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMemberList((androidx.lifecycle.LiveData<java.util.List<vn.briveren.ott.utils.getgroupjson.model.GroupMember>>) object, fieldId);
            case 3 :
                return onChangeViewModelChatName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMemberNameJoined((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChatAvatar(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatAvatar, int fieldId) {
        // Only a whole-object change (BR._all) marks the value dirty; any other field id returns
        // false and triggers nothing. The same rule holds for each handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlHeader(vn.briveren.ott.databinding.CustomHeaderDataBindingBinding LlHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberList(androidx.lifecycle.LiveData<java.util.List<vn.briveren.ott.utils.getgroupjson.model.GroupMember>> ViewModelMemberList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatName(androidx.lifecycle.LiveData<java.lang.String> ViewModelChatName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberNameJoined(androidx.lifecycle.LiveData<java.lang.String> ViewModelMemberNameJoined, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChatNameGetValue = null;
        java.lang.String viewModelMemberNameJoinedGetValue = null;
        int viewModelChatAvatarGetValueEmptyViewImgWlChatAvatarAndroidVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatAvatar = null;
        vn.briveren.ott.viewmodel.define.IJoinGroupViaLink viewModel = mViewModel;
        java.lang.String viewModelChatAvatarGetValue = null;
        boolean viewModelChatAvatarGetValueEmpty = false;
        java.lang.String viewModelMemberListGetValueMembersStringTvChatMemberNumAndroidStringJoinGroupViaLinkMemberNumMembersSize = null;
        int viewModelChatAvatarGetValueEmptyViewImgWlChatAvatarAndroidVisibleViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMemberNameJoined = null;
        androidx.lifecycle.LiveData<java.util.List<vn.briveren.ott.utils.getgroupjson.model.GroupMember>> viewModelMemberList = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChatName = null;
        int viewModelChatNameGetValueEmptyViewTvChatNameAndroidVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelChatNameGetValueEmpty = false;
        int viewModelMemberListGetValueSize = 0;
        java.util.List<vn.briveren.ott.utils.getgroupjson.model.GroupMember> viewModelMemberListGetValue = null;
        int viewModelChatNameGetValueEmptyViewTvChatNameAndroidVisibleViewVISIBLEViewGONE = 0;

        // 0x7d covers every LiveData bit plus viewModel and full rebind. It leaves out header bit
        // 0x2, which needs no reads here.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 is avatar change, view-model change or full rebind.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.chatAvatar()
                        viewModelChatAvatar = viewModel.chatAvatar();
                    }
                // Re-registering observes the LiveData of the current view model. With a null view
                // model, null is passed and slot 0 no longer tracks any value.
                updateLiveDataRegistration(0, viewModelChatAvatar);


                if (viewModelChatAvatar != null) {
                    // read ViewModel.chatAvatar().getValue()
                    viewModelChatAvatarGetValue = viewModelChatAvatar.getValue();
                }


                // A null avatar string leaves the flag false, so it is treated as non-empty and
                // the image stays visible.
                if (viewModelChatAvatarGetValue != null) {
                    // read ViewModel.chatAvatar().getValue().isEmpty()
                    viewModelChatAvatarGetValueEmpty = viewModelChatAvatarGetValue.isEmpty();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelChatAvatarGetValueEmpty) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                // read ViewModel.chatAvatar().getValue().isEmpty() ? View.VISIBLE : View.GONE
                viewModelChatAvatarGetValueEmptyViewImgWlChatAvatarAndroidVisibleViewVISIBLEViewGONE = ((viewModelChatAvatarGetValueEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.chatAvatar().getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelChatAvatarGetValueEmptyViewImgWlChatAvatarAndroidVisibleViewGONEViewVISIBLE = ((viewModelChatAvatarGetValueEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x64 is member-list change, view-model change or full rebind.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.memberList()
                        viewModelMemberList = viewModel.memberList();
                    }
                updateLiveDataRegistration(2, viewModelMemberList);


                if (viewModelMemberList != null) {
                    // read ViewModel.memberList().getValue()
                    viewModelMemberListGetValue = viewModelMemberList.getValue();
                }


                // A missing list leaves size at 0, so the resource string is still formatted, with
                // 0. A list of 3 members is formatted with 3.
                if (viewModelMemberListGetValue != null) {
                    // read ViewModel.memberList().getValue().size()
                    viewModelMemberListGetValueSize = viewModelMemberListGetValue.size();
                }


                // read @string/join_group_via_link_member_num formatted with ViewModel.memberList().getValue().size()
                viewModelMemberListGetValueMembersStringTvChatMemberNumAndroidStringJoinGroupViaLinkMemberNumMembersSize = java.lang.String.format(tvChatMemberNum.getResources().getString(R.string.join_group_via_link_member_num), viewModelMemberListGetValueSize);
            }

            // 0x68 is chat-name change, view-model change or full rebind.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.chatName()
                        viewModelChatName = viewModel.chatName();
                    }
                updateLiveDataRegistration(3, viewModelChatName);


                if (viewModelChatName != null) {
                    // read ViewModel.chatName().getValue()
                    viewModelChatNameGetValue = viewModelChatName.getValue();
                }


                // Only an actual empty string counts as empty. A null name gives tvChatName
                // VISIBLE with null text, and tvMemberChatJoinedName GONE.
                if (viewModelChatNameGetValue != null) {
                    // read ViewModel.chatName().getValue().isEmpty()
                    viewModelChatNameGetValueEmpty = viewModelChatNameGetValue.isEmpty();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelChatNameGetValueEmpty) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read ViewModel.chatName().getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelChatNameGetValueEmptyViewTvChatNameAndroidVisibleViewGONEViewVISIBLE = ((viewModelChatNameGetValueEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ViewModel.chatName().getValue().isEmpty() ? View.VISIBLE : View.GONE
                viewModelChatNameGetValueEmptyViewTvChatNameAndroidVisibleViewVISIBLEViewGONE = ((viewModelChatNameGetValueEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x70 is joined-member-name change, view-model change or full rebind. The value is
            // used as text with no visibility logic.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.memberNameJoined()
                        viewModelMemberNameJoined = viewModel.memberNameJoined();
                    }
                updateLiveDataRegistration(4, viewModelMemberNameJoined);


                if (viewModelMemberNameJoined != null) {
                    // read ViewModel.memberNameJoined().getValue()
                    viewModelMemberNameJoinedGetValue = viewModelMemberNameJoined.getValue();
                }
            }
        }
        // The two views swap: for an avatar value of "" the image is GONE and mboundView1 is
        // VISIBLE, and for any other value, including null, it is the reverse.
        if ((dirtyFlags & 0x61L) != 0) {

            this.imgWlChatAvatar.setVisibility(viewModelChatAvatarGetValueEmptyViewImgWlChatAvatarAndroidVisibleViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(viewModelChatAvatarGetValueEmptyViewImgWlChatAvatarAndroidVisibleViewVISIBLEViewGONE);
        }
        // The header gets the same view model object, including null, whenever the view model
        // changes or a full rebind runs.
        if ((dirtyFlags & 0x60L) != 0) {

            this.llHeader.setVm(viewModel);
        }
        // Runs only on a full rebind. The listener reads mViewModel at click time, so a later
        // view-model swap needs no re-attach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView6.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChatMemberNum, viewModelMemberListGetValueMembersStringTvChatMemberNumAndroidStringJoinGroupViaLinkMemberNumMembersSize);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The name text and the two visibilities come from the same empty check, so tvChatName
            // and tvMemberChatJoinedName are never both visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChatName, viewModelChatNameGetValue);
            this.tvChatName.setVisibility(viewModelChatNameGetValueEmptyViewTvChatNameAndroidVisibleViewGONEViewVISIBLE);
            this.tvMemberChatJoinedName.setVisibility(viewModelChatNameGetValueEmptyViewTvChatNameAndroidVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberChatJoinedName, viewModelMemberNameJoinedGetValue);
        }
        // Runs last so the header's pending bindings see the view model set above in this same
        // pass.
        executeBindingsOn(llHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        vn.briveren.ott.viewmodel.define.IJoinGroupViaLink viewModel = mViewModel;


        // The source id is not checked, so every click routed here calls joinChatClick(). A click
        // with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.joinChatClick();
        }
    }

    // dirty flags: 0x1-0x10 observed fields (local field ids 0-4), 0x20 viewModel, 0x40 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

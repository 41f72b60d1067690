/*
 * Hosts the paged contact list. It wires swipe, button and row taps to the ViewModel, observes the
 * ViewModel's LiveData and turns each emission into a render or navigation call. The paging
 * adapter diffs rows with ContactComparator, and an adapter data observer switches between the
 * empty layout and the list. Before opening a call screen, call actions check the call permission,
 * then the network. When permission is missing, the contact and call type are stored and replayed
 * from onRequestPermissionsResult once it is granted.
 */
package vn.briveren.ott.newcomponent.presenter.contactlist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.Objects;

import app.connection.ConnectionManager;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.databinding.ContactMyvnptListNewBinding;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.newcomponent.presenter.base.DefaultAdapterDataObserver;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.TempPhoneSelectDialog;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.fragment.HomeFragment;

public class ContactListFragmentNew extends HomeFragment implements ContactListContract.View {
    public static final String TAG = ContactListFragmentNew.class.getSimpleName();
    public ContactListContract.ViewModel mViewModel;
    public ContactMyvnptListNewBinding mBinding;
    /**
     * Contact whose call is waiting on the permission prompt; set only just before requesting
     * permission and read back in onGranted.
     */
    public Contact mContactSelected;
    /**
     * Which call route onGranted resumes: CALL_FREE or CALL_OUT. While it is still null, a grant
     * starts no call.
     */
    public Call.CostType mCallCostTypeSelected;

    /**
     * Run by the adapter data observer whenever the adapter's data changes. A count of 0, as
     * before the first page arrives, shows the empty layout and hides the swipe-refresh container,
     * so the refresh gesture cannot be reached while the list is empty.
     */
    private void checkVisibilityEmptyLayout() {
        if (mAdapter.getItemCount() > 0) {
            mBinding.contactListEmpty.setVisibility(View.GONE);
            mBinding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.contactListEmpty.setVisibility(View.VISIBLE);
            mBinding.swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Values other than SHOW and HIDE do nothing. Both target methods have empty bodies, so the
     * refresh indicator is actually turned off in renderListContact.
     */
    private void handleSwipeRefreshState(ViewState state) {
        switch (state) {
            case SHOW: {
                showSwipeRefresh();
                break;
            }
            case HIDE: {
                hideSwipeRefresh();
                break;
            }
        }
    }

    /**
     * Returns true when no call should start now. No internet is checked first, so it wins when
     * both states hold, and it only shows an error popup. A disconnected state sets the session's
     * make-call-disconnected flag and asks the host activity to reconnect, which requires the host
     * to be a BaseActivity.
     */
    private boolean isDisConnectTcpNetwork() {

        if (ConnectionManager.getInstance().isNoInternet()) {
            popup(getString(R.string.void_call_error_disconnect_system));
            return true;
        }
        if (ConnectionManager.getInstance().isDisconnected()) {
            SessionManager.getInstance().setMakeCallDisconnected(true);
            ((BaseActivity) getActivity()).reconnect();
            return true;
        }
        return false;
    }

    public static ContactListFragmentNew newInstance() {
        return new ContactListFragmentNew();
    }

    /**
     * Both dialog callbacks are empty, so accepting or cancelling only dismisses the message.
     */
    private void popup(String mess) {
        VoiceErrorPopup dialog = VoiceErrorPopup.init(mess, 0, new OnConfirmDialogAction() {
            @Override
            public void onAccept() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getChildFragmentManager(), "popup-call");
    }

    @Override
    public void hideSwipeRefresh() {

    }

    @Override
    public void navigateAddNewContact() {
        Navigator.showAddNewContact();
    }

    @Override
    public void navigateMakeCallFree(Contact contact) {
        // Permission is checked before the network: after a grant, onGranted calls this method
        // again, so the network check still runs on the replayed attempt.
        if (!PermissionUtils.checkPermissionCall(getContext())) {
            mContactSelected = contact;
            mCallCostTypeSelected = Call.CostType.CALL_FREE;
            PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
            return;
        }
        if (isDisConnectTcpNetwork()) {
            return;
        }
        Navigator.showCallFree(contact.getTel(),
                contact.getTel(),
                getChildFragmentManager());
    }

    @Override
    public void navigateMakeCallOut(Contact contact) {
        if (!PermissionUtils.checkPermissionCall(getContext())) {
            mContactSelected = contact;
            mCallCostTypeSelected = Call.CostType.CALL_OUT;
            PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
            return;
        }
        if (isDisConnectTcpNetwork()) {
            return;
        }
        // With at least one temp phone registered, the user picks the caller line. onSelectTemp
        // passes that temp phone's number as the extra argument, onSelectZoota uses the plain
        // call-out overload, and onCancel places no call.
        if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
            TempPhoneSelectDialog phoneSelectDialog = TempPhoneSelectDialog.init("", false,
                    new TempPhoneSelectDialog.OnSelectDialogAction() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelectTemp(TempPhone tempPhone) {
                            Navigator.showCallOut(contact.getTel(),
                                    contact.getTel(),
                                    tempPhone.getNumber(),
                                    getChildFragmentManager());
                        }

                        @Override
                        public void onSelectZoota() {
                            Navigator.showCallOut(contact.getTel(),
                                    contact.getTel(),
                                    getChildFragmentManager());
                        }
                    });
            phoneSelectDialog.show(getChildFragmentManager(), "temp phone selector");
        } else {
            Navigator.showCallOut(contact.getTel(),
                    contact.getTel(),
                    getChildFragmentManager());
        }
    }

    @Override
    public void navigateMakeChat(Chat chat) {
        Navigator.showChat(chat, this);
    }

    @Override
    public void navigateShowBlockList() {
        Navigator.showBlockList();
    }

    @Override
    public void navigateShowContactDetail(Contact contact) {

        Navigator.showContactDetail(contact);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment and survives configuration changes, but
        // initialize still runs on every onCreate, including when an existing instance is reused.
        mViewModel = new ViewModelProvider(this).get(ContactListViewModel.class);
        mViewModel.initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = (ContactMyvnptListNewBinding) DataBindingUtil.inflate(inflater, R.layout.contact_myvnpt_list_new,
                container, false);
        // Each UI control only forwards to the ViewModel; any resulting navigation comes back
        // through the observers registered below.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> mViewModel.onSwipeRefresh());
        mBinding.imvFloatingButton.setOnClickListener(view -> mViewModel.onAddNewContactClick());
        mBinding.llBlockList.setOnClickListener(view -> mViewModel.onBlockListClick());

        // The adapter is rebuilt for every view and needs the session profile to return a telco.
        // checkVisibilityEmptyLayout and renderListContact both use mAdapter, so they depend on
        // onCreateView having run.
        mAdapter = new ContactPagingAdapter(new ContactComparator(), mOnContactItemClick,
                SessionManager.getInstance().getProfile().getTelco());

        // The data observer is registered before the adapter is attached, so the first load
        // already toggles the empty layout. The cast below turns off change animations so
        // rebinding an updated row does not cross-fade, and it throws if the list has no item
        // animator.
        mAdapter.registerAdapterDataObserver(new DefaultAdapterDataObserver(this::checkVisibilityEmptyLayout, mBinding.contactList));

        ((SimpleItemAnimator) Objects.requireNonNull(mBinding.contactList.getItemAnimator()))
                .setSupportsChangeAnimations(false);
        mBinding.contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.contactList.setAdapter(mAdapter);

        // All observers use the view lifecycle owner, so they are removed when the view is
        // destroyed and registered again on the next onCreateView.
        mViewModel.getContactList().observe(getViewLifecycleOwner(), this::renderListContact);
        mViewModel.swipeRefresh().observe(getViewLifecycleOwner(), this::handleSwipeRefreshState);
        mViewModel.navigateAddNewContact().observe(getViewLifecycleOwner(), aVoid -> navigateAddNewContact());
        mViewModel.navigateMakeCallFree().observe(getViewLifecycleOwner(), this::navigateMakeCallFree);
        mViewModel.navigateShowBlockList().observe(getViewLifecycleOwner(), aVoid -> navigateShowBlockList());
        mViewModel.navigateShowContactDetail().observe(getViewLifecycleOwner(), this::navigateShowContactDetail);
        mViewModel.navigateShowChat().observe(getViewLifecycleOwner(), this::navigateMakeChat);
        mViewModel.navigateMakeCallOut().observe(getViewLifecycleOwner(), this::navigateMakeCallOut);
        // A notifyAdapter emission rebinds every visible row without diffing.
        mViewModel.notifyAdapter().observe(getViewLifecycleOwner(), aVoid -> mAdapter.notifyDataSetChanged());
        mViewModel.showSnackBar().observe(getViewLifecycleOwner(), this::showSnackBar);
        return mBinding.getRoot();
    }

    /**
     * This instance field is initialized at construction, so it is set before any request uses it;
     * onRequestPermissionsResult ignores other request codes.
     */
    public final int REQUEST_CALL_PERMISSION = 26;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);
        if (requestCode == REQUEST_CALL_PERMISSION) {
            PermissionUtils.onRequestPermissionResult(permissions, grantResults,
                    new PermissionUtils.RequestResultCallBack() {
                        @Override
                        public void onResult() {

                        }

                        @Override
                        public void onGranted() {
                            // Replays the stored attempt. The permission check now passes and the
                            // network check runs. If no cost type was stored, nothing happens.
                            Contact contact = mContactSelected;
                            if (mCallCostTypeSelected == Call.CostType.CALL_FREE) {
                                navigateMakeCallFree(contact);
                            } else if (mCallCostTypeSelected == Call.CostType.CALL_OUT) {
                                navigateMakeCallOut(contact);
                            }
                        }

                        @Override
                        public void onDenied() {
                            // A denial starts no call and shows only the error popup.
                            popup(getString(R.string.voice_call_not_have_record_permission));
                        }
                    });
        }
    }

    @Override
    public void renderListContact(PagingData<Contact> contactList) {
        Log.e(TAG, "renderListContact: adapter size " + mAdapter.getItemCount());
        if (contactList != null) {
            mAdapter.submitData(getViewLifecycleOwner().getLifecycle(), contactList);
        }
        mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSwipeRefresh() {

    }

    public ContactPagingAdapter mAdapter;
    /**
     * Each row action goes straight to the ViewModel. The route back to the navigate methods is
     * the ViewModel LiveData observed in onCreateView; for example, the call-free button leads to
     * onClickMakeCall and then to navigateMakeCallFree.
     */
    public ContactPagingAdapter.OnContactItemClick mOnContactItemClick = new ContactPagingAdapter.OnContactItemClick() {
        @Override
        public void onCallFreeClick(Contact contact) {
            mViewModel.onClickMakeCall(contact);
        }

        @Override
        public void onCallOutClick(Contact contact) {
            mViewModel.onClickMakeCallOut(contact);
        }

        @Override
        public void onContactClick(Contact contact) {
            mViewModel.onContactClick(contact);
        }

        @Override
        public void onInviteContactClick(Contact contact) {
            mViewModel.onClickInvite(contact);
        }

        @Override
        public void onMessageContactClick(Contact contact) {
            mViewModel.onClickMakeChat(contact);
        }
    };
}

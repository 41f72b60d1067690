/*
 * Shows the create-call screen and connects it to CreateCallViewModel. onCreate gets the view
 * model, which starts the first load. onCreateView builds the list, search box and refresh
 * control, then observes the view model's streams for the lifetime of the view. A call-free
 * request first checks the call permission, holding the chosen contact in fields while the system
 * dialog is open, then checks connectivity, and only then opens the call dialog through Navigator.
 * The empty-list layout is kept in step with the adapter and the search text.
 */
package vn.briveren.ott.newcomponent.presenter.createcall;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.Objects;

import app.connection.ConnectionManager;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.databinding.FragmentCreateCallBinding;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.newcomponent.presenter.base.DefaultAdapterDataObserver;
import vn.briveren.ott.newcomponent.presenter.contactlist.ContactComparator;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

public class CreateCallFragment  extends BaseFragment implements CreateCallContract.View {

    public static final String TAG = CreateCallFragment.class.getSimpleName();

    /**
     * Request code passed when asking for the call permission, and matched again in
     * onRequestPermissionsResult.
     */
    public final int REQUEST_CALL_PERMISSION = 26;

    public FragmentCreateCallBinding mBinding;

    public CreateCallContract.ViewModel mViewModel;
    public CreateCallContactAdapter mAdapter;


    /**
     * Set only when a call-free request is paused for the permission dialog, and read back once
     * the permission is granted.
     */
    public Contact mContactSelected;
    public Call.CostType mCallCostTypeSelected;

    /**
     * Passes the adapter's row clicks to the view model, which decides whether to navigate or show
     * a popup.
     */
    public final CreateCallContactAdapter.OnContactItemClick mOnContactItemClick = new CreateCallContactAdapter.OnContactItemClick() {
        @Override
        public void onContactClick(Contact contact) {
            mViewModel.onContactClick(contact);
        }

        @Override
        public void onCallFreeClick(Contact contact) {
            mViewModel.onCallFreeClick(contact);
        }

        @Override
        public void onCallOutClick(Contact contact) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_call, container, false);

        mBinding.header.setTitle(getString(R.string.create_call_title));
        // These lambdas read mViewModel when they fire, so it must already be set, which onCreate
        // does before onCreateView.
        mBinding.header.imvBack.setOnClickListener(v -> mViewModel.onButtonBackClick());
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> mViewModel.onSwipeRefresh());
        mBinding.contactQuickSearch.setMaxRows(1);
        // Every text change is sent to search. The view model debounces the calls, so fast typing
        // loads only the last term.
        mBinding.contactQuickSearch.getBubbleContactEditext().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mViewModel.search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter = new CreateCallContactAdapter(new ContactComparator(), mOnContactItemClick);
        // checkVisibilityEmptyLayout is handed to a DefaultAdapterDataObserver that is registered
        // on the adapter.
        mAdapter.registerAdapterDataObserver(new DefaultAdapterDataObserver(this::checkVisibilityEmptyLayout, mBinding.contactList));
        ((SimpleItemAnimator) Objects.requireNonNull(mBinding.contactList.getItemAnimator())).setSupportsChangeAnimations(false);
        mBinding.contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.contactList.setAdapter(mAdapter);

        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // while the fragment lives on.
        mViewModel.finishView().observe(getViewLifecycleOwner(), aVoid -> finishView());
        mViewModel.swipeRefresh().observe(getViewLifecycleOwner(), this::handleSwipeRefreshState);
        mViewModel.getContactList().observe(getViewLifecycleOwner(), this::renderListContact);
        // A contact already held when the view is created was handled by an earlier view.
        final boolean[] skipHeldContact = {mViewModel.navigateMakeCallFree().getValue() != null};
        mViewModel.navigateMakeCallFree().observe(getViewLifecycleOwner(), contact -> {
            if (skipHeldContact[0]) {
                skipHeldContact[0] = false;
                return;
            }
            navigateMakeCallFree(contact);
        });
        // The view model posts string resource ids, which are turned into text here.
        mViewModel.showPopup().observe(getViewLifecycleOwner(), integer -> popup(getString(integer)));
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so a recreated fragment
        // gets the same instance. initialize then runs only when no list has been posted yet.
        mViewModel = new ViewModelProvider(this).get(CreateCallViewModel.class);
        if (mViewModel.getContactList().getValue() == null) {
            mViewModel.initialize("");
        }
    }

    private void checkVisibilityEmptyLayout() {
        // The empty layout is shown only when the list is empty and the search box is empty. An
        // empty search result keeps the list area visible.
        if (mAdapter.getItemCount() <= 0 && mBinding.contactQuickSearch.getBubbleContactEditext().getText().length() <= 0) {
            mBinding.contactListEmpty.setVisibility(View.VISIBLE);
            mBinding.swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mBinding.contactListEmpty.setVisibility(View.GONE);
            mBinding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void handleSwipeRefreshState(ViewState state) {
        // States other than SHOW and HIDE do nothing. Both handlers have empty bodies, and the
        // spinner is stopped in renderListContact instead.
        switch (state) {
            case SHOW:
                showSwipeRefresh();
                break;
            case HIDE:
                hideSwipeRefresh();
                break;
        }

    }

    /**
     * Returns true when the call must not go ahead. With no internet it shows a popup. When only
     * disconnected, it sets a flag in SessionManager and asks the host BaseActivity to reconnect.
     */
    private boolean isDisConnectTcpNetwork() {
        if (ConnectionManager.getInstance().isNoInternet()) {
            popup(getString(R.string.void_call_error_disconnect_system));
            return true;
        } else if (ConnectionManager.getInstance().isDisconnected()) {
            SessionManager.getInstance().setMakeCallDisconnected(true);
            ((BaseActivity) getActivity()).reconnect();
            return true;
        }
        return false;
    }

    private void popup(String message) {
        // Both dialog callbacks are empty, so the popup only informs the user.
        VoiceErrorPopup dialog = VoiceErrorPopup.init(message, 0, new OnConfirmDialogAction() {
            @Override
            public void onAccept() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getChildFragmentManager(), "popup-call");
    }

    @Override public void finishView() {
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override public void showSwipeRefresh() {}

    @Override public void hideSwipeRefresh() { }

    @Override
    public void navigateMakeCallFree(Contact contact) {
        if (!PermissionUtils.checkPermissionCall(getContext())) {
            mContactSelected = contact;
            mCallCostTypeSelected = Call.CostType.CALL_FREE;
            PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
            return;
        }
        if (isDisConnectTcpNetwork()) {
            return;
        }
        Navigator.showCallFree(contact.getTel(), contact.getTel(), getChildFragmentManager());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);
        // Only this fragment's call-permission request is handled here.
        if (requestCode == REQUEST_CALL_PERMISSION) {

            PermissionUtils.onRequestPermissionResult(permissions, grantResults, new PermissionUtils.RequestResultCallBack() {
                @Override
                public void onGranted() {
                    // Runs navigateMakeCallFree again with the stored contact. The permission
                    // check now passes and the connectivity check follows.
                    Contact contact = mContactSelected;
                    if (mCallCostTypeSelected == Call.CostType.CALL_FREE) {
                        CreateCallFragment.this.navigateMakeCallFree(contact);
                    }
                }

                @Override
                public void onResult() {
                }

                @Override
                public void onDenied() {
                    popup(getString(R.string.voice_call_not_have_record_permission));
                }
            });
        }
    }

    @Override
    public void renderListContact(PagingData<Contact> pagingData) {
        // Paging uses the fragment's lifecycle rather than the view's. Each new page set also
        // stops the refresh spinner.
        mAdapter.submitData(getLifecycle(), pagingData);
        mBinding.swipeRefreshLayout.setRefreshing(false);
    }

}

/*
 * Fragment that shows the paged call history and lets the user open call details, call a contact
 * back for free, and pick calls to delete. It builds its view model in onCreate. In onCreateView
 * it wires view clicks to view model actions and observes every view model LiveData, turning each
 * emission into rendering, adapter refreshes or navigation. The selection map is refilled in place
 * on every change. A free call-back first checks the call permission and then the connection; if
 * permission is missing, the call waits in fields until the permission result arrives.
 */
package vn.briveren.ott.newcomponent.presenter.calllist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.connection.ConnectionManager;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.databinding.CallListNewBinding;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.newcomponent.presenter.base.DefaultAdapterDataObserver;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.fragment.HomeFragment;

public class CallListFragmentNew extends HomeFragment implements CallListContract.View {

    public static final String TAG = CallListFragmentNew.class.getSimpleName();
    public CallListNewBinding mBinding;
    /**
     * Created in onCreate, so it already exists when onCreateView wires listeners and observers to
     * it.
     */
    public CallListContract.ViewModel mViewModel;
    public CallPagingAdapter mAdapter;
    //get phone when press call
    public Call callSelected;
    /**
     * Together with callSelected, records which call action to resume after the permission prompt;
     * only CALL_FREE is ever resumed.
     */
    public Call.CostType callCostTypeSelected;
    /**
     * Request code matched in onRequestPermissionsResult to recognise this permission request.
     */
    public final int REQUEST_CALL_PERMISSION = 26;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: " );
        mBinding = DataBindingUtil.inflate(inflater, R.layout.call_list_new, container, false);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> mViewModel.onSwipeRefresh());
        mBinding.imvDelete.setOnClickListener(view -> mViewModel.onDeleteClick());
        mBinding.tvCancel.setOnClickListener(view -> mViewModel.onCancelDeleteClick());
        mBinding.imvFloatingButton.setOnClickListener(view -> mViewModel.onCreateNewCallClick());
        // mOnCallItemClick and mMapChoosing are field initializers that run at construction, so
        // both exist here even though they are declared at the end of the class.
        mAdapter = new CallPagingAdapter(new CallComparator(),
                SessionManager.getInstance().getProfile().getTelco(),
                mOnCallItemClick,
                mMapChoosing);
        // After every adapter change the observer reruns checkVisibilityEmptyLayout. The layout
        // manager it casts is set on the next lines, before any data is submitted by the observers
        // below.
        mAdapter.registerAdapterDataObserver(new DefaultAdapterDataObserver(this::checkVisibilityEmptyLayout, mBinding.callList));
        ((SimpleItemAnimator) Objects.requireNonNull(mBinding.callList.getItemAnimator())).setSupportsChangeAnimations(false);
        mBinding.callList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.callList.setAdapter(mAdapter);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on the next onCreateView.
        mViewModel.getListCall().observe(getViewLifecycleOwner(), this::renderListCall);
        mViewModel.choosingCall().observe(getViewLifecycleOwner(), this::handleChoosingChange);
        mViewModel.swipeRefresh().observe(getViewLifecycleOwner(), this::handleSwipeRefreshState);
        mViewModel.chooseDelete().observe(getViewLifecycleOwner(), this::handleChooseDeleteState);
        mViewModel.navigateCreateNewCall().observe(getViewLifecycleOwner(), avoid -> navigateCreateNewCall());
        mViewModel.notifyAdapter().observe(getViewLifecycleOwner(), avoid -> mAdapter.notifyDataSetChanged());
        mViewModel.navigateShowCallDetail().observe(getViewLifecycleOwner(), this::navigateShowCallDetail);
        mViewModel.navigateMakeCallFree().observe(getViewLifecycleOwner(), this::navigateMakeCallFree);
        return mBinding.getRoot();
    }

    /**
     * Runs after each adapter change. A non-empty list hides the empty view and asks the view
     * model to mark calls read, so this happens on every change while items exist. A count of 0
     * shows the empty view.
     */
    private void checkVisibilityEmptyLayout() {
        if (mAdapter.getItemCount()>0) {
            mViewModel.markReadCall();
            mBinding.callListEmpty.setVisibility(View.GONE);
        }
        else mBinding.callListEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * ViewState values other than SHOW and HIDE are ignored, which leaves delete mode as it is.
     */
    private void handleChooseDeleteState(ViewState viewState) {
        switch (viewState) {
            case SHOW:
                showChooseDelete();
                break;
            case HIDE:
                hideChooseDelete();
                break;
            default:
                break;
        }
    }

    /**
     * The refresh spinner itself is turned off in renderListCall after each submission, not here.
     */
    private void handleSwipeRefreshState(ViewState viewState) {
        switch (viewState) {
            case SHOW:
                showSwipeRefresh();
                break;
            case HIDE:
                hideSwipeRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the delete-mode layout: the delete bar shows and the create-call button hides;
     * showFloatButton does the reverse.
     */
    private void hideFloatButton() {
        mBinding.rlDelete.setVisibility(View.VISIBLE);
        mBinding.imvFloatingButton.setVisibility(View.GONE);
    }

    /**
     * @return true: có lỗi đã đc catch hoặc tự xử lý => ko tiếp tục nữa
     * false: không có lỗi catch hoặc tự xử lý => tiếp tục thực hiện cuộc gọi
     */
    private boolean isDisConnectTcpNetwork(){
        // No internet is checked first: it shows an error popup and stops the call. Otherwise, a
        // disconnected connection sets the session's make-call-disconnected flag, asks the host
        // activity to reconnect, and also stops the call. Only a connected state returns false.
        // The host activity must be a BaseActivity for the cast.
        if(ConnectionManager.getInstance().isNoInternet()){
            // Người dùng không kết nối internet thì không reconnect TCP
            popup(getString(R.string.void_call_error_disconnect_system));
            return true;
        }else if(ConnectionManager.getInstance().isDisconnected()){
            // Trạng thái ở TCP Application Layer là Disconnected
            SessionManager.getInstance().setMakeCallDisconnected(true);
            ((BaseActivity) getActivity()).reconnect();
            return true;
        }
        return false;
    }
    public static CallListFragmentNew newInstance() {
        return new CallListFragmentNew();
    }

    /**
     * Shows the message in a VoiceErrorPopup on the child fragment manager; both dialog actions
     * are empty, so the popup only informs.
     */
    private void popup(String errorMessage) {
        OnConfirmDialogAction onDialogAction = new OnConfirmDialogAction() {
            @Override
            public void onAccept() {
            }

            @Override
            public void onCancel() {
            }
        };
        VoiceErrorPopup.init(errorMessage, 0, onDialogAction)
                .show(getChildFragmentManager(), "popup-call");
    }

    private void showFloatButton() {
        mBinding.rlDelete.setVisibility(View.GONE);
        mBinding.imvFloatingButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleChoosingChange(Map<String, Call> callMap) {
        // The map is refilled in place rather than reassigned, so the instance that was handed to
        // the adapter stays the current one. Every row is then rebound so its checkbox follows the
        // new selection.
        mMapChoosing.clear();
        mMapChoosing.putAll(callMap);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideChooseDelete() {
        mAdapter.hideAllCheckBox();
        showFloatButton();
    }

    @Override
    public void hideSwipeRefresh() {
        //TODO unnecessary now
    }

    @Override
    public void navigateCreateNewCall() {
        Navigator.showCreateNewCall();
    }

    @Override
    public void navigateMakeCallFree(Call call) {
        // Without call permission, the call and its cost type are stored and a permission request
        // is sent; onRequestPermissionsResult later calls this method again with the stored call.
        if (!PermissionUtils.checkPermissionCall(getContext())) {
            callSelected = call;
            callCostTypeSelected = Call.CostType.CALL_FREE;
            PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
            return;
        }
        // A true result means a popup was shown or a reconnect started, so no call is placed.
        if(isDisConnectTcpNetwork()) {
            return;
        }
        if(ViewManager.getInstance()!=null) {
            String phone;
            // Picks the other party's number: the callee for an outgoing call, the caller for an
            // incoming one. For example, an incoming call from 123 dials 123 back.
            if (call.isCallFromMe()) {
                phone = call.getCalleeTel();
            } else {
                phone = call.getCallerTel(); //bam call lai o tab so goi nho
            }

            // The same number is passed as both callee and caller; Navigator adds a "+" only to
            // the caller argument.
            Navigator.showCallFree(phone, phone, getChildFragmentManager());
        }
    }

    @Override
    public void navigateShowCallDetail(Call call) {
        Navigator.showCallDetail(call);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model survives configuration changes, while
        // initialize still runs on every onCreate.
        mViewModel = new ViewModelProvider(this).get(CallListViewModel.class);
        mViewModel.initialize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call permission request is handled here; other request codes go only to the
        // superclass.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            PermissionUtils.onRequestPermissionResult(permissions, grantResults, new PermissionUtils.RequestResultCallBack() {
                @Override
                public void onResult() {

                }

                @Override
                public void onGranted() {
                    // Resumes with the call stored by navigateMakeCallFree. Now that permission is
                    // granted, that call passes the permission check and moves on to the
                    // connection check.
                    Call call = callSelected;
                    if (callCostTypeSelected == Call.CostType.CALL_FREE) {
                        navigateMakeCallFree(call);
                    }
                }

                @Override
                public void onDenied() {
                    // A denied permission ends the flow with an explanatory popup. The stored call
                    // stays in the fields until the next attempt overwrites it.
                    popup(getString(R.string.voice_call_not_have_record_permission));
                }
            });
        }
    }

    @Override
    public void renderListCall(PagingData<Call> callPagedList) {
        // A null page is skipped, but the refresh spinner is still stopped, so a pull-to-refresh
        // ends whenever the view model emits.
        if(callPagedList!=null) {
            // Submitting against the view lifecycle ties this page's loading to the view; a later
            // submission replaces the current one.
            mAdapter.submitData(getViewLifecycleOwner().getLifecycle(),callPagedList);
        }
        mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showChooseDelete() {
        //display checkbox
        mAdapter.showAllCheckBox();
        hideFloatButton();
    }

    @Override
    public void showSwipeRefresh() {
        //TODO unnecessary now
    }

    /**
     * Forwards row clicks from the adapter to the view model, which decides what to emit; the
     * long-click result is handed back to the adapter.
     */
    public final CallPagingAdapter.OnCallItemClick mOnCallItemClick = new CallPagingAdapter.OnCallItemClick() {
        @Override
        public void onCallClick(Call call) {
            mViewModel.onCallClick(call);
        }

        @Override
        public void onCallInfoClick(Call call) {
            mViewModel.onCallInfoClick(call);
        }

        @Override
        public boolean onCallLongClick(Call call) {
            Log.e(TAG, "onCallLongClick: " + call.getId() + " " + call.isChecked());
            return mViewModel.onCallLongClick(call);
        }
    };

    //map chứa các cuộc gọi đang dc chọn
    public final Map<String, Call> mMapChoosing = new HashMap<>();
}

/*
 * Contract between the call list screen and its view model. The view model publishes state as
 * LiveData: paged calls, refresh and delete-mode ViewState, the selected calls, and navigation
 * triggers. It receives user actions through its on-methods. The View implements the matching
 * render and navigate methods that its observers call.
 */
package vn.briveren.ott.newcomponent.presenter.calllist;

import androidx.lifecycle.LiveData;

import androidx.paging.PagingData;

import java.util.Map;

import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;

public interface CallListContract {

    interface View {

        void hideChooseDelete();

        void showChooseDelete();

        void showSwipeRefresh();

        void hideSwipeRefresh();

        void renderListCall(PagingData<Call> calls);

        void navigateShowCallDetail(Call call);

        void navigateMakeCallFree(Call call);

        void handleChoosingChange(Map<String, Call> callMap);

        void navigateCreateNewCall();
    }

    interface ViewModel {

        void initialize();

        void loadCallList();

        LiveData<PagingData<Call>> getListCall();
        LiveData<ViewState> swipeRefresh();

        LiveData<ViewState> chooseDelete();

        /**
         * A Void LiveData works as a bare signal: observers react to the emission itself, and the
         * value carries nothing.
         */
        LiveData<Void> navigateCreateNewCall();

        LiveData<Void> notifyAdapter();

        LiveData<Call> navigateShowCallDetail();

        LiveData<Call> navigateMakeCallFree();

        LiveData<Map<String, Call>> choosingCall();

        void onSwipeRefresh();

        void onDeleteClick();

        void onCancelDeleteClick();

        void onCreateNewCallClick();

        void onCallInfoClick(Call call);

        void onCallClick(Call call);

        boolean onCallLongClick(Call call);

        void markReadCall();
    }

}

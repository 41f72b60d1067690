/*
 * Defines the two sides of the chat list screen. The view model exposes LiveData streams and
 * receives user actions, and the view renders what those streams emit. Because the view model is
 * also a LifecycleEventObserver, it can react to its host's lifecycle events directly.
 */
package vn.briveren.ott.newcomponent.presenter.chatlist;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;

import java.util.Map;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.presenter.util.ViewState;

public interface ChatListContract {

    interface ViewModel extends LifecycleEventObserver {

        void initialize();

        void loadChatList();

        void onCreateGroupChatClick();

        void onPinChatClick();

        void onSwipeRefresh();

        void onDeleteClick();

        void onCancelDeleteClick();

        void onItemClick(Chat chat);

        /**
         * The returned boolean is handed back as the long-click result, so true consumes the
         * gesture.
         */
        boolean onItemLongClick(Chat chat);

        LiveData<PagingData<Chat>> getChatList();

        LiveData<Map<String, Chat>> choosingChat();

        LiveData<ViewState> chooseDelete();

        LiveData<ViewState> swipeRefresh();

        LiveData<Chat> navigateChat();

        /**
         * Void streams carry no payload, so each emission is only a signal to act.
         */
        LiveData<Void> navigateCreateGroupChat();

        LiveData<Void> notifyAdapter();

        LiveData<Boolean> pinChatVisibility();
    }

    interface View {

        void renderListChat(PagingData<Chat> data);

        void handleChoosingChange(Map<String, Chat> mapChoosing);

        void showSwipeRefresh();

        void hideSwipeRefresh();

        void showChooseDelete();

        void hideChooseDelete();

        void navigateChat(Chat chat);

        void navigateCreateGroupChat();

        void setPinChatView(boolean setPinChatView);
    }
}

/*
 * Declares the two sides of the share-receiving screen. View exposes preview, progress, dialog,
 * snackbar, chat-list, caption and send-button operations. Controller takes the incoming share
 * Intent, back and chat clicks, search queries and send requests. Each side is handed a reference
 * to the other through setController and setView.
 */
package vn.briveren.ott.view.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;

public interface ShareReceiveContract {

    interface View {

        void hideProgressDialog();

        void showPreviewFile(Drawable drawable, String fileName, String fileSize);

        void showPreviewLink(String message);

        void showProgressDialog();

        void showProgressDialog(int message);

        void navigate(Intent intent);

        void showSnackBar(int messageRes);

        void showPreviewImage(Uri uri);

        void showPreviewLink(String link, String url, String title, String description);

        void showErrorDialog(String message, OnConfirmDialogAction action);

        void setChatList(ChatList chatList);

        void close(long chatId);

        /**
         * getContext lets a Controller reach an Android Context through the View it was given.
         */
        Context getContext();

        String getCaption();

        void setCaption(String caption);

        void enableSend();

        void disableSend();

        void setController(Controller controller);
    }

    /**
     * isSending is a read-only query beside the action methods, so callers can check for a send in
     * progress.
     */
    interface Controller {
        void processShareIntent(Intent intent);

        void onBackClick();

        void onChatClick(int position);

        void checkAuthentication();

        void search(String query);

        void send(String caption);

        void stop();

        boolean isSending();

        void setView(View view);

        void init();
    }

}

/*
 * Declares the two sides of jumping inside a message list. The controller takes requests to reach
 * a message id, quoted mentions, mentions or the bottom. The view scrolls to an index, blinks a
 * message and shows or hides the jump buttons.
 */
package vn.briveren.ott.view.contract;

import android.content.Context;

import java.util.List;

public interface JumpMessageContract {
    interface Controller {
        void jumpToMessageId(String messageId, boolean highLight, boolean smoothScroll);
        void onJumpMentionQuotes(String messageId);
        void onJumpMentions(List<String> mentions);
        void onJumpBottom();
    }

    interface View {
        void jumpToPosition(int index, boolean highlight, boolean smoothScroll, String messageId);
        void blinkSelection(long requestCode, String messageId);
        void showJumpBottom(int res);
        void showJumpMention(int res);
        void hideJumpBottom();
        void hideJumpMention();
        Context getViewContext();
    }
}

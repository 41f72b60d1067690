/*
 * Callback interface that hands a clicked Chat to its receiver.
 */
package app.ui.callback;

import vn.briveren.ott.model.Chat;

public interface ChatListener {
    void onChatClick(Chat chat);
}

/*
 * Ties the question list adapter's callback type to the chat bot fragment and keeps only a
 * reference to that fragment.
 */
package app.chatbot.ui;

import com.briveren.media.congress.ui.adapter.ListQuestionAdapter;
import com.briveren.media.congress.ui.fragment_chat_bot.ChatBotFragment;

public class QuestionItemListener implements ListQuestionAdapter.ChatBotCallback {

    public final ChatBotFragment fragment;

    public QuestionItemListener(ChatBotFragment fragment) {
        this.fragment = fragment;
    }

}

/*
 * Debounces typing in the chat bot search box. A search runs only after the text has been left
 * alone for 200 ms, and then the fragment's scroll and search are triggered on the main thread.
 */
package app.chatbot.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.media.congress.ui.fragment_chat_bot.ChatBotFragment;

import java.util.Timer;
import java.util.TimerTask;

public class SearchTextWatcher implements TextWatcher {

    public final ChatBotFragment fragment;
    public Timer timer;

    public SearchTextWatcher(ChatBotFragment fragment) {
        this.fragment = fragment;
        timer = new Timer();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Restart the delay on every change so the search only runs once typing pauses
        timer.cancel();
        timer = new Timer();
        // Blank or whitespace-only text still cancels any pending search but schedules none.
        // Typing "abc" with gaps under 200 ms yields one search for "abc".
        if (editable.toString().trim().length() > 0) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    String search = editable.toString();
                    // The TimerTask runs on the Timer's own thread, so the fragment calls are
                    // posted to the main looper.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = () -> {
                        fragment.scrollToBottom();
                        fragment.searchChatBot(search);
                    };
                    mainHandler.post(myRunnable);
                }
            }, 200);
        }
    }
}

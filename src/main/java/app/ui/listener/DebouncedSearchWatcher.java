/*
 * Debounces text edits into a question search on the conference screen. Each edit cancels any
 * pending task, so a search fires only 200 ms after the last edit, and a blank edit still cancels
 * a search that was already waiting. When the delay passes, the task reads the current text and
 * posts a scroll-to-bottom and then the search to the main thread.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.tnvn.ui.activity.ConferenceActivity;

import java.util.Timer;
import java.util.TimerTask;

public class DebouncedSearchWatcher implements TextWatcher {
    public final ConferenceActivity activity;
    public Timer timer;

    public DebouncedSearchWatcher(ConferenceActivity activity) {
        this.activity = activity;
        this.timer = new Timer();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A cancelled Timer cannot schedule again, so a new one must replace it before the next
        // schedule call.
        this.timer.cancel();
        this.timer = new Timer();
        if (editable.toString().trim().length() <= 0) {
            return;
        }

        // The search runs once typing has paused for 200 ms.
        this.timer.schedule(new TimerTask() {
            public void run() {
                // The text is read when the task fires, so it is the latest content rather than
                // the content at scheduling time.
                String searchText = editable.toString();
                // The task runs on the timer thread; the scroll and search are posted to the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    activity.scrollToBottom();
                    activity.searchQuestion(searchText);
                });
            }
        }, 200L);
    }
}

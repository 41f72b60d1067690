/*
 * Key listener for the hashtag search screen that submits the search when the Enter key is
 * pressed.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

public class HashtagEnterKeyListener implements View.OnKeyListener {
    public final SearchHashtagActivity activity;

    public HashtagEnterKeyListener(SearchHashtagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers, so one Enter press, which also sends ACTION_UP, submits once;
        // returning true consumes the key, and false lets every other key through.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            SearchHashtagActivity.submitSearch(activity);
            return true;
        }
        return false;
    }
}

package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;

/**
 * Opened from a chat push: shows the chat tabs (the chat list).
 */
public class ChatTabSelector implements Runnable {
    public final MainActivity activity;

    public ChatTabSelector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomNavMain.setSelectedItemId(R.id.fooder_chat);
    }
}

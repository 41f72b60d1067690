package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;

/**
 * Opened from a missed-call push: shows the chat tabs with the call history selected.
 */
public class OttTabSwitcher implements Runnable {
    public final MainActivity activity;

    public OttTabSwitcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomNavMain.setSelectedItemId(R.id.fooder_chat);
        activity.bottomNavOtt.setSelectedItemId(R.id.fooder_ott2);
    }
}

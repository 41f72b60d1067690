/*
 * Runnable that selects the fooder_chat item in the main bottom navigation and leaves the
 * visibility of both navigation bars unchanged.
 */
package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;

public class BillNegativeListener implements Runnable {
    public final MainActivity activity;

    public BillNegativeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomNavMain.setSelectedItemId(R.id.fooder_chat);
    }
}

/*
 * Runnable that hides the main bottom navigation, shows the OTT bottom navigation and selects its
 * fooder_ott2 item, switching the activity from one navigation bar to the other.
 */
package app.main;

import android.view.View;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;

public class BillCancelListener implements Runnable {
    public final MainActivity activity;

    public BillCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomNavMain.setVisibility(View.GONE);
        activity.bottomNavOtt.setVisibility(View.VISIBLE);
        activity.bottomNavOtt.setSelectedItemId(R.id.fooder_ott2);
    }
}

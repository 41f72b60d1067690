/*
 * Dialog button listener that finishes the given login activity whichever button was pressed,
 * ignoring both callback arguments.
 */
package p.k0.a.a.a.login;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final DorriNexLoginWebActivity activity;

    public FinishOnClickListener(DorriNexLoginWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

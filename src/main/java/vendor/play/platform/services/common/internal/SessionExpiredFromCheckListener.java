/*
 * zag subclass whose zaa starts the held Intent for a result from the held Activity, using the
 * request code given at construction. A null Intent makes it do nothing.
 */
package vendor.play.platform.services.common.internal;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

public final class SessionExpiredFromCheckListener extends zag {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public SessionExpiredFromCheckListener(Intent intentToRedirect, Activity activity, int requestCode) {
        this.intent = intentToRedirect;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}

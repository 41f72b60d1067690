/*
 * zag subclass whose zaa starts the held Intent for a result on the held LifecycleFragment with
 * request code 2. It does nothing when the Intent is null.
 */
package vendor.play.platform.services.common.internal;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

public final class RechargeFormHost extends zag {
    public final Intent intent;
    public final LifecycleFragment fragment;

    public RechargeFormHost(Intent intentToRedirect, LifecycleFragment fragment) {
        this.intent = intentToRedirect;
        this.fragment = fragment;
    }

    @Override
    public final void zaa() {
        Intent intent = this.intent;
        if (intent != null) {
            this.fragment.startActivityForResult(intent, 2);
        }
    }
}

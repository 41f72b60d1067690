package vendor.play.platform.services.common.internal;

import android.content.Intent;

import vendor.play.platform.services.common.api.internal.LifecycleFragment;

public final class RechargeFormHost extends CheckErrorListener {
    public final Intent intent;
    public final LifecycleFragment fragment;

    public RechargeFormHost(Intent intentToRedirect, LifecycleFragment fragment) {
        this.intent = intentToRedirect;
        this.fragment = fragment;
    }

    /**
     * Starts the stored intent through the fragment with the fixed request code 2. A null intent
     * does nothing.
     */
    @Override
    public final void start() {
        Intent intent = this.intent;
        if (intent != null) {
            this.fragment.startActivityForResult(intent, 2);
        }
    }
}

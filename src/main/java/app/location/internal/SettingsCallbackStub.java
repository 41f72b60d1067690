/*
 * Settings callback binder wrapping the ResultHolder given to checkLocationSettings; a null holder
 * is rejected both there and again at construction.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import vendor.services.mobile.common.util.CommonUtil;

public final class SettingsCallbackStub extends SettingsCallbacksStub {
    public final ResultHolder listener;

    public SettingsCallbackStub(ResultHolder resultHolder) {
        CommonUtil.checkArgument(resultHolder != null, (Object) "listener can't be null.");
        this.listener = resultHolder;
    }
}

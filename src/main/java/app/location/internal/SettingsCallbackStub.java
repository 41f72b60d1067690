package app.location.internal;

import app.common.api.internal.PendingResultHolder;
import vendor.services.mobile.common.util.CommonUtil;

public final class SettingsCallbackStub extends SettingsCallbacksStub {
    public final PendingResultHolder listener;

    public SettingsCallbackStub(PendingResultHolder resultHolder) {
        // A null holder is rejected here, before any binder is sent.
        CommonUtil.checkArgument(resultHolder != null, (Object) "listener can't be null.");
        this.listener = resultHolder;
    }
}

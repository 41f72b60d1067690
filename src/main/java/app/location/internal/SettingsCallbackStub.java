package app.location.internal;

import app.common.api.internal.PendingResultHolder;
import app.core.util.CommonUtils;

public final class SettingsCallbackStub extends SettingsCallbacksStub {
    public final PendingResultHolder listener;

    public SettingsCallbackStub(PendingResultHolder resultHolder) {
        // A null holder is rejected here, before any binder is sent.
        CommonUtils.checkArgument(resultHolder != null, (Object) "listener can't be null.");
        this.listener = resultHolder;
    }
}

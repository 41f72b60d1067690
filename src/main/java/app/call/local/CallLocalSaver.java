package app.call.local;

import vn.briveren.ott.model.Call;
import vn.briveren.ott.newcomponent.data.local.datasource.CallDataSource;

import kotlin.jvm.functions.Function1;

public final class CallLocalSaver implements Function1<Object, Object> {

    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final CallLocalSaver instance = new CallLocalSaver();

    private CallLocalSaver() {
    }

    // Passes the call through the data source and hands back the same instance.
    @Override
    public final Object invoke(Object o) {
        // Any argument that is not a Call throws ClassCastException here.
        Call call = (Call) o;
        CallDataSource.applyFriendStatus(call);
        return call;
    }
}

package app.network.api;

import com.briveren.media.congress.model.response.BaseResponse;

import j0.c0_2;
import j0.d;
import j0.f;

public abstract class ApiBase {
    // Delivers the response body, or null when the body is empty or the call failed
    public <Y extends BaseResponse> void enqueue(d<Y> call, ResponseCallback<Y> callback) {
        call.a(new f<Y>() {
            @Override
            public void a(d<Y> completedCall, c0_2<Y> response) {
                if (response.b != null) {
                    callback.onResult(response.b);
                } else {
                    callback.onResult(null);
                }
            }

            @Override
            public void a(d<Y> failedCall, Throwable t) {
                callback.onResult(null);
            }
        });
    }

    public interface ResponseCallback<X extends BaseResponse> {
        void onResult(X response);
    }
}

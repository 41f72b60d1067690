/*
 * Wraps a Retrofit call so that each subclass hands its result to a single-method callback. A
 * failure or missing body becomes a null result.
 */
package app.network.api;

import com.briveren.media.congress.model.response.BaseResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public abstract class ApiBase {
    // Delivers the response body, or null when the body is empty or the call failed
    public <Y extends BaseResponse> void enqueue(Call<Y> call, ResponseCallback<Y> callback) {
        call.enqueue(new Callback<Y>() {
            @Override
            public void onResponse(Call<Y> completedCall, Response<Y> response) {
                // body() is also null for non-2xx responses, so HTTP errors reach the callback as
                // null, the same as empty bodies.
                if (response.body() != null) {
                    callback.onResult(response.body());
                } else {
                    callback.onResult(null);
                }
            }

            @Override
            public void onFailure(Call<Y> failedCall, Throwable t) {
                // The throwable is not passed on, so the callback cannot tell a network error from
                // an HTTP error.
                callback.onResult(null);
            }
        });
    }

    public interface ResponseCallback<X extends BaseResponse> {
        void onResult(X response);
    }
}

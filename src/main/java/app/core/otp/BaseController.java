/*
 * Sends API requests through a RequestSender and turns each finished response into a success or
 * failure callback on a ResponseListener. Subclasses call sendRequest, which packs the request
 * into RequestParams with this controller as the callback target and runs a RequestTask on a
 * shared executor. The task later calls onRequestComplete2 from onPostExecute, on the main thread.
 * The context is held only weakly.
 */
package app.core.otp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

import app.core.otp.api.RequestSender;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.PayloadProvider;
import app.common.log.NetworkUtils;

public class BaseController implements RequestSender.ControllerListener {

    public ResponseListener listener;
    /** The same listener under the name most screens set; used when listener is not set. */
    public ResponseListener responseListener;
    public RequestSender requestSender;
    /**
     * Weak so that a pending request does not keep the screen's context reachable; getPayload can
     * return null once that context is collected.
     */
    public WeakReference<Context> contextRef;

    /**
     * A null context leaves requestSender null, so every later sendRequest on this controller does
     * nothing and no listener is ever called.
     */
    public BaseController(Context payload) {
        contextRef = new WeakReference<>(payload);
        if (payload == null) {
            requestSender = null;
        } else {
            requestSender = new RequestSender(payload);
        }
    }


    public Context getPayload() {
        return contextRef.get();
    }

    /**
     * Always sends as mode 1 (post), whatever isGet is. isGet only reaches the task as its
     * isGetProduct flag, and tokenRefresh becomes its token. The id is handed back unchanged to
     * the listener, so one controller can tell several calls apart.
     */
    public final void sendRequest(int id, ApiRequest req, PayloadProvider builder, String tokenRefresh, boolean isGet) {
        Context context = getPayload();
        if (requestSender != null) {
            RequestSender.RequestParams p = new RequestSender.RequestParams();
            p.requestId = id;
            p.resultType = req;
            // mode 1 = post
            p.mode = 1;
            p.builder = builder;
            p.controller = this;
            new RequestSender.RequestTask(requestSender.client, tokenRefresh, isGet).executeOnExecutor(NetworkUtils.executor, p);
        }
    }

    public void onRequestComplete2(final int requestId, ApiRequest request, Response2 response) {
        // With neither listener set, the result is logged and dropped, and no callback runs at
        // all.
        final ResponseListener listener = this.listener != null ? this.listener : this.responseListener;
        if (listener == null) {
            Log.e("BaseController", "COMMON, onRequestComplete() > listener is null !!!");
            return;
        }

        final Context context = contextRef.get();

        // A null response reaches here when, for example, the task hit an I/O error other than a
        // timeout or a refused connection. It is reported as CONNECTION_NOT_AVAILABLE with no
        // response object.
        if (response == null) {
            Log.e("BaseController", "COMMON, Response is null !!!");
            listener.onFailure(requestId, ErrorCode.CONNECTION_NOT_AVAILABLE, null);
            return;
        }
        response.toJson();

        // processes exceptional responses here, for example errorCode 113 (expired access token)
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            String errorCode = response.errorCode;
            if (errorCode != null) {
                // The expired-token case only logs here, with a different message when the
                // activity is already finishing. The response still falls through to the
                // success/failure split below.
                if ("113".equals(errorCode)) {
                    if (!activity.isFinishing()) {
                        Log.e("BaseController", "COMMON, Access token is expired!!! showing an error dialog ... ");
                    } else {
                        Log.e("BaseController", "COMMON, Access token is expired, but activity is finishing ... ");
                    }
                }
            }
        }

        // Only errorCode "00" counts as success. Anything else, including a null code, goes to
        // onFailure as INVALID_RESPONSE.
        if ("00".equals(response.errorCode)) {
            // the listener handles the success response data
            listener.onSuccess(requestId, request, response);
        } else {
            listener.onFailure(requestId, ErrorCode.INVALID_RESPONSE, response);
        }
    }

    /**
     * Of these values, this class itself produces only CONNECTION_NOT_AVAILABLE and
     * INVALID_RESPONSE.
     */
    public enum ErrorCode {
        NETWORK_NOT_AVAILABLE,
        CONNECTION_NOT_AVAILABLE,
        INVALID_RESPONSE,
        REQUEST_NOT_SUPPORTED;
    }

    public interface ResponseListener {
        void onSuccess(int requestCode, ApiRequest request, Response2 response);

        void onFailure(int requestCode, ErrorCode errorCode, Response2 response);
    }

}

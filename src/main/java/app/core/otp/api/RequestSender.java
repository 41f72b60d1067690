/*
 * Carries controller requests to a RequestResolver on a background AsyncTask and returns the
 * outcome to the BaseController that sent them. A RequestParams bundle names the request, its HTTP
 * mode, its payload provider and its controller. RequestTask picks get, post or put by mode and
 * turns timeouts and refused connections into fixed Response2 objects. It then wraps params and
 * response in a RequestResult for onPostExecute. There, onRequestComplete2 is called with the
 * original id and request.
 */
package app.core.otp.api;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import app.core.otp.BaseController;
import app.network.request.ApiRequest;
import app.network.request.PayloadProvider;

public class RequestSender {

    public final RequestResolver client;

    public RequestSender(Context context) {
        this.client = RequestResolver.getInstance(context);
    }

    public static class RequestTask extends AsyncTask<RequestParams, Void, RequestResult> {

        public final RequestResolver client;
        public String token;
        /**
         * Passed on to post and put only; get does not receive it.
         */
        public boolean isGetProduct = false;

        public RequestTask(RequestResolver client, String token, boolean isGetProduct) {
            this.client = client;
            this.token = token;
            this.isGetProduct = isGetProduct;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public RequestResult doInBackground(RequestParams... request) {
            // Only the first params object is used, so each task handles one request.
            RequestParams p = request[0];
            Response2 resp = null;
            RequestResolver client = this.client;
            String token = this.token;

            try {
                // mode = 0 - get    |    mode = 1 - post   |     mode = 2 - put
                switch (p.mode) {
                    case 0:
                        // GET sends no payload, so the builder is not used for mode 0.
                        resp = client.get(p.resultType, null, token);
                        break;
                    case 1:
                        resp = client.post(p.resultType, RequestParams.builderOf(p), null, token, this.isGetProduct);
                        break;
                    case 2:
                        resp = client.put(p.resultType, RequestParams.builderOf(p), null, token, this.isGetProduct);
                        break;
                    default:
                        // An unknown mode lands in the catch below. It is neither a timeout nor a
                        // refused connection, so resp stays null.
                        throw new IOException("Unknown request");
                }
            } catch (IOException e) {
                Log.e("AsyncRequestTask", " NETWORK " + e.getMessage(), e);
                // Only these two exception types produce a response, each with a fixed user-facing
                // message. Any other IOException leaves resp null, which the controller reports as
                // CONNECTION_NOT_AVAILABLE.
                if (e instanceof SocketTimeoutException) {
                    resp = new Response2("SOCKET_TIME_OUT_EXCEPTION", null, "Không có kết nối Internet.\nVui lòng kiểm tra kết nối của bạn và thử lại!", "", "");
                } else if (e instanceof ConnectException) {
                    resp = new Response2("CONNECTION_REFUSED", null, "Hệ thống đang bảo trì. Vui lòng quay lại sau. Xin cảm ơn!", "", "");
                }
            }
            return new RequestResult(p, resp);
        }

        @Override
        public void onPostExecute(RequestResult result) {
            super.onPostExecute(result);
            Response2 response = result.response;
            RequestParams request = result.request;
            // ControllerListener declares no methods, so the result is delivered through the cast
            // to BaseController below. Any other implementation would fail that cast.
            ControllerListener listener = request.controller;
            if (listener == null) {
                Log.e("AsyncRequestTask", " NETWORK - OnRequestCompleteListener is null !! ");
            } else {
                // A missing or empty response is only logged here. It is still forwarded, and the
                // controller decides how to report it.
                if (response == null || response.toString().isEmpty()) {
                    Log.e("AsyncRequestTask", " SERVER - There's no response !! " + response);
                }
                ((BaseController) listener).onRequestComplete2(request.requestId, request.resultType, response);
            }
        }
    }

    public static class RequestResult {
        public final RequestParams request;
        public final Response2 response;

        public RequestResult(RequestParams request, Response2 response) {
            this.request = request;
            this.response = response;
        }
    }

    public static class RequestParams {
        public int requestId;
        public int mode;
        public ApiRequest resultType;
        public PayloadProvider builder;
        public ControllerListener controller;

        /**
         * Accessor used when handing the payload provider to post and put.
         */
        public static PayloadProvider builderOf(RequestParams p) {
            return p.builder;
        }
    }

    /**
     * Empty type; it only marks the object that RequestTask casts to BaseController.
     */
    public interface ControllerListener {
    }
}

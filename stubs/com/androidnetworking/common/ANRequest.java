// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served by
// Maven Central. Only the multipart upload is here: the parts are POSTed with OkHttp on a
// background thread and the JSON reply (or the error) is handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest<T extends ANRequest> {

    private final MultiPartBuilder builder;
    private UploadProgressListener uploadProgressListener;

    public ANRequest(MultiPartBuilder builder) {
        this.builder = builder;
    }

    public T setUploadProgressListener(UploadProgressListener listener) {
        this.uploadProgressListener = listener;
        return (T) this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : ((Map<String, String>) builder.parameters).entrySet()) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
                for (Map.Entry<String, File> e : ((Map<String, File>) builder.files).entrySet()) {
                    body.addFormDataPart(e.getKey(), e.getValue().getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
                }
                OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
                Request request = new Request.Builder().url(builder.url).post(body.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new ANError("HTTP " + response.code());
                    }
                    final JSONObject json = new JSONObject(response.body().string());
                    main.post(() -> listener.onResponse(json));
                }
            } catch (final Exception e) {
                main.post(() -> listener.onError(e instanceof ANError ? (ANError) e : new ANError(e)));
            }
        }).start();
    }

    public static class MultiPartBuilder<T extends MultiPartBuilder> {
        final String url;
        final Map<String, String> parameters = new LinkedHashMap<>();
        final Map<String, File> files = new LinkedHashMap<>();
        Priority priority = Priority.MEDIUM;
        OkHttpClient okHttpClient;

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public T addMultipartParameter(String key, String value) {
            parameters.put(key, value);
            return (T) this;
        }

        public T addMultipartFile(String key, File file) {
            files.put(key, file);
            return (T) this;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}

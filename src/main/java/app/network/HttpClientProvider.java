/*
 * Supplies OkHttpClient instances. getInstance creates one shared provider on its first call and
 * returns that same object afterwards. newClient builds a new client on every call, with 65 s
 * connect, 55 s write and 45 s read timeouts.
 */
package app.network;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HttpClientProvider {
    public static HttpClientProvider instance;

    public HttpClientProvider() {
        new OkHttpClient
                .Builder()
                .addInterceptor(new UserAgentInterceptor("VietTalk 2.0 Android"))
                .connectTimeout(65, TimeUnit.SECONDS)
                .writeTimeout(55, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient newClient() {
        return new OkHttpClient
                .Builder()
                .connectTimeout(65, TimeUnit.SECONDS)
                .writeTimeout(55, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClientProvider getInstance() {
        if (instance == null) {
            instance = new HttpClientProvider();
        }
        return instance;
    }
}

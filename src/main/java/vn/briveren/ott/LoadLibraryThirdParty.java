/*
 * Sets up third-party libraries through a lazily created singleton: Stetho, Fresco with an
 * OkHttp-backed network fetcher, a Crashlytics log tree for LogFacade, and the shared context in
 * ContextHolder. load skips all of this once isLoad is set.
 */
package vn.briveren.ott;

import android.content.Context;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.download.ContextHolder;
import app.download.LogFacade;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import vn.briveren.ott.component.Lib3rdManager;

public class LoadLibraryThirdParty {
    public static LoadLibraryThirdParty self;

    public static LoadLibraryThirdParty instance() {
        // The instance is created under the class lock, so concurrent first calls share one
        // object. The inner block locks the same monitor again, which Java allows.
        synchronized (LoadLibraryThirdParty.class) {
            synchronized (LoadLibraryThirdParty.class) {
                if (self == null) {
                    self = new LoadLibraryThirdParty();
                }
                return self;
            }
        }
    }

    public boolean isLoad = false;

    //khoi tao l thu vien 3rd
    public void load(Context context) {
        if (!isLoad) {
            //khoi tao stetho, fresco image
            Stetho.initializeWithDefaults(context);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // This client serves only Fresco's fetches here, with 65 s to connect, 55 s to write
            // and 45 s to read.
            builder.connectTimeout(65L, TimeUnit.SECONDS);
            builder.writeTimeout(55L, TimeUnit.SECONDS);
            builder.readTimeout(45L, TimeUnit.SECONDS);

            // As a network interceptor it sees requests as they go on the wire, after OkHttp's own
            // redirect and retry handling.
            builder.addNetworkInterceptor(new StethoInterceptor());

            OkHttpClient client = builder.build();

            ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig
                    .newBuilder(context);

            configBuilder.setNetworkFetcher(new OkHttpNetworkFetcher(client));

            ImagePipelineConfig config = configBuilder.build();

            // Fresco gets the custom config, so its network fetches go through the client built
            // above.
            Fresco.initialize(context, config, null);

            //init log tree
            LogFacade.plant(new Lib3rdManager.CrashlyticsTree());

            ContextHolder.getInstance().context = context;
        }
        // Set after setup, so a second call to load skips all of it.
        isLoad = true;
    }
}

package vn.briveren.ott;

import android.content.Context;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.download.ContextHolder;
import app.download.LogFacade;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import p.m.p0.b.a.Fresco;
import p.m.s0.b.a.OkHttpNetworkFetcher;
import p.m.s0.f.ImagePipelineConfig;

import vn.briveren.ott.component.Lib3rdManager;

/**
 * Process-wide holder that initialises the third-party libraries.
 */
public class LoadLibraryThirdParty {
    public static LoadLibraryThirdParty self;

    public static LoadLibraryThirdParty instance() {
        synchronized (LoadLibraryThirdParty.class) {
            synchronized (LoadLibraryThirdParty.class) {
                if (self == null) {
                    self = new LoadLibraryThirdParty();
                }
                return self;
            }
        }
    }

    /**
     * Set after the first load. Later calls skip initialisation completely.
     */
    public boolean isLoad = false;

    //khoi tao l thu vien 3rd
    public void load(Context context) {
        if (!isLoad) {
            //khoi tao stetho, fresco image
            Stetho.initializeWithDefaults(context);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.a(65L, TimeUnit.SECONDS);
            builder.c(55L, TimeUnit.SECONDS);
            builder.b(45L, TimeUnit.SECONDS);

            builder.b(new StethoInterceptor());

            // The client must be built before the image pipeline config, because the network
            // fetcher below wraps it.
            OkHttpClient client = new OkHttpClient(builder);

            ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig
                    .newBuilder(context);

            configBuilder.r = new OkHttpNetworkFetcher(client);

            ImagePipelineConfig config = new ImagePipelineConfig(configBuilder, null);

            // Fresco is initialised with the pipeline built above, which uses the OkHttp client
            // carrying the Stetho interceptor.
            Fresco.initialize(context, config, null);

            //init log tree
            LogFacade.plant(new Lib3rdManager.CrashlyticsTree());

            // The context is stored only on the first load. A different context passed later is
            // ignored.
            ContextHolder.getInstance().context = context;
        }
        isLoad = true;
    }
}

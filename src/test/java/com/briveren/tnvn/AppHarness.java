package com.briveren.tnvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briveren.tnvn.music.playback.MusicService;

import app.session.SessionManager2;

/** What the system does for the app's process that Robolectric leaves to the test. */
public final class AppHarness {

    private AppHarness() {
    }

    /**
     * Creates the manifest's content providers, and the services that the main screen binds. A new process starts
     * without the wallet session that an earlier test's application left in its singleton.
     */
    @SuppressWarnings("unchecked")
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field session = SessionManager2.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        bindable(app, MusicService.class);
        subscribersAsOnDevice();
        return app;
    }

    /** ART lets reflection call public methods of non-public (anonymous) event subscribers; the JVM needs setAccessible. */
    public static void subscribersAsOnDevice() {
        try {
            Field cache = Class.forName("org.greenrobot.eventbus.SubscriberMethodFinder").getDeclaredField("METHOD_CACHE");
            Field method = org.greenrobot.eventbus.SubscriberMethod.class.getDeclaredField("method");
            cache.setAccessible(true);
            method.setAccessible(true);
            for (Object list : ((java.util.Map<?, ?>) cache.get(null)).values())
                for (Object m : (java.util.List<?>) list) ((java.lang.reflect.Method) method.get(m)).setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void bindable(Application app, Class<? extends Service> type) {
        Service service = Robolectric.setupService(type);
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                service.onBind(intent));
    }
}

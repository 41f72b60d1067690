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
     * without the wallet session that an earlier test's application left in its singleton, and without the sticky
     * events (e.g. a message view update of another chat) that an earlier test left on the default bus.
     */
    @SuppressWarnings("unchecked")
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field session = SessionManager2.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        screensUnsubscribed();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        bindable(app, MusicService.class);
        subscribersAsOnDevice();
        mainDeliveriesAsInNewProcess();
        fileProviderRootsAsInNewProcess();
        return app;
    }

    /**
     * An earlier test's screens (activities, fragments), never destroyed, stay subscribed to the default bus and take
     * what this test's screens post (e.g. a Home of an earlier test reloading on a vote's close); a new process has none.
     */
    public static void screensUnsubscribed() throws ReflectiveOperationException {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet()))
            if (s instanceof android.app.Activity || s instanceof androidx.fragment.app.Fragment) bus.unregister(s);
    }

    /** FileProvider keeps each authority's roots (paths under the app's data dir, new for every test) in a static cache; a new process has none. */
    public static void fileProviderRootsAsInNewProcess() throws ReflectiveOperationException {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        java.util.Map<?, ?> roots = (java.util.Map<?, ?>) cache.get(null);
        synchronized (roots) {
            roots.clear();
        }
    }

    /**
     * Robolectric drops the main looper's messages between tests; an EventBus main-thread delivery queued then stays
     * "active" and stalls every later one. A new process has none pending: drop them and free the poster.
     */
    public static void mainDeliveriesAsInNewProcess() throws ReflectiveOperationException {
        Field main = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        Field active = org.greenrobot.eventbus.HandlerPoster.class.getDeclaredField("handlerActive");
        Field queue = org.greenrobot.eventbus.HandlerPoster.class.getDeclaredField("queue");
        java.lang.reflect.Method poll = queue.getType().getDeclaredMethod("poll");
        main.setAccessible(true);
        active.setAccessible(true);
        queue.setAccessible(true);
        poll.setAccessible(true);
        android.os.Handler poster = (android.os.Handler) main.get(org.greenrobot.eventbus.EventBus.getDefault());
        synchronized (poster) {
            if (poster.hasMessages(0)) return;
            while (poll.invoke(queue.get(poster)) != null) ;
            active.set(poster, false);
        }
    }

    /**
     * ART lets reflection call public methods of non-public (anonymous) event subscribers; the JVM needs setAccessible:
     * for the subscriber classes EventBus knows now, and (through an index on the default bus) for those registered later.
     */
    public static void subscribersAsOnDevice() {
        try {
            Field cache = Class.forName("org.greenrobot.eventbus.SubscriberMethodFinder").getDeclaredField("METHOD_CACHE");
            Field method = org.greenrobot.eventbus.SubscriberMethod.class.getDeclaredField("method");
            cache.setAccessible(true);
            method.setAccessible(true);
            for (Object list : ((java.util.Map<?, ?>) cache.get(null)).values())
                for (Object m : (java.util.List<?>) list) ((java.lang.reflect.Method) method.get(m)).setAccessible(true);
            Field finder = org.greenrobot.eventbus.EventBus.class.getDeclaredField("subscriberMethodFinder");
            finder.setAccessible(true);
            Object bus = finder.get(org.greenrobot.eventbus.EventBus.getDefault());
            Field indexes = bus.getClass().getDeclaredField("subscriberInfoIndexes");
            indexes.setAccessible(true);
            if (indexes.get(bus) == null) indexes.set(bus, java.util.Collections.<org.greenrobot.eventbus.meta.SubscriberInfoIndex>singletonList(AppHarness::nonPublicSubscriber));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** EventBus's own rules for @Subscribe methods, made callable; null (EventBus reflects itself) for public classes. */
    private static org.greenrobot.eventbus.meta.SubscriberInfo nonPublicSubscriber(Class<?> type) {
        if (java.lang.reflect.Modifier.isPublic(type.getModifiers())) return null;
        java.util.List<org.greenrobot.eventbus.SubscriberMethod> found = new java.util.ArrayList<>();
        for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
            org.greenrobot.eventbus.Subscribe s = m.getAnnotation(org.greenrobot.eventbus.Subscribe.class);
            int mod = m.getModifiers();
            if (s == null || !java.lang.reflect.Modifier.isPublic(mod) || java.lang.reflect.Modifier.isStatic(mod)
                    || m.isBridge() || m.isSynthetic() || m.getParameterCount() != 1) continue;
            m.setAccessible(true);
            found.add(new org.greenrobot.eventbus.SubscriberMethod(m, m.getParameterTypes()[0], s.threadMode(), s.priority(), s.sticky()));
        }
        org.greenrobot.eventbus.SubscriberMethod[] methods = found.toArray(new org.greenrobot.eventbus.SubscriberMethod[0]);
        return new org.greenrobot.eventbus.meta.SubscriberInfo() {
            public Class<?> getSubscriberClass() { return type; }
            public org.greenrobot.eventbus.SubscriberMethod[] getSubscriberMethods() { return methods; }
            public org.greenrobot.eventbus.meta.SubscriberInfo getSuperSubscriberInfo() { return null; }
            public boolean shouldCheckSuperclass() { return true; }
        };
    }

    private static void bindable(Application app, Class<? extends Service> type) {
        Service service = Robolectric.setupService(type);
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                service.onBind(intent));
    }
}

/*
 * Builds the app's service layer once per process. On the first call it creates each manager with
 * the application context and stores it in the shared ServiceRegistry map, keyed by its class. It
 * then loads the native libraries, calls initialize on every stored service, and finally starts
 * them all. A static flag turns every later call into a no-op.
 */
package vn.briveren.ott.component;

import android.content.Context;

import app.core.Service2;
import app.core.ServiceRegistry;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.core.service.HttpOperationManager;
import app.core.service.IdleService;
import app.core.service.OperationManager;
import app.core.service.TcpManager;
import app.connection.ConnectionManager;
import app.connection.NetworkCheckScheduler;

import vn.briveren.ott.NativeLibLoader;
import vn.briveren.ott.newcomponent.di.Injection;

public class RegistrationManager {

    /**
     * Once set, later registerComponents calls skip registration entirely, so services are never
     * created twice.
     */
    public static boolean isLoad;

    public static void registerComponents(Context context) {
        if (!isLoad) {
            // The application context outlives any Activity, so services that keep this context do
            // not hold on to the caller's screen.
            context = context.getApplicationContext();
            // The repository from Injection is added through register() rather than a direct put
            // into the services map.
            ServiceRegistry.getInstance().register((Service2) new Injection(context).getRepository());
            // event pubsub
            ServiceRegistry.getInstance().services.put(EventService.class, new EventService());
            // app preferences
            ServiceRegistry.getInstance().services.put(AppPrefManager.class, new AppPrefManager(context));
            // app resource
            ServiceRegistry.getInstance().services.put(AppResManager.class, new AppResManager(context));
            // emoticon
            ServiceRegistry.getInstance().services.put(EmoticonManager.class, new EmoticonManager(context));
            // call
            ServiceRegistry.getInstance().services.put(CallManager.class, new CallManager(context));
            // view
            ServiceRegistry.getInstance().services.put(ViewManager.class, new ViewManager(context));

            ServiceRegistry.getInstance().services.put(SqlDatabaseManager.class, new SqlDatabaseManager(context));
            // lib3rd
            ServiceRegistry.getInstance().services.put(Lib3rdManager.class, new Lib3rdManager(context));
            // network
            ServiceRegistry.getInstance().services.put(ContextService.class, new ContextService(context));
            ServiceRegistry.getInstance().services.put(NetworkCheckScheduler.class, new NetworkCheckScheduler(context));
            ServiceRegistry.getInstance().services.put(ConnectionManager.class, new ConnectionManager());
            // operation
            ServiceRegistry.getInstance().services.put(OperationManager.class, new OperationManager());
            // session
            ServiceRegistry.getInstance().services.put(SessionManager.class, new SessionManager());
            ServiceRegistry.getInstance().services.put(ContactManager.class, new ContactManager());
            ServiceRegistry.getInstance().services.put(ChatManager.class, new ChatManager());
            ServiceRegistry.getInstance().services.put(NotificationManager.class, new NotificationManager(context));
            // connection
            ServiceRegistry.getInstance().services.put(TcpManager.class, new TcpManager());
            ServiceRegistry.getInstance().services.put(HttpOperationManager.class, new HttpOperationManager());
            ServiceRegistry.getInstance().services.put(IdleService.class, new IdleService());

            // native libraries
            NativeLibLoader.initNativeLibs(context);

            // Initialization runs only after every service has been put into the map, so any
            // service's initialize can find every other one in the registry. Each value must be a
            // Service2, because the loop treats it as one.
            for (Service2 service : ServiceRegistry.getInstance().services.values()) {
                service.initialize();
            }
            // startAll comes after every service has finished initialize.
            ServiceRegistry.getInstance().startAll();
        }
        // This is set outside the if, so it stays true after the first call, whatever path was
        // taken.
        isLoad = true;
    }
}

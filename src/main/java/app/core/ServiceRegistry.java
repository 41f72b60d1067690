/*
 * Holds one lazily created registry that maps each service's runtime class to its instance and
 * starts or stops every registered service in turn.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceRegistry
{
    public static ServiceRegistry instance;
    /**
     * LinkedHashMap keeps insertion order, so startAll and stopAll walk services in registration
     * order; registering a second instance of the same class replaces the first but keeps its
     * original position.
     */
    public Map<Class,Service2> services = new LinkedHashMap<Class,Service2>();
    public static ServiceRegistry getInstance()
    {
        if(instance==null)
        {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    public void register(Service2 service)
    {
        services.put(service.getClass(),service);
    }

    public void startAll()
    {
        Iterator<Service2> itr = services.values().iterator();
        while (itr.hasNext())
        {
            Service2 service = itr.next();
            service.start();
        }
    }

    public void stopAll()
    {
        // Services are stopped in the same order they were started, not reversed.
        Iterator<Service2> itr = services.values().iterator();
        while (itr.hasNext())
        {
            Service2 service = itr.next();
            service.stop();
        }
    }
}

/*
 * Base for registry-held services with an initialize, start and stop lifecycle.
 */
package app.core;

public abstract class Service2
{
    public static <T extends Service2> T  getInstance(Class<T> zClass)
    {
        ServiceRegistry sr = ServiceRegistry.getInstance();
        // Lookup is by exact runtime class, and an absent entry gives null.
        return zClass.cast(sr.services.get(zClass));
    }

    public abstract void initialize();
    public abstract void start();
    public abstract void stop();
}

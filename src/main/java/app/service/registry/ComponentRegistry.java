/*
 * Lazily created shared holder for three handler objects. The instance is built on the first
 * getInstance call. Its fields start null until assigned.
 */
package app.service.registry;

import app.service.registry.handler.ErrorHandler;
import app.service.registry.handler.EventHandler;
import app.service.registry.handler.SyncHandler;

public class ComponentRegistry {
    public static ComponentRegistry instance = null;

    public SyncHandler config;
    public ErrorHandler cache;
    public EventHandler store;

    public static ComponentRegistry getInstance() {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }
}

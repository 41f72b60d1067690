/*
 * Connection information type; it currently declares no fields or methods.
 */
package app.service.registry.config;

public class ConnectionInfo {
    
}

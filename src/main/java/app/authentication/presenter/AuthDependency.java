/*
 * Empty interface; code that needs the service casts it to AuthDependencyImpl.
 */
package app.authentication.presenter;

public interface AuthDependency {
}

/*
 * Empty interface that declares no methods, constants or nested types.
 */
package app.authentication.presenter;

public interface AuthComponent {
}

/*
 * Empty interface declaring no methods, so implementing it adds no behaviour.
 */
package app.auth.session;

public interface LoginListener {
}

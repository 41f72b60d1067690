/*
 * Empty cookie result type that SessionConsumer passes to LoginView.showCookie.
 */
package p.k0.a.a.a.login;

public class CookieResponse {
}

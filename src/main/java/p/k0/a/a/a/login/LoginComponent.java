/*
 * Method-free component interface of the login feature.
 */
package p.k0.a.a.a.login;

public interface LoginComponent {
}

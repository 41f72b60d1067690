/*
 * Method-free presenter type built by LoginUseCaseFactory and injected into the login fragment.
 */
package p.k0.a.a.a.login;

public interface LoginPresenter {
}

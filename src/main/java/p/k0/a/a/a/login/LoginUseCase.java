/*
 * Method-free use-case type implemented by LoginUseCaseImpl.
 */
package p.k0.a.a.a.login;

public interface LoginUseCase {
}

/*
 * Presenter type for the new-user screen; it declares no methods.
 */
package dorrinex.inforpersonal.newuser;

public interface NewUserPresenter {
}

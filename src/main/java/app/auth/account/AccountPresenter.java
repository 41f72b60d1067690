/*
 * Declares no methods; code reaches behaviour by casting to AccountPresenterImpl.
 */
package app.auth.account;

public interface AccountPresenter {

}

/*
 * Declares no methods; AuthPresenterImpl implements it and PresenterProvider supplies instances.
 */
package app.auth.session;

public interface AuthPresenter {

}

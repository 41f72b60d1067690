/*
 * Empty interface; callers cast it to AuthPresenterImpl to reach its fields.
 */
package app.authentication.presenter;

public interface AuthPresenter {
}

/*
 * Holds the new-user model and view, and forwards each error to the view as its message text.
 */
package dorrinex.inforpersonal.newuser;

public class NewUserPresenterImpl implements NewUserPresenter {

    /**
     * The constructor leaves this null; it must be set before handleError runs.
     */
    public NewUserView view;
    public NewUserModel model;

    public NewUserPresenterImpl(final NewUserModel newUserModel){
        this.model = newUserModel;
    }

    public final void handleError(Throwable throwable){
        view.showError(throwable.getMessage());
    }

}

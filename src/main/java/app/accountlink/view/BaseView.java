/*
 * Base view contract with a single callback for showing an error message.
 */
package app.accountlink.view;

public interface BaseView {
    void showError (String message);
}

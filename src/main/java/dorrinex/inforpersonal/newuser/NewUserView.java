/*
 * Callbacks for the new-user screen to show a result or an error message.
 */
package dorrinex.inforpersonal.newuser;

import app.core.address.IdentifyResult;

public interface NewUserView {
    void showResult(IdentifyResult address);

    void showError(String err);
}

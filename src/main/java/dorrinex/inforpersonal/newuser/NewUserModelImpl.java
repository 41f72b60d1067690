/*
 * New-user model that only stores the AuthApi client passed to its constructor.
 */
package dorrinex.inforpersonal.newuser;

import app.dorrinex.network.AuthApi;

public class NewUserModelImpl implements NewUserModel {

    public AuthApi api;

    public NewUserModelImpl(AuthApi api) {
        this.api = api;
    }
}

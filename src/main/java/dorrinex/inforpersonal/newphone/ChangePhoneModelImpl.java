/*
 * Phone-change model that only holds the AuthApi client, which the presenter reads directly after
 * casting.
 */
package dorrinex.inforpersonal.newphone;

import app.dorrinex.network.AuthApi;

public class ChangePhoneModelImpl implements ChangePhoneModel {

    public AuthApi api;

    public ChangePhoneModelImpl(AuthApi api) {
        this.api = api;
    }
}

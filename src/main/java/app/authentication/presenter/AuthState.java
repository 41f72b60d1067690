package app.authentication.presenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply listing the authenticators registered for the user.
 */
public class AuthState {
    @SerializedName("data")
    public List<AuthenticatorItem> data;
}

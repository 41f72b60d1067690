package app.auth.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply listing the services that an account can be linked from.
 */
public class AuthErrorResponse {
    @SerializedName("data")
    public List<ServiceItem> data;
}

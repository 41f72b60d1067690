package app.core.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply listing the identity attributes of the user.
 */
public class IdentifyConfig {
    @SerializedName("data")
    public List<IdAttributes> data;
}

package app.auth.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply listing the accounts of other services linked to this one.
 */
public class EmptyAccountResult {
    @SerializedName("data")
    public List<AccountDataItem> data;
}

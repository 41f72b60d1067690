/*
 * Gson model of one linked account from another service, listed in EmptyAccountResult and passed
 * to the authentication view's showAuthenticatorList.
 */
package app.auth.account;

import com.google.gson.annotations.SerializedName;

public class AccountDataItem  {

    /**
     * JSON key id maps to itemId; missing numbers stay 0 and missing strings stay null.
     */
    @SerializedName("id") public int itemId;
    @SerializedName("serviceCode") public String serviceCode;
    @SerializedName("serviceName") public String serviceName;
    @SerializedName("userId") public int userId;
    @SerializedName("username") public String username;
    @SerializedName("icon") public String icon;



    /**
     * Leaves icon out, so two items that differ only in icon print the same.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DataItem" + "{");
        sb.append(",id = '").append(this.itemId).append('\'');
        sb.append(",serviceCode = '").append(this.serviceCode).append('\'');
        sb.append(",serviceName = '").append(this.serviceName).append('\'');
        sb.append(",userID = '").append(this.userId).append('\'');
        sb.append(",username = '").append(this.username).append('\'');
        sb.append("}");
        return sb.toString();
    }
}

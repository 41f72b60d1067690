package app.auth.account;

import p.e0.a.i_2;

/**
 * One entry of the list passed to AuthenticationView.showAuthenticatorList; itemId is stored under
 * the name id.
 */
public class AccountDataItem  {

    @i_2(name = "id") public int itemId;
    @i_2(name = "serviceCode") public String serviceCode;
    @i_2(name = "serviceName") public String serviceName;
    @i_2(name = "userId") public int userId;
    @i_2(name = "username") public String username;
    @i_2(name = "icon") public String icon;



    /**
     * toString leaves out icon.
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

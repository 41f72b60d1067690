/*
 * Gson model of one service an account can be linked from, listed in AuthErrorResponse and passed
 * to showLinkList.
 */
package app.auth.account;

import com.google.gson.annotations.SerializedName;

public class ServiceItem  {

    @SerializedName("code") public String code;
    @SerializedName("name") public String name;
    @SerializedName("icon") public String icon;


    /**
     * Prints code and name only; icon is left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ServicesItem" + "{");
        sb.append("code = '").append(this.code).append('\'');
        sb.append(",name = '").append(this.name).append('\'');
        sb.append("}");
        return sb.toString();
    }
}

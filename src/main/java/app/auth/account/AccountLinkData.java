/*
 * Gson model of an account link status reply, with level, profile, message, status and a list of
 * attribute entries; AccountResponse extends it.
 */
package app.auth.account;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Account link data info.
 */
public class AccountLinkData implements Serializable {

    @SerializedName("level")
    public int level;
    @SerializedName("profile")
    public String profile;
    @SerializedName("message")
    public String message;
    /**
     * Null when the reply has no attrs key, and toString then prints attrs = 'null'; otherwise
     * each AccountAttribute's own toString appears inside brackets.
     */
    @SerializedName("attrs")
    public List<AccountAttribute> attrs;
    @SerializedName("status")
    public String status;


    public String toString() {
        StringBuilder sb = new StringBuilder("DorriNexAccountLinkDataInfo" + "{");
        sb.append("level = '").append(this.level).append('\'');
        sb.append(",profile = '").append(this.profile).append('\'');
        sb.append(",message = '").append(this.message).append('\'');
        sb.append(",attrs = '").append(this.attrs).append('\'');
        sb.append(",status = '").append(this.status).append('\'');
        sb.append("}");
        return sb.toString();
    }


}

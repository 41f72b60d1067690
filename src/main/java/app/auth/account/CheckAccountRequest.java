/*
 * Gson request body carrying a login, password and key, serialized under those JSON names.
 */
package app.auth.account;

import com.google.gson.annotations.SerializedName;

public class CheckAccountRequest {

    @SerializedName("password")
    public String password;
    @SerializedName("login")
    public String login;
    @SerializedName("key")
    public String key;


    /**
     * Output takes the form DorriNexCheckAccountRequest{password = 'p',login = 'l',key = 'k'}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DorriNexCheckAccountRequest" + "{");
        sb.append("password = '").append(this.password).append('\'');
        sb.append(",login = '").append(this.login).append('\'');
        sb.append(",key = '").append(this.key).append('\'');
        sb.append("}");
        return sb.toString();
    }
}

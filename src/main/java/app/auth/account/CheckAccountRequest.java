package app.auth.account;

import p.e0.a.i_2;

/**
 * Carries login, password and key; toString prints all three values in quotes.
 */
public class CheckAccountRequest {

    @i_2(name = "password")
    public String password;
    @i_2(name = "login")
    public String login;
    @i_2(name = "key")
    public String key;


    public String toString() {
        StringBuilder sb = new StringBuilder("DorriNexCheckAccountRequest" + "{");
        sb.append("password = '").append(this.password).append('\'');
        sb.append(",login = '").append(this.login).append('\'');
        sb.append(",key = '").append(this.key).append('\'');
        sb.append("}");
        return sb.toString();
    }
}

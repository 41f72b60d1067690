package app.auth.account;

import java.io.Serializable;
import java.util.List;

import p.e0.a.i_2;

/**
 * Account link data info.
 */
public class AccountLinkData implements Serializable {

    /**
     * Passed whole to AccountLinkView.showLinkStatus and to AccountView.showAccountLinkData.
     */
    @i_2(name = "level")
    public int level;
    @i_2(name = "profile")
    public String profile;
    @i_2(name = "message")
    public String message;
    @i_2(name = "attrs")
    public List<AccountAttribute> attrs;
    @i_2(name = "status")
    public String status;


    /**
     * attrs prints through List.toString, which uses each AccountAttribute's own toString.
     */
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

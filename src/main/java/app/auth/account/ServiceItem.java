package app.auth.account;

import p.e0.a.i_2;

/**
 * Entries of the list shown through AccountLinkView.showLinkList; toString omits icon.
 */
public class ServiceItem  {

    @i_2(name = "code") public String code;
    @i_2(name = "name") public String name;
    @i_2(name = "icon") public String icon;


    public String toString() {
        StringBuilder sb = new StringBuilder("ServicesItem" + "{");
        sb.append("code = '").append(this.code).append('\'');
        sb.append(",name = '").append(this.name).append('\'');
        sb.append("}");
        return sb.toString();
    }
}

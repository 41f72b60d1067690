package app.auth.account;

import p.e0.a.i_2;

/**
 * Fields typed Object have no fixed type here, so readers must check the runtime class before
 * casting.
 */
public class AccountAttribute {

    @i_2(name = "visible") public String visible;
    @i_2(name = "level") public Object level;
    @i_2(name = "src") public Object src;
    @i_2(name = "validDate") public Object validDate;
    @i_2(name = "expiredDate") public Object expiredDate;
    @i_2(name = "label") public String label;
    @i_2(name = "type") public String type;
    @i_2(name = "name") public String name;
    @i_2(name = "claim") public Object claim;
    @i_2(name = "id") public Object id;
    @i_2(name = "value") public String value;
    @i_2(name = "selected") public boolean selected;
    @i_2(name = "loa") public Object loa;

    public String getVisible(){
        return visible;
    }

    public boolean isSelected(){
        return selected;
    }


    /**
     * Prints all thirteen fields in declaration order, each in quotes; Object fields print through
     * their own toString, and nulls print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("AttrsItem" + "{");
        sb.append("visible = '").append(this.visible).append('\'');
        sb.append(",level = '").append(this.level).append('\'');
        sb.append(",src = '").append(this.src).append('\'');
        sb.append(",validDate = '").append(this.validDate).append('\'');
        sb.append(",expiredDate = '").append(this.expiredDate).append('\'');
        sb.append(",label = '").append(this.label).append('\'');
        sb.append(",type = '").append(this.type).append('\'');
        sb.append(",name = '").append(this.name).append('\'');
        sb.append(",claim = '").append(this.claim).append('\'');
        sb.append(",id = '").append(this.id).append('\'');
        sb.append(",value = '").append(this.value).append('\'');
        sb.append(",selected = '").append(this.selected).append('\'');
        sb.append(",loa = '").append(this.loa).append('\'');
        sb.append("}");
        return sb.toString();
    }
}

/*
 * Gson model of one attribute entry in an account link reply; AccountLinkData holds a list of
 * these. Fields typed Object take whatever JSON type arrives, and toString prints every field in
 * one line.
 */
package app.auth.account;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable because AccountLinkData, itself Serializable, keeps a List of these, and Java
 * serialization of that object reaches each element.
 */
public class AccountAttribute implements java.io.Serializable {

    @SerializedName("visible") public String visible;
    /**
     * Gson fills Object fields with its default JSON mapping, so a number such as 2 arrives as the
     * Double 2.0 and toString shows level = '2.0'; JSON objects become maps and arrays become
     * lists.
     */
    @SerializedName("level") public Object level;
    @SerializedName("src") public Object src;
    @SerializedName("validDate") public Object validDate;
    @SerializedName("expiredDate") public Object expiredDate;
    @SerializedName("label") public String label;
    @SerializedName("type") public String type;
    @SerializedName("name") public String name;
    @SerializedName("claim") public Object claim;
    @SerializedName("id") public Object id;
    @SerializedName("value") public String value;
    @SerializedName("selected") public boolean selected;
    @SerializedName("loa") public Object loa;

    public String getVisible(){
        return visible;
    }

    public boolean isSelected(){
        return selected;
    }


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

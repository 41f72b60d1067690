/*
 * Plain value object for one shared contact card inside a contact message. Every string field
 * starts empty rather than null, so the protobuf setters in ContactMessage.revertFrom never
 * receive null for a field that was never set.
 */
package vn.briveren.ott.model.message;

public class BusinessContact extends BaseMessage {
    public static final String _OBJECT_TYPE = "BusinessContact";

    public String name = "";
    public String tel = "";
    public String avatar = "";
    public boolean viettalkUser = false;
    /**
     * Holds the id in Base64 form: ContactMessage.copy converts the hex id from the wire to
     * Base64, and revertFrom parses it back.
     */
    public String contactID = "";

    public BusinessContact() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isViettalkUser() {
        return viettalkUser;
    }

    public void setViettalkUser(boolean viettalkUser) {
        this.viettalkUser = viettalkUser;
    }

    /**
     * Debug text listing the five contact fields; the inherited id and chat id are not included.
     */
    @Override
    public String toString() {
        return "BusinessContact{" +
                "name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", avatar='" + avatar + '\'' +
                ", viettalkUser=" + viettalkUser +
                ", contactID='" + contactID + '\'' +
                '}';
    }
}

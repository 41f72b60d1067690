/*
 * Holds a password string and an int type, both set by the constructor and read through getters or
 * the public fields.
 */
package vn.briveren.ott.pubsub.event;

public class SettingPasswordEvent {
    public String password = null;
    public int type = 0;

    public SettingPasswordEvent(String password, int type) {
        this.password = password;
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public int getType() {
        return type;
    }
}

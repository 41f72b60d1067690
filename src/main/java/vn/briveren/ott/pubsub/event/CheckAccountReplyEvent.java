/*
 * Bundles four values (a Class object, two flags and a name) that the constructor sets together.
 * Each one can be read and replaced through its own getter and setter, and also directly, because
 * every field is public.
 */
package vn.briveren.ott.pubsub.event;

public class CheckAccountReplyEvent {

    /**
     * Stores a Class object as given; the raw type places no bound on which class it may be.
     */
    public Class showEnterOTPClass;

    public boolean nonPassword;

    public boolean login3GVinaPhone;

    public String name;

    public CheckAccountReplyEvent(Class showEnterOTPClass, boolean nonPassword, boolean login3GVinaPhone, String name) {
        this.showEnterOTPClass = showEnterOTPClass;
        this.nonPassword = nonPassword;
        this.login3GVinaPhone = login3GVinaPhone;
        this.name = name;
    }

    public Class getShowEnterOTPClass() {
        return showEnterOTPClass;
    }

    public String getName() {
        return name;
    }

    public boolean isLogin3GVinaPhone() {
        return login3GVinaPhone;
    }

    public boolean isNonPassword() {
        return nonPassword;
    }

    public void setShowEnterOTPClass(Class showEnterOTPClass) {
        this.showEnterOTPClass = showEnterOTPClass;
    }

    public void setLogin3GVinaPhone(boolean login3GVinaPhone) {
        this.login3GVinaPhone = login3GVinaPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonPassword(boolean nonPassword) {
        this.nonPassword = nonPassword;
    }
}

package vn.briveren.ott.pubsub.event;

/**
 * A 3G account registration finished.
 */
public class Register3GEvent {
    public String tel;


    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}

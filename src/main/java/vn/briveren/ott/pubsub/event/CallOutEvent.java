/*
 * Holds one String in the public field tel, set by the constructor.
 */
package vn.briveren.ott.pubsub.event;

public class CallOutEvent {

    public String tel = null;

    public CallOutEvent(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }


}

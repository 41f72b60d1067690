/*
 * Carries one int code. The constructor sets it, and there is no setter.
 */
package vn.briveren.ott.pubsub.event;

public class NotBackToOnlineEvent {

    public int code;

    public NotBackToOnlineEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}

/*
 * Carries a single success flag. The constructor always replaces the false default.
 */
package vn.briveren.ott.pubsub.event;

public class RemoveTempPhoneChatEvent {
    public boolean success = false;

    public RemoveTempPhoneChatEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

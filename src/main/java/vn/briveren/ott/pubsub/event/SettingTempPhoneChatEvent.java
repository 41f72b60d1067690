/*
 * Carries a single success flag, fixed by the constructor and read through isSuccess or the public
 * field.
 */
package vn.briveren.ott.pubsub.event;

public class SettingTempPhoneChatEvent {
    public boolean success = false;

    public SettingTempPhoneChatEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

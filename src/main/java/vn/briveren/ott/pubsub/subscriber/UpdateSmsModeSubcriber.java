package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.RemoveTempPhoneChatEvent;
import vn.briveren.ott.pubsub.event.SettingTempPhoneChatEvent;
import vn.briveren.ott.pubsub.event.UpdateSmsModeEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class UpdateSmsModeSubcriber {
    public void handleRemoveTemp(RemoveTempPhoneChatEvent event) {

    }

    public void handleSettingTemp(SettingTempPhoneChatEvent event) {

    }

    public void handleUpdateSMS(UpdateSmsModeEvent event) {

    }
}

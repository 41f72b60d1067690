/*
 * Holds the VoiceMessage passed to the constructor in a public field.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.VoiceMessage;

public class DeleteVoicePlayingEvent {

    public VoiceMessage voiceMessage;

    public DeleteVoicePlayingEvent(VoiceMessage voiceMessage) {
        this.voiceMessage = voiceMessage;
    }
}

/*
 * Carries one RequestOTP reply. It is exposed both as a public field and through getReply.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.core.protobuf.comm.CommProfile;

public class OTPEvent {
    public CommProfile.RequestOTP.Reply reply;

    public OTPEvent(CommProfile.RequestOTP.Reply reply) {
        this.reply = reply;
    }

    public CommProfile.RequestOTP.Reply getReply() {
        return reply;
    }
}

/*
 * Sends the normal and VoIP device tokens to the server. buildRequest builds a request only when
 * both tokens are non-null and returns null otherwise. processReply posts a Metadata event, checks
 * the reply inside a do/while(false) block and, at the end, posts a Level carrying the result code
 * on the EventService.getInstance() bus.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.model.Metadata;
import app.model.Level;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.utils.Utils;

public class UpdateDeviceTokenOperation extends TCPOperation {
  public String token;
  public String tokenVoip;

  public UpdateDeviceTokenOperation(String token, String tokenVoip) {
    super(112, CommProfile.UpdateDeviceToken.iD);
    this.token = token;
    this.tokenVoip = tokenVoip;
  }

  @Override
  public byte[] buildRequest() {
    AppLog.tagApp().d("Build Request: UpdateDeviceToken");
    Utils.logCall("UpdateDeviceTokenOperation buildRequest token = " + token);
    CommProfile.UpdateDeviceToken.Request.Builder builder = CommProfile.UpdateDeviceToken.Request.newBuilder();
    // Both tokens are required, so when either is null no request is built and null is returned,
    // with only "null" logged. An empty string still passes this check.
    if(this.token != null && tokenVoip != null) {
        builder.setTokenNormal(token);
        builder.setTokenVoip(tokenVoip);
        return builder.build().toByteArray();
    }
    AppLog.tagApp().detailError("null");
    return null;
  }

  @Override
  public void processReply(CommModel.Reply reply) {
    AppLog.tagApp().d("Process reply: UpdateDeviceToken");
    Utils.logCall("UpdateDeviceTokenOperation processReply token = " + token);
    // The Metadata event is posted before the reply is checked, so it goes out for failed replies
    // too.
    EventService service = EventService.getInstance();
    Metadata blockingEvent = new Metadata();
    EventBus blockingBus = service.eventBus;
    if (blockingBus != null) {
      blockingBus.post(blockingEvent);
    }
    // result code used when no error message resource is set
    int msgRes = -7505;
    do {
      if (!reply.hasType()) {
        AppLog.tagApp().detailError("UpdateDeviceToken has not type");
        msgRes = R.string.system_error;
        break;
      }

      // A non-zero type breaks without setting a message resource, so the Level carries -7505.
      if (reply.getType() != 0) {
        AppLog.tagApp().detailError(new StringBuilder("UpdateDeviceToken type: ").append(reply.getType()).toString());
        break;
      }

      // A missing extension sets system_error and breaks without logging anything.
      if (!reply.hasExtension(CommProfile.UpdateDeviceToken.iD)) {
        msgRes = R.string.system_error;
        break;
      }

        // This is reached only when all three checks pass. msgRes then stays -7505, the same value
        // a non-zero type leaves.
        AppLog.tagApp().detailInfo("Process UpdateDeviceToken reply ok");
        Utils.logCall("UpdateDeviceTokenOperation OK");
    } while (false);
      // The result is posted as a Level rather than a Message2. It is posted after success and
      // after every break, whenever the bus exists.
      Level level = new Level(msgRes);
      EventBus levelBus = EventService.getInstance().eventBus;
      if (levelBus != null) {
        levelBus.post(level);
      }

  }
}

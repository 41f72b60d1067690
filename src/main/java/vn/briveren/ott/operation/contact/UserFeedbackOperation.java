/*
 * Submits user feedback text with a numeric type through a UserFeedback request. buildRequest
 * copies both fields into the request. On a successful reply, processReply posts a Level with the
 * thank-you string, and on every reply it posts a final Level with the result.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public class UserFeedbackOperation extends TCPOperation {
  /**
   * Both values are sent unchanged; buildRequest does not check content for null before passing it
   * to the protobuf builder.
   */
  public String content;
  public int type;

  public UserFeedbackOperation(String content, int type) {
    super(216, CommContact.UserFeedback.iD);
    this.content = content;
    this.type = type;
  }

  @Override
  public byte[] buildRequest() {
    AppLog.tagApp().d("Build Request: UserFeedback");

    CommContact.UserFeedback.Request.Builder builder = CommContact.UserFeedback.Request.newBuilder();
    builder.setType(type);
    builder.setContent(content);

    return builder.build().toByteArray();
  }

  @Override
  public void processReply(CommModel.Reply reply) {
    AppLog.tagApp().d("Process reply: UserFeedback");

    int result;
    if (!reply.hasType()) {
      AppLog.tagApp().detailError("UserFeedback has not type");
      result = R.string.system_error;
    } else if (reply.getType() == 0) {
      // Only the extension's presence is checked; the reply body itself is never read.
      if (reply.hasExtension(CommContact.UserFeedback.iD)) {
        EventService eventService = EventService.getInstance();
        // On success two Level events are posted in turn: the thank-you message first, then the
        // -7505 result.
        Level thanks = new Level(R.string.feedback_thank_you);
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
          eventBus.post(thanks);
        }

        result = -7505;
      } else {
        AppLog.tagApp().detailError("UserFeedback has not Extension");
        result = R.string.system_error;
      }
    } else {
      // A non-zero type logs an error, sends no thank-you, and still yields -7505.
      AppLog.tagApp().detailError("UserFeedback type: " + reply.getType());
      result = -7505;
    }

    Level level = new Level(result);
    EventBus resultBus = EventService.getInstance().eventBus;
    if (resultBus != null) {
      resultBus.post(level);
    }
  }
}

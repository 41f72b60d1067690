/*
 * Tells the server whether a sticker is downloaded and, when the reply is good, fires a
 * ListStickerOperation. buildRequest sends the sticker id, the downloaded flag and a download
 * time. processReply posts a Metadata event and then checks the reply inside a do/while(false)
 * block. It ends by posting a Message2 with the result code on the shared bus, whichever way the
 * checks went.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import app.model.Metadata;
import app.model.Message2;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;

public class SetStateStickerOperation extends TCPOperation {

  public int stickerId;
  public boolean downloaded;

  public SetStateStickerOperation(int stickerId, boolean downloaded) {
    super(124, CommProfile.SetStateSticker.iD);
    this.stickerId = stickerId;
    this.downloaded = downloaded;
  }

  @Override
  public byte[] buildRequest() {
    CommProfile.SetStateSticker.Request.Builder builder = CommProfile.SetStateSticker.Request.newBuilder();
    builder.setStickerId(stickerId);
    builder.setDownloaded(downloaded);
    // The time is the current epoch milliseconds only when downloaded is true. Otherwise 0 is
    // sent, so marking a sticker as not downloaded always carries time 0.
    long timeDownload = 0;
     if(downloaded) {
        timeDownload = System.currentTimeMillis();
    }
    builder.setTimeDownload(timeDownload);
    return builder.build().toByteArray();
  }

  @Override
  public void processReply(CommModel.Reply reply) {
    // The Metadata event is posted before any check, so it goes out even for a failed reply.
    EventService service = EventService.getSharedInstance();
    Metadata blockingEvent = new Metadata();
    EventBus blockingBus = service.eventBus;
    if (blockingBus != null) {
      blockingBus.post(blockingEvent);
    }
    // result code used when no error message resource is set
    int msgRes = -7505;
    do {
      if (!reply.hasType()) {
        AppLog.tagApp().detailError("ListSticker has not type");
        msgRes = R.string.system_error;
        break;
      }
      // Here a non-zero type also sets system_error, so msgRes keeps -7505 only when all three
      // checks pass.
      if (reply.getType() != 0) {
        AppLog.tagApp().detailError(new StringBuilder("ListSticker type: ").append(reply.getType()).toString());
        msgRes = R.string.system_error;
        break;
      }
      if (!reply.hasExtension(CommProfile.SetStateSticker.iD)) {
        AppLog.tagApp().detailError("ListSticker has not Extension");
        msgRes = R.string.system_error;
        break;
      }

      // The extension is read but none of its fields are used. Reaching this point only means the
      // reply passed the checks.
      CommProfile.SetStateSticker.Reply extension = reply.getExtension(CommProfile.SetStateSticker.iD);
        // The follow-up ListStickerOperation is created and fired only on the success path. A
        // failed reply starts no further operation.
        ListStickerOperation mListStickerOperation = new ListStickerOperation();
        mListStickerOperation.fire();

    } while (false);

    // This is reached after success and after each break, so a Message2 is posted once per reply
    // whenever the bus exists.
    Message2 message = new Message2(msgRes);
    EventBus messageBus = EventService.getSharedInstance().eventBus;
    if (messageBus != null) {
      messageBus.post(message);
    }
  }
}

/*
 * Loads the sticker catalogue from the server and hands it to subscribers through events.
 * buildRequest sends an empty ListSticker request. On a type-0 reply carrying the ListSticker
 * extension, processReply copies the stickers into an ArrayList and posts a ListStickerEvent. It
 * then posts a Message2 with either the no-message id or system_error. Unlike the session and
 * workspace operations, it posts no Metadata event.
 */
package vn.briveren.ott.operation.profile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.core.service.EventService;
import app.model.Message2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.ListStickerEvent;

public class ListStickerOperation extends TCPOperation {

    public ListStickerOperation() {
        super(123, CommProfile.ListSticker.iD);
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // -7505: no error message to show
        int messageId = -7505;
        if (reply.hasType()) {
            int type = reply.getType();
            // Success needs both type 0 and the extension; a missing type, a non-zero type or a
            // missing extension each set system_error.
            if (type == 0) {
                if (reply.hasExtension(CommProfile.ListSticker.iD)) {
                    CommProfile.ListSticker.Reply data = reply.getExtension(CommProfile.ListSticker.iD);
                    messageId = -7505;
                    ArrayList<CommProfile.ListSticker.Sticker> listStickers = new ArrayList<CommProfile.ListSticker.Sticker>();
                    listStickers.addAll(data.getStickersList());

                    for (int i = 0; i < listStickers.size(); i++) {
                        ArrayList<CommProfile.ListSticker.Icon> listIcon = new ArrayList<CommProfile.ListSticker.Icon>();
                        listIcon.addAll(listStickers.get(i).getIconsList());
                    }

                    // The event receives the copied list, which is empty when the server returns
                    // no stickers. It is posted before the outcome Message2 below.
                    ListStickerEvent stickerEvent = new ListStickerEvent(listStickers);
                    EventBus eventBus = EventService.instance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(stickerEvent);
                    }
                } else {
                    AppLog.tagApp().detailError("ListSticker has not Extension");
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError("ListSticker type: " + type);
                messageId = R.string.system_error;
            }
        } else {
            AppLog.tagApp().detailError("ListSticker has not type");
            messageId = R.string.system_error;
        }

        // notify
        Message2 msg = new Message2(messageId);
        // Reached on every path, so each reply produces exactly one Message2.
        EventBus eventBus = EventService.instance().eventBus;
        if (eventBus != null) {
            eventBus.post(msg);
        }
    }

    @Override
    public byte[] buildRequest() {
        CommProfile.ListSticker.Request.Builder builder = CommProfile.ListSticker.Request.newBuilder();
        return builder.build().toByteArray();
    }
}

/*
 * Requests the server's emoji catalogue over TCP and, when the reply succeeds, merges the icons of
 * every emoji group into one map keyed by icon id, which it hands to ChatManager. buildRequest
 * sends an empty ListEmoji request. processReply checks in turn that the reply has a type, that
 * the type is 0 and that the ListEmoji extension is present, and logs which check failed. Whatever
 * the outcome, the same Message2 code is then posted on the event bus, so listeners learn the
 * request has finished.
 */
package vn.briveren.ott.operation.message;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.Message2;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.emoji.Icon;

public class ListEmojiOperation extends TCPOperation {

    public ListEmojiOperation() {
        // Registers the operation under code 133 with the same ListEmoji extension id that
        // processReply reads back from the reply.
        super(133, CommProfile.ListEmoji.iD);
    }

    @Override
    public byte[] buildRequest() {
        CommProfile.ListEmoji.Request request = CommProfile.ListEmoji.Request.newBuilder().build();
        Log.e("ListEmojiOperation" ,"request = " + request.toString());
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("ListEmoji: reply ");
        // s is never reassigned, so success and every failure branch post the same Message2 value.
        int s = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ListEmoji has not type");
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(new StringBuilder("ListEmoji type: ").append(reply.getType()).toString());
        } else if (!reply.hasExtension(CommProfile.ListEmoji.iD)) {
            AppLog.tagApp().detailError("ListEmoji has not Extension");
        } else {
            CommProfile.ListEmoji.Reply extension = reply.getExtension(CommProfile.ListEmoji.iD);
            AppLog.tagApp().detailError("  Replay  ok: ");
            // LinkedHashMap keeps icons in the order the server lists them. An id repeated in
            // another group replaces the earlier Icon but keeps its first position.
            Map<String, Icon> iconsById = new LinkedHashMap<String, Icon>();
            for (int i = 0; i < extension.getEmojiList().size(); i++) {
                for (int j = 0; j < extension.getEmojiList().get(i).getIconsList().size(); j++) {
                    Icon icon = Icon.copy(extension.getEmojiList().get(i).getIconsList().get(j));
                    AppLog.tagApp().detailError(new StringBuilder("  icon : ").append(icon.getId()).append(" URL ").append(extension.getEmojiList().get(i).getIconsList().get(j).getUrl()).toString());
                    iconsById.put(icon.getId(), icon);
                }
            }

            // Called whenever the extension is present, so a reply with no emoji sets an empty
            // map.
            ChatManager.getInstance().setListIcon(iconsById);
        }

        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new Message2(s));
        }
        AppLog.tagApp().detailError("ALEX  Replay  show toast ok: ");
    }

    @Override
    public void timeOut() {
        // Adds nothing to the base class timeout handling.
        super.timeOut();
    }


}

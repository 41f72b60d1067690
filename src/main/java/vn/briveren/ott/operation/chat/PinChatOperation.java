/*
 * Sends the user's list of pinned chats to the server and writes the pin times the server returns
 * onto the locally stored chats. buildRequest converts each model PinnedChat to its protobuf form
 * and packs them into one PinChats request. processReply matches each returned entry to a saved
 * chat by id and saves all matches in one batch. It then posts an error-code Message2, except when
 * the reply lists no pinned chats.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.model.Message2;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.chat.PinnedChat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.Utils;

public class PinChatOperation extends TCPOperation {

    public static final String TAG = PinChatOperation.class.getSimpleName();
    /**
     * Pinned chats to send, in list order; buildRequest reads this list but does not change it.
     */
    public final List<PinnedChat> mPinnedChats;

    public PinChatOperation(List<PinnedChat> mPinnedChats) {
        super(165, CommChat.PinChats.iD);
        this.mPinnedChats = mPinnedChats;
        Log.e(TAG, "PinChatOperation: ");
    }

    @Override
    public byte[] buildRequest() {
        byte[] result;
        // A null or empty list yields a null request body instead of an empty PinChats message.
        if (mPinnedChats == null || mPinnedChats.size() == 0) {
            Utils.logChat(TAG + " buildRequest ERROR mPinnedChats is null OR empty ");
            AppLog.tagApp().e(TAG + " buildRequest ERROR mPinnedChats is null OR empty ");
            result = null;
        } else {
            List<CommModel.PinnedChat> commPinnedChats = new ArrayList<>();
            for (PinnedChat pinnedChat : mPinnedChats) {
                // PinnedChat.reverse builds the protobuf entry from the model object;
                // PinnedChat.copy does the opposite when the reply is read.
                commPinnedChats.add(PinnedChat.reverse(pinnedChat));
            }
            CommChat.PinChats.Request.Builder builder = CommChat.PinChats.Request.newBuilder();
            builder.addAllPinnedChat(commPinnedChats);
            Utils.logChat(TAG + " buildRequest mPinnedChats.size() " + mPinnedChats.size());
            AppLog.tagApp().e(TAG + " buildRequest mPinnedChats.size() " + mPinnedChats.size());
            result = builder.build().toByteArray();
        }
        return result;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e(TAG + " processReply reply " + reply);
        Utils.logChat(TAG + " processReply reply " + reply);
        // Stays -7505 on success and for a non-zero reply type; a missing type or missing
        // extension sets R.string.system_error.
        int errorCode = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommChat.PinChats.iD)) {
                    Utils.logChat(TAG + " processReply OK");
                    AppLog.tagApp().e(TAG + " processReply OK");
                    CommChat.PinChats.Reply pinChatReply = reply.getExtension(CommChat.PinChats.iD);
                    Utils.logChat(TAG + " processReply pinChatReply.getPinnedChatCount() = " + pinChatReply.getPinnedChatCount());
                    AppLog.tagApp().detailError(TAG + " processReply pinChatReply.getPinnedChatCount() = " + pinChatReply.getPinnedChatCount());
                    // Returning here also skips the error-code post at the end, so a reply with
                    // zero pinned chats sends no Message2.
                    if (pinChatReply.getPinnedChatCount() == 0) {
                        return;
                    }
                    List<Chat> updatePinTimeChats = new ArrayList<>();
                    // Entries whose chat id has no saved chat are skipped. For example, three
                    // returned entries with one unknown id give two chats to save.
                    for (CommModel.PinnedChat commPinnedChat : pinChatReply.getPinnedChatList()) {
                        PinnedChat pinnedChat = PinnedChat.copy(commPinnedChat);
                        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(pinnedChat.getChatId());
                        if (chat != null) {
                            chat.setPinTime(pinnedChat.getPinTime());
                            updatePinTimeChats.add(chat);
                        }
                    }
                    Utils.logChat(TAG + " processReply updatePinTimeChats.size() = " + updatePinTimeChats.size());
                    AppLog.tagApp().detailError(TAG + " processReply updatePinTimeChats.size() = " + updatePinTimeChats.size());
                    // Saves every updated chat in one insertMulti call instead of one insert per
                    // chat; with no matches the list passed is empty.
                    OttRepository.getInstance().getChatDataSource().insertMulti(updatePinTimeChats);
                } else {
                    Utils.logChat(TAG + " processReply has not Extension");
                    AppLog.tagApp().detailError(TAG + " processReply has not Extension");
                    errorCode = R.string.system_error;
                }
            } else {
                Utils.logChat(TAG + " processReply Error type = " + reply.getType());
                AppLog.tagApp().detailError(TAG + " processReply type: " + reply.getType());
            }
        } else {
            Utils.logChat(TAG + " processReply SendMessage has not type");
            AppLog.tagApp().detailError(TAG + " processReply has not type");
            errorCode = R.string.system_error;
        }
        Message2 errorCodeEvent = new Message2(errorCode);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(errorCodeEvent);
        }
    }
}

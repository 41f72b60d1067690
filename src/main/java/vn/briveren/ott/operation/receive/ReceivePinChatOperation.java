/*
 * Applies pin times pushed by the server to chats that are already stored. Each pinned entry is
 * converted with PinnedChat.copy, matched to a stored chat by its chat id, and given its pin time.
 * The matched chats are collected and written back in a single insertMulti call. Entries with no
 * stored chat are skipped, and an empty pin list returns before any write.
 */
package vn.briveren.ott.operation.receive;

import java.util.ArrayList;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.chat.PinnedChat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.Utils;

public class ReceivePinChatOperation extends ReceiveOperation {
    public static final String TAG = "ReceivePinChatOperation";

    public ReceivePinChatOperation(byte[] receiveData) {
        super(receiveData, CommChat.ReceivePinChats.rECEIVEPINCHATS);
    }

    @Override
    public <T> T execute() {
        // Missing receive data or a missing extension both end the method early, with only a log
        // line.
        if (getReceive() == null) {
            AppLog.tagApp().detailError("ReceivePinChatOperation CommChat.ReceivePinChats null");
            return null;
        }
        if (!getReceive().hasExtension(CommChat.ReceivePinChats.rECEIVEPINCHATS)){
            AppLog.tagApp().detailError("ReceivePinChatOperation execute CommChat.ReceivePinChats had no extension");
            return null;
        }
        AppLog.tagApp().detailError("ReceivePinChatOperation execute CommChat.ReceivePinChats");
        CommChat.ReceivePinChats receivePinChats = getReceive().getExtension(CommChat.ReceivePinChats.rECEIVEPINCHATS);

        Utils.logChat("ReceivePinChatOperation execute receivePinChats.getPinnedChatCount() = " + receivePinChats.getPinnedChatCount());
        AppLog.tagApp().detailError("ReceivePinChatOperation execute receivePinChats.getPinnedChatCount() = " + receivePinChats.getPinnedChatCount());

        // An empty pin list returns before the repository is touched, so pin times already stored
        // stay as they are.
        if (receivePinChats.getPinnedChatCount() == 0) {
            return null;
        }

        ArrayList<Chat> updatePinTimeChats = new ArrayList<>();
        for (CommModel.PinnedChat pinnedChat : receivePinChats.getPinnedChatList()) {
            PinnedChat pinned = PinnedChat.copy(pinnedChat);
            // The lookup uses the chat id in whatever form PinnedChat.copy produced it; entries
            // with no matching stored chat are dropped from the batch.
            Chat chat = OttRepository.getInstance().getChatDataSource().getChat(pinned.getChatId());
            if (chat != null) {
                chat.setPinTime(pinned.getPinTime());
                updatePinTimeChats.add(chat);
            }
        }

        Utils.logChat("ReceivePinChatOperation execute updatePinTimeChats.size() = " + updatePinTimeChats.size());
        AppLog.tagApp().detailError("ReceivePinChatOperation execute updatePinTimeChats.size() = " + updatePinTimeChats.size());

        // All matched chats are saved in one call. If no entry matched, the list passed in is
        // empty.
        OttRepository.getInstance().getChatDataSource().insertMulti(updatePinTimeChats);
        return null;
    }
}

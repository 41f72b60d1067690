/*
 * Uploads one file through an HTTP multipart request together with a batch of chat messages, then
 * reconciles each local message with the server's answer. buildRequest sets uid and sid form
 * parameters and serializes every held message into a single UploadMultiMedia request.
 * processReply walks the reply's message list by index and pairs entry i with the local message at
 * position i. Entries with status 0 keep the local message, and any other status swaps in the
 * server copy in storage and views. It then posts UploadFileMultiCompleteEvent with the combined
 * list. Failure replies post UploadMultiErrorEvent with the original list, and timeOut stores each
 * held message as failed.
 */
package vn.briveren.ott.operation.message;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.service.EventService;
import app.model.Message2;

import com.google.protobuf.ByteString;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPMultipartFileOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.DeleteMessageTempViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.pubsub.event.UploadFileMultiCompleteEvent;
import vn.briveren.ott.pubsub.event.UploadMultiErrorEvent;
import vn.briveren.ott.utils.Utils;


/**
 * Uploadfiles messages
 */
public class UploadFileMultiMediaOperation extends HTTPMultipartFileOperation {


    public static final String TAG = "UploadMultiMediaMultiMediaOperation";

    /**
     * processReply indexes this list by reply entry position, so the reply is expected to list
     * messages in the same order, with no more entries than this list holds.
     */
    public ArrayList<Message> mListMessage;
    public File mFilePath;

    /**
     * Upload File
     */
    public UploadFileMultiMediaOperation(ArrayList<Message> messages, String pathFile) {

        // The file is handed to HTTPMultipartFileOperation for the multipart body, along with 191
        // and the UploadMultiMedia extension id. A separate File for the same path is kept for
        // logging.
        super(191, CommMessage.UploadMultiMedia.iD, new File(pathFile));
        mListMessage = messages;

        mFilePath = new File(pathFile);

        priority = 0;
    }

    @Override
    public byte[] buildRequest() {

        AppLog.tagApp().detailDebug("Build Request UploadMultiMedia");
        AppLog.tagApp().detailDebug("Build Request UploadMultiMedia FilePath: " + mFilePath);

        CommMessage.UploadMultiMedia.Request.Builder uploadMessage = CommMessage.UploadMultiMedia.Request.newBuilder();
        String uid = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        // Every upload carries uid from preferences and sid taken from the current session id
        // through StringUtils.orEmpty.
        String userKey = app.text.StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sid", userKey);
        // Parameters are set inside buildRequest, so they reflect the user id and session at the
        // time the request is built rather than at construction.
        setParams(params);


        //build list message

        List<CommModel.Message> arrMessage = new ArrayList<>();

        for (Message s : mListMessage) {

            CommModel.Message.Builder message = CommModel.Message.newBuilder();
            // The local id goes out as UTF-8 text of its string form, while the chat and sender
            // ids are Base64-decoded bytes.
            message.setMessageId(ByteString.copyFromUtf8(String.valueOf(s.getId())));
            // Every message in the batch is sent with type 16, whatever its own type is.
            message.setType(16);
            message.setChatId(Base64Util.parseBase64(s.getChatId()));

            message.setTime(s.getTime());


            CommModel.Member.Builder sender = CommModel.Member.newBuilder();

            sender.setMemberId(Base64Util.parseBase64(s.getSender().getId()));

            sender.setName(s.getSender().getName());

            // Any exception from setting the avatar, such as protobuf rejecting a null, is
            // ignored, and the sender is then built without an avatar.
            try {
                sender.setAvatar(s.getSender().getAvatar());
            } catch (Exception e) {

            }


            message.setSender(sender.build());

            message.setSmsout(0);
            message.setState(0);
            message.setData(s.getDataWithByteString());

            CommModel.Message requestMessage = message.build();
            arrMessage.add(requestMessage);

        }
        uploadMessage.addAllListMessage(arrMessage);
        CommMessage.UploadMultiMedia.Request uploadMess = uploadMessage.build();


        Utils.logChat("UploadMultiMediaMultiMediaOperation buildRequest msgList size " + mListMessage
                .size());
        return uploadMess.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply rep) {
        AppLog.tagApp().detailDebug("Process Reply UploadMultiMedia");
        Utils.logChat("UploadMultiMediaMultiMediaOperation Process Reply UploadMultiMedia");
        int resultCode = -7505;
        if (rep.hasType()) {
            // Thành công
            if (rep.getType() == 0) {
                if (rep.hasExtension(CommMessage.UploadMultiMedia.iD)) {

                    CommMessage.UploadMultiMedia.Reply reply = rep.getExtension(CommMessage.UploadMultiMedia
                            .iD);

                    Utils.logChat("UploadMultiMediaMultiMediaOperation processReply msgList size " + reply.getListMessageCount());

                    AppLog.tagApp().detailInfo("UploadMultiMedia done");

                    CommMessage.UploadMultiMedia.Reply uploadMultiMediaReply = rep.getExtension(CommMessage.UploadMultiMedia.iD);

                    ArrayList<Message> messageArrayList = new ArrayList<>();

                    // For example, a reply of three entries with statuses 0, 1 and 0 keeps local
                    // messages 0 and 2 as they are and replaces message 1 with its server copy.
                    // The result list still holds three messages in reply order.
                    for (int i = 0; i < uploadMultiMediaReply.getListMessageList().size(); i++) {

                        // A status 0 entry adds the local message unchanged, with no storage, chat
                        // or view update.
                        if (uploadMultiMediaReply.getListMessage(i).getStatus() == 0 && uploadMultiMediaReply.getListMessage(i).getStatus() == 0) {
                            messageArrayList.add(mListMessage.get(i));
                        } else {


                            // from tương ứng id thì to sẽ là sendMessageReply.getMessage().getMessageId()
                            ChatManager.getInstance().setMessageSending(mListMessage.get(i).getId(), Base64Util.hexToBase64(uploadMultiMediaReply.getListMessage(i).getMessageId()));

                            // The server's hex message id becomes the Base64 id of the
                            // replacement, and MessageList.copy is given the reply entry to fill
                            // it in.
                            Message messageRes = new Message(Base64Util.hexToBase64(uploadMultiMediaReply.getListMessage(i).getMessageId()));
                            MessageList.copy(messageRes, uploadMultiMediaReply.getListMessage(i));

                            messageArrayList.add(messageRes);
                            // The chat lookup uses the chat id of the copied server message, not
                            // the local message's chat id.
                            Chat chat = OttRepository.getInstance().getChatDataSource().getChat(messageRes.getChatId());
                            if (chat != null) {
                                AppLog.tagApp().detailDebug("Process Reply UploadMultiMedia Update chat view");
                                // chat view
                                if (chat.getUnReadCount() > 0) {
                                    // Unread messages in the chat are marked read from the last
                                    // seen message up to this server message.
                                    ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), messageRes
                                            .getId());
                                }
                                chat.setLastMessage(messageRes);

                                // update view

                                EventBus chatBus = EventService.getInstance().eventBus;
                                if (chatBus != null) {
                                    chatBus.post(new UpdateChatViewEvent(chat.getId(), chat));
                                }
                                OttRepository.getInstance().getChatDataSource().insert(chat);
                            }
                            // message view

                            if (ChatManager.getInstance().active()
                                    && ChatManager.getInstance().isActiveChat(mListMessage.get(i).getChatId())) {

                                // Only when the active chat is this message's chat is the
                                // temporary row deleted and the server version posted to the view.
                                AppLog.tagApp().detailDebug("Process Reply UploadMultiMedia Message chat view");
                                // delete

                                EventBus deleteBus = EventService.getInstance().eventBus;
                                if (deleteBus != null) {
                                    deleteBus.post(new DeleteMessageTempViewEvent(mListMessage.get(i).getId()));
                                }
                                // update

                                EventBus updateBus = EventService.getInstance().eventBus;
                                if (updateBus != null) {
                                    updateBus.post(new UpdateMessageViewEvent(messageRes.getId(), messageRes));
                                }
                            }
                            // The reload flag is set once per replaced message. After that, the
                            // temporary message is removed by its local id before the server copy
                            // is inserted.
                            ChatManager.getInstance().setReloadChatList(true);


                            Utils.logChat("UploadMultiMediaMultiMediaOperation processReply remove temp message " + mListMessage
                                    .get(i).toString());
                            // xóa message tạm

                            OttRepository.getInstance().getMessageDataSource().removeMessage(mListMessage.get(i).getId());

                            Utils.logChat("UploadMultiMediaMultiMediaOperation processReply insert new message " + messageRes
                                    .toString());

                            // add message real

                            OttRepository.getInstance().getMessageDataSource().insertMessage(messageRes);
                        }
                    }

                    // The complete event carries one message per reply entry, mixing kept local
                    // messages and server copies.
                    EventBus completeBus = EventService.getInstance().eventBus;
                    if (completeBus != null) {
                        completeBus.post(new UploadFileMultiCompleteEvent(messageArrayList));
                    }

                } else {
                    resultCode = R.string.system_error;
                    AppLog.tagApp().detailError("UploadMultiMedia has not Extension");
                    Utils.logChat("UploadMultiMediaMultiMediaOperation processReply  error has not Extension");
                    // A success reply without the extension reports the whole original batch as
                    // failed.
                    EventBus errorBus = EventService.getInstance().eventBus;
                    if (errorBus != null) {
                        errorBus.post(new UploadMultiErrorEvent(mListMessage));
                    }
                }
            } // lỗi
            else {
                AppLog.tagApp().detailError("UploadMultiMedia type: " + rep.getType());
                Utils.logChat("UploadMultiMediaMultiMediaOperation processReply  error type = " + rep.getType());
                // Unlike the TCP operations, a non-zero reply type here sets the system_error
                // resource id, and the whole batch is posted as failed.
                resultCode = R.string.system_error;
                EventBus errorBus = EventService.getInstance().eventBus;
                if (errorBus != null) {
                    errorBus.post(new UploadMultiErrorEvent(mListMessage));
                }
            }
        } else {
            resultCode = R.string.system_error;
            AppLog.tagApp().detailError("UploadMultiMedia has not type");
            Utils.logChat("UploadMultiMediaMultiMediaOperation processReply  has not type");
            // post error

            EventBus errorBus = EventService.getInstance().eventBus;
            if (errorBus != null) {
                errorBus.post(new UploadMultiErrorEvent(mListMessage));
            }
        }
        // Reached after every branch, so a Message2 follows the complete or error event.
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(new Message2(resultCode));
        }
    }

    @Override
    public void timeOut() {

        //Loop set all message status error
        for (int i = 0; i < mListMessage.size(); i++) {
            // Each held message is stored with MSG_SEND_ERROR and its view row refreshed in list
            // order. No Message2 or UploadMultiErrorEvent is posted on timeout.
            mListMessage.get(i).setStatus(Message.Status.MSG_SEND_ERROR);
            OttRepository.getInstance().getMessageDataSource().insertMessage(mListMessage.get(i));
            // post view
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(new UpdateMessageViewEvent(mListMessage.get(i).getId(), mListMessage
                        .get(i)));
            }
        }
    }

}

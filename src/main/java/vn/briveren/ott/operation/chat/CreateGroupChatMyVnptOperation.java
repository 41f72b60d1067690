/*
 * Creates a group chat by sending the member ids and group name in a protobuf body, together with
 * an image file, over multipart HTTP. processReply checks that the returned chat has every
 * required field and hands the reply to any callback. If the chat's type is 1, it stores the chat
 * and its last message, makes the chat current when it is active, and posts create-chat and
 * chat-list events. A Metadata event goes out first and a Level result event last. The result
 * carries -7505 when every check passes, or system_error otherwise.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.core.service.EventService;
import app.model.Level;
import app.model.Metadata;

import com.google.protobuf.MessageLite;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPMultipartFileOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.CreateChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.utils.Utils;

import app.text.StringUtils;

public class CreateGroupChatMyVnptOperation extends HTTPMultipartFileOperation {

    /**
     * Contacts to add as members. Each one's id is decoded from base64 when the request is built.
     */
    public ArrayList<Contact> list;
    /**
     * Stored as a File built from the path string given to the constructor. In the shown code it
     * is only assigned.
     */
    public File filePath;
    public String nameGroup;
    public static final String TAG = CreateGroupChatMyVnptOperation.class.getSimpleName();

    public CreateGroupChatMyVnptOperation(String filePath, ArrayList<Contact> list, String groupName) {
        super(158, CommChat.CreateChatMyVNPT.iD, new File(filePath));
        this.list = list;
        this.filePath = new File(filePath);
        nameGroup = groupName;
    }

    /**
     * Same as the first constructor, but also passes an extra File through to the multipart
     * superclass.
     */
    public CreateGroupChatMyVnptOperation(String filePath, File file, ArrayList<Contact> list, String groupName) {
        super(158, CommChat.CreateChatMyVNPT.iD, new File(filePath), file);
        this.list = list;
        this.filePath = new File(filePath);
        nameGroup = groupName;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: Create group");
        CommChat.CreateChatMyVNPT.Request.Builder request = CommChat.CreateChatMyVNPT.Request.newBuilder();

        // An empty list builds a request with no members.
        for (Contact item : list) {
            request.addMembers(Base64Util.parseBase64(item.getId()));
        }

        // User id and session id are read at build time and sent as request parameters alongside
        // the protobuf body.
        String uId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        String sId = StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("uid", uId);
        parameters.put("sid", sId);
        setParams(parameters);
        // nameGroup must be non-null, because generated protobuf setters reject null with a
        // NullPointerException.
        request.setName(nameGroup);
        MessageLite buiderrrr = request.build();
        Utils.logChat(TAG + " buildRequest");
        return buiderrrr.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        Utils.logChat(TAG + " processReply reply.hasType() " + reply.hasType());
        AppLog.tagApp().d("Process reply: Create group");
        EventService eventService = EventService.getInstance();
        Metadata startEvent = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(startEvent);
        }
        // The code stays -7505 unless one of the failure branches below sets system_error.
        int errorCode = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Create group Chat has not type");
            errorCode = R.string.system_error;
        } else {
            // Every non-zero reply type is reported as a system error, with no per-type handling.
            if (reply.getType() != 0) {
                errorCode = R.string.system_error;
                AppLog.tagApp().detailError("Create group Chat type: " + reply.getType());
                Utils.logChat(TAG + " processReply reply.getType() " + reply.getType());
            } else {
                if (reply.hasExtension(CommChat.CreateChatMyVNPT.iD)) {

                    CommChat.CreateChatMyVNPT.Reply extension = reply.getExtension(CommChat.CreateChatMyVNPT.iD);
                    if (!extension.hasChat()) {
                        AppLog.tagApp().detailError("Create group Chat reply has not chat");
                        Utils.logChat(TAG + " Create group Chat reply has not chat ");
                        errorCode = R.string.system_error;
                    } else {
                        CommModel.Chat baseChat = extension.getChat();
                        // All five fields must be present. If any is missing, nothing is stored,
                        // the callback is skipped and the result is system_error.
                        if (baseChat.hasType() && baseChat.hasName() && baseChat.hasJoinTime() && baseChat.hasLastMessage() && baseChat.hasChatId()) {
                            // The callback runs for any complete chat, before the type check, so
                            // it also fires for chats that are not stored.
                            if (callback!=null){
                                callback.onResponse(extension);
                            }

                            // Only a chat of type 1 is stored and announced. Other types skip
                            // straight to the unread-count update and still end with -7505.
                            if (baseChat.getType() == 1) {
                                // The reply's hex chat id is converted to base64 to form the local
                                // chat id.
                                Chat chat = new Chat(Base64Util.hexToBase64(baseChat.getChatId()));
                                ChatList.copy(chat, baseChat);
                                OttRepository.getInstance().getChatDataSource().insert(chat);
                                Utils.logChat(TAG + " insertChat " + chat.getName());

                                // The last message is saved separately so the message store holds
                                // it as well as the chat.
                                if (chat.getLastMessage() != null) {
                                    OttRepository.getInstance().getMessageDataSource().insertMessage(chat.getLastMessage());
                                }

                                // The new chat replaces ChatManager's current chat only if
                                // ChatManager is active and this chat is the active one.
                                if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
                                    ChatManager.getInstance().setChat(chat);
                                }


                                EventService createChatService = EventService.getInstance();
                                CreateChatEvent createChatEvent = new CreateChatEvent(chat);
                                EventBus createChatBus = createChatService.eventBus;
                                if (createChatBus != null) {
                                    createChatBus.post(createChatEvent);
                                }
                                // The whole chat list is read back from the store after the
                                // insert. The list-view event is posted only if that map is not
                                // empty.
                                Map<String, Chat> chatsList = OttRepository.getInstance().getChatDataSource().getChatList();
                                if (chatsList.size() > 0) {
                                    EventService chatListService = EventService.getInstance();
                                    UpdateChatListViewEvent chatListViewEvent = new UpdateChatListViewEvent(chatsList);
                                    EventBus chatListBus = chatListService.eventBus;
                                    if (chatListBus != null) {
                                        chatListBus.post(chatListViewEvent);
                                    }
                                }

                            }
                            // Runs for every complete chat, whether or not it was of type 1 and
                            // stored.
                            ChatManager.getInstance().updateUnreadCount();

                        } else {
                            errorCode = R.string.system_error;
                            AppLog.tagApp().detailError("CommChat.Create group Chat chat: miss some required");
                            Utils.logChat(TAG + " CommChat.Create group Chat chat: miss some required");
                        }
                    }
                } else {
                    errorCode = R.string.system_error;
                    AppLog.tagApp().detailError("Create group Chat has not Extension");
                    Utils.logChat(TAG + " processReply reply.getType() " + reply.getType());
                }
            }
        }
        // The result goes out as a Level event carrying the code, not as a Message2 event.
        Level resultEvent = new Level(errorCode);
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(resultEvent);
        }
    }

}

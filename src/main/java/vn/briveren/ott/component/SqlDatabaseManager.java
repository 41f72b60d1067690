/*
 * Acts as a single facade over the app's local storage. Almost every public method passes the
 * stored context to one static provider call (calls, chats, contacts, messages, posts, temp
 * phones) or to a named preference store, and hands back the provider's result unchanged. Callers
 * reach it through getInstance, which looks it up in the Service2 registry. Only a few methods add
 * logic of their own: contact writes toggle the isUpdatingDB flag on SessionManager, removeContact
 * also renames a linked chat, and stop() wipes most tables through cleanDB.
 */
package vn.briveren.ott.component;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import app.core.Service2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.social.Post;
import vn.briveren.ott.model.social.PostList;
import vn.briveren.ott.provider.CallDetailProvider;
import vn.briveren.ott.provider.CallProvider;
import vn.briveren.ott.provider.ChatProvider;
import vn.briveren.ott.provider.ContactProvider;
import vn.briveren.ott.provider.LastMessageProvider;
import vn.briveren.ott.provider.LeaseProvider;
import vn.briveren.ott.provider.MessageProvider;
import vn.briveren.ott.provider.PostProvider;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.utils.Utils;

public class SqlDatabaseManager extends Service2 {

    // CLASS CONSTANTS
    public static final String TAG = SqlDatabaseManager.class.getSimpleName();

    // INSTANCE MEMBERS
    public Context context;

    // CONSTRUCTORS

    public SqlDatabaseManager(Context context) {
        // The stored context is handed to every provider and preference call in this class.
        this.context = context;
    }

    /**
     * Delegates to Service2.getInstance keyed by this class; no new instance is built here.
     */
    public static SqlDatabaseManager getInstance() {
        return Service2.getInstance(SqlDatabaseManager.class);
    }

    /**
     * No setup is needed here, because the providers are called statically whenever a method runs.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void start() {

    }

    /**
     * Stopping the service empties the chat, contact, message, call and lease tables, so data
     * written before stop() does not survive it.
     */
    @Override
    public void stop() {
        cleanDB();
    }

    /**
     * Writes the four SIP credentials into the preference store named sip_pref, one key each. The
     * calls are chained, so each setRKString returns the object the next key is set on.
     */
    public void insertOrUpdateSipAccount(String username, String password, String domain, String proxy) {
        PreferenceProvider.getInstance(context, "sip_pref")
                .setRKString("sip_username", username)
                .setRKString("sip_password", password)
                .setRKString("sip_domain", domain)
                .setRKString("sip_proxy", proxy);
    }

    // ACTIONS

    public void insertOrUpdateCall(Call call) {
        // Single-call overload; the CallList overload below goes through insertCallList instead.
        CallProvider.insertOrUpdateCall(context, call);
    }

    public void insertOrUpdateCall(CallList callList) {
        CallProvider.insertCallList(context, callList);
    }

    public Call getCall(String callId) {
        return CallProvider.getCall(context, callId);
    }

    /**
     * Reads from CallProvider, whereas the tel, teler, merge-id and detail queries below read from
     * CallDetailProvider, a separate provider.
     */
    public Map<String, Call> getCallList() {
        return CallProvider.getAllCalls(context);
    }

    public Map<String, Call> getCallListWithTel(String tel) {
        return CallDetailProvider.getCallListWithTel(context, tel);
    }

    public Map<String, Call> getCallListWithTeler(String teler) {
        return CallDetailProvider.getCallListWithTeler(context, teler);
    }

    public Map<String, Call> getCallListDetail() {
        return CallDetailProvider.getAllCalls(context);
    }

    public Map<String, Call> getCallListWithMergeId(String tel) {
        return CallDetailProvider.getCallListWithMergeId(context, tel);
    }

    /**
     * Deletes only through CallProvider; nothing is removed through CallDetailProvider here.
     */
    public void deleteCall(String id) {
        CallProvider.delete(context, id);
    }

    public void deleteAllCall() {
        CallProvider.deleteAll(context);
    }

    public void insertChatList(ChatList chatList) {
        ChatProvider.insertChats(context, chatList);
    }

    public void insertChat(Chat chat) {
        ChatProvider.insertChat(context, chat);
    }

    public void removeChat(String chatId) {
        ChatProvider.delete(context, chatId);
    }

    public Chat getChat(String chatId) {
        return ChatProvider.getChat(context, chatId);
    }

    public Map<String, Chat> getChatUnreadCount() { return ChatProvider.getChatUnreadCount(context); }

    /**
     * Comes from LastMessageProvider rather than MessageProvider.
     */
    public Message getChatLastMessage(String chatId) {
        return LastMessageProvider.getMessage(context, chatId);
    }

    public Map<String, Chat> getChatList() {
        return ChatProvider.getAllChats(context);
    }

    public Chat getChatWithTel(String tel) {
        return ChatProvider.getChatWithTel(context, tel);
    }

    public Chat getChatWithContactId(String contactId) {
        return ChatProvider.getChatWithContactID(context, contactId);
    }

    public void insertContactList(ContactList contactList) {
        // flag the session while contacts are being written
        SessionManager.getInstance().isUpdatingDB = true;
        ContactProvider.insertContacts(context, contactList);
        // Cleared as soon as the provider call returns, so the flag is set only for the span of
        // the write.
        SessionManager.getInstance().isUpdatingDB = false;
    }

    public void insertContact(Contact contact) {
        SessionManager.getInstance().isUpdatingDB = true;
        // Same flag bracketing as the list insert, applied to a single contact.
        ContactProvider.insertContact(context, contact);
        SessionManager.getInstance().isUpdatingDB = false;
    }

    /**
     * Deletes the contact row first, then looks up the chat with revivalChatId. If that chat
     * exists, its name is set to chatName and it is saved back. Otherwise only a warning is
     * logged, and the contact stays deleted either way. Example: removeContact("r1", "c9", "0901")
     * removes contact r1 and renames chat c9 to 0901 if c9 is stored.
     */
    public void removeContact(String recordID, String revivalChatId, String chatName) {
        AppLog.tagApp().e(TAG + " removeContact: " + recordID);
        ContactProvider.delete(context, recordID);
        Chat revivalChat = getChat(revivalChatId);
        if (revivalChat != null) {
            revivalChat.setName(chatName);
            // Saves the renamed chat through the same insertChat path used for new chats.
            insertChat(revivalChat);
            AppLog.tagApp().detailWarning("update chat name");
        } else {
            AppLog.tagApp().detailWarning("had no chat for rename");
        }
    }

    public Contact getContact(String recordID) {
        return ContactProvider.getContact(context, recordID);
    }

    public Contact getContactWithTel(String tel) {
        return ContactProvider.getContactViaTel(context, tel);
    }

    public Contact getContactWithChatID(String chatID) {
        return ContactProvider.getContactWithChatID(context, chatID);
    }

    public Map<String, Contact> getContactList() {
        return ContactProvider.getContactList(context);
    }

    public Map<String, Contact> getAllContactList() {
        return ContactProvider.getAllContactList(context);
    }

    public Map<String, Contact> getContactListVialName(String name) {
        return ContactProvider.getContactListVialName(context, name);
    }

    public Map<String, Contact> getBlockList() {
        return ContactProvider.getBlockList(context);
    }

    public void insertMessageList(MessageList messageList) {
        MessageProvider.insertMessages(context, messageList);
    }

    public void insertMessage(Message message) {
        MessageProvider.insertMessage(context, message);
    }

    public void removeMessage(String messageId) {
        MessageProvider.delete(context, messageId);
    }

    /**
     * Removes the messages stored for chatId via deleteWithChat; the chat row itself is not
     * touched by this call.
     */
    public void removeMessageWitchChat(String chatId) {
        MessageProvider.deleteWithChat(context, chatId);
    }

    public Message getMessage(String messageID) {
        return MessageProvider.getMessage(context, messageID);
    }

    /**
     * Always passes a fixed limit of 20 to getMessages.
     */
    public Map<String, Message> getMessageListLimited(String chatID) {
        return MessageProvider.getMessages(context, chatID, 20);
    }

    public Map<String, Message> getAllMessages() {
        return MessageProvider.getAllMessages(context);
    }

    /**
     * aimedMessage and adj pass straight through. This method and the lower, lower-error and upper
     * variants differ only in which MessageProvider query they call.
     */
    public Map<String, Message> getCenterMessage(String chatID, Message aimedMessage, int adj) {
        return MessageProvider.getCenterMessage(context, chatID, aimedMessage, adj);
    }

    public Map<String, Message> getLowerMessage(String chatID, Message aimedMessage, int adj) {
        return MessageProvider.getLowerMessage(context, chatID, aimedMessage, adj);
    }

    public Map<String, Message> getLowerErrorMessage(String chatID, Message aimedMessage, int adj) {
        return MessageProvider.getLowerErrorMessage(context, chatID, aimedMessage, adj);
    }

    public Map<String, Message> getUpperMessage(String chatID, Message aimedMessage, int adj) {
        return MessageProvider.getUpperMessage(context, chatID, aimedMessage, adj);
    }

    /**
     * Passes offsetID to getMessagesWithLimited; no limit is supplied from this side.
     */
    public Map<String, Message> getMessageListOffsetID(String chatID, String offsetID) {
        return MessageProvider.getMessagesWithLimited(context, chatID, offsetID);
    }

    public Map<String, Message> getFriendUnSeenMessage(String chatID) {
        return MessageProvider.getFriendUnSeenMessage(context, chatID);
    }

    public Map<String, Message> getAllQuoteMessages(String chatID) {
        return MessageProvider.getAllQuoteMessages(context, chatID);
    }

    /**
     * Chat-scoped overload; the no-argument getAllMessages reads across all chats.
     */
    public Map<String, Message> getAllMessages(String chatID) {
        return MessageProvider.getAllMessages(context, chatID);
    }

    public void insertPost(Post post) {
        PostProvider.insertPost(context, post);
    }

    public void insertPostList(PostList postList) {
        PostProvider.insertPosts(context, postList);
    }

    public void removePost(String postId) {
        PostProvider.delete(context, postId);
    }

    public Map<String, Post> getPostList() {
        return PostProvider.getAllPosts(context);
    }

    /**
     * Posts are cleared only here, because cleanDB does not include PostProvider.
     */
    public void removeAllPost() {
        PostProvider.deleteAll(context);
    }

    /**
     * friendID is passed as-is to MessageProvider.getMessageLastSeen.
     */
    public Message getMessageLastSeen(String friendID) {
        return MessageProvider.getMessageLastSeen(context, friendID);
    }

    public void insertTempPhones(ArrayList<TempPhone> tempPhones) {
        LeaseProvider.insertTempPhones(context, tempPhones);
    }

    public void insertTempPhone(TempPhone tempPhone) {
        LeaseProvider.insertTempPhone(context, tempPhone);
    }

    public TempPhone getTempPhone(String tel) {
        return LeaseProvider.getTempPhone(context, tel);
    }

    public Map<String, TempPhone> getTempPhones() {
        return LeaseProvider.getAllTemPhones(context);
    }

    public void removeTempPhone(String phone) {
        // Logs, at error level, whatever value LeaseProvider.delete returns for this phone.
        int rows = LeaseProvider.delete(context, phone);
        AppLog.tagApp().detailError("Remove TempPhone: " + rows);
    }

    /**
     * Deletes all rows through five providers in the order chats, contacts, messages, calls,
     * leases, keeping each return value for the log lines. Posts, call-detail data, last-message
     * data and the sip_pref preferences are not cleared here.
     */
    public void cleanDB() {
        Utils.logCall("SqlDatabaseManager cleanDB");
        int deletedChat = ChatProvider.deleteAll(context);
        int deletedContact = ContactProvider.deleteAll(context);
        int deletedMessage = MessageProvider.deleteAll(context);
        int deletedCall = CallProvider.deleteAll(context);
        int deletedLease = LeaseProvider.deleteAll(context);
        // The same five counts go to both AppLog and Utils.logCall, with the fields in a different
        // order.
        AppLog.tagApp().e(TAG + " deletedChat = " + deletedChat + " deletedCall = " + deletedCall + " deletedMessage = " + deletedMessage + " deletedContact = " + deletedContact + " deletedLease = " + deletedLease);
        Utils.logCall("SqlDatabaseManager deletedChat = " + deletedChat + " deletedCall = " + deletedCall + " deletedMessage = " + deletedMessage + " deletedContact = " + deletedContact + " deletedLease = " + deletedLease);
    }

}

/*
 * Entry point of the chat module for the host app: a lazily created shared instance that registers
 * event subscribers with EventService, plus helpers to open chats, sync contacts, edit profile and
 * avatar, draw a QR code and join groups by link. Most actions fire an Operation and let results
 * return as bus events. GroupJsonEvent and JoinChatResultEvent are caught by the anonymous
 * subscribers built in the constructor, while chat and contact summaries are built by processMap
 * and postContactList. register or registerForMainApp must run before handlers add to mDisposable,
 * and unregister removes all four subscribers and disposes it.
 */
package vn.briveren.ott;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.core.service.EventService;
import app.download.AvatarUtils;
import app.download.Base64Util;
import app.download.ContextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.Response;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.GetChatListOperation;
import vn.briveren.ott.operation.chat.JoinChatOperation;
import vn.briveren.ott.operation.profile.ChangeAvatarOperation;
import vn.briveren.ott.operation.profile.UpdateProfileOperation;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;
import vn.briveren.ott.pubsub.event.JoinChatResultEvent;
import vn.briveren.ott.pubsub.event.LinkJoinGroupEvent;
import vn.briveren.ott.pubsub.event.OttChatEvent;
import vn.briveren.ott.pubsub.event.OttContactEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.pubsub.subscriber.JoinChatResultSubscriber;
import vn.briveren.ott.utils.Callback;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.getgroupjson.model.GroupChat;
import vn.briveren.ott.utils.getgroupjson.model.GroupJsonOperation;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.activity.AddContactActivity;
import vn.briveren.ott.view.activity.chat.JoinGroupViaLinkActivity;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;

public class OttApi {

    public static final String TAG = "OttApi";
    public static final int PERMISSION_REQUEST_CONTACT = 122;
    /**
     * Shared instance. getInstance creates it on the first call and returns the same object
     * afterwards.
     */
    public static OttApi ottApi;
    public static OttApi getInstance(){
        if(ottApi == null)
            ottApi = new OttApi();
        return ottApi;
    }

    /**
     * Empty base type for the event subscribers. Being an inner class, each subclass is tied to
     * one OttApi and reaches its fields.
     */
    public abstract class ChatSubscriber {

    }

    //subscribers
    public final ChatSubscriber chatSubscriber;
    /**
     * Registered on its own by registerForMainApp, so the main-app chat and contact feed can be
     * switched on and off separately from register.
     */
    public final ChatSubscriber chatMainAppSubscriber;

    /**
     * Set by logout and consumed once by MainEventSubscriber when LogoutSuccessEvent arrives.
     */
    public Callback<Response> callbackLogout;

    /**
     * Shared by the subscriber classes for their Rx work. checkCreateDisposable replaces it when
     * it is null or disposed, because a disposed CompositeDisposable immediately disposes anything
     * added later.
     */
    public CompositeDisposable mDisposable;

    private void checkCreateDisposable() {
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = new CompositeDisposable();
        }
    }

    /**
     * Builds a 300x300 QR bitmap of the stored user id, sets it on ivQr and returns it. The id
     * preference is parsed as Base64, and each decoded byte becomes two hex digits after the
     * prefix "super_app_id:". A WriterException from encoding propagates to the caller.
     */
    public static Bitmap myQRCode(ImageView ivQr) throws WriterException {
        byte[] userIdBytes = Base64Util.parseBase64(AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY)).toByteArray();
        // hex encoding of the decoded user id
        char[] hexChars = new char[userIdBytes.length * 2];
        for (int i = 0; i < userIdBytes.length; i++) {
            // Masking with 0xff turns a negative byte into 0..255 so both indexes stay within
            // 0..15. For example, byte -85 gives 171, so the high index is 171>>>4 = 10 and the
            // low index is 171&0xf = 11.
            int value = userIdBytes[i] & 0xff;
            hexChars[i * 2] = Base64Util.HEX_DIGITS[value >>> 4];
            hexChars[i * 2 + 1] = Base64Util.HEX_DIGITS[value & 0xf];
        }
        String userDecodeHex = new String(hexChars);
        String text = "super_app_id:" + userDecodeHex;
        Log.e("userIdDecodeHex:", " myQR: " + text);
        // Null hints use the writer's defaults. Width and height are then read back from the
        // matrix rather than reusing 300.
        BitMatrix result = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE,300,300,null);
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Row-major layout: pixel (x, y) sits at y * w + x, matching the stride w given to
            // setPixels.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        ivQr.setImageBitmap(bitmap);
        return bitmap;
    }

    /**
     * Tag compared by getJsonGroupSubscriber against GroupJsonEvent.fid. Only group lookups fired
     * with this value (joinGroup passes the same literal) lead to processJoinGroup.
     */
    public final int GroupJsonFireID;
    public GetChatSubscriber getJsonGroupSubscriber;


    public JoinChatResultSubscriber joinGroupResultSubscriber;

    public OttApi() {
        GroupJsonFireID = 2222;
        getJsonGroupSubscriber = new GetChatSubscriber() {
            @Override
            @Subscribe(threadMode = ThreadMode.BACKGROUND)
            public void onGetChatJsonEvent(GroupJsonEvent event) {
                // Lookups fired with another fid, such as through getInfoGroup, are ignored here.
                if (event.fid != GroupJsonFireID) {
                    return;
                }
                processJoinGroup(event.groupChat);
            }
        };

        joinGroupResultSubscriber = new JoinChatResultSubscriber() {
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onJoinChatResultEvent(JoinChatResultEvent event) {
                // On the main thread, a successful join opens the chat and a failure shows the
                // expired-link message.
                if (event.success) {
                    ChatManager.showChat(event.chat);
                } else {
                    ContextHolder.getInstance().showMessage(R.string.join_group_via_link_expired);
                }
            }
        };

        chatSubscriber = new MainEventSubscriber(this);
        chatMainAppSubscriber = new ApiEventSubscriber(this);
    }

    /**
     * Creates mDisposable first because MainEventSubscriber's handlers add to it. Exceptions
     * during subscription are printed, not thrown, so a failure can leave only some subscribers
     * registered.
     */
    public void register() {
        try {
            checkCreateDisposable();
            EventService.getInstance().subscribe(chatSubscriber);
            EventService.getInstance().subscribe(getJsonGroupSubscriber);
            EventService.getInstance().subscribe(joinGroupResultSubscriber);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Also removes the main-app subscriber, then disposes mDisposable, cancelling pending loads. A
     * later register creates a fresh disposable.
     */
    public void unregister() {
        EventService.getInstance().unsubscribe(getJsonGroupSubscriber);
        EventService.getInstance().unsubscribe(chatSubscriber);
        EventService.getInstance().unsubscribe(joinGroupResultSubscriber);
        unregisterForMainApp();

        mDisposable.dispose();
    }

    /**
     * Subscribes the main-app subscriber, then posts ApiChatEvent so it starts loading the chat
     * summary at once. The disposable is checked first because that handler adds to it.
     */
    public void registerForMainApp() {
        checkCreateDisposable();
        EventService.getInstance().subscribe(chatMainAppSubscriber);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new ApiChatEvent());
        }
    }

    public void unregisterForMainApp() {
        EventService.getInstance().unsubscribe(chatMainAppSubscriber);
    }

    /**
     * Fires GetChatListOperation for the id, and an empty id is only logged. The two-argument
     * overload below also passes isOpenNotification.
     */
    public void showChat(String chatId) {
        if (!chatId.isEmpty())
            new GetChatListOperation(chatId).fire();
        else
            Log.e(TAG, "showChat: chatId.isEmpty");
    }

    public void showChat(String chatId, boolean isOpenNotification) {
        if (!chatId.isEmpty())
            new GetChatListOperation(chatId, isOpenNotification).fire();
        else {
            Log.e(TAG, "showChat: chatId.isEmpty");
        }
    }
    /**
     * Stores the callback for MainEventSubscriber to answer on LogoutSuccessEvent, clears imported
     * phone contacts and starts the session logout. It also resets IS_NOT_SYNC_CONTACT to true, so
     * onListContactResultEvent can offer sync again.
     */
    public void logout(Callback<Response> cb) {
        this.callbackLogout = cb;
        ContactManager.getInstance().setImportContact(false);
        ContactManager.getInstance().setPhoneContactList(null);
        SessionManager.getInstance().logout();
        AppPrefManager.getInstance().setBoolean(AppPrefManager.IS_NOT_SYNC_CONTACT,true);
    }

    public void showContactDetail(Contact contact) {
        ViewManager.getInstance().showPage(ContactDetailActivity.class, contact.getId());
    }

    public void showAddFriend() {
        ViewManager.getInstance().showPage(AddContactActivity.class);
    }

    /**
     * If READ_CONTACTS is not granted, requests read and write and leaves the import to
     * onRequestContactPermission. Otherwise it marks contacts as synced and imports now.
     * Exceptions are logged and swallowed.
     */
    public void syncContact(Activity activityContext) {
        try {
            AppLog.tagApp().e("OttApi syncContact");
            String[] PERMISSIONS_CONTACT = {android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS};

            if (activityContext.checkSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                activityContext.requestPermissions(PERMISSIONS_CONTACT, PERMISSION_REQUEST_CONTACT);

            } else {
                AppPrefManager.getInstance().setBoolean(AppPrefManager.IS_NOT_SYNC_CONTACT, false);
                ContactManager.getInstance().importContacts();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.tagApp().e("OttApi syncContact Exception " + e.getLocalizedMessage());
        }
    }

    public void onRequestContactPermission(Activity activityContext, int requestCode, String permissions[], int[] grantResults){
        switch(requestCode){
            case PERMISSION_REQUEST_CONTACT:
                // Only the first result is checked, which is READ_CONTACTS, the first permission
                // requested. Other request codes do nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContactManager.getInstance().importContacts();
                } else {
                    Toast.makeText(activityContext, activityContext.getString(R.string.check_permission_contacts_no), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Edits the session profile, or a new Profile when there is none, then fires
     * UpdateProfileOperation. Null strings leave fields unchanged, and a negative relationshipId
     * or sexId skips that field.
     */
    public void updateProfile(String name, String gender, String description, String tel, String address, String dob,
                              int relationshipId, int sexId) {

        Profile pro = SessionManager.getInstance() != null ? SessionManager.getInstance().getProfile() : null;

        if (pro == null)
            pro = new Profile();
        if (name != null)
            pro.setName(name);
        // A null or empty description falls back to tel when tel is given.
        if (description != null && !description.isEmpty())
            pro.setDescription(description);
        else if (tel != null)
            pro.setDescription(tel);
        if (tel != null)
            pro.setTel(tel);
        if (address != null)
            pro.setAddress(address);
        if (dob != null) {
            long dateOfBirth = 0;
            // dob must match dd/MM/yyyy. A parse failure keeps dateOfBirth at 0, and any
            // non-positive result, such as a date before 1970, leaves the stored dob unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date mDate = sdf.parse(dob);
                dateOfBirth = mDate.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dateOfBirth > 0) {
                pro.setDob(dateOfBirth);
            }
        }

        if (relationshipId >= 0) {
            // Inputs 1 and 3 keep their value. Input 2, input 4 and every other non-negative value
            // map to 4.
            switch (relationshipId) {
                case 1:
                    pro.setRelationship(1);
                    break;
                case 2:
                    pro.setRelationship(4);
                    break;
                case 3:
                    pro.setRelationship(3);
                    break;
                case 4:
                    pro.setRelationship(4);
                    break;
                default:
                    pro.setRelationship(4);
                    break;
            }
        }
        if (sexId >= 0) {
            // 0 maps to FEMALE, 1 to MALE and any other non-negative value to OTHERS.
            Contact.Gender gender1 = Contact.Gender.OTHERS;
            switch (sexId){
                case 0 : {
                    gender1 = Contact.Gender.FEMALE;
                    break;
                }
                case 1 : {
                    gender1 = Contact.Gender.MALE;
                    break;
                }
            }
            pro.setGender(gender1);
        }

        Log.e("UpdateProfile", "profile = " + pro.toString());
        new UpdateProfileOperation(pro).fire();
    }

    /**
     * A null or empty path is ignored. fid is passed through to ChangeAvatarOperation.
     */
    public void updateAvatar(String pathImgFile, String fid) {
        if (!TextUtils.isEmpty(pathImgFile)) {
            new ChangeAvatarOperation(pathImgFile, fid).fire();
        }
    }

    /*group link share
    * các hàm ở dưới liên quan đến get group json - để join group chat bằng link*/

    public void processJoinGroup(GroupChat groupChat) {
        if (groupChat == null) {
            return;
        }

        Utils.logChat("OttApi showJoinGroup: chatId = " + groupChat.getId());
        // A user already in the group joins directly. Otherwise the join page opens and the group
        // id is posted as a sticky event, so the page still receives it when it subscribes after
        // the post.
        if (groupChat.isInGroup()) {
            new JoinChatOperation(groupChat.getId()).fire();
        } else {
            ViewManager.getInstance().showPage(JoinGroupViaLinkActivity.class);
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.postSticky(new LinkJoinGroupEvent(groupChat.getId()));
            }
        }
    }

    /**
     * Extracts the Base64 group id from the invite URL and fires the lookup. The resulting
     * GroupJsonEvent carries fid, and getJsonGroupSubscriber handles it only when fid equals
     * GroupJsonFireID.
     */
    public static void getInfoGroup(String urlGroupChat, long fid) {
        String grpIdEncode64 = Utils.getGroupIdFromJoinUrl(urlGroupChat);
        new GroupJsonOperation(grpIdEncode64, fid).fire();
    }

    public void joinGroup(Intent intent) {

        if (intent.getExtras() != null) {
            String grpIdEncode64 = intent.getExtras().getString(EXTRA_JOIN_GROUP_ID, "");
            // Pads the id with '=' until its length is a multiple of 4, as padded Base64 requires.
            // For example, length 10 gets two '=' to reach 12, while an empty id stays empty and
            // is still fired.
            while ((grpIdEncode64.length() % 4) != 0) {
                grpIdEncode64 = grpIdEncode64 + "=";
            }
            new GroupJsonOperation(grpIdEncode64, 2222).fire();
        }
    }

    public static final String EXTRA_JOIN_GROUP_ID = "EXTRA_JOIN_GROUP_ID";

    public static final String EXTRA_CHAT_ID = "EXTRA_CHAT_ID";

    public static final String EXTRA_PUSH_MISS_CALL = "EXTRA_PUSH_MISS_CALL";


    public static void showChat(BaseActivity activity, Chat chat) {
        ChatManager.showChat(activity, chat);
    }

    public static void showChat(BaseActivity activity, Contact contact) {
        ChatManager.showChat(activity, contact);
    }

    /**
     * Reads the chat id extra, pads it the same way as joinGroup, and opens the chat unless the id
     * is empty.
     */
    public void showChat(BaseActivity activity, Intent intent) {
        Log.e(TAG, "showChat: ");
        if (intent.getExtras() != null) {
            String chatId = intent.getExtras().getString(EXTRA_CHAT_ID, "");
            while ((chatId.length() % 4) != 0) {
                chatId = chatId + "=";
            }
            Utils.logChat("OttApi showChat: chatId = " + chatId);
            Log.e(TAG, "showChat: chatId = " + chatId);
            if (!chatId.isEmpty()) {
                showChat(chatId);
            }
        }
    }
    public static String decodeMention(String message, Message msg) {
        return msg.getTextMention();
    }
    /**
     * True only when the chat is a group whose mentioned-member list contains myId. A null or
     * empty list returns false.
     */
    public static boolean isShowTagMentioned(Chat chat, String myId) {
        if (chat.getMentionedMemberId() != null && chat.getMentionedMemberId().size() > 0) {
            if (chat.getMentionedMemberId().contains(myId)) {
                Log.e("isMentioned ", "has chat.getMentionedMemberId()  " + chat.getName() + "size " + chat.getMentionedMemberId().size());
                if (chat.getType() == Chat.Type.GROUP) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Online only when the chat's contact exists in the repository, reports online and is a
     * VCONTACT.
     */
    public static boolean isOnline(Chat chat) {
        Contact contact = OttRepository.getInstance().getContactDataSource().getContact(chat.getContactId());
        return contact != null && contact.isOnline() && contact.getType() == Contact.Type.VCONTACT;
    }
    public static void joinGroupChatVialLink(String grpIdEncode64) {
        new JoinChatOperation(grpIdEncode64).fire();
    }

    /**
     * A non-peer chat gets the group icon. A peer chat gets initials from its name, else an avatar
     * from its phone number. With no chat, the contact is used the same way. Returns null when
     * nothing applies or any exception is thrown.
     */
    public Drawable getAvatarDrawable(Context context, Chat chat, Contact contact) {
        try {
            if (chat != null) {
                if (chat.getType() != Chat.Type.PEER) {
                    return context.getResources().getDrawable(R.drawable.ic_ott_group_default);
                }
                if (!TextUtils.isEmpty(chat.getName())) {
                    return AvatarUtils.createInitialsAvatar(chat.getName());
                } else {
                    if (!TextUtils.isEmpty(chat.getContactTel())) {
                        return AvatarUtils.createSimpleAvatar(chat.getContactTel());
                    }
                }
            } else {
                if (contact != null) {
                    if (!TextUtils.isEmpty(contact.getName())) {
                        return AvatarUtils.createInitialsAvatar(contact.getName());
                    } else {
                        if (!TextUtils.isEmpty(contact.getTel())) {
                            return AvatarUtils.createSimpleAvatar(contact.getTel());
                        }
                    }

                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
    /**
     * Called on the computation scheduler from ApiEventSubscriber. An empty map posts an empty
     * OttChatEvent. Otherwise it keeps at most 5 chats in the map's iteration order, taking only
     * ones with an empty workspace code, a last message and a non-SYSTEM role.
     */
    public static void processMap(Map<String, Chat> data) {

        if (data.size() == 0) {
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new OttChatEvent(new ArrayList<>()));
            }
            return;
        }

        Map<String, Chat> map = data;
        ArrayList<Chat> ott = new ArrayList<>();

        for (Chat chat : map.values()) {
            if (chat.getWorkSpaceCode().isEmpty()) {
                if (chat.getLastMessage() != null && chat.getRole() != Chat.Role.SYSTEM) {
                    if (ott.size() < 5) {
                        // For peer chats whose contact is a VCONTACT, the contact's non-empty
                        // avatar and name overwrite the chat's. A chat whose contact is not found
                        // is still added unchanged.
                        Contact c = OttRepository.getInstance().getContactDataSource().getContact(chat.getContactId());
                        if (c != null) {
                            if (chat.getType() == Chat.Type.PEER && chat.getRole() != Chat.Role.SYSTEM) {
                                if (c.getType() == Contact.Type.VCONTACT) {
                                    if (!TextUtils.isEmpty(c.getAvatar())) {
                                        chat.setAvatar(c.getAvatar());
                                    }
                                    if (!TextUtils.isEmpty(c.getName())) {
                                        chat.setName(c.getName());
                                    }
                                }
                            }
                        }

                        ott.add(chat);
                    }

                }
            }
        }

        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new OttChatEvent(ott));
        }
        Utils.logChat("OttApi processMap ListChatList GetTopicEvent: " + ott.size());
    }

    /**
     * Posts at most 15 contacts ordered by active time, with VCONTACT entries first. For example,
     * 10 VCONTACT and 20 others give all 10 followed by the first 5 others. An empty map posts an
     * empty list.
     */
    public static void postContactList(Map<String, Contact> data) {
        //contact

        if (data.size() == 0) {
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new OttContactEvent(new ArrayList<>()));
            }
            Utils.logChat("ListChatList ApiContactEvent map size: " + data.size());
            return;
        } else {
            Utils.logChat("ListChatList ApiContactEvent map size: " + data.size());
        }

        List<Contact> listContact = new ArrayList<>();
        ArrayList<Contact> contact = new ArrayList<>();

        ContactList list = new ContactList();
        Map<String, Contact> map = data;

        // Sorting happens inside ContactList. listContact copies its ordered values so both passes
        // below walk the same order.
        list.insertOrUpdateWithSortViaActiveTime(map);
        listContact.addAll(list.getValueCollection());
        for (int i = 0; i < listContact.size(); i++) {
            Contact c = listContact.get(i);
            if (c.getType() == Contact.Type.VCONTACT && contact.size() < 15) {
                contact.add(c);
            }

            if (contact.size() == 15) {
                break;
            }
        }
        // The second pass tops up with non-VCONTACT entries, and its type check stops first-pass
        // contacts from being added twice.
        for (int i = 0; i < listContact.size(); i++) {
            Contact c = listContact.get(i);
            if (c.getType() != Contact.Type.VCONTACT && contact.size() < 15) {
                contact.add(c);
            }

            if (contact.size() == 15) {
                break;
            }
        }


        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new OttContactEvent(contact));
        }


    }
    /**
     * Searches every stored contact, sorted by active time. An empty key or an empty store returns
     * an empty list.
     */
    public ArrayList<Contact> searchContact(String keySearch) {

        ArrayList<Contact> searchContacts = new ArrayList<>();

        OttRepository dataBaseHelper = OttRepository.getInstance();
        if (dataBaseHelper == null) {
            AppLog.tagApp().detailError("OttApi Error SqlDatabaseManager == null");
            Utils.logChat("OttApi Error SqlDatabaseManager == null");
            return new ArrayList<>();
        }
        Map<String, Contact> map = OttRepository.getInstance().getContactDataSource().getAllContactList();

        if (map.size() == 0) {
            return new ArrayList<>();
        }

        ContactList list = new ContactList();
        list.insertOrUpdateWithSortViaActiveTime(map);

        if (keySearch.length() > 0) {
            for (int i = 0; i < list.mapSize(); i++) {
                // A contact matches when its accent-stripped lowercase name contains the key, or
                // its phone contains the key. A key starting with "0" is also tried with that 0
                // replaced by 84, so "0912" also finds phones containing "84912"; other keys
                // compare against a single space.
                if ((Utils.deAccent(list.get(i).getName().toLowerCase()).contains(Utils.deAccent(keySearch.toLowerCase())))
                        || (Utils.deAccent(list.get(i).getTel()).contains(Utils.deAccent(keySearch))
                        || Utils.deAccent(list.get(i).getTel()).contains(Utils.deAccent(keySearch.startsWith("0") ? keySearch.replaceFirst("0", "84") : " ")))
                ) {
                    searchContacts.add(list.get(i));
                }
            }
            list.clearData();
        }

        return searchContacts;
    }

    /**
     * Returns chats, sorted by ChatList by time, that have a last message and whose
     * accent-stripped lowercase name contains the key. An empty key or no stored chats gives an
     * empty list.
     */
    public ArrayList<Chat> searchChat(String keySearch) {

        ArrayList<Chat> searchChats = new ArrayList<>();

        if (OttRepository.getInstance() == null) {
            Utils.logChat("OttApi searchChat error SqlDatabaseManager.getInstance is null ");
            return new ArrayList<>();
        }
        Map<String, Chat> map = OttRepository.getInstance().getChatDataSource().getChatList();
        if (map.size() == 0)
            return new ArrayList<>();

        ChatList lChat = new ChatList();
        lChat.insertOrUpdateWithSortViaTime(map);

        if (keySearch.length() > 0) {
            for (int i = 0; i < lChat.mapSize(); i++) {
                if (lChat.get(i).getLastMessage() != null &&
                        Utils.deAccent(lChat.get(i).getName().toLowerCase()).contains(Utils.deAccent(keySearch.toLowerCase()))) {
                    searchChats.add(lChat.get(i));
                }
            }
            lChat.clearData();
        }
        return searchChats;
    }


}

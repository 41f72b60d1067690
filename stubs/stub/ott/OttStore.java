/*
 * Stand-in for the OTT chat server (the project's own backend, not in the tree): its state and
 * operations. NOT the real service. Users, sessions, contacts, chats, messages, read marks and calls
 * live in memory. Answers are CommModel.Reply (type 0 = ok, data in the extension numbered by the
 * protocol); pushes (CommModel.Receive, frame type = extension number) go to live sessions; offline
 * users catch up through ListChats / GetChats / GetListMessage. Other operations get type 1.
 * Blocking: a peer chat with a block either way refuses messages and calls; in groups the blocker
 * neither gets nor lists the blocked user's messages. Group rename/avatar follow the chat's
 * permission string (slot 0 name, 1 avatar: '\1' or '\7' = everyone, else owner/admin); roles only
 * the owner. Call history: the ended calls of a user, per-user seen/deleted marks.
 * Message actions: edit (sender), delete for all (sender) or for me, one reaction per user, pin times,
 * SMS-out. Per member: pinned chats, cleared history (DeleteConversation), mute, SMS auto mode,
 * private chat, temp phone. Joining by link follows permission slot 6 (4 = allowed; unset = allowed).
 * Sticker packs / emoji / report reasons are seeded by tests; reports are recorded.
 * Accounts without a session (account()): number check, OTP codes "sent" by SMS (sms, read by tests as a user
 * reads the SMS), register with the code, new password with the code.
 * A number without an account can be a 1-1 chat's peer (phones); my texts there go to it by SMS (sms) while my
 * SMS auto mode is on in that chat.
 */
package stub.ott;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.briveren.ott.core.protobuf.comm.CommCall.*;
import vn.briveren.ott.core.protobuf.comm.CommChat.*;
import vn.briveren.ott.core.protobuf.comm.CommContact.*;
import vn.briveren.ott.core.protobuf.comm.CommMessage.*;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommModel.Member;
import vn.briveren.ott.core.protobuf.comm.CommModel.Message;
import vn.briveren.ott.core.protobuf.comm.CommModel.Receive;
import vn.briveren.ott.core.protobuf.comm.CommModel.Reply;
import vn.briveren.ott.core.protobuf.comm.CommProfile.*;

public class OttStore {

    /** Reply types the client knows: 1 error, 2 wrong password, 5 no account, 1001 invalid session. */
    public static final int OK = 0, ERROR = 1, PASSWORD_INVALID = 2, NO_ACCOUNT = 5, SESSION_INVALID = 1001, NO_PERMISSION = 1009;
    /** Member roles on the wire (vn.briveren.ott.model.Member): owner 1, admin 2, member 4. */
    public static final int OWNER = 1, ADMIN = 2, MEMBER = 4;

    public interface Pusher {
        void push(ByteString userId, int type, Receive receive);
    }

    public static class User {
        public final ByteString id;
        public final String tel;
        public String token, deviceToken;
        public final CommModel.Profile.Builder profile = CommModel.Profile.newBuilder();
        public long activeTime;
        public final Map<String, String> contacts = new LinkedHashMap<>(); // tel -> saved name
        public final Set<ByteString> blocked = new LinkedHashSet<>(); // users I blocked
        public final Map<Integer, Long> stickers = new LinkedHashMap<>(); // sticker packs I downloaded -> when
        User(ByteString id, String tel, String token, String name) {
            this.id = id;
            this.tel = tel;
            this.token = token;
            profile.setTel(tel).setName(name == null ? tel : name);
        }
        public String name() { return profile.getName(); }
    }

    public static class Room {
        public final ByteString id;
        public final int type; // 0 peer, 1 group
        public String name = "", avatar, permission = "";
        public final Map<ByteString, Integer> roles = new LinkedHashMap<>();
        public final List<Message> messages = new ArrayList<>();
        public final Map<ByteString, ByteString> lastRead = new LinkedHashMap<>(); // user -> message id
        public final Set<ByteString> receipted = new HashSet<>(); // user id + message id: a read receipt (21) lists a message once
        public final Map<ByteString, Long> pinned = new LinkedHashMap<>(), cleared = new LinkedHashMap<>(); // user -> pin time / history cleared at
        public final Set<ByteString> muted = new HashSet<>(), autoSms = new HashSet<>(), hidden = new HashSet<>();
        public final Map<ByteString, String> tempPhone = new LinkedHashMap<>(); // member -> number shown for SMS-out
        public long lastUpdate = System.currentTimeMillis(), created = lastUpdate;
        Room(ByteString id, int type) { this.id = id; this.type = type; }
    }

    public static class Dial {
        public final ByteString id, caller, callee;
        public final int type;
        public final long start = System.currentTimeMillis();
        public long answered, duration; // duration in seconds
        public boolean accepted, ended, rejected;
        public final Set<ByteString> seen = new HashSet<>(), deleted = new HashSet<>();
        Dial(ByteString id, ByteString caller, ByteString callee, int type) {
            this.id = id; this.caller = caller; this.callee = callee; this.type = type;
        }
    }

    public final Map<ByteString, User> users = new LinkedHashMap<>();
    /** Numbers without an account that are a peer chat's member, under their phone contact's id (saved()). */
    public final Map<ByteString, User> phones = new LinkedHashMap<>();
    public final Map<ByteString, ByteString> sessions = new LinkedHashMap<>(); // session id -> user id
    /** The device each session signed in from, and when (ListSessions 117). */
    final Map<ByteString, Authenticate.Request> devices = new LinkedHashMap<>();
    final Map<ByteString, Long> loginTimes = new LinkedHashMap<>();
    public final Map<ByteString, Room> chats = new LinkedHashMap<>();
    public final Map<ByteString, Dial> calls = new LinkedHashMap<>();
    public final List<String> invited = new ArrayList<>(); // numbers invited by SMS (InviteContact), "from>to"
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Sticker packs (a default pack counts as downloaded by all) and emoji icons; tests seed them. */
    public final Map<Integer, ListSticker.Sticker> stickers = new LinkedHashMap<>();
    public final List<ListEmoji.Icon> emoji = new ArrayList<>();
    /** Report reasons offered (325; tests seed them) and the reports received (313 user, 326 abuse). */
    public final List<CommModel.ReportContent> reportReasons = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();

    public static class Report {
        public final ByteString by;
        public final String entity, text;
        public final int entityType;
        public final List<String> reasons = new ArrayList<>();
        Report(ByteString by, String entity, int entityType, String text) {
            this.by = by; this.entity = entity; this.entityType = entityType; this.text = text;
        }
    }
    public String tcpHost = "127.0.0.1", sipHost = "127.0.0.1", imageBaseUrl = "http://127.0.0.1:18100/files", joinBaseUrl = "http://127.0.0.1:18100/join/";
    public int tcpPort, sipPort = 5060;

    private final SecureRandom random = new SecureRandom();
    private long counter;
    // ids stay unique across runs of the server, as a device's stored chats expect
    private final byte[] origin = java.util.Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(System.nanoTime()).array(), 1, 8);
    private Pusher out;

    /** Ids are 16 bytes: the client's Base64 encoder only takes lengths that are multiples of 4, and MessageList.copy drops senders under 16. */
    synchronized ByteString newId(char kind) {
        return ByteString.copyFrom(ByteBuffer.allocate(16).put((byte) kind).put(origin).putLong(++counter).array());
    }

    public static String norm(String tel) {
        tel = tel == null ? "" : tel.trim();
        if (tel.startsWith("+")) tel = tel.substring(1);
        return tel.startsWith("84") ? "0" + tel.substring(2) : tel;
    }

    public synchronized User addUser(String tel, String token, String name) {
        User u = new User(newId('u'), norm(tel), token, name);
        users.put(u.id, u);
        return u;
    }

    public synchronized ListSticker.Sticker addSticker(int id, String name, boolean isDefault, String... icons) {
        ListSticker.Sticker.Builder b = ListSticker.Sticker.newBuilder().setStickerId(id).setName(name).setIsDefault(isDefault)
                .setThumbnail(icons.length > 0 ? icons[0] : "");
        for (String url : icons) b.addIcons(ListSticker.Icon.newBuilder().setUrl(url).setWidth(128).setHeight(128));
        stickers.put(id, b.build());
        return b.build();
    }

    public synchronized User byTel(String tel) {
        for (User u : users.values()) if (u.tel.equals(norm(tel))) return u;
        return null;
    }

    public synchronized User bySession(ByteString sessionId) {
        ByteString uid = sessionId == null ? null : sessions.get(sessionId);
        return uid == null ? null : users.get(uid);
    }

    /** HTTP Authenticate (101): a first sign-in creates the account (is_create_new); later ones must bring the same token. */
    public synchronized Reply authenticate(byte[] body) throws InvalidProtocolBufferException {
        Authenticate.Request r = Authenticate.Request.parseFrom(body);
        if (r.getUid().isEmpty()) return error(NO_ACCOUNT);
        User u = byTel(r.getUid());
        boolean created = u == null;
        if (created && !r.getPassword().isEmpty()) u = addUser(r.getUid(), r.getPassword(), null);
        else if (created || !r.getPassword().equals(u.token)) return error(PASSWORD_INVALID);
        byte[] sid = new byte[16];
        random.nextBytes(sid);
        sessions.put(ByteString.copyFrom(sid), u.id);
        devices.put(ByteString.copyFrom(sid), r);
        loginTimes.put(ByteString.copyFrom(sid), System.currentTimeMillis());
        return ok(Authenticate.iD, Authenticate.Reply.newBuilder().setHost(tcpHost).setPort(tcpPort)
                .setIsCreateNew(created).setSessionId(ByteString.copyFrom(sid)).setUserId(u.id));
    }

    /** SMS the server sent (tel -> texts; RequestOTP 114 sends the code). An OTP is good for one use within OTP_SECONDS. */
    public final Map<String, List<String>> sms = new LinkedHashMap<>();
    final Map<String, String> otps = new LinkedHashMap<>();
    final Map<String, Long> otpTimes = new LinkedHashMap<>();
    public static final int OTP_SECONDS = 90;

    /** HTTP account operations without a session: CheckAccount 113, RequestOTP 114, RegisterV1 131, ForgotPassword 107. */
    public synchronized Reply account(int op, byte[] body) throws InvalidProtocolBufferException {
        if (op == 113) { // state 0 active, -1 no such account; 1 = not a phone number
            String tel = CheckAccount.Request.parseFrom(body).getTel();
            if (!norm(tel).matches("0\\d{8,10}")) return error(1);
            return ok(CheckAccount.iD, CheckAccount.Reply.newBuilder().setState(byTel(tel) == null ? -1 : 0).setNonePassword(false));
        }
        if (op == 114) { // a new code by SMS; asked again before the last one expires: the seconds to wait
            String tel = norm(RequestOTP.Request.parseFrom(body).getTel());
            if (!tel.matches("0\\d{8,10}")) return error(1);
            long left = otpTimes.getOrDefault(tel, 0L) + OTP_SECONDS * 1000L - System.currentTimeMillis();
            if (otps.containsKey(tel) && left > 0) return ok(RequestOTP.iD, RequestOTP.Reply.newBuilder().setWaitTime((int) (left / 1000) + 1));
            String code = String.format("%06d", random.nextInt(1000000));
            otps.put(tel, code);
            otpTimes.put(tel, System.currentTimeMillis());
            sms.computeIfAbsent(tel, k -> new ArrayList<>()).add("Ma xac thuc OTT: " + code);
            return ok(RequestOTP.iD, RequestOTP.Reply.newBuilder());
        }
        if (op == 131) { // 1 wrong code, 2 expired, 3 name with digits/signs, 4 name over 30, 6 no password, 7 bad or taken number
            RegisterV1.Request r = RegisterV1.Request.parseFrom(body);
            String tel = norm(r.getTel());
            if (!tel.matches("0\\d{8,10}") || byTel(tel) != null) return error(7);
            int otp = otp(tel, r.getOtp());
            if (otp != 0) return error(otp);
            if (r.getName().trim().isEmpty() || !r.getName().matches("[\\p{L} .]*")) return error(3);
            if (r.getName().length() > 30) return error(4);
            if (r.getPassword().isEmpty()) return error(6);
            otps.remove(tel);
            addUser(tel, r.getPassword(), r.getName().trim());
            return empty(RegisterV1.iD);
        }
        if (op == 107) { // 1 no password, 2 wrong code, 3 expired, 4 no such account; kick_out ends the account's sessions
            ForgotPassword.Request r = ForgotPassword.Request.parseFrom(body);
            User u = byTel(r.getTel());
            if (u == null) return error(4);
            if (r.getPassword().isEmpty()) return error(1);
            int otp = otp(u.tel, r.getOtp());
            if (otp != 0) return error(otp + 1);
            otps.remove(u.tel);
            u.token = r.getPassword();
            if (r.getKickOut()) sessions.values().removeIf(u.id::equals);
            return empty(ForgotPassword.iD);
        }
        return error(ERROR);
    }

    /** 0 the code sent to tel, 1 another code (or none sent), 2 the code expired. */
    int otp(String tel, String code) {
        if (!otps.containsKey(tel) || !otps.get(tel).equals(code)) return 1;
        return System.currentTimeMillis() - otpTimes.get(tel) > OTP_SECONDS * 1000L ? 2 : 0;
    }

    /** TCP Login (103): profile, session (image base URL), server time and SIP account. */
    synchronized Reply login(User u) {
        GetSipAccount.Reply s = sip(u);
        return ok(Login.iD, Login.Reply.newBuilder().setProfile(u.profile)
                .setSession(CommModel.Session.newBuilder().setImageBaseUrl(imageBaseUrl)).setServerTime(System.currentTimeMillis())
                .setSipDomain(s.getSipDomain()).setSipProxy(s.getSipProxy()).setSipUserName(s.getSipUserName())
                .setSipPassword(s.getSipPassword()));
    }

    /** Logout (104) ends one session; that connection's next operations get 1001. */
    public synchronized Reply logout(ByteString sessionId) {
        sessions.remove(sessionId);
        return empty(Logout.iD);
    }

    /** Sessions of my account seen from the connection's session: list (117), log out the others (118), log out one (119). */
    public synchronized Reply devices(User me, ByteString current, int op, byte[] body) throws InvalidProtocolBufferException {
        if (op == 118) {
            sessions.entrySet().removeIf(e -> e.getValue().equals(me.id) && !e.getKey().equals(current));
            return empty(LogoutOtherSessions.iD);
        }
        if (op == 119) {
            ByteString id = LogoutSession.Request.parseFrom(body).getSessionId();
            if (!me.id.equals(sessions.get(id))) return error(ERROR);
            sessions.remove(id);
            return empty(LogoutSession.iD);
        }
        ListSessions.Reply.Builder b = ListSessions.Reply.newBuilder();
        for (Map.Entry<ByteString, ByteString> e : sessions.entrySet()) {
            if (!e.getValue().equals(me.id)) continue;
            Authenticate.Request d = devices.getOrDefault(e.getKey(), Authenticate.Request.getDefaultInstance());
            b.addSessions(ListSessions.Session.newBuilder().setSessionId(e.getKey()).setOwnerSession(e.getKey().equals(current))
                    .setDeviceName(d.getDeviceName()).setPlatform(d.getPlatform()).setPlatformName(d.getPlatformName())
                    .setPlatformVersion(d.getPlatformVersion()).setTimeLogin(loginTimes.getOrDefault(e.getKey(), 0L)));
        }
        return ok(ListSessions.iD, b);
    }

    /** HTTP multipart operations. A media upload stores the file, names it in the message data and is sent like SendMessage. */
    public synchronized Reply upload(User me, int op, byte[] req, List<byte[]> parts, Pusher pusher) throws InvalidProtocolBufferException {
        out = pusher;
        String file = parts.isEmpty() ? null : save(parts.get(0)), thumb = parts.size() > 1 ? save(parts.get(1)) : file;
        if (op == 189 || op == 179 || op == 176) {
            Message in = op == 189 ? SendMediaMessage.Request.parseFrom(req).getMessage() : op == 179 ? UploadVoice.Request.parseFrom(req).getMessage()
                    : UploadFile.Request.parseFrom(req).getMessage();
            Room c = room(me, in.getChatId());
            if (c == null || file == null || refused(c, me)) return error(ERROR);
            int size = parts.get(0).length;
            ByteString data = op == 189 ? CommModel.PhotoMessage.parseFrom(in.getData()).toBuilder().setUrl(file).setThumbnail(thumb).setSize(size).build().toByteString()
                    : op == 179 ? CommModel.VoiceMessage.parseFrom(in.getData()).toBuilder().setUrl(file).setSize(size).build().toByteString()
                    : CommModel.FileMessage.parseFrom(in.getData()).toBuilder().setUrl(file).setSize(size).build().toByteString();
            Message m = send(c, me, in.toBuilder().setData(data).build());
            return op == 189 ? ok(SendMediaMessage.iD, SendMediaMessage.Reply.newBuilder().setMessage(m).build())
                    : op == 179 ? ok(UploadVoice.iD, UploadVoice.Reply.newBuilder().setMessage(m).build())
                    : ok(UploadFile.iD, UploadFile.Reply.newBuilder().setMessage(m).build());
        }
        if (op == 188) { // ShareFile: the file as a file message (and the caption as text) into each chat named
            ShareFile.Request r = ShareFile.Request.parseFrom(req);
            if (file == null || r.getChatIdsCount() == 0) return error(ERROR);
            for (ByteString id : r.getChatIdsList()) if (room(me, id) == null || refused(room(me, id), me)) return error(ERROR);
            ByteString data = CommModel.FileMessage.parseFrom(r.getMessage().getData()).toBuilder().setUrl(file).setSize(parts.get(0).length).build().toByteString();
            for (ByteString id : r.getChatIdsList()) {
                send(room(me, id), me, r.getMessage().toBuilder().setChatId(id).setData(data).build());
                if (!r.getCaption().isEmpty()) send(room(me, id), me, Message.newBuilder().setType(0).setChatId(id)
                        .setData(CommModel.TextMessage.newBuilder().setText(r.getCaption()).build().toByteString()).build());
            }
            return empty(ShareFile.iD);
        }
        if (op == 152) { // ChangeGroupAvatar: as ChangeGroupName, permission slot 1; members hear 17 and a notice (type 18)
            Room c = room(me, ChangeGroupAvatar.Request.parseFrom(req).getChatId());
            if (c == null || c.type == 0 || file == null) return error(ERROR);
            if (!allowed(c, me.id, 1)) return error(NO_PERMISSION);
            c.avatar = file;
            others(c, me.id, 17, rcv(ReceiveChangeGroupAvatar.rECEIVECHANGEGROUPAVTAR,
                    ReceiveChangeGroupAvatar.newBuilder().setChatId(c.id).setAvatar(file).build()));
            notice(c, me, 18, "");
            return ok(ChangeGroupAvatar.iD, ChangeGroupAvatar.Reply.newBuilder().setChatId(c.id).setAvatar(file));
        }
        if (op == 326) { // SendReportAbuse: reasons must be ones offered (325)
            vn.briveren.ott.core.protobuf.comm.CommSocial.SendReportAbuse.Request r = vn.briveren.ott.core.protobuf.comm.CommSocial.SendReportAbuse.Request.parseFrom(req);
            Report rep = new Report(me.id, r.getEntityId(), r.getEntityType(), "");
            for (CommModel.ReportContent k : r.getReportContentsList()) {
                boolean offered = false;
                for (CommModel.ReportContent o : reportReasons) offered |= o.getReportId().equals(k.getReportId());
                if (!offered) return error(ERROR);
                rep.reasons.add(k.getReportId());
            }
            if (rep.reasons.isEmpty() || r.getEntityId().isEmpty()) return error(ERROR);
            reports.add(rep);
            return ok(vn.briveren.ott.core.protobuf.comm.CommSocial.SendReportAbuse.iD, vn.briveren.ott.core.protobuf.comm.CommSocial.SendReportAbuse.Reply.newBuilder().setStatus(0));
        }
        if (op == 110 && file != null) {
            me.profile.setAvatar(file);
            return ok(ChangeAvatar.iD, ChangeAvatar.Reply.newBuilder().setAvatar(file));
        }
        if (op == 158) {
            CreateChatMyVNPT.Request r = CreateChatMyVNPT.Request.parseFrom(req);
            Room c = group(me, r.getName(), r.getMembersList(), file);
            return ok(CreateChatMyVNPT.iD, CreateChatMyVNPT.Reply.newBuilder().setChat(chat(c, me)));
        }
        return error(ERROR);
    }

    public synchronized Reply handle(User me, int op, byte[] body, Pusher pusher) throws InvalidProtocolBufferException {
        out = pusher;
        me.activeTime = System.currentTimeMillis();
        switch (op) {
            case 100: return empty(KeepAlive.iD);
            case 106:
                me.profile.mergeFrom(UpdateProfile.Request.parseFrom(body).getProfile()).setTel(me.tel);
                return ok(UpdateProfile.iD, UpdateProfile.Reply.newBuilder().setProfile(me.profile));
            case 112:
                me.deviceToken = UpdateDeviceToken.Request.parseFrom(body).getTokenNormal();
                return empty(UpdateDeviceToken.iD);
            case 115: return ok(GetSipAccount.iD, sip(me));
            case 313: { // ReportUser
                vn.briveren.ott.core.protobuf.comm.CommSocial.ReportUser.Request r = vn.briveren.ott.core.protobuf.comm.CommSocial.ReportUser.Request.parseFrom(body);
                if (!users.containsKey(r.getUserId()) || r.getUserId().equals(me.id)) return error(ERROR);
                reports.add(new Report(me.id, OttHttpServer.b64(r.getUserId()), 0, r.getText()));
                return ok(vn.briveren.ott.core.protobuf.comm.CommSocial.ReportUser.iD,
                        vn.briveren.ott.core.protobuf.comm.CommSocial.ReportUser.Reply.newBuilder().setUserId(r.getUserId()).setText(r.getText()));
            }
            case 123: { // ListSticker: the packs, each marked downloaded for me
                ListSticker.Reply.Builder b = ListSticker.Reply.newBuilder();
                for (ListSticker.Sticker k : stickers.values()) {
                    Long at = me.stickers.get(k.getStickerId());
                    b.addStickers(k.toBuilder().setDownloaded(k.getIsDefault() || at != null).setTimeDownload(at == null ? 0 : at));
                }
                return ok(ListSticker.iD, b);
            }
            case 124: { // SetStateSticker: download / remove a pack of mine
                SetStateSticker.Request r = SetStateSticker.Request.parseFrom(body);
                if (!stickers.containsKey(r.getStickerId())) return error(ERROR);
                if (r.getDownloaded()) me.stickers.put(r.getStickerId(), r.getTimeDownload() > 0 ? r.getTimeDownload() : System.currentTimeMillis());
                else me.stickers.remove(r.getStickerId());
                return empty(SetStateSticker.iD);
            }
            case 133: return ok(ListEmoji.iD, ListEmoji.Reply.newBuilder().addEmoji(ListEmoji.Emoji.newBuilder().addAllIcons(emoji)));
            // ---- chats
            case 140: {
                ListChats.Reply.Builder b = ListChats.Reply.newBuilder();
                for (Room c : chats.values()) if (c.roles.containsKey(me.id) && c.cleared.getOrDefault(me.id, -1L) < c.lastUpdate) b.addChats(chat(c, me));
                return ok(ListChats.iD, b);
            }
            case 163: { // GetChats: the chats named, or with none named my chats changed since last_time (the app's catch-up when online)
                GetChats.Request r = GetChats.Request.parseFrom(body);
                GetChats.Reply.Builder b = GetChats.Reply.newBuilder();
                for (ByteString id : r.getChatIdList())
                    if (room(me, id) != null) b.addChats(chat(room(me, id), me));
                if (r.getChatIdCount() == 0)
                    for (Room c : chats.values())
                        if (c.roles.containsKey(me.id) && c.lastUpdate >= r.getLastTime() && c.cleared.getOrDefault(me.id, -1L) < c.lastUpdate) b.addChats(chat(c, me));
                return ok(GetChats.iD, b);
            }
            case 141: { // CreateChat: by tel a 1-1 chat, by members/tels a group
                CreateChat.Request r = CreateChat.Request.parseFrom(body);
                Room c;
                if (r.hasTel()) {
                    if (byTel(r.getTel()) == null && !norm(r.getTel()).matches("\\d{9,11}")) return error(NO_ACCOUNT);
                    c = peer(me, byTel(r.getTel()) != null ? byTel(r.getTel()) : phone(norm(r.getTel())));
                } else {
                    List<ByteString> ids = new ArrayList<>(r.getMembersList());
                    for (String t : r.getTelsList()) if (byTel(t) != null) ids.add(byTel(t).id);
                    c = group(me, "", ids, null);
                }
                return ok(CreateChat.iD, CreateChat.Reply.newBuilder().setChat(chat(c, me)));
            }
            case 165: { // PinChats: the full list of my pinned chats (time 0 = unpinned)
                PinChats.Reply.Builder b = PinChats.Reply.newBuilder();
                for (CommModel.PinnedChat p : PinChats.Request.parseFrom(body).getPinnedChatList()) {
                    Room c = room(me, p.getChatId());
                    if (c == null) continue;
                    if (p.getPinTime() > 0) c.pinned.put(me.id, p.getPinTime());
                    else c.pinned.remove(me.id);
                    b.addPinnedChat(p);
                }
                return ok(PinChats.iD, b);
            }
            case 148: { // DeleteConversation: my history of each chat is cleared (the chat returns with a new message)
                DeleteConversation.Reply.Builder b = DeleteConversation.Reply.newBuilder();
                for (ByteString id : DeleteConversation.Request.parseFrom(body).getChatIdList()) {
                    Room c = room(me, id);
                    if (c == null) continue;
                    c.cleared.put(me.id, System.currentTimeMillis());
                    b.addChatId(id);
                }
                return ok(DeleteConversation.iD, b);
            }
            case 147: case 150: case 151: case 153: { // per-member chat settings: SMS auto mode, private (hidden) chat, temp phone
                ByteString id = op == 147 ? UpdateSMSMode.Request.parseFrom(body).getChatId() : op == 150 ? PrivateChat.Request.parseFrom(body).getChatId()
                        : op == 151 ? SettingTempPhoneChat.Request.parseFrom(body).getChatId() : RemoveTempPhoneChat.Request.parseFrom(body).getChatId();
                Room c = room(me, id);
                if (c == null) return error(ERROR);
                if (op == 147) {
                    boolean on = UpdateSMSMode.Request.parseFrom(body).getAutoMode();
                    if (on) c.autoSms.add(me.id); else c.autoSms.remove(me.id);
                    return ok(UpdateSMSMode.iD, UpdateSMSMode.Reply.newBuilder().setChatId(id).setAutoMode(on));
                }
                if (op == 150) {
                    boolean on = PrivateChat.Request.parseFrom(body).getIsPrivate();
                    if (on) c.hidden.add(me.id); else c.hidden.remove(me.id);
                    return ok(PrivateChat.iD, PrivateChat.Reply.newBuilder().setChatId(id).setIsPrivate(on));
                }
                if (op == 153) {
                    c.tempPhone.remove(me.id);
                    return ok(RemoveTempPhoneChat.iD, RemoveTempPhoneChat.Reply.newBuilder().setChatId(id));
                }
                String tel = SettingTempPhoneChat.Request.parseFrom(body).getTempPhone();
                if (!norm(tel).matches("\\d{9,11}")) return error(ERROR);
                c.tempPhone.put(me.id, norm(tel));
                return ok(SettingTempPhoneChat.iD, SettingTempPhoneChat.Reply.newBuilder().setChatId(id).setTempPhone(norm(tel)));
            }
            case 154: { // MuteChat: per member
                MuteChat.Request r = MuteChat.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                if (c == null) return error(ERROR);
                if (r.getIsMute()) c.muted.add(me.id);
                else c.muted.remove(me.id);
                return ok(MuteChat.iD, MuteChat.Reply.newBuilder().setChatId(c.id).setIsMute(r.getIsMute()));
            }
            case 164: {
                Room c = room(me, GetListMembers.Request.parseFrom(body).getChatId());
                if (c == null) return error(ERROR);
                return ok(GetListMembers.iD, GetListMembers.Reply.newBuilder().addAllMembers(members(c)));
            }
            case 143: { // AddMembers: any member of a group
                AddMembers.Request r = AddMembers.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                if (c == null || c.type == 0) return error(ERROR);
                List<Member> added = new ArrayList<>();
                for (ByteString uid : r.getUserIdsList())
                    if (users.containsKey(uid) && !c.roles.containsKey(uid)) { c.roles.put(uid, MEMBER); added.add(member(c, uid)); }
                touch(c);
                for (Member m : added) out.push(m.getMemberId(), 10, receiveChat(c, users.get(m.getMemberId())));
                pushMembers(c, 1, added, me.id);
                return ok(AddMembers.iD, AddMembers.Reply.newBuilder().setChat(chat(c, me)));
            }
            case 144: { // RemoveMember: the owner removes anyone, an admin plain members; members may not
                RemoveMember.Request r = RemoveMember.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                Integer role = c == null ? null : c.roles.get(me.id), target = c == null ? null : c.roles.get(r.getUserId());
                if (c == null || c.type == 0 || target == null) return error(ERROR);
                if (role == MEMBER || (role == ADMIN && target != MEMBER)) return error(NO_PERMISSION);
                List<Member> gone = new ArrayList<>();
                gone.add(member(c, r.getUserId()));
                pushMembers(c, 2, gone, me.id); // the removed user hears it too
                c.roles.remove(r.getUserId());
                touch(c);
                return ok(RemoveMember.iD, RemoveMember.Reply.newBuilder().setChat(chat(c, me)));
            }
            case 145: { // LeaveChat: a leaving owner hands the group to the next member
                ByteString id = LeaveChat.Request.parseFrom(body).getChatId();
                Room c = room(me, id);
                if (c == null || c.type == 0) return error(ERROR);
                List<Member> gone = new ArrayList<>();
                gone.add(member(c, me.id));
                if (c.roles.remove(me.id) == OWNER && !c.roles.isEmpty()) c.roles.put(c.roles.keySet().iterator().next(), OWNER);
                touch(c);
                pushMembers(c, 3, gone, me.id);
                return ok(LeaveChat.iD, LeaveChat.Reply.newBuilder().setChatId(id));
            }
            case 146: { // ChangeGroupName: members hear 19 and a notice message (type 14, the new name)
                ChangeGroupName.Request r = ChangeGroupName.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                if (c == null || c.type == 0 || r.getName().isEmpty()) return error(ERROR);
                if (!allowed(c, me.id, 0)) return error(NO_PERMISSION);
                c.name = r.getName();
                others(c, me.id, 19, rcv(ReceiveChangeGroupName.rECEIVECHANGEGROUPNAME,
                        ReceiveChangeGroupName.newBuilder().setChatId(c.id).setName(c.name).build()));
                return ok(ChangeGroupName.iD, ChangeGroupName.Reply.newBuilder().setName(c.name).setMessage(notice(c, me, 14, c.name)));
            }
            case 160: { // UpdateMember: the owner sets roles; handing over ownership makes the old owner an admin
                UpdateMember.Request r = UpdateMember.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                if (c == null || c.type == 0) return error(ERROR);
                if (c.roles.get(me.id) != OWNER) return error(NO_PERMISSION);
                List<Member> changed = new ArrayList<>();
                for (UpdateMember.MemberAction a : r.getMemberActionList()) {
                    ByteString uid = a.getMember().getMemberId();
                    int role = a.getMember().getRole();
                    if (uid.equals(me.id) || !c.roles.containsKey(uid) || (role != OWNER && role != ADMIN && role != MEMBER)) continue;
                    if (role == OWNER) {
                        c.roles.put(me.id, ADMIN);
                        changed.add(member(c, me.id));
                    }
                    c.roles.put(uid, role);
                    changed.add(member(c, uid));
                }
                touch(c);
                pushMembers(c, 0, changed, me.id);
                UpdateMember.Reply.Builder b = UpdateMember.Reply.newBuilder().setChatId(c.id).setTimeUpdated(c.lastUpdate);
                for (Member m : changed) b.addMemberAction(UpdateMember.MemberAction.newBuilder().setAction(4).setMember(m));
                return ok(UpdateMember.iD, b);
            }
            case 161: { // JoinChat (invite link): anyone may join an existing group; members hear 11 and a notice (type 21)
                Room c = chats.get(JoinChat.Request.parseFrom(body).getChatId());
                if (c == null || c.type == 0) return error(ERROR);
                if (!c.roles.containsKey(me.id) && c.permission.length() > 6 && c.permission.charAt(6) != 4) return error(NO_PERMISSION);
                if (!c.roles.containsKey(me.id)) {
                    c.roles.put(me.id, MEMBER);
                    List<Member> added = new ArrayList<>();
                    added.add(member(c, me.id));
                    pushMembers(c, 1, added, me.id);
                    notice(c, me, 21, c.name);
                }
                return ok(JoinChat.iD, JoinChat.Reply.newBuilder().setChat(chat(c, me)));
            }
            case 162: { // UpdateChatPermission: owner/admin set the permission string; members get the chat again (10)
                CommModel.Chat in = UpdateChatPermission.Request.parseFrom(body).getChat();
                Room c = room(me, in.getChatId());
                if (c == null || c.type == 0) return error(ERROR);
                if (c.roles.get(me.id) == MEMBER) return error(NO_PERMISSION);
                c.permission = in.getPermissionSetting();
                touch(c);
                for (ByteString uid : c.roles.keySet()) if (!uid.equals(me.id)) out.push(uid, 10, receiveChat(c, users.get(uid)));
                return ok(UpdateChatPermission.iD, UpdateChatPermission.Reply.newBuilder().setChat(chat(c, me)));
            }
            // ---- messages
            case 173: {
                SendMessage.Request r = SendMessage.Request.parseFrom(body);
                User to = r.getMessage().getChatId().isEmpty() && r.hasTel() ? byTel(r.getTel()) : null;
                Room c = to != null ? peer(me, to) : room(me, r.getMessage().getChatId());
                if (c == null || refused(c, me)) return error(ERROR);
                for (ByteString uid : c.roles.keySet()) // a number without an account gets my text by SMS in auto mode
                    if (phones.containsKey(uid) && c.autoSms.contains(me.id) && r.getMessage().getType() == 0)
                        sms.computeIfAbsent(phones.get(uid).tel, k -> new ArrayList<>()).add(CommModel.TextMessage.parseFrom(r.getMessage().getData()).getText());
                return ok(SendMessage.iD, SendMessage.Reply.newBuilder().setMessage(send(c, me, r.getMessage())));
            }
            case 193: { // SendMessages (forward): each message goes to the chat it names
                List<Message> in = SendMessages.Request.parseFrom(body).getMessageList();
                for (Message m : in) if (room(me, m.getChatId()) == null || refused(room(me, m.getChatId()), me)) return error(ERROR);
                SendMessages.Reply.Builder b = SendMessages.Reply.newBuilder();
                for (Message m : in) b.addMessage(send(room(me, m.getChatId()), me, m));
                return ok(SendMessages.iD, b);
            }
            case 178: { // EditMessage: only the sender; the stored copy takes the new data and state 1 (edited)
                EditMessage.Request r = EditMessage.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                int i = c == null ? -1 : indexOf(c, r.getMessageId());
                if (i < 0 || !r.hasData()) return error(ERROR);
                Message m = c.messages.get(i);
                if (!m.getSender().getMemberId().equals(me.id) || m.getState() == 2) return error(NO_PERMISSION);
                m = m.toBuilder().setData(r.getData()).setState(1).build();
                c.messages.set(i, m);
                return ok(EditMessage.iD, EditMessage.Reply.newBuilder().setChatId(c.id).setMessageId(m.getMessageId()).setData(m.getData()).setMessage(m));
            }
            case 177: { // DeleteMessage: option 1 = for everyone (the sender only, state 2), else hidden for me (a user action)
                DeleteMessage.Request r = DeleteMessage.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                if (c == null) return error(ERROR);
                DeleteMessage.Reply.Builder b = DeleteMessage.Reply.newBuilder().setChatId(c.id);
                for (DeleteMessage.MessageAction a : r.getMessageActionsList()) {
                    int i = indexOf(c, a.getMessageId());
                    if (i < 0) return error(ERROR);
                    Message m = c.messages.get(i);
                    boolean all = a.getActionOption() == 1;
                    if (all && !m.getSender().getMemberId().equals(me.id)) return error(NO_PERMISSION);
                    Message.Builder mb = m.toBuilder().addUserAction(Message.UserAction.newBuilder().setActionOption(a.getActionOption()).setUserId(me.id));
                    c.messages.set(i, (all ? mb.setState(2) : mb).build());
                    b.addMessageActions(a);
                }
                return ok(DeleteMessage.iD, b);
            }
            case 194: { // ReactMessage: one reaction per user (the same emoji again takes it back); counts per emoji
                ReactMessage.Request r = ReactMessage.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                int i = c == null ? -1 : indexOf(c, r.getMessageId());
                if (i < 0 || r.getEmojiId().isEmpty()) return error(ERROR);
                Message m = c.messages.get(i);
                List<Message.Reaction> list = new ArrayList<>();
                boolean again = false;
                for (Message.Reaction x : m.getCustomData().getReactionList())
                    if (x.getUserId().equals(me.id)) again = x.getEmojiId().equals(r.getEmojiId());
                    else list.add(x);
                if (!again) list.add(Message.Reaction.newBuilder().setEmojiId(r.getEmojiId()).setUserId(me.id).setReactor(member(c, me.id)).build());
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Message.Reaction x : list) counts.merge(x.getEmojiId(), 1, Integer::sum);
                Message.Builder mb = m.toBuilder().setCustomData(m.getCustomData().toBuilder().clearReaction().addAllReaction(list)).clearReactCount();
                for (Map.Entry<String, Integer> e : counts.entrySet())
                    mb.addReactCount(Message.ReactCount.newBuilder().setEmojiId(e.getKey()).setEmojiCount(e.getValue()));
                c.messages.set(i, mb.build());
                return ok(ReactMessage.iD, ReactMessage.Reply.newBuilder().setMessage(mb.build()));
            }
            case 195: {
                ListReactions.Request r = ListReactions.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                int i = c == null ? -1 : indexOf(c, r.getMessageId());
                if (i < 0) return error(ERROR);
                return ok(ListReactions.iD, ListReactions.Reply.newBuilder().addAllReaction(c.messages.get(i).getCustomData().getReactionList()));
            }
            case 192: { // PinMessages: each listed message takes its pin time (0 = unpinned); flag 1 unpins all
                PinMessages.Request r = PinMessages.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                if (c == null) return error(ERROR);
                PinMessages.Reply.Builder b = PinMessages.Reply.newBuilder().setFlag(r.getFlag());
                for (int i = 0; r.getFlag() == 1 && i < c.messages.size(); i++) c.messages.set(i, c.messages.get(i).toBuilder().setPinTime(0).build());
                for (Message p : r.getPinnedMessageList()) {
                    int i = indexOf(c, p.getMessageId());
                    if (i < 0) return error(ERROR);
                    c.messages.set(i, c.messages.get(i).toBuilder().setPinTime(p.getPinTime()).build());
                    b.addMessage(c.messages.get(i));
                }
                return ok(PinMessages.iD, b);
            }
            case 184: { // ForwardFile: a stored file message of mine (any chat I am in) to groups and to users' 1-1 chats
                ForwardFile.Request r = ForwardFile.Request.parseFrom(body);
                Room from = room(me, r.getChatIdFrom());
                int i = from == null ? -1 : indexOf(from, r.getMsgId());
                if (i < 0) return error(ERROR);
                List<Room> to = new ArrayList<>();
                for (ByteString id : r.getGroupIdsList()) to.add(room(me, id));
                for (ByteString uid : r.getReceiversList()) to.add(users.containsKey(uid) ? peer(me, users.get(uid)) : null);
                for (Room c : to) if (c == null || refused(c, me)) return error(ERROR);
                for (Room c : to) {
                    send(c, me, from.messages.get(i).toBuilder().setChatId(c.id).clearPinTime().clearReactCount().clearCustomData().clearUserAction().build());
                    if (!r.getCaption().isEmpty()) send(c, me, Message.newBuilder().setType(0).setChatId(c.id)
                            .setData(CommModel.TextMessage.newBuilder().setText(r.getCaption()).build().toByteString()).build());
                }
                return empty(ForwardFile.iD);
            }
            case 181: { // SendSMSOutManual: my message also goes out as SMS (smsout 1)
                SendSMSOutManual.Request r = SendSMSOutManual.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                int i = c == null ? -1 : indexOf(c, r.getMessageId());
                if (i < 0 || !c.messages.get(i).getSender().getMemberId().equals(me.id)) return error(ERROR);
                c.messages.set(i, c.messages.get(i).toBuilder().setSmsout(1).build());
                return ok(SendSMSOutManual.iD, SendSMSOutManual.Reply.newBuilder().setChatId(c.id).setMessageId(r.getMessageId()));
            }
            case 174: {
                Room c = room(me, SendTyping.Request.parseFrom(body).getChatId());
                if (c == null) return error(ERROR);
                others(c, me.id, 20, rcv(ReceiveTyping.rECEIVETYPING,
                        ReceiveTyping.newBuilder().setChatId(c.id).setUserId(me.id).setUserName(me.name()).build()));
                return empty(SendTyping.iD);
            }
            case 190: {
                GetListMessage.Request r = GetListMessage.Request.parseFrom(body);
                Room c = room(me, r.getChatId());
                if (c == null) return error(ERROR);
                return ok(GetListMessage.iD, GetListMessage.Reply.newBuilder().addAllMessages(page(c, me, r)));
            }
            case 185: { // MarkReadMessages: the listed ones (and message_id) become seen (status 3); type 2: from the first listed to the last (from the start when one is listed); type 8 (the last one on screen): up to it
                MarkReadMessages.Request r = MarkReadMessages.Request.parseFrom(body);
                List<ByteString> ids = new ArrayList<>(r.getMessageIdsList());
                if (r.hasMessageId()) ids.add(r.getMessageId());
                Room c = room(me, r.getChatId());
                if (c == null) return error(ERROR);
                if ((r.getType() == 2 || r.getType() == 8) && r.getMessageIdsCount() > 0) {
                    ByteString first = r.getMessageIdsCount() > 1 ? r.getMessageIds(0) : null, last = r.getMessageIds(r.getMessageIdsCount() - 1);
                    ids = new ArrayList<>();
                    boolean in = first == null;
                    for (Message m : c.messages) {
                        in |= m.getMessageId().equals(first);
                        if (in) ids.add(m.getMessageId());
                        if (m.getMessageId().equals(last)) break;
                    }
                }
                ReceiveRead.Builder b = ReceiveRead.newBuilder().setChatId(c.id);
                for (int i = 0; i < c.messages.size(); i++) {
                    Message m = c.messages.get(i);
                    if (!ids.contains(m.getMessageId()) || m.getSender().getMemberId().equals(me.id) || !c.receipted.add(me.id.concat(m.getMessageId()))) continue;
                    c.messages.set(i, m.toBuilder().setStatus(3).build());
                    c.lastRead.put(me.id, m.getMessageId());
                    b.addReadMessages(ReceiveRead.ReadMessage.newBuilder().setMessageId(m.getMessageId()));
                }
                // to every member, the reader too: its app lowers the chat's unread count by the messages listed (ReceiveMarkReadOperation)
                if (b.getReadMessagesCount() > 0) { touch(c); others(c, null, 21, rcv(ReceiveRead.rECEIVEREAD, b.build())); } // the reader's chat changed: its unread
                return empty(MarkReadMessages.iD);
            }
            case 175: { // MarkRead: one message seen, as MarkReadMessages
                MarkRead.Request r = MarkRead.Request.parseFrom(body);
                Reply read = handle(me, 185, MarkReadMessages.Request.newBuilder().setChatId(r.getChatId()).setMessageId(r.getMessageId()).build().toByteArray(), pusher);
                return read.getType() != OK ? read : empty(MarkRead.iD);
            }
            case 183: { // MarkReadAll
                Room c = room(me, MarkReadAll.Request.parseFrom(body).getChatId());
                if (c == null) return error(ERROR);
                for (int i = 0; i < c.messages.size(); i++) {
                    Message m = c.messages.get(i);
                    if (!m.getSender().getMemberId().equals(me.id)) c.messages.set(i, m.toBuilder().setStatus(3).build());
                    c.lastRead.put(me.id, m.getMessageId());
                }
                others(c, null, 24, rcv(ReceiveReadAll.rECEIVEREADALL, // the reader too (ReceiveReadAllOperation's "I read the chat")
                        ReceiveReadAll.newBuilder().setChatId(c.id).setUserId(me.id).build()));
                return empty(MarkReadAll.iD);
            }
            // ---- contacts
            case 200: case 218: { // ListContacts / ListContactsMyVNPT: my saved contacts, those with no account as phone contacts
                List<CommModel.Contact> list = new ArrayList<>();
                for (String tel : me.contacts.keySet()) list.add(saved(me, tel));
                if (op == 200) return ok(ListContacts.iD, ListContacts.Reply.newBuilder().addAllContacts(list));
                return ok(ListContactsMyVNPT.iD, ListContactsMyVNPT.Reply.newBuilder().addAllContacts(list));
            }
            case 201: {
                GetContact.Request r = GetContact.Request.parseFrom(body);
                User u = r.hasContactId() ? users.get(r.getContactId()) : byTel(r.getTel());
                // a saved number with no account, by its number or its phone contact's id: that phone contact (type 1)
                String tel = r.hasContactId() ? (phones.containsKey(r.getContactId()) ? phones.get(r.getContactId()).tel : null) : norm(r.getTel());
                if (u == null && me.contacts.containsKey(tel)) return ok(GetContact.iD, GetContact.Reply.newBuilder().setContact(saved(me, tel)));
                // as GetContactOperation reads it: 2 a number with no account (the invite question), 1 a malformed one
                if (u == null) return error(r.hasContactId() || norm(r.getTel()).matches("\\d{9,11}") ? 2 : ERROR);
                return ok(GetContact.iD, GetContact.Reply.newBuilder().setContact(contact(me, u)));
            }
            case 202: {
                AddContact.Request r = AddContact.Request.parseFrom(body);
                User u = byTel(r.getTel());
                // a saved number with no account: its phone contact (telco 2: AddContactActivity asks to invite her)
                if (u == null && me.contacts.containsKey(norm(r.getTel()))) return ok(AddContact.iD, AddContact.Reply.newBuilder().setContact(saved(me, norm(r.getTel()))));
                if (u == null) return error(NO_ACCOUNT);
                me.contacts.put(u.tel, r.getName().isEmpty() ? u.name() : r.getName());
                return ok(AddContact.iD, AddContact.Reply.newBuilder().setContact(contact(me, u)));
            }
            case 205: { // ImportContacts: phone-book entries become contacts, those with no account phone contacts
                ImportContacts.Reply.Builder b = ImportContacts.Reply.newBuilder();
                for (ImportContacts.Phonebook p : ImportContacts.Request.parseFrom(body).getPhonebooksList()) {
                    User u = byTel(p.getTel());
                    if (u == me) continue;
                    String tel = norm(p.getTel());
                    me.contacts.put(tel, !p.getName().isEmpty() ? p.getName() : u != null ? u.name() : tel);
                    b.addContacts(saved(me, tel));
                }
                return ok(ImportContacts.iD, b);
            }
            case 204: { // BlockContact by tel; both sides of their 1-1 chat get its block flags (18)
                BlockContact.Request r = BlockContact.Request.parseFrom(body);
                User u = byTel(r.getTel());
                if (u == null || u == me) return error(ERROR);
                if (r.getIsBlock()) me.blocked.add(u.id);
                else me.blocked.remove(u.id);
                Room c = findPeer(me, u);
                if (c != null) {
                    out.push(me.id, 18, blockChat(c, me, u));
                    out.push(u.id, 18, blockChat(c, u, me));
                }
                return ok(BlockContact.iD, BlockContact.Reply.newBuilder().setContact(contact(me, u)));
            }
            case 210: { // ListBlockedContacts: up to count, after the one whose tel is `from`
                ListBlockedContacts.Request r = ListBlockedContacts.Request.parseFrom(body);
                ListBlockedContacts.Reply.Builder b = ListBlockedContacts.Reply.newBuilder();
                boolean take = !r.hasFrom();
                for (ByteString uid : me.blocked) {
                    if (take && b.getContactsCount() < r.getCount()) b.addContacts(contact(me, users.get(uid)));
                    take |= users.get(uid).tel.equals(norm(r.getFrom()));
                }
                return ok(ListBlockedContacts.iD, b);
            }
            case 211: { // InviteContact: counts the numbers that have no account yet; a malformed one is type 1
                int n = 0;
                for (String t : InviteContact.Request.parseFrom(body).getTelsList()) {
                    if (!norm(t).matches("\\d{9,11}")) return error(ERROR);
                    if (byTel(t) == null) n++;
                }
                for (String t : InviteContact.Request.parseFrom(body).getTelsList()) if (byTel(t) == null) invited.add(me.tel + ">" + norm(t));
                return ok(InviteContact.iD, InviteContact.Reply.newBuilder().setNumSuccess(n));
            }
            // ---- calls: set-up is relayed here; the SIP side goes to the SipRelay at sipHost:sipPort
            case 270: {
                MakeCall.Request r = MakeCall.Request.parseFrom(body);
                User p = r.hasCalleeId() ? users.get(r.getCalleeId()) : byTel(r.getTel());
                if (p == null || p == me) return error(NO_ACCOUNT);
                if (me.blocked.contains(p.id) || p.blocked.contains(me.id)) return error(ERROR);
                Dial k = new Dial(newId('k'), me.id, p.id, r.getType());
                k.seen.add(me.id);
                calls.put(k.id, k);
                ReceiveNewCall.Builder n = ReceiveNewCall.newBuilder().setCallId(k.id).setCallerId(me.id)
                        .setCallerName(me.name()).setCallerTel(me.tel).setHost(sipHost).setPort(sipPort).setTime(k.start).setType(k.type);
                if (me.profile.hasAvatar()) n.setCallerAvatar(me.profile.getAvatar());
                out.push(p.id, 40, rcv(ReceiveNewCall.nEWCALL, n.build()));
                MakeCall.Reply.Builder b = MakeCall.Reply.newBuilder().setCallId(k.id).setCalleeId(p.id)
                        .setCalleeName(p.name()).setCalleeTel(p.tel).setHost(sipHost).setPort(sipPort);
                if (p.profile.hasAvatar()) b.setCalleeAvatar(p.profile.getAvatar());
                return ok(MakeCall.iD, b);
            }
            case 271: { // AcceptCall -> caller gets state 3 with the callee's SIP session
                AcceptCall.Request r = AcceptCall.Request.parseFrom(body);
                Dial k = calls.get(r.getCallId());
                if (k == null || k.ended || !k.callee.equals(me.id)) return error(ERROR);
                k.accepted = true;
                k.answered = System.currentTimeMillis();
                k.seen.add(me.id);
                out.push(k.caller, 41, rcv(ReceiveCallState.cALLSTATE, ReceiveCallState.newBuilder()
                        .setCallId(k.id).setType(3).setSipcode(200).setCalleeSessionId(r.getCalleeSessionId()).build()));
                return empty(AcceptCall.iD);
            }
            case 272: { // EndCall -> the other side gets state 1 ended, 4 rejected or 7 cancelled; both get the record (43)
                EndCall.Request r = EndCall.Request.parseFrom(body);
                Dial k = calls.get(r.getCallId());
                if (k == null || !(k.caller.equals(me.id) || k.callee.equals(me.id))) return error(ERROR);
                if (!k.ended) {
                    k.ended = true;
                    boolean byCaller = k.caller.equals(me.id);
                    ReceiveCallState.Builder s = ReceiveCallState.newBuilder().setCallId(k.id)
                            .setType(k.accepted ? 1 : byCaller ? 7 : 4);
                    if (k.accepted) s.setSipcode(200);
                    out.push(byCaller ? k.callee : k.caller, 41, rcv(ReceiveCallState.cALLSTATE, s.build()));
                    k.rejected = !k.accepted && !byCaller;
                    k.duration = r.getDuration() > 0 ? r.getDuration() : k.accepted ? (System.currentTimeMillis() - k.answered) / 1000 : 0;
                    for (ByteString uid : new ByteString[]{k.caller, k.callee})
                        out.push(uid, 43, rcv(ReceiveCallHistory.cALLHISTORY, ReceiveCallHistory.newBuilder().setCall(call(k, uid)).build()));
                }
                return empty(EndCall.iD);
            }
            case 273: {
                ByteString id = KeepAliveCall.Request.parseFrom(body).getCallId();
                if (calls.get(id) == null || calls.get(id).ended) return error(ERROR);
                return ok(KeepAliveCall.iD, KeepAliveCall.Reply.newBuilder().setCallId(id));
            }
            case 274: case 275: { // ListCalls: my ended calls newest first, those newer than last_id; ListHistoryCalls: those older
                ListCalls.Request r = ListCalls.Request.parseFrom(body); // ListHistoryCalls.Request has the same fields
                int max = r.getMaxSize() > 0 ? r.getMaxSize() : 200, unread = 0;
                boolean take = op == 274 || !r.hasLastId();
                List<CommModel.Call> list = new ArrayList<>();
                List<Dial> all = new ArrayList<>(calls.values());
                Collections.reverse(all);
                for (Dial k : all) {
                    if (!k.ended || k.deleted.contains(me.id) || !(k.caller.equals(me.id) || k.callee.equals(me.id))) continue;
                    if (!k.seen.contains(me.id) && !k.accepted) unread++;
                    if (k.id.equals(r.getLastId())) take = op == 275;
                    else if (take) list.add(call(k, me.id));
                }
                if (op == 275) return ok(ListHistoryCalls.iD, ListHistoryCalls.Reply.newBuilder().addAllCalls(list.subList(0, Math.min(max, list.size()))));
                return ok(ListCalls.iD, ListCalls.Reply.newBuilder().addAllCalls(list.subList(0, Math.min(max, list.size())))
                        .setTooLong(list.size() > max).setUnreadCount(unread));
            }
            case 276: // MarkReadCalls: all my calls seen
                for (Dial k : calls.values()) if (k.caller.equals(me.id) || k.callee.equals(me.id)) k.seen.add(me.id);
                return empty(MarkReadCalls.iD);
            case 279: { // DelListCallHistory: hidden from my lists only; my other devices hear 45
                DelListCallHistory.Reply.Builder b = DelListCallHistory.Reply.newBuilder();
                for (ByteString id : DelListCallHistory.Request.parseFrom(body).getCallIdList()) {
                    Dial k = calls.get(id);
                    if (k != null && (k.caller.equals(me.id) || k.callee.equals(me.id)) && k.deleted.add(me.id)) b.addCallId(id);
                }
                out.push(me.id, 45, rcv(ReceiveDelListCallHistory.rECEIVEDELCALLHISTORY,
                        ReceiveDelListCallHistory.newBuilder().addAllCallId(b.getCallIdList()).build()));
                return ok(DelListCallHistory.iD, b);
            }
            default:
                return error(ERROR);
        }
    }

    static <T> Reply ok(ExtensionLite<Reply, T> ext, T value) {
        return Reply.newBuilder().setType(OK).setTime(System.currentTimeMillis()).setExtension(ext, value).build();
    }

    @SuppressWarnings("unchecked")
    static <T> Reply ok(ExtensionLite<Reply, T> ext, MessageLite.Builder b) {
        return ok(ext, (T) b.build());
    }

    /** The client also checks that an empty reply's extension is there. */
    @SuppressWarnings("unchecked")
    static <T> Reply empty(ExtensionLite<Reply, T> ext) {
        return ok(ext, (T) ext.getMessageDefaultInstance());
    }

    static Reply error(int type) {
        return Reply.newBuilder().setType(type).setTime(System.currentTimeMillis()).build();
    }

    static <T> Receive rcv(ExtensionLite<Receive, T> ext, T value) {
        return Receive.newBuilder().setExtension(ext, value).build();
    }

    void others(Room c, ByteString but, int type, Receive r) {
        for (ByteString uid : c.roles.keySet()) if (!uid.equals(but)) out.push(uid, type, r);
    }

    synchronized String save(byte[] data) {
        String name = "f" + (++counter);
        files.put(name, data);
        return name;
    }

    GetSipAccount.Reply sip(User u) {
        return GetSipAccount.Reply.newBuilder().setSipDomain(sipHost).setSipProxy(sipHost + ":" + sipPort)
                .setSipUserName(u.tel).setSipPassword(u.token == null ? "" : u.token).build();
    }

    Room room(User me, ByteString chatId) {
        Room c = chats.get(chatId);
        return c != null && c.roles.containsKey(me.id) ? c : null;
    }

    Room findPeer(User a, User b) {
        for (Room c : chats.values()) if (c.type == 0 && c.roles.containsKey(a.id) && c.roles.containsKey(b.id)) return c;
        return null;
    }

    Room peer(User me, User p) {
        Room c = findPeer(me, p);
        if (c != null) return c;
        c = new Room(newId('c'), 0);
        c.roles.put(me.id, MEMBER);
        c.roles.put(p.id, MEMBER);
        chats.put(c.id, c);
        out.push(p.id, 10, receiveChat(c, p));
        return c;
    }

    /** A new group's permission string (as the client reads it, 7 slots): slots 0-4 everyone (7), history shown (1), link joins on (4). */
    public static final String NEW_GROUP_PERMISSION = "\7\7\7\7\7\1\4";

    Room group(User me, String name, List<ByteString> ids, String avatar) {
        Room c = new Room(newId('c'), 1);
        c.name = name;
        c.avatar = avatar;
        c.permission = NEW_GROUP_PERMISSION;
        c.roles.put(me.id, OWNER);
        for (ByteString uid : ids) if (users.containsKey(uid) && !c.roles.containsKey(uid)) c.roles.put(uid, MEMBER);
        chats.put(c.id, c);
        notice(c, me, 15, name);
        for (ByteString uid : c.roles.keySet()) if (!uid.equals(me.id)) out.push(uid, 10, receiveChat(c, users.get(uid)));
        return c;
    }

    void touch(Room c) { c.lastUpdate = System.currentTimeMillis(); }

    /** Message times (tests may fix it). */
    public volatile java.util.function.LongSupplier clock = System::currentTimeMillis;

    /** Stores a sent message under a server id and time, later than the chat's last (status 1 sent), and pushes it (22) to the other members. */
    Message send(Room c, User me, Message in) {
        Message m = in.toBuilder().setMessageId(newId('m')).setChatId(c.id).setTime(Math.max(clock.getAsLong(), c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).getTime() + 1))
                .setSender(member(c, me.id)).setStatus(1).setState(0).build();
        c.messages.add(m);
        c.lastRead.put(me.id, m.getMessageId());
        touch(c);
        Receive r = rcv(ReceiveMessage.rECEIVEMESSAGE, ReceiveMessage.newBuilder().setMessage(m).build());
        for (ByteString uid : c.roles.keySet()) if (!uid.equals(me.id) && !user(uid).blocked.contains(me.id)) out.push(uid, 22, r);
        return m;
    }

    /** A group notice (rename 14, avatar 18, joined by link 21): text = the group name, the actor mentioned. */
    Message notice(Room c, User me, int type, String text) {
        return send(c, me, Message.newBuilder().setType(type).addMentionedMember(member(c, me.id))
                .setData(CommModel.TextMessage.newBuilder().setText(text).build().toByteString()).build());
    }

    /** A 1-1 chat with a block either way takes no messages. */
    boolean refused(Room c, User me) {
        if (c.type != 0) return false;
        for (ByteString uid : c.roles.keySet()) if (me.blocked.contains(uid) || user(uid).blocked.contains(me.id)) return true;
        return false;
    }

    /** Owner and admins may; members only while the permission slot says everyone ('\1' or '\7'; none set = everyone). */
    boolean allowed(Room c, ByteString uid, int slot) {
        int role = c.roles.get(uid);
        return role == OWNER || role == ADMIN || c.permission.length() <= slot || c.permission.charAt(slot) == 1 || c.permission.charAt(slot) == 7;
    }

    /** ReceiveBlockChat (18) for `to`: block = `to` blocked the other, blocked = the other blocked `to`. */
    Receive blockChat(Room c, User to, User other) {
        return rcv(ReceiveBlockChat.rECEIVEBLOCKCHAT, ReceiveBlockChat.newBuilder().setChatId(c.id)
                .setBlock(to.blocked.contains(other.id)).setBlocked(other.blocked.contains(to.id)).build());
    }

    /** A call record as user `uid` sees it: class 1 established, 2 rejected, 4 missed; duration in seconds. */
    CommModel.Call call(Dial k, ByteString uid) {
        User a = users.get(k.caller), b = users.get(k.callee);
        CommModel.Call.Builder c = CommModel.Call.newBuilder().setCallId(k.id).setType(k.type).setStartTime(k.start)
                .setDuration(k.duration).setCallClass(k.accepted ? 1 : k.rejected ? 2 : 4).setSeen(k.seen.contains(uid))
                .setCallerId(a.id).setCallerName(a.name()).setCallerTel(a.tel).setCalleeId(b.id).setCalleeName(b.name()).setCalleeTel(b.tel);
        if (a.profile.hasAvatar()) c.setCallerAvatar(a.profile.getAvatar());
        if (b.profile.hasAvatar()) c.setCalleeAvatar(b.profile.getAvatar());
        return c.build();
    }

    /** Direction 0 = the anchor and older, 1 = the anchor and newer, 2 = around it; optional type/state filter. */
    List<Message> page(Room c, User me, GetListMessage.Request r) {
        List<Message> all = new ArrayList<>();
        for (Message m : c.messages)
            if ((r.getType() == 0 || m.getType() == r.getType()) && (!r.hasState() || m.getState() == r.getState())
                    && !me.blocked.contains(m.getSender().getMemberId()) && m.getTime() > c.cleared.getOrDefault(me.id, 0L) && !hiddenFor(m, me)) all.add(m);
        int n = r.getMessageNumber() > 0 ? r.getMessageNumber() : 20, at = all.size() - 1;
        for (int i = 0; i < all.size(); i++) if (all.get(i).getMessageId().equals(r.getMessageId())) at = i;
        int from = r.getDirection() == 1 ? Math.max(at, 0) : Math.max(0, r.getDirection() == 2 ? at - n / 2 : at + 1 - n);
        int to = Math.min(all.size(), r.getDirection() == 1 ? from + n : r.getDirection() == 2 ? at + 1 + n / 2 : at + 1);
        return new ArrayList<>(all.subList(from, Math.max(from, to)));
    }

    int indexOf(Room c, ByteString messageId) {
        for (int i = 0; i < c.messages.size(); i++) if (c.messages.get(i).getMessageId().equals(messageId)) return i;
        return -1;
    }

    static boolean hiddenFor(Message m, User me) {
        for (Message.UserAction a : m.getUserActionList()) if (a.getActionOption() != 1 && a.getUserId().equals(me.id)) return true;
        return false;
    }

    Member member(Room c, ByteString uid) {
        User u = user(uid);
        Member.Builder b = Member.newBuilder().setMemberId(uid).setName(u.name()).setTel(u.tel).setUserName(u.name())
                .setLastSeen(u.activeTime).setRole(c.roles.getOrDefault(uid, MEMBER)).setViettalkUser(users.containsKey(uid));
        if (u.profile.hasAvatar()) b.setAvatar(u.profile.getAvatar());
        return b.build();
    }

    List<Member> members(Room c) {
        List<Member> list = new ArrayList<>();
        for (ByteString uid : c.roles.keySet()) list.add(member(c, uid));
        return list;
    }

    /** A chat as one member sees it (1-1: the other's saved name; unread: past the read mark). */
    CommModel.Chat chat(Room c, User me) {
        List<Member> ms = members(c);
        if (c.type == 0) ms.sort(java.util.Comparator.comparing(m -> m.getMemberId().equals(me.id))); // 1-1: the other first (the app's contact)
        CommModel.Chat.Builder b = CommModel.Chat.newBuilder().setChatId(c.id).setType(c.type).setLastUpdate(c.lastUpdate).setJoinTime(c.created)
                .addAllMembers(ms).setName(c.name);
        if (c.avatar != null) b.setAvatar(c.avatar);
        if (c.pinned.containsKey(me.id)) b.setPinTime(c.pinned.get(me.id));
        b.setMuteChat(c.muted.contains(me.id)).setAutoMode(c.autoSms.contains(me.id)).setPrivateChat(c.hidden.contains(me.id));
        if (c.tempPhone.containsKey(me.id)) b.setTempPhone(c.tempPhone.get(me.id));
        if (c.type != 0) b.setGroupLink(joinBaseUrl + Base64.getUrlEncoder().encodeToString(c.id.toByteArray())).setPermissionSetting(c.permission);
        for (Map.Entry<ByteString, Integer> e : c.roles.entrySet()) {
            User u = user(e.getKey());
            if (c.type == 0 && u != me) b.setName(me.contacts.getOrDefault(u.tel, u.name())).setBlock(me.blocked.contains(u.id)).setBlocked(u.blocked.contains(me.id));
            if (c.type != 0 && e.getValue() == OWNER) b.setOwnerId(u.id);
        }
        ByteString read = c.lastRead.get(me.id);
        int unread = 0;
        Message last = null;
        for (Message m : c.messages) {
            boolean hidden = me.blocked.contains(m.getSender().getMemberId()) || m.getTime() <= c.cleared.getOrDefault(me.id, 0L) || hiddenFor(m, me);
            unread = m.getMessageId().equals(read) ? 0 : hidden || m.getSender().getMemberId().equals(me.id) ? unread : unread + 1;
            if (!hidden) last = m;
        }
        if (read != null) b.setLastSeenMessageId(read);
        if (last != null) b.setLastMessage(last);
        return b.setUnreadCount(unread).build();
    }

    Receive receiveChat(Room c, User to) {
        return rcv(ReceiveChat.rECEIVECHAT, ReceiveChat.newBuilder().setChat(chat(c, to)).build());
    }

    /** ReceiveMembers (11) to every member but the actor: type 0 update, 1 add, 2 remove, 3 leave. */
    void pushMembers(Room c, int type, List<Member> ms, ByteString actor) {
        others(c, actor, 11, rcv(ReceiveMembers.rECEIVEMEMBERS,
                ReceiveMembers.newBuilder().setChatId(c.id).setType(type).addAllMembers(ms).build()));
    }

    CommModel.Contact contact(User me, User u) {
        Room c = findPeer(me, u);
        CommModel.Contact.Builder b = CommModel.Contact.newBuilder().setContactId(u.id).setTel(u.tel).setFullName(u.name())
                .setName(me.contacts.getOrDefault(u.tel, u.name())).setActiveTime(u.activeTime)
                .setBlock(me.blocked.contains(u.id)).setBlocked(u.blocked.contains(me.id))
                .setType(me.contacts.containsKey(u.tel) ? 2 : 4); // 2 a saved contact who is a user, 4 another user (ContactList)
        if (c != null) b.setChatId(c.id);
        if (b.getBlock()) b.setKeyBlock(u.id);
        if (u.profile.hasAvatar()) b.setAvatar(u.profile.getAvatar());
        return b.build();
    }

    /** A saved number: its user, or with no account a phone contact (type 1, ContactList; telco 2, one to invite) whose id is its phone's. */
    CommModel.Contact saved(User me, String tel) {
        if (byTel(tel) != null) return contact(me, byTel(tel));
        return CommModel.Contact.newBuilder().setContactId(phone(tel).id).setTel(tel)
                .setFullName(me.contacts.get(tel)).setName(me.contacts.get(tel)).setType(1).setTelco(2).build();
    }

    /** A number without an account (normalised) as a chat member: its id (16 bytes, as a user's) made from the number. */
    User phone(String tel) {
        return phones.computeIfAbsent(ByteString.copyFrom(java.util.Arrays.copyOf(("p" + tel).getBytes(), 16)), id -> new User(id, tel, null, null));
    }

    /** A chat member: a user or a number without an account. */
    User user(ByteString id) {
        return users.containsKey(id) ? users.get(id) : phones.get(id);
    }
}

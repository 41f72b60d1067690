/*
 * Sends a chat password request made of an action type and a password, and on reply applies that
 * action to the session profile. processReply always posts an empty Metadata event first and a
 * Message2 last. In between, the profile write, the saveToDb call and a SettingPasswordEvent
 * happen only when the reply has type 0 and carries the SettingPassChat extension. The values
 * written come from this operation's own type and pass fields, not from the reply.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import app.model.Metadata;
import app.model.Message2;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.pubsub.event.SettingPasswordEvent;

public class SettingPassChatOperation extends TCPOperation {

    public int type;
    public String pass;

    public SettingPassChatOperation(int type, String pass){
        super(149, CommChat.SettingPassChat.iD);
        this.type = type;
        this.pass = pass;
    }

    @Override
    public byte[] buildRequest(){
        AppLog.tagApp().d("Build Request SettingPassChat");
        CommChat.SettingPassChat.Request.Builder builder = CommChat.SettingPassChat.Request.newBuilder();

        builder.setType(type);
        builder.setPass(pass);
        CommChat.SettingPassChat.Request request = builder.build();
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService eventService = EventService.getInstance();
        Metadata loadingEvent = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(loadingEvent);
        }

        // Default resource id for the closing Message2. Only a missing type or a missing extension
        // replace it with system_error, so a non-zero type (for example 5) and a full success both
        // post -7505.
        int id = -7505;
        if(!reply.hasType()){
            AppLog.tagApp().d("SettingPassChat has not type");
            id = R.string.system_error;
        } else {
            if(reply.getType() != 0) {
                AppLog.tagApp().d("SettingPassChat type: " + reply.getType());
            } else {
                if (!reply.hasExtension(CommChat.SettingPassChat.iD)) {
                    AppLog.tagApp().d("SettingPassChat has not Extension");
                    id = R.string.system_error;
                }else {
                    AppLog.tagApp().detailInfo("Process Reply SettingPassChat");
                    Profile profile = null;
                    // When the session has no profile, an empty Profile is created and registered
                    // first so the password has somewhere to go. If SessionManager.getInstance()
                    // returns null, profile stays null and every case below skips its write.
                    if(SessionManager.getInstance() != null) {
                        profile = SessionManager.getInstance().getProfile();
                        if (profile == null) {
                            profile = new Profile();
                            SessionManager.getInstance().setProfile(profile);
                        }
                    }
                    // Types 0 and 1 store pass, and type 2 stores an empty string. Any other type
                    // writes nothing but still leads to saveToDb and the event below.
                    switch (type){
                        case 0:
                            if(profile != null)
                                SessionManager.getInstance().getProfile().setPassChat(pass);
                            break;
                        case 1:
                            if(profile != null)
                                SessionManager.getInstance().getProfile().setPassChat(pass);
                            break;
                        case 2://reset pass chat
                            if(profile != null)
                                SessionManager.getInstance().getProfile().setPassChat("");
                            break;
                    }
                    if(SessionManager.getInstance() != null)
                        SessionManager.getInstance().saveToDb();
                    // The event carries the requested pass and type, so listeners receive them
                    // even when the type matched no case.
                    SettingPasswordEvent passwordEvent = new SettingPasswordEvent(pass, type);
                    EventBus passwordBus = EventService.getInstance().eventBus;
                    if (passwordBus != null) {
                        passwordBus.post(passwordEvent);
                    }
                }
            }
        }
        Message2 message = new Message2(id);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }
}

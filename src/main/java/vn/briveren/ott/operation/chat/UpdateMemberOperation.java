/*
 * Sends a batch of member role changes for one chat to the server and applies the roles the server
 * confirms to the stored chat. buildRequest turns each MemberAction into a protobuf action,
 * mapping the model role to a wire number, and adds the chat id and its last-update time.
 * processReply checks the reply's type and extension, then loads the chat named in the reply
 * rather than the field set by the constructor. It copies each returned role onto the matching
 * stored member, saves the members and the chat, and posts an UpdateMemberPermissionEvent.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.download.Base64Util;
import app.download.LogFacade;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberAction;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateMemberPermissionEvent;

public class UpdateMemberOperation extends TCPOperation {

    public static final String TAG = "UpdateMemberOperation";

    public Chat chat;
    /**
     * The constructor replaces this list with the caller's list, so buildRequest iterates exactly
     * the actions passed in; a null argument would fail at size() in the loop.
     */
    public List<MemberAction> listMemberAction = new ArrayList<>();

    public UpdateMemberOperation(Chat chat, ArrayList<MemberAction> dataList){
        // The extension id passed here is the same one processReply requires on the reply before
        // it touches any data.
        super(160, CommChat.UpdateMember.iD);
        this.chat = chat;
        listMemberAction = dataList;
    }

    @Override
    public byte[] buildRequest() {
        CommChat.UpdateMember.Request.Builder builder = CommChat.UpdateMember.Request.newBuilder();
        for (int i=0; i<listMemberAction.size();i++){
            CommChat.UpdateMember.MemberAction.Builder memberBuilder = CommChat.UpdateMember.MemberAction.newBuilder();
            CommModel.Member.Builder commMemberBuilder = CommModel.Member.newBuilder();
            MemberAction action = listMemberAction.get(i);
            memberBuilder.setAction(action.getAction());
            // Model ids are strings; parseBase64 turns them into the bytes the request field
            // takes, and processReply maps reply ids back with hexToBase64.
            commMemberBuilder.setMemberId(Base64Util.parseBase64(action.getMember().getId()));
            // Role mapping: unknown is sent as 0, owner as 1, admin as 2 and member as 4; a role
            // matching none of these also stays 0. For example, an admin action sends role 2.
            int role = 0;
            if(action.getMember().getRole() == Member.Role.ROLE_UNKNOWN){
                role = 0;
            }
            if(action.getMember().getRole() == Member.Role.ROLE_ADMIN){
                role = 2;
            }
            if(action.getMember().getRole() == Member.Role.ROLE_MEMBER){
                role = 4;
            }
            if(action.getMember().getRole() == Member.Role.ROLE_OWNER){
                role = 1;
            }
            commMemberBuilder.setRole(role);
            memberBuilder.setMember(commMemberBuilder.build());
            builder.addMemberAction(memberBuilder.build());
            LogFacade.e("Build Request: UpdateMemberOperation id:  "+listMemberAction.get(i).getMember().getId());
        }
        builder.setChatId(Base64Util.parseBase64(chat.getId()));
        // The chat's current last-update time goes with the request; the reply's time, if present,
        // replaces it locally.
        builder.setTimeUpdated(chat.getLastUpdate());
        CommChat.UpdateMember.Request request = builder.build();
        LogFacade.e("Build Request: UpdateMemberOperation  "+request.toString());
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {

        // A reply without a type is only logged, and a non-zero type goes to the base class's
        // general error handling; neither changes local data.
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("UpdateMemberOperation has not type");
            return;
        }

        if (reply.getType() != 0) {
            AppLog.tagApp().detailError("UpdateMemberOperation type: " + reply.getType());
            replyGeneralErrorType(reply.getType());
            return;
        }

        // A successful reply without the UpdateMember extension returns silently, with no log and
        // no event.
        if (!reply.hasExtension(CommChat.UpdateMember.iD)) {
            return;
        }
        AppLog.tagApp().e("Process reply: UpdateMemberOperation");
        CommChat.UpdateMember.Reply replyResult = reply.getExtension(CommChat.UpdateMember.iD);
        // The chat is used directly by the loop below, so the chat named in the reply must already
        // be stored locally.
        Chat chat = OttRepository.getInstance().getChatDataSource().getChat( Base64Util.hexToBase64(replyResult.getChatId()));

        for (int i=0 ; i<replyResult.getMemberActionCount(); i++) {
            // A temporary Member is built from the reply only to read its id and role after the
            // copy.
            Member member = new Member(replyResult.getMemberAction(i).getMember().getMemberId());
            MemberList.copy(member, replyResult.getMemberAction(i).getMember());

            // Members are matched by id. Only the role is copied onto the stored member, that
            // member is saved, and an owner role also sets the chat's owner id.
            for(int c=0; c<chat.getMembers().size(); c++){
                if(member.getId().equals(chat.getMembers().get(c).getId())){
                    chat.getMembers().get(c).setRole(member.getRole());
                    Member member1 = chat.getMembers().get(c);
                    OttRepository.getInstance().getMemberDataSource().insert(member1);
                    if(member.getRole()==Member.Role.ROLE_OWNER){
                        chat.setOwnerId(member.getId());
                    }
                }
            }
        }
        // The last-update time changes only when the reply carries one; otherwise the stored value
        // is kept.
        if(replyResult.hasTimeUpdated())chat.setLastUpdate(replyResult.getTimeUpdated());
        // The in-memory active chat is replaced so an open chat screen sees the new roles; the
        // chat is then stored either way.
        if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
            ChatManager.getInstance().setChat(chat);
        }
        OttRepository.getInstance().getChatDataSource().insert(chat);

        EventService eventService = EventService.getInstance();
        UpdateMemberPermissionEvent event = new UpdateMemberPermissionEvent(chat);
        EventBus eventBus = eventService.eventBus;
        // If the event bus has not been created, the event is dropped and no subscriber hears of
        // the change.
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

}

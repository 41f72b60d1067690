/*
 * Sends a member search to the server and turns the reply into bus events. buildRequest sets the
 * filter and the workspace code only when they are non-empty, so a null or empty value leaves that
 * field out of the request. processReply posts a Metadata event first and then runs its checks
 * inside a do/while(false) block, where each break jumps to the common ending. A SearchMemberEvent
 * holding the returned profiles is posted only when the reply has type 0 and carries the
 * SearchMember extension. A Message2 with the result code is posted at the end on every path,
 * provided the shared bus exists.
 */
package vn.briveren.ott.operation.profile;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.model.Metadata;
import app.model.Message2;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.pubsub.event.SearchMemberEvent;

public class SearchMemberOperation extends TCPOperation {

  public String filterName;
  public String workSpaceCode;

  public SearchMemberOperation(String filterName, String workSpaceCode) {
    // The SearchMember extension id passed to the base class is the same id that processReply uses
    // to read the reply extension.
    super(128, CommProfile.SearchMember.iD);
    this.filterName = filterName;
    this.workSpaceCode = workSpaceCode;
  }

  @Override
  public byte[] buildRequest() {
    CommProfile.SearchMember.Request.Builder builder = CommProfile.SearchMember.Request.newBuilder();
    // TextUtils.isEmpty is true for both null and "", so neither value ever reaches the generated
    // protobuf setter, which rejects null.
    if(!TextUtils.isEmpty(filterName)){
      builder.setFilter(filterName);
    }
   if(!TextUtils.isEmpty(workSpaceCode)){
      builder.setWorkspaceCode(workSpaceCode);
    }
    return builder.build().toByteArray();
  }

  @Override
  public void processReply(CommModel.Reply reply) {
    EventService service = EventService.getInstance();
    // The Metadata is posted before the reply is checked, so it goes out even when a
    // check below fails.
    Metadata blockingEvent = new Metadata();
    EventBus blockingBus = service.eventBus;
    if (blockingBus != null) {
      blockingBus.post(blockingEvent);
    }
    AppLog.tagApp().d("Process reply: SearchMember");
    // result code used when no error message resource is set
    int msgRes = -7505;
    // The do/while(false) runs once, and each break skips the remaining checks and goes straight
    // to posting the Message2.
    do {
      // A reply without a type sets system_error as the message resource.
      if (!reply.hasType()) {
        AppLog.tagApp().detailError("SearchMember has not type");
        msgRes = R.string.system_error;
        break;
      }
      // A non-zero type breaks without changing msgRes, so for a reply of type 3 the Message2
      // carries -7505 rather than system_error.
      if (reply.getType() != 0) {
        AppLog.tagApp().detailError(new StringBuilder("SearchMember type: ").append(reply.getType()).toString());
        break;
      }
      if (!reply.hasExtension(CommProfile.SearchMember.iD)) {
        AppLog.tagApp().detailError("SearchMember has not Extension");
        msgRes = R.string.system_error;
        break;
      }

      AppLog.tagApp().detailError("SearchMember return list");
      CommProfile.SearchMember.Reply extension = reply.getExtension(CommProfile.SearchMember.iD);
      // The repeated member field is copied into a new ArrayList, and the event holds that list.
      // An empty result still posts a SearchMemberEvent, with an empty list.
      ArrayList<CommModel.Profile> contacts = new ArrayList<>();
      AppLog.tagApp().detailError(new StringBuilder("SearchMember size replayx: ").append(extension.getMembersList().size()).toString());
      contacts.addAll(extension.getMembersList());

      for(int i =  0; i < contacts.size(); i ++){
        AppLog.tagApp().detailError(new StringBuilder("SearchMember name: ").append(contacts.get(i).getName()).toString());
      }
      EventService searchService = EventService.getInstance();
      SearchMemberEvent searchEvent = new SearchMemberEvent(contacts);
      EventBus searchBus = searchService.eventBus;
      if (searchBus != null) {
        searchBus.post(searchEvent);
      }

    } while (false);

    // This runs after the success path and after every break. On success msgRes is still -7505.
    Message2 message = new Message2(msgRes);
    EventBus messageBus = EventService.getSharedInstance().eventBus;
    if (messageBus != null) {
      messageBus.post(message);
    }
  }

}

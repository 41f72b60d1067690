/*
 * Asks the server for the numbers tied to one tel and caches what comes back. buildRequest puts
 * tel into a GetListMyNumber request and refuses a blank one. processReply reads the reply
 * extension and stores each number through the temp phone data source. It then publishes the
 * numbers as a MyNumberEvent keyed by number and hands the same map to ChatManager. Each reply
 * also posts a Metadata first and a Message2 last on the shared event bus.
 */
package vn.briveren.ott.operation.lease;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommMynumber;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.MyNumberEvent;


public class GetListMyNumberOperation extends TCPOperation {

    /**
     * Set by the constructor and read only by buildRequest; a null or blank value stops the
     * request from being built.
     */
    public String tel = null;

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService eventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        // Only a reply without a type changes this value. A missing extension or a non-zero type
        // is just logged here, so the final Message2 still carries this initial value.
        int messageId = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommMynumber.GetListMyNumber.iD)) {
                    CommMynumber.GetListMyNumber.Reply extension = reply.getExtension(CommMynumber.GetListMyNumber.iD);
                    AppLog.tagApp().d(AppHelper.newBuilderFromString("Process reply: GetListMyNumber ").append(extension.getNumberCount()).toString());
                    if (extension.getNumberCount() > 0) {
                        // Keyed by number, so two entries with the same number leave only the
                        // later one in the map, while each of them is still passed to
                        // insertTempPhone.
                        Map<String, TempPhone> phoneArrayList = new HashMap<>();
                        for(CommModel.MyNumber myNumber : extension.getNumberList()) {
                            TempPhone tempPhone = TempPhone.copy(myNumber);
                            phoneArrayList.put(tempPhone.getNumber(), tempPhone);
                            OttRepository.getInstance().getTempPhoneDataSource().insertTempPhone(tempPhone);
                        }

                        MyNumberEvent event = new MyNumberEvent(phoneArrayList);
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                        // Runs after posting and uses the same map. The empty-list branch below
                        // posts an empty event but leaves ChatManager's map untouched.
                        ChatManager.getInstance().setTempPhoneHashMap(phoneArrayList);
                    } else {
                        MyNumberEvent event = new MyNumberEvent(new HashMap<String, TempPhone>());
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                } else {
                    AppLog.tagApp().detailError("GetListMyNumber has not Extension");
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("GetListMyNumber type: ")));
            }
        } else {
            AppLog.tagApp().detailError("GetListMyNumber has not type");
            messageId = R.string.system_error;
        }
        Message2 message = new Message2(messageId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }

    public GetListMyNumberOperation(String tel) {
        // Passes 456 and the same extension id that processReply reads back out of the reply.
        super(456, CommMynumber.GetListMyNumber.iD);

        this.tel = tel;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build request: GetListMyNumber");

        // isBlank treats a null, empty or whitespace-only tel alike, and each returns null here
        // instead of request bytes.
        if (org.apache.commons.lang3.StringUtils.isBlank(tel)) {
            AppLog.tagApp().detailError("tel not good");
            return null;
        }


        CommMynumber.GetListMyNumber.Request.Builder builder = CommMynumber.GetListMyNumber.Request.newBuilder();
        builder.setTel(tel);

        return builder.build().toByteArray();
    }
}

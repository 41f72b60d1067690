/*
 * Registers or cancels a subscription to a service and reports the result on the EventService bus.
 * The constructor stores the Type and service id, and buildRequest sends them as a Subscribe
 * request with type 1 for REGIS or 2 for CANCEL. processReply posts a Metadata. On success it
 * posts a SubscriptionEvent built from the operation's own type and the reply's boolean flag. It
 * ends by posting a Level with the code, not a Message2 as the other account operations do.
 */
package vn.briveren.ott.operation.account;

import org.greenrobot.eventbus.EventBus;

import java.net.URLDecoder;

import app.model.Level;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.SubscriptionEvent;

public class SubscriptionOperation extends TCPOperation {
    /**
     * This must be non-null before buildRequest runs, because the log line calls type.name() on
     * it.
     */
    public Type type;
    /**
     * The -7505 default is always overwritten, since the only constructor assigns serviceId.
     */
    public int serviceId = -7505;

    public SubscriptionOperation(Type type, int serviceId) {
        super(242, CommAccount.Subscribe.iD);
        this.type = type;
        this.serviceId = serviceId;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build request: Subscribe " + this.type.name() + " / " + serviceId);
        CommAccount.Subscribe.Request.Builder builder = CommAccount.Subscribe.Request.newBuilder();
        builder.setServiceId(serviceId);

        // Only the two enum values are mapped. When type is null, the log line above fails before
        // this point.
        if (type == Type.REGIS) builder.setType(1);
        else if (type == Type.CANCEL) builder.setType(2);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        // The code stays -7505 on success. Reply type 1 gives subscription_error_money, type 2
        // gives subscription_error_server, other non-zero types use replyGeneralErrorType, and a
        // missing type or extension gives system_error.
        int code = -7505;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommAccount.Subscribe.iD)) {
                    String original = "";
                    CommAccount.Subscribe.Reply extension = reply.getExtension(CommAccount.Subscribe.iD);
                    boolean isVinaphone = false;
                    // The flag defaults to false when the reply does not carry it.
                    if (extension.hasIsVinaphone()) isVinaphone = extension.getIsVinaphone();

                    AppLog.tagApp().d("Process reply: Subscribe syntax = " + "");
                    // URLDecoder.decode declares UnsupportedEncodingException, so the call is
                    // wrapped. On failure the stack trace is printed and original keeps its
                    // earlier value.
                    try {
                        original = URLDecoder.decode("", "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventService service = EventService.getInstance();
                    // The event carries the operation's own type, not a value from the reply.
                    SubscriptionEvent event = new SubscriptionEvent(type, isVinaphone, "9779", original);
                    EventBus eventBus = service.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    code = R.string.system_error;
                }
            } else {
                AppLog.tagApp().d("Process reply: Subscribe type:" + reply.getType());
                // These two reply types have dedicated messages and are checked before the general
                // mapping.
                if (reply.getType() == 1)
                    code = R.string.subscription_error_money;
                else if (reply.getType() == 2)
                    code = R.string.subscription_error_server;
                else code = replyGeneralErrorType(reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("Subscribe has not type");
            code = R.string.system_error;
        }

        // The result goes out as a Level rather than a Message2, including the -7505 success code.
        Level level = new Level(code);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(level);
        }
    }

    /**
     * The order and number of constants matter only through the explicit mapping in buildRequest,
     * which sends REGIS as 1 and CANCEL as 2.
     */
    public enum Type {
        REGIS, CANCEL
    }
}

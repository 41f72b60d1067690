/*
 * Fetches numbers from the number store, either one page at a time or those matching a pattern,
 * and publishes the raw reply extension. The page/size constructor and the pattern constructor
 * each fill one set of fields. buildRequest then picks which of page-and-size, pattern or tariffId
 * to send, and processReply uses page to choose between an initial-load event and a load-more
 * event. Every reply posts a Metadata before its result and a Message2 after it on the shared
 * event bus.
 */
package vn.briveren.ott.operation.lease;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommMynumber;
import vn.briveren.ott.pubsub.event.LeaseGetNumberStoreEvent;
import vn.briveren.ott.pubsub.event.LeaseGetNumberStoreLoadMoreEvent;


public class GetNumberStoreOperation extends TCPOperation {

    // -7505 marks a value that was not set
    public int page = -7505;
    public int size = -7505;
    public int tariffId = -7505;
    /**
     * Sent only when page or size is still unset, because buildRequest checks page and size first.
     */
    public String pattern = null;

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService eventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        int messageId = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommMynumber.GetNumberStore.iD)) {
                    CommMynumber.GetNumberStore.Reply extension = reply.getExtension(CommMynumber.GetNumberStore.iD);
                    AppLog.tagApp().d(AppHelper.newBuilderFromString("Process reply: GetNumberStore ").append(extension.getNumberStoresCount()).append(" Pattern: ").append(!org.apache.commons.lang3.StringUtils.isBlank(pattern)).toString());
                    // A page above zero counts as a further page. Page 0 and the unset page left
                    // by the pattern constructor both post LeaseGetNumberStoreEvent. For example,
                    // new GetNumberStoreOperation(2, 20) posts LeaseGetNumberStoreLoadMoreEvent.
                    if (page > 0) {
                        Object event = new LeaseGetNumberStoreLoadMoreEvent(extension);
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    } else {
                        Object event = new LeaseGetNumberStoreEvent(extension);
                        eventBus = eventService.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                } else {
                    // A missing extension logs nothing but still reports a system error through
                    // the final Message2.
                    messageId = R.string.system_error;
                }
            } else {
                AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("GetNumberStore type: ")));
                // Unlike the sibling lease operations, the message id here comes from the base
                // class's mapping of the reply type.
                messageId = replyGeneralErrorType(reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("GetNumberStore has not type");
            messageId = R.string.system_error;
        }
        Message2 message = new Message2(messageId);
        eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(message);
        }
    }

    public GetNumberStoreOperation(int page, int size) {
        super(450, CommMynumber.GetNumberStore.iD);
        this.page = page;
        this.size = size;
    }

    public GetNumberStoreOperation(String pattern) {
        super(450, CommMynumber.GetNumberStore.iD);
        this.pattern = pattern;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build request: GetNumberStore");

        CommMynumber.GetNumberStore.Request.Builder builder = CommMynumber.GetNumberStore.Request.newBuilder();
        // Paging needs both page and size set; with only one set, the request falls through to
        // pattern or tariffId. Only one branch runs, so a request never carries paging and a
        // pattern together.
        if (page != -7505 && size != -7505) {
            builder.setPage(page);
            builder.setSize(size);
        } else if (!org.apache.commons.lang3.StringUtils.isBlank(pattern)) {
            // Wraps the pattern in asterisks on both sides, so "123" is sent as "*123*".
            builder.setPattern(AppHelper.newBuilderFromString("*").append(pattern).append("*").toString());
        } else if (tariffId != -7505) {
            builder.setTariffId(tariffId);
        }

        // With none of the three set, an empty request is built.
        return builder.build().toByteArray();
    }

    /**
     * Changing page before firing also changes which event processReply posts.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

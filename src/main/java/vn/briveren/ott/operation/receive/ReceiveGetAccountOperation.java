/*
 * Takes the server's reply to an account request and forwards its account info to subscribers in a
 * GetAccountEvent, storing nothing locally.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.pubsub.event.GetAccountEvent;

public class ReceiveGetAccountOperation extends ReceiveOperation {

    public ReceiveGetAccountOperation(byte[] data) {
        super(data, CommAccount.ReceiveGetAccount.rECEIVEGETACCOUNT);
    }

    @Override
    public <T> T execute() {
        AppLog.tagApp().detailInfo("Receive ReceiveGetAccount");
        // Without the expected extension only an error is logged and no event is posted.
        if (!getReceive().hasExtension(CommAccount.ReceiveGetAccount.rECEIVEGETACCOUNT)) {
            AppLog.tagApp().detailError("CommAccount.GetAccount had no extension");
        } else {
            CommAccount.ReceiveGetAccount getAccount = getReceive().getExtension(CommAccount.ReceiveGetAccount.rECEIVEGETACCOUNT);
            getAccount.getAccountInfor();

            // The event wraps the account info read from the extension exactly as received.
            GetAccountEvent accountEvent = new GetAccountEvent(getAccount.getAccountInfor());
            EventBus eventBus = EventService.getInstance().eventBus;
            // When the event service has no bus the reply is dropped without an error.
            if (eventBus != null) {
                eventBus.post(accountEvent);
            }
        }
        return null;
    }
}

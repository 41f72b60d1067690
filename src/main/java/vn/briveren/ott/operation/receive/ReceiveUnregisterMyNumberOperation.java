/*
 * Handles an incoming unregister-number reply. execute reads the ReceiveUnregisterMyNumber
 * extension, logs and stops when it is absent, and posts a system-error Message2 when the number
 * is missing. On success it posts a LeaseUnRegisterEvent with no TempPhone attached and then
 * removes the number from the temp-phone data source, keyed by the number string from the message.
 * execute returns null on every path.
 */
package vn.briveren.ott.operation.receive;

import app.core.service.EventService;
import app.model.Message2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMynumber;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LeaseUnRegisterEvent;

public class ReceiveUnregisterMyNumberOperation extends ReceiveOperation {
    public ReceiveUnregisterMyNumberOperation(byte[] buffer) {
        super(buffer, CommMynumber.ReceiveUnregisterMyNumber.rECEIVEUNREGISTERMYNUMBER);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommMynumber.ReceiveUnregisterMyNumber.rECEIVEUNREGISTERMYNUMBER)) {
            AppLog.tagApp().d("ReceiveUnregisterMyNumber had no extension");
            return null;
        }
        CommMynumber.ReceiveUnregisterMyNumber receive = getReceive().getExtension(CommMynumber.ReceiveUnregisterMyNumber.rECEIVEUNREGISTERMYNUMBER);
        // Without a number, no event is posted and nothing is removed.
        if (!receive.hasNumber()) {
            AppLog.tagApp().detailError("ReceiveUnregisterMyNumber error: miss some required");
            EventService errorService = EventService.getInstance();
            Message2 message = new Message2(R.string.system_error);
            if (errorService.eventBus != null) {
                errorService.eventBus.post(message);
            }
            return null;
        }
        // The success event is posted before removeTempPhone runs; bear this order in mind if a
        // subscriber reads the stored numbers.
        EventService eventService = EventService.getInstance();
        LeaseUnRegisterEvent event = new LeaseUnRegisterEvent(true,"");
        if (eventService.eventBus != null) {
            eventService.eventBus.post(event);
        }
        // The raw number from the message is the removal key; no TempPhone object is looked up or
        // built here.
        OttRepository.getInstance().getTempPhoneDataSource().removeTempPhone(receive.getNumber());
        return null;
    }
}

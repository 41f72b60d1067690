/*
 * Handles an incoming renew-number reply the same way as the register handler, but ends with a
 * LeaseRenewEvent. execute reads the ReceiveRenewMynumber extension, logs and stops when it is
 * absent, and posts a system-error Message2 when the number is missing. With a number present, it
 * saves the number as a TempPhone through OttRepository before posting the success event, so the
 * stored data is updated first. execute returns null on every path.
 */
package vn.briveren.ott.operation.receive;

import app.core.service.EventService;
import app.model.Message2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMynumber;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LeaseRenewEvent;

public class ReceiveRenewMyNumberOperation extends ReceiveOperation {
    public ReceiveRenewMyNumberOperation(byte[] buffer) {
        super(buffer, CommMynumber.ReceiveRenewMynumber.rECEIVERENEWMYNUMBER);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommMynumber.ReceiveRenewMynumber.rECEIVERENEWMYNUMBER)) {
            AppLog.tagApp().d("ReceiveRenewMynumber had no extension");
            return null;
        }
        CommMynumber.ReceiveRenewMynumber receive = getReceive().getExtension(CommMynumber.ReceiveRenewMynumber.rECEIVERENEWMYNUMBER);
        // A reply without a number changes nothing stored, and the error message is posted only
        // when the bus exists.
        if (!receive.hasNumber()) {
            AppLog.tagApp().detailError("ReceiveRenewMynumber error: miss some required");
            EventService errorService = EventService.getInstance();
            Message2 message = new Message2(R.string.system_error);
            if (errorService.eventBus != null) {
                errorService.eventBus.post(message);
            }
            return null;
        }
        OttRepository.getInstance().getTempPhoneDataSource().insertTempPhone(TempPhone.copy(receive.getNumber()));
        EventService eventService = EventService.getInstance();
        // The event receives its own TempPhone.copy result, not the object passed to
        // insertTempPhone above.
        LeaseRenewEvent event = new LeaseRenewEvent(true,"", TempPhone.copy(receive.getNumber()));
        if (eventService.eventBus != null) {
            eventService.eventBus.post(event);
        }
        return null;
    }
}

/*
 * Handles an incoming register-number reply. The constructor hands the raw buffer and the
 * extension descriptor to ReceiveOperation, and execute reads that extension from getReceive(). If
 * the extension is absent, it logs and stops; if the number is absent, it posts a system-error
 * Message2. Otherwise it stores the number as a TempPhone through OttRepository and then posts a
 * successful LeaseRegisterEvent carrying the same number, so subscribers are notified after the
 * store call. execute returns null on every path.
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
import vn.briveren.ott.pubsub.event.LeaseRegisterEvent;

public class ReceiveRegisterMyNumberOperation extends ReceiveOperation {
    public ReceiveRegisterMyNumberOperation(byte[] buffer) {
        super(buffer, CommMynumber.ReceiveRegisterMyNumber.rECEIVEREGISTERMYNUMBER);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommMynumber.ReceiveRegisterMyNumber.rECEIVEREGISTERMYNUMBER)) {
            AppLog.tagApp().d("ReceiveRegisterMyNumber had no extension");
            return null;
        }
        CommMynumber.ReceiveRegisterMyNumber receive = getReceive().getExtension(CommMynumber.ReceiveRegisterMyNumber.rECEIVEREGISTERMYNUMBER);
        // The number is the only field checked; without it nothing is stored, and the error
        // reaches the UI only when the event bus is set.
        if (!receive.hasNumber()) {
            AppLog.tagApp().detailError("ReceiveRegisterMyNumber error: miss some required");
            EventService errorService = EventService.getInstance();
            Message2 message = new Message2(R.string.system_error);
            if (errorService.eventBus != null) {
                errorService.eventBus.post(message);
            }
            return null;
        }
        OttRepository.getInstance().getTempPhoneDataSource().insertTempPhone(TempPhone.copy(receive.getNumber()));
        EventService eventService = EventService.getInstance();
        // The event is built from a second TempPhone.copy call rather than reusing the argument
        // given to insertTempPhone.
        LeaseRegisterEvent event = new LeaseRegisterEvent(true,"", TempPhone.copy(receive.getNumber()));
        if (eventService.eventBus != null) {
            eventService.eventBus.post(event);
        }
        return null;
    }
}

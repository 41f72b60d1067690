/*
 * Applies an alias change to a number the app already stores. execute reads the
 * ReceiveUpdateMyNumberAlias extension, logs and stops when it is absent, and posts a system-error
 * Message2 when the number is missing. It then looks up the TempPhone by that number, sets the
 * alias from the message, saves it back, and posts a LeaseUpdateTempPhoneEvent with the updated
 * object. execute returns null on every path.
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
import vn.briveren.ott.pubsub.event.LeaseUpdateTempPhoneEvent;

public class ReceiveUpdateMyNumberAliasOperation extends ReceiveOperation {
    public ReceiveUpdateMyNumberAliasOperation(byte[] buffer) {
        super(buffer, CommMynumber.ReceiveUpdateMyNumberAlias.rECEIVEUPDATEMYNUMBERALIAS);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommMynumber.ReceiveUpdateMyNumberAlias.rECEIVEUPDATEMYNUMBERALIAS)) {
            AppLog.tagApp().d("ReceiveUpdateMyNumberAlias had no extension");
            return null;
        }
        CommMynumber.ReceiveUpdateMyNumberAlias receive = getReceive().getExtension(CommMynumber.ReceiveUpdateMyNumberAlias.rECEIVEUPDATEMYNUMBERALIAS);
        if (!receive.hasNumber()) {
            AppLog.tagApp().detailError("ReceiveUpdateMyNumberAlias error: miss some required");
            EventService errorService = EventService.getInstance();
            Message2 message = new Message2(R.string.system_error);
            if (errorService.eventBus != null) {
                errorService.eventBus.post(message);
            }
            return null;
        }
        // Only a number already stored gets the alias; an unknown number ends silently, with no
        // event and no error message.
        TempPhone tempPhone = OttRepository.getInstance().getTempPhoneDataSource().getTempPhone(receive.getNumber());
        if (tempPhone != null) {
            // The alias is read without a has-check, so an unset alias becomes the protobuf
            // default value and overwrites the old one.
            tempPhone.setAlias(receive.getAlias());
            // Re-inserting the changed object is what saves the alias; setAlias alone changes only
            // the in-memory TempPhone.
            OttRepository.getInstance().getTempPhoneDataSource().insertTempPhone(tempPhone);
            EventService eventService = EventService.getInstance();
            LeaseUpdateTempPhoneEvent event = new LeaseUpdateTempPhoneEvent(true, "", tempPhone);
            if (eventService.eventBus != null) {
                eventService.eventBus.post(event);
            }
        }
        return null;
    }

}

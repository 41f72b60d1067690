/*
 * Marks one stored number as the default and clears the flag on the rest. execute reads the
 * ReceiveUpdateMyNumberDefault extension, logs and stops when it is absent, and posts a
 * system-error Message2 when the number is missing. It walks every TempPhone in the data source's
 * map, sets or clears its default flag, re-inserts it, and posts a LeaseUpdateTempPhoneEvent for
 * each match. Afterwards it sends the whole map to the shared EventService as a MyNumberEvent.
 */
package vn.briveren.ott.operation.receive;

import java.util.Map;

import app.core.service.EventService;
import app.model.Message2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommMynumber;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LeaseUpdateTempPhoneEvent;
import vn.briveren.ott.pubsub.event.MyNumberEvent;

public class ReceiveUpdateMyNumberDefaultOperation extends ReceiveOperation {
    public ReceiveUpdateMyNumberDefaultOperation(byte[] buffer) {
        super(buffer, CommMynumber.ReceiveUpdateMyNumberDefault.rECEIVEUPDATEMYNUMBERDEFAULT);
    }

    @Override
    public <T> T execute() {
        if (!getReceive().hasExtension(CommMynumber.ReceiveUpdateMyNumberDefault.rECEIVEUPDATEMYNUMBERDEFAULT)) {
            AppLog.tagApp().d("ReceiveUpdateMyNumberDefault had no extension");
            return null;
        }
        CommMynumber.ReceiveUpdateMyNumberDefault receive = getReceive().getExtension(CommMynumber.ReceiveUpdateMyNumberDefault.rECEIVEUPDATEMYNUMBERDEFAULT);
        if (!receive.hasNumber()) {
            AppLog.tagApp().detailError("ReceiveUpdateMyNumberDefault error: miss some required");
            EventService errorService = EventService.getInstance();
            Message2 message = new Message2(R.string.system_error);
            if (errorService.eventBus != null) {
                errorService.eventBus.post(message);
            }
            return null;
        }
        TempPhone tempPhone = null;
        Map<String, TempPhone> tempPhones = OttRepository.getInstance().getTempPhoneDataSource().getTempPhones();
        // When no numbers are stored, nothing is updated and no event is sent, even for a valid
        // number.
        if (tempPhones.size() > 0) {
            for (TempPhone value : tempPhones.values()) {
                // Every stored entry is rewritten. For example, with A, B and C stored, B the
                // current default, and C received: A and B are cleared, C is set, three inserts
                // run, and one LeaseUpdateTempPhoneEvent is posted, for C.
                tempPhone = value;
                // Matching is exact string equality on the stored number, and each stored
                // TempPhone must have a non-null number.
                if(tempPhone.getNumber().equals(receive.getNumber())){
                    tempPhone.setDefault(true);
                    EventService eventService = EventService.getInstance();
                    LeaseUpdateTempPhoneEvent event = new LeaseUpdateTempPhoneEvent(true,"", tempPhone);
                    if (eventService.eventBus != null) {
                        eventService.eventBus.post(event);
                    }
                } else tempPhone.setDefault(false);
                OttRepository.getInstance().getTempPhoneDataSource().insertTempPhone(tempPhone);
            }
            // The full map goes to the shared EventService instance rather than the usual one, and
            // it is sent even when no stored number matched.
            EventService sharedService = EventService.getSharedInstance();
            MyNumberEvent numberEvent = new MyNumberEvent(tempPhones);
            if (sharedService.eventBus != null) {
                sharedService.eventBus.post(numberEvent);
            }
        }
        return null;
    }

}

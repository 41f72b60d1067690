/*
 * Turns a single-event response into a status label and opens the event's detail screen in
 * MainActivity.
 */
package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.ResponseOneEvent;

public class EventResultObserver implements androidx.lifecycle.Observer {
    public final MainActivity activity;

    public EventResultObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ResponseOneEvent value = (ResponseOneEvent) o;
        // Responses whose status is not 1, or that carry no data, are ignored.
        if (value.status == 1 && value.getData() != null) {
            EventModel eventPush = value.getData();
            // Maps type to statusEvent one step higher: "0" to "1", "1" to "2", "2" to "3"; a null
            // or any other type becomes "0".
            if (eventPush.getType() != null && eventPush.getType().equals("0")) {
                eventPush.setStatusEvent("1");
            } else if (eventPush.getType() != null && eventPush.getType().equals("1")) {
                eventPush.setStatusEvent("2");
            } else if (eventPush.getType() != null && eventPush.getType().equals("2")) {
                eventPush.setStatusEvent("3");
            } else {
                eventPush.setStatusEvent("0");
            }

            // The event object is changed in place before it is handed to the activity.
            activity.openEventDetail(eventPush, 0);
        }
    }
}

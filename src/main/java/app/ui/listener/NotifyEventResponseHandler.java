/*
 * Observes a single-event response for NotifyActivity. When status is 1 and data is present, it
 * maps the event type to a status string and then shows the event detail; other responses are
 * ignored.
 */
package app.ui.listener;

import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.ResponseOneEvent;
import com.briveren.tnvn.ui.activity.NotifyActivity;

import androidx.lifecycle.Observer;

public class NotifyEventResponseHandler implements Observer {
    public final NotifyActivity activity;

    public NotifyEventResponseHandler(NotifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onChanged(Object response) {
        ResponseOneEvent res = (ResponseOneEvent) response;
        // Unlike the string codes in the other handlers, status here is compared as a number.
        if (res.status == 1 && res.getData() != null) {
            // Type "0" becomes status "1", "1" becomes "2" and "2" becomes "3", while null or any
            // other type becomes "0"; for example, type "2" yields "3".
            EventModel event = res.getData();
            // phân loại
            if (event.getType() != null && event.getType().equals("0")) {
                event.setStatusEvent("1");
            } else if (event.getType() != null && event.getType().equals("1")) {
                event.setStatusEvent("2");
            } else if (event.getType() != null && event.getType().equals("2")) {
                event.setStatusEvent("3");
            } else {
                event.setStatusEvent("0");
            }
            NotifyActivity.showEventDetail(activity, event,0);
        }
    }
}

/*
 * A process-wide facade for contact lookups and messaging. The two contact calls each build a
 * protobuf operation, attach the caller's callback and fire it, while sending a message is handed
 * to ChatManager's shared instance. Results come back only through callbacks, never as return
 * values.
 */
package vn.briveren.ott;

import android.app.Activity;
import android.content.Intent;

import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.ProtobufBaseOperation;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.api.ListOttContactResponse;
import vn.briveren.ott.model.api.OttContactDetailResponse;
import vn.briveren.ott.model.api.OttMessage;
import vn.briveren.ott.model.api.OttMessageResponse;
import vn.briveren.ott.operation.contact.GetOttContactOperation;
import vn.briveren.ott.operation.contact.ListOttContactOperation;
import vn.briveren.ott.utils.Callback;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;

public class OttApiTNVN {

    public static final String TAG = "OttApiTNVN";
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    public static OttApiTNVN ottApiTNVN;

    public static OttApiTNVN getInstance() {
        if (ottApiTNVN == null) {
            ottApiTNVN = new OttApiTNVN();
        }
        return ottApiTNVN;
    }

    /**
     * Looks up a single contact by the phone number tel. The response or failure is delivered to
     * callback.
     */
    public void getContact(String tel, Callback<OttContactDetailResponse> callback) {
        ProtobufBaseOperation getOttContactOperation = new GetOttContactOperation(tel);
        getOttContactOperation.setCallback(callback);
        getOttContactOperation.fire();
    }

    /**
     * Requests the whole OTT contact list. The result arrives through callback.
     */
    public void getListOttContact(Callback<ListOttContactResponse> callback) {
        ProtobufBaseOperation listOttContactOperation = new ListOttContactOperation();
        listOttContactOperation.setCallback(callback);
        listOttContactOperation.fire();
    }

    /**
     * Sends the message's values as text to its tel number. The send result reaches callback.
     */
    public void sendOttMessage(OttMessage ottMessage, Callback<OttMessageResponse> callback) {
        ChatManager.getInstance().sendTextMessageWithTel(ottMessage.getValues(), ottMessage.getTel(), callback);
    }

    /**
     * Start ContactDetailActivity
     *
     * @param contact  contact to show; not passed to the activity
     * @param activity Activity to start ContactDetailActivity from
     */
    public void showContactDetail(Contact contact, Activity activity) {
        // An explicit Intent that targets ContactDetailActivity and is started from the given
        // activity.
        activity.startActivity(new Intent(activity, ContactDetailActivity.class));
    }
}

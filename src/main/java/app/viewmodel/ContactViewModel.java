/*
 * Loads the user's OTT contacts, turns them into a sectioned list, and shares an event or
 * submission link with a chosen contact. A link goes either as an OTT chat message or through the
 * server's SMS share endpoint. fetchContacts keeps only unblocked VCONTACT and PCONTACT entries
 * and sorts each group by name. VCONTACTs come first under one-letter headers, then PCONTACTs
 * under a single header, and the result is published in contactItems. An empty or failed contact
 * response triggers a retry counted by retryCount. loading and shareResult are shared by the fetch
 * and share flows.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.Contact;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.RequestShareEvent;
import com.briveren.tnvn.model.response.BaseNewResponse;
import com.briveren.tnvn.model.response.SubmissionModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.event.ContactItem;
import app.event.ListItem;
import app.event.NameItem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

import vn.briveren.ott.OttApiTNVN;
import vn.briveren.ott.model.api.OttContact;
import vn.briveren.ott.model.api.OttMessage;

public class ContactViewModel extends AndroidViewModel {
    /**
     * Always posted with the contactList instance, so observers hold the same list object that the
     * next successful fetch clears and refills.
     */
    public MutableLiveData<ArrayList<ListItem>> contactItems = new MutableLiveData<>();
    public final ArrayList<ListItem> contactList = new ArrayList<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> shareResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> fetchError = new MutableLiveData<>();

    /**
     * Counts fetch attempts since the last success or give-up. Each fetchContacts call increments
     * it, and it is reset to 0 on success or when it reaches 20.
     */
    public int retryCount = 0;

    public ContactViewModel(Application application) {
        super(application);
    }

    /**
     * The submission wins over the event: with both given, the submission page URL is built, and
     * with neither, "" is returned. For example, submission id "12" in event "7" gives the domain
     * string followed by /gateway2/webView2/bai-thi?id=12&idsukien=7.
     */
    public String buildShareUrl(EventModel event, SubmissionModel submission) {

        String shareUrl = "";

        if (submission != null) {
            shareUrl = getApplication().getString(R.string.domainFromJNI).concat("/gateway2/webView2/bai-thi?id=").concat(submission.getId()).concat("&idsukien=").concat(submission.getTblEventId());
        } else if (event != null) {
            shareUrl = getApplication().getString(R.string.domainFromJNI).concat("/gateway2/webView2/su-kien?id=").concat(event.getId());
        }

        return shareUrl;
    }

    /**
     * Sends the share URL to the contact's phone number as an OTT message. If the send succeeds
     * and a submission is shared, the share is also reported to the server as type "2", with the
     * contact's number as the shared username. An event-only share posts success at once, and a
     * failed send posts false.
     */
    public void shareByMessage(Contact selectedContact, EventModel event, SubmissionModel submission) {
        OttMessage message = new OttMessage(selectedContact.getTel(), buildShareUrl(event, submission));
        OttApiTNVN.getInstance().sendOttMessage(message, response -> {
            if (response.isSuccess) {
                String message2 = "sendMessage: " + response.getMessage();
                AppUtils.doNothing();

                if (submission != null) {
                    RequestEvent re = new RequestEvent();
                    // Falls back to "" when no user is signed in or the user has no name.
                    re.setUsername(AppSession.currentUser != null && AppSession.currentUser.getUserName() != null ? AppSession.currentUser.getUserName() : "");
                    re.setEventId(submission.getTblEventId());
                    re.setSubmissionId(submission.getId());
                    re.setSharedUsername(new String[]{selectedContact.getTel()});
                    re.setType("2");
                    // If the current time cannot be produced, the report is still sent, just
                    // without setting an action time.
                    try {
                        re.setActionTime(AppUtils.getCurrentDateTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // loading is raised before the report call, and this method never lowers it
                    // itself.
                    loading.postValue(true);
                    // Inside the lambda `this` is the ContactViewModel, not the response listener,
                    // because lambdas do not introduce their own `this`.
                    TNVNApps.apiService.shareEvent(re).enqueue(new ShareInAppCallback(this));
                } else {
                    shareResult.postValue(true);
                }
            } else {
                shareResult.postValue(false);
            }
        });
    }

    public void fetchContacts() {
        loading.postValue(true);
        // The increment happens before the call, so the failure branch counts this attempt. The
        // first call makes the counter 1, and the 20th consecutive failed call sees 20 and stops,
        // giving 20 attempts in all.
        retryCount++;
        System.out.println("Alex: fetchData ");
        OttApiTNVN.getInstance().getListOttContact(response -> {
            // A successful response with an empty contact list is treated like a failure and
            // retried.
            if (response.isSuccess() && response.getContactList() != null && response.getContactList().size() > 0) {
                ArrayList<Contact> allContact = new ArrayList<>();
                ArrayList<Contact> pContacts = new ArrayList<>();
                ArrayList<Contact> vContacts = new ArrayList<>();
                ArrayList<ListItem> list = new ArrayList<>();
                for (OttContact contact : response.getContactList()) {
                    Contact contact1 = new Contact();

                    // Contacts blocked in either direction are dropped before conversion.
                    if (contact.getBlock() || contact.isBlocked()) {
                        continue;
                    }
                    contact1.setName(contact.getName());
                    // The OTT contact type maps onto the app's contact type by position.
                    switch (contact.getType().ordinal()) {
                        case 0:
                            contact1.setType(Contact.Type.NONE);
                            break;
                        case 1:
                            contact1.setType(Contact.Type.PCONTACT);
                            break;
                        case 2:
                            contact1.setType(Contact.Type.VCONTACT);
                            break;
                        case 3:
                            contact1.setType(Contact.Type.SYSTEM);
                            break;
                        case 4:
                            contact1.setType(Contact.Type.VT_USER);
                            break;
                        case 5:
                            contact1.setType(Contact.Type.NONE_VT_USER);
                            break;
                    }

                    contact1.setAvatar(contact.getAvatar());
                    contact1.setTel(contact.getTel());
                    contact1.setActiveTime(contact.getActiveTime());
                    contact1.setChatId(contact.getChatId());
                    contact1.setBlock(contact.getBlock());
                    contact1.setBlocked(contact.isBlocked());
                    contact1.setTelco(contact.isTelco());
                    contact1.setTypeTelco(contact.getTypeTelco());

                    allContact.add(contact1);
                }

                // Only PCONTACT and VCONTACT entries go on. NONE, SYSTEM, VT_USER and NONE_VT_USER
                // contacts are discarded here.
                for (Contact contact : allContact) {
                    if (contact.getType() == Contact.Type.PCONTACT) {
                        pContacts.add(contact);
                    } else if (contact.getType() == Contact.Type.VCONTACT) {
                        vContacts.add(contact);
                    }
                }

                // allContact is reused to hold the final order: sorted VCONTACTs first, then
                // sorted PCONTACTs.
                allContact.clear();
                // String.compareTo is case-sensitive and compares UTF-16 code units, so "adam"
                // sorts after "Zoe".
                Collections.sort(pContacts, (o1, o2) -> o1.getName().compareTo(o2.getName()));
                Collections.sort(vContacts, (o1, o2) -> o1.getName().compareTo(o2.getName()));
                allContact.addAll(vContacts);
                if (pContacts.size() > 0) {
                    // Marks the first PCONTACT so the loop below inserts the single PCONTACT
                    // header just before it.
                    pContacts.get(0).setFirst(true);
                }
                allContact.addAll(pContacts);
                // index holds the pos of the previous contact. Each ContactItem carries the
                // allContact position of the first contact in its group.
                int index = 0;
                for (int i = 0; i < allContact.size(); i++) {
                    int pos;
                    if (allContact.get(i).getType() == Contact.Type.VCONTACT) {
                        // A new letter group starts at the first contact or when the initial
                        // differs from the previous contact's, compared as an exact char, so "a"
                        // and "A" form separate groups. For example, An, Anh, Binh give
                        // Name(0,"A"), Contact(0), Contact(0), Name(2,"B"), Contact(2).
                        if (i == 0 || allContact.get(i).getName().charAt(0) != allContact.get(i - 1).getName().charAt(0)) {
                            NameItem nameItem = new NameItem(i, String.valueOf(allContact.get(i).getName().charAt(0)));
                            list.add(nameItem);
                            pos = i;
                        } else {
                            pos = index;
                        }
                    } else {
                        // Only the contact flagged first gets the fixed PCONTACT header, and every
                        // later PCONTACT reuses its position.
                        if (allContact.get(i).isFirst()) {
                            NameItem nameItem = new NameItem(i, "Liên hệ chưa sử dụng app");
                            list.add(nameItem);
                            pos = i;
                        } else {
                            pos = index;
                        }
                    }

                    ContactItem contactItem = new ContactItem(pos, allContact.get(i));
                    list.add(contactItem);
                    index = pos;
                }
                // The list is cleared and refilled rather than replaced, so the posted value is
                // always this one object.
                contactList.clear();
                contactList.addAll(list);
                // Resetting the counter makes a later fetchContacts count from 1 again.
                retryCount = 0;
                contactItems.postValue(contactList);
                loading.postValue(false);
                fetchError.postValue(false);
            } else {
                // Retry until the attempt counter reaches 20.
                if (retryCount == 20) {
                    retryCount = 0;
                    loading.postValue(false);
                    fetchError.postValue(true);
                } else {
                    // The retry re-enters at once from the response listener, with no delay. It
                    // raises loading again and increments the counter.
                    fetchContacts();
                }
            }
        });
    }

    /**
     * Asks the server to send the share link by SMS. When event is non-null, it is shared as type
     * 0 and submission is ignored, the opposite precedence to buildShareUrl. Otherwise the
     * submission is shared as type 1 with its event and submission ids.
     */
    public void shareByPhone(Contact selectedContact, EventModel event, SubmissionModel submission) {
        loading.postValue(true);

        if (selectedContact != null && selectedContact.getTel() != null) {
            // Strips every space, so " 090 123 4567 " becomes "0901234567".
            String tel = selectedContact.getTel().trim().replace(" ", "");
            RequestShareEvent re = new RequestShareEvent();
            re.setMsisdn(tel);
            re.setUserNameSharer(AppSession.currentUser.getUserName());
            if (event != null) {
                re.setEventId(event.getId());
                re.setType(0);
            } else {
                re.setEventId(submission.getTblEventId());
                re.setSubmissionId(submission.getId());
                re.setType(1);
            }

            TNVNApps.apiService.shareBySMS(re).enqueue(new Callback<BaseNewResponse>() {
                @Override
                public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                    loading.postValue(false);
                    // Success needs a body with status 1. The HTTP status is not checked
                    // separately, and a missing body or any other status posts false.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        shareResult.postValue(true);
                    } else {
                        shareResult.postValue(false);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                    loading.postValue(false);
                    shareResult.postValue(false);
                    t.printStackTrace();
                }
            });
        } else {
            // With no contact or number, loading goes up and straight back down, and false is
            // posted.
            loading.postValue(false);
            shareResult.postValue(false);
        }
    }

    public LiveData<ArrayList<ListItem>> getContactItems() {
        return contactItems;
    }

    public LiveData<Boolean> getFetchError() {
        return fetchError;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<Boolean> getShareResult() {
        return shareResult;
    }
}

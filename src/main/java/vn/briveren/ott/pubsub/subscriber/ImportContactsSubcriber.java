/*
 * Three empty callbacks, for ImportConfirmEvent, RetrieveContactsEvent and ImportContactsEvent;
 * each does nothing unless a subclass overrides it, and none calls another, so they can be handled
 * in any order.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ImportConfirmEvent;
import vn.briveren.ott.pubsub.event.ImportContactsEvent;
import vn.briveren.ott.pubsub.event.RetrieveContactsEvent;

public class ImportContactsSubcriber {
    public void handleImportConfirm(ImportConfirmEvent event) {

    }
    public void retrieveContact(RetrieveContactsEvent event) {

    }

    public void onImportContacts(ImportContactsEvent event) {

    }
}

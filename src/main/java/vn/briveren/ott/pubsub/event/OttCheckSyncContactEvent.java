/*
 * Carries a single boolean, isNotSyncContact, readable only through the public field.
 */
package vn.briveren.ott.pubsub.event;

public class OttCheckSyncContactEvent {
    public boolean isNotSyncContact;

    public OttCheckSyncContactEvent(boolean _isNotSyncContact) {
        this.isNotSyncContact = _isNotSyncContact;
    }
}

/*
 * Holds a long timeImportSuccess, which the no-argument constructor leaves at 0.
 */
package vn.briveren.ott.pubsub.event;

public class ImportContactsEvent {
    public long timeImportSuccess;

    public ImportContactsEvent() {
    }

    public ImportContactsEvent(long timeImportSuccess) {
        this.timeImportSuccess = timeImportSuccess;
    }
}

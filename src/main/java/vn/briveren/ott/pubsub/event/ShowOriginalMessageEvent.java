/*
 * Carries one boolean, isShowDetail, fixed at construction and read from the field.
 */
package vn.briveren.ott.pubsub.event;

public class ShowOriginalMessageEvent {
    public boolean isShowDetail;

    public ShowOriginalMessageEvent(boolean isShowDetail) {
        this.isShowDetail = isShowDetail;
    }
}

package vn.briveren.ott.pubsub.event;

/**
 * The bank transfer page address was received.
 */
public class GetUrlBankTransferEvent {
    public String url;

    public GetUrlBankTransferEvent() {
    }

    public GetUrlBankTransferEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package vn.briveren.ott.pubsub.event;

/**
 * A shared file was uploaded and can be forwarded.
 */
public class ForwardFileEvent {
    public String url;
    public String name;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

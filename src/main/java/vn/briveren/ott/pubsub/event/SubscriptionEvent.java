/*
 * Bundles a SubscriptionOperation.Type with a boolean flag, a receiver number and a syntax string,
 * all passed to a single four-argument constructor.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.operation.account.SubscriptionOperation;

public class SubscriptionEvent {
    public SubscriptionOperation.Type type;
    /**
     * The type and this flag have setters, while receiverNumber and syntax have only getters,
     * though every field is public and can be written directly.
     */
    public boolean isVinaphone;
    public String receiverNumber;
    public String syntax;

    public SubscriptionEvent(SubscriptionOperation.Type type, boolean isVinaphone, String receiverNumber, String syntax) {
        this.type = type;
        this.isVinaphone = isVinaphone;
        this.receiverNumber = receiverNumber;
        this.syntax = syntax;
    }

    public String getReceiverNumber() {
        return receiverNumber;
    }

    public String getSyntax() {
        return syntax;
    }

    public SubscriptionOperation.Type getType() {
        return type;
    }

    public boolean isVinaphone() {
        return isVinaphone;
    }

    public void setType(SubscriptionOperation.Type type) {
        this.type = type;
    }

    public void setVinaphone(boolean vinaphone) {
        isVinaphone = vinaphone;
    }
}

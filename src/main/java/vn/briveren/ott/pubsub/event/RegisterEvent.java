/*
 * Carries one int type, set by the constructor, with no setter.
 */
package vn.briveren.ott.pubsub.event;

public class RegisterEvent {
    public int type;

    public RegisterEvent(int _type) {
        this.type = _type;
    }

    public int getType() {
        return type;
    }
}

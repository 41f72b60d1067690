/*
 * Carries an int error id. The -7505 initializer is always overwritten by the only constructor.
 */
package vn.briveren.ott.pubsub.event;

public class MakeCallErrorEvent {
    public int errorId = -7505;

    public MakeCallErrorEvent(int error) {
        this.errorId = error;
    }

    public int getErrorId() {
        return errorId;
    }
}

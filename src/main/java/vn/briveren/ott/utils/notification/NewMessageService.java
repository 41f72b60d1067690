/*
 * Holds three counters, for new messages, timeline notifications and missed calls, in one lazily
 * created shared instance. Each counter starts at 0. The public fields and setters accept any int,
 * including negative values, and nothing here changes them on its own.
 */
package vn.briveren.ott.utils.notification;

public class NewMessageService {
    public int numberOfNewMessage = 0;

    public int numberOfTimelineNotify = 0;

    public int numberOfMissedCall = 0;

    public static NewMessageService instance;

    public static NewMessageService getInstance() {
        if (instance == null) {
            instance = new NewMessageService();
        }

        return instance;
    }

    public int getNumberOfNewMessage() {
        return numberOfNewMessage;
    }

    public int getNumberOfTimelineNotify() {
        return numberOfTimelineNotify;
    }

    public int getNumberOfMissedCall() {
        return numberOfMissedCall;
    }

    public void setNumberOfNewMessage(int numberOfNewMessage) {
        this.numberOfNewMessage = numberOfNewMessage;
    }

    public void setNumberOfTimelineNotify(int numberOfTimelineNotify) {
        this.numberOfTimelineNotify = numberOfTimelineNotify;
    }

    public void setNumberOfMissedCall(int numberOfMissedCall) {
        this.numberOfMissedCall = numberOfMissedCall;
    }
}

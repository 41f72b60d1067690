package app.core.service;

import app.core.Service2;
import org.greenrobot.eventbus.EventBus;

public class EventService extends Service2
{
    public static EventService instance;
    public final EventBus eventBus;
    // The same default bus under the other names its callers use (sticky events are posted on it too).
    public final EventBus bus;
    public final EventBus stickyBus;
    public final EventBus sharedBus;

    /**
     * Lazily creates one shared instance under the class lock.
     */
    public static EventService getSharedInstance()
    {
        synchronized (EventService.class) {
            if (instance == null) {
                instance = new EventService();
            }

            return instance;
        }
    }

    /**
     * Returns the registry's instance, or null if none was registered; it need not be the object
     * getSharedInstance returns.
     */
    public static EventService getInstance()
    {
        return Service2.getInstance(EventService.class);
    }

    /** The same registered instance as getInstance (some callers use this name). */
    public static EventService instance() {
        return getInstance();
    }

    public EventService() {
        super();
        this.eventBus = EventBus.getDefault();
        this.bus = this.eventBus;
        this.stickyBus = this.eventBus;
        this.sharedBus = this.eventBus;
    }

    public void postEvent(Object object) {
        // eventBus is final and set in the constructor; these checks only matter if EventBus.getDefault() returns
        // null.
        if (this.eventBus != null) {
            this.eventBus.post(object);
        }

    }

    public void subscribe(Object subscriber) {
        // Null subscribers are ignored, and d is called only when a(subscriber) is false.
        if (subscriber != null && this.eventBus != null && !this.eventBus.isRegistered(subscriber)) {
            this.eventBus.register(subscriber);
        }

    }

    public void register(Object subscriber) {
        subscribe(subscriber);
    }

    public void unregister(Object subscriber) {
        if (subscriber != null && this.eventBus != null && this.eventBus.isRegistered(subscriber)) {
            this.eventBus.unregister(subscriber);
        }
    }

    public void unsubscribe(Object subscriber) {
        // Callers pass either a registered subscriber or a received sticky event.
        if (subscriber != null && this.eventBus != null) {
            if (this.eventBus.isRegistered(subscriber)) {
                this.eventBus.unregister(subscriber);
            } else {
                this.eventBus.removeStickyEvent(subscriber);
            }
        }

    }

    public void removeStickyEvent(Object event) {
        if (event != null && this.eventBus != null) {
            this.eventBus.removeStickyEvent(event);
        }
    }

    // Called with a subscriber when its screen stops: unregisters it.
    public void dispatchSticky(Object object) {
        if (object != null && this.eventBus != null && this.eventBus.isRegistered(object)) {
            this.eventBus.unregister(object);
        }

    }
    @Override
    public void initialize() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}

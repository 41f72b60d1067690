package app.core.service;

import app.core.Service2;
import f0.c.a.c;

public class EventService extends Service2
{
    public static EventService instance;
    public final c eventBus;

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

    public EventService() {
        super();
        this.eventBus = c.c();
    }

    public void postEvent(Object object) {
        // eventBus is final and set in the constructor; these checks only matter if c.c() returns
        // null.
        if (this.eventBus != null) {
            this.eventBus.b(object);
        }

    }

    public void subscribe(Object subscriber) {
        // Null subscribers are ignored, and d is called only when a(subscriber) is false.
        if (subscriber != null && this.eventBus != null && !this.eventBus.a(subscriber)) {
            this.eventBus.d(subscriber);
        }

    }

    public void unsubscribe(Object subscriber) {
        if (subscriber != null && this.eventBus != null) {
            this.eventBus.e(subscriber);
        }

    }

    public void dispatchSticky(Object object) {
        if (object != null && this.eventBus != null) {
            this.eventBus.f(object);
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

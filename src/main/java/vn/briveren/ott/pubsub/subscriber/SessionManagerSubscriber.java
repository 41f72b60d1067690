package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.ListSessionsEvent;
import vn.briveren.ott.pubsub.event.LogoutOtherSessionsEvent;
import vn.briveren.ott.pubsub.event.LogoutSessionEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class SessionManagerSubscriber {
    public void handleListSession(ListSessionsEvent event) {

    }

    public void handleLogoutOtherSessions(LogoutOtherSessionsEvent event) {

    }

    public void handleLogoutSession(LogoutSessionEvent event) {

    }
}

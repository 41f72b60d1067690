/*
 * Callback handleUpdateProfileView takes a GetProfileEvent and does nothing unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.GetProfileEvent;

public class GetProfileViewSubscriber
{
    public void handleUpdateProfileView(GetProfileEvent event)
    {

    }
}

package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Profile;

/**
 * The own profile was loaded.
 */
public class GetProfileEvent {
    public Profile profile;

    public GetProfileEvent() {
    }

    public GetProfileEvent(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}

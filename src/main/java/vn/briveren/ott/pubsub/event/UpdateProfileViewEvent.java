/*
 * Carries a single Profile, stored as given and exposed through a public field and a getter.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Profile;

public class UpdateProfileViewEvent {
    public Profile profile;

    public UpdateProfileViewEvent(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }
}

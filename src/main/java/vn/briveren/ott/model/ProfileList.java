/*
 * Keeps a collection of profiles and copies cached protobuf profile data onto a Profile.
 */
package vn.briveren.ott.model;

import app.list.ItemCollection;

import vn.briveren.ott.core.protobuf.comm.CommModel;

public class ProfileList extends ItemCollection<Profile> {

    @Override
    public void onChanged() {

    }

    /**
     * Copies only fields the cache message has set, so unset ones keep the profile's values;
     * description, cover, mood and the rest are never touched.
     */
    public static void copy(Profile profile, CommModel.Profile profileCache) {
        if (profileCache.hasName()) {
            profile.setName(profileCache.getName());
        }
        if (profileCache.hasAvatar()) {
            profile.setAvatar(profileCache.getAvatar());
        }
        if (profileCache.hasAddress()) {
            profile.setAddress(profileCache.getAddress());
        }
        if (profileCache.hasDob()) {
            profile.setDob(profileCache.getDob());
        }
        if (profileCache.hasTel()) {
            profile.setTel(profileCache.getTel());
        }
    }
}

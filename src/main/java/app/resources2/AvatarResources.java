/*
 * Holds the drawable resource id used as the default avatar.
 */
package app.resources2;

import vn.briveren.ott.R;

public class AvatarResources {
    public static final int defaultAvatar = R.drawable.ic_ott_avatar_default;
}

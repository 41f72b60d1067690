package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.ProfileNewFragment;

import p.d.e.e;

/**
 * Upload progress listener that ignores progress updates.
 */
public class ProfileProgressListener2 implements e {
    /**
     * The fragment argument is not stored, and every progress callback is ignored.
     */
    public ProfileProgressListener2(ProfileNewFragment fragment) {}

    @Override
    public void a(long progress, long total) {
        // no-op
    }
}

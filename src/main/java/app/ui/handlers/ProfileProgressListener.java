package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.ProfileFragment;

import p.d.e.e;

/**
 * Ignores upload progress. The fragment argument is not kept.
 */
public class ProfileProgressListener implements e {
    public ProfileProgressListener(ProfileFragment fragment) { }

    @Override public void a(long bytes, long totalBytes) { }
}

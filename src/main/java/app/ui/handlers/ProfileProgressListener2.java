/*
 * Receives upload progress callbacks and ignores them; the fragment passed to the constructor is
 * not kept.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.ProfileNewFragment;

import com.androidnetworking.interfaces.UploadProgressListener;

/**
 * Upload progress listener that ignores progress updates.
 */
public class ProfileProgressListener2 implements UploadProgressListener {
    public ProfileProgressListener2(ProfileNewFragment fragment) {}

    @Override
    public void onProgress(long progress, long total) {
        // no-op
    }
}

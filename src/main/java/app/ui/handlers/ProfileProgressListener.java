/*
 * Upload progress listener that ignores its fragment argument and every progress report it
 * receives.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.ProfileFragment;

import com.androidnetworking.interfaces.UploadProgressListener;

public class ProfileProgressListener implements UploadProgressListener {
    public ProfileProgressListener(ProfileFragment fragment) { }

    @Override public void onProgress(long bytes, long totalBytes) { }
}

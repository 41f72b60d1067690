/*
 * Fills the ekyc_version_server format with the given server version, and fills ekyc_version_sdk
 * with the fixed SDK version 3.1.6, on the fragment's two version labels.
 */
package ekyc.ui;

import com.telviren.idg.sdk.R;

public class VersionTextRunnable implements Runnable {
    public final ResultFragment fragment;
    public final String version;

    public VersionTextRunnable(ResultFragment fragment, String version) {
        this.fragment = fragment;
        this.version = version;
    }

    @Override
    public void run() {
        fragment.versionServerText.setText(String.format(fragment.getString(R.string.ekyc_version_server), version));
        fragment.versionSdkText.setText(String.format(fragment.getString(R.string.ekyc_version_sdk), "3.1.6"));
    }
}

package app.ui.scanner;

import androidx.fragment.app.Fragment;

import app.callback.ActionCallback;

/**
 * OK on a scanner error dialog (no subscriber, no bill, unsupported biller, server error): the
 * scanner screen resumes, which restarts the camera for the next code.
 */
public class ScanResumeListener implements ActionCallback {
    public final Fragment scanner;

    public ScanResumeListener(Fragment scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onAction() {
        scanner.onResume();
    }
}

/*
 * Self-reposting Runnable that shows a progress toast with cycling dots on a
 * DownloadLibraryBottomSheetFragment. It reruns every 500 ms while isDownloading stays true. The
 * one-element dots array is a mutable holder kept between runs.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.briveren.tnvn.ui.fragments.DownloadLibraryBottomSheetFragment;

import app.util.AppHelper;

public class ToastCountdownTask implements Runnable {
    public final DownloadLibraryBottomSheetFragment fragment;
    public final String[] dots;
    public final String[] messages;

    public ToastCountdownTask(DownloadLibraryBottomSheetFragment fragment, String[] dots, String[] messages) {
        this.fragment = fragment;
        this.dots = dots;
        this.messages = messages;
    }

    @Override
    public void run() {
        // Cycle: starting from counter 0 and empty dots, runs give ".", "..", "...", and then
        // counter 4 resets to 0 and clears the dots.
        fragment.spareCounter++;
        if (fragment.spareCounter > 3) {
            fragment.spareCounter = 0;
            dots[0] = "";
        } else {
            dots[0] = AppHelper.appendTwoStrings(new StringBuilder(), dots[0], ".");
        }
        // The previous toast is cancelled first, so only one is ever on screen.
        if (fragment.toast != null) {
            fragment.toast.cancel();
            fragment.toast = null;
        }
        fragment.toast = Toast.makeText(fragment.getContext(), messages[0] + dots[0], Toast.LENGTH_LONG);
        // The toast is built on every run but shown only while the fragment is resumed.
        if (fragment.isResumed) {
            fragment.toast.show();
        }
        if (fragment.isDownloading) {
            fragment.handler.postDelayed(this, 500);
        }
    }
}

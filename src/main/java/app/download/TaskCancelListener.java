/*
 * When its dialog is cancelled, such as by the back key, calls cancel(true) on the given
 * PhotoDownloadTask.
 */
package app.download;

import android.content.DialogInterface;

public final class TaskCancelListener implements DialogInterface.OnCancelListener {

    public final PhotoDownloadTask task;

    public TaskCancelListener(PhotoDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}

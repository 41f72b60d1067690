/*
 * When its dialog is cancelled, calls cancel(true) on the FileMessageDownloadTask. It then shows a
 * short toast with the download-failure string from the given context.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import vn.briveren.ott.R;

public final class ToastCancelListener implements DialogInterface.OnCancelListener {

    public final FileMessageDownloadTask task;
    public final Context context;

    public ToastCancelListener(FileMessageDownloadTask task, Context ctx) {
        this.task = task;
        this.context = ctx;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
        Toast.makeText(context, context.getString(R.string.str_download_file_fail),Toast.LENGTH_SHORT).show();
    }

}

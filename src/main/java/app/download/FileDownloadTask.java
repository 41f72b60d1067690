/*
 * Downloads a chat file message's URL into the public Downloads directory on a background thread.
 * It picks a free file name, records the local path in the repository, and reports progress and
 * the outcome as FileDownloadEvent posts on the EventBus. onPreExecute subscribes cancelSubscriber
 * and takes a partial wake lock; doInBackground writes the file in 4096-byte chunks and returns
 * null on success or the exception text; onPostExecute posts the final event, shows a toast and
 * releases the lock. A CancelDownloadFileEvent carrying this message's id deletes the file, posts
 * a failed event and cancels the task.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.CancelDownloadFileEvent;
import vn.briveren.ott.pubsub.event.FileDownloadEvent;
import vn.briveren.ott.pubsub.subscriber.CancelDownloadFileSubscriber;
import vn.briveren.ott.utils.Utils;

import app.core.service.EventService;
import org.apache.commons.io.FileUtils;

/**
 * The fields are shared by the UI-thread callbacks, the background thread and the subscriber,
 * which runs on an EventBus background thread (ThreadMode.ASYNC).
 */
public class FileDownloadTask extends AsyncTask<String, Integer, String> {
    public PowerManager.WakeLock wakeLock;
    public Context context;
    public Message message = null;
    public FileMessage fileMessage = null;
    /**
     * Set by openInputStream from the response header; it is -1 when the server sends no length,
     * and then no progress is published.
     */
    public int contentLength;
    /**
     * Stays null until doInBackground has chosen a name; FileUtils.deleteQuietly accepts null, so
     * a cancel before that point deletes nothing.
     */
    public File localFile = null;
    public HttpsURLConnection httpsConnection = null;
    public HttpURLConnection httpConnection = null;
    public CancelDownloadFileSubscriber cancelSubscriber = new CancelDownloadFileSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void onCancelDownloadFileEvent(CancelDownloadFileEvent event) {
            // Events for other downloads are ignored, so several tasks can share the bus.
            if (!event.getMessageId().equals(message.getId())) {
                return;
            }
            EventService.getInstance().dispatchSticky(cancelSubscriber);
            FileUtils.deleteQuietly(localFile);
            EventService eventService = EventService.getInstance();
            // Same failed shape (saved false, progress -1) that onPostExecute posts on failure.
            FileDownloadEvent downloadEvent = new FileDownloadEvent(fileMessage, false, -1);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(downloadEvent);
            }
            if (httpsConnection != null) {
                httpsConnection.disconnect();
            }
            wakeLock.release();
            // cancel(true) interrupts the worker and makes isCancelled() true, so the read loop
            // stops at its next chunk; AsyncTask then skips onPostExecute.
            FileDownloadTask.this.cancel(true);
        }
    };

    public FileDownloadTask(Message message, Context context) {
        this.message = message;
        // Assumes the message data is a FileMessage; any other type throws ClassCastException
        // here.
        this.fileMessage = (FileMessage) message.getData();
        this.context = context;
    }

    public final InputStream openInputStream(URL url) {
        try {
            httpsConnection = (HttpsURLConnection) url.openConnection();
            httpsConnection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (httpsConnection.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                // A null stream makes doInBackground throw IOException, so the task ends as
                // failed.
                return null;
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            contentLength = httpsConnection.getContentLength();

            // download the file
            return httpsConnection.getInputStream();
        } catch (final Exception e) {
            try {
                httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (httpConnection.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                    return null;
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                contentLength = httpConnection.getContentLength();

                // download the file
                return httpConnection.getInputStream();
            } catch (Exception e1) {
                AppLog.tagApp().detailError("DownloadFile exception e1 " + e1.getLocalizedMessage());
                Utils.logChat("DownloadFile exception e1 " + e1.getLocalizedMessage());
                return null;
            }
        }
    }

    @Override
    public String doInBackground(String... params) {
        URL url;
        InputStream in = null;
        OutputStream outputStream = null;
        try {
            url = new URL(params[0]);
            // getName keeps only the last path segment of the name sent with the message, so
            // "x/y/a.pdf" becomes "a.pdf".
            String name = new File(fileMessage.getName()).getName();
            String fileName = name;
            //check if file exists then number file
            if (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).exists()) {
                // Suffixes " (1)", " (2)" and so on until the name is free: "a.pdf" becomes "a (1).pdf"
                // and a name without a dot, such as "a", becomes "a (1)".
                int dot = name.lastIndexOf(".") < 0 ? name.length() : name.lastIndexOf(".");
                for (int i = 1; ; i++) {
                    fileName = name.substring(0, dot) + " (" + i + ")" + name.substring(dot, name.length());
                    if (!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).exists()) {
                        break;
                    }
                }
            }
            // childOf rejects names that resolve outside Downloads before anything is written.
            localFile = childOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

            // The path and record are stored before connecting, so the repository already knows
            // the target while bytes are still arriving.
            fileMessage.setLocalPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
            fileMessage.setId(message.getId());
            fileMessage.setChatId(message.getChatId());
            OttRepository.getInstance().getFileMessageDataSource().insert(fileMessage);
            in = openInputStream(url);
            if (in == null) {
                throw new IOException("No input stream for " + url);
            }
            outputStream = new FileOutputStream(localFile);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = in.read(data)) != -1) {
                // Breaking here leaves the partial file; the cancel subscriber is the path that
                // deletes it.
                if (isCancelled()) {
                    in.close();
                    break;
                }

                total += count;
                // publishing the progress....
                if (contentLength > 0) {// only if total length is known
                    // total is a long so total * 100 cannot overflow; for 2048 of 8192 bytes this
                    // publishes 2048 * 100 / 8192 = 25.
                    publishProgress((int) (total * 100 / contentLength));
                }
                outputStream.write(data, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.tagApp().detailError("DownloadFile exception " + e.getLocalizedMessage());
            Utils.logChat("DownloadFile exception " + e.getLocalizedMessage());
            // A partly written file is removed, so it is not later taken for the downloaded one.
            FileUtils.deleteQuietly(localFile);
            // A non-null result is what onPostExecute reads as failure.
            return e.toString();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    AppLog.tagApp().detailError("DownloadFileTask exception ignored " + ignored.getLocalizedMessage());
                    Utils.logChat("DownloadFile exception ignored " + ignored.getLocalizedMessage());
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (httpsConnection != null) {
                httpsConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Compares the canonical parent of the resolved file with the canonical directory: "a.pdf"
     * passes, while ".." resolves to the parent of Downloads and throws IOException.
     */
    private static File childOf(File dir, String name) throws IOException {
        File file = new File(dir, name);
        if (!dir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Subscribing before the background work starts lets a cancel event arrive at any time
        // during the download.
        EventService.getInstance().subscribe(cancelSubscriber);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, FileDownloadTask.class.getName());
        // Not reference-counted, so a single release frees the lock however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
    }

    @Override
    public void onPostExecute(String result) {
        // Saved only if no exception occurred and DownloadStarter.isFileDownloaded(message) also confirms
        // the file.
        boolean isSaved = (result == null && DownloadStarter.isFileDownloaded(message));
        int isShowDownload = isSaved ? 100 : -1;
        EventService eventService = EventService.getInstance();
        FileDownloadEvent downloadEvent = new FileDownloadEvent(fileMessage, isSaved, isShowDownload);
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(downloadEvent);
        }

        ToastManager toastManager = ToastManager.getInstance(context);
        String msgToast = isSaved ? context.getString(R.string.download_file_success)
                : context.getString(R.string.download_file_failed);
        // cancel the previous toast before showing the new one
        if (toastManager.toast != null) {
            // Cancelling the previous toast keeps rapid download results from queuing one after
            // another.
            toastManager.toast.cancel();
        }
        // Uses the context stored by the first getInstance call, not necessarily this task's
        // context.
        toastManager.toast = Toast.makeText(toastManager.context, msgToast, Toast.LENGTH_SHORT);
        toastManager.toast.show();

        wakeLock.release();
        // The same call the cancel path makes once it has handled its event.
        EventService.getInstance().dispatchSticky(cancelSubscriber);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        //giao dien download file
        EventService eventService = EventService.getInstance();
        // One event is posted per progress value, carrying the percentage computed in
        // doInBackground.
        FileDownloadEvent downloadEvent = new FileDownloadEvent(this.fileMessage, values[0]);
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(downloadEvent);
        }
    }
}

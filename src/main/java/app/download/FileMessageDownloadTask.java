package app.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import vn.briveren.ott.R;
import vn.briveren.ott.model.message.FileMessage;

/**
 * Downloads the file of one message into the public Downloads directory on a background thread,
 * holding a partial wake lock and showing progress in the given dialog. A null result means
 * success; any other value is the text of the exception that stopped it.
 */
public class FileMessageDownloadTask extends AsyncTask<String, Integer, String> {

    public PowerManager.WakeLock wakeLock;
    public Context context;
    public FileMessage fileMessage = null;
    public int contentLength;
    public File localFile = null;
    public ProgressDialog progressDialog;
    public HttpsURLConnection httpsConnection = null;
    public HttpURLConnection httpConnection = null;

    public FileMessageDownloadTask(FileMessage fileMessage, Context context, ProgressDialog progressDialog) {
        this.fileMessage = fileMessage;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    /**
     * Tries HTTPS first. Any exception there, including the ClassCastException raised when the URL
     * is plain http, falls back to a plain HttpURLConnection. Returns null on a non-200 response
     * or when both attempts throw. Sets contentLength as a side effect.
     */
    public final InputStream openInputStream(URL url) {
        try {
            httpsConnection = (HttpsURLConnection) url.openConnection();
            httpsConnection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (httpsConnection.getResponseCode() != HttpsURLConnection.HTTP_OK) {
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
                return null;
            }
        }
    }

    @Override
    public String doInBackground(String... params) {
        URL url;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            url = new URL(params[0]);
            // Keeps only the last path segment of the message name, so directory parts in it are
            // dropped.
            String name = new File(fileMessage.getName()).getName();
            String fileName = name;
            //check if file exists then number file
            if (new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).exists()) {
                // Tries suffixes " (1)", " (2)" and so on until the name is free: "report.pdf"
                // becomes "report (1).pdf". A name without a dot gets the suffix at its end.
                int dot = name.lastIndexOf(".");
                if (dot < 0) {
                    dot = name.length();
                }
                for (int i = 1; ; i++) {
                    fileName = name.substring(0, dot) +
                            " (" + i + ")" + name.substring(dot, name.length());
                    if (!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).exists()) {
                        break;
                    }
                }
            }
            // Rejects any name whose canonical parent is not the Downloads directory.
            localFile = childOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            in = openInputStream(url);
            if (in == null) {
                throw new IOException("Could not open " + url);
            }
            out = new FileOutputStream(localFile);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = in.read(data)) != -1) {
                // Checked before writing, so the chunk read when cancellation is seen is not
                // saved.
                if (isCancelled()) {
                    in.close();
                    localFile.delete();
                    break;
                }

                total += count;
                // publishing the progress....
                if (contentLength > 0) {// only if total length is known
                    // Uses long arithmetic: 1,500,000 of 3,000,000 bytes gives 50. In int, total *
                    // 100 would overflow above 21,474,836 bytes.
                    publishProgress((int) (total * 100 / contentLength));
                }
                out.write(data, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (localFile != null) {
                localFile.delete();
            }
            // Any non-null value makes onPostExecute show the failure toast.
            return e.toString();
        } finally {
            // A close failure is swallowed so that the connections below are still disconnected.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (httpsConnection != null) {
                httpsConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Returns dir/name only if that file's canonical parent is dir itself; otherwise throws
     * IOException.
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
        // The partial wake lock keeps the CPU running while the screen is off; onPostExecute
        // or onCancelled releases it.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, FileMessageDownloadTask.class.getName());
        wakeLock.acquire();
        progressDialog.show();
    }

    @Override
    public void onPostExecute(String result) {
        Toast.makeText(context, result != null ? context.getString(R.string.download_failed) :
                context.getString(R.string.download_success), Toast.LENGTH_LONG).show();
        wakeLock.release();
        progressDialog.dismiss();
    }

    @Override
    public void onCancelled() {
        wakeLock.release();
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The dialog becomes determinate on the first update only; with an unknown length, no
        // update is ever published.
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(values[0]);
    }
}

// Stand-in for the file-download library that no registry serves: downloads a URL into a folder of
// the app's files directory on a background thread and reports the file on the main thread. A file
// already downloaded is reported without downloading it again.
package app.http.download.task;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.http.download.callback.DownloadCallback;
import app.http.download.model.DownloadResponse;

public class DownloadTask {
    public final String url;
    public final File file;

    public DownloadTask(Context context, String url, String directoryName) {
        this.url = url;
        File dir = new File(context.getFilesDir(), directoryName);
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        this.file = new File(dir, name == null ? String.valueOf(url.hashCode()) : name);
    }

    public void start(final DownloadCallback<File> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (!file.exists()) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    File part = new File(file.getPath() + ".part");
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    part.renameTo(file);
                }
                main.post(() -> callback.onSuccess(this, new DownloadResponse<>(file)));
            } catch (Exception ignored) {
                // Only success is reported: a failed download leaves the screen as it is.
            }
        }).start();
    }
}

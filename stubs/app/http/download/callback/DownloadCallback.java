// Stand-in for the file-download library (FileLoader-style "load a URL into a local file") that the
// app used and that no registry serves: the callback of one download.
package app.http.download.callback;

import app.http.download.model.DownloadResponse;
import app.http.download.task.DownloadTask;

public interface DownloadCallback<T> {
    void onSuccess(DownloadTask task, DownloadResponse<T> response);
}

// Stand-in for the file-download library that no registry serves: the result of one download.
package app.http.download.model;

public class DownloadResponse<T> {
    public final T body;

    public DownloadResponse(T body) {
        this.body = body;
    }
}

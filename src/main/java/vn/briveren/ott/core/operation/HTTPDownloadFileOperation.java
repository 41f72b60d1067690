/*
 * Base for downloads: a GET to a caller-given URL whose raw body stream goes to processReplyFile
 * instead of being parsed as a Reply.
 */
package vn.briveren.ott.core.operation;

import okhttp3.OkHttpClient;

import app.network.HttpClientProvider;
import app.network.ProgressResponseBody;

public abstract class HTTPDownloadFileOperation extends HTTPGetOperation {

    public ProgressResponseBody.ProgressListener downloadListener;

    public HTTPDownloadFileOperation(String pathFile, ProgressResponseBody.ProgressListener downloadListener) {
        super(-7610, null);
        // Overrides the protocol-built URL; setFile below keeps execute off the protobuf path, so
        // the null extension is never used for parsing.
        this.url = pathFile;
        this.downloadListener = downloadListener;
        setFile();
    }

    @Override
    public OkHttpClient getClient() {
        return HttpClientProvider.getInstance().newClient();
    }
}

/*
 * Download operation that passes its URL and progress listener to HTTPDownloadFileOperation and
 * does nothing with a reply.
 */
package vn.briveren.ott.core.download;

import app.network.ProgressResponseBody;

import vn.briveren.ott.core.operation.HTTPDownloadFileOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public class Download extends HTTPDownloadFileOperation {

    public Download(String url, ProgressResponseBody.ProgressListener progressListener) {
        super(url, progressListener);
    }

    @Override
    public void processReply(CommModel.Reply rep) {
    }
}

/*
 * Declares only the callback type for document-list results; nothing here sends a request.
 */
package app.network.api;

import com.briveren.media.congress.model.response.ListDocumentResponse;

public class DocumentApi extends ApiBase {
    public interface DocumentCallback {
        void onResult(ListDocumentResponse response);
    }
}

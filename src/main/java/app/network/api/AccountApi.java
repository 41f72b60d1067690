/*
 * Holds only the callback type for delete-account results; nothing here sends a request.
 */
package app.network.api;

import com.briveren.media.congress.model.response.DeleteAccountResponse;

public class AccountApi extends ApiBase {
    public interface DeleteAccountCallback {
        void onResult(DeleteAccountResponse response);
    }
}

/*
 * Declares only the callback type for delegation-group list results; it sends no requests.
 */
package app.network.api;

import com.briveren.media.congress.model.response.ListDoanDaiBieuResponse;

public class DelegationGroupApi extends ApiBase {
    public interface DelegationGroupCallback {
        void onResult(ListDoanDaiBieuResponse response);
    }
}

/*
 * Declares only the callback type for session-list results.
 */
package app.network.api;

import com.briveren.media.congress.model.response.PhienResponse;

public class SessionApi extends ApiBase {
    public interface SessionCallback {
        void onResult(PhienResponse response);
    }
}

/*
 * Declares only two callback types, one for check-in results and one for check-in history results.
 */
package app.network.api;

import com.briveren.media.congress.model.response.CheckInResponse;
import com.briveren.media.congress.model.response.HistoryCheckInResponse;

public class CheckInApi extends ApiBase {
    public interface HistoryCallback {
        void onResult(HistoryCheckInResponse response);
    }

    public interface CheckInCallback {
        void onResult(CheckInResponse response);
    }
}

/*
 * Fetches the content list asynchronously. It builds a service from the app's token, API version,
 * secure code, device id and the given base URL, then enqueues the call through the shared ApiBase
 * helper.
 */
package app.network.api;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.request.ListContentRequest;
import com.briveren.media.congress.model.response.ListContentResponse;

import app.data.local.prefs.JsonUtils;
import retrofit2.Call;

public class ContentApi extends ApiBase {
    public interface ContentCallback {
        void onResult(ListContentResponse response);
    }

    public void fetchContents(AppInfo appInfo, ListContentRequest request, ContentCallback callback, String baseUrl) {
        Call<ListContentResponse> call = JsonUtils.createService(
                appInfo.getToken(),
                appInfo.getVersionAPI(),
                appInfo.getSecureCode(),
                appInfo.getDeviceId(),
                baseUrl).getContentList(request);
        // The method reference adapts ContentCallback to ResponseCallback. The callback gets null
        // on failure, on an HTTP error or on an empty body.
        enqueue(call, callback::onResult);
    }
}

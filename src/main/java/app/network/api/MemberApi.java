/*
 * Declares only two callback types, one for group URL results and one for member-list results;
 * neither sends a request.
 */
package app.network.api;

import com.briveren.media.congress.model.response.DanhSachThanhVienResponse;
import com.briveren.media.congress.model.response.GetUrlOttResponse;

public class MemberApi extends ApiBase {
    public interface UrlCallback {
        void onResult(GetUrlOttResponse response);
    }

    public interface MemberCallback {
        void onResult(DanhSachThanhVienResponse response);
    }
}

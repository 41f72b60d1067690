package app.network.service;

import com.briveren.media.congress.model.request.DanhSachThanhVienRequest;
import com.briveren.media.congress.model.request.DeleteAccountRequest;
import com.briveren.media.congress.model.request.GetUrlOttRequest;
import com.briveren.media.congress.model.request.ListContentRequest;
import com.briveren.media.congress.model.request.ListDoanDaiBieuRequest;
import com.briveren.media.congress.model.request.ListDocumentRequest;
import com.briveren.media.congress.model.request.PhienRequest;
import com.briveren.media.congress.model.request.QrRequest;
import com.briveren.media.congress.model.response.CheckInResponse;
import com.briveren.media.congress.model.response.DanhSachThanhVienResponse;
import com.briveren.media.congress.model.response.DeleteAccountResponse;
import com.briveren.media.congress.model.response.GetUrlOttResponse;
import com.briveren.media.congress.model.response.HistoryCheckInResponse;
import com.briveren.media.congress.model.response.ListContentResponse;
import com.briveren.media.congress.model.response.ListDoanDaiBieuResponse;
import com.briveren.media.congress.model.response.ListDocumentResponse;
import com.briveren.media.congress.model.response.PhienResponse;

import retrofit2.Call;
import j0.k0.a;
import j0.k0.n_2;

/**
 * Path strings form the server contract and must stay exactly as spelled, including
 * "getContenListByCongress".
 */
public interface MainService {
    /**
     * The check-in payload is a QrRequest, not a check-in-specific request type.
     */
    @n_2("deputy/checkIn")
    Call<CheckInResponse> checkIn(
            @a QrRequest params);

    @n_2("cate/getDeputyCateList")
    Call<ListDocumentResponse> getDocumentCategories(@a ListDocumentRequest params);

    @n_2("content/getContenListByCongress")
    Call<ListContentResponse> getContentList(@a ListContentRequest params);

    @n_2("deputy/getUrlOttDeputyGroup")
    Call<GetUrlOttResponse> getUrlOttGroup(@a GetUrlOttRequest params);

    @n_2("account/deleteAccount")
    Call<DeleteAccountResponse> deleteAccount(@a DeleteAccountRequest params);

    @n_2("deputy/getListDeputy")
    Call<DanhSachThanhVienResponse> getListDeputy(@a DanhSachThanhVienRequest params);

    @n_2("deputy/getListSession")
    Call<PhienResponse> getSessionList(@a PhienRequest params);

    @n_2("deputy/getListDeputyGroup")
    Call<ListDoanDaiBieuResponse> getDeputyGroupList(@a ListDoanDaiBieuRequest params);

    /**
     * Sends no request body, so any identity the server uses has to come from the request headers.
     */
    @n_2("deputy/getHistoryCheckIn")
    Call<HistoryCheckInResponse> getHistoryCheckIn();
}

/*
 * Declares Retrofit endpoints for check-in, deputy lists, sessions, deputy groups, categories,
 * content and account deletion. Each method is a POST whose path resolves against the base URL
 * given when the service is built. Each returns an unsent Call that the caller must enqueue or
 * execute.
 */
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
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MainService {
    /**
     * The check-in payload is Body QrRequest, not a check-in-specific request type.
     */
    @POST("deputy/checkIn")
    Call<CheckInResponse> checkIn(
            @Body QrRequest params);

    /**
     * The path asks for a deputy category list, while the response is parsed as
     * ListDocumentResponse.
     */
    @POST("cate/getDeputyCateList")
    Call<ListDocumentResponse> getDocumentCategories(@Body ListDocumentRequest params);

    /**
     * The path is sent exactly as written, so it must match the server's route character for
     * character.
     */
    @POST("content/getContenListByCongress")
    Call<ListContentResponse> getContentList(@Body ListContentRequest params);

    @POST("deputy/getUrlOttDeputyGroup")
    Call<GetUrlOttResponse> getUrlOttGroup(@Body GetUrlOttRequest params);

    @POST("account/deleteAccount")
    Call<DeleteAccountResponse> deleteAccount(@Body DeleteAccountRequest params);

    @POST("deputy/getListDeputy")
    Call<DanhSachThanhVienResponse> getListDeputy(@Body DanhSachThanhVienRequest params);

    @POST("deputy/getListSession")
    Call<PhienResponse> getSessionList(@Body PhienRequest params);

    @POST("deputy/getListDeputyGroup")
    Call<ListDoanDaiBieuResponse> getDeputyGroupList(@Body ListDoanDaiBieuRequest params);

    @POST("deputy/getHistoryCheckIn")
    Call<HistoryCheckInResponse> getHistoryCheckIn();
}

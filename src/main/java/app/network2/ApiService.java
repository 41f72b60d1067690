/*
 * Declares the remote HTTP endpoints as a Retrofit interface: every method is a POST to a path
 * relative to the base URL of whatever Retrofit instance creates it, and returns an unexecuted
 * Call. A caller gets an implementation from Retrofit.create, builds a request model, invokes the
 * method, then runs the Call with execute or enqueue, and nothing goes over the network before
 * that. Request models marked @Body are serialized by the converter registered on that Retrofit
 * instance, while methods taking okhttp3.RequestBody send their bytes unchanged. Most paths sit
 * under gateway1, but the three submission file upload and delete calls go to gateway2.
 */
package app.network2;

import com.briveren.tnvn.model.request.EBookAudioRequest;
import com.briveren.tnvn.model.request.EBookCategoryRequest;
import com.briveren.tnvn.model.request.EBookChapterSlugRequest;
import com.briveren.tnvn.model.request.GetEBookRequest;
import com.briveren.tnvn.model.request.GetEKycInfoRequest;
import com.briveren.tnvn.model.request.LibFolderChildCongressRequest;
import com.briveren.tnvn.model.request.LibFolderChildRequest;
import com.briveren.tnvn.model.request.LoginPostModel;
import com.briveren.tnvn.model.request.RequestBreakPoint;
import com.briveren.tnvn.model.request.RequestClipByCategory;
import com.briveren.tnvn.model.request.RequestCountNotifyModel;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.RequestGetContentDetailNews;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.model.request.RequestGetListAllClip;
import com.briveren.tnvn.model.request.RequestGetListClipThinhHanh;
import com.briveren.tnvn.model.request.RequestGetListMusicOfAlbum;
import com.briveren.tnvn.model.request.RequestGetListMusicRelatedTo;
import com.briveren.tnvn.model.request.RequestGroupMovie;
import com.briveren.tnvn.model.request.RequestHotClip;
import com.briveren.tnvn.model.request.RequestLibraryDetailModel;
import com.briveren.tnvn.model.request.RequestLibraryModel;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.request.RequestListDoanModel;
import com.briveren.tnvn.model.request.RequestListLocationModel;
import com.briveren.tnvn.model.request.RequestListNotifyModel;
import com.briveren.tnvn.model.request.RequestListQnAModel;
import com.briveren.tnvn.model.request.RequestListRelate;
import com.briveren.tnvn.model.request.RequestListSubCate;
import com.briveren.tnvn.model.request.RequestMovieByCategory;
import com.briveren.tnvn.model.request.RequestQestionDetailModel;
import com.briveren.tnvn.model.request.RequestReadNotifyByIdsModel;
import com.briveren.tnvn.model.request.RequestSearchKey;
import com.briveren.tnvn.model.request.RequestSendQestionModel;
import com.briveren.tnvn.model.request.RequestShareEvent;
import com.briveren.tnvn.model.request.RequestUpdateFirebase;
import com.briveren.tnvn.model.request.RequestUpdateNotifyModel;
import com.briveren.tnvn.model.request.RequestUpdateUserInfoModel;
import com.briveren.tnvn.model.request.RequestWriteLogUpdateModel;
import com.briveren.tnvn.model.request.ResponseDetailContentNews;
import com.briveren.tnvn.model.request.ResponseListClipThinhHanh;
import com.briveren.tnvn.model.request.SubmissionDetailRequest;
import com.briveren.tnvn.model.response.BaseNewResponse;
import com.briveren.tnvn.model.response.BaseResponse;
import com.briveren.tnvn.model.response.CheckDeputyResponse;
import com.briveren.tnvn.model.response.EBookCategoryResponse;
import com.briveren.tnvn.model.response.EBookChapterLinkResponse;
import com.briveren.tnvn.model.response.EBookChapterResponse;
import com.briveren.tnvn.model.response.EBookSampleResponse;
import com.briveren.tnvn.model.response.EKycInfoResponse;
import com.briveren.tnvn.model.response.EKycStatusResponse;
import com.briveren.tnvn.model.response.EKycTokenResponse;
import com.briveren.tnvn.model.response.FavoriteEBookResponse;
import com.briveren.tnvn.model.response.GetEBookResponse;
import com.briveren.tnvn.model.response.LibFolderChildResponse;
import com.briveren.tnvn.model.response.LoginResponseModel;
import com.briveren.tnvn.model.response.ProfilePaperUploadFileResponse;
import com.briveren.tnvn.model.response.ResponseAllClip;
import com.briveren.tnvn.model.response.ResponseAllSubmissions;
import com.briveren.tnvn.model.response.ResponseBreakPoint;
import com.briveren.tnvn.model.response.ResponseCareEvent;
import com.briveren.tnvn.model.response.ResponseClip;
import com.briveren.tnvn.model.response.ResponseCountNotify;
import com.briveren.tnvn.model.response.ResponseDetailSinger;
import com.briveren.tnvn.model.response.ResponseDraftSubmission;
import com.briveren.tnvn.model.response.ResponseGetInfoUser;
import com.briveren.tnvn.model.response.ResponseGetItToken;
import com.briveren.tnvn.model.response.ResponseHomeEvent;
import com.briveren.tnvn.model.response.ResponseHomeSubmissions;
import com.briveren.tnvn.model.response.ResponseHotClip;
import com.briveren.tnvn.model.response.ResponseLinkMovie;
import com.briveren.tnvn.model.response.ResponseListBannerHome;
import com.briveren.tnvn.model.response.ResponseListCategory;
import com.briveren.tnvn.model.response.ResponseListClipDeXuat;
import com.briveren.tnvn.model.response.ResponseListContentNews;
import com.briveren.tnvn.model.response.ResponseListHome;
import com.briveren.tnvn.model.response.ResponseListHomeMusic;
import com.briveren.tnvn.model.response.ResponseListLibrary;
import com.briveren.tnvn.model.response.ResponseListLibraryDetail;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.model.response.ResponseListMain;
import com.briveren.tnvn.model.response.ResponseListMovie;
import com.briveren.tnvn.model.response.ResponseListMovieDeXuat;
import com.briveren.tnvn.model.response.ResponseListMusicMV;
import com.briveren.tnvn.model.response.ResponseListMusicTop100;
import com.briveren.tnvn.model.response.ResponseListNotify;
import com.briveren.tnvn.model.response.ResponseListQnA;
import com.briveren.tnvn.model.response.ResponseListSinger;
import com.briveren.tnvn.model.response.ResponseListTitle;
import com.briveren.tnvn.model.response.ResponseModelTop100;
import com.briveren.tnvn.model.response.ResponseMovie;
import com.briveren.tnvn.model.response.ResponseMovieByCategory;
import com.briveren.tnvn.model.response.ResponseMovieGroup;
import com.briveren.tnvn.model.response.ResponseMusicMain;
import com.briveren.tnvn.model.response.ResponseOneEvent;
import com.briveren.tnvn.model.response.ResponseProfileSubmission;
import com.briveren.tnvn.model.response.ResponseQuestionDetail;
import com.briveren.tnvn.model.response.ResponseReadNotifyById;
import com.briveren.tnvn.model.response.ResponseSearch;
import com.briveren.tnvn.model.response.ResponseSearchHashTag;
import com.briveren.tnvn.model.response.ResponseSendQuestion;
import com.briveren.tnvn.model.response.ResponseUpdateUserInfo;
import com.briveren.tnvn.model.response.SubmissionDetailResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Sends the LoginPostModel as the request body. The same LoginResponseModel type is reused by
     * the four session calls that follow, so callers read all of their results through one model.
     */
    @POST("gateway1/authen/login2")
    Call<LoginResponseModel> login(@Body LoginPostModel req);

    @POST("gateway1/authen/logout")
    Call<LoginResponseModel> logout();

    /**
     * Like logout, this posts an empty body and parses the result as LoginResponseModel.
     */
    @POST("gateway1/authen/createSecureKey")
    Call<LoginResponseModel> createSecureKey();

    /**
     * This is also a bodyless POST whose result is parsed as LoginResponseModel.
     */
    @POST("gateway1/authen/changeAuthen")
    Call<LoginResponseModel> changeAuthen();

    //gateway1/authen/getTokenForVivas
    @POST("gateway1/authen/getTokenForVivas")
    Call<LoginResponseModel> getTokenForVivas();

    /**
     * Returns its own ResponseGetItToken type rather than LoginResponseModel, so its result is
     * parsed differently from the authen calls above.
     */
    @POST("gateway1/authen/getItToken")
    Call<ResponseGetItToken> getItToken();

    /**
     * Bodyless POST whose result is parsed as EKycTokenResponse. The eKYC status and info calls
     * further down use separate response types.
     */
    @POST("gateway1/authen/getEkycToken")
    Call<EKycTokenResponse> getEkycToken();

    /**
     * Bodyless POST, and the only method in this interface that returns CheckDeputyResponse.
     */
    @POST("gateway1/deputy/checkDeputy")
    Call<CheckDeputyResponse> checkDeputy();

    /**
     * The event listing, home, detail, voting, care, sharing and composition calls all take the
     * same RequestEvent body, so one request model carries the fields for every one of them. The
     * all and home listings also share ResponseHomeEvent as their result.
     */
    @POST("gateway1/events/all")
    Call<ResponseHomeEvent> getListEvent(@Body RequestEvent req);

    /**
     * Same request and result types as getListEvent; only the path differs.
     */
    @POST("gateway1/events/home")
    Call<ResponseHomeEvent> getEventHome(@Body RequestEvent req);

    /**
     * Takes the same RequestEvent as the listings but parses a single ResponseOneEvent instead of
     * the listing type.
     */
    @POST("gateway1/events/getDetail")
    Call<ResponseOneEvent> getDetailEvent(@Body RequestEvent req);

    /**
     * Bodyless POST whose result is parsed as ResponseAllClip.
     */
    @POST("gateway1/clipcontent/getContentByAllCategory")
    Call<ResponseAllClip> getAllClip();

    /**
     * RequestGetListAllClip is shared by the popular, MV and hot artist calls. Popular and MV also
     * share ResponseListMusicMV as their result.
     */
    @POST("gateway1/musiccontent/popular")
    Call<ResponseListMusicMV> getListMusicPopular(@Body RequestGetListAllClip req);

    /**
     * Same request and result types as getListMusicPopular; only the path differs.
     */
    @POST("gateway1/musiccontent/mv")
    Call<ResponseListMusicMV> getListMV(@Body RequestGetListAllClip req);

    /**
     * RequestGetListMusicOfAlbum is reused here and by the top 100, album, artist content and
     * album content calls below, so its fields have to cover each of those lookups.
     */
    @POST("gateway1/musiccontent/detailArtist")
    Call<ResponseDetailSinger> getDetailSinger(@Body RequestGetListMusicOfAlbum req);

    /**
     * Posts the same request model as the popular and MV lists but parses the result as a singer
     * list.
     */
    @POST("gateway1/musiccontent/getHotArtist")
    Call<ResponseListSinger> getListHotSinger(@Body RequestGetListAllClip req);

    /**
     * Both its request model and its ResponseListClipThinhHanh result are imported from the
     * request package, not the response package.
     */
    @POST("gateway1/clipcontent/getDetailById")
    Call<ResponseListClipThinhHanh> getDetailClip(@Body RequestGetListClipThinhHanh req);

    ///gateway1/clipcontent/getClipRelatedById

    @POST("gateway1/clipcontent/getClipRelatedById")
    Call<ResponseListClipDeXuat> getListClipRelation(@Body RequestListClipDeXuat req);

    //getMainMusic
    @POST("gateway1/musiccontent/mainMusic")
    Call<ResponseMusicMain> getMainMusic();

    /**
     * This call and getAlbumOfArtist parse ResponseListMusicTop100, while getContentOfAlbum and
     * getContentTop100 parse ResponseModelTop100. Pick the matching model when reading their
     * results.
     */
    @POST("gateway1/musiccontent/getTop100Subject")
    Call<ResponseListMusicTop100> getListMusicTop100(@Body RequestGetListMusicOfAlbum req);

    //getAlbumOfArtist
    @POST("gateway1/musiccontent/getAlbumOfArtist")
    Call<ResponseListMusicTop100> getAlbumOfArtist(@Body RequestGetListMusicOfAlbum req);

    //getContentOfArtist
    @POST("gateway1/musiccontent/getContentOfArtist")
    Call<ResponseListMusicMV> getContentOfArtist(@Body RequestGetListMusicOfAlbum req);

    //getContentOfAlbum
    @POST("gateway1/musiccontent/getContentOfAlbum")
    Call<ResponseModelTop100> getContentOfAlbum(@Body RequestGetListMusicOfAlbum req);

    //gateway1/musiccontent/getRelateData

    @POST("gateway1/musiccontent/getRelateData")
    Call<ResponseListMusicMV> getListMusicData(@Body RequestGetListMusicRelatedTo req);

    //getContentTop100
    @POST("gateway1/musiccontent/getContentTop100")
    Call<ResponseModelTop100> getContentTop100(@Body RequestGetListMusicOfAlbum req);

    //getMainSubject
    @POST("gateway1/content/getMainSubject")
    Call<ResponseListMain> getMainSubject();

    //getRelateContents
    @POST("gateway1/content/getRelateContents")
    Call<ResponseListContentNews> getListRelateContent(@Body RequestListRelate req);

    ///gateway1/content/getContentById

    @POST("gateway1/content/getContentById")
    Call<ResponseDetailContentNews> getDetailContent(@Body RequestGetContentDetailNews req);

    //content/getContenListBytCateId

    @POST("gateway1/content/getContenListBytCateId")
    Call<ResponseListContentNews> getListContentBySubCate(@Body RequestListSubCate req);

    //gateway1/content/getContentListByHashTag
    @POST("gateway1/content/getContentListByHashTag")
    Call<ResponseSearchHashTag> getContentListByHashTag(@Body RequestSearchKey req);

    ///gateway1/content/getBanner
    @POST("gateway1/content/getBanner")
    Call<ResponseListBannerHome> getBannerHome();

    //gateway1/location/tinhthanh

    @POST("gateway1/location/tinhthanh")
    Call<ResponseListLocation> getListTinhThanh(@Body RequestListLocationModel req);

    ///gateway1/location/quanhuyen

    @POST("gateway1/location/quanhuyen")
    Call<ResponseListLocation> getListQuanHuyen(@Body RequestListLocationModel req);

    //gateway1/location/phuongxa
    @POST("gateway1/location/phuongxa")
    Call<ResponseListLocation> getListPhuongXa(@Body RequestListLocationModel req);

    //gateway1/cate/getInformationCateListV2
    @POST("gateway1/cate/getInformationCateListV2")
    Call<ResponseListTitle> getListTitle();

    //getCategory
    @POST("gateway1/category/getCategory")
    Call<ResponseListLocation> getListCategory(@Body RequestListDoanModel req);

    ///gateway1/category/getCategoryByParentAndLevel
    @POST("gateway1/category/getCategoryByParentAndLevel")
    Call<ResponseListLocation> getCateListByParentAndLevel(@Body RequestListDoanModel req);

    //getPossionYM
    @POST("gateway1/dmcontent/getPossionYM")
    Call<ResponseListLocation> getListPossionYM(@Body RequestListLocationModel req);

    //getInformaticLevel
    @POST("gateway1/dmcontent/getInformaticLevel")
    Call<ResponseListLocation> getListInformaticLevel(@Body RequestListLocationModel req);

    //getPoliticalTheory
    @POST("gateway1/dmcontent/getPoliticalTheory")
    Call<ResponseListLocation> getListPoliticalTheory(@Body RequestListLocationModel req);

    //getReligion
    @POST("gateway1/dmcontent/getReligion")
    Call<ResponseListLocation> getListReligion(@Body RequestListLocationModel req);

    //getNation
    @POST("gateway1/dmcontent/getNation")
    Call<ResponseListLocation> getListNation(@Body RequestListLocationModel req);

    //getEducationalLevel
    @POST("gateway1/dmcontent/getEducationalLevel")
    Call<ResponseListLocation> getListEducationalLevel(@Body RequestListLocationModel req);

    //getAreasOfExpertise
    @POST("gateway1/dmcontent/getAreasOfExpertise")
    Call<ResponseListLocation> getListAreasOfExpertise(@Body RequestListLocationModel req);

    //getLanguageLevel
    @POST("gateway1/dmcontent/getLanguageLevel")
    Call<ResponseListLocation> getListLanguageLevel(@Body RequestListLocationModel req);

    //gateway1/userInfo/updateUserInfo2

    @POST("gateway1/userInfo/updateUserInfo2")
    Call<ResponseUpdateUserInfo> updateUserInfo(@Body RequestUpdateUserInfoModel req);

    ///gateway1/userInfo/getUserInfo2

    @POST("gateway1/userInfo/getUserInfo2")
    Call<ResponseGetInfoUser> getUserInfo(@Body RequestGetInfoUser req);

    //gateway1/notify/countNotify
    @POST("gateway1/notify/countNotify")
    Call<ResponseCountNotify> countNotify(@Body RequestCountNotifyModel req);

    //gateway1/notify/listNotify
    @POST("gateway1/notify/listNotify")
    Call<ResponseListNotify> getListNotify(@Body RequestListNotifyModel req);

    /**
     * Takes RequestReadNotifyByIdsModel, while countNotify and getListNotify above use their own
     * request models, so counting, listing and reading notifications each build a different body.
     */
    @POST("gateway1/notify/readNotifyByIds")
    Call<ResponseReadNotifyById> readNotifyByIds(@Body RequestReadNotifyByIdsModel req);

    /**
     * Posts to a userInfo path rather than a notify path, and parses the same
     * ResponseUpdateUserInfo type as updateUserInfo.
     */
    @POST("gateway1/userInfo/settingNotify2")
    Call<ResponseUpdateUserInfo> settingNotify(@Body RequestUpdateNotifyModel req);

    /**
     * The result is parsed as ResponseListLibrary, the same type that getListLibraryCate uses.
     */
    @POST("gateway1/firebase/updateFirebase")
    Call<ResponseListLibrary> updateFirebase(@Body RequestUpdateFirebase req);

    // get CateId datas
    @POST("gateway1/cate/getContentbyCateId")
    Call<LibFolderChildResponse> getLibChild(@Body LibFolderChildRequest request);

    /**
     * Counterpart of getLibChild for the deputy path: it takes a different request model but
     * returns the same LibFolderChildResponse.
     */
    @POST("gateway1/cate/getContentbyDeputyCateId")
    Call<LibFolderChildResponse> getLibChildDeputy(@Body LibFolderChildCongressRequest request);

    /**
     * The path is the bare category segment with no method name, and the call takes no body. Its
     * result type is ResponseListCategory, whereas getListCategory and getCateListByParentAndLevel
     * parse ResponseListLocation.
     */
    @POST("gateway1/category")
    Call<ResponseListCategory> getLocation();

    /**
     * Takes a RequestLibraryModel body. getListDetail below fetches files by category with its own
     * RequestLibraryDetailModel.
     */
    @POST("gateway1/cate/getLibraryCateList")
    Call<ResponseListLibrary> getListLibraryCate(@Body RequestLibraryModel req);

    //gateway1/file/getFiletBytCateId

    @POST("gateway1/file/getFiletBytCateId")
    Call<ResponseListLibraryDetail> getListDetail(@Body RequestLibraryDetailModel req);

    //gateway1/file/searchLibrary

    @POST("gateway1/file/searchLibrary")
    Call<ResponseSearch> getSearchingInfo(@Body RequestSearchKey req);

    ///gateway1/content/searchInformationContentV2

    @POST("gateway1/content/searchInformationContentV2")
    Call<ResponseSearch> getSearchingInformationContent(@Body RequestSearchKey req);

    //gateway1/content/searchUtilitiesContent

    @POST("gateway1/content/searchUtilitiesContent")
    Call<ResponseSearch> getSearchingUtilitiesContent(@Body RequestSearchKey req);

    //gateway1/listQuestion

    @POST("gateway1/listQuestion")
    Call<ResponseListQnA> getListQuestion(@Body RequestListQnAModel req);

    //gateway1/detailQuestion

    @POST("gateway1/detailQuestion")
    Call<ResponseQuestionDetail> getQuestionDetail(@Body RequestQestionDetailModel req);

    // gateway1/createQuestion

    @POST("gateway1/createQuestion")
    Call<ResponseSendQuestion> seneQuestionToOnline(@Body RequestSendQestionModel req);

    ///gateway1/api/audioBook/getAllCategories

    @POST("gateway1/api/audioBook/getAllCategories")
    Call<EBookCategoryResponse> getEBookCategories(@Body EBookCategoryRequest req);

    //gateway1/api/audioBook/getAllAudiosByCategory

    @POST("gateway1/api/audioBook/getAllAudiosByCategory")
    Call<GetEBookResponse> getEBookNewList(@Body GetEBookRequest req);

    //gateway1/api/audioBook/getAllAudiosByTitle
    @POST("gateway1/api/audioBook/getAllAudiosByTitle")
    Call<GetEBookResponse> getEBookNewSpeciallList(@Body GetEBookRequest req);

    //gateway1/api/audioBook/getFavoriteBooks

    @POST("gateway1/api/audioBook/getFavoriteBooks")
    Call<GetEBookResponse> getFavoEBook(@Body GetEBookRequest req);

    ///gateway1/api/audioBook/actionLikeAudio

    @POST("gateway1/api/audioBook/actionLikeAudio")
    Call<FavoriteEBookResponse> likeEBook(@Body EBookAudioRequest req);

    //gateway1/api/audioBook/geteKYCByUsername
    @POST("gateway1/api/audioBook/geteKYCByUsername")
    Call<EKycStatusResponse> getEKYCByUsername();

    //ebook getChapterLink

    @POST("gateway1/api/audioBook/getDetailSubChaptersBySlug")
    Call<EBookChapterLinkResponse> getEBookChapterLinkModel(@Body EBookChapterSlugRequest req);

    //gateway1/api/audioBook/getAllSubChaptersById
    @POST("gateway1/api/audioBook/getAllSubChaptersById")
    Call<EBookChapterResponse> getEBookChapterResponse(@Body EBookAudioRequest req);

    //gateway1/api/audioBook/getAudioSimpleById
    @POST("gateway1/api/audioBook/getAudioSimpleById")
    Call<EBookSampleResponse> getEBookSampleResponse(@Body EBookAudioRequest req);

    //GetEKYC Info
    @POST("gateway1/userInfo/getInfoByEKycCode")
    Call<EKycInfoResponse> getEKycInfo(@Body GetEKycInfoRequest req);

    /**
     * Returns the generic BaseResponse, as do the submission image upload, draft delete and submit
     * calls.
     */
    @POST("gateway1/userInfo/logUpdateUser")
    Call<BaseResponse> writeLogUserInfo(@Body RequestWriteLogUpdateModel req);

    ///gateway1/moviecontent/getContentByGroup

    @POST("gateway1/moviecontent/getContentByGroup")
    Call<ResponseMovieGroup> getMovieGroup(@Body RequestGroupMovie req);

    //gateway1/moviecontent/getContentByCategory
    @POST("gateway1/moviecontent/getContentByCategory")
    Call<ResponseMovieByCategory> getMovieByCategory(@Body RequestMovieByCategory req);

    //gateway1/moviecontent/getDetailById

    @POST("gateway1/moviecontent/getDetailById")
    Call<ResponseListMovie> getMovieDetail(@Body RequestListClipDeXuat req);


    ///gateway1/moviecontent/getListContentReview

    @POST("gateway1/moviecontent/getListContentReview")
    Call<ResponseMovieByCategory> getListMovieReview(@Body RequestHotClip req);

    //getReviewMovieById
    @POST("gateway1/moviecontent/getReviewMovieById")
    Call<ResponseListMovie> getMovieDetailReview(@Body RequestListClipDeXuat req);

    ///gateway1/moviecontent/getEpisodeById

    @POST("gateway1/moviecontent/getEpisodeById")
    Call<ResponseListMovieDeXuat> getListEpisodeOfMovie(@Body RequestListClipDeXuat req);

    //getTrailerMovieById
    @POST("gateway1/moviecontent/getTrailerMovieById")
    Call<ResponseListMovie> getMovieTrailer(@Body RequestListClipDeXuat req);

    /**
     * RequestListClipDeXuat serves as the body for the movie detail, review, episode, trailer,
     * related and link calls, and for the clip relation list.
     */
    @POST("gateway1/moviecontent/getMovieRelatedById")
    Call<ResponseListMovieDeXuat> getListRelationMovie(@Body RequestListClipDeXuat req);

    /**
     * The link result has its own ResponseLinkMovie type. Detail, review and trailer share
     * ResponseListMovie, while the episode and related lists share ResponseListMovieDeXuat.
     */
    @POST("gateway1/moviecontent/getLinkById")
    Call<ResponseLinkMovie> getMovieLink(@Body RequestListClipDeXuat req);

    //gateway1/moviecontent/getMovieSaveBreakpoint

    @POST("gateway1/moviecontent/getMovieSaveBreakpoint")
    Call<ResponseBreakPoint> getMovieSaveBreakpoint(@Body RequestBreakPoint reqBreak);

    /**
     * Bodyless POST whose result is parsed as ResponseMovie.
     */
    @POST("gateway1/moviecontent/mainMovie")
    Call<ResponseMovie> getMainMovie();

    /**
     * Uses the same RequestBreakPoint and ResponseBreakPoint pair as getMovieSaveBreakpoint, only
     * against the clip path.
     */
    @POST("gateway1/clipcontent/getClipSaveBreakpoint")
    Call<ResponseBreakPoint> getClipSaveBreakpoint(@Body RequestBreakPoint req);

    /**
     * RequestHotClip is also the body for getListMovieReview. getHotList and getClipInCategory
     * share ResponseHotClip as their result.
     */
    @POST("gateway1/clipcontent/getHotList")
    Call<ResponseHotClip> getHotList(@Body RequestHotClip req);

    //gateway1/clipcontent/getContentByCategory

    @POST("gateway1/clipcontent/getContentByCategory")
    Call<ResponseHotClip> getClipInCategory(@Body RequestClipByCategory req);

    /**
     * Bodyless POST whose result is parsed as ResponseClip.
     */
    @POST("gateway1/clipcontent/mainClip")
    Call<ResponseClip> getMainClip();

    /**
     * gateway1/content/getHomeVerticalApp
     */

    @POST("gateway1/content/getHomeVerticalApp")
    Call<ResponseListHome> getHomeVerticalApp();

    //gateway1/musiccontent/homeMusic

    @POST("gateway1/musiccontent/homeMusic")
    Call<ResponseListHomeMusic> getListHomeMusic();

    //getSubmissionByUser

    @POST("gateway1/OracleSubmission/getSubmissionByUser")
    Call<ResponseProfileSubmission> getSubmissionByUser(@Body RequestBody req);

    //gateway2/event/OracleSubmission/uploadSubmissionFile
    @POST("gateway2/event/OracleSubmission/uploadSubmissionFile")
    Call<BaseResponse> uploadImage(@Body RequestBody req);

    //gateway2/event/OracleSubmission/uploadSubContentDataFile
    @POST("gateway2/event/OracleSubmission/uploadSubContentDataFile")
    Call<ProfilePaperUploadFileResponse> uploadSubContentDataFile(@Body RequestBody req);

    //gateway2/event/OracleSubmission/deleteSubContentDataFile

    @POST("gateway2/event/OracleSubmission/deleteSubContentDataFile")
    Call<BaseResponse> deleteDraftSubContent(@Body RequestBody req);

    //gateway1/OracleSubmission/submitData
    @POST("gateway1/OracleSubmission/submitData")
    Call<BaseResponse> submitDataForm(@Body RequestBody req);

    //gateway1/OracleSubmission/createDraftSubmission

    @POST("gateway1/OracleSubmission/createDraftSubmission")
    Call<ResponseDraftSubmission> createDraftSubmission(@Body RequestBody req);

    /**
     * gateway1/vote/voting
     */
    @POST("gateway1/vote/voting")
    Call<ResponseCareEvent> vote(@Body RequestEvent req);

    /**
     * Same path and body as vote above, but the result is parsed as BaseNewResponse, so the caller
     * picks the result model by choosing which method to call. A Call from either method can run
     * only once, so clone it to send the vote again.
     */
    @POST("gateway1/vote/voting")
    Call<BaseNewResponse> voteEvent(@Body RequestEvent req);


    ///gateway1/events/care
    @POST("gateway1/events/care")
    Call<ResponseCareEvent> careEvent(@Body RequestEvent req);

    /**
     * Parses BaseNewResponse, the generic type shared with voteEvent, shareBySMS and shareEvent.
     */
    @POST("gateway1/events/checkEventCare")
    Call<BaseNewResponse> checkEventCare(@Body RequestEvent req);

    //share Event

    @POST("gateway1/composition/shareBySMS")
    Call<BaseNewResponse> shareBySMS(@Body RequestShareEvent req);

    /**
     * Event sharing posts RequestEvent to the vote path, while shareBySMS posts RequestShareEvent
     * under composition.
     */
    @POST("gateway1/vote/sharing")
    Call<BaseNewResponse> shareEvent(@Body RequestEvent req);


    /**
     * The composition findAll and home calls take RequestEvent but parse submission models:
     * ResponseAllSubmissions here and ResponseHomeSubmissions below.
     */
    @POST("gateway1/composition/findAll")
    Call<ResponseAllSubmissions> getListEventJoined(@Body RequestEvent req);

    /**
     * Same RequestEvent body as findAll, with the result parsed as ResponseHomeSubmissions.
     */
    @POST("gateway1/composition/home")
    Call<ResponseHomeSubmissions> getListEventWinnerJoined(@Body RequestEvent req);

    /**
     * The only composition call with its own request model, SubmissionDetailRequest.
     */
    @POST("gateway1/composition/findOne")
    Call<SubmissionDetailResponse> getSubmissionDetail(@Body SubmissionDetailRequest req);
}

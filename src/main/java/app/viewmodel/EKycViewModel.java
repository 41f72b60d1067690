/*
 * Runs an identity-verification flow over the shared TNVNApps.apiService and exposes each result
 * as LiveData for a screen to observe. putSdkExtras fills an SDK launch intent from a token model,
 * and isEKycResultValid checks that a returned result has every required field. fetchLocationIds
 * turns two location records into six ID lookups through fetchEKycInfo, then zips them with
 * addressZipper into mappedAddress. Token, status and user profile each come from a separate
 * enqueued call. Only the zipped lookup is kept in disposables, which onCleared disposes.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.EKycInfoModel;
import com.briveren.tnvn.model.EKycLocationModel;
import com.briveren.tnvn.model.EKycMappedAddressModel;
import com.briveren.tnvn.model.EKycResultDetailModel;
import com.briveren.tnvn.model.EKycResultModel;
import com.briveren.tnvn.model.EKycTokenModel;
import com.briveren.tnvn.model.request.GetEKycInfoRequest;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.model.request.RequestWriteLogUpdateModel;
import com.briveren.tnvn.model.response.BaseResponse;
import com.briveren.tnvn.model.response.EKycInfoResponse;
import com.briveren.tnvn.model.response.EKycStatusResponse;
import com.briveren.tnvn.model.response.EKycTokenResponse;
import com.briveren.tnvn.model.response.ResponseGetInfoUser;
import com.telviren.idg.sdk.utils.SDKEnum;

import org.apache.commons.lang3.StringUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import app.util.AppHelper;
import app.util2.WalletUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function6;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleZipArray;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EKycViewModel extends AndroidViewModel {

    /**
     * This is one flag shared by fetchToken, loadProfile, loadUserInfo and fetchLocationIds. Each
     * request clears it when that request ends, whatever other requests are still running.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<EKycStatusResponse> status = new MutableLiveData<>();
    public final MutableLiveData<EKycTokenResponse> token = new MutableLiveData<>();
    public final MutableLiveData<EKycMappedAddressModel> mappedAddress = new MutableLiveData<>();
    /**
     * Holds only the subscription made in fetchLocationIds; the enqueued Retrofit callbacks in
     * this class are not tracked here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<ResponseGetInfoUser> userInfo = new MutableLiveData<>();
    public MutableLiveData<ResponseGetInfoUser> profile = new MutableLiveData<>();

    /**
     * The parameter order must match the sources array in fetchLocationIds: three hometown levels
     * (city, district, ward), then three address levels. All six have the same type, so swapping
     * array entries would place a ward in a city slot without any error.
     */
    public final Function6<EKycInfoModel, EKycInfoModel, EKycInfoModel,
            EKycInfoModel, EKycInfoModel, EKycInfoModel, EKycMappedAddressModel> addressZipper =
            (homeTownCity, homeTownDistrict, homeTownWard, addressCity, addressDistrict, addressWard) -> {
                EKycMappedAddressModel mappedAddressLocations = new EKycMappedAddressModel();
                mappedAddressLocations.setHomeTownCity(homeTownCity);
                mappedAddressLocations.setHomeTownDistrict(homeTownDistrict);
                mappedAddressLocations.setHomeTownWard(homeTownWard);
                mappedAddressLocations.setAddressCity(addressCity);
                mappedAddressLocations.setAddressDistrict(addressDistrict);
                mappedAddressLocations.setAddressWard(addressWard);
                return mappedAddressLocations;
            };

    public EKycViewModel(Application application) {
        super(application);
    }

    /**
     * Builds a lazy lookup: nothing runs until it is subscribed. The call then executes
     * synchronously on an io thread, and the result is delivered on the main thread. A successful
     * response whose status is "1" yields the first element of data. Any other HTTP or status
     * outcome yields a new empty EKycInfoModel rather than an error, so such an answer at one
     * level does not fail the zip.
     */
    public final Single<EKycInfoModel> fetchEKycInfo(String locationId) {
        return Single.<EKycInfoModel>create(emitter -> {
            try {
                GetEKycInfoRequest requestModel = new GetEKycInfoRequest(locationId);
                Response<EKycInfoResponse> execute = TNVNApps.apiService.getEKycInfo(requestModel).execute();
                EKycInfoModel eKycInfoModel;
                if (execute.isSuccessful() && execute.body() != null && "1".equals(execute.body().getStatus())) {
                    eKycInfoModel = execute.body().getData().get(0);
                } else {
                    eKycInfoModel = new EKycInfoModel();
                }
                emitter.onSuccess(eKycInfoModel);
            } catch (IOException e) {
                // tryOnError returns false when the subscriber is already disposed; the exception
                // is then passed to WalletUtils.reportError so it is not silently dropped.
                if (!emitter.tryOnError(e)) {
                    WalletUtils.reportError(e);
                }
            }
        })
                .onErrorReturn(EKycInfoMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Needs at least two locations; with fewer, it returns at once and touches neither loading nor
     * mappedAddress. Entries after the second are ignored. Call it on the main thread, because
     * onSubscribe runs on the subscribing thread and uses setValue.
     */
    public void fetchLocationIds(List<EKycLocationModel> kYCLocationList) {
        if (kYCLocationList.size() < 2) {
            return;
        }
        EKycLocationModel kYCLocationHometown;
        EKycLocationModel kYCLocationAddress;
        // The first entry is taken as the address only when its type is "address". Otherwise the
        // second entry is the address and the first is the hometown, whatever their types.
        // Example: types [hometown, address] reach the else branch, giving address = index 1 and
        // hometown = index 0.
        if ("address".equals(kYCLocationList.get(0).getType())) {
            kYCLocationAddress = kYCLocationList.get(0);
            kYCLocationHometown = kYCLocationList.get(1);
        } else {
            kYCLocationAddress = kYCLocationList.get(1);
            kYCLocationHometown = kYCLocationList.get(0);
        }
        // Each Single is lazy, so these six lines send no requests; the calls start when the zip
        // below is subscribed.
        Single<EKycInfoModel> hometownCity = fetchEKycInfo(kYCLocationHometown.getCityId());
        Single<EKycInfoModel> hometownDistrict = fetchEKycInfo(kYCLocationHometown.getDistrictId());
        Single<EKycInfoModel> hometownWard = fetchEKycInfo(kYCLocationHometown.getWardId());

        Single<EKycInfoModel> addressCity = fetchEKycInfo(kYCLocationAddress.getCityId());
        Single<EKycInfoModel> addressDistrict = fetchEKycInfo(kYCLocationAddress.getDistrictId());
        Single<EKycInfoModel> addressWard = fetchEKycInfo(kYCLocationAddress.getWardId());

        // Zip the six lookups into one mapped address
        Function6<EKycInfoModel, EKycInfoModel, EKycInfoModel,
                EKycInfoModel, EKycInfoModel, EKycInfoModel, EKycMappedAddressModel> zipper = this.addressZipper;
        ObjectHelper.requireNonNull(hometownCity, "source1 is null");
        ObjectHelper.requireNonNull(hometownDistrict, "source2 is null");
        ObjectHelper.requireNonNull(hometownWard, "source3 is null");
        ObjectHelper.requireNonNull(addressCity, "source4 is null");
        ObjectHelper.requireNonNull(addressDistrict, "source5 is null");
        ObjectHelper.requireNonNull(addressWard, "source6 is null");
        Function zipperFunction = Functions.toFunction(zipper);
        Single[] sources = {hometownCity, hometownDistrict, hometownWard,
                addressCity, addressDistrict, addressWard};
        ObjectHelper.requireNonNull(zipperFunction, "zipper is null");
        ObjectHelper.requireNonNull(sources, "sources is null");
        Single zipped;
        if (sources.length == 0) {
            NoSuchElementException exception = new NoSuchElementException();
            ObjectHelper.requireNonNull(exception, "exception is null");
            Callable errorSupplier = Functions.justCallable(exception);
            ObjectHelper.requireNonNull(errorSupplier, "errorSupplier is null");
            zipped = RxJavaPlugins.onAssembly(new SingleError(errorSupplier));
        } else {
            // SingleZipArray subscribes to all six sources and calls the zipper once each has
            // emitted, passing the values in array order. If any source errors, the zip errors and
            // the remaining sources are disposed.
            zipped = RxJavaPlugins.onAssembly(new SingleZipArray(sources, zipperFunction));
        }

        // zipped is a raw Single, so the observer's EKycMappedAddressModel type depends on
        // zipperFunction wrapping addressZipper, which returns that type.
        zipped.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<EKycMappedAddressModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                loading.setValue(true);
            }

            @Override
            public void onSuccess(EKycMappedAddressModel mappedAddress) {
                loading.setValue(false);
                EKycViewModel.this.mappedAddress.setValue(mappedAddress);
            }

            @Override
            public void onError(Throwable e) {
                // An error only produces a log line sent through writeLog; mappedAddress keeps its
                // previous value.
                EKycViewModel.this.writeLog(AppHelper.newBuilderFromString("ProfileViewModel#getLocationIdsFromEKycResult#error:").append(e.getMessage()).toString());
                loading.setValue(false);
            }
        });
    }

    /**
     * Fire-and-forget: the request is enqueued and both outcomes are ignored, so a logging failure
     * never reaches the caller or the UI.
     */
    public void writeLog(String content) {
        RequestWriteLogUpdateModel request = new RequestWriteLogUpdateModel(content);
        TNVNApps.apiService.writeLogUserInfo(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Posts to status only when response.isSuccessful() holds and response.body() is non-null. Any other answer,
     * or a network failure, leaves status unchanged and shows nothing. Loading is not touched
     * here.
     */
    public void fetchStatus() {
        TNVNApps.apiService.getEKYCByUsername().enqueue(new Callback<EKycStatusResponse>() {
            @Override
            public void onResponse(Call<EKycStatusResponse> call, Response<EKycStatusResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    status.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<EKycStatusResponse> call, Throwable t) {

            }
        });
    }

    /**
     * On network failure, loading is cleared directly and the sErrorConnectServer message is
     * shown. On a response, loading and the check are handed to AppHelper.setBooleanAndCheck.
     * token is posted only when that returns true and response.body() is non-null.
     */
    public void fetchToken() {
        // setValue must run on the main thread, unlike the postValue used in loadProfile and
        // loadUserInfo, so fetchToken has to be called there.
        loading.setValue(true);
        TNVNApps.apiService.getEkycToken().enqueue(new Callback<EKycTokenResponse>() {
            @Override
            public void onResponse(Call<EKycTokenResponse> call, Response<EKycTokenResponse> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        token.postValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<EKycTokenResponse> call, Throwable t) {
                loading.postValue(false);
                es.dmoral.toasty.Toasty.error(EKycViewModel.this.getApplication(), EKycViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Calls the same getUserInfo endpoint as loadUserInfo and differs only in filling profile
     * instead of userInfo, so observers of the two fields are updated independently. Because it
     * uses postValue, it can be started from any thread.
     */
    public void loadProfile(RequestGetInfoUser input) {
        loading.postValue(true);
        TNVNApps.apiService.getUserInfo(input).enqueue(new Callback<ResponseGetInfoUser>() {
            @Override
            public void onResponse(Call<ResponseGetInfoUser> call, Response<ResponseGetInfoUser> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        profile.postValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseGetInfoUser> call, Throwable t) {
                // On failure only loading is cleared; profile keeps its previous value and no
                // message is shown.
                loading.postValue(false);
            }
        });
    }

    public void loadUserInfo(RequestGetInfoUser input) {
        loading.postValue(true);
        TNVNApps.apiService.getUserInfo(input).enqueue(new Callback<ResponseGetInfoUser>() {
            @Override
            public void onResponse(Call<ResponseGetInfoUser> call, Response<ResponseGetInfoUser> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        userInfo.postValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseGetInfoUser> call, Throwable t) {
                loading.postValue(false);
            }
        });
    }

    /**
     * Packs the launch options into intent extras under fixed keys. Only the three token fields
     * and the ID card type change per call; every other option is a constant. tokenModel and
     * typeIdCard must be non-null, because both are dereferenced.
     */
    public void putSdkExtras(Intent intent, SDKEnum.TypeIdCardEnum typeIdCard, EKycTokenModel tokenModel) {
        intent.putExtra("ACCESS_TOKEN", tokenModel.getAccessToken());
        intent.putExtra("TOKEN_ID", tokenModel.getTokenId());
        intent.putExtra("TOKEN_KEY", tokenModel.getTokenKey());
        intent.putExtra("SELECT_DOCUMENT", false);
        intent.putExtra("ID_TYPE", typeIdCard.getValue());
        intent.putExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.ADVANCED.getValue());
        intent.putExtra("SHOW_RESULT", false);
        intent.putExtra("SHOW_DIALOG_SUPPORT", true);
        intent.putExtra("CAMERA_FOR_PORTRAIT", SDKEnum.CameraTypeEnum.FRONT.getValue());
        intent.putExtra("SHOW_SWITCH", false);
        intent.putExtra("CALL_ADD_FACE", false);
        intent.putExtra("ENABLE_GOT_IT", true);
        intent.putExtra("LIVENESS_STANDARD", false);
        intent.putExtra("LIVENESS_FACE", true);
        intent.putExtra("LIVENESS_ADVANCED", true);
        intent.putExtra("CHECK_MASKED_FACE", false);
        intent.putExtra("CHECK_LIVENESS_CARD", true);
        intent.putExtra("CHANGE_THEME", true);
        intent.putExtra("VALIDATE_POSTCODE", true);
        intent.putExtra("LANGUAGE", SDKEnum.LanguageEnum.VIETNAMESE.getValue());
        intent.putExtra("CHALLENGE_CODE", "INNOVATIONCENTER");
    }

    /**
     * Returns true only when the result has a detail, at least two non-null locations, and every
     * checked field is non-empty and not "-". The checked fields are the city, district and ward
     * IDs of the first two locations, plus birthday, id, issue date, issue place and name.
     * Example: a second location whose wardId is "-" returns false at the second location check.
     * Locations after index 1 are not examined.
     */
    public boolean isEKycResultValid(EKycResultModel eKYCResult) {
        if (eKYCResult != null && eKYCResult.getDetail() != null) {
            EKycResultDetailModel eKycResultDetailModel = eKYCResult.getDetail();
            List<EKycLocationModel> eKycLocations = eKycResultDetailModel.getLocations();
            // This is the same two-entry minimum that fetchLocationIds needs, and the IDs it
            // checks are the six that fetchLocationIds looks up.
            if (eKycLocations != null && eKycLocations.size() >= 2 && eKycLocations.get(0) != null && eKycLocations.get(1) != null) {
                EKycLocationModel eKycLocation1 = eKycLocations.get(0);
                if (StringUtils.isEmpty(eKycLocation1.getCityId()) || "-".equals(eKycLocation1.getCityId())
                        || StringUtils.isEmpty(eKycLocation1.getDistrictId()) || "-".equals(eKycLocation1.getDistrictId())
                        || StringUtils.isEmpty(eKycLocation1.getWardId()) || "-".equals(eKycLocation1.getWardId())) {
                    return false;
                }
                EKycLocationModel eKycLocation2 = eKycLocations.get(1);
                if (StringUtils.isEmpty(eKycLocation2.getCityId()) || "-".equals(eKycLocation2.getCityId())
                        || StringUtils.isEmpty(eKycLocation2.getDistrictId()) || "-".equals(eKycLocation2.getDistrictId())
                        || StringUtils.isEmpty(eKycLocation2.getWardId()) || "-".equals(eKycLocation2.getWardId())) {
                    return false;
                }
                if (StringUtils.isEmpty(eKycResultDetailModel.getBirthday()) || "-".equals(eKycResultDetailModel.getBirthday())
                        || StringUtils.isEmpty(eKycResultDetailModel.getId()) || "-".equals(eKycResultDetailModel.getId())
                        || StringUtils.isEmpty(eKycResultDetailModel.getIssueDate()) || "-".equals(eKycResultDetailModel.getIssueDate())
                        || StringUtils.isEmpty(eKycResultDetailModel.getIssuePlace()) || "-".equals(eKycResultDetailModel.getIssuePlace())) {
                    return false;
                }
                if (StringUtils.isEmpty(eKycResultDetailModel.getName()) || "-".equals(eKycResultDetailModel.getName())) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onCleared() {
        // Disposing stops any zipped lookup still running, so it cannot write loading or
        // mappedAddress after the view model is cleared.
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Returned as MutableLiveData, while status, token and mappedAddress are exposed as read-only
     * LiveData.
     */
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<EKycStatusResponse> getStatus() {
        return status;
    }

    public LiveData<EKycTokenResponse> getToken() {
        return token;
    }

    public LiveData<EKycMappedAddressModel> getMappedAddress() {
        return mappedAddress;
    }

    public MutableLiveData<ResponseGetInfoUser> getUserInfo() {
        return userInfo;
    }

    public MutableLiveData<ResponseGetInfoUser> getProfile() {
        return profile;
    }
}

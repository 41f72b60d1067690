/*
 * Fetches location and profile lookup lists from the app's Retrofit API service and publishes each
 * result through its own MutableLiveData, so a screen observes the field that matches the picker
 * it fills. Each loader sets the shared loading flag to true, enqueues one asynchronous call on
 * TNVNApps.apiService, and on a usable reply pushes the body into a single target field; nothing
 * is returned to the caller. Every loader writes the same loading flag, so it reflects whichever
 * call reported last, not a count of pending calls. loadLocationsByDoan picks both the endpoint
 * and the target field from the request's motherId and cateLevel, and may append a placeholder
 * entry before publishing. updateUserInfo sends a profile update and publishes the server reply,
 * while writeUpdateLog posts a log entry and ignores the outcome.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.request.RequestListDoanModel;
import com.briveren.tnvn.model.request.RequestListLocationModel;
import com.briveren.tnvn.model.request.RequestUpdateUserInfoModel;
import com.briveren.tnvn.model.request.RequestWriteLogUpdateModel;
import com.briveren.tnvn.model.response.BaseResponse;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.model.response.ResponseUpdateUserInfo;

import app.dialog.AppSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppHelper;

/**
 * As an AndroidViewModel it holds the Application, so the callbacks can read string resources and
 * show toasts through getApplication() without keeping an Activity reference. The LiveData fields
 * live as long as the view model, not the screen that observes them.
 */
public class LocationViewModel extends AndroidViewModel {

    /**
     * Set to true when a loader starts and to false in the failure callbacks; in onResponse it is
     * passed to AppHelper.setBooleanAndCheck together with false. writeUpdateLog never touches it.
     */
    public MutableLiveData<Boolean> loading;
    /**
     * Filled only by loadProvinces; it holds no value until the first reply that passes the helper
     * check with a non-null body.
     */
    public MutableLiveData<ResponseListLocation> provinces;
    public MutableLiveData<ResponseListLocation> districts;
    public MutableLiveData<ResponseListLocation> wards;
    /**
     * level3Locations through level9Locations are written only by loadLocationsByDoan when
     * motherId equals AppSession.typeCodeZeroOne and cateLevel is the matching digit. For example,
     * cateLevel "5" goes to level5Locations.
     */
    public MutableLiveData<ResponseListLocation> level3Locations;
    public MutableLiveData<ResponseListLocation> level4Locations;
    public MutableLiveData<ResponseListLocation> level5Locations;
    public MutableLiveData<ResponseListLocation> level6Locations;
    public MutableLiveData<ResponseListLocation> level7Locations;
    public MutableLiveData<ResponseListLocation> level8Locations;
    public MutableLiveData<ResponseListLocation> level9Locations;
    /**
     * The three groupLevel fields receive typeCodeZeroTwo results for cateLevel "1" to "3"; any
     * other level is fetched but dropped.
     */
    public MutableLiveData<ResponseListLocation> groupLevel1Locations;
    public MutableLiveData<ResponseListLocation> groupLevel2Locations;
    public MutableLiveData<ResponseListLocation> groupLevel3Locations;
    /**
     * The two unionLevel fields receive typeCodeZeroThree results for cateLevel "1" and "2" only.
     */
    public MutableLiveData<ResponseListLocation> unionLevel1Locations;
    public MutableLiveData<ResponseListLocation> unionLevel2Locations;
    /** typeCodeZeroOne levels "1" (youth unions) and "2" (youth branches). */
    public MutableLiveData<ResponseListLocation> youthUnionList;
    public MutableLiveData<ResponseListLocation> youthBranchList;
    /**
     * Holds the server's reply to updateUserInfo, not a user object built locally.
     */
    public MutableLiveData<ResponseUpdateUserInfo> userInfo;
    public MutableLiveData<ResponseListLocation> dutyPositions;

    /**
     * The home lists use the same endpoints as provinces, districts and wards but are published
     * separately, so two address pickers on one screen do not overwrite each other's options.
     */
    public MutableLiveData<ResponseListLocation> homeProvinces;
    public MutableLiveData<ResponseListLocation> homeDistricts;
    public MutableLiveData<ResponseListLocation> homeWards;
    /**
     * computerLevels through foreignLanguages each have one loader. Unlike the location loaders,
     * those loaders show no toast when the network call fails.
     */
    public MutableLiveData<ResponseListLocation> computerLevels;
    public MutableLiveData<ResponseListLocation> politicalLevels;
    public MutableLiveData<ResponseListLocation> religions;
    public MutableLiveData<ResponseListLocation> ethnicities;
    public MutableLiveData<ResponseListLocation> educationLevels;
    public MutableLiveData<ResponseListLocation> specialties;
    public MutableLiveData<ResponseListLocation> foreignLanguages;

    /**
     * Every LiveData is created here with no initial value, so observers get no callback until a
     * loader publishes, and getValue() on a field that has not been loaded returns null.
     */
    public LocationViewModel(Application application) {
        super(application);
        loading = new MutableLiveData<>();
        provinces = new MutableLiveData<>();
        districts = new MutableLiveData<>();
        wards = new MutableLiveData<>();
        level3Locations = new MutableLiveData<>();
        level4Locations = new MutableLiveData<>();
        level5Locations = new MutableLiveData<>();
        level6Locations = new MutableLiveData<>();
        level7Locations = new MutableLiveData<>();
        level8Locations = new MutableLiveData<>();
        level9Locations = new MutableLiveData<>();
        groupLevel1Locations = new MutableLiveData<>();
        groupLevel2Locations = new MutableLiveData<>();
        groupLevel3Locations = new MutableLiveData<>();
        unionLevel1Locations = new MutableLiveData<>();
        unionLevel2Locations = new MutableLiveData<>();
        youthUnionList = new MutableLiveData<>();
        youthBranchList = new MutableLiveData<>();
        userInfo = new MutableLiveData<>();
        dutyPositions = new MutableLiveData<>();

        homeProvinces = new MutableLiveData<>();
        homeDistricts = new MutableLiveData<>();
        homeWards = new MutableLiveData<>();
        computerLevels = new MutableLiveData<>();
        politicalLevels = new MutableLiveData<>();
        religions = new MutableLiveData<>();
        ethnicities = new MutableLiveData<>();
        educationLevels = new MutableLiveData<>();
        specialties = new MutableLiveData<>();
        foreignLanguages = new MutableLiveData<>();
    }

    /**
     * Loads the province list into provinces. The request object goes unchanged to
     * getListTinhThanh.
     */
    public void loadProvinces(RequestListLocationModel request) {
        // The flag is raised before enqueue, so observers see it before any callback can run.
        loading.setValue(true);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers its
        // callbacks on the main thread. That is why setValue, which must be called on the main
        // thread, can be used inside them.
        TNVNApps.apiService.getListTinhThanh(request).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                // Transport failures such as no connection, a timeout or a body that cannot be
                // converted arrive here. The flag is cleared and a Toasty error toast shows the
                // sErrorConnectServer string, while provinces keeps its previous value.
                loading.setValue(false);
                es.dmoral.toasty.Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                // Replies with any HTTP status arrive here. The helper receives false, the loading
                // flag and the response, and its boolean result decides whether anything is
                // published; when it returns false nothing is set.
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    // Retrofit gives a null body for error statuses, so this check keeps observers
                    // from ever receiving null from this loader.
                    if (response.body() != null) {
                        provinces.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadProvinces, but it calls getListQuanHuyen and publishes to districts.
     */
    public void loadDistricts(RequestListLocationModel request) {
        loading.setValue(true);
        TNVNApps.apiService.getListQuanHuyen(request).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
                es.dmoral.toasty.Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        districts.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadProvinces, but it calls getListPhuongXa and publishes to wards.
     */
    public void loadWards(RequestListLocationModel request) {
        loading.setValue(true);
        TNVNApps.apiService.getListPhuongXa(request).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
                es.dmoral.toasty.Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        wards.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Each getter returns the same instance as its public field, so observing through the getter
     * or the field sees the same updates.
     */
    public MutableLiveData<ResponseListLocation> getLevel3Locations() {
        return level3Locations;
    }
    public MutableLiveData<ResponseListLocation> getLevel4Locations() {
        return level4Locations;
    }
    public MutableLiveData<ResponseListLocation> getLevel5Locations() {
        return level5Locations;
    }
    public MutableLiveData<ResponseListLocation> getLevel6Locations() {
        return level6Locations;
    }
    public MutableLiveData<ResponseListLocation> getLevel7Locations() {
        return level7Locations;
    }
    public MutableLiveData<ResponseListLocation> getLevel8Locations() {
        return level8Locations;
    }
    public MutableLiveData<ResponseListLocation> getLevel9Locations() {
        return level9Locations;
    }
    /**
     * Loads one level of the category tree. equals is called on the value of
     * request.getMotherId(), so it must be non-null. request.getCateLevel() is read only inside
     * the callback, and there it must also be non-null whenever motherId matches one of the three
     * type codes.
     */
    public void loadLocationsByDoan(RequestListDoanModel request) {
        loading.setValue(true);
        // The endpoint is chosen before enqueueing, so the one callback below handles both kinds
        // of reply.
        Call<ResponseListLocation> APICall;
        // typeCodeZeroOne requests go to getListCategory. Every other motherId, including
        // typeCodeZeroTwo and typeCodeZeroThree, goes to getCateListByParentAndLevel.
        if (request.getMotherId().equals(AppSession.typeCodeZeroOne)) {
            APICall = TNVNApps.apiService.getListCategory(request);
        } else {
            APICall = TNVNApps.apiService.getCateListByParentAndLevel(request);
        }
        // A failure shows a toast and clears loading, as in the location loaders, and leaves every
        // level field unchanged.
        APICall.enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
                es.dmoral.toasty.Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                // The same helper gate as in the other loaders decides whether anything below
                // runs.
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        // The branch is chosen again from motherId. A motherId that matches none
                        // of the three type codes is fetched, but its result is dropped.
                        if (request.getMotherId().equals(AppSession.typeCodeZeroOne)) {
                            // For typeCodeZeroOne, the entry with id "-1" is added only when the
                            // server returns an empty list, so a level with no children still
                            // offers the single "Không có" option. A non-empty list is published
                            // as is, and a null data list gets no entry.
                            if (response.body().data != null && response.body().data.isEmpty()) {
                                response.body().data.add(new LocationModel("-1",null, null, "Không có", "0"));
                            }
                            if (request.getMotherId().equals(AppSession.typeCodeZeroOne)) {
                                // A cateLevel outside "1" to "9" publishes nothing. Loading has
                                // already been handed to the helper, so the spinner still stops.
                                if (request.getCateLevel().equals("1")) {
                                    youthUnionList.setValue(response.body());
                                } else if (request.getCateLevel().equals("2")) {
                                    youthBranchList.setValue(response.body());
                                } else if (request.getCateLevel().equals("3")) {
                                    level3Locations.setValue(response.body());
                                } else if (request.getCateLevel().equals("4")) {
                                    level4Locations.setValue(response.body());
                                } else if (request.getCateLevel().equals("5")) {
                                    level5Locations.setValue(response.body());
                                } else if (request.getCateLevel().equals("6")) {
                                    level6Locations.setValue(response.body());
                                } else if (request.getCateLevel().equals("7")) {
                                    level7Locations.setValue(response.body());
                                } else if (request.getCateLevel().equals("8")) {
                                    level8Locations.setValue(response.body());
                                } else if (request.getCateLevel().equals("9")) {
                                    level9Locations.setValue(response.body());
                                }
                            }
                        } else if (request.getMotherId().equals(AppSession.typeCodeZeroTwo)) {
                            // This rule is the reverse of the typeCodeZeroOne one. Here the "-1"
                            // entry is appended after the last real entry only when the list is
                            // non-empty, so 4 groups become 5 entries and an empty list stays
                            // empty. The body's own list is changed in place before it is
                            // published.
                            if (response.body().data != null && response.body().data.size() > 0) {
                                response.body().data.add(new LocationModel("-1",null, null, "Không có", "0"));
                            }
                            // cateLevel "1" to "3" map to groupLevel1 to groupLevel3; any other
                            // level is fetched but not published.
                            if (request.getCateLevel().equals("1")) {
                                groupLevel1Locations.setValue(response.body());
                            } else if (request.getCateLevel().equals("2")) {
                                groupLevel2Locations.setValue(response.body());
                            } else if (request.getCateLevel().equals("3")) {
                                groupLevel3Locations.setValue(response.body());
                            }
                        } else if (request.getMotherId().equals(AppSession.typeCodeZeroThree)) {
                            // Follows the same non-empty rule as the typeCodeZeroTwo branch and
                            // appends the "-1" entry at the end.
                            if (response.body().data != null && response.body().data.size() > 0) {
                                response.body().data.add(new LocationModel("-1",null, null, "Không có", "0"));
                            }
                            // Only cateLevel "1" and "2" have a target field for this type code.
                            if (request.getCateLevel().equals("1")) {
                                unionLevel1Locations.setValue(response.body());
                            } else if (request.getCateLevel().equals("2")) {
                                unionLevel2Locations.setValue(response.body());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * These getters also return the fields themselves, so a caller that calls setValue on a
     * returned object changes what every observer of that field sees.
     */
    public MutableLiveData<ResponseListLocation> getGroupLevel1Locations() {
        return groupLevel1Locations;
    }

    public MutableLiveData<ResponseListLocation> getGroupLevel2Locations() {
        return groupLevel2Locations;
    }

    public MutableLiveData<ResponseListLocation> getGroupLevel3Locations() {
        return groupLevel3Locations;
    }

    public MutableLiveData<ResponseListLocation> getYouthUnionList() {
        return youthUnionList;
    }

    public MutableLiveData<ResponseListLocation> getYouthBranchList() {
        return youthBranchList;
    }

    public MutableLiveData<ResponseListLocation> getUnionLevel1Locations() {
        return unionLevel1Locations;
    }

    public MutableLiveData<ResponseListLocation> getUnionLevel2Locations() {
        return unionLevel2Locations;
    }

    /**
     * Sends the profile update and publishes the server's reply to userInfo unchanged. Observers
     * have to read that reply themselves to learn the outcome.
     */
    public void updateUserInfo(RequestUpdateUserInfoModel model) {
        loading.setValue(true);
        TNVNApps.apiService.updateUserInfo(model).enqueue(new Callback<ResponseUpdateUserInfo>() {
            @Override
            public void onFailure(Call<ResponseUpdateUserInfo> call, Throwable t) {
                loading.setValue(false);
                es.dmoral.toasty.Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseUpdateUserInfo> call, Response<ResponseUpdateUserInfo> response) {
                // When the helper returns false or the body is null, userInfo keeps its previous
                // value, so a refused update produces no new userInfo event.
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        userInfo.setValue(response.body());
                    }
                }
            }
        });
    }

    public MutableLiveData<ResponseUpdateUserInfo> getUserInfo() {
        return userInfo;
    }

    /**
     * Loads the duty position list through getListPossionYM into dutyPositions.
     */
    public void loadDutyPositions(RequestListLocationModel request) {
        loading.setValue(true);

        TNVNApps.apiService.getListPossionYM(request).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                // A network failure only clears the flag here; no toast is shown and dutyPositions
                // keeps its previous value.
                loading.setValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                // The log lines under the tag "abcde" mark when the callback runs and when a list
                // is published; they do not change the flow.
                Log.d("abcde", "getListChucVuTrongDoanFromServer -- onResponse");
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        dutyPositions.setValue(response.body());
                        Log.d("abcde", "getListChucVuTrongDoanFromServer -- onResponse -- mListChucVuTrongDoan");
                    }
                }
            }
        });
    }

    public MutableLiveData<ResponseListLocation> getDutyPositions() {
        return dutyPositions;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseListLocation> getProvinces() {
        return provinces;
    }

    public MutableLiveData<ResponseListLocation> getDistricts() {
        return districts;
    }

    public MutableLiveData<ResponseListLocation> getWards() {
        return wards;
    }

    /**
     * Posts a log entry that wraps content in a RequestWriteLogUpdateModel. It never sets loading,
     * and both callbacks are empty, so the caller gets no signal of success or failure and no
     * field changes.
     */
    public void writeUpdateLog(String content) {
        RequestWriteLogUpdateModel request = new RequestWriteLogUpdateModel(content);
        TNVNApps.apiService.writeLogUserInfo(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }
        });
    }

    /**
     * Uses the same endpoint and request type as loadProvinces, but the result goes to
     * homeProvinces, so loading one of the two lists leaves the other untouched.
     */
    public void loadHomeProvinces(RequestListLocationModel request) {
        loading.setValue(true);
        TNVNApps.apiService.getListTinhThanh(request).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
                es.dmoral.toasty.Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        homeProvinces.setValue(response.body());
                    }
                }
            }
        });
    }
    /**
     * Calls getListQuanHuyen as loadDistricts does, but publishes to homeDistricts.
     */
    public void loadHomeDistricts(RequestListLocationModel request) {
        loading.setValue(true);
        TNVNApps.apiService.getListQuanHuyen(request).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
                es.dmoral.toasty.Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        homeDistricts.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Calls getListPhuongXa as loadWards does, but publishes to homeWards.
     */
    public void loadHomeWards(RequestListLocationModel request) {
        loading.setValue(true);
        TNVNApps.apiService.getListPhuongXa(request).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
                es.dmoral.toasty.Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        homeWards.setValue(response.body());
                    }
                }
            }
        });
    }
    /**
     * Loads computer levels through getListInformaticLevel into computerLevels, with no changes to
     * the list.
     */
    public void loadComputerLevels(RequestListLocationModel model) {
        loading.setValue(true);
        TNVNApps.apiService.getListInformaticLevel(model).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                // A failure clears the flag without a toast. The other profile lookup loaders
                // below handle failure the same way.
                loading.setValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        computerLevels.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Loads political theory levels through getListPoliticalTheory into politicalLevels, with no
     * changes to the list.
     */
    public void loadPoliticalLevels(RequestListLocationModel model) {
        loading.setValue(true);
        TNVNApps.apiService.getListPoliticalTheory(model).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        politicalLevels.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Loads religions through getListReligion into religions, with no changes to the list.
     */
    public void loadReligions(RequestListLocationModel model) {
        loading.setValue(true);
        TNVNApps.apiService.getListReligion(model).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        religions.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Loads ethnicities through getListNation into ethnicities, with no changes to the list.
     */
    public void loadEthnicities(RequestListLocationModel model) {
        loading.setValue(true);
        TNVNApps.apiService.getListNation(model).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        ethnicities.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Loads education levels through getListEducationalLevel into educationLevels. Among the
     * profile lookup lists, it is the only one that gets an extra entry.
     */
    public void loadEducationLevels(RequestListLocationModel model) {
        loading.setValue(true);
        TNVNApps.apiService.getListEducationalLevel(model).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    // Unlike the other loaders, educationLevels is left untouched when the body has null
                    // data. Observers keep the previous list instead of receiving a body without
                    // data.
                    if (response.body() != null && response.body().data != null) {
                        if (response.body().data != null && response.body().data.size() > 0) {
                            // This placeholder is appended only to a non-empty list. It has a null
                            // id and a null last field, unlike the "-1" and "0" values used in
                            // loadLocationsByDoan, so code that detects the "Không có" entry by id
                            // "-1" will not match it. For example, 2 education levels become 3 entries, with
                            // the null-id entry last.
                            response.body().data.add(new LocationModel(null,null, null, "Không có", null));
                        }
                        // The entry was added to the body's own list before publishing, so
                        // observers receive that changed list. An empty data list is published as
                        // an empty list.
                        educationLevels.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Loads areas of expertise through getListAreasOfExpertise into specialties, with no changes
     * to the list.
     */
    public void loadSpecialties(RequestListLocationModel model) {
        loading.setValue(true);
        TNVNApps.apiService.getListAreasOfExpertise(model).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        specialties.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Loads language levels through getListLanguageLevel into foreignLanguages, with no changes to
     * the list.
     */
    public void loadForeignLanguages(RequestListLocationModel model) {
        loading.setValue(true);
        TNVNApps.apiService.getListLanguageLevel(model).enqueue(new Callback<ResponseListLocation>() {
            @Override
            public void onFailure(Call<ResponseListLocation> call, Throwable t) {
                loading.setValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLocation> call, Response<ResponseListLocation> response) {
                boolean result = AppHelper.setBooleanAndCheck(false, loading, response);
                if (result) {
                    if (response.body() != null) {
                        foreignLanguages.setValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Each of the getters below returns the field instance created in the constructor, never a
     * copy.
     */
    public MutableLiveData<ResponseListLocation> getHomeProvinces() {
        return homeProvinces;
    }

    public MutableLiveData<ResponseListLocation> getHomeDistricts() {
        return homeDistricts;
    }

    public MutableLiveData<ResponseListLocation> getHomeWards() {
        return homeWards;
    }

    public MutableLiveData<ResponseListLocation> getComputerLevels() {
        return computerLevels;
    }

    public MutableLiveData<ResponseListLocation> getPoliticalLevels() {
        return politicalLevels;
    }

    public MutableLiveData<ResponseListLocation> getReligions() {
        return religions;
    }

    public MutableLiveData<ResponseListLocation> getEthnicities() {
        return ethnicities;
    }

    public MutableLiveData<ResponseListLocation> getEducationLevels() {
        return educationLevels;
    }

    public MutableLiveData<ResponseListLocation> getSpecialties() {
        return specialties;
    }

    public MutableLiveData<ResponseListLocation> getForeignLanguages() {
        return foreignLanguages;
    }
}

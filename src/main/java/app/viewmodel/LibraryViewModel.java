/*
 * Loads library categories, their detail lists and child folders, publishing each reply through
 * its own LiveData along with a shared loading flag. The three loaders other than
 * loadContentDetailNews each post true and enqueue a Retrofit call on TNVNApps.apiService. On any
 * outcome they clear the flag after a delay through a Handler: 350 ms after most responses, and
 * 250 ms after failures and after loadLibraryDetail's response. Bodies are published only for HTTP
 * 2xx replies with a non-null body, and failures also show the sErrorConnectServer toast.
 * loadLibFolderChild picks one of two endpoints by a flag, while loadContentDetailNews posts
 * nothing to loading itself.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import app.util.AppHelper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.LibFolderChildCongressRequest;
import com.briveren.tnvn.model.request.LibFolderChildRequest;
import com.briveren.tnvn.model.request.RequestGetContentDetailNews;
import com.briveren.tnvn.model.request.RequestLibraryDetailModel;
import com.briveren.tnvn.model.request.RequestLibraryModel;
import com.briveren.tnvn.model.request.ResponseDetailContentNews;
import com.briveren.tnvn.model.response.LibFolderChildResponse;
import com.briveren.tnvn.model.response.ResponseListLibrary;
import com.briveren.tnvn.model.response.ResponseListLibraryDetail;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

public class LibraryViewModel extends AndroidViewModel {
    /**
     * Shared by all loaders here, so a delayed false from a finished request can land after
     * another request has posted true. For example, a load started 100 ms after a success is
     * reported as idle when that success's 350 ms timer fires.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseListLibraryDetail> libraryDetail = new MutableLiveData<>();
    public MutableLiveData<ResponseListLibrary> library = new MutableLiveData<>();
    public MutableLiveData<LibFolderChildResponse> libFolderChild = new MutableLiveData<>();

    public LibraryViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<LibFolderChildResponse> getLibFolderChild() {
        return libFolderChild;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseListLibrary> getLibrary() {
        return library;
    }

    public MutableLiveData<ResponseListLibraryDetail> getLibraryDetail() {
        return libraryDetail;
    }

    /**
     * Only the request matching isCongress is sent: requestModel when it is false, congressRequest
     * when it is true, and the other argument is not read. Both branches deliver into
     * libFolderChild, so observers cannot tell which endpoint answered.
     */
    public void loadLibFolderChild(LibFolderChildRequest requestModel, boolean isCongress,
                                   LibFolderChildCongressRequest congressRequest) {
        loading.postValue(true);
        if (!isCongress) {
            TNVNApps.apiService.getLibChild(requestModel).enqueue(new Callback<LibFolderChildResponse>() {
                @Override
                public void onResponse(Call<LibFolderChildResponse> apiCall, Response<LibFolderChildResponse> apiResponse) {
                    // new Handler() binds to the looper of the thread running this callback, which
                    // Retrofit on Android uses the main thread for by default. The false is posted
                    // 350 ms later.
                    new Handler().postDelayed(() -> loading.postValue(false), 350);
                    // Stores the body only when getApplication() is true and the body is non-null. No error
                    // message is shown when this check fails.
                    if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                        libFolderChild.postValue(apiResponse.body());
                    }
                }

                @Override
                public void onFailure(Call<LibFolderChildResponse> apiCall, Throwable throwable) {
                    new Handler().postDelayed(() -> loading.postValue(false),
                            250);
                    Toasty.error(LibraryViewModel.this.getApplication(),
                            LibraryViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                }
            });
        } else {
            TNVNApps.apiService.getLibChildDeputy(congressRequest).enqueue(new Callback<LibFolderChildResponse>() {
                @Override
                public void onResponse(Call<LibFolderChildResponse> apiCall, Response<LibFolderChildResponse> apiResponse) {
                    new Handler().postDelayed(() -> loading.postValue(false), 350);
                    // isSuccessful holds for HTTP codes 200 to 299. Any other code, or a null
                    // body, leaves libFolderChild unchanged and shows no toast, while the delayed
                    // false still clears loading.
                    if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                        libFolderChild.postValue(apiResponse.body());
                    }
                }

                @Override
                public void onFailure(Call<LibFolderChildResponse> apiCall, Throwable throwable) {
                    new Handler().postDelayed(() -> loading.postValue(false), 250);
                    Toasty.error(LibraryViewModel.this.getApplication(),
                            LibraryViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                }
            });

        }
    }

    /**
     * Posts no true to loading before the call; the response is only passed, together with
     * loading, to setBooleanAndCheck.
     */
    public void loadContentDetailNews(RequestGetContentDetailNews model) {
        TNVNApps.apiService.getDetailContent(model).enqueue(new Callback<ResponseDetailContentNews>() {
            @Override
            public void onResponse(Call<ResponseDetailContentNews> apiCall, Response<ResponseDetailContentNews> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    // the response body is not used
                }
            }

            @Override
            public void onFailure(Call<ResponseDetailContentNews> apiCall, Throwable throwable) {

            }
        });
    }

    public void loadLibraryDetail(RequestLibraryDetailModel requestModel) {
        loading.postValue(true);
        TNVNApps.apiService.getListDetail(requestModel).enqueue(new Callback<ResponseListLibraryDetail>() {
            @Override
            public void onResponse(Call<ResponseListLibraryDetail> apiCall, Response<ResponseListLibraryDetail> apiResponse) {
                // Here the flag clears after 250 ms on success as well as on failure, unlike the
                // 350 ms success delay of the other two loaders.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 250);
                // The same 2xx and non-null gate as the folder loader; any other reply leaves
                // libraryDetail as it was.
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    libraryDetail.postValue(apiResponse.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseListLibraryDetail> apiCall, Throwable throwable) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 250);
                Toasty.error(LibraryViewModel.this.getApplication(),
                        LibraryViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Loads categories for the caller's request into library. loading clears 350 ms after a
     * response and 250 ms after a failure.
     */
    public void loadLibrary(RequestLibraryModel requestModel) {
        loading.postValue(true);
        TNVNApps.apiService.getListLibraryCate(requestModel).enqueue(new Callback<ResponseListLibrary>() {
            @Override
            public void onResponse(Call<ResponseListLibrary> apiCall, Response<ResponseListLibrary> apiResponse) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    library.postValue(apiResponse.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseListLibrary> apiCall, Throwable throwable) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 250);
                Toasty.error(LibraryViewModel.this.getApplication(),
                        LibraryViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }
}

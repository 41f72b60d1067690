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

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * ViewModel for library folders, details and news. Unlike the other view models, most loads here
 * clear loading after a delay through a Handler rather than immediately.
 */
public class LibraryViewModel extends a {
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseListLibraryDetail> libraryDetail = new t_2<>();
    public t_2<ResponseListLibrary> library = new t_2<>();
    public t_2<LibFolderChildResponse> libFolderChild = new t_2<>();

    public LibraryViewModel(Application application) {
        super(application);
    }

    public t_2<LibFolderChildResponse> getLibFolderChild() {
        return libFolderChild;
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseListLibrary> getLibrary() {
        return library;
    }

    public t_2<ResponseListLibraryDetail> getLibraryDetail() {
        return libraryDetail;
    }

    /**
     * Only congressRequest is read when isCongress is true, and only requestModel otherwise, so
     * the unused one may be null. Both endpoints store into libFolderChild, so an observer cannot
     * tell which one answered.
     */
    public void loadLibFolderChild(LibFolderChildRequest requestModel, boolean isCongress,
                                   LibFolderChildCongressRequest congressRequest) {
        loading.a(true);
        if (!isCongress) {
            TNVNApps.apiService.getLibFolderChild(requestModel).a(new f<LibFolderChildResponse>() {
                @Override
                public void a(d<LibFolderChildResponse> apiCall, c0_2<LibFolderChildResponse> apiResponse) {
                    // Handler() with no arguments binds to the calling thread's Looper and throws
                    // if that thread has none, so this callback must run on a Looper thread. The
                    // flag turns false 350 ms later, while the data below is set right away.
                    new Handler().postDelayed(() -> loading.a(false), 350);
                    // Stores the body only when a() is true and the body is non-null. No error
                    // message is shown when this check fails.
                    if (apiResponse.a() && apiResponse.b != null) {
                        libFolderChild.a(apiResponse.b);
                    }
                }

                @Override
                public void a(d<LibFolderChildResponse> apiCall, Throwable throwable) {
                    // On failure the flag is cleared after 250 ms, sooner than the 350 ms used on
                    // success.
                    new Handler().postDelayed(() -> loading.a(false),
                            250);
                    e.c(LibraryViewModel.this.a(),
                            LibraryViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                }
            });
        } else {
            TNVNApps.apiService.getLibFolderChildCongress(congressRequest).a(new f<LibFolderChildResponse>() {
                @Override
                public void a(d<LibFolderChildResponse> apiCall, c0_2<LibFolderChildResponse> apiResponse) {
                    new Handler().postDelayed(() -> loading.a(false), 350);
                    if (apiResponse.a() && apiResponse.b != null) {
                        libFolderChild.a(apiResponse.b);
                    }
                }

                @Override
                public void a(d<LibFolderChildResponse> apiCall, Throwable throwable) {
                    new Handler().postDelayed(() -> loading.a(false), 250);
                    e.c(LibraryViewModel.this.a(),
                            LibraryViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                }
            });

        }
    }

    /**
     * Does not set loading to true first, and the Throwable path does nothing, so failures show no
     * message.
     */
    public void loadContentDetailNews(RequestGetContentDetailNews model) {
        TNVNApps.apiService.getContentDetailNews(model).a(new f<ResponseDetailContentNews>() {
            @Override
            public void a(d<ResponseDetailContentNews> apiCall, c0_2<ResponseDetailContentNews> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    // the response body is not used
                }
            }

            @Override
            public void a(d<ResponseDetailContentNews> apiCall, Throwable throwable) {

            }
        });
    }

    /**
     * Here both the response and the Throwable paths clear the flag after 250 ms.
     */
    public void loadLibraryDetail(RequestLibraryDetailModel requestModel) {
        loading.a(true);
        TNVNApps.apiService.getLibraryDetail(requestModel).a(new f<ResponseListLibraryDetail>() {
            @Override
            public void a(d<ResponseListLibraryDetail> apiCall, c0_2<ResponseListLibraryDetail> apiResponse) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.a(false);
                    }
                }, 250);
                // The data is stored before the delayed flag change runs, so observers see it
                // while loading is still true.
                if (apiResponse.a() && apiResponse.b != null) {
                    libraryDetail.a(apiResponse.b);
                }
            }

            @Override
            public void a(d<ResponseListLibraryDetail> apiCall, Throwable throwable) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.a(false);
                    }
                }, 250);
                e.c(LibraryViewModel.this.a(),
                        LibraryViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Same flow as loadLibraryDetail, except success waits 350 ms before clearing loading and
     * failure waits 250 ms.
     */
    public void loadLibrary(RequestLibraryModel requestModel) {
        loading.a(true);
        TNVNApps.apiService.getLibrary(requestModel).a(new f<ResponseListLibrary>() {
            @Override
            public void a(d<ResponseListLibrary> apiCall, c0_2<ResponseListLibrary> apiResponse) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.a(false);
                    }
                }, 350);
                if (apiResponse.a() && apiResponse.b != null) {
                    library.a(apiResponse.b);
                }
            }

            @Override
            public void a(d<ResponseListLibrary> apiCall, Throwable throwable) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.a(false);
                    }
                }, 250);
                e.c(LibraryViewModel.this.a(),
                        LibraryViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }
}

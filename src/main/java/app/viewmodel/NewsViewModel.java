/*
 * Android ViewModel that loads news data through TNVNApps.apiService: the items of a sub-category,
 * the items related to a piece of content, one item's detail, and the title list. Each loader
 * posts true to the shared loading flag and enqueues its Retrofit call. On failure it posts false
 * and shows a connection-error toast. On a response, AppHelper.setBooleanAndCheck decides whether
 * to continue, and any non-null body is then posted whole to that loader's own LiveData with no
 * status check, so observers must inspect the status themselves.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestGetContentDetailNews;
import com.briveren.tnvn.model.request.RequestListRelate;
import com.briveren.tnvn.model.request.RequestListSubCate;
import com.briveren.tnvn.model.request.ResponseDetailContentNews;
import com.briveren.tnvn.model.response.ResponseListContentNews;
import com.briveren.tnvn.model.response.ResponseListTitle;

import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsViewModel extends AndroidViewModel {

    /**
     * One progress flag for all four loaders; each posts true here before sending its request.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseListTitle> titles = new MutableLiveData<>();
    /**
     * These three are assigned in the constructor rather than where they are declared, so they are
     * non-null once the ViewModel exists.
     */
    public MutableLiveData<ResponseDetailContentNews> newsDetail;
    public MutableLiveData<ResponseListContentNews> subCategories;
    public MutableLiveData<ResponseListContentNews> relatedNews;

    public NewsViewModel(Application application) {
        super(application);
        // instance created but not kept
        new MutableLiveData<>();
        newsDetail = new MutableLiveData<>();
        subCategories = new MutableLiveData<>();
        relatedNews = new MutableLiveData<>();
    }

    /**
     * Calls getListContentBySubCate and puts the reply in subCategories. That field shares its
     * response type with relatedNews but is a separate LiveData, so the two lists never overwrite
     * each other.
     */
    public void loadSubCategories(RequestListSubCate request) {
        loading.postValue(true);

        TNVNApps.apiService.getListContentBySubCate(request).enqueue(new Callback<ResponseListContentNews>() {
            @Override
            public void onFailure(Call<ResponseListContentNews> call, Throwable t) {
                loading.postValue(false);
                es.dmoral.toasty.Toasty.error(NewsViewModel.this.getApplication(), NewsViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();

            }

            @Override
            public void onResponse(Call<ResponseListContentNews> call, Response<ResponseListContentNews> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                // Any non-null body is posted, including one whose status reports an error.
                if (response.body() != null) {
                    subCategories.postValue(response.body());
                }
            }
        });
    }

    public MutableLiveData<ResponseDetailContentNews> getNewsDetail() {
        return newsDetail;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseListContentNews> getRelatedNews() {
        return relatedNews;
    }

    public MutableLiveData<ResponseListContentNews> getSubCategories() {
        return subCategories;
    }

    /**
     * Same flow as loadSubCategories against getListRelateContent, publishing to relatedNews.
     */
    public void loadRelatedNews(RequestListRelate request) {
        loading.postValue(true);

        TNVNApps.apiService.getListRelateContent(request).enqueue(new Callback<ResponseListContentNews>() {
            @Override
            public void onFailure(Call<ResponseListContentNews> call, Throwable t) {
                loading.postValue(false);
                es.dmoral.toasty.Toasty.error(NewsViewModel.this.getApplication(), NewsViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();

            }

            @Override
            public void onResponse(Call<ResponseListContentNews> call, Response<ResponseListContentNews> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.body() != null) {
                    relatedNews.postValue(response.body());
                }
            }
        });
    }

    /**
     * Fetches one item's detail with getDetailContent and posts the ResponseDetailContentNews to
     * newsDetail.
     */
    public void loadNewsDetail(RequestGetContentDetailNews request) {
        loading.postValue(true);

        TNVNApps.apiService.getDetailContent(request).enqueue(new Callback<ResponseDetailContentNews>() {
            @Override
            public void onFailure(Call<ResponseDetailContentNews> call, Throwable t) {
                loading.postValue(false);
                es.dmoral.toasty.Toasty.error(NewsViewModel.this.getApplication(), NewsViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();

            }

            @Override
            public void onResponse(Call<ResponseDetailContentNews> call, Response<ResponseDetailContentNews> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.body() != null) {
                    newsDetail.postValue(response.body());
                }
            }
        });
    }

    public MutableLiveData<ResponseListTitle> getTitles() {
        return titles;
    }

    /**
     * Needs no request argument; the title list comes from getListTitle and is posted to titles.
     */
    public void loadTitles() {
        loading.postValue(true);

        TNVNApps.apiService.getListTitle().enqueue(new Callback<ResponseListTitle>() {
            @Override
            public void onFailure(Call<ResponseListTitle> call, Throwable t) {
                loading.postValue(false);
                es.dmoral.toasty.Toasty.error(NewsViewModel.this.getApplication(), NewsViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListTitle> call, Response<ResponseListTitle> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.body() != null) {
                    titles.postValue(response.body());
                }
            }
        });
    }
}

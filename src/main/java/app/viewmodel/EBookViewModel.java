/*
 * Loads e-book chapter and sample data and toggles a book's favourite state, exposing results
 * through LiveData plus one shared isLoading flag. Each request method raises isLoading with
 * setValue, so each must be called on the main thread. The callbacks pass isLoading and the
 * response to AppHelper.setBooleanAndCheck, and its result decides whether the body is published.
 * Failures lower the flag with postValue(false) and show an error toast. Chapter links skip the
 * LiveData fields: loadChapterLink validates, then fetchChapterLink hands the result to the
 * caller's Callback, and this class never lowers isLoading for link requests.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.EBookChapterModel;
import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.model.request.EBookAudioRequest;
import com.briveren.tnvn.model.request.EBookChapterSlugRequest;
import com.briveren.tnvn.model.response.EBookChapterLinkResponse;
import com.briveren.tnvn.model.response.EBookChapterResponse;
import com.briveren.tnvn.model.response.EBookSampleResponse;
import com.briveren.tnvn.model.response.FavoriteEBookResponse;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.util.AppHelper;

import java.util.List;

public class EBookViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Published by loadChapter.
     */
    public final MutableLiveData<EBookChapterResponse> chapter;
    /**
     * Published by loadSample.
     */
    public final MutableLiveData<EBookSampleResponse> sample;
    /**
     * Published by saveFavorite, carrying the book id and like state that were requested.
     */
    public final MutableLiveData<FavoriteEBookResponse> favorite;

    public EBookViewModel(Application application) {
        super(application);
        // Allocated but never kept.
        new MutableLiveData<>();
        chapter = new MutableLiveData<>();
        sample = new MutableLiveData<>();
        favorite = new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Returns without calling the callback when the book is null, has no chapters, or the index is
     * out of range. For example, with 3 chapters, index 3 or -1 is ignored. Only a chapter with a
     * non-null slug triggers a request.
     */
    public void loadChapterLink(EBookModel eBook, int chapterIndex, Callback<EBookChapterLinkResponse> callback) {
        if (eBook == null) return;
        List<EBookChapterModel> chapterList = eBook.getChapterList();
        if (chapterList == null || chapterList.size() == 0) return;
        if (chapterIndex >= chapterList.size() || chapterIndex < 0) return;

        EBookChapterModel chapterModel = chapterList.get(chapterIndex);
        if (chapterModel != null && chapterModel.getSlug() != null) {
            EBookChapterSlugRequest request = new EBookChapterSlugRequest();
            request.setChapterSlug(chapterModel.getSlug());
            fetchChapterLink(request, callback);
        }
    }

    /**
     * A response rejected by setBooleanAndCheck, or one with a null body, publishes nothing and
     * shows no toast. saveFavorite does show a toast in that case.
     */
    public void loadChapter(EBookAudioRequest request) {
        isLoading.setValue(true);

        TNVNApps.apiService.getEBookChapterResponse(request).enqueue(new Callback<EBookChapterResponse>() {
            @Override
            public void onResponse(Call<EBookChapterResponse> call, Response<EBookChapterResponse> response) {
                if (AppHelper.setBooleanAndCheck(false, isLoading, response)) {
                    EBookChapterResponse eBookChapterResponse = response.body();
                    if (eBookChapterResponse != null) {
                        chapter.postValue(eBookChapterResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<EBookChapterResponse> call, Throwable t) {
                isLoading.postValue(false);
                // The toast uses the application context, since the view model holds no activity.
                es.dmoral.toasty.Toasty.error(EBookViewModel.this.getApplication(), EBookViewModel.this.getApplication().getString(R.string.book_load_error)).show();
            }
        });

    }

    /**
     * isLoading is raised here even though the outcome goes only to the caller's Callback.
     */
    public void fetchChapterLink(EBookChapterSlugRequest request, Callback<EBookChapterLinkResponse> callback) {
        isLoading.setValue(true);
        TNVNApps.apiService.getEBookChapterLinkModel(request).enqueue(callback);
    }

    public LiveData<EBookChapterResponse> getChapter() {
        return chapter;
    }

    /**
     * Follows the same pattern as loadChapter but publishes into sample.
     */
    public void loadSample(EBookAudioRequest request) {
        isLoading.setValue(true);

        TNVNApps.apiService.getEBookSampleResponse(request).enqueue(new Callback<EBookSampleResponse>() {
            @Override
            public void onResponse(Call<EBookSampleResponse> call, Response<EBookSampleResponse> response) {
                if (AppHelper.setBooleanAndCheck(false, isLoading, response)) {
                    EBookSampleResponse sampleResponse = response.body();
                    if (sampleResponse != null) {
                        sample.postValue(sampleResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<EBookSampleResponse> call, Throwable t) {
                isLoading.postValue(false);
                es.dmoral.toasty.Toasty.error(EBookViewModel.this.getApplication(), EBookViewModel.this.getApplication().getString(R.string.book_load_error)).show();
            }
        });
    }

    public LiveData<EBookSampleResponse> getSample() {
        return sample;
    }

    /**
     * On an accepted response, copies the request's audio id and like flag into the response
     * before publishing, so observers know which book changed and to what state.
     */
    public void saveFavorite(EBookAudioRequest request) {
        isLoading.setValue(true);
        TNVNApps.apiService.likeEBook(request).enqueue(new Callback<FavoriteEBookResponse>() {
            @Override
            public void onResponse(Call<FavoriteEBookResponse> call, Response<FavoriteEBookResponse> response) {
                if (AppHelper.setBooleanAndCheck(false, isLoading, response) && response.body() != null) {
                    FavoriteEBookResponse favoriteEBookResponse = response.body();
                    favoriteEBookResponse.setAudioId(request.getAudioId());
                    favoriteEBookResponse.setLikeStatus(request.getIsLiked());
                    // setValue here relies on the callback running on the main thread, which is
                    // Retrofit's default on Android.
                    favorite.setValue(favoriteEBookResponse);
                } else
                    es.dmoral.toasty.Toasty.error(EBookViewModel.this.getApplication(), EBookViewModel.this.getApplication().getString(R.string.book_load_error)).show();

            }

            @Override
            public void onFailure(Call<FavoriteEBookResponse> call, Throwable t) {
                isLoading.postValue(false);
                es.dmoral.toasty.Toasty.error(EBookViewModel.this.getApplication(), EBookViewModel.this.getApplication().getString(R.string.book_load_error)).show();
            }
        });
    }

    public LiveData<Boolean> isLoading() {
        return isLoading;
    }

    public LiveData<FavoriteEBookResponse> getFavorite() {
        return favorite;
    }
}

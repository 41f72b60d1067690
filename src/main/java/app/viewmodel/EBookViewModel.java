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

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import app.util.AppHelper;

import java.util.List;

/**
 * isLoading is shared by every request in this view model.
 */
public class EBookViewModel extends a {
    public final t_2<Boolean> isLoading = new t_2<>();
    public final t_2<EBookChapterResponse> chapter;
    public final t_2<EBookSampleResponse> sample;
    public final t_2<FavoriteEBookResponse> favorite;

    public EBookViewModel(Application application) {
        super(application);
        // Allocated but never kept.
        new t_2<>();
        chapter = new t_2<>();
        sample = new t_2<>();
        favorite = new t_2<>();
        new t_2<>();
    }

    /**
     * This returns without calling back when the book is null, the chapter list is null or empty,
     * the index is outside 0 to size-1, or the chapter or its slug is null. For example, with 3
     * chapters an index of 3 returns.
     */
    public void loadChapterLink(EBookModel eBook, int chapterIndex, f<EBookChapterLinkResponse> callback) {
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

    public void loadChapter(EBookAudioRequest request) {
        // isLoading is raised before the call. On a response it is handed to
        // AppHelper.setBooleanAndCheck with false, and the failure path lowers it directly.
        isLoading.b(true);

        TNVNApps.apiService.getChapter(request).a(new f<EBookChapterResponse>() {
            @Override
            public void a(d<EBookChapterResponse> call, c0_2<EBookChapterResponse> response) {
                // chapter changes only when the check passes and the body is non-null. Otherwise
                // nothing is published and no message is shown.
                if (AppHelper.setBooleanAndCheck(false, isLoading, response)) {
                    EBookChapterResponse eBookChapterResponse = response.b;
                    if (eBookChapterResponse != null) {
                        chapter.a(eBookChapterResponse);
                    }
                }
            }

            @Override
            public void a(d<EBookChapterResponse> call, Throwable t) {
                isLoading.a(false);
                // A transport failure shows the load error but leaves chapter at its previous
                // value.
                u.a.a.e.c(EBookViewModel.this.a(), EBookViewModel.this.a().getString(R.string.book_load_error)).show();
            }
        });

    }

    /**
     * The response goes straight to the caller's callback, so this class never lowers isLoading on
     * this path. The callback owner has to.
     */
    public void fetchChapterLink(EBookChapterSlugRequest request, f<EBookChapterLinkResponse> callback) {
        isLoading.b(true);
        TNVNApps.apiService.getChapterLink(request).a(callback);
    }

    public LiveData<EBookChapterResponse> getChapter() {
        return chapter;
    }

    public void loadSample(EBookAudioRequest request) {
        isLoading.b(true);

        TNVNApps.apiService.getSample(request).a(new f<EBookSampleResponse>() {
            @Override
            public void a(d<EBookSampleResponse> call, c0_2<EBookSampleResponse> response) {
                if (AppHelper.setBooleanAndCheck(false, isLoading, response)) {
                    EBookSampleResponse sampleResponse = response.b;
                    if (sampleResponse != null) {
                        sample.a(sampleResponse);
                    }
                }
            }

            @Override
            public void a(d<EBookSampleResponse> call, Throwable t) {
                isLoading.a(false);
                u.a.a.e.c(EBookViewModel.this.a(), EBookViewModel.this.a().getString(R.string.book_load_error)).show();
            }
        });
    }

    public LiveData<EBookSampleResponse> getSample() {
        return sample;
    }

    public void saveFavorite(EBookAudioRequest request) {
        isLoading.b(true);
        TNVNApps.apiService.favorite(request).a(new f<FavoriteEBookResponse>() {
            @Override
            public void a(d<FavoriteEBookResponse> call, c0_2<FavoriteEBookResponse> response) {
                // A failed check or a missing body both fall through to the error message.
                if (AppHelper.setBooleanAndCheck(false, isLoading, response) && response.b != null) {
                    FavoriteEBookResponse favoriteEBookResponse = response.b;
                    // The body is stamped with the request's audio id and like state, so observers
                    // learn which item changed and to what, whatever the server echoes.
                    favoriteEBookResponse.setAudioId(request.getAudioId());
                    favoriteEBookResponse.setLikeStatus(request.getIsLiked());
                    favorite.b(favoriteEBookResponse);
                } else
                    u.a.a.e.c(EBookViewModel.this.a(), EBookViewModel.this.a().getString(R.string.book_load_error)).show();

            }

            @Override
            public void a(d<FavoriteEBookResponse> call, Throwable t) {
                isLoading.a(false);
                u.a.a.e.c(EBookViewModel.this.a(), EBookViewModel.this.a().getString(R.string.book_load_error)).show();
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

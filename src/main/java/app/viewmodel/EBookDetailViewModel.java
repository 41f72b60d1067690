/*
 * Backs an e-book detail screen: it fetches a category from the API service, tracks which e-book
 * is selected, reads and writes playback logs through EbookLogRepository, and builds an audio
 * MediaSource for a chapter. Results reach the UI only through LiveData fields. The shared loading
 * flag is raised before each category fetch or log lookup and cleared in that request's callbacks.
 * Network work uses Retrofit enqueue callbacks, while log access and audio preparation run as
 * RxJava jobs on the io scheduler and deliver their results on the main thread.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.EBookChapterLinkModel;
import com.briveren.tnvn.model.EBookModel;
import com.briveren.tnvn.model.request.EBookCategoryRequest;
import com.briveren.tnvn.model.response.EBookCategoryResponse;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.ebook.EbookSources;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import com.google.android.exoplayer2.source.MediaSource;
import io.reactivex.schedulers.Schedulers;

import app.data.local.EbookLogRepository;
import app.data.local.ebooklog.EbookLog;
import app.data.local.ebooklog.EbookLogDaoImpl;
import app.util.AppHelper;

import es.dmoral.toasty.Toasty;

public class EBookDetailViewModel extends AndroidViewModel {
    /**
     * Shared by loadCategory and loadPlayLog, so either one's callback can clear it while the
     * other request is still pending.
     */
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<EBookCategoryResponse> category;
    /**
     * Holds the last looked-up log, the "no_id" placeholder from resetPlayLog, or null after a
     * failed lookup.
     */
    public final MutableLiveData<EbookLog> playLog;
    public final MutableLiveData<EBookModel> selectedEBook;
    public final EbookLogRepository repository;

    public EBookDetailViewModel(Application application) {
        super(application);
        this.loading = new MutableLiveData<>();
        this.category = new MutableLiveData<>();
        new MutableLiveData<>();
        this.playLog = new MutableLiveData<>();
        this.selectedEBook = new MutableLiveData<>();

        repository = new EbookLogRepository(application);
    }

    public void selectEBook(EBookModel ebook) {
        selectedEBook.setValue(ebook);
    }

    public void loadCategory(EBookCategoryRequest request) {
        // setValue must run on the main thread, so loadCategory has to be called from there.
        loading.setValue(true);
        TNVNApps.apiService.getEBookCategories(request)
                .enqueue(new Callback<EBookCategoryResponse>() {
                    @Override
                    public void onFailure(Call<EBookCategoryResponse> call, Throwable t) {
                        loading.postValue(false);
                        Toasty.error(EBookDetailViewModel.this.getApplication(), EBookDetailViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void onResponse(Call<EBookCategoryResponse> call, Response<EBookCategoryResponse> response) {
                        // AppHelper.setBooleanAndCheck receives false, the loading flag and the
                        // response; when it returns false the callback ends and category keeps its
                        // old value.
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        // A successful call with an empty body also leaves category unchanged, so
                        // observers get no signal for it.
                        if (response.body() != null) {
                            category.postValue(response.body());
                        }
                    }
                });
    }

    public LiveData<EBookCategoryResponse> getCategory() {
        return category;
    }

    public LiveData<EBookModel> getSelectedEBook() {
        return selectedEBook;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<EbookLog> getPlayLog() {
        return playLog;
    }

    public void resetPlayLog() {
        // Publishes a placeholder with id "no_id" instead of null, so observers can tell a reset
        // apart from a failed lookup, which publishes null.
        EbookLog log = new EbookLog();
        log.logId = "no_id";
        playLog.setValue(log);
    }

    public void loadPlayLog(String statPlayEncoded) {
        // The lookup key comes from EbookSources.logId; the encoded string itself is never used as
        // the key.
        String id = EbookSources.logId(statPlayEncoded);
        // The DAO query below runs on the io scheduler and delivers its result on the main thread,
        // which the setValue calls in onSuccess and onError need.
        Log.d("_EBook", "getPlayLog for id = " + id);
        ((EbookLogDaoImpl) repository.ebookLogDao).findById(id).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<EbookLog>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe is not moved by subscribeOn or observeOn, so it runs on the caller's
                // thread; loadPlayLog therefore has to be called from the main thread.
                loading.setValue(true);
            }

            @Override
            public void onSuccess(EbookLog log) {
                loading.setValue(false);
                playLog.setValue(log);
            }

            @Override
            public void onError(Throwable e) {
                loading.setValue(false);
                // A failed lookup publishes null, so observers of getPlayLog must handle a null
                // log.
                playLog.setValue(null);
            }
        });
    }

    /**
     * The insert runs on the io scheduler with no observeOn; completion is ignored and an error is
     * only written to the log, so the caller never learns the outcome.
     */
    public void savePlayLog(EbookLog log) {
        ((EbookLogDaoImpl) repository.ebookLogDao).insert(log)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> Log.e("_EBook", "savePlayLog failed", e));
    }

    public void playAudio(EBookChapterLinkModel bookChapterModel, SingleObserver<MediaSource> observer) {
        // When the chapter or its audio URL is null the method returns before subscribing, so the
        // observer receives no callback at all.
        if (bookChapterModel == null || bookChapterModel.getAudioUrl() == null) return;

        String audioUrl = bookChapterModel.getAudioUrl();
        // The Application context is taken once and handed to EbookSources.emit, which decides
        // what the Single emits; that work runs on an io thread and the observer is called on the
        // main thread.
        Context ctx = getApplication();
        Single.<MediaSource>create(emitter -> EbookSources.emit(ctx, audioUrl, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

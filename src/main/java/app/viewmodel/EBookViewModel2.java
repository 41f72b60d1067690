/*
 * Drives e-book list screens by calling four API service endpoints through Retrofit enqueue
 * callbacks and publishing each response body into LiveData. loadEBook and loadEBookList both
 * write ebook, loadEBookSecondary writes ebookSecondary, and updateFavorite writes favoriteEBook
 * after copying request details onto the response. Every request first sets the one loading flag
 * to true, and its onResponse passes false, that flag and the response to
 * AppHelper.setBooleanAndCheck. Connection failures show an error toast. updateFavorite also shows
 * one when the response is rejected or empty.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.EBookAudioRequest;
import com.briveren.tnvn.model.request.GetEBookRequest;
import com.briveren.tnvn.model.response.FavoriteEBookResponse;
import com.briveren.tnvn.model.response.GetEBookResponse;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.util.AppHelper;

import es.dmoral.toasty.Toasty;

public class EBookViewModel2 extends AndroidViewModel {

    public final MutableLiveData<GetEBookResponse> ebook;
    public final MutableLiveData<GetEBookResponse> ebookSecondary;
    public final MutableLiveData<FavoriteEBookResponse> favoriteEBook;
    /**
     * One flag for all four requests, so overlapping calls share it and any callback may clear it
     * while others are still pending.
     */
    public final MutableLiveData<Boolean> loading;

    public EBookViewModel2(Application application) {
        super(application);
        this.ebook = new MutableLiveData<>();
        this.ebookSecondary = new MutableLiveData<>();
        this.favoriteEBook = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
    }

    /**
     * adapterPosition is not sent to the server; it is only copied onto the response so that it
     * comes back with the result.
     */
    public void updateFavorite(EBookAudioRequest request, int adapterPosition) {
        // setValue needs the main thread, so this method, like the load methods, must be called
        // there.
        loading.setValue(true);
        TNVNApps.apiService.likeEBook(request)
                .enqueue(new Callback<FavoriteEBookResponse>() {
                    @Override
                    public void onFailure(Call<FavoriteEBookResponse> call, Throwable t) {
                        loading.postValue(false);
                        Toasty.error(EBookViewModel2.this.getApplication(), EBookViewModel2.this.getApplication().getString(R.string.book_load_error)).show();
                    }

                    @Override
                    public void onResponse(Call<FavoriteEBookResponse> call, Response<FavoriteEBookResponse> response) {
                        // The result is published only when the helper returns true and a body
                        // exists; a rejected response and an empty body both fall through to the
                        // toast below.
                        if (AppHelper.setBooleanAndCheck(false, loading, response) && response.body() != null) {
                            FavoriteEBookResponse p = response.body();
                            // Audio id, adapter position and like status are taken from the
                            // request, not the server, so an observer of favoriteEBook learns
                            // which item changed and to what state.
                            p.setAudioId(request.getAudioId());
                            p.setAdapterPosition(adapterPosition);
                            p.setLikeStatus(request.getIsLiked());
                            // setValue rather than postValue, so this relies on the Retrofit
                            // callback running on the main thread.
                            favoriteEBook.setValue(p);
                        } else {
                            Toasty.error(EBookViewModel2.this.getApplication(), EBookViewModel2.this.getApplication().getString(R.string.book_load_error)).show();
                        }
                    }
                });
    }

    public void loadEBook(GetEBookRequest request) {
        loading.setValue(true);
        // Results from this endpoint go into the same ebook LiveData that loadEBookList fills.
        TNVNApps.apiService.getEBookNewSpeciallList(request)
                .enqueue(new Callback<GetEBookResponse>() {
                    @Override
                    public void onFailure(Call<GetEBookResponse> call, Throwable t) {
                        loading.postValue(false);
                        Toasty.error(EBookViewModel2.this.getApplication(), EBookViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void onResponse(Call<GetEBookResponse> call, Response<GetEBookResponse> response) {
                        // When the helper returns false the callback stops quietly; unlike
                        // updateFavorite, no toast is shown.
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        if (response.body() != null) {
                            // If loadEBook and loadEBookList are both pending, ebook keeps
                            // whichever response arrives last.
                            ebook.postValue(response.body());
                        }
                    }
                });
    }

    public LiveData<GetEBookResponse> getEbook() {
        return ebook;
    }

    public void loadEBookList(GetEBookRequest request) {
        loading.setValue(true);
        TNVNApps.apiService.getEBookNewList(request)
                .enqueue(new Callback<GetEBookResponse>() {
                    @Override
                    public void onFailure(Call<GetEBookResponse> call, Throwable t) {
                        loading.postValue(false);
                        Toasty.error(EBookViewModel2.this.getApplication(), EBookViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void onResponse(Call<GetEBookResponse> call, Response<GetEBookResponse> response) {
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        if (response.body() != null) {
                            // Shares ebook with loadEBook, so a later response from either method
                            // replaces this one.
                            ebook.postValue(response.body());
                        }
                    }
                });
    }

    public LiveData<GetEBookResponse> getEbookSecondary() {
        return ebookSecondary;
    }

    public void loadEBookSecondary(GetEBookRequest request) {
        loading.setValue(true);
        // The favourites response goes to ebookSecondary, so it never replaces the list held in
        // ebook.
        TNVNApps.apiService.getFavoEBook(request)
                .enqueue(new Callback<GetEBookResponse>() {
                    @Override
                    public void onFailure(Call<GetEBookResponse> call, Throwable t) {
                        loading.postValue(false);
                        Toasty.error(EBookViewModel2.this.getApplication(), EBookViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void onResponse(Call<GetEBookResponse> call, Response<GetEBookResponse> response) {
                        // As in the other loaders, a false helper result or an empty body leaves
                        // ebookSecondary as it was.
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        if (response.body() != null) {
                            ebookSecondary.postValue(response.body());
                        }
                    }
                });
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<FavoriteEBookResponse> getFavoriteEBook() {
        return favoriteEBook;
    }
}

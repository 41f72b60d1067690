package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.EBookAudioRequest;
import com.briveren.tnvn.model.request.GetEBookRequest;
import com.briveren.tnvn.model.response.FavoriteEBookResponse;
import com.briveren.tnvn.model.response.GetEBookResponse;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import app.util.AppHelper;

import u.a.a.e;

/**
 * Observable state for the e-book screens: primary and secondary book lists, the result of a
 * favorite toggle, and one loading flag that every request below sets and clears.
 */
public class EBookViewModel2 extends a {

    public final t_2<GetEBookResponse> ebook;
    public final t_2<GetEBookResponse> ebookSecondary;
    public final t_2<FavoriteEBookResponse> favoriteEBook;
    public final t_2<Boolean> loading;

    public EBookViewModel2(Application application) {
        super(application);
        this.ebook = new t_2<>();
        this.ebookSecondary = new t_2<>();
        this.favoriteEBook = new t_2<>();
        this.loading = new t_2<>();
    }

    /**
     * Sends a favorite toggle. adapterPosition is not sent to the server; it is only copied onto
     * the published response.
     */
    public void updateFavorite(EBookAudioRequest request, int adapterPosition) {
        loading.b(true);
        TNVNApps.apiService.updateFavoriteEBook(request)
                .a(new f<FavoriteEBookResponse>() {
                    @Override
                    public void a(d<FavoriteEBookResponse> call, Throwable t) {
                        loading.a(false);
                        e.c(EBookViewModel2.this.a(), EBookViewModel2.this.a().getString(R.string.book_load_error)).show();
                    }

                    @Override
                    public void a(d<FavoriteEBookResponse> call, c0_2<FavoriteEBookResponse> response) {
                        // Unlike the loaders below, a false check and an empty body both show the
                        // load error, so a toggle that publishes nothing is always reported to the
                        // user.
                        if (AppHelper.setBooleanAndCheck(false, loading, response) && response.b != null) {
                            FavoriteEBookResponse p = response.b;
                            // Copy the request's audio id and like status and the caller's
                            // position onto the response, so an observer of favoriteEBook can
                            // update the right item from that one value.
                            p.setAudioId(request.getAudioId());
                            p.setAdapterPosition(adapterPosition);
                            p.setLikeStatus(request.getIsLiked());
                            favoriteEBook.b(p);
                        } else {
                            e.c(EBookViewModel2.this.a(), EBookViewModel2.this.a().getString(R.string.book_load_error)).show();
                        }
                    }
                });
    }

    /**
     * A failed call clears loading and shows a connection error. A false check or a null body
     * leaves ebook at its last value and shows nothing.
     */
    public void loadEBook(GetEBookRequest request) {
        loading.b(true);
        TNVNApps.apiService.getEBook(request)
                .a(new f<GetEBookResponse>() {
                    @Override
                    public void a(d<GetEBookResponse> call, Throwable t) {
                        loading.a(false);
                        e.c(EBookViewModel2.this.a(), EBookViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void a(d<GetEBookResponse> call, c0_2<GetEBookResponse> response) {
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        if (response.b != null) {
                            ebook.a(response.b);
                        }
                    }
                });
    }

    public LiveData<GetEBookResponse> getEbook() {
        return ebook;
    }

    /**
     * Publishes into the same ebook field as loadEBook, so observers see whichever of the two
     * responses arrives last.
     */
    public void loadEBookList(GetEBookRequest request) {
        loading.b(true);
        TNVNApps.apiService.getEBookList(request)
                .a(new f<GetEBookResponse>() {
                    @Override
                    public void a(d<GetEBookResponse> call, Throwable t) {
                        loading.a(false);
                        e.c(EBookViewModel2.this.a(), EBookViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void a(d<GetEBookResponse> call, c0_2<GetEBookResponse> response) {
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        if (response.b != null) {
                            ebook.a(response.b);
                        }
                    }
                });
    }

    public LiveData<GetEBookResponse> getEbookSecondary() {
        return ebookSecondary;
    }

    /**
     * Same flow as loadEBook, but the result goes into ebookSecondary, so this list loads without
     * replacing the primary one.
     */
    public void loadEBookSecondary(GetEBookRequest request) {
        loading.b(true);
        TNVNApps.apiService.getEBookSecondary(request)
                .a(new f<GetEBookResponse>() {
                    @Override
                    public void a(d<GetEBookResponse> call, Throwable t) {
                        loading.a(false);
                        e.c(EBookViewModel2.this.a(), EBookViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void a(d<GetEBookResponse> call, c0_2<GetEBookResponse> response) {
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        if (response.b != null) {
                            ebookSecondary.a(response.b);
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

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

import j.q.a;
import j.q.t_2;

import j0.d;
import j0.f;

/**
 * Every load publishes the whole response body whenever it is non-null, with no status check, so
 * observers must read status themselves.
 */
public class NewsViewModel extends a {

    /**
     * One loading flag is shared by all four loads, so a load that finishes early can clear it
     * while another is still pending.
     */
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseListTitle> titles = new t_2<>();
    public t_2<ResponseDetailContentNews> newsDetail;
    public t_2<ResponseListContentNews> subCategories;
    public t_2<ResponseListContentNews> relatedNews;

    /**
     * Field initializers run before this body, so loading and titles already exist. The other
     * three holders are created here, before any load can be called.
     */
    public NewsViewModel(Application application) {
        super(application);
        // instance created but not kept
        new t_2<>();
        newsDetail = new t_2<>();
        subCategories = new t_2<>();
        relatedNews = new t_2<>();
    }

    public void loadSubCategories(RequestListSubCate request) {
        loading.a(true);

        TNVNApps.apiService.getListSubCate(request).a(new f<ResponseListContentNews>() {
            @Override
            public void a(d<ResponseListContentNews> call, Throwable t) {
                // loading is cleared before the connection-error message is shown, the reverse of
                // the order used in MusicViewModel.
                loading.a(false);
                u.a.a.e.c(NewsViewModel.this.a(), NewsViewModel.this.a().getString(R.string.sErrorConnectServer)).show();

            }

            @Override
            public void a(d<ResponseListContentNews> call, j0.c0_2<ResponseListContentNews> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                // A null body leaves subCategories unchanged. Only the helper's own handling of
                // loading applies.
                if (response.b != null) {
                    subCategories.a(response.b);
                }
            }
        });
    }

    public t_2<ResponseDetailContentNews> getNewsDetail() {
        return newsDetail;
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseListContentNews> getRelatedNews() {
        return relatedNews;
    }

    public t_2<ResponseListContentNews> getSubCategories() {
        return subCategories;
    }

    public void loadRelatedNews(RequestListRelate request) {
        loading.a(true);

        TNVNApps.apiService.getListRelate(request).a(new f<ResponseListContentNews>() {
            @Override
            public void a(d<ResponseListContentNews> call, Throwable t) {
                loading.a(false);
                u.a.a.e.c(NewsViewModel.this.a(), NewsViewModel.this.a().getString(R.string.sErrorConnectServer)).show();

            }

            @Override
            public void a(d<ResponseListContentNews> call, j0.c0_2<ResponseListContentNews> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.b != null) {
                    relatedNews.a(response.b);
                }
            }
        });
    }

    public void loadNewsDetail(RequestGetContentDetailNews request) {
        loading.a(true);

        TNVNApps.apiService.getContentDetailNews(request).a(new f<ResponseDetailContentNews>() {
            @Override
            public void a(d<ResponseDetailContentNews> call, Throwable t) {
                loading.a(false);
                u.a.a.e.c(NewsViewModel.this.a(), NewsViewModel.this.a().getString(R.string.sErrorConnectServer)).show();

            }

            @Override
            public void a(d<ResponseDetailContentNews> call, j0.c0_2<ResponseDetailContentNews> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.b != null) {
                    newsDetail.a(response.b);
                }
            }
        });
    }

    public t_2<ResponseListTitle> getTitles() {
        return titles;
    }

    public void loadTitles() {
        loading.a(true);

        TNVNApps.apiService.getListTitle().a(new f<ResponseListTitle>() {
            @Override
            public void a(d<ResponseListTitle> call, Throwable t) {
                loading.a(false);
                u.a.a.e.c(NewsViewModel.this.a(), NewsViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseListTitle> call, j0.c0_2<ResponseListTitle> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.b != null) {
                    titles.a(response.b);
                }
            }
        });
    }
}

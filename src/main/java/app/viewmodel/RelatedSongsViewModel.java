package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListMusicRelatedTo;
import com.briveren.tnvn.model.response.ResponseListMusicMV;

import app.util.AppHelper;

import j.q.a;
import j.q.t_2;

import j0.d;
import j0.f;

import java.util.ArrayList;

/**
 * Standalone holder for a related-songs list. It has its own loading flag, independent of
 * MusicViewModel's.
 */
public class RelatedSongsViewModel extends a {
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ArrayList<Song>> songs;


    public t_2<Boolean> getLoading() {
        return loading;
    }


    public t_2<ArrayList<Song>> getSongs() {
        return songs;
    }

    public RelatedSongsViewModel(Application application) {
        super(application);
        // instance created but not kept
        new t_2<>();
        songs = new t_2<>();
    }

    public void loadRelatedSongs(RequestGetListMusicRelatedTo request) {
        loading.a(true);
        TNVNApps.apiService.getListMusicRelatedTo(request).a(new f<ResponseListMusicMV>() {
            @Override
            public void a(d<ResponseListMusicMV> call, Throwable t) {
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMusicMV> call, j0.c0_2<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                // songs changes only on status "1" with at least one item. Otherwise the previous
                // list stays.
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                    if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                        songs.a(response.b.getResult());
                    }

                }
                // Runs for every response that passes the check above, whether or not songs was
                // updated.
                loading.a(false);
            }
        });
    }
}

package app.viewmodel;

import android.app.Application;
import android.util.Log;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.Album;
import com.briveren.tnvn.model.Singer;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListAllClip;
import com.briveren.tnvn.model.request.RequestGetListMusicOfAlbum;
import com.briveren.tnvn.model.request.RequestGetListMusicRelatedTo;
import com.briveren.tnvn.model.response.ResponseDetailSinger;
import com.briveren.tnvn.model.response.ResponseListMusicMV;
import com.briveren.tnvn.model.response.ResponseListMusicTop100;
import com.briveren.tnvn.model.response.ResponseListSinger;
import com.briveren.tnvn.model.response.ResponseModelTop100;
import com.briveren.tnvn.model.response.ResponseMusicMain;

import app.dialog.AppUtils;
import app.util.AppHelper;

import j.q.a;
import j.q.t_2;

import j0.d;
import j0.f;

import java.util.ArrayList;

/**
 * Every load method follows one pattern: raise loading, send one request, then publish into a
 * single holder that the matching getter returns. Holders are only replaced on a usable response,
 * so observers keep the previous value otherwise.
 */
public class MusicViewModel extends a {
    /**
     * This one loading flag is shared by every request in the class. Overlapping loads all write
     * to it, and whichever callback runs last decides its final value.
     */
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseListMusicMV> audioClips = new t_2<>();
    public t_2<ResponseListMusicMV> mvClips = new t_2<>();
    public t_2<ResponseMusicMain> musicMain = new t_2<>();
    public t_2<Boolean> noDataFlag = new t_2<>();
    public t_2<ArrayList<Song>> songs = new t_2<>();
    public t_2<Boolean> errorFlag = new t_2<>();
    public t_2<ArrayList<Singer>> singers = new t_2<>();
    public t_2<Boolean> emptyFlag = new t_2<>();
    public t_2<ResponseDetailSinger> singerDetail = new t_2<>();
    public t_2<ArrayList<Song>> relatedSongs = new t_2<>();
    public t_2<Boolean> flag = new t_2<>();

    public t_2<ResponseModelTop100> top100 = new t_2<>();
    public t_2<ArrayList<Song>> albumSongs = new t_2<>();
    public t_2<ArrayList<Album>> albums = new t_2<>();

    public MusicViewModel(Application application) {
        super(application);
    }

    public t_2<ArrayList<Album>> getAlbums() {
        return albums;
    }

    /**
     * Publishes to albums only when status is "1" and the result has at least one item. Any other
     * outcome leaves the previous list in place.
     */
    public void loadAlbums(RequestGetListMusicOfAlbum request) {
        loading.a(true);
        TNVNApps.apiService.getListAlbum(request).a(new f<ResponseListMusicTop100>() {
            @Override
            public void a(d<ResponseListMusicTop100> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMusicTop100> call, j0.c0_2<ResponseListMusicTop100> response) {
                // When this returns false the callback stops here, so no holder below is updated
                // for this response.
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                    if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                        albums.a(response.b.getResult());
                    }
                }
            }
        });
    }

    /**
     * Writes to the same albums holder as loadAlbums. If both run, the response that arrives later
     * replaces the earlier list.
     */
    public void loadTop100Albums(RequestGetListMusicOfAlbum request) {
        loading.a(true);
        TNVNApps.apiService.getListAlbumTop100(request).a(new f<ResponseListMusicTop100>() {
            @Override
            public void a(d<ResponseListMusicTop100> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMusicTop100> call, j0.c0_2<ResponseListMusicTop100> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                    if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                        albums.a(response.b.getResult());
                    }
                }
            }
        });
    }


    public t_2<ResponseModelTop100> getTop100() {
        return top100;
    }

    /**
     * Stores the whole response in top100, not just its result list, and only when that list is
     * non-empty. loadTop100OfAlbum writes the same holder, so the later of the two wins.
     */
    public void loadTop100(RequestGetListMusicOfAlbum request) {
        loading.a(true);
        TNVNApps.apiService.getTop100(request).a(new f<ResponseModelTop100>() {
            @Override
            public void a(d<ResponseModelTop100> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseModelTop100> call, j0.c0_2<ResponseModelTop100> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                    if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                        top100.a(response.b);
                    }
                }
            }
        });
    }

    public void loadTop100OfAlbum(RequestGetListMusicOfAlbum request) {
        loading.a(true);
        TNVNApps.apiService.getTop100OfAlbum(request).a(new f<ResponseModelTop100>() {
            @Override
            public void a(d<ResponseModelTop100> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseModelTop100> call, j0.c0_2<ResponseModelTop100> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                    if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                        top100.a(response.b);
                    }
                }
            }
        });
    }

    /**
     * albumSongs changes only on status "1" with a non-empty result. An empty album leaves the
     * previously loaded songs visible.
     */
    public void loadAlbumSongs(RequestGetListMusicOfAlbum returnResult) {
        loading.a(true);
        TNVNApps.apiService.getListMusicOfAlbum(returnResult).a(new f<ResponseListMusicMV>() {
            @Override
            public void a(d<ResponseListMusicMV> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMusicMV> call, j0.c0_2<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                    if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                        albumSongs.a(response.b.getResult());
                    }
                }
            }
        });
    }

    public t_2<ArrayList<Song>> getAlbumSongs() {
        return albumSongs;
    }

    public t_2<Boolean> getFlag() {
        return flag;
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseListMusicMV> getAudioClips() {
        return audioClips;
    }

    public t_2<ResponseListMusicMV> getMvClips() {
        return mvClips;
    }

    public t_2<ArrayList<Song>> getSongs() {
        return songs;
    }

    public t_2<ArrayList<Song>> getRelatedSongs() {
        return relatedSongs;
    }

    public t_2<ArrayList<Singer>> getSingers() {
        return singers;
    }

    /**
     * Only page 1 with up to 100 singers is requested, and no further pages are fetched here.
     */
    public void loadSingers() {
        RequestGetListAllClip request = new RequestGetListAllClip();
        request.setPageIndex(1);
        request.setPageSize(100);
        loading.a(true);

        TNVNApps.apiService.getListSinger(request).a(new f<ResponseListSinger>() {
            @Override
            public void a(d<ResponseListSinger> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListSinger> call, j0.c0_2<ResponseListSinger> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) { // Status=1 mean return success.
                    // An empty list and a status other than "1" end in the same state: loading
                    // false, emptyFlag false, singers unchanged.
                    if (response.b.getResult().size() > 0) {
                        singers.a(response.b.getResult());
                        loading.a(false);
                    } else {
                        loading.a(false);
                        emptyFlag.a(false);

                    }
                } else {
                    loading.a(false);
                    emptyFlag.a(false);
                }

            }
        });
    }

    public t_2<Boolean> getNoDataFlag() {
        return noDataFlag;
    }

    public t_2<ResponseDetailSinger> getSingerDetail() {
        return singerDetail;
    }

    public void loadSingerDetail(RequestGetListMusicOfAlbum request) {
        loading.a(true);
        TNVNApps.apiService.getDetailSinger(request).a(new f<ResponseDetailSinger>() {
            @Override
            public void a(d<ResponseDetailSinger> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseDetailSinger> call, j0.c0_2<ResponseDetailSinger> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                // On status "1" the whole response is published without checking its contents. On
                // any other status, singerDetail keeps its old value.
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                    singerDetail.a(response.b);
                    loading.a(false);
                } else {
                    loading.a(false);
                    emptyFlag.a(false);
                }
            }
        });
    }

    public void loadAudioClips(RequestGetListAllClip request) {
        loading.a(true);
        // This sets the content type on the caller's own request object. Reusing that object for
        // loadMvClips overwrites it with "C_MV".
        request.setContentType("C_AUDIO");
        TNVNApps.apiService.getListAllClip(request).a(new f<ResponseListMusicMV>() {
            @Override
            public void a(d<ResponseListMusicMV> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMusicMV> call, j0.c0_2<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                // The response is published whatever its status, so observers of audioClips must
                // check status themselves.
                if (response.b != null) {
                    audioClips.a(response.b);
                }
            }
        });
    }

    /**
     * Uses the same endpoint as loadAudioClips. Only the content type set below differs, and
     * results go to mvClips.
     */
    public void loadMvClips(RequestGetListAllClip request) {
        loading.a(true);
        request.setContentType("C_MV");
        TNVNApps.apiService.getListAllClip(request).a(new f<ResponseListMusicMV>() {
            @Override
            public void a(d<ResponseListMusicMV> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMusicMV> call, j0.c0_2<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.b != null) {
                    mvClips.a(response.b);
                }
            }
        });
    }

    public void loadSongs(RequestGetListAllClip request) {
        loading.a(true);

        TNVNApps.apiService.getListSong(request).a(new f<ResponseListMusicMV>() {
            @Override
            public void a(d<ResponseListMusicMV> call, Throwable t) {
                u.a.a.e.c(MusicViewModel.this.a(), MusicViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMusicMV> call, j0.c0_2<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                // A null body touches none of the flags, and songs stays as it was.
                if (response.b != null) {
                    // An empty list and a status other than "1" both set noDataFlag true and
                    // errorFlag false. A later successful load does not reset noDataFlag.
                    if (response.b.getStatus() != null && response.b.getStatus().equals("1")) { // return success
                        if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                            songs.a(response.b.getResult());
                            loading.a(false);
                            Log.d("abcd", "mListMusicMV : " + response.b.getResult().size());
                        } else {
                            // Hiện màn danh sách rỗng
                            loading.a(false);
                            noDataFlag.a(true);
                            errorFlag.a(false);
                        }
                    } else {
                        loading.a(false);
                        noDataFlag.a(true);
                        errorFlag.a(false);
                    }
                }
            }
        });
    }

    /**
     * A failure here only clears loading and shows no connection message, unlike most loads in
     * this class.
     */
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
                if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                    if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                        relatedSongs.a(response.b.getResult());
                        loading.a(false);
                    } else {
                        loading.a(false);
                        emptyFlag.a(false);
                    }

                } else {
                    loading.a(false);
                    emptyFlag.a(false);
                }
            }
        });
    }

    /**
     * This is the only writer of flag in this class. No load method changes it.
     */
    public void setFlag(boolean b) {
        flag.b(b);
    }

    public t_2<ResponseMusicMain> getMusicMain() {
        return musicMain;
    }

    /**
     * A failure clears loading without a message. The body is published whenever it is non-null,
     * regardless of status.
     */
    public void loadMusicMain() {
        AppUtils.doNothing();

        loading.a(true);

        TNVNApps.apiService.getMusicMain().a(new f<ResponseMusicMain>() {
            @Override
            public void a(d<ResponseMusicMain> call, Throwable t) {
                loading.a(false);
            }

            @Override
            public void a(d<ResponseMusicMain> call, j0.c0_2<ResponseMusicMain> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.b != null) {
                    musicMain.a(response.b);
                }
            }
        });
    }
}

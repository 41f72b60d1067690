/*
 * Android ViewModel that fetches music data from TNVNApps.apiService with asynchronous Retrofit
 * calls and publishes the results through MutableLiveData fields that screens observe. Every load
 * method posts true to one shared loading flag before enqueuing. On failure it posts false, and
 * all but loadRelatedSongs and loadMusicMain also show a connection-error toast. On a response,
 * AppHelper.setBooleanAndCheck decides whether the body is read, and most loaders then require
 * status "1" and a non-empty list. loadAlbums and loadTop100Albums both fill albums, and
 * loadTop100 and loadTop100OfAlbum both fill top100, so the last response to arrive is what
 * observers see.
 */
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

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class MusicViewModel extends AndroidViewModel {
    /**
     * One progress flag for every loader in this class; each request posts true here before it is
     * sent, and AppHelper.setBooleanAndCheck is handed this same field in every response callback.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * audioClips and mvClips hold whole response bodies rather than item lists, because their
     * loaders post the body without unpacking its result.
     */
    public MutableLiveData<ResponseListMusicMV> audioClips = new MutableLiveData<>();
    public MutableLiveData<ResponseListMusicMV> mvClips = new MutableLiveData<>();
    public MutableLiveData<ResponseMusicMain> musicMain = new MutableLiveData<>();
    /**
     * Written only by loadSongs, which posts true when a reply has a status other than "1" or an
     * empty result.
     */
    public MutableLiveData<Boolean> noDataFlag = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Song>> songs = new MutableLiveData<>();
    /**
     * Written only by loadSongs, alongside noDataFlag, and always with false.
     */
    public MutableLiveData<Boolean> errorFlag = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Singer>> singers = new MutableLiveData<>();
    /**
     * Posted false by loadSingers, loadSingerDetail and loadRelatedSongs when a reply is not
     * status "1" or, for the two list loaders, has no items.
     */
    public MutableLiveData<Boolean> emptyFlag = new MutableLiveData<>();
    public MutableLiveData<ResponseDetailSinger> singerDetail = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Song>> relatedSongs = new MutableLiveData<>();
    /**
     * Changed only through setFlag; no network call in this class touches it.
     */
    public MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public MutableLiveData<ResponseModelTop100> top100 = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Song>> albumSongs = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Album>> albums = new MutableLiveData<>();

    public MusicViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ArrayList<Album>> getAlbums() {
        return albums;
    }

    /**
     * Requests albums through getAlbumOfArtist. albums is posted only when the status is "1" and
     * data has at least one entry, so a status "0" or an empty list leaves the previous albums in
     * place. The data is copied into a new ArrayList before it is posted.
     */
    public void loadAlbums(RequestGetListMusicOfAlbum request) {
        loading.postValue(true);
        TNVNApps.apiService.getAlbumOfArtist(request).enqueue(new Callback<ResponseListMusicTop100>() {
            @Override
            public void onFailure(Call<ResponseListMusicTop100> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMusicTop100> call, Response<ResponseListMusicTop100> response) {
                // Nothing after this return tests response.body() for null; the callback relies on
                // this gate alone before reading the body.
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                // The status is a string and success is exactly "1"; the null test comes first so
                // equals is never called on null.
                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        albums.postValue(new java.util.ArrayList<>(response.body().getData()));
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadAlbums against the getListMusicTop100 endpoint. It posts into the same
     * albums field, so a screen observing albums cannot tell which of the two calls produced the
     * list.
     */
    public void loadTop100Albums(RequestGetListMusicOfAlbum request) {
        loading.postValue(true);
        TNVNApps.apiService.getListMusicTop100(request).enqueue(new Callback<ResponseListMusicTop100>() {
            @Override
            public void onFailure(Call<ResponseListMusicTop100> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMusicTop100> call, Response<ResponseListMusicTop100> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        albums.postValue(new java.util.ArrayList<>(response.body().getData()));
                    }
                }
            }
        });
    }


    public MutableLiveData<ResponseModelTop100> getTop100() {
        return top100;
    }

    /**
     * Posts the whole ResponseModelTop100 rather than just its result list, but only when the
     * status is "1" and result holds at least one item.
     */
    public void loadTop100(RequestGetListMusicOfAlbum request) {
        loading.postValue(true);
        TNVNApps.apiService.getContentTop100(request).enqueue(new Callback<ResponseModelTop100>() {
            @Override
            public void onFailure(Call<ResponseModelTop100> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseModelTop100> call, Response<ResponseModelTop100> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                    if (response.body().result != null && response.body().result.size() > 0) {
                        top100.postValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Same checks as loadTop100 but uses getContentOfAlbum. Both write top100, so calling them one
     * after the other shows whichever reply arrives last.
     */
    public void loadTop100OfAlbum(RequestGetListMusicOfAlbum request) {
        loading.postValue(true);
        TNVNApps.apiService.getContentOfAlbum(request).enqueue(new Callback<ResponseModelTop100>() {
            @Override
            public void onFailure(Call<ResponseModelTop100> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseModelTop100> call, Response<ResponseModelTop100> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                    if (response.body().result != null && response.body().result.size() > 0) {
                        top100.postValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Fetches songs through getContentOfArtist and posts the result list itself, not a copy, to
     * albumSongs when the status is "1" and the list is non-empty.
     */
    public void loadAlbumSongs(RequestGetListMusicOfAlbum returnResult) {
        loading.postValue(true);
        TNVNApps.apiService.getContentOfArtist(returnResult).enqueue(new Callback<ResponseListMusicMV>() {
            @Override
            public void onFailure(Call<ResponseListMusicMV> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMusicMV> call, Response<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                    if (response.body().result != null && response.body().result.size() > 0) {
                        albumSongs.postValue(response.body().result);
                    }
                }
            }
        });
    }

    public MutableLiveData<ArrayList<Song>> getAlbumSongs() {
        return albumSongs;
    }

    public MutableLiveData<Boolean> getFlag() {
        return flag;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseListMusicMV> getAudioClips() {
        return audioClips;
    }

    public MutableLiveData<ResponseListMusicMV> getMvClips() {
        return mvClips;
    }

    public MutableLiveData<ArrayList<Song>> getSongs() {
        return songs;
    }

    public MutableLiveData<ArrayList<Song>> getRelatedSongs() {
        return relatedSongs;
    }

    public MutableLiveData<ArrayList<Singer>> getSingers() {
        return singers;
    }

    /**
     * Takes no arguments and always asks for page 1 with a page size of 100, so singers beyond
     * that first page are not requested. Unlike the album loaders, it posts false to loading in
     * every branch once the AppHelper gate passes.
     */
    public void loadSingers() {
        RequestGetListAllClip request = new RequestGetListAllClip();
        request.setPageIndex(1);
        request.setPageSize(100);
        loading.postValue(true);

        TNVNApps.apiService.getListHotSinger(request).enqueue(new Callback<ResponseListSinger>() {
            @Override
            public void onFailure(Call<ResponseListSinger> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListSinger> call, Response<ResponseListSinger> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) { // Status=1 mean return success.
                    if (response.body().result != null && response.body().result.size() > 0) {
                        singers.postValue(response.body().result);
                        loading.postValue(false);
                    } else {
                        loading.postValue(false);
                        emptyFlag.postValue(false);

                    }
                } else {
                    loading.postValue(false);
                    emptyFlag.postValue(false);
                }

            }
        });
    }

    public MutableLiveData<Boolean> getNoDataFlag() {
        return noDataFlag;
    }

    public MutableLiveData<ResponseDetailSinger> getSingerDetail() {
        return singerDetail;
    }

    /**
     * Posts the detail body whenever the status is "1", without checking any of its contents; any
     * other status goes to emptyFlag instead.
     */
    public void loadSingerDetail(RequestGetListMusicOfAlbum request) {
        loading.postValue(true);
        TNVNApps.apiService.getDetailSinger(request).enqueue(new Callback<ResponseDetailSinger>() {
            @Override
            public void onFailure(Call<ResponseDetailSinger> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseDetailSinger> call, Response<ResponseDetailSinger> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                    singerDetail.postValue(response.body());
                    loading.postValue(false);
                } else {
                    loading.postValue(false);
                    emptyFlag.postValue(false);
                }
            }
        });
    }

    /**
     * Overwrites the caller's request with content type C_AUDIO before sending, so the same
     * request object carries that type afterwards. Any non-null body is posted with no status
     * check, which leaves observers of audioClips to inspect it themselves.
     */
    public void loadAudioClips(RequestGetListAllClip request) {
        loading.postValue(true);
        request.setContentType("C_AUDIO");
        TNVNApps.apiService.getListMusicPopular(request).enqueue(new Callback<ResponseListMusicMV>() {
            @Override
            public void onFailure(Call<ResponseListMusicMV> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMusicMV> call, Response<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body() != null) {
                    audioClips.postValue(response.body());
                }
            }
        });
    }

    /**
     * Same pattern as loadAudioClips, but it sets C_MV, calls getListMV and publishes to mvClips.
     */
    public void loadMvClips(RequestGetListAllClip request) {
        loading.postValue(true);
        request.setContentType("C_MV");
        TNVNApps.apiService.getListMV(request).enqueue(new Callback<ResponseListMusicMV>() {
            @Override
            public void onFailure(Call<ResponseListMusicMV> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMusicMV> call, Response<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body() != null) {
                    mvClips.postValue(response.body());
                }
            }
        });
    }

    /**
     * Shares getListMusicPopular with loadAudioClips but leaves the content type as the caller set
     * it. A status "1" reply with at least one song posts songs. Status "1" with zero songs, or
     * any other status, keeps songs unchanged and posts noDataFlag true and errorFlag false. A
     * null body posts nothing at all.
     */
    public void loadSongs(RequestGetListAllClip request) {
        loading.postValue(true);

        TNVNApps.apiService.getListMusicPopular(request).enqueue(new Callback<ResponseListMusicMV>() {
            @Override
            public void onFailure(Call<ResponseListMusicMV> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(MusicViewModel.this.getApplication(), MusicViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMusicMV> call, Response<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("1")) { // return success
                        if (response.body().result != null && response.body().result.size() > 0) {
                            songs.postValue(response.body().result);
                            loading.postValue(false);
                            Log.d("abcd", "mListMusicMV : " + response.body().result.size());
                        } else {
                            // Hiện màn danh sách rỗng
                            loading.postValue(false);
                            noDataFlag.postValue(true);
                            errorFlag.postValue(false);
                        }
                    } else {
                        loading.postValue(false);
                        noDataFlag.postValue(true);
                        errorFlag.postValue(false);
                    }
                }
            }
        });
    }

    /**
     * A failure here only clears loading and shows no toast. Results go to relatedSongs, and empty
     * or unsuccessful replies post false to emptyFlag.
     */
    public void loadRelatedSongs(RequestGetListMusicRelatedTo request) {
        loading.postValue(true);
        TNVNApps.apiService.getListMusicData(request).enqueue(new Callback<ResponseListMusicMV>() {
            @Override
            public void onFailure(Call<ResponseListMusicMV> call, Throwable t) {
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMusicMV> call, Response<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }
                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                    if (response.body().result != null && response.body().result.size() > 0) {
                        relatedSongs.postValue(response.body().result);
                        loading.postValue(false);
                    } else {
                        loading.postValue(false);
                        emptyFlag.postValue(false);
                    }

                } else {
                    loading.postValue(false);
                    emptyFlag.postValue(false);
                }
            }
        });
    }

    /**
     * Uses setValue rather than postValue, so LiveData requires this call to run on the main
     * thread.
     */
    public void setFlag(boolean b) {
        flag.setValue(b);
    }

    public MutableLiveData<ResponseMusicMain> getMusicMain() {
        return musicMain;
    }

    /**
     * Calls getMainMusic with no request body. A failure only clears loading and shows nothing,
     * and a non-null reply is posted whole to musicMain without a status check.
     */
    public void loadMusicMain() {
        AppUtils.doNothing();

        loading.postValue(true);

        TNVNApps.apiService.getMainMusic().enqueue(new Callback<ResponseMusicMain>() {
            @Override
            public void onFailure(Call<ResponseMusicMain> call, Throwable t) {
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseMusicMain> call, Response<ResponseMusicMain> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.body() != null) {
                    musicMain.postValue(response.body());
                }
            }
        });
    }
}

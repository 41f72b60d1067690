package app.congress.diary;

import android.app.Application;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.request.ListContentRequest;
import com.briveren.media.congress.model.response.ListContentResponse;

import androidx.lifecycle.MutableLiveData;

import app.databinding.StringResources;
import app.network.api.ContentApi;
import p.k0.b.a.base.BaseViewModel2;

/**
 * Presents {@link ListContentResponse} for a diary fragment.
 */
public class DiaryViewModel extends BaseViewModel2 {

    public final MutableLiveData<ListContentResponse> contentResponse = new MutableLiveData<>();
    public final MutableLiveData<ListContentResponse> pinContentResponse = new MutableLiveData<>();

    public DiaryViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ListContentResponse> getPinContentResponse() {
        return pinContentResponse;
    }

    public MutableLiveData<ListContentResponse> getContentResponse() {
        return contentResponse;
    }

    /**
     * Gets a call that fetches a list of {@linkplain ListContentResponse content} and posts the response
     * of the call to the {@link #pinContentResponse} LiveData.
     *
     * @param appInfo the {@linkplain AppInfo app information}
     * @param request the request to fetch the list of {@linkplain ListContentResponse content}
     */
    public void requestContent(AppInfo appInfo, ListContentRequest request) {
        // Note which LiveData each method posts to. This method feeds pinContentResponse, which
        // DiaryFragment binds to the pinned list.
        new ContentApi()
                .fetchContents(appInfo, request,
                        pinContentResponse::postValue,getApplication().getString(StringResources.domain));
    }

    /**
     * This method feeds contentResponse, the opposite of what its name suggests. Keep the pairing
     * with the fragment's observers in mind when changing either side.
     */
    public void requestPinContent(AppInfo appInfo, ListContentRequest request) {
        new ContentApi()
                .fetchContents(appInfo, request,
                        contentResponse::postValue,getApplication().getString(StringResources.domain));
    }
}

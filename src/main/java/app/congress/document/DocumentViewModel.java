package app.congress.document;

import android.app.Application;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.request.ListDocumentRequest;
import com.briveren.media.congress.model.response.ListDocumentResponse;

import androidx.lifecycle.MutableLiveData;

import app.databinding.StringResources;
import app.network.api.DocumentApi;
import p.k0.b.a.base.BaseViewModel2;
import app.data.local.prefs.JsonUtils;

/**
 * Presents {@link ListDocumentResponse} for a document fragment.
 */
public class DocumentViewModel extends BaseViewModel2 {
    public final MutableLiveData<ListDocumentResponse> documentResponse = new MutableLiveData<>();

    public DocumentViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ListDocumentResponse> getDocumentResponse() {
        return documentResponse;
    }

    /**
     * Gets a call that fetches a list of {@linkplain LibraryCongressModel documents} and posts the response
     * of the call to the {@link #documentResponse} LiveData.
     *
     * @param appInfo the {@linkplain AppInfo app information}
     * @param request the request to fetch the list of documents
     */
    public void requestDocuments(ListDocumentRequest request, AppInfo appInfo) {
        // Unlike the other view models, this method takes the request first and appInfo second. A
        // new service is built from appInfo on every call, so the latest token and device id are
        // used.
        new DocumentApi().enqueue(JsonUtils
                        .createService(appInfo.getToken(), appInfo.getVersionAPI(), appInfo.getSecureCode(), appInfo.getDeviceId(), getApplication().getString(StringResources.domain))
                        .getDocumentCategories(request),
                documentResponse::postValue);
    }
}

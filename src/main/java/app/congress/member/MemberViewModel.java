/*
 * Fetches the getListDeputy list and the getUrlOttGroup result, and exposes each as its own
 * LiveData. Each request method builds a fresh service from the AppInfo token, API version, secure
 * code and device id plus the domain string resource. It then enqueues the endpoint call through a
 * new MemberApi, whose callback posts the response.
 */
package app.congress.member;

import android.app.Application;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.request.DanhSachThanhVienRequest;
import com.briveren.media.congress.model.request.GetUrlOttRequest;
import com.briveren.media.congress.model.response.DanhSachThanhVienResponse;
import com.briveren.media.congress.model.response.GetUrlOttResponse;

import androidx.lifecycle.MutableLiveData;

import app.databinding.StringResources;
import app.network.api.MemberApi;
import p.k0.b.a.base.BaseViewModel2;
import app.data.local.prefs.JsonUtils;

/**
 * Presents {@link DanhSachThanhVienResponse} and {@link GetUrlOttResponse}.
 */
public class MemberViewModel extends BaseViewModel2 {
    /**
     * Both fields are public and final, so callers may observe them directly or through the
     * getters, which return these same instances.
     */
    public final MutableLiveData<DanhSachThanhVienResponse> memberResponse = new MutableLiveData<>();
    public final MutableLiveData<GetUrlOttResponse> urlOttResponse = new MutableLiveData<>();

    public MemberViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<DanhSachThanhVienResponse> getMemberResponse() {
        return memberResponse;
    }

    public MutableLiveData<GetUrlOttResponse> getUrlOttResponse() {
        return urlOttResponse;
    }

    /**
     * Gets a call that fetches the member list and posts the response
     * of the call to the {@link #memberResponse} LiveData.
     *
     * @param appInfo the {@linkplain AppInfo app information}
     * @param request the request to fetch the member list
     */
    public void requestMembers(AppInfo appInfo, DanhSachThanhVienRequest request) {
        new MemberApi()
                .enqueue(JsonUtils
                                .createService(appInfo.getToken(), appInfo.getVersionAPI(), appInfo.getSecureCode(), appInfo.getDeviceId(), getApplication().getString(StringResources.domain))
                                .getListDeputy(request),
                        memberResponse::postValue);
    }

    /**
     * Follows the same flow as requestMembers but calls getUrlOttGroup. postValue lets the
     * callback run off the main thread. If several values are posted before the main thread
     * handles them, observers see only the last one.
     */
    public void requestUrlOtt(AppInfo appInfo, GetUrlOttRequest request) {
        new MemberApi()
                .enqueue(JsonUtils
                                .createService(appInfo.getToken(), appInfo.getVersionAPI(), appInfo.getSecureCode(), appInfo.getDeviceId(), getApplication().getString(StringResources.domain))
                                .getUrlOttGroup(request),
                        urlOttResponse::postValue);
    }
}

/*
 * Backs the question-and-answer screens. Each fetch or send method sets loading, issues one
 * request, and on success posts the response body to its own LiveData. Every method clears loading
 * about 350 ms after its request ends, through a Handler, and every failure shows the
 * sErrorConnectServer error toast. uploadAttachment builds a multipart body and its own Retrofit
 * client with restricted TLS, and sends the session token in an authen header. It hands the
 * outcome to AttachFileCallback, which writes loading and attachFileResult back into this view
 * model.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestAttachFileQestionModel;
import com.briveren.tnvn.model.request.RequestListQnAModel;
import com.briveren.tnvn.model.request.RequestQestionDetailModel;
import com.briveren.tnvn.model.request.RequestSendQestionModel;
import com.briveren.tnvn.model.response.ResponseAttachFileQuestion;
import com.briveren.tnvn.model.response.ResponseListCategory;
import com.briveren.tnvn.model.response.ResponseListQnA;
import com.briveren.tnvn.model.response.ResponseQuestionDetail;
import com.briveren.tnvn.model.response.ResponseSendQuestion;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.TlsVersion;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.dialog.AppSession;
import app.network2.ApiUrls;
import app.ui.callback.AttachFileApi;

public class QnaViewModel extends AndroidViewModel {

    /**
     * One flag shared by all requests here and by AttachFileCallback. Each request clears it when
     * that request completes, even if others are still running.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseListQnA> qnaList = new MutableLiveData<>();
    public MutableLiveData<ResponseQuestionDetail> questionDetail = new MutableLiveData<>();
    public MutableLiveData<ResponseSendQuestion> sendResponse = new MutableLiveData<>();
    public MutableLiveData<ResponseAttachFileQuestion> attachFileResult = new MutableLiveData<>();
    public MutableLiveData<ResponseListCategory> categoryList = new MutableLiveData<>();

    public QnaViewModel(Application application) {
        super(application);
    }

    /**
     * postValue lets callers start this from any thread. An unsuccessful response or an empty body
     * only clears loading; qnaList keeps its previous value and no message appears.
     */
    public void fetchQnaList(RequestListQnAModel requestInput) {
        loading.postValue(true);
        TNVNApps.apiService.getListQuestion(requestInput).enqueue(new Callback<ResponseListQnA>() {

            @Override
            public void onResponse(Call<ResponseListQnA> call, Response<ResponseListQnA> response) {
                // Handler() binds to the looper of the thread running this callback, which
                // Retrofit makes the Android main thread by default; on a thread with no looper
                // the constructor throws. Because the clear runs 350 ms after qnaList is posted,
                // observers get the new list before loading turns false.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
                if (response.isSuccessful() && response.body() != null) {
                    qnaList.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseListQnA> call, Throwable t) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
                es.dmoral.toasty.Toasty.error(QnaViewModel.this.getApplication(), QnaViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public void fetchQuestionDetail(RequestQestionDetailModel requestInput) {
        loading.postValue(true);
        TNVNApps.apiService.getQuestionDetail(requestInput).enqueue(new Callback<ResponseQuestionDetail>() {

            @Override
            public void onResponse(Call<ResponseQuestionDetail> call, Response<ResponseQuestionDetail> response) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
                if (response.isSuccessful() && response.body() != null) {
                    questionDetail.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseQuestionDetail> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(QnaViewModel.this.getApplication(), QnaViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
            }
        });
    }

    public void sendQuestion(RequestSendQestionModel requestSendQestionModel) {
        loading.postValue(true);
        // On failure nothing is retried and sendResponse keeps its previous value; only the toast
        // reports the problem.
        TNVNApps.apiService.seneQuestionToOnline(requestSendQestionModel).enqueue(new Callback<ResponseSendQuestion>() {

            @Override
            public void onResponse(Call<ResponseSendQuestion> call, Response<ResponseSendQuestion> response) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
                if (response.isSuccessful() && response.body() != null) {
                    sendResponse.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseSendQuestion> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(QnaViewModel.this.getApplication(), QnaViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
            }
        });
    }

    /**
     * Reads questionId, accountId and the file list from request; both IDs must be non-null to
     * become form parts. Each file becomes another part under the same "files" name, named after
     * the last segment of its path, so a path ending in scan.jpg is sent as scan.jpg. An empty
     * list sends only the two text fields. File contents are read while the request body is
     * written, so a missing file ends in AttachFileCallback.onFailure.
     */
    public void uploadAttachment(RequestAttachFileQestionModel request) {
        loading.postValue(true);
        MultipartBody.Builder bodyFiles = new MultipartBody.Builder();
        bodyFiles.setType(MultipartBody.FORM);
        bodyFiles.addFormDataPart("questionId", request.getQuestionId());
        bodyFiles.addFormDataPart("accountId", request.getAccountId());

        for (int i = 0; i < request.getFiles().size(); i++) {
            File file = new File(request.getFiles().get(i).getPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            bodyFiles.addFormDataPart("files", file.getName(), requestFile);
        }

        MultipartBody body = bodyFiles.build();

        // Limits TLS to version 1.2 with the three listed AES-128-GCM cipher suites.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                .build();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The second connectionSpecs call replaces the list set by the first, so the client uses
        // only spec, or CLEARTEXT for http URLs.
        clientBuilder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS));
        clientBuilder.connectionSpecs(Arrays.asList(spec, ConnectionSpec.CLEARTEXT));
        OkHttpClient client = clientBuilder.build();

        // A separate Retrofit instance is built for each upload, pointed at ApiUrls.baseUrl with a
        // Gson converter. The attachment request therefore does not go through TNVNApps.apiService
        // or its client.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiUrls.baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();

        AttachFileApi service = retrofit.create(AttachFileApi.class);
        Map<String, String> headerMap = new HashMap<>();
        // The login token held by AppSession is sent in the authen header of this call only.
        headerMap.put("authen", AppSession.loginToken);
        // Completion is handled outside this class: AttachFileCallback posts attachFileResult and
        // clears loading.
        service.attachFile(headerMap, body).enqueue(new AttachFileCallback(this));
    }

    /**
     * Fetches through getLocation and posts the body to categoryList, with the same loading and
     * error handling as fetchQnaList.
     */
    public void fetchCategories() {
        loading.postValue(true);
        TNVNApps.apiService.getLocation().enqueue(new Callback<ResponseListCategory>() {

            @Override
            public void onResponse(Call<ResponseListCategory> call, Response<ResponseListCategory> response) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
                if (response.isSuccessful() && response.body() != null) {
                    categoryList.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseListCategory> call, Throwable t) {
                es.dmoral.toasty.Toasty.error(QnaViewModel.this.getApplication(), QnaViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
            }
        });
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseListCategory> getCategoryList() {
        return categoryList;
    }

    public MutableLiveData<ResponseListQnA> getQnaList() {
        return qnaList;
    }

    public MutableLiveData<ResponseQuestionDetail> getQuestionDetail() {
        return questionDetail;
    }

    public MutableLiveData<ResponseAttachFileQuestion> getAttachFileResult() {
        return attachFileResult;
    }

    public MutableLiveData<ResponseSendQuestion> getSendResponse() {
        return sendResponse;
    }
}

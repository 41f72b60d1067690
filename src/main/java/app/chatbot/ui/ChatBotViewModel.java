/*
 * Fetches chat bot data from the chat bot domain and publishes each kind of result in its own
 * LiveData: categories, questions, search results and history. Every loader builds a fresh
 * SearchService from the caller's AppInfo credentials and enqueues one asynchronous call. It posts
 * the body's result list only when the HTTP response succeeds and its error code is 0. Any other
 * reply, or a network failure, posts null, so observers must read null as a failed load. addSearch
 * differs: it records a search and only logs the outcome.
 */
package app.chatbot.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.entities.CategoryChatBotModel;
import com.briveren.media.congress.model.entities.ChatBotModel;
import com.briveren.media.congress.model.request.chatbot.AddSearchRequest;
import com.briveren.media.congress.model.request.chatbot.ListQuestionRequest;
import com.briveren.media.congress.model.request.chatbot.SearchRequest;
import com.briveren.media.congress.model.request.chatbot.ShowHistoryRequest;
import com.briveren.media.congress.model.response.chatbot.AddSearchResponse;
import com.briveren.media.congress.model.response.chatbot.ListDmResponse;
import com.briveren.media.congress.model.response.chatbot.ListQuestionResponse;
import com.briveren.media.congress.model.response.chatbot.SearchResponse;
import com.briveren.media.congress.model.response.chatbot.ShowHistoryResponse;

import java.util.List;

import app.databinding.StringResources;
import p.k0.b.a.base.BaseViewModel2;
import app.network.service.ApiClient;
import app.network.service.SearchService;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatBotViewModel extends BaseViewModel2 {
    /**
     * Retrofit callbacks fill each holder with postValue. If several posts happen before the main
     * thread runs, LiveData delivers only the last one.
     */
    public final MutableLiveData<List<CategoryChatBotModel>> categories = new MutableLiveData<>();
    public final MutableLiveData<List<ChatBotModel>> questions = new MutableLiveData<>();
    public final MutableLiveData<List<ChatBotModel>> searchResults = new MutableLiveData<>();
    public final MutableLiveData<List<ChatBotModel>> history = new MutableLiveData<>();

    public ChatBotViewModel(Application application) {
        super(application);
    }

    /**
     * Loads the category dictionary. The domain string is read from resources on each call, so the
     * service is rebuilt with the current token and device data every time.
     */
    public void loadCategories(AppInfo appInfo) {
        String url = getApplication().getString(StringResources.domainChatbot);
        SearchService apiService = ApiClient.createService(SearchService.class,
                appInfo.getToken(),
                appInfo.getVersionAPI(),
                appInfo.getSecureCode(),
                appInfo.getDeviceId(),
                url);

        apiService.fetchDictionary().enqueue(new Callback<ListDmResponse>() {
            @Override
            public void onResponse(Call<ListDmResponse> call, Response<ListDmResponse> response) {
                // isSuccessful is true only for HTTP status codes 200 to 299, so a 404 or a 500
                // skips the body and posts null.
                if (response.isSuccessful()) {
                    ListDmResponse body = response.body();
                    // The null check must come before the comparison, because an absent error code
                    // would fail when unboxed. An error code of, say, 3 falls to the else branch
                    // and posts null, just like an HTTP error.
                    if (body != null && body.getErrorCode() != null && body.getErrorCode() == 0) {
                        List<CategoryChatBotModel> data = body.getResult();
                        categories.postValue(data);
                    } else {
                        categories.postValue(null);
                    }
                } else {
                    categories.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ListDmResponse> call, Throwable throwable) {
                // onFailure covers transport errors, such as no connection or a body that could
                // not be converted, and reports them the same way as a server error.
                categories.postValue(null);
            }
        });
    }

    /**
     * Sends a search record to the server. Nothing is posted to any LiveData, so callers get no
     * signal of success or failure beyond the debug log.
     */
    public void addSearch(AddSearchRequest request, AppInfo appInfo) {
        String url = getApplication().getString(StringResources.domainChatbot);
        SearchService apiService = ApiClient.createService(SearchService.class,
                appInfo.getToken(),
                appInfo.getVersionAPI(),
                appInfo.getSecureCode(),
                appInfo.getDeviceId(),
                url);

        apiService.addSearchHistory(request).enqueue(new Callback<AddSearchResponse>() {
            @Override
            public void onResponse(Call<AddSearchResponse> call, Response<AddSearchResponse> response) {
                // This is logged even for an unsuccessful response, since isSuccessful is not
                // checked here.
                timber.log.Timber.d("#Debug: %s", response);
            }

            @Override
            public void onFailure(Call<AddSearchResponse> call, Throwable throwable) {
                timber.log.Timber.d("#Debug: %s", throwable.getMessage());
            }
        });
    }

    /**
     * Loads the questions for the given request into questions, using the same success rule as
     * loadCategories.
     */
    public void loadQuestions(ListQuestionRequest request, AppInfo appInfo) {
        String url = getApplication().getString(StringResources.domainChatbot);
        SearchService apiService = ApiClient.createService(SearchService.class,
                appInfo.getToken(),
                appInfo.getVersionAPI(),
                appInfo.getSecureCode(),
                appInfo.getDeviceId(),
                url);

        apiService.listQuestions(request).enqueue(new Callback<ListQuestionResponse>() {
            @Override
            public void onResponse(Call<ListQuestionResponse> call, Response<ListQuestionResponse> response) {
                if (response.isSuccessful()) {
                    ListQuestionResponse body = response.body();
                    if (body != null && body.getErrorCode() != null && body.getErrorCode() == 0) {
                        List<ChatBotModel> data = body.getResult();
                        questions.postValue(data);
                    } else {
                        questions.postValue(null);
                    }
                } else {
                    questions.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ListQuestionResponse> call, Throwable throwable) {
                questions.postValue(null);
            }
        });
    }

    /**
     * Posts matches into searchResults. Earlier calls are not cancelled when a new search starts,
     * so if two are in flight, the reply that arrives last decides the posted value.
     */
    public void search(SearchRequest request, AppInfo appInfo) {
        String url = getApplication().getString(StringResources.domainChatbot);
        SearchService apiService = ApiClient.createService(SearchService.class,
                appInfo.getToken(),
                appInfo.getVersionAPI(),
                appInfo.getSecureCode(),
                appInfo.getDeviceId(),
                url);

        apiService.search(request).enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.isSuccessful()) {
                    SearchResponse body = response.body();
                    if (body != null && body.getErrorCode() != null && body.getErrorCode() == 0) {
                        List<ChatBotModel> data = body.getResult();
                        searchResults.postValue(data);
                    } else {
                        searchResults.postValue(null);
                    }
                } else {
                    searchResults.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable throwable) {
                searchResults.postValue(null);
            }
        });

    }

    /**
     * Loads the history list for the request into history, logging the received list before
     * posting it.
     */
    public void showHistory(ShowHistoryRequest request, AppInfo appInfo) {
        String url = getApplication().getString(StringResources.domainChatbot);
        SearchService apiService = ApiClient.createService(SearchService.class,
                appInfo.getToken(),
                appInfo.getVersionAPI(),
                appInfo.getSecureCode(),
                appInfo.getDeviceId(),
                url);

        apiService.showHistory(request).enqueue(new Callback<ShowHistoryResponse>() {
            @Override
            public void onResponse(Call<ShowHistoryResponse> call, Response<ShowHistoryResponse> response) {
                if (response.isSuccessful()) {
                    ShowHistoryResponse body = response.body();

                    if (body != null && body.getErrorCode() != null && body.getErrorCode() == 0) {
                        List<ChatBotModel> data = body.getResult();
                        timber.log.Timber.d("#Debug: data history %s", data);
                        history.postValue(data);
                    } else {
                        history.postValue(null);
                    }
                } else {
                    history.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ShowHistoryResponse> call, Throwable throwable) {
                history.postValue(null);
            }
        });
    }

    /**
     * The getters hand out the mutable holders themselves, so a caller can also post to them.
     */
    public MutableLiveData<List<CategoryChatBotModel>> getCategories() {
        return categories;
    }

    public MutableLiveData<List<ChatBotModel>> getQuestions() {
        return questions;
    }

    public MutableLiveData<List<ChatBotModel>> getHistory() {
        return history;
    }

    public MutableLiveData<List<ChatBotModel>> getSearchResults() {
        return searchResults;
    }
}

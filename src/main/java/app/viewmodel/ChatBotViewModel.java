/*
 * Wraps the chat-bot service calls from JsonUtils.getService() and publishes each result into its
 * own LiveData list. Each load method enqueues an asynchronous Retrofit call. Its callback posts
 * the result list when the envelope succeeds: HTTP success, a body, and error code 0. In every
 * other case, including network failure, it posts null, so observers must read null as a failed or
 * empty load. addSearch only logs its outcome and touches no state. Values go out through
 * postValue, which accepts calls from whichever thread the callback runs on.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.model.CategoryChatBotModel;
import com.briveren.tnvn.model.ChatBotModel;
import com.briveren.tnvn.model.request.chatbot.AddSearchRequest;
import com.briveren.tnvn.model.request.chatbot.ListQuestionRequest;
import com.briveren.tnvn.model.request.chatbot.SearchRequest;
import com.briveren.tnvn.model.request.chatbot.ShowHistoryRequest;
import com.briveren.tnvn.model.response.chatbot.AddSearchResponse;
import com.briveren.tnvn.model.response.chatbot.ListDmResponse;
import com.briveren.tnvn.model.response.chatbot.ListQuestionResponse;
import com.briveren.tnvn.model.response.chatbot.SearchResponse;
import com.briveren.tnvn.model.response.chatbot.ShowHistoryResponse;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.List;

import app.data.local.prefs.JsonUtils;

public class ChatBotViewModel extends AndroidViewModel {
    /**
     * Filled by loadCategories; null after any failed load.
     */
    public final MutableLiveData<List<CategoryChatBotModel>> categories = new MutableLiveData<>();
    /**
     * Filled by loadQuestions; null after any failed load.
     */
    public final MutableLiveData<List<ChatBotModel>> questions = new MutableLiveData<>();
    /**
     * Filled by search; null after any failed search.
     */
    public final MutableLiveData<List<ChatBotModel>> searchResults = new MutableLiveData<>();
    /**
     * Filled by loadHistory; null after any failed load.
     */
    public final MutableLiveData<List<ChatBotModel>> history = new MutableLiveData<>();

    public ChatBotViewModel(Application application) {
        super(application);
    }

    /**
     * Stores a search entry on the server. Both outcomes are only logged at debug level and
     * nothing is posted, so no observer learns whether the entry was saved.
     */
    public void addSearch(AddSearchRequest request) {
        JsonUtils.getService().addHistory(request).enqueue(new Callback<AddSearchResponse>() {
            @Override
            public void onResponse(Call<AddSearchResponse> call, Response<AddSearchResponse> response) {
                timber.log.Timber.d("#Debug: %s", response);
            }

            @Override
            public void onFailure(Call<AddSearchResponse> call, Throwable t) {
                timber.log.Timber.d("#Debug: %s", t.getMessage());
            }
        });
    }

    public void loadQuestions(ListQuestionRequest request) {
        JsonUtils.getService().listQuestions(request).enqueue(new Callback<ListQuestionResponse>() {
            @Override
            public void onResponse(Call<ListQuestionResponse> call, Response<ListQuestionResponse> response) {
                // Success needs all of these: response.isSuccessful() holds, a body exists, the error code is
                // non-null and the code equals 0. The null check comes first so that comparing
                // with 0 never unboxes a null Integer.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode() == 0) {
                    ListQuestionResponse listQuestionResponse = response.body();
                    List<ChatBotModel> chatBotModels = listQuestionResponse.getResult();
                    // getResult() is posted exactly as returned, so a successful envelope with no
                    // result list also reaches observers as null.
                    questions.postValue(chatBotModels);
                    return;
                }
                // HTTP errors, a missing body, and a null or non-zero error code all end here. For
                // example, errorCode 5 posts null.
                questions.postValue((List<ChatBotModel>) null);
            }

            @Override
            public void onFailure(Call<ListQuestionResponse> call, Throwable t) {
                // Retrofit calls onFailure for I/O errors and for failures while building or
                // converting the call, so these also clear the list to null.
                questions.postValue((List<ChatBotModel>) null);
            }
        });
    }

    public void search(SearchRequest request) {
        // Uses the same success test as loadQuestions: HTTP success, a body, and a non-null error
        // code equal to 0.
        JsonUtils.getService().search(request).enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode() == 0) {
                    SearchResponse searchResponse = response.body();
                    List<ChatBotModel> chatBotModels = searchResponse.getResult();
                    searchResults.postValue(chatBotModels);
                    return;
                }
                searchResults.postValue((List<ChatBotModel>) null);
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                searchResults.postValue((List<ChatBotModel>) null);
            }
        });
    }

    public void loadHistory(ShowHistoryRequest request) {
        JsonUtils.getService().showHistory(request).enqueue(new Callback<ShowHistoryResponse>() {
            @Override
            public void onResponse(Call<ShowHistoryResponse> call, Response<ShowHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode() == 0) {
                    ShowHistoryResponse showHistoryResponse = response.body();
                    List<ChatBotModel> chatBotModels = showHistoryResponse.getResult();
                    // Only this loader logs the list before posting it.
                    timber.log.Timber.d("#Debug: data history %s", chatBotModels);
                    history.postValue(chatBotModels);
                    return;
                }
                history.postValue((List<ChatBotModel>) null);
            }

            @Override
            public void onFailure(Call<ShowHistoryResponse> call, Throwable t) {
                history.postValue((List<ChatBotModel>) null);
            }
        });
    }

    /**
     * The getters hand out the mutable fields themselves, so callers can also post into them.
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

    public void loadCategories() {
        // listDm takes no request, unlike the other loaders.
        JsonUtils.getService().listDm().enqueue(new Callback<ListDmResponse>() {
            @Override
            public void onResponse(Call<ListDmResponse> call, Response<ListDmResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode() == 0) {
                    ListDmResponse listDmResponse = response.body();
                    List<CategoryChatBotModel> chatBotModels = listDmResponse.getResult();
                    categories.postValue(chatBotModels);
                    return;
                }
                categories.postValue((List<CategoryChatBotModel>) null);
            }

            @Override
            public void onFailure(Call<ListDmResponse> call, Throwable t) {
                categories.postValue((List<CategoryChatBotModel>) null);
            }
        });
    }

    public MutableLiveData<List<ChatBotModel>> getSearchResults() {
        return searchResults;
    }
}

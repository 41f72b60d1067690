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

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import java.util.List;

import app.network.JsonUtils;

/**
 * Every load below ends by publishing either the server's result list or null into its list.
 * Observers must treat null as "no data", whatever the reason.
 */
public class ChatBotViewModel extends a {
    public final t_2<List<CategoryChatBotModel>> categories = new t_2<>();
    public final t_2<List<ChatBotModel>> questions = new t_2<>();
    public final t_2<List<ChatBotModel>> searchResults = new t_2<>();
    public final t_2<List<ChatBotModel>> history = new t_2<>();

    public ChatBotViewModel(Application application) {
        super(application);
    }

    /**
     * The outcome is only logged. No observable field changes, so the UI gets no signal whether
     * the search was recorded.
     */
    public void addSearch(AddSearchRequest request) {
        JsonUtils.getService().addSearch(request).a(new f<AddSearchResponse>() {
            @Override
            public void a(d<AddSearchResponse> call, c0_2<AddSearchResponse> response) {
                m0.a.a.c.a("#Debug: %s", response);
            }

            @Override
            public void a(d<AddSearchResponse> call, Throwable t) {
                m0.a.a.c.a("#Debug: %s", t.getMessage());
            }
        });
    }

    public void loadQuestions(ListQuestionRequest request) {
        JsonUtils.getService().listQuestions(request).a(new f<ListQuestionResponse>() {
            @Override
            public void a(d<ListQuestionResponse> call, c0_2<ListQuestionResponse> response) {
                // Success needs all of these: response.a() holds, a body exists, the error code is
                // non-null and the code equals 0. The null check comes first so that comparing
                // with 0 never unboxes a null Integer.
                if (response.a() && response.b != null && response.b.getErrorCode() != null && response.b.getErrorCode() == 0) {
                    ListQuestionResponse listQuestionResponse = response.b;
                    // The result list is published exactly as returned, without a null or empty
                    // check.
                    List<ChatBotModel> chatBotModels = listQuestionResponse.getResult();
                    questions.a(chatBotModels);
                    return;
                }
                // Any other response, including a nonzero error code, replaces the previous list
                // with null. Stale questions never stay visible.
                questions.a((List<ChatBotModel>) null);
            }

            @Override
            public void a(d<ListQuestionResponse> call, Throwable t) {
                // A transport failure publishes the same null as a server error, so observers
                // cannot tell the two apart.
                questions.a((List<ChatBotModel>) null);
            }
        });
    }

    public void search(SearchRequest request) {
        JsonUtils.getService().search(request).a(new f<SearchResponse>() {
            @Override
            public void a(d<SearchResponse> call, c0_2<SearchResponse> response) {
                if (response.a() && response.b != null && response.b.getErrorCode() != null && response.b.getErrorCode() == 0) {
                    SearchResponse searchResponse = response.b;
                    List<ChatBotModel> chatBotModels = searchResponse.getResult();
                    searchResults.a(chatBotModels);
                    return;
                }
                searchResults.a((List<ChatBotModel>) null);
            }

            @Override
            public void a(d<SearchResponse> call, Throwable t) {
                searchResults.a((List<ChatBotModel>) null);
            }
        });
    }

    public void loadHistory(ShowHistoryRequest request) {
        JsonUtils.getService().showHistory(request).a(new f<ShowHistoryResponse>() {
            @Override
            public void a(d<ShowHistoryResponse> call, c0_2<ShowHistoryResponse> response) {
                if (response.a() && response.b != null && response.b.getErrorCode() != null && response.b.getErrorCode() == 0) {
                    ShowHistoryResponse showHistoryResponse = response.b;
                    List<ChatBotModel> chatBotModels = showHistoryResponse.getResult();
                    m0.a.a.c.a("#Debug: data history %s", chatBotModels);
                    history.a(chatBotModels);
                    return;
                }
                history.a((List<ChatBotModel>) null);
            }

            @Override
            public void a(d<ShowHistoryResponse> call, Throwable t) {
                history.a((List<ChatBotModel>) null);
            }
        });
    }

    public t_2<List<CategoryChatBotModel>> getCategories() {
        return categories;
    }

    public t_2<List<ChatBotModel>> getQuestions() {
        return questions;
    }

    public t_2<List<ChatBotModel>> getHistory() {
        return history;
    }

    /**
     * Same contract as the other loads: the category list on error code 0, otherwise null.
     */
    public void loadCategories() {
        JsonUtils.getService().listDm().a(new f<ListDmResponse>() {
            @Override
            public void a(d<ListDmResponse> call, c0_2<ListDmResponse> response) {
                if (response.a() && response.b != null && response.b.getErrorCode() != null && response.b.getErrorCode() == 0) {
                    ListDmResponse listDmResponse = response.b;
                    List<CategoryChatBotModel> chatBotModels = listDmResponse.getResult();
                    categories.a(chatBotModels);
                    return;
                }
                categories.a((List<CategoryChatBotModel>) null);
            }

            @Override
            public void a(d<ListDmResponse> call, Throwable t) {
                categories.a((List<CategoryChatBotModel>) null);
            }
        });
    }

    public t_2<List<ChatBotModel>> getSearchResults() {
        return searchResults;
    }
}

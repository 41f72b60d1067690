package app.network.service;

import com.briveren.media.congress.model.request.chatbot.AddSearchRequest;
import com.briveren.media.congress.model.request.chatbot.ListQuestionRequest;
import com.briveren.media.congress.model.request.chatbot.SearchRequest;
import com.briveren.media.congress.model.request.chatbot.ShowHistoryRequest;
import com.briveren.media.congress.model.response.chatbot.AddSearchResponse;
import com.briveren.media.congress.model.response.chatbot.ListDmResponse;
import com.briveren.media.congress.model.response.chatbot.ListQuestionResponse;
import com.briveren.media.congress.model.response.chatbot.SearchResponse;
import com.briveren.media.congress.model.response.chatbot.ShowHistoryResponse;

import retrofit2.Call;
import j0.k0.a;
import j0.k0.f;
import j0.k0.n_2;

/**
 * Search endpoints. Each path string must match the server route exactly.
 */
public interface SearchService {
    @n_2("search/question")
    Call<SearchResponse> search(
            @a SearchRequest params);

    @n_2("search/history")
    Call<ShowHistoryResponse> showHistory(@a ShowHistoryRequest params);

    @n_2("search/add_history")
    Call<AddSearchResponse> addSearchHistory(@a AddSearchRequest params);

    @n_2("search/list_question")
    Call<ListQuestionResponse> listQuestions(@a ListQuestionRequest params);

    /**
     * The only call here without a request body. It is marked with a different annotation from the
     * others.
     */
    @f("search/list_dm")
    Call<ListDmResponse> fetchDictionary();
}

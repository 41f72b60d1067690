/*
 * Declares Retrofit endpoints for search: asking a question, reading and adding search history,
 * listing questions and fetching the search/list_dm list. Each returns an unsent Call bound to the
 * service's base URL.
 */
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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SearchService {
    /**
     * The SearchRequest is serialized to the request body by whatever converter is on the Retrofit
     * builder.
     */
    @POST("search/question")
    Call<SearchResponse> search(
            @Body SearchRequest params);

    @POST("search/history")
    Call<ShowHistoryResponse> showHistory(@Body ShowHistoryRequest params);

    @POST("search/add_history")
    Call<AddSearchResponse> addSearchHistory(@Body AddSearchRequest params);

    @POST("search/list_question")
    Call<ListQuestionResponse> listQuestions(@Body ListQuestionRequest params);

    /**
     * This is the only GET here; it takes no parameters, so the result depends only on the path
     * and the headers.
     */
    @GET("search/list_dm")
    Call<ListDmResponse> fetchDictionary();
}

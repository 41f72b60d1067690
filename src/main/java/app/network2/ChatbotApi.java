/*
 * Declares the search and chat-history endpoints as a Retrofit interface. Each method returns an
 * unstarted Call whose path is resolved against the base URL of whichever Retrofit instance
 * creates the implementation. One endpoint is a plain GET. The rest POST a request object as the
 * body, serialized by that instance's converter, and parse the reply into the matching response
 * type.
 */
package app.network2;

import com.briveren.tnvn.model.request.chatbot.AddSearchRequest;
import com.briveren.tnvn.model.request.chatbot.ListQuestionRequest;
import com.briveren.tnvn.model.request.chatbot.SearchRequest;
import com.briveren.tnvn.model.request.chatbot.ShowHistoryRequest;
import com.briveren.tnvn.model.response.chatbot.AddSearchResponse;
import com.briveren.tnvn.model.response.chatbot.ListDmResponse;
import com.briveren.tnvn.model.response.chatbot.ListQuestionResponse;
import com.briveren.tnvn.model.response.chatbot.SearchResponse;
import com.briveren.tnvn.model.response.chatbot.ShowHistoryResponse;

import retrofit2.Call;
import retrofit2.http.Body;

public interface ChatbotApi {

    @retrofit2.http.GET("search/list_dm")
    Call<ListDmResponse> listDm();

    @retrofit2.http.POST("search/add_history")
    Call<AddSearchResponse> addHistory(@Body AddSearchRequest payload);

    @retrofit2.http.POST("search/list_question")
    Call<ListQuestionResponse> listQuestions(@Body ListQuestionRequest payload);

    @retrofit2.http.POST("search/question")
    Call<SearchResponse> search(@Body SearchRequest payload);

    @retrofit2.http.POST("search/history")
    Call<ShowHistoryResponse> showHistory(@Body ShowHistoryRequest payload);
}

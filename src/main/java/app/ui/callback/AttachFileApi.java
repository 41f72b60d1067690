/*
 * Retrofit interface that POSTs a request body, with caller-supplied headers, to
 * gateway2/ask/attachFile and returns a ResponseAttachFileQuestion call.
 */
package app.ui.callback;

import com.briveren.tnvn.model.response.ResponseAttachFileQuestion;

import okhttp3.RequestBody;

import java.util.Map;

public interface AttachFileApi {

    @retrofit2.http.POST("gateway2/ask/attachFile")
    retrofit2.Call<ResponseAttachFileQuestion> attachFile(@retrofit2.http.HeaderMap Map<String, String> params,
                                                @retrofit2.http.Body RequestBody request);
}

package app.ui.callback;

import com.briveren.tnvn.model.response.ResponseAttachFileQuestion;

import d0.b0_2;

import java.util.Map;

/**
 * attachFile sends a parameter map and a request body to gateway2/ask/attachFile.
 */
public interface AttachFileApi {

    @retrofit2.http.POST("gateway2/ask/attachFile")
    j0.d<ResponseAttachFileQuestion> attachFile(@j0.k0.j_2 Map<String, String> params,
                                                @retrofit2.http.Body b0_2 request);
}

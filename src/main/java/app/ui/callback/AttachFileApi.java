package app.ui.callback;

import com.briveren.tnvn.model.response.ResponseAttachFileQuestion;

import d0.b0_2;

import java.util.Map;

/**
 * attachFile sends a parameter map and a request body to gateway2/ask/attachFile.
 */
public interface AttachFileApi {

    @j0.k0.n_2("gateway2/ask/attachFile")
    j0.d<ResponseAttachFileQuestion> attachFile(@j0.k0.j_2 Map<String, String> params,
                                                @j0.k0.a b0_2 request);
}

/*
 * Gson type token for an untyped BaseResultResponse, used for add-face replies.
 */
package ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;

public class AddFaceResponseType extends TypeToken<BaseResultResponse> {
}

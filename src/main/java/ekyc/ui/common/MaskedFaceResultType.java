/*
 * Gson type token for deserializing BaseResultResponse wrapping a MaskedObject.
 */
package ekyc.ui.common;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.MaskedObject;

public class MaskedFaceResultType extends com.google.gson.reflect.TypeToken<BaseResultResponse<MaskedObject>> {}

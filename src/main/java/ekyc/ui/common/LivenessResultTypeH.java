/*
 * Gson type token for deserializing BaseResultResponse wrapping a LivenessResult.
 */
package ekyc.ui.common;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public class LivenessResultTypeH extends com.google.gson.reflect.TypeToken<BaseResultResponse<LivenessResult>> {}

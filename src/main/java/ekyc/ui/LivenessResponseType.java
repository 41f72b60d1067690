/*
 * Captures the full generic type so Gson can deserialize a LivenessResult response.
 */
package ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

public class LivenessResponseType extends TypeToken<BaseResultResponse<LivenessResult>> { }

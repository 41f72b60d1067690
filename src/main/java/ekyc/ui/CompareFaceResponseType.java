/*
 * Gson type token for a BaseResultResponse carrying a CompareFaceObject, read by
 * CompareFaceRunnable.
 */
package ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

public class CompareFaceResponseType extends TypeToken<BaseResultResponse<CompareFaceObject>> {
}

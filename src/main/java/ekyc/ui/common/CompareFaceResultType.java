/*
 * Gson type token for deserializing BaseResultResponse wrapping a CompareFaceObject.
 */
package ekyc.ui.common;

import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

public class CompareFaceResultType extends com.google.gson.reflect.TypeToken<BaseResultResponse<CompareFaceObject>> {}

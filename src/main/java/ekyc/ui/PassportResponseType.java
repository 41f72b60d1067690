/*
 * Captures the generic type so Gson can deserialize a Passport response.
 */
package ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.Passport;

public class PassportResponseType extends TypeToken<BaseResultResponse<Passport>> { }

/*
 * Gson type token for a BaseResultResponse carrying an IdentityCard, read by IdentityCardRunnable.
 */
package ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

public class IdentityCardResponseType extends TypeToken<BaseResultResponse<IdentityCard>> {
}

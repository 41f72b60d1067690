package ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

/**
 * Subclass keeps the generic type at runtime so Gson can build BaseResultResponse<IdentityCard>.
 */
public class IdentityCardResponseType extends TypeToken<BaseResultResponse<IdentityCard>> { }

/*
 * Captures the full generic type so Gson can deserialize a DriverLicense response.
 */
package ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;

public class DriverLicenseResponseType extends TypeToken<BaseResultResponse<DriverLicense>> { }

/*
 * Captures the generic type List<VneduProvince> so Gson can parse a JSON array of provinces.
 */
package app.ui.lookup;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduProvince;

import java.util.List;

public class ProvinceListTypeToken extends TypeToken<List<VneduProvince>> {}

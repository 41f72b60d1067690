/*
 * Carries the generic type List<VneduSchool> so Gson can parse a JSON array into that list.
 */
package app.ui.lookup;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduSchool;

import java.util.List;

public class SchoolListTypeToken extends TypeToken<List<VneduSchool>> {
}

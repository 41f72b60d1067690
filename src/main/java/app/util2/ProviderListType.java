/*
 * Captures List<ProviderItem> as a runtime type so Gson can deserialize JSON arrays into it.
 */
package app.util2;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ProviderItem;

import java.util.List;

public class ProviderListType extends TypeToken<List<ProviderItem>> {}

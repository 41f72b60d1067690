/*
 * Gson TypeToken subclass that keeps the List<TvAllServiceItem> element type through erasure for
 * deserialization.
 */
package app.util2;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

public final class TvAllServiceItemListType extends TypeToken<List<TvAllServiceItem>> {
}

package app.electric.detail;


import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ProviderItem;

import java.util.List;

/** Type token for parsing a list of {@link ProviderItem}. */
public class ProviderItemListTokenB extends TypeToken<List<ProviderItem>> { }

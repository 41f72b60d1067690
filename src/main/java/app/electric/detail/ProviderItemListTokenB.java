package app.electric.detail;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ProviderItem;

import java.util.List;

/** Type token for parsing a list of {@link ProviderItem}. */
public class ProviderItemListTokenB extends p.o.d.e0.a<List<ProviderItem>> { }

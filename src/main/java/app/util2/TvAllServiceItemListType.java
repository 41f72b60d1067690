package app.util2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;

import java.util.List;

public final class TvAllServiceItemListType extends p.o.d.e0.a<List<TvAllServiceItem>> {
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.io.Serializable;
import java.util.List;

/**
 * The config of the card-buying service (the service's JSON config): its providers.
 */
public class BuyCardConfig implements Serializable {
    public List<BuyCardProvider> listProvider;
}

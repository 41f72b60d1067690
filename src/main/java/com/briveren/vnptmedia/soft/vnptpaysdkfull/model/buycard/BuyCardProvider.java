package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.io.Serializable;
import java.util.List;

/**
 * A card or top-up provider of the service config: its id (VNP, VTL, MB ...), the face values it
 * sells, and the wallet's promotion as a percentage string (e.g. "2.5").
 */
public class BuyCardProvider implements Serializable {
    public String providerId;
    public List<String> listPrice;
    public String promotion_wallet;
}

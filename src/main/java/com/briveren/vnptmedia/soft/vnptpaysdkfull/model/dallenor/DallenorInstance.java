package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor;

import java.io.Serializable;

/**
 * The config of the travel-partner (Dallenor) service tile, a JSON text in the service item's
 * config: the address of the partner's page, which the wallet opens in its web view.
 */
public class DallenorInstance implements Serializable {
    public String url;
}

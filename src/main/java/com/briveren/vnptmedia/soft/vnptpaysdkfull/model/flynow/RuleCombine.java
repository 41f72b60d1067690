package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * The fare-combination rule of a flight search result.
 */
public class RuleCombine implements Serializable {
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

/**
 * The phone top-up / card screen under the name the service grid, promotions and history start:
 * the "type" extra picks the tab of TopupFragment, as UIV3RechargeActivityTest shows it.
 */
public class UIV3RechargeActivity extends UIV3RechargeActivityTest {
}

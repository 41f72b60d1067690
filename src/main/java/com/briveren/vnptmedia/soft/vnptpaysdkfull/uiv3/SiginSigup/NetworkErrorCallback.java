/*
 * Empty PaymentMarker passed as the callback of the network error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.payment.callback.PaymentMarker;

public class NetworkErrorCallback implements PaymentMarker {
}

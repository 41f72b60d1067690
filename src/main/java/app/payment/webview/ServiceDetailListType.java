/*
 * Subclass that captures List<ServiceDetail>, so Gson can read the WATER config into typed
 * elements.
 */
package app.payment.webview;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;

import java.util.List;

public class ServiceDetailListType extends com.google.gson.reflect.TypeToken<List<ServiceDetail>> {
}

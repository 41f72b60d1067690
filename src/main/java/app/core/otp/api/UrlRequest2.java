/*
 * Bundles what an HTTP call needs: a URL parsed from the ApiRequest's string form and one of four
 * methods. It also holds a payload read once from the provider, or null without a provider. A
 * string that is not a valid URL throws MalformedURLException.
 */
package app.core.otp.api;

import java.net.MalformedURLException;
import java.net.URL;

import app.network.request.ApiRequest;
import app.network.request.Payload;
import app.network.request.PayloadProvider;

public class UrlRequest2 {
  public enum HttpMethod {
    POST,
    GET,
    PUT,
    DELETE,
  }
  public UrlRequest2(ApiRequest request, HttpMethod method, PayloadProvider payloadProvider)
      throws MalformedURLException, org.json.JSONException {
    this.body = (payloadProvider == null) ? null : payloadProvider.getPayload();
    this.url = new URL(request.toString());
    this.method = method;
  }
  public final URL url;
  public final HttpMethod method;
  public final Payload body;
}

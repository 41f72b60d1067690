package app.network.request;

/**
 * Interface defining the contract for providing a {@link Payload} for a request.
 */
public interface PayloadProvider {

  /**
   * Retrieves the payload object.
   *
   * @return The payload for the request.
   */
  Payload getPayload();

  /**
   * The payload written as the request's form query.
   */
  String toQuery(Payload payload) throws org.json.JSONException;
}

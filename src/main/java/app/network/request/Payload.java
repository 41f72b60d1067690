package app.network.request;

/**
 * Marker interface for request payloads.
 */
public interface Payload {
}

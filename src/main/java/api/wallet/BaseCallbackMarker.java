package api.wallet;

/**
 * Marker interface, không chứa phương thức.
 */
public interface BaseCallbackMarker {
}

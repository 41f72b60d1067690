package remote.error;

/** A server call of the eKYC flow failed for lack of a working connection. */
public class NetworkException extends RuntimeException {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}

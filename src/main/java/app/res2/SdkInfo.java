package app.res2;

/**
 * Facts about this build of the payment SDK that it sends to its server.
 */
public final class SdkInfo {
    /**
     * Version of this build of the payment SDK, sent to the wallet server as the Sdk-Version
     * header.
     */
    public static final int version = 1;
}

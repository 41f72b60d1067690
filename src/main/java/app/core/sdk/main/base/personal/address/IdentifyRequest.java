package app.core.sdk.main.base.personal.address;

/**
 * Body of the identity-attributes update (AuthApi.identify). The identity screen sends it without
 * fields set.
 */
public class IdentifyRequest {
}

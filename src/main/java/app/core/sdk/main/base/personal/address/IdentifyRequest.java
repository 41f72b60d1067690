package app.core.sdk.main.base.personal.address;

/**
 * Body of the identity-attributes update (AuthApi.identify): attribute name -> value from the form.
 */
public class IdentifyRequest extends java.util.HashMap<String, String> {
}

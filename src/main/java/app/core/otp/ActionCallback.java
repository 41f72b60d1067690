package app.core.otp;

/**
 * The dialog-button action under the name some callers import; it is app.callback.ActionCallback.
 */
public interface ActionCallback extends app.callback.ActionCallback {
}

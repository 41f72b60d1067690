package app.ui.autopay;

/** Told when the user confirms an auto-pay registration, with the values the dialog showed. */
public interface ConfirmRegisterListener {
    void onConfirm(String... params);
}

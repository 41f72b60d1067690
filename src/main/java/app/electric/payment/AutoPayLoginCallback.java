package app.electric.payment;

public class AutoPayLoginCallback implements LoginPromptAcceptAction.RetryDialogListener {
    private final AutoPayButtonListener listener;

    public AutoPayLoginCallback(AutoPayButtonListener self) {
        listener = self;
    }
}

package app.dialog;

import android.content.Context;
import android.widget.Button;

/**
 * The one-button message dialog under the name some screens use. Its second button
 * (cancelButton, the message dialog's skipButton) stays hidden unless a caller shows it.
 */
public class MessageDialog2 extends MessageDialog {

    public final Button cancelButton;

    public MessageDialog2(Context context) {
        super(context);
        cancelButton = skipButton;
    }
}

package app.payment.mytv.qr;

import android.view.View;

// Listener for the one-button dialog's button; does nothing
public class DialogCloseListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

package app.payment.mytv.qr;

import android.view.View;

// Listener for the two-button dialog's positive button; does nothing
public class DialogOkListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

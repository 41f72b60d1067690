package app.payment.mytv.qr;

import android.view.View;

// Click listener that does nothing
public class NoOpClickListenerOne implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}

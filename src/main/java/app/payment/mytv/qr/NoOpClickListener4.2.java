package app.payment.mytv.qr;

import android.view.View;

public class NoOpClickListener4 implements View.OnClickListener {
  @Override public void onClick(View view) {
    // Do nothing
  }
}

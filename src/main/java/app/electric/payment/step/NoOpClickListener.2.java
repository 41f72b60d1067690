package app.electric.payment.step;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}

package app.electric.payment.step;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}

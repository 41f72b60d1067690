package app.loan.listeners;

import android.view.View;

public class EmptyClickListenerF implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

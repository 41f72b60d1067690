package app.api.listener;

import android.view.View;

public class NoOpClickListenerA implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

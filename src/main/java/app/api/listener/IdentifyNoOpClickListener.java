package app.api.listener;

import android.view.View;

/**
 * Listener mặc định không làm gì
 */
public class IdentifyNoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

package app.vallario;

import android.view.View;

public class NetworkDialogNoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Không làm gì cả
    }
}

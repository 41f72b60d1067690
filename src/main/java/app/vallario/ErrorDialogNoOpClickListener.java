package app.vallario;

import android.view.View;

public class ErrorDialogNoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Không làm gì cả
    }
}

/*
 * Click listener for the QR image whose onClick does nothing.
 */
package app.avatar.crop;

import android.view.View;

public class QrClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

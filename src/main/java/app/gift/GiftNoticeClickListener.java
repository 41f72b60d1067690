/*
 * Click listener for the gift-only notice's confirm button; its onClick does nothing.
 */
package app.gift;

import android.view.View;

public class GiftNoticeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {}
}

/*
 * Click listener with an empty onClick, attached to the inactive-account dialog button.
 */
package app.norbenor.inquiry.ui;

import android.view.View;

public class InactiveAccountClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

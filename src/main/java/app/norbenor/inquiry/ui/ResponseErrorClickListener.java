/*
 * Click listener with an empty onClick, attached to the error-code dialog button.
 */
package app.norbenor.inquiry.ui;

import android.view.View;

public class ResponseErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

/*
 * Click listener with no behaviour; onClick ignores its view argument.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListenerN implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
}

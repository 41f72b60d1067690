/*
 * View.OnClickListener whose onClick ignores the view and runs nothing.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListenerI implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
}

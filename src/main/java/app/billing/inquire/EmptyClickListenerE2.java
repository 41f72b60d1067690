/*
 * View.OnClickListener with an empty onClick, so a click changes nothing.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListenerE2 implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
}

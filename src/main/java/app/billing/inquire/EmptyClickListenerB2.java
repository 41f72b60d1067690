/*
 * Click listener with an empty onClick; attaching it makes clicks do nothing.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListenerB2 implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
}

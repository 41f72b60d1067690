/*
 * Click listener whose onClick body is empty, so taps do nothing.
 */
package app.mm.register.ui;

import android.view.View;

public class NoOpClickListenerE implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

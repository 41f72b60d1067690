/*
 * A click listener that ignores every click it receives.
 */
package app.autopay.register;

public class NoOpClickListenerIJD implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            // Empty
        }
    }

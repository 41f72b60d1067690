/*
 * Listener for the busy dialog after a null or empty inquiry result; does nothing.
 */
package app.electric.billorder;

import android.view.View;

public class EmptyResponseListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}

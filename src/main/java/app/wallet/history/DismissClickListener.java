/*
 * Click listener whose onClick is empty, so clicks trigger nothing here.
 */
package app.wallet.history;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {

    }
}

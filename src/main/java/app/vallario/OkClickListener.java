/*
 * Click handler whose onClick body is empty, so a click runs nothing here.
 */
package app.vallario;

import android.view.View;

public class OkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}

/*
 * Click listener whose onClick ignores the click.
 */
package app.electric.inquire;

import android.view.View;

public class NoOpClickListener4 implements View.OnClickListener {
    @Override
    public void onClick(View v) {}
}

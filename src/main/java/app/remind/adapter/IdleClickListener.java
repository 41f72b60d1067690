/*
 * Click handler that ignores every click, because onClick has an empty body.
 */
package app.remind.adapter;

import android.view.View;

public class IdleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

/*
 * Click listener whose onClick does nothing, so clicks are ignored.
 */
package app.transaction.history;

import android.view.View;

public class PlaceholderClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {}  // no-op
}

/*
 * Click listener with an empty onClick; attaching it makes clicks do nothing.
 */
package app.transaction.history;

import android.view.View;

public class DummyClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {}  // no-op
}

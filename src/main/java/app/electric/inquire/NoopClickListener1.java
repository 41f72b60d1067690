/*
 * Click handler whose onClick ignores the clicked view and does nothing.
 */
package app.electric.inquire;

import android.view.View;

/**
 * Its onClick ignores the view passed in and does nothing at all.
 */
public class NoopClickListener1 implements View.OnClickListener {
  @Override
  public void onClick(View v) {}
}

package app.electric.inquire;

import android.view.View;

/**
 * Its onClick ignores the view passed in and does nothing at all.
 */
public class NoopClickListener3 implements View.OnClickListener {
  @Override
  public void onClick(View v) {}
}

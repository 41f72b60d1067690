/*
 * Click listener whose onClick does nothing, so taps have no effect.
 */
package app.util2;

import android.view.View;

public class EmptyClickListenerE0 implements View.OnClickListener{
  @Override
  public void onClick(View view){}
}

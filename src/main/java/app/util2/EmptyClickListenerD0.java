/*
 * Click listener whose onClick does nothing, so taps have no effect.
 */
package app.util2;

import android.view.View;

public class EmptyClickListenerD0 implements View.OnClickListener{
  @Override
  public void onClick(View view){}
}

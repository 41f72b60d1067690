/*
 * Switches the background of ReferralCodeDialog's positive button as the referral code text
 * changes, marking lengths of 10 to 11 characters as acceptable.
 */
package app.signup.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import app.res2.DrawableResources;
import app.ui.dialog5.TwoButtonDialogBuilder;

public class PhoneTextWatcher implements TextWatcher {

  public final ReferralCodeDialog fragment;

  public PhoneTextWatcher(ReferralCodeDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // For example, 9 characters gives the disabled background, 10 or 11 give the share background,
    // and 12 gives the disabled one again.
    if (s.length() >= 10 && s.length() <= 11) {
      TwoButtonDialogBuilder builder = fragment.dialogBuilder;
      // A missing builder or button leaves the background unchanged.
      if (builder == null) {
        return;
      }
      Button btn = builder.positiveButton;
      if (btn == null) {
        return;
      }

      builder.positiveButton.setBackgroundResource(DrawableResources.ripple_effect_button_share);
    } else {
      fragment.dialogBuilder.positiveButton
          .setBackgroundResource(DrawableResources.ripple_effect_button_disable);
    }
  }
}

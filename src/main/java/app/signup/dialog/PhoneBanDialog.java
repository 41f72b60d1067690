/*
 * Builds a phone-ban notice as a two-button dialog, with a call-now button and a skip button
 * around an inflated layout. Touching outside does not close it. The factory method stores two
 * padding values in the arguments bundle.
 */
package app.signup.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.ui.dialog5.BaseDialogFragment;
import app.ui.dialog5.TwoButtonDialogBuilder;

public class PhoneBanDialog extends BaseDialogFragment implements View.OnClickListener {

  public static final String TAG = PhoneBanDialog.class.getSimpleName();

  public PhoneBanDialog() {
    // Empty constructor is required for DialogFragment
  }

  /**
   * The values go into arguments rather than constructor fields because the platform recreates
   * fragments through the empty constructor and restores only their arguments.
   */
  public static PhoneBanDialog newInstance(int paddingLeft, int paddingTop) {

    PhoneBanDialog phoneDialog = new PhoneBanDialog();

    Bundle args = new Bundle();
    args.putInt("paddingLeft", paddingLeft);
    args.putInt("paddingTop", paddingTop);
    phoneDialog.setArguments(args);

    return phoneDialog;
  }

  @Override
  public void setupContent(Bundle savedInstanceState) {
  }

  @Override
  public void onClick(View view) {
  }

  @Override
  public TwoButtonDialogBuilder createBuilder() {
    TwoButtonDialogBuilder builder = new TwoButtonDialogBuilder(getActivity());
    builder.setTitle(StringIds.phone_ban_dialog_title);

    // Both buttons send clicks to onClick, which has no body here.
    builder.setPositiveButton(StringIds.call_now, this, DrawableResources.ripple_effect_button_share);

    builder.setNegativeButton(StringIds.skip, this, DrawableResources.ripple_effect_button_disable);

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // Inflated without a parent because the view is attached to customContainer next.
    View v = inflater.inflate(LayoutRes.sign_up_fragment_phone_ban_dialog, null);

    builder.customContainer.addView(v);
    return builder;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    setupContent(savedInstanceState);

    dialog = createBuilder().create();
    dialog.setCanceledOnTouchOutside(false);

    return dialog;
  }
}

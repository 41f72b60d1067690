package p.wallet.sdk.full.core.ui.identification;

import android.view.View;

/**
 * Button of an error dialog of the eKYC registration (ActivityIdentifiOnline): the dialog closes
 * and the user stays on the screen.
 */
public class ParseErrorClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

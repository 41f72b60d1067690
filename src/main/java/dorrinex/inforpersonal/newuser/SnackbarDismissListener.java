/*
 * Click handler that dismisses the snackbar captured at construction, whichever view reports the
 * click; the clicked view argument is ignored.
 */
package dorrinex.inforpersonal.newuser;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameFragment;

public class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(DorriNexNewUsernameFragment fragment, Snackbar snackbar){
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}

/*
 * Dialog choice handler that passes the picked list item to the identify fragment as a one-based
 * string, then closes the dialog.
 */
package app.core.address;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiFragment;

public class IdentifyChoiceClickListener implements DialogInterface.OnClickListener {
    public final DorriNexInforIndentifiFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A negative which means a dialog button was pressed rather than an item, so nothing is
        // applied. For example, the third item (which = 2) sends "3".
        if (which > -1) {
            DorriNexInforIndentifiFragment.applySelectedValue(this.fragment, which + 1 + "");
        }
        dialog.dismiss();
    }

    public IdentifyChoiceClickListener(DorriNexInforIndentifiFragment fragment) {
        this.fragment = fragment;
    }

}

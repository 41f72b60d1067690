/*
 * A dialog button handler that does nothing on click; the fragment passed to its constructor is
 * not kept.
 */
package app.accountlink.dialog;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkListFragment;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    public NoOpClickListener(DorriNexAccountLinkListFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}

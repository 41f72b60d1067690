/*
 * A LinearLayout that only inflates the not-active-active wallet layout into itself when
 * constructed and keeps no references to its children.
 */
package app.bill.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.res2.AppResources.LayoutRes;

public class WalletNotActiveActiveView extends LinearLayout {


    public WalletNotActiveActiveView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_wallet_detail_not_active_active, this);
    }
}

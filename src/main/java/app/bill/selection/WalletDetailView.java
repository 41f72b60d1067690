/*
 * Inflates the wallet-detail layout, which has separate active and inactive sections, and keeps
 * public references to their layouts, titles, icons and texts. It sets no content or visibility of
 * its own, so filling the texts and showing one section over the other happen outside this class.
 */
package app.bill.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class WalletDetailView extends RelativeLayout {
    public UIV3TextView phoneInactiveText;
    public UIV3TextView amountText;
    public UIV3TextView errorInactiveText;
    public UIV3TextView titleInactiveText;
    public UIV3TextView titleActiveText;
    public UIV3TextView stateText;

    public View inactiveLayout;
    public View activeLayout;

    public ImageView inactiveIcon;
    public ImageView activeIcon;

    public WalletDetailView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_wallet_detail, this);
        inactiveLayout = view.findViewById(ViewIds.llInactive);
        activeLayout = view.findViewById(ViewIds.llActive);
        phoneInactiveText = view.findViewById(ViewIds.tvPhoneInActive);
        amountText = view.findViewById(ViewIds.tvAmount);
        titleInactiveText = view.findViewById(ViewIds.tvTitleInActive);
        titleActiveText = view.findViewById(ViewIds.tvTitleActive);
        errorInactiveText = view.findViewById(ViewIds.tvErrorInactive);
        activeIcon = view.findViewById(ViewIds.ivActive);
        inactiveIcon = view.findViewById(ViewIds.ivInactive);
        stateText = view.findViewById(ViewIds.tvState);
    }
}

/*
 * Shows a bottom sheet with two tap targets that open the phone dialer prefilled with a USSD
 * top-up string built from the first card's PIN. onCreateView inflates the layout and wires the
 * close icon and both dial rows. It then reads the card list and carrier from the arguments to
 * fill cashDialCode1 and cashDialCode2. The click handlers read those fields only at tap time, so
 * filling them after wiring still takes effect.
 */
package app.recharge.buycard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StyleRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

public class CashNowSheet extends BottomSheetDialogFragment {

    public List<CardDetail> cards = new ArrayList<>();
    public String supplier;

    /**
     * Both start empty and keep that value when no card arrives; cashDialCode2 also stays empty
     * for a carrier other than the three matched below.
     */
    public String cashDialCode1 = "", cashDialCode2 = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.buy_card_bottom_sheet_cash_now, container, false);

        ((ImageView) view.findViewById(ViewIds.ivClose)).setOnClickListener(v -> dismiss());

        UIV3TextView cash1 = view.findViewById(ViewIds.cash1);
        UIV3TextView cash2 = view.findViewById(ViewIds.cash2);


        cash1.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Uri.encode leaves '*' as is but turns '#' into %23, so PIN 123456 gives
                // tel:*100*123456%23 rather than a URI whose '#' would begin a fragment.
                // ACTION_DIAL only prefills the dialer and places no call. Any failure, such as no
                // app handling the intent, is swallowed and the tap does nothing.
                intent.setData(Uri.parse("tel:" + Uri.encode(cashDialCode1)));
                startActivity(intent);

            } catch (Exception ignored) {}
        });

        cash2.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Uri.encode(cashDialCode2)));
                startActivity(intent);

            } catch (Exception ignored) {}
        });

        if (getArguments() != null) {
            cards = (List<CardDetail>) getArguments().getSerializable("listCards");
            getArguments().getString("sendPhone");
            supplier = getArguments().getString("supplier");
            if (cards != null && cards.size() > 0) {
                // Only the first card in the list is used; for example PIN 987 gives *100*987#.
                cashDialCode1 = AppHelper.newBuilderFromString("*100*").append(cards.get(0).getPinCode()).append("#").toString();

                // The second dial code depends on the carrier's top-up syntax
                if (supplier.equalsIgnoreCase("Viettel")) {
                    cashDialCode2 = new StringBuilder().append("*199*").append(cards.get(0).getPinCode()).append("#").toString();
                } else if (supplier.equalsIgnoreCase("Vinaphone")) {
                    cashDialCode2 = new StringBuilder().append("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                } else if (supplier.equalsIgnoreCase("Mobifone")) {
                    cashDialCode2 = new StringBuilder().append("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                }
            }
        }
        return view;
    }
}

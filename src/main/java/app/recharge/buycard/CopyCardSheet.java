/*
 * Shows the first purchased card's serial and PIN in a bottom sheet and lets the user copy each
 * piece, or a ready-made top-up string, to the clipboard. onCreateView inflates the layout and
 * wires five copy rows. It then reads the card list and carrier from the arguments, fills the text
 * views and stores the values to copy in fields. The copy handlers read those fields when tapped,
 * so they pick up values set after wiring; before any card arrives they hold empty strings.
 */
package app.recharge.buycard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class CopyCardSheet extends BottomSheetDialogFragment {

    public List<CardDetail> cards = new ArrayList<>();

    /**
     * Values the copy rows put on the clipboard; each stays empty if the arguments carry no cards,
     * and carrierTopUpCode also stays empty for a carrier other than the three matched below.
     */
    public String serialAndPin = "", pinCode = "", serialNumber = "", topUpCode = "",
            carrierTopUpCode = "";
    public String supplier;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.buy_card_bottom_sheet_copy, container, false);

        ((ImageView) view.findViewById(ViewIds.ivClose)).setOnClickListener(v -> dismiss());

        // The serial and PIN appear twice, in the code1/serial1 and code2/serial2 pairs, and both
        // pairs get the same first-card values.
        UIV3TextView code1 = view.findViewById(ViewIds.code1);
        UIV3TextView serial1 = view.findViewById(ViewIds.serial1);
        LinearLayout llCopy1 = view.findViewById(ViewIds.llCopy1);

        UIV3TextView code2 = view.findViewById(ViewIds.code2);
        UIV3TextView serial2 = view.findViewById(ViewIds.serial2);

        UIV3TextView query1 = view.findViewById(ViewIds.query1);
        UIV3TextView query2 = view.findViewById(ViewIds.query2);

        LinearLayout llCopy2 = view.findViewById(ViewIds.llCopy2);
        LinearLayout llCopy3 = view.findViewById(ViewIds.llCopy3);
        LinearLayout llCopy4 = view.findViewById(ViewIds.llCopy4);
        LinearLayout llCopy5 = view.findViewById(ViewIds.llCopy5);

        // Copy rows one to five put serialAndPin, pinCode, serialNumber, topUpCode and
        // carrierTopUpCode on the clipboard under the label Copy, each followed by a short toast.
        // Any exception in a handler, such as a null activity once the sheet is detached, is
        // swallowed, so the tap does nothing.
        llCopy1.setOnClickListener(v -> {
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", serialAndPin);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity(), "Đã sao chép mã thẻ và số seri", Toast.LENGTH_SHORT).show();

            } catch (Exception ignored) {}
        });

        llCopy2.setOnClickListener(v -> {
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", pinCode);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity(), "Đã sao chép mã thẻ", Toast.LENGTH_SHORT).show();

            } catch (Exception ignored) {}
        });

        llCopy3.setOnClickListener(v -> {
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", serialNumber);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity(), "Đã sao chép số seri", Toast.LENGTH_SHORT).show();

            } catch (Exception ignored) {}
        });

        llCopy4.setOnClickListener(v -> {
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", topUpCode);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity(), "Đã sao chép cú pháp nạp thẻ trả trước", Toast.LENGTH_SHORT).show();

            } catch (Exception ignored) {}
        });

        llCopy5.setOnClickListener(v -> {
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", carrierTopUpCode);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getActivity(), "Đã sao chép cú pháp nạp thẻ trả sau", Toast.LENGTH_SHORT).show();

            } catch (Exception ignored) {}
        });

        if (getArguments() != null) {
            cards = (List<CardDetail>) getArguments().getSerializable("listCards");
            getArguments().getString("sendPhone");
            supplier = getArguments().getString("supplier");
            // Nothing is filled when the list is missing or empty, leaving the views with their
            // layout text and the copy fields empty.
            if (cards != null && cards.size() > 0) {
                serial1.setText(cards.get(0).getSerial());
                code1.setText(cards.get(0).getPinCode());

                // Serial on the first line and PIN on the second; for example serial 111 and PIN
                // 222 copy as 111, then 222 on a new line.
                serialAndPin = cards.get(0).getSerial() + "\n" + cards.get(0).getPinCode();

                serial2.setText(cards.get(0).getSerial());
                code2.setText(cards.get(0).getPinCode());

                pinCode = cards.get(0).getPinCode();
                serialNumber = cards.get(0).getSerial();
                // Uses the *100* prefix for every carrier; PIN 222 gives *100*222#.
                topUpCode = AppHelper.newBuilderFromString("*100*").append(cards.get(0).getPinCode()).append("#").toString();

                // The postpaid top-up syntax depends on the carrier
                if (supplier.equalsIgnoreCase("Viettel")) {
                    // Only Viettel uses *199*, so PIN 222 gives *199*222#; Vinaphone and Mobifone
                    // get the same string as topUpCode.
                    carrierTopUpCode = AppHelper.newBuilderFromString("*199*").append(cards.get(0).getPinCode()).append("#").toString();
                } else if (supplier.equalsIgnoreCase("Vinaphone")) {
                    carrierTopUpCode = new StringBuilder().append("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                } else if (supplier.equalsIgnoreCase("Mobifone")) {
                    carrierTopUpCode = new StringBuilder().append("*100*").append(cards.get(0).getPinCode()).append("#").toString();
                }

                // query1 rebuilds the same string as topUpCode rather than reading the field, and
                // query2 shows carrierTopUpCode, which may still be empty for an unmatched
                // carrier.
                query1.setText(AppHelper.newBuilderFromString("*100*").append(cards.get(0).getPinCode()).append("#").toString());
                query2.setText(carrierTopUpCode);
            }
        }
        return view;
    }
}

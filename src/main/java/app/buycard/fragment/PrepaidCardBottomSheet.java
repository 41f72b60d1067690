/*
 * Displays one prepaid card in a bottom sheet: serial, PIN, expiry date and a topup dial string
 * built from the PIN, all taken from the first CardDetail in the "listCards" argument. Three copy
 * icons each put the current text of their view on the clipboard and show a toast with that text.
 */
package app.buycard.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.content.Context;

public class PrepaidCardBottomSheet extends BottomSheetDialogFragment {
    public CustomTextView cardNumberView;
    public List<CardDetail> cards = new ArrayList();
    public CustomTextView expireDateView;
    public CustomTextView serialNumberView;
    public CustomTextView topupQueryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(LayoutRes.prepaid_card_bottom_sheet, container, false);
        this.expireDateView = (CustomTextView) inflate.findViewById(ViewIds.expireDate);
        this.cardNumberView = (CustomTextView) inflate.findViewById(ViewIds.cardNumber);
        this.serialNumberView = (CustomTextView) inflate.findViewById(ViewIds.serialNumber);
        this.topupQueryView = (CustomTextView) inflate.findViewById(ViewIds.topupQuery);
        ((ImageView) inflate.findViewById(ViewIds.copyCardNumber)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the view shows at click time under the clip label Copy; any
                // exception, for instance getActivity() returning null after detach, is swallowed
                // so the click does nothing.
                try {
                    ((ClipboardManager) PrepaidCardBottomSheet.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy", PrepaidCardBottomSheet.this.cardNumberView.getText()));
                    Toast.makeText(PrepaidCardBottomSheet.this.getActivity(), "Đã sao chép: " + PrepaidCardBottomSheet.this.cardNumberView.getText(), Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });
        ((ImageView) inflate.findViewById(ViewIds.copySerialNumber)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same copy-and-toast steps as the card number, applied to the serial view.
                try {
                    ((ClipboardManager) PrepaidCardBottomSheet.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy", PrepaidCardBottomSheet.this.serialNumberView.getText()));
                    Toast.makeText(PrepaidCardBottomSheet.this.getActivity(), "Đã sao chép: " + PrepaidCardBottomSheet.this.serialNumberView.getText(), Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });
        ((ImageView) inflate.findViewById(ViewIds.copyTopupQuery)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps again for the dial string set below.
                try {
                    ((ClipboardManager) PrepaidCardBottomSheet.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy", PrepaidCardBottomSheet.this.topupQueryView.getText()));
                    Toast.makeText(PrepaidCardBottomSheet.this.getActivity(), "Đã sao chép: " + PrepaidCardBottomSheet.this.topupQueryView.getText(), Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });
        // Without arguments the views keep their layout text and cards keeps its empty default.
        if (getArguments() != null) {
            // If the key is absent the list is null and replaces the empty default, so cards
            // becomes null.
            List<CardDetail> list = (List) getArguments().getSerializable("listCards");
            this.cards = list;
            // Only index 0 is shown even when the list holds several cards; a null or empty list
            // leaves the views untouched.
            if (list != null && list.size() > 0) {
                this.serialNumberView.setText(this.cards.get(0).getSerial());
                this.cardNumberView.setText(this.cards.get(0).getPinCode());
                // A null or empty expiry hides its view; the setText below still runs on the
                // hidden view.
                if (TextUtils.isEmpty(this.cards.get(0).getExpiredDate())) {
                    this.expireDateView.setVisibility(View.GONE);
                }
                this.expireDateView.setText(this.cards.get(0).getExpiredDate());
                // With PIN 123456789 the text becomes *100*123456789#: prefix, PIN, then a hash.
                this.topupQueryView.setText(AppHelper.newBuilderFromString("*100*").append(this.cards.get(0).getPinCode()).append("#").toString());
            }
        }
        return inflate;
    }
}

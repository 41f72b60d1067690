/*
 * Shows the first purchased card from the arguments in a bottom sheet: supplier, serial, PIN, a
 * prepaid top-up dial string and, for three carrier names, a postpaid one. onCreateView reads the
 * "listCards", "sendPhone" and "supplier" arguments, fills the views and stores smsBody, topupCode
 * and postpaidCode in fields. Three tappable rows each open an SMS composer addressed to sendPhone
 * with one of those fields as the body, so what they send is whatever onCreateView last stored.
 * Only element 0 of the card list is ever displayed.
 */
package app.recharge.buycard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.AppResources;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class CardInfoSheet extends BottomSheetDialogFragment {

    /**
     * Replaced by the "listCards" argument in onCreateView whenever arguments exist; only the
     * first element is read.
     */
    public List<CardDetail> cards = new ArrayList<>();
    public String sendPhone, supplier, smsBody = "";
    /**
     * Stays empty when no card was passed, and the matching SMS row then sends an empty body.
     */
    public String topupCode = "";
    /**
     * Assigned only when supplier matches one of the three carrier names checked in onCreateView;
     * otherwise it keeps its previous value, empty by default.
     */
    public String postpaidCode = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's bottom-sheet theme; setStyle has to run before the dialog is created,
        // which is why it sits in onCreate rather than onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, AppResources.StyleRes.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.buy_card_bottom_sheet_send_info, container, false);
        ImageView ivClose = (ImageView) root.findViewById(AppResources.ViewIds.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView supplier1 = (UIV3TextView) root.findViewById(AppResources.ViewIds.supplier);
        TextView code = (UIV3TextView) root.findViewById(AppResources.ViewIds.code1);
        TextView serial = (UIV3TextView) root.findViewById(AppResources.ViewIds.serial1);
        TextView query = (UIV3TextView) root.findViewById(AppResources.ViewIds.query);
        LinearLayout llCopy1 = (LinearLayout) root.findViewById(AppResources.ViewIds.llCopy1);
        llCopy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The smsto: URI carries the recipient and the "sms_body" extra prefills the
                    // message; if no app handles the intent, the exception is caught and the tap
                    // does nothing.
                    Uri uri = Uri.parse("smsto:" + sendPhone);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", smsBody);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        TextView query1 = (UIV3TextView) root.findViewById(AppResources.ViewIds.query1);
        TextView query2 = (UIV3TextView) root.findViewById(AppResources.ViewIds.query2);
        LinearLayout llCopy4 = (LinearLayout) root.findViewById(AppResources.ViewIds.llCopy4);
        llCopy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse("smsto:" + sendPhone);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", topupCode);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        LinearLayout llCopy5 = (LinearLayout) root.findViewById(AppResources.ViewIds.llCopy5);
        llCopy5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse("smsto:" + sendPhone);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", postpaidCode);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        UIV3TextView title1 = (UIV3TextView) root.findViewById(AppResources.ViewIds.title1);
        TextView title2 = (UIV3TextView) root.findViewById(AppResources.ViewIds.title2);
        // Without arguments every view keeps its layout text and the three message fields keep
        // their initial values.
        if (getArguments() != null) {
            cards = (List<CardDetail>) getArguments().getSerializable("listCards");
            sendPhone = getArguments().getString("sendPhone");
            supplier = getArguments().getString("supplier");
            // A null or empty list skips all filling, so the sheet shows no card data.
            if (cards != null && cards.size() > 0) {
                supplier1.setText(supplier);
                serial.setText(cards.get(0).getSerial());
                code.setText(cards.get(0).getPinCode());
                // Prepaid dial string built from the PIN, e.g. PIN 123456789 gives
                // "*100*123456789#"; it is shown in query and sent by the llCopy4 row.
                topupCode = "*100*" + cards.get(0).getPinCode() + "#";
                query.setText(topupCode);

                // Multi-line message combining supplier, PIN, serial and top-up syntax; this is
                // the body the llCopy1 row sends.
                smsBody = "Nhà mạng: " + supplier +
                        "\nMã thẻ: " + cards.get(0).getPinCode() +
                        "\nSố serial: " + cards.get(0).getSerial() +
                        "\nCú pháp nạp: " + topupCode;

                // The first carrier name gets the *199* prefix, the other two get *100*, each with
                // its own row title; names are compared ignoring case.
                if (supplier.equalsIgnoreCase("Viettel")) {
                    postpaidCode = AppHelper.newBuilderFromString("*199*")
                            .append(cards.get(0).getPinCode())
                            .append("#").toString();
                    title2.setText("Cú pháp nạp thẻ trả sau");
                } else if (supplier.equalsIgnoreCase("Vinaphone")) {
                    postpaidCode = AppHelper.newBuilderFromString("*100*")
                            .append(cards.get(0).getPinCode())
                            .append("#").toString();
                    title2.setText("Cú pháp nạp thẻ trả sau (EZPay)");
                } else if (supplier.equalsIgnoreCase("Mobifone")) {
                    postpaidCode =AppHelper.newBuilderFromString("*100*")
                            .append(cards.get(0).getPinCode())
                            .append("#").toString();
                    title2.setText("Cú pháp nạp thẻ trả sau (Fastpay)");
                }

                // Same text as topupCode, built again for the second display row.
                query1.setText(AppHelper.newBuilderFromString("*100*")
                        .append(cards.get(0).getPinCode())
                        .append("#").toString());
                // Empty if supplier matched none of the three names, so the postpaid row then
                // shows nothing.
                query2.setText(postpaidCode);
            }
        }

        return root;
    }


}

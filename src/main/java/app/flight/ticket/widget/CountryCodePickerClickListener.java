/*
 * Shows a bottom sheet of country codes for a PassengerInfoView's phone field and applies the
 * chosen entry. onClick lists host.countryList with host.genderIndex as the starting index. It
 * wires the apply button to a callback that writes the new index, the code and the dropdown text
 * back to the host and adjusts phoneInput. Each tap builds a new dialog, adapter and content view.
 */
package app.flight.ticket.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.ArrayList;

import app.passenger.dialog.ConfirmSelectionClickListenerK;
import app.passenger.dialog.DismissClickListenerD;
import app.passenger.dialog.OnCodeSelectedListener;
import app.flight.ticket.list.StringListAdapter;
import app.res2.AppResources;
import app.util.AppHelper;

public class CountryCodePickerClickListener implements View.OnClickListener {

    public final PassengerInfoView host;

    public CountryCodePickerClickListener(PassengerInfoView passengerInfoView) {
        host = passengerInfoView;
    }

    @Override
    public void onClick(View view) {
        PassengerInfoView p = host;
        Context context = p.getContext();
        ArrayList<String> items = p.countryList;
        int idx = p.genderIndex;

        // Reached only through ConfirmSelectionClickListenerK below. The text between the first
        // '+' and any second '+' becomes the code, so an item ending in "+84" yields "+84". An
        // item with no text after a '+' makes index 1 throw.
        OnCodeSelectedListener codeListener = (item, i) -> {
            host.genderIndex = i;
            host.phoneCountryCode =   AppHelper.newBuilderFromString("+").append(item.split("\\+")[1]).toString();
            host.phoneCodeDropDown.setTextContent(host.phoneCountryCode);
            host.phoneCodeDropDown.getTextContent().setTextColor(host.getContext().getResources().getColor(AppResources.ColorResources.neural_900));

            // Only an exact "+84", compared case-insensitively, passes 10; every other code passes
            // 30.
            if(host.phoneCountryCode.equalsIgnoreCase("+84")) {
                host.phoneInput.setFilters(10);
            } else {
                host.phoneInput.setFilters(30);
            }
        };

        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new   com.google.android.material.bottomsheet.BottomSheetDialog(context,
                 AppResources.StyleRes.AppBottomSheetDialogTheme);

        View contentView = LayoutInflater.from(context).inflate(
                 AppResources.LayoutRes.vna_bottom_helper_string_list, null);

        ImageView closeBtn = contentView.findViewById( AppResources.ViewIds.ivClose);
        closeBtn.setOnClickListener(new DismissClickListenerD(dialog));

        Button applyBtn = (UIV3Button) contentView.findViewById( AppResources.ViewIds.btnApply);
        RecyclerView recyclerView = contentView.findViewById( AppResources.ViewIds.recycle);

        // The adapter receives the same list and index read above, so the sheet opens with the
        // host's current selection.
        StringListAdapter adapter = new StringListAdapter(context, items, idx);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        UIV3TextView titleView = contentView.findViewById( AppResources.ViewIds.tvTitle);
        titleView.setText("Chọn mã quốc gia");

        applyBtn.setOnClickListener(new ConfirmSelectionClickListenerK(codeListener, adapter, dialog));

        dialog.setContentView(contentView);
        dialog.show();
    }
}

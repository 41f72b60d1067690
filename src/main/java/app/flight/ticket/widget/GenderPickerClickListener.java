/*
 * Shows a bottom sheet of name titles for a PassengerInfoView and applies the chosen one. A
 * genderType of 1 offers "Ông" and "Bà"; any other value offers "Bé trai" and "Bé gái". The apply
 * button passes the choice to a callback that stores its index in dobIndex, sets the title on the
 * dropdown and on the passenger, and derives the passenger's gender from it. A new dialog and
 * adapter are built on every tap.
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

import app.passenger.dialog.OnCodeSelectedListener;
import app.passenger.dialog.ConfirmSelectionClickListenerI;
import app.passenger.dialog.DismissClickListenerC;
import app.flight.ticket.list.StringListAdapter;
import app.res2.AppResources;

public class GenderPickerClickListener implements View.OnClickListener {

    public final PassengerInfoView host;
    public final int genderType;

    public GenderPickerClickListener(PassengerInfoView passengerInfoView, int type) {
        host = passengerInfoView;
        genderType = type;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> list = new ArrayList<>();

        if (genderType == 1) {
            list.add("Ông");
            list.add("Bà");
        } else {
            list.add("Bé trai");
            list.add("Bé gái");
        }

        PassengerInfoView p = host;
        Context context = p.getContext();
        // dobIndex holds the index of the last chosen title and is passed to the adapter as the
        // starting selection.
        int index = p.dobIndex;

        // Unlike the male and female buttons, this callback leaves passengerTypeIndex and both
        // images unchanged and does not call updateListener.
        OnCodeSelectedListener codeListener = (text, idx) -> {
            PassengerInfoView pv = host;
            pv.dobIndex = idx;

            // Update name tittle display
            pv.nameTitleDropDown.setTextContent(text);
            pv.nameTitleDropDown.getTextContent().setTextColor(pv.getContext().getResources().getColor(AppResources.ColorResources.neural_900));
            pv.passenger.setTittle(text);

            // Sync gender
            if (!text.contains("Ông") && !text.contains("Bé trai")) {
                pv.passenger.setGender("F");
                pv.genderDropDown.setTextContent("Nữ");
            } else {
                pv.passenger.setGender("M");
                pv.genderDropDown.setTextContent("Nam");
            }
            pv.genderDropDown.getTextContent().setTextColor(pv.getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        };

        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context, AppResources.StyleRes.AppBottomSheetDialogTheme);

        View sheetView = LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.vna_bottom_helper_string_list_for_vna_tittle, null);

        ImageView closeBtn = sheetView.findViewById(AppResources.ViewIds.ivClose);
        closeBtn.setOnClickListener(new DismissClickListenerC(dialog));

        Button applyBtn = (UIV3Button) sheetView.findViewById(AppResources.ViewIds.btnApply);
        RecyclerView recyclerView = sheetView.findViewById(AppResources.ViewIds.recycle);

        StringListAdapter adapter = new StringListAdapter(context, list, index);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        UIV3TextView titleView = sheetView.findViewById(AppResources.ViewIds.tvTitle);
        titleView.setText("Chọn danh xưng");

        applyBtn.setOnClickListener(new ConfirmSelectionClickListenerI(codeListener, adapter, dialog));

        dialog.setContentView(sheetView);
        dialog.show();
    }
}

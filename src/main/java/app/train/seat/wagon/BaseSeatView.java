/*
 * Base view for a wagon seat map. The constructor calls the overridable setupSeats hook, and
 * subclasses fill and read the shared maps for seat views, selection flags and availability flags,
 * plus the selected-ticket list, through the bindSeats, refreshSeatColors, setSeatState and
 * setSelectList hooks, which do nothing here. showWarning is the one concrete behaviour: it pops
 * up a one-button message dialog.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.R;
import androidx.appcompat.app.AlertDialog;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSeatView extends LinearLayout {

    public Map<Integer, TextView> seatViews = new HashMap<>();
    public Map<Integer, Boolean> selection = new HashMap<>();
    public Map<Integer, Boolean> availability = new HashMap<>();
    public ArrayList<VimoTicket> selectedTickets = new ArrayList<VimoTicket>();

    /**
     * setupSeats runs inside this super call, before any subclass constructor body or subclass
     * field initializer. A subclass field given an initializer would therefore overwrite whatever
     * setupSeats stored in it, while the maps above are already built by then.
     */
    public BaseSeatView(Context context) {
        super(context);
        setupSeats();
    }

    public void setupSeats() {

    }

    /**
     * Holds the dialog from the most recent showWarning call, and is null while that call builds
     * the next one.
     */
    public AlertDialog alertDialog;

    public void showWarning(String mess) {
         AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertSeatDialog);
         alertDialog = null;
         View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_ticket_alertdialog, null);
         builder.setView(view);
         final AlertDialog dialog = builder.create();
         View btDismiss = view.findViewById(R.id.button_add_ticket_warning);
         btDismiss.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Dismisses the dialog built by this call, even after a later call replaces the field.
                 dialog.dismiss();
             }
         });
         CustomTextView tvAlert = (CustomTextView) view.findViewById(R.id.text_add_ticket_warning);
         tvAlert.setText(mess);
         dialog.show();
         alertDialog = dialog;
    }

    public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
    }

    public void refreshSeatColors() {
    }

    public void setSeatState(int seatNumberOne) {
    }
    public void setSelectList(ArrayList<VimoTicket> listTik) {
    }

}

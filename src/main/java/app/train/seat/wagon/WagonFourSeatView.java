/*
 * Draws a four-berth wagon as a grid of 64 seat cells and colours each cell from the booking
 * status of the seat bound to it. setupSeats must run first: it inflates the layout, fills
 * seatViews with the cells, marks every cell unavailable and attaches one shared click handler.
 * bindSeats then stores the seat list and listener, marks each listed seat available and paints it
 * by status. A click looks the seat up by its number and either reports a selection to the
 * listener and repaints, or shows a warning. refreshSeatColors and setSeatState repaint from the
 * seats field and from selectedTickets, which setSelectList supplies and which turns matching
 * seats green.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.R;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * Seat numbers above 32 use the top-berth drawables and numbers 1 to 32 the bottom-berth ones; for
 * example seat 33 gets a top image and seat 32 a bottom image. The maps seatViews, availability
 * and selection and the selectedTickets list are inherited, not declared here.
 */
public class WagonFourSeatView extends BaseSeatView {

    /**
     * Receives selection notifications from clicks; it is set only by bindSeats and stays null
     * until then.
     */
    public OnSeatSeclected listener;
    /**
     * Holds the seats last passed to bindSeats; the click handler, refreshSeatColors and
     * setSeatState all search it, so it must be bound before any of them runs.
     */
    public List<Seat> seats;

    public WagonFourSeatView(Context context) {
        super(context);
    }

    /**
     * Inflates with this view as the root, so the cells become its children; a second call would
     * inflate another copy of the layout into it.
     */
    @Override
    public void setupSeats() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_wagon_four, this);

        // Gom các ô ghế theo số ghế
        TextView tv1 = view.findViewById(ViewIds.tv1);
        // Each cell is registered in seatViews through putTextViewByKey; bindSeats and the repaint
        // methods fetch cells with seat.ChoSo, so the key this helper stores must be the seat
        // number the cell represents.
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);

        // The same pairing repeats for every cell up to tv64; a cell left out here gets no click
        // handler and is never painted.
        TextView tv2 = view.findViewById(ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = view.findViewById(ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = view.findViewById(ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = view.findViewById(ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = view.findViewById(ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = view.findViewById(ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews, tv7);
        TextView tv8 = view.findViewById(ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = view.findViewById(ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews, tv9);
        TextView tv10 = view.findViewById(ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = view.findViewById(ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = view.findViewById(ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = view.findViewById(ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = view.findViewById(ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = view.findViewById(ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = view.findViewById(ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = view.findViewById(ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = view.findViewById(ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = view.findViewById(ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = view.findViewById(ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = view.findViewById(ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = view.findViewById(ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = view.findViewById(ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = view.findViewById(ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = view.findViewById(ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = view.findViewById(ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = view.findViewById(ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = view.findViewById(ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        TextView tv29 = view.findViewById(ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = view.findViewById(ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        TextView tv31 = view.findViewById(ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);
        TextView tv32 = view.findViewById(ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);
        TextView tv33 = view.findViewById(ViewIds.tv33);
        AppHelper.putTextViewByKey(tv33, seatViews, tv33);
        TextView tv34 = view.findViewById(ViewIds.tv34);
        AppHelper.putTextViewByKey(tv34, seatViews, tv34);
        TextView tv35 = view.findViewById(ViewIds.tv35);
        AppHelper.putTextViewByKey(tv35, seatViews, tv35);
        TextView tv36 = view.findViewById(ViewIds.tv36);
        AppHelper.putTextViewByKey(tv36, seatViews, tv36);
        TextView tv37 = view.findViewById(ViewIds.tv37);
        AppHelper.putTextViewByKey(tv37, seatViews, tv37);
        TextView tv38 = view.findViewById(ViewIds.tv38);
        AppHelper.putTextViewByKey(tv38, seatViews, tv38);
        TextView tv39 = view.findViewById(ViewIds.tv39);
        AppHelper.putTextViewByKey(tv39, seatViews, tv39);
        TextView tv40 = view.findViewById(ViewIds.tv40);
        AppHelper.putTextViewByKey(tv40, seatViews, tv40);
        TextView tv41 = view.findViewById(ViewIds.tv41);
        AppHelper.putTextViewByKey(tv41, seatViews, tv41);
        TextView tv42 = view.findViewById(ViewIds.tv42);
        AppHelper.putTextViewByKey(tv42, seatViews, tv42);
        TextView tv43 = view.findViewById(ViewIds.tv43);
        AppHelper.putTextViewByKey(tv43, seatViews, tv43);
        TextView tv44 = view.findViewById(ViewIds.tv44);
        AppHelper.putTextViewByKey(tv44, seatViews, tv44);
        TextView tv45 = view.findViewById(ViewIds.tv45);
        AppHelper.putTextViewByKey(tv45, seatViews, tv45);
        TextView tv46 = view.findViewById(ViewIds.tv46);
        AppHelper.putTextViewByKey(tv46, seatViews, tv46);
        TextView tv47 = view.findViewById(ViewIds.tv47);
        AppHelper.putTextViewByKey(tv47, seatViews, tv47);
        TextView tv48 = view.findViewById(ViewIds.tv48);
        AppHelper.putTextViewByKey(tv48, seatViews, tv48);
        TextView tv49 = view.findViewById(ViewIds.tv49);
        AppHelper.putTextViewByKey(tv49, seatViews, tv49);
        TextView tv50 = view.findViewById(ViewIds.tv50);
        AppHelper.putTextViewByKey(tv50, seatViews, tv50);
        TextView tv51 = view.findViewById(ViewIds.tv51);
        AppHelper.putTextViewByKey(tv51, seatViews, tv51);
        TextView tv52 = view.findViewById(ViewIds.tv52);
        AppHelper.putTextViewByKey(tv52, seatViews, tv52);
        TextView tv53 = view.findViewById(ViewIds.tv53);
        AppHelper.putTextViewByKey(tv53, seatViews, tv53);
        TextView tv54 = view.findViewById(ViewIds.tv54);
        AppHelper.putTextViewByKey(tv54, seatViews, tv54);
        TextView tv55 = view.findViewById(ViewIds.tv55);
        AppHelper.putTextViewByKey(tv55, seatViews, tv55);
        TextView tv56 = view.findViewById(ViewIds.tv56);
        AppHelper.putTextViewByKey(tv56, seatViews, tv56);
        TextView tv57 = view.findViewById(ViewIds.tv57);
        AppHelper.putTextViewByKey(tv57, seatViews, tv57);
        TextView tv58 = view.findViewById(ViewIds.tv58);
        AppHelper.putTextViewByKey(tv58, seatViews, tv58);
        TextView tv59 = view.findViewById(ViewIds.tv59);
        AppHelper.putTextViewByKey(tv59, seatViews, tv59);
        TextView tv60 = view.findViewById(ViewIds.tv60);
        AppHelper.putTextViewByKey(tv60, seatViews, tv60);
        TextView tv61 = view.findViewById(ViewIds.tv61);
        AppHelper.putTextViewByKey(tv61, seatViews, tv61);
        TextView tv62 = view.findViewById(ViewIds.tv62);
        AppHelper.putTextViewByKey(tv62, seatViews, tv62);
        TextView tv63 = view.findViewById(ViewIds.tv63);
        AppHelper.putTextViewByKey(tv63, seatViews, tv63);
        TextView tv64 = view.findViewById(ViewIds.tv64);
        AppHelper.putTextViewByKey(tv64, seatViews, tv64);


        // Bắt sự kiện cho từng ghế
        for (TextView tv : seatViews.values()) {
            // Every cell starts unavailable; only bindSeats flips the seats it receives to true,
            // so a cell with no bound seat always answers a click with the sold warning.
            availability.put(AppHelper.parseIntText(tv), false);
            // One anonymous handler per cell decides for all 64 seats, working only from the
            // clicked cell's text and the shared maps and list.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    Seat seat = new Seat();
                    // Scans the whole list and keeps the last seat whose number matches the cell;
                    // if none matches, the freshly created Seat above is used instead.
                    for (Seat seat1 : seats) {
                        if (seat1.getChoSo() == AppHelper.parseIntTextAlt(tv)) seat = seat1;
                    }
                    // Both the availability flag and a non-null status are required; a false flag
                    // or a null status falls to the final else and shows the sold warning.
                    if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seat.getStatus() != null) {
                        // Status 3 is the only selectable state; even then a seat with a zero
                        // price is refused with the not-yet-sold warning before the listener is
                        // told anything.
                        if (seat.getStatus().Status == 3) {
                            if (seat.getGiaVe() == 0 ){
                                showWarning("Chỗ chưa bán");
                                return;
                            }
                            // Ghế đang được chọn
                            AppHelper.notifySeatSelected(tv, listener, true, tv);
                            // Repainting resets every seat to its status colour and then greens
                            // those whose ticket id is in selectedTickets, so the grid reflects
                            // the selection as it stands after the listener has run.
                            refreshSeatColors();
                        } else if (seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                            // Only statuses 2 and 5 get their own message here; any other status
                            // apart from 1, 3 and 4 reaches this branch and produces no feedback.
                            if (seat.getStatus().Status == 2) {
                                showWarning("Chỗ đang được giao dịch");
                            } else if (seat.getStatus().Status == 5) {
                                //ghế chặng dài
                                showWarning("Chỗ chặng dài hơn");
                            }
                        } else {// ghế đã đặt => không cho bấm đặt nữa
                            // Statuses 1 and 4 land here and get the same sold warning as an
                            // unavailable cell.
                            showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }
                    } else {
                        // Ghế đã đặt => không cho bấm đặt nữa
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }

                }
            });
        }
    }

    /**
     * Must follow setupSeats, since each seat's cell is taken from seatViews by ChoSo. Stores the
     * list reference itself, so later changes to the caller's list show up in clicks and repaints.
     */
    @Override
    public void bindSeats(List<Seat> list, OnSeatSeclected listener) {
        this.listener = listener;
        this.seats = list;
        for (Seat seat : list) {
            // A cell must exist for every listed seat, because its background is set below.
            TextView tvSeatNumber = seatViews.get(seat.ChoSo);
            // Marks every listed seat available whatever its status; the click handler then relies
            // on the status to refuse sold or held seats, so a status 1 seat is available here yet
            // still gets the sold warning when clicked.
            this.availability.put(AppHelper.parseIntegerText(tvSeatNumber), true);
            // Clears the selection flag for each listed seat; refreshSeatColors does the same on
            // every repaint.
            this.selection.put(seat.ChoSo, false);

            // A null status leaves the cell's layout background; status 4 or any other value
            // outside 1, 2, 3 and 5 also leaves it unpainted here.
            if (seat.Status != null)
                if (seat.Status.Status == 1){ //đã bán
                    // Red for sold (1), orange for being booked (2), white for unsold (3), violet
                    // for the longer route (5); every branch picks top or bottom by whether ChoSo
                    // exceeds 32.
                    if (seat.ChoSo > 32){
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else {
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    }
                }  else if (seat.Status.Status == 2){// đang được đặt
                    if (seat.ChoSo > 32){
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else {
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    }
                } else if (seat.Status.Status == 3) {//chưa bán
                    if (seat.ChoSo > 32){
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else {
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    }
                    // Sets the availability flag to true again through the cell-text helper; the
                    // put above already did so for every listed seat.
                    AppHelper.putBooleanByTextKey(tvSeatNumber, availability, true);
                }else if (seat.Status.Status == 5) {//Ghế chạy qua chặng dài
                    if (seat.ChoSo > 32){
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else {
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    }
                }
        }

    }

    /**
     * Repaints every bound seat from its status, then greens any seat whose ticket id matches an
     * entry in selectedTickets. Both seats and selectedTickets are iterated, so bindSeats and
     * setSelectList must have run; unlike bindSeats it leaves availability untouched.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat seat : this.seats){
            TextView tvSeatNumber = seatViews.get(seat.ChoSo);
            // Resets every bound seat's selection flag on each repaint, so selection state is not
            // carried across repaints in this map.
            this.selection.put(seat.ChoSo, false);

            if (seat.Status != null)
            if (seat.Status.Status == 1) {//đã bán
                if (seat.ChoSo > 32){
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                } else {
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                }
            }else if (seat.Status.Status == 2){// đang được đặt
                if (seat.ChoSo > 32){
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                } else {
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                }
            }else if (seat.Status.Status == 3){ // chưa bán
                if (seat.ChoSo > 32){
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                } else {
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                }
            }else if (seat.Status.Status == 5){// chặng dài
                if (seat.ChoSo > 32){
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                } else {
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }

            // Green is applied after the status colour and so overrides it; with no selected
            // tickets every seat keeps its status colour.
            for (VimoTicket vimoTicket : selectedTickets){
                if (seat.getTicketId() == vimoTicket.getTicketId()) { // Ghế đã chọn => đổi màu
                    if (seat.getChoSo() > 32) {
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
            }
        }
    }

    /**
     * Repaints a single seat: green if its ticket is among selectedTickets, otherwise the white
     * unsold image regardless of its real status, unlike refreshSeatColors, which restores the
     * status colour.
     */
    @Override
    public void setSeatState(int chosono) {
        TextView tvSeatNumber = seatViews.get(chosono);
        // If no bound seat has this number, this fresh Seat is the one compared against the
        // selection.
        Seat seat = new Seat();

        for (Seat seat1 : this.seats) {
            if (seat1.getChoSo() == chosono) seat = seat1;
        }
        for (VimoTicket vimoTicket : selectedTickets){
            if (seat.getTicketId() == vimoTicket.getTicketId()) { // Ghế đã chọn => đổi màu
                if (chosono > 32) {
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else {
                    tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
                // Returning here skips the white fallback below once the seat is found among the
                // selected tickets.
                return;
            }
        }
        // For example chosono 40 is above 32, so an unselected seat 40 gets the top white image,
        // while seat 12 gets the bottom one.
        if (chosono > 32){
            tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else {
            tvSeatNumber.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }

    }

    /**
     * Keeps the caller's list reference, so tickets the caller adds or removes afterwards are seen
     * by the next refreshSeatColors or setSeatState without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        this.selectedTickets = selectedTickets;
    }
}

/*
 * Shows a 44-seat wagon as numbered TextViews, colours each one by the status of its Seat, and
 * turns taps into selection callbacks or warnings. setupSeats must run first: it inflates the
 * layout, passes the 44 views to putTextViewByKey with seatViews, marks each view unavailable and
 * attaches a click handler. bindSeats then supplies the Seat list and listener, marks listed seats
 * available and paints them. A valid tap goes to the listener and then to refreshSeatColors, which
 * repaints every seat and turns green those whose ticket id matches a ticket given to
 * setSelectList; setSeatState repaints one seat as green or white.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.AppResources;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * Seat view for wagons type 3 (capacity = 44).
 */
public class TrainWagonThreeView extends BaseSeatView {
    /**
     * Receives the selection callback in the click handler; it stays null until bindSeats stores
     * one.
     */
    public OnSeatSeclected seatSelectListener;
    /**
     * The seats last given to bindSeats; the click handler, refreshSeatColors and setSeatState all
     * scan this list, so bindSeats must run before any of them.
     */
    public List<Seat> seats;

    public TrainWagonThreeView(Context context) {
        super(context);
    }

    /**
     * Builds the seat grid and its click behaviour; colours are not set here but by bindSeats and
     * refreshSeatColors.
     */
    @Override
    public void setupSeats(){
        // Inflating with this view as the root attaches the layout to it, so layout is this view
        // and findViewById searches the inflated children.
        View layout = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.view_wagon_three,this);

        // Each id from tv1 to tv44 is looked up in turn and passed to putTextViewByKey with
        // seatViews; the loop below walks seatViews.values() and the other methods fetch views
        // from it by seat number.
        TextView tv1 = (TextView) layout.findViewById(AppResources.ViewIds.tv1);
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = (TextView) layout.findViewById(AppResources.ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = (TextView) layout.findViewById(AppResources.ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = (TextView) layout.findViewById(AppResources.ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = (TextView) layout.findViewById(AppResources.ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = (TextView) layout.findViewById(AppResources.ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = (TextView) layout.findViewById(AppResources.ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews, tv7);
        TextView tv8 = (TextView) layout.findViewById(AppResources.ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = (TextView) layout.findViewById(AppResources.ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews, tv9);
        TextView tv10 = (TextView) layout.findViewById(AppResources.ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = (TextView) layout.findViewById(AppResources.ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = (TextView) layout.findViewById(AppResources.ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = (TextView) layout.findViewById(AppResources.ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = (TextView) layout.findViewById(AppResources.ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = (TextView) layout.findViewById(AppResources.ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = (TextView) layout.findViewById(AppResources.ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = (TextView) layout.findViewById(AppResources.ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = (TextView) layout.findViewById(AppResources.ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = (TextView) layout.findViewById(AppResources.ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = (TextView) layout.findViewById(AppResources.ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = (TextView) layout.findViewById(AppResources.ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = (TextView) layout.findViewById(AppResources.ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = (TextView) layout.findViewById(AppResources.ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = (TextView) layout.findViewById(AppResources.ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = (TextView) layout.findViewById(AppResources.ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = (TextView) layout.findViewById(AppResources.ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = (TextView) layout.findViewById(AppResources.ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = (TextView) layout.findViewById(AppResources.ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        TextView tv29 = (TextView) layout.findViewById(AppResources.ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = (TextView) layout.findViewById(AppResources.ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        TextView tv31 = (TextView) layout.findViewById(AppResources.ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);
        TextView tv32 = (TextView) layout.findViewById(AppResources.ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);
        TextView tv33 = (TextView) layout.findViewById(AppResources.ViewIds.tv33);
        AppHelper.putTextViewByKey(tv33, seatViews, tv33);
        TextView tv34 = (TextView) layout.findViewById(AppResources.ViewIds.tv34);
        AppHelper.putTextViewByKey(tv34, seatViews, tv34);
        TextView tv35 = (TextView) layout.findViewById(AppResources.ViewIds.tv35);
        AppHelper.putTextViewByKey(tv35, seatViews, tv35);
        TextView tv36 = (TextView) layout.findViewById(AppResources.ViewIds.tv36);
        AppHelper.putTextViewByKey(tv36, seatViews, tv36);
        TextView tv37 = (TextView) layout.findViewById(AppResources.ViewIds.tv37);
        AppHelper.putTextViewByKey(tv37, seatViews, tv37);
        TextView tv38 = (TextView) layout.findViewById(AppResources.ViewIds.tv38);
        AppHelper.putTextViewByKey(tv38, seatViews, tv38);
        TextView tv39 = (TextView) layout.findViewById(AppResources.ViewIds.tv39);
        AppHelper.putTextViewByKey(tv39, seatViews, tv39);
        TextView tv40 = (TextView) layout.findViewById(AppResources.ViewIds.tv40);
        AppHelper.putTextViewByKey(tv40, seatViews, tv40);
        TextView tv41 = (TextView) layout.findViewById(AppResources.ViewIds.tv41);
        AppHelper.putTextViewByKey(tv41, seatViews, tv41);
        TextView tv42 = (TextView) layout.findViewById(AppResources.ViewIds.tv42);
        AppHelper.putTextViewByKey(tv42, seatViews, tv42);
        TextView tv43 = (TextView) layout.findViewById(AppResources.ViewIds.tv43);
        AppHelper.putTextViewByKey(tv43, seatViews, tv43);
        TextView tv44 = (TextView) layout.findViewById(AppResources.ViewIds.tv44);
        AppHelper.putTextViewByKey(tv44, seatViews, tv44);

        // Set default available status
        for (TextView item : seatViews.values()) {
            // Every view starts out unavailable; bindSeats sets true only for views that have a
            // Seat in its list, so a view with no bound seat falls through to the last warning
            // when tapped.
            availability.put(AppHelper.parseIntText(item), false);
            // Each view gets its own listener, which reads seats, availability and
            // seatSelectListener when the tap happens, so it sees whatever bindSeats stored last.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView clickedTextView = (TextView) v;
                    Seat seatSelected = new Seat();
                    // Linear scan by seat number; if several seats match, the last one wins, and
                    // if none does, the blank Seat made above is tested instead.
                    for (Seat seat : TrainWagonThreeView.this.seats) {
                        if (seat.getChoSo() == AppHelper.parseIntTextAlt(clickedTextView)) {
                            seatSelected = seat;
                        }
                    }
                    // A seat can only be chosen if it is marked available, has a status and that
                    // status is 3; each of these must hold, checked in this order.
                    if ((Boolean) AppHelper.lookupByTextKey(clickedTextView, availability)
                            && seatSelected.getStatus() != null
                            && seatSelected.getStatus().Status == 3) {
                        // A status-3 seat priced at zero only shows a warning and returns early,
                        // so the listener is not called and nothing is repainted.
                        if (seatSelected.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        // After the listener is told about the tap, the whole wagon is repainted
                        // so the colours follow the current selected-ticket list.
                        AppHelper.notifySeatSelected(clickedTextView, seatSelectListener, true, clickedTextView);
                        refreshSeatColors();
                    } else {
                        // For an available seat, statuses 1 and 4 go to the final warning, status
                        // 2 and status 5 each get their own warning, and any other value shows
                        // nothing. For example, status 5 takes the second branch below, while
                        // status 1 falls to the else.
                        if ((Boolean) AppHelper.lookupByTextKey(clickedTextView, availability)
                                && seatSelected.getStatus() != null
                                && seatSelected.getStatus().Status != 1
                                && seatSelected.getStatus().Status != 4) {
                            if (seatSelected.getStatus().Status == 2) {
                                showWarning("Chỗ đang được giao dịch");
                            } else if (seatSelected.getStatus().Status == 5) {
                                showWarning("Chỗ chặng dài hơn");
                            }
                        } else {
                            showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the listener and seat list, then marks each listed seat available, clears its
     * selection flag and paints it by status. Call it after setupSeats, because it fetches views
     * from seatViews by seat number.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatSeclected) {
        seatSelectListener = seatSeclected;
        this.seats = seats;

        for (Seat seat : seats) {
            // ChoSo must be one of the numbers held in seatViews, because the view found here is
            // written to without any check.
            TextView currentSeatView = seatViews.get(seat.ChoSo);
            availability.put(AppHelper.parseIntegerText(currentSeatView), true);
            // Every bound seat starts unselected; refreshSeatColors clears this flag again each
            // time it runs.
            selection.put(seat.ChoSo, false);
            // A seat with no status keeps the layout's own background, and so does a status other
            // than 1, 2, 3 or 5, such as 4.
            if(seat.Status != null){
                if (seat.Status.Status == 1) {
                    // ChoSo % 8 picks the drawable. Remainders 1 to 4 use the bottom image and 0,
                    // 5, 6 and 7 use the top one, so seat 12 (remainder 4) is bottom while seats
                    // 13 (remainder 5) and 16 (remainder 0) are top.
                    switch (seat.ChoSo%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                            break;
                    }
                } else if (seat.Status.Status == 2) {
                    switch (seat.ChoSo%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                            break;
                    }
                } else if (seat.Status.Status == 3) {
                    // Status-3 seats are also written through putBooleanByTextKey, the same helper
                    // family the click handler reads with lookupByTextKey.
                    AppHelper.putBooleanByTextKey(currentSeatView, availability, true);
                    switch (seat.ChoSo%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            break;
                    }
                }
                else if (seat.Status.Status == 5) {
                    switch (seat.ChoSo%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Repaints all bound seats with the same status colours as bindSeats, then paints selected
     * ones green. It needs both seats and selectedTickets to be set first.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat seat : seats) {
            TextView currentSeatView = seatViews.get(seat.ChoSo);
            // Clears every seat's selection flag; the green paint below reflects only the ticket
            // list, not this map.
            selection.put(seat.ChoSo, false);

            if(seat.Status != null){
                if (seat.Status.Status == 1) {
                    switch (seat.ChoSo%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                            break;
                    }
                } else if (seat.Status.Status == 2) {
                    switch (seat.ChoSo%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                            break;
                    }
                } else if (seat.Status.Status == 3) {
                    switch (seat.ChoSo%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            break;
                    }
                }
                else if (seat.Status.Status == 5) {
                    switch (seat.ChoSo%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                            break;
                    }
                }
            }
            // Runs after the status colour, so a seat whose ticket id matches a selected ticket
            // shows green whatever its status is. If several tickets match, the seat is simply
            // painted green again.
            for (VimoTicket vt : selectedTickets) {
                if (seat.getTicketId() == vt.getTicketId()) {
                    switch (seat.getChoSo()%8){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                            break;
                        default:
                            currentSeatView.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Repaints one seat by number: green if its ticket id matches a selected ticket, otherwise
     * white. It ignores the seat's status and leaves availability and selection unchanged.
     */
    @Override
    public void setSeatState(int choso) {
        TextView seat = seatViews.get(choso);
        Seat selectedSeat = new Seat();
        // If no bound seat has this number, the blank Seat made above is compared against the
        // tickets instead.
        for (Seat item : seats) {
            if (item.getChoSo() == choso) {
                selectedSeat = item;
            }
        }

        for (VimoTicket vt : selectedTickets) {
            if (selectedSeat.getTicketId() == vt.getTicketId()) {
                switch (choso%8){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        seat.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                        break;
                    default:
                        seat.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                        break;
                }
                // Returning here keeps the white paint below from overwriting the green one.
                return;
            }
        }

        // Reached when no selected ticket matches, for example after a seat is deselected. A seat
        // whose status is 1 also turns white here; its red colour comes back only on the next
        // refreshSeatColors.
        switch (choso%8){
            case 1:
            case 2:
            case 3:
            case 4:
                seat.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                break;
            default:
                seat.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                break;
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so items the caller adds or removes later show
     * up on the next refreshSeatColors or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedList){
        selectedTickets = selectedList;
    }
}

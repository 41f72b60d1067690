/*
 * Draws a 26-berth wagon plan and handles taps on its seats. setupSeats inflates the layout,
 * registers the 26 numbered TextViews in seatViews and puts false in availability for each.
 * bindSeats then stores the Seat list and the listener, puts true in availability for each bound
 * seat and colours each view by its status code. The click handler reads that state and either
 * reports the selection to the listener or shows a warning. refreshSeatColors and setSeatState
 * repaint views from the Seat list and from the selected tickets given to setSelectList; they,
 * like the click handler, iterate the seats field that bindSeats sets, so bindSeats must run
 * first.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.Drawables;
import app.res2.Layouts;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SeatStatus;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * Wagon seat view with 26 bed seats.
 */
public class WagonSeatView12 extends BaseSeatView {

    /** Events handler instance. */
    public OnSeatSeclected seatSelectedListener;

    /** List of seats for selection and bindings. */
    public List<Seat> seats;

    /**
     * Only forwards the context; no views exist until setupSeats inflates the layout.
     */
    public WagonSeatView12(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // Inflate layout
        View view = LayoutInflater.from(getContext()).inflate(Layouts.view_wagon_thirdteen, this);
        // The helper gets the same TextView as its first and last argument, together with the
        // seatViews map that bindSeats, refreshSeatColors and setSeatState later read by seat
        // number.
        TextView seatNumberView1 = view.findViewById(ViewIds.tv1);
        AppHelper.putTextViewByKey(seatNumberView1, seatViews, seatNumberView1);
        TextView seatNumberView2 = view.findViewById(ViewIds.tv2);
        AppHelper.putTextViewByKey(seatNumberView2, seatViews, seatNumberView2);
        TextView seatNumberView3 = view.findViewById(ViewIds.tv3);
        AppHelper.putTextViewByKey(seatNumberView3, seatViews, seatNumberView3);
        TextView seatNumberView4 = view.findViewById(ViewIds.tv4);
        AppHelper.putTextViewByKey(seatNumberView4, seatViews, seatNumberView4);
        TextView seatNumberView5 = view.findViewById(ViewIds.tv5);
        AppHelper.putTextViewByKey(seatNumberView5, seatViews, seatNumberView5);
        TextView seatNumberView6 = view.findViewById(ViewIds.tv6);
        AppHelper.putTextViewByKey(seatNumberView6, seatViews, seatNumberView6);
        TextView seatNumberView7 = view.findViewById(ViewIds.tv7);
        AppHelper.putTextViewByKey(seatNumberView7, seatViews, seatNumberView7);
        TextView seatNumberView8 = view.findViewById(ViewIds.tv8);
        AppHelper.putTextViewByKey(seatNumberView8, seatViews, seatNumberView8);
        TextView seatNumberView9 = view.findViewById(ViewIds.tv9);
        AppHelper.putTextViewByKey(seatNumberView9, seatViews, seatNumberView9);
        TextView seatNumberView10 = view.findViewById(ViewIds.tv10);
        AppHelper.putTextViewByKey(seatNumberView10, seatViews, seatNumberView10);
        TextView seatNumberView11 = view.findViewById(ViewIds.tv11);
        AppHelper.putTextViewByKey(seatNumberView11, seatViews, seatNumberView11);
        TextView seatNumberView12 = view.findViewById(ViewIds.tv12);
        AppHelper.putTextViewByKey(seatNumberView12, seatViews, seatNumberView12);
        TextView seatNumberView13 = view.findViewById(ViewIds.tv13);
        AppHelper.putTextViewByKey(seatNumberView13, seatViews, seatNumberView13);
        TextView seatNumberView14 = view.findViewById(ViewIds.tv14);
        AppHelper.putTextViewByKey(seatNumberView14, seatViews, seatNumberView14);
        TextView seatNumberView15 = view.findViewById(ViewIds.tv15);
        AppHelper.putTextViewByKey(seatNumberView15, seatViews, seatNumberView15);
        TextView seatNumberView16 = view.findViewById(ViewIds.tv16);
        AppHelper.putTextViewByKey(seatNumberView16, seatViews, seatNumberView16);
        TextView seatNumberView17 = view.findViewById(ViewIds.tv17);
        AppHelper.putTextViewByKey(seatNumberView17, seatViews, seatNumberView17);
        TextView seatNumberView18 = view.findViewById(ViewIds.tv18);
        AppHelper.putTextViewByKey(seatNumberView18, seatViews, seatNumberView18);
        TextView seatNumberView19 = view.findViewById(ViewIds.tv19);
        AppHelper.putTextViewByKey(seatNumberView19, seatViews, seatNumberView19);
        TextView seatNumberView20 = view.findViewById(ViewIds.tv20);
        AppHelper.putTextViewByKey(seatNumberView20, seatViews, seatNumberView20);
        TextView seatNumberView21 = view.findViewById(ViewIds.tv21);
        AppHelper.putTextViewByKey(seatNumberView21, seatViews, seatNumberView21);
        TextView seatNumberView22 = view.findViewById(ViewIds.tv22);
        AppHelper.putTextViewByKey(seatNumberView22, seatViews, seatNumberView22);
        TextView seatNumberView23 = view.findViewById(ViewIds.tv23);
        AppHelper.putTextViewByKey(seatNumberView23, seatViews, seatNumberView23);
        TextView seatNumberView24 = view.findViewById(ViewIds.tv24);
        AppHelper.putTextViewByKey(seatNumberView24, seatViews, seatNumberView24);
        TextView seatNumberView25 = view.findViewById(ViewIds.tv25);
        AppHelper.putTextViewByKey(seatNumberView25, seatViews, seatNumberView25);
        TextView seatNumberView26 = view.findViewById(ViewIds.tv26);
        AppHelper.putTextViewByKey(seatNumberView26, seatViews, seatNumberView26);

        // Setup click listener for all seatViews
        for (TextView seatView : seatViews.values()) {
            // Every view starts unavailable, and only bindSeats puts true for views that have a
            // bound Seat, so a view with no Seat keeps false and falls through to the sold warning
            // when tapped.
            availability.put(AppHelper.parseIntText(seatView), false); //initialize seat as unavailable
            seatView.setOnClickListener(v -> {
                TextView seatViewClicked = (TextView) v;
                // Used when no bound Seat has the tapped number; a null status on it sends the tap
                // to the final warning.
                Seat currentTicket = new Seat();

                // Find Seat from seatView for our seat collection
                for (Seat ticket : seats) {
                    // There is no break, so if two Seats share a number, the last one in the list
                    // is used.
                    if (ticket.getChoSo() == AppHelper.parseIntTextAlt(seatViewClicked))
                        currentTicket = ticket;
                }

                // Handling seat with no price (invalid) alert and return or handle seat availability accordingly
                if ((Boolean) AppHelper.lookupByTextKey(seatViewClicked, availability) && currentTicket.getStatus() != null && currentTicket.getStatus().Status == 3) {
                    // A zero fare means the seat is not on sale, so the tap is rejected before the
                    // listener hears anything.
                    if (currentTicket.getGiaVe() == 0) {
                        showWarning("Chỗ chưa bán");
                        return;
                    }
                    // Set seat state to selected
                    AppHelper.notifySeatSelected(seatViewClicked, seatSelectedListener, true, seatViewClicked);

                    // Refresh seat list
                    refreshSeatColors();
                } else if ((Boolean) AppHelper.lookupByTextKey(seatViewClicked, availability) && currentTicket.getStatus() != null && currentTicket.getStatus().Status != 1 && currentTicket.getStatus().Status != 4) {
                    // Example: a seat bound with status 2 got true in availability from bindSeats,
                    // so it lands here and shows the in-transaction warning rather than the sold
                    // one.
                    if (currentTicket.getStatus().Status == 2)
                        showWarning("Chỗ đang được giao dịch");
                    else if (currentTicket.getStatus().Status == 5){
                        showWarning("Chỗ chặng dài hơn");
                    }
                } else {
                    // Reached by sold (1) and status 4 seats, by seats with no status, and by
                    // views that kept the false availability set in setupSeats.
                    showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                }
            });
        }
    }

    /**
     * Keeps the list itself, so the click handler and the repaint methods see later changes to it;
     * seatViews is read by ChoSo, so each Seat's number must match one of the 26 registered views.
     */
    @Override
    public void bindSeats(List<Seat> list, OnSeatSeclected seatSelectedListener) {
        this.seatSelectedListener = seatSelectedListener;
        this.seats = list;

        for (Seat it : list) {
            TextView seatView = seatViews.get(it.ChoSo);

            // Initialization of current seat as available
            availability.put(AppHelper.parseIntegerText(seatView), true);

            // Initialize default selection to false
            selection.put(it.ChoSo, false);

            // resID has no default value: each case assigns it, and default skips the seat with
            // continue before setBackgroundResource is reached.
            int resID;

            // Handle different seat types
            SeatStatus status = it.Status;
            if (status != null) {
                switch (status.Status) {
                    case 1: // Sold
                        resID = Drawables.src_assets_images_ic_train_bed_red;
                        break;
                    case 2: // In transaction
                        resID = Drawables.src_assets_images_ic_train_bed_orange;
                        break;
                    case 3: // Available
                        // Writes true again through the text-keyed helper; every bound seat
                        // already got true in availability above, whatever its status.
                        AppHelper.putBooleanByTextKey(seatView, availability, true);
                        resID = Drawables.src_assets_images_ic_train_bed_white;
                        break;
                    case 5: // Longer journey
                        resID = Drawables.src_assets_images_ic_train_bed_violet;
                        break;
                    // Status 4 and any other code skip to the next seat and leave the view's
                    // background as it was; a null status also leaves it unchanged.
                    default:
                        continue;
                }
                seatView.setBackgroundResource(resID);
            }
        }
    }

    /**
     * Resets each bound seat's selection flag to false, repaints it by status, and then paints it
     * green when its ticket id matches any ticket in selectedTickets.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat it : seats) {
            TextView seatView = seatViews.get(it.ChoSo);
            int resID = 0;

            // Initial default selection state to false
            selection.put(it.ChoSo, false);

            // Handle different seat state
            SeatStatus status = it.Status;
            if (status != null) {
                switch (status.Status) {
                    case 1: // Sold
                        resID = Drawables.src_assets_images_ic_train_bed_red;
                        seatView.setBackgroundResource(resID);
                        break;
                    case 2: // In transaction
                        resID = Drawables.src_assets_images_ic_train_bed_orange;
                        seatView.setBackgroundResource(resID);
                        break;
                    case 3: // Available
                        resID = Drawables.src_assets_images_ic_train_bed_white;
                        seatView.setBackgroundResource(resID);
                        break;
                    case 5: // Longer journey
                        resID = Drawables.src_assets_images_ic_train_bed_violet;
                        seatView.setBackgroundResource(resID);
                        break;
                    // Unknown codes such as 4 keep whatever background the view already has.
                    default:
                        break;
                }

                // For selected seat, change background to green
                for (VimoTicket ticket : selectedTickets) {
                    // Only seats with a non-null status reach this loop, so a selected seat whose
                    // status is null is never painted green.
                    if (it.getTicketId() == ticket.getTicketId())
                        seatView.setBackgroundResource(Drawables.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    /**
     * Repaints one seat by number: green when its Seat's ticket id is among selectedTickets,
     * otherwise white, even if its status is sold or in transaction.
     */
    @Override
    public void setSeatState(int pos) {
        // Used when no Seat has the number pos; its ticket id is then the one compared against the
        // selected tickets.
        Seat currentTicket = new Seat();
        TextView seatViewClicked = seatViews.get(pos);
        int resID;

        // Find Seat from seatView for our seat collection
        for (Seat ticket : seats) {
            // No break, so the last Seat with this number wins, as in the click handler.
            if (ticket.getChoSo() == pos)
                currentTicket = ticket;
        }

        // Handle seat selection
        for (VimoTicket ticket : selectedTickets) {
            if (currentTicket.getTicketId() == ticket.getTicketId()) {
                resID = Drawables.src_assets_images_ic_train_bed_green;
                seatViewClicked.setBackgroundResource(resID);
                return;
            }
        }
        // Seat is unselected
        resID = Drawables.src_assets_images_ic_train_bed_white;
        // Example: once seat 7's ticket is removed from selectedTickets, setSeatState(7) finds no
        // match and paints the seat white.
        seatViewClicked.setBackgroundResource(resID);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        // Keeps the caller's list reference, so later changes to that list show up in the next
        // refreshSeatColors or setSeatState; a null list would make their loops throw.
        this.selectedTickets = selectedTickets;
    }
}

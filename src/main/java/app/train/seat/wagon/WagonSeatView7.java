/*
 * Draws a 70-seat train wagon and lets the user pick seats from it. setupSeats inflates the
 * layout, registers every numbered seat view and attaches one shared click rule. bindSeats then
 * stores the seat list and listener and colors each seat by its status code. refreshSeatColors and
 * setSeatState repaint from that list and from the selected tickets given to setSelectList. Clicks
 * need bindSeats to have run first, because the handler searches the seats list to find the tapped
 * seat.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

public class WagonSeatView7 extends BaseSeatView {
    /**
     * Seat data from bindSeats; the click handler, refreshSeatColors and setSeatState all search
     * it by seat number, so each of them needs bindSeats to have run.
     */
    public List<Seat> seats;
    /**
     * Receives the selection callback; set only in bindSeats.
     */
    public OnSeatSeclected seatListener;

    /**
     * Builds no views itself; the seat maps stay empty until setupSeats runs.
     */
    public WagonSeatView7(Context context) {
        super(context);
    }

    /**
     * Inflates the wagon layout and registers its seat views, then gives every registered view the
     * same availability default and click rule.
     */
    @Override
    public void setupSeats() {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this and the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.view_wagon_fourteenth, this);
        TextView tv1 = (TextView) view.findViewById(ViewIds.tv1);
        // Each of the 70 seat views tv1 to tv70 goes into seatViews in the same way; bindSeats and
        // the repaint methods later look views up there by seat number, so a view left out here
        // can never be colored or clicked.
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = (TextView) view.findViewById(ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = (TextView) view.findViewById(ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = (TextView) view.findViewById(ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = (TextView) view.findViewById(ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = (TextView) view.findViewById(ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = (TextView) view.findViewById(ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews, tv7);
        TextView tv8 = (TextView) view.findViewById(ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = (TextView) view.findViewById(ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews, tv9);
        TextView tv10 = (TextView) view.findViewById(ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = (TextView) view.findViewById(ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = (TextView) view.findViewById(ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = (TextView) view.findViewById(ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = (TextView) view.findViewById(ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = (TextView) view.findViewById(ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = (TextView) view.findViewById(ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = (TextView) view.findViewById(ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = (TextView) view.findViewById(ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = (TextView) view.findViewById(ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = (TextView) view.findViewById(ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = (TextView) view.findViewById(ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = (TextView) view.findViewById(ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = (TextView) view.findViewById(ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = (TextView) view.findViewById(ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = (TextView) view.findViewById(ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = (TextView) view.findViewById(ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = (TextView) view.findViewById(ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = (TextView) view.findViewById(ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        TextView tv29 = (TextView) view.findViewById(ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = (TextView) view.findViewById(ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        TextView tv31 = (TextView) view.findViewById(ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);
        TextView tv32 = (TextView) view.findViewById(ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);
        TextView tv33 = (TextView) view.findViewById(ViewIds.tv33);
        AppHelper.putTextViewByKey(tv33, seatViews, tv33);
        TextView tv34 = (TextView) view.findViewById(ViewIds.tv34);
        AppHelper.putTextViewByKey(tv34, seatViews, tv34);
        TextView tv35 = (TextView) view.findViewById(ViewIds.tv35);
        AppHelper.putTextViewByKey(tv35, seatViews, tv35);
        TextView tv36 = (TextView) view.findViewById(ViewIds.tv36);
        AppHelper.putTextViewByKey(tv36, seatViews, tv36);
        TextView tv37 = (TextView) view.findViewById(ViewIds.tv37);
        AppHelper.putTextViewByKey(tv37, seatViews, tv37);
        TextView tv38 = (TextView) view.findViewById(ViewIds.tv38);
        AppHelper.putTextViewByKey(tv38, seatViews, tv38);
        TextView tv39 = (TextView) view.findViewById(ViewIds.tv39);
        AppHelper.putTextViewByKey(tv39, seatViews, tv39);
        TextView tv40 = (TextView) view.findViewById(ViewIds.tv40);
        AppHelper.putTextViewByKey(tv40, seatViews, tv40);
        TextView tv41 = (TextView) view.findViewById(ViewIds.tv41);
        AppHelper.putTextViewByKey(tv41, seatViews, tv41);
        TextView tv42 = (TextView) view.findViewById(ViewIds.tv42);
        AppHelper.putTextViewByKey(tv42, seatViews, tv42);
        TextView tv43 = (TextView) view.findViewById(ViewIds.tv43);
        AppHelper.putTextViewByKey(tv43, seatViews, tv43);
        TextView tv44 = (TextView) view.findViewById(ViewIds.tv44);
        AppHelper.putTextViewByKey(tv44, seatViews, tv44);
        TextView tv45 = (TextView) view.findViewById(ViewIds.tv45);
        AppHelper.putTextViewByKey(tv45, seatViews, tv45);
        TextView tv46 = (TextView) view.findViewById(ViewIds.tv46);
        AppHelper.putTextViewByKey(tv46, seatViews, tv46);
        TextView tv47 = (TextView) view.findViewById(ViewIds.tv47);
        AppHelper.putTextViewByKey(tv47, seatViews, tv47);
        TextView tv48 = (TextView) view.findViewById(ViewIds.tv48);
        AppHelper.putTextViewByKey(tv48, seatViews, tv48);
        TextView tv49 = (TextView) view.findViewById(ViewIds.tv49);
        AppHelper.putTextViewByKey(tv49, seatViews, tv49);
        TextView tv50 = (TextView) view.findViewById(ViewIds.tv50);
        AppHelper.putTextViewByKey(tv50, seatViews, tv50);
        TextView tv51 = (TextView) view.findViewById(ViewIds.tv51);
        AppHelper.putTextViewByKey(tv51, seatViews, tv51);
        TextView tv52 = (TextView) view.findViewById(ViewIds.tv52);
        AppHelper.putTextViewByKey(tv52, seatViews, tv52);
        TextView tv53 = (TextView) view.findViewById(ViewIds.tv53);
        AppHelper.putTextViewByKey(tv53, seatViews, tv53);
        TextView tv54 = (TextView) view.findViewById(ViewIds.tv54);
        AppHelper.putTextViewByKey(tv54, seatViews, tv54);
        TextView tv55 = (TextView) view.findViewById(ViewIds.tv55);
        AppHelper.putTextViewByKey(tv55, seatViews, tv55);
        TextView tv56 = (TextView) view.findViewById(ViewIds.tv56);
        AppHelper.putTextViewByKey(tv56, seatViews, tv56);
        TextView tv57 = (TextView) view.findViewById(ViewIds.tv57);
        AppHelper.putTextViewByKey(tv57, seatViews, tv57);
        TextView tv58 = (TextView) view.findViewById(ViewIds.tv58);
        AppHelper.putTextViewByKey(tv58, seatViews, tv58);
        TextView tv59 = (TextView) view.findViewById(ViewIds.tv59);
        AppHelper.putTextViewByKey(tv59, seatViews, tv59);
        TextView tv60 = (TextView) view.findViewById(ViewIds.tv60);
        AppHelper.putTextViewByKey(tv60, seatViews, tv60);
        TextView tv61 = (TextView) view.findViewById(ViewIds.tv61);
        AppHelper.putTextViewByKey(tv61, seatViews, tv61);
        TextView tv62 = (TextView) view.findViewById(ViewIds.tv62);
        AppHelper.putTextViewByKey(tv62, seatViews, tv62);
        TextView tv63 = (TextView) view.findViewById(ViewIds.tv63);
        AppHelper.putTextViewByKey(tv63, seatViews, tv63);
        TextView tv64 = (TextView) view.findViewById(ViewIds.tv64);
        AppHelper.putTextViewByKey(tv64, seatViews, tv64);
        TextView tv65 = (TextView) view.findViewById(ViewIds.tv65);
        AppHelper.putTextViewByKey(tv65, seatViews, tv65);
        TextView tv66 = (TextView) view.findViewById(ViewIds.tv66);
        AppHelper.putTextViewByKey(tv66, seatViews, tv66);
        TextView tv67 = (TextView) view.findViewById(ViewIds.tv67);
        AppHelper.putTextViewByKey(tv67, seatViews, tv67);
        TextView tv68 = (TextView) view.findViewById(ViewIds.tv68);
        AppHelper.putTextViewByKey(tv68, seatViews, tv68);
        TextView tv69 = (TextView) view.findViewById(ViewIds.tv69);
        AppHelper.putTextViewByKey(tv69, seatViews, tv69);
        TextView tv70 = (TextView) view.findViewById(ViewIds.tv70);
        AppHelper.putTextViewByKey(tv70, seatViews, tv70);

        // Every view starts out unavailable; bindSeats later marks as available the ones that have
        // a matching Seat, so a view with no seat data always gets the sold-out warning below.
        for (TextView tv : seatViews.values()) {
            availability.put(AppHelper.parseIntText(tv), false);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view is matched to its Seat by comparing each ChoSo with the
                    // number parsed from the view's text. If several seats share a number, the
                    // last one wins. If none matches, a freshly built Seat is used, and the
                    // branches below then act on that default's status.
                    TextView tv = (TextView) v;
                    Seat seat = new Seat();
                    for (Seat item : seats) {
                        if (item.getChoSo() == AppHelper.parseIntTextAlt(tv)) {
                            seat = item;
                        }
                    }
                    // Only an available seat with status 3 can be picked; other states show why not
                    if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        // The listener is told of the pick before the repaint, so any change it
                        // makes to the selected tickets shows up in the colors right away.
                        AppHelper.notifySeatSelected(tv, seatListener, true, tv);
                        refreshSeatColors();
                    } else if (!((Boolean) AppHelper.lookupByTextKey(tv, availability)) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (seat.getStatus().Status == 2) {
                        showWarning("Chỗ đang được giao dịch");
                    } else if (seat.getStatus().Status == 5) {
                        showWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    @Override
    public void bindSeats(List<Seat> seatList, OnSeatSeclected listener) {
        seatListener = listener;
        seats = seatList;
        for (Seat item : seats) {
            TextView seatView = seatViews.get(item.ChoSo);
            // Seats with no status, or with a status not handled below, still become available
            // here, so a tap on them falls through to the status checks in the click handler.
            availability.put(AppHelper.parseIntegerText(seatView), true);
            selection.put(item.ChoSo, false);
            if (item.Status != null) {
                // Colors by status: 1 red, 2 orange, 3 white, 5 violet. Status 4 and other codes
                // keep whatever background the layout gave them.
                if (item.Status.Status == 1) {
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                } else if (item.Status.Status == 2) {
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                } else if (item.Status.Status == 3) {
                    // Status 3 seats are marked available a second time, keyed on the view's text
                    // instead of its parsed number.
                    AppHelper.putBooleanByTextKey(seatView, availability, true);
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                } else if (item.Status.Status == 5) {
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
        }
    }

    /**
     * Repaints every seat from its status and then paints it green if it belongs to a selected
     * ticket. The selection flag of every listed seat is reset to false, so anything recorded
     * there earlier is lost on each refresh.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat item : seats) {
            TextView seatView = seatViews.get(item.ChoSo);
            // This runs for every seat, whatever its status, so a refresh after a click clears the
            // selection map along with the colors.
            selection.put(item.ChoSo, false);
            if (item.Status != null) {
                if (item.Status.Status == 1) {
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                } else if (item.Status.Status == 2) {
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                } else if (item.Status.Status == 3) {
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                } else if (item.Status.Status == 5) {
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
            // Runs after the status color so that green wins. For example, a status 2 seat whose
            // ticket id matches a selected ticket ends up green, not orange. This loop uses the
            // list stored by setSelectList, which must have been set before a refresh.
            for (VimoTicket vimoTicket : selectedTickets) {
                if (item.getTicketId() == vimoTicket.getTicketId()) {
                    seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                }
            }
        }
    }

    /**
     * Sets one seat's background to green if its ticket is among the selected tickets, otherwise
     * to white, whatever its status is.
     */
    @Override
    public void setSeatState(int chair) {
        // chair is used both as the seatViews key and as the ChoSo to match, so it must be a
        // registered seat number.
        TextView seatView = seatViews.get(chair);
        boolean isBookedTicket = false;
        // When no seat has this number, this default Seat is compared with the selected tickets
        // instead.
        Seat seat = new Seat();
        for (Seat item : seats) {
            if (item.getChoSo() == chair) {
                seat = item;
            }
        }
        // The whole list is scanned without stopping early; the result is the same, since one
        // match is enough to mark the seat as booked.
        for (VimoTicket vimoTicket : selectedTickets) {
            if (seat.getTicketId() == vimoTicket.getTicketId()) {
                isBookedTicket = true;
            }
        }
        if (isBookedTicket) {
            seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_green);
        } else {
            seatView.setBackgroundResource(DrawableResources.src_assets_images_ic_train_seat_bottom_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedList) {
        selectedTickets = selectedList;
    }
}

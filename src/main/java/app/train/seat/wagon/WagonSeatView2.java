/*
 * Seat map for a wagon of 62 seat text views. setupSeats runs from the base constructor, registers
 * the views in seatViews, marks each one unavailable and attaches a click handler. bindSeats then
 * stores the seat list and listener, marks listed seats available and colours them by status. A
 * click reads that stored list, warns about seats that cannot be chosen and, for a selectable one,
 * notifies the listener and repaints through refreshSeatColors, which also paints green the seats
 * whose ticket id matches the list given to setSelectList.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.R;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

public class WagonSeatView2 extends BaseSeatView {
    
    /**
     * Set only by bindSeats, so it is null until then; the click handler passes it on.
     */
    public OnSeatSeclected listener;
    /**
     * Set only by bindSeats and read by the click handler, refreshSeatColors and setSeatState, so
     * bindSeats must run before any of them; the list is kept as given, not copied.
     */
    public List<Seat> seats;

    @Override
    public void setupSeats() {
        // Inflating into this attaches the layout to the view. The views tv1 to tv62 are then each
        // registered in seatViews through AppHelper, and bindSeats later looks them up by seat
        // number, so the map keys must match the Seat.ChoSo values.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twentytwo, this);
        TextView seatView = (TextView) view.findViewById(R.id.tv1);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv2);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv3);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv4);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv5);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv6);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv7);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv8);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv9);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv10);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv11);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv12);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv13);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv14);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv15);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv16);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv17);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv18);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv19);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv20);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv21);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv22);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv23);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv24);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv25);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv26);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv27);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv28);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv29);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv30);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv31);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv32);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv33);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv34);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv35);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv36);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv37);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv38);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv39);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv40);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv41);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv42);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv43);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv44);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv45);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv46);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv47);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv48);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv49);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv50);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv51);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv52);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv53);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv54);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv55);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv56);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv57);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv58);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv59);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv60);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv61);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);
        seatView = (TextView) view.findViewById(R.id.tv62);
        AppHelper.putTextViewByKey(seatView, seatViews, seatView);

        // Every registered seat starts unavailable, and bindSeats flips only the seats it
        // receives. A view with no matching Seat therefore stays false, and clicks on it end at
        // the availability check below without any warning.
        for (TextView s : seatViews.values()) {
            availability.put(AppHelper.parseIntText(s), false);
            s.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView seatView = (TextView) v;
                    // Placeholder used when no seat in the list has this view's number.
                    Seat currentSeat = new Seat();

                    // The loop does not stop at a match, so with duplicate seat numbers the last
                    // match is the one acted on, and each match can raise its own warning.
                    for (Seat s : seats) {
                        if (s.getChoSo() == AppHelper.parseIntTextAlt(seatView)) {
                            currentSeat = s;
                            // A seat without a status raises no warning here, and because
                            // currentSeat already points to it, the status check below returns.
                            if (currentSeat.getStatus() == null) {
                                continue;
                            }
                            // Status 1 or 4, or a seat marked unavailable, warns that the seat is
                            // sold; status 2 warns that it is in a transaction, and status 5 that
                            // it belongs to a longer leg; status 3 raises no warning. For example,
                            // a status-2 seat warns here and then returns at the status check
                            // below.
                            if (!((Boolean) AppHelper.lookupByTextKey(seatView, availability)) || currentSeat.getStatus().Status == 1 || currentSeat.getStatus().Status == 4) {
                                showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                            } else if (currentSeat.getStatus().Status == 2) {
                                showWarning("Chỗ đang được giao dịch");
                            } else if (currentSeat.getStatus().Status == 5) {
                                showWarning("Chỗ chặng dài hơn");
                            }
                        }
                    }

                    // Only an available seat with status 3 gets past these two checks. Every other
                    // case returns silently.
                    if (!((Boolean) AppHelper.lookupByTextKey(seatView, availability))) {
                        return;
                    }
                    if (currentSeat.getStatus() == null || currentSeat.getStatus().Status != 3) {
                        return;
                    }
                    // For example, an available status-3 seat priced 0 warns that it is not on
                    // sale and stops here, while at any other price it is reported to the
                    // listener.
                    if (currentSeat.getGiaVe() == 0) {
                        showWarning("Chỗ chưa bán");
                        return;
                    }

                    // Notifies the listener before the repaint; refreshSeatColors then resets
                    // every listed seat's selection flag to false and repaints from status and
                    // selectedTickets.
                    AppHelper.notifySeatSelected(seatView, listener, true, seatView);

                    refreshSeatColors();
                }
            });
        }
    }

    public WagonSeatView2(Context context) {
        super(context);
    }

    /**
     * Replaces the listener and seat list, then for each seat marks its view available, clears its
     * selection flag and paints it by status: 3 white, 5 violet, 2 orange, 1 red. Seats 33 and
     * above use top drawables, and seats 1 to 32 use bottom ones. Any other status, or none,
     * leaves the background as it was. Each ChoSo must be a key of seatViews, since the view is
     * used without a null check.
     */
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
        this.listener = listener;
        this.seats = seats;

        // cập nhật màu ghế theo tình trạng trên server trả về nếu ghế khác màu
        // trắng thì không cho phép click
        for (Seat s : seats) {
            TextView seatV = seatViews.get(s.ChoSo);
            // Availability becomes true for every listed seat whatever its status, so sold or
            // pending seats are kept from selection by the status checks in the click handler
            // rather than by this flag.
            availability.put(AppHelper.parseIntegerText(seatV), true);
            selection.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 3) {
                    AppHelper.putBooleanByTextKey(seatV, availability, true);
                    // For example, seat 33 gets the top white drawable and seat 32 the bottom one.
                    if (s.ChoSo > 32)
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    else
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

                } else if (s.Status.Status == 5) {
                    if (s.ChoSo > 32)
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    else
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);

                } else if (s.Status.Status == 2) {
                    if (s.ChoSo > 32)
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    else
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                } else if (s.Status.Status == 1) {

                    if (s.ChoSo > 32)
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    else
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);

                }
            }

        }
    }

    /**
     * Repaints every listed seat from its status with the same colours as bindSeats and clears its
     * selection flag, but leaves availability alone. A seat whose ticket id matches any ticket in
     * selectedTickets is then painted green on top, whatever its status.
     */
    @Override
    public void refreshSeatColors() {
        for (Seat s : seats) {
            TextView seatV = seatViews.get(s.ChoSo);

            // Every listed seat's flag becomes false here, including after a click, so this method
            // never leaves a seat flagged as selected.
            selection.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 3) {
                    if (s.ChoSo > 32)
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    else
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

                } else if (s.Status.Status == 5) {
                    if (s.ChoSo > 32)
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    else
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);

                } else if (s.Status.Status == 2) {
                    if (s.ChoSo > 32)
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    else
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                } else if (s.Status.Status == 1) {

                    if (s.ChoSo > 32)
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    else
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);

                }
            }
            // This runs after the status colours, so green overrides them; for example, a status-3
            // seat whose ticket id is in the selected list ends up green instead of white.
            for (VimoTicket t : selectedTickets) {
                if (s.getTicketId() == t.getTicketId()) {
                    if (s.getChoSo() > 32) {
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        seatV.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
            }
        }
    }

    /**
     * Paints one seat green when the last listed seat with this number has a ticket id among
     * selectedTickets, and white otherwise, whatever its status; unlike refreshSeatColors, it
     * changes no flags. A number missing from seats leaves s as a new Seat. seatNumber must be a
     * key of seatViews, since the view is used without a null check.
     */
    @Override
    public void setSeatState(int seatNumber) {
        TextView seatView = seatViews.get(seatNumber);
        Seat s = new Seat();
        for (Seat t : seats) {
            if (t.getChoSo() == seatNumber) {
                s = t;
            }
        }
        for (VimoTicket t : selectedTickets) {
            if (s.getTicketId() == t.getTicketId()) {
                if (seatNumber > 32) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
                // Stops at the first matching ticket so the white fallback below does not
                // overwrite the green.
                return;
            }
        }
        if (seatNumber > 32) {
            seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else {
            seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up in the next refreshSeatColors
     * or setSeatState without calling this again; the list created at construction is dropped.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        this.selectedTickets = selectedTickets;
    }
}

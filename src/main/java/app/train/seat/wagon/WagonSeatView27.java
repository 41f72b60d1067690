/*
 * Draws a wagon layout of twenty-eight numbered text views, paints each by its bound Seat's status
 * and forwards permitted taps to an OnSeatSeclected listener. Calls must come in order: setupSeats
 * inflates the layout, registers the views in the inherited seatViews map, sets their availability
 * to false and attaches a click handler to each. bindSeats then stores the seats and listener and
 * marks the bound views available. Taps read the shared availability map and seats list, while
 * refreshSeatColors and setSeatState recolour views from selectedTickets, which setSelectList
 * replaces.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res2.AppResources;
import app.res2.AppResources.DrawableResources;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

public class WagonSeatView27 extends BaseSeatView {

    /**
     * Assigned by bindSeats and used by the click handler to report an accepted seat through
     * AppHelper.notifySeatSelected.
     */
    public OnSeatSeclected seatListener;
    public List<Seat> seats;

    public WagonSeatView27(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // Passing this as the root attaches the inflated layout to this view, so the returned
        // layout is this view and the lookups below search it.
        View layout = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_wagon_tweentyseven, this);

        TextView tv1 = layout.findViewById(AppResources.ViewIds.tv1);
        AppHelper.putTextViewByKey(tv1,seatViews,tv1);

        TextView tv2 = layout.findViewById(AppResources.ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2,seatViews,tv2);

        TextView tv3 = layout.findViewById(AppResources.ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3,seatViews,tv3);

        TextView tv4 = layout.findViewById(AppResources.ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4,seatViews,tv4);

        TextView tv5 = layout.findViewById(AppResources.ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5,seatViews,tv5);

        TextView tv6 = layout.findViewById(AppResources.ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6,seatViews,tv6);

        TextView tv7 = layout.findViewById(AppResources.ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7,seatViews,tv7);

        TextView tv8 = layout.findViewById(AppResources.ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8,seatViews,tv8);

        TextView tv9 = layout.findViewById(AppResources.ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9,seatViews,tv9);

        TextView tv10 = layout.findViewById(AppResources.ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10,seatViews,tv10);

        TextView tv11 = layout.findViewById(AppResources.ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11,seatViews,tv11);

        TextView tv12 = layout.findViewById(AppResources.ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12,seatViews,tv12);

        TextView tv13 = layout.findViewById(AppResources.ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13,seatViews,tv13);

        TextView tv14 = layout.findViewById(AppResources.ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14,seatViews,tv14);

        TextView tv15 = layout.findViewById(AppResources.ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15,seatViews,tv15);

        TextView tv16 = layout.findViewById(AppResources.ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16,seatViews,tv16);

        TextView tv17 = layout.findViewById(AppResources.ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17,seatViews,tv17);

        TextView tv18 = layout.findViewById(AppResources.ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18,seatViews,tv18);

        TextView tv19 = layout.findViewById(AppResources.ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19,seatViews,tv19);

        TextView tv20 = layout.findViewById(AppResources.ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20,seatViews,tv20);

        TextView tv21 = layout.findViewById(AppResources.ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21,seatViews,tv21);

        TextView tv22 = layout.findViewById(AppResources.ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22,seatViews,tv22);

        TextView tv23 = layout.findViewById(AppResources.ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23,seatViews,tv23);

        TextView tv24 = layout.findViewById(AppResources.ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24,seatViews,tv24);

        TextView tv25 = layout.findViewById(AppResources.ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25,seatViews,tv25);

        TextView tv26 = layout.findViewById(AppResources.ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26,seatViews,tv26);

        TextView tv27 = layout.findViewById(AppResources.ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27,seatViews,tv27);

        TextView tv28 = layout.findViewById(AppResources.ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28,seatViews,tv28);

        // Each view is first marked unavailable under its parsed text; bindSeats sets true only
        // for views that have a Seat, so views without one stay unselectable.
        for (TextView tv : seatViews.values()) {
            availability.put(AppHelper.parseIntText(tv),false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView sv = (TextView)v;
                    // A fresh Seat is the fallback for a tap whose number matches no bound seat;
                    // it then fails the status checks below and gets the sold warning unless its
                    // status is set.
                    Seat seat = new Seat();
                    for (Seat s : seats) {
                        if (s.getChoSo() == AppHelper.parseIntTextAlt(sv)) {
                            seat = s;
                        }
                    }

                    // The availability value is cast to Boolean, so both checks need the tapped
                    // view's entry that setupSeats created.
                    if ((Boolean) AppHelper.lookupByTextKey(sv,availability) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A seat with status 3 but a getGiaVe of 0 is refused here and the
                        // listener is not called.
                        if (seat.getGiaVe() == 0){
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        AppHelper.notifySeatSelected(sv,seatListener,true,sv);
                        // A full repaint after notifying lets any change the listener made to
                        // selectedTickets show at once.
                        refreshSeatColors();
                        return;
                    }
                    // Reached only when the status is not 3: statuses 2 and 5 warn, other statuses
                    // outside 1 and 4 do nothing, and a null status, status 1, status 4 or an
                    // unavailable view gets the sold warning.
                    if ((Boolean) AppHelper.lookupByTextKey(sv,availability) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        if (seat.getStatus().Status == 2) {
                            showWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatListener) {
        this.seatListener = seatListener;
        this.seats = seats;
        // For each seat, its view is found by ChoSo, its availability is set true and its
        // selection flag false before it is painted.
        for (Seat s : seats) {
            TextView tview = seatViews.get(s.ChoSo);
            availability.put(AppHelper.parseIntegerText(tview),true);
            selection.put(s.ChoSo,false);
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    // Status 3 sets availability true a second time through the text-keyed helper;
                    // white marks the seats that a tap can select.
                    AppHelper.putBooleanByTextKey(tview,availability,true);
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }

    @Override
    public void refreshSeatColors() {
        TextView tview;
        // Each seat is repainted in two passes: its status colour, then green if any selected
        // ticket has the same ticket id, so a selection always overrides the status colour.
        for (Seat s: seats){
            tview = seatViews.get(s.ChoSo);
            // Every refresh clears the selection flag of each bound seat.
            selection.put(s.ChoSo,false);
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_red);
                } else if (s.Status.Status == 2) {
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_orange);
                } else if (s.Status.Status == 3) {
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_white);
                } else if (s.Status.Status == 5) {
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_violet);
                }
            }

            // No break here, but every match sets the same green, so duplicate tickets change
            // nothing.
            for (VimoTicket ticket : selectedTickets) {
                if (s.getTicketId() == ticket.getTicketId()) {
                    tview.setBackgroundResource(DrawableResources.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber) {
        TextView tview = seatViews.get(seatNumber);
        // A seatNumber that matches no bound seat leaves this fresh Seat in place, and its ticket
        // id is what the loop below compares.
        Seat _seat = new Seat();
        for (Seat s:seats) {
            if (s.getChoSo() == seatNumber) {
                _seat = s;
            }
        }
        //Check slectList
        int colorCode = DrawableResources.src_assets_images_ic_train_bed_white;
        for (VimoTicket ticket : selectedTickets) {
            if (_seat.getTicketId() == ticket.getTicketId()) {
                colorCode = DrawableResources.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        tview.setBackgroundResource(colorCode);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        // The reference is stored as given, so refreshSeatColors and setSeatState read whatever
        // the caller's list holds at the time they run.
        this.selectedTickets = selectList;
    }
}

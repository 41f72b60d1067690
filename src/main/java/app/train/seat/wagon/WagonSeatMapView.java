/*
 * Draws a train wagon's seat map of eighty numbered seat views and turns clicks on them into seat
 * selections or warnings. setupSeats must run first: it inflates the layout, registers each seat
 * view in the inherited seatViews map, and marks every seat unavailable. bindSeats then stores the
 * seat list and listener, marks each listed seat available, and colors it by its status code. A
 * click on a selectable seat notifies the listener and calls refreshSeatColors. That method
 * repaints from status, then paints green every seat whose ticket id matches one in the list given
 * to setSelectList. The availability, selection and selectedTickets state comes from BaseSeatView
 * and is shared by all of these methods.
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

public class WagonSeatMapView extends BaseSeatView {
    /**
     * Seat models from the last bindSeats call. The click handler, refreshSeatColors and
     * setSeatState loop over this list, so it must be set before any of them runs.
     */
    public List<Seat> seats;
    /**
     * Listener supplied by bindSeats. The click handler reaches it through
     * AppHelper.notifySeatSelected, and only for a status-3 seat with a nonzero price.
     */
    public OnSeatSeclected seatSelectListener;
    
    public WagonSeatMapView(Context context) {
        // Only forwards the context to BaseSeatView; the seat views and their listeners are
        // created in setupSeats.
        super(context);
    }

    @Override
    public void setupSeats() {
        
        // Inflating with this as the root attaches the layout to this view and returns this view.
        // The id lookups below therefore search the freshly inflated children.
        View root = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.view_wagon_twentyeight, this);

        // Each of the eighty views is fetched by id and registered in seatViews through
        // AppHelper.putTextViewByKey. bindSeats and refreshSeatColors later fetch them with the
        // seat number as the key, so each view's key must match the seat it shows, or the wrong
        // seat gets colored.
        TextView tv1 = (TextView) root.findViewById(AppResources.ViewIds.tv1);
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = (TextView) root.findViewById(AppResources.ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = (TextView) root.findViewById(AppResources.ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = (TextView) root.findViewById(AppResources.ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = (TextView) root.findViewById(AppResources.ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = (TextView) root.findViewById(AppResources.ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = (TextView) root.findViewById(AppResources.ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews, tv7);
        TextView tv8 = (TextView) root.findViewById(AppResources.ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = (TextView) root.findViewById(AppResources.ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews, tv9);
        TextView tv10 = (TextView) root.findViewById(AppResources.ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = (TextView) root.findViewById(AppResources.ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = (TextView) root.findViewById(AppResources.ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = (TextView) root.findViewById(AppResources.ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = (TextView) root.findViewById(AppResources.ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = (TextView) root.findViewById(AppResources.ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = (TextView) root.findViewById(AppResources.ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = (TextView) root.findViewById(AppResources.ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = (TextView) root.findViewById(AppResources.ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = (TextView) root.findViewById(AppResources.ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = (TextView) root.findViewById(AppResources.ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = (TextView) root.findViewById(AppResources.ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = (TextView) root.findViewById(AppResources.ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = (TextView) root.findViewById(AppResources.ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = (TextView) root.findViewById(AppResources.ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = (TextView) root.findViewById(AppResources.ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = (TextView) root.findViewById(AppResources.ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = (TextView) root.findViewById(AppResources.ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = (TextView) root.findViewById(AppResources.ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        
        // Views 29 to 44 form the second block. In the drawable choice used later, seats in this
        // range get the top variants, while seats 1 to 28 get the bottom ones.
        TextView tv29 = (TextView) root.findViewById(AppResources.ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = (TextView) root.findViewById(AppResources.ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        TextView tv31 = (TextView) root.findViewById(AppResources.ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);
        TextView tv32 = (TextView) root.findViewById(AppResources.ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);
        TextView tv33 = (TextView) root.findViewById(AppResources.ViewIds.tv33);
        AppHelper.putTextViewByKey(tv33, seatViews, tv33);
        TextView tv34 = (TextView) root.findViewById(AppResources.ViewIds.tv34);
        AppHelper.putTextViewByKey(tv34, seatViews, tv34);
        TextView tv35 = (TextView) root.findViewById(AppResources.ViewIds.tv35);
        AppHelper.putTextViewByKey(tv35, seatViews, tv35);
        TextView tv36 = (TextView) root.findViewById(AppResources.ViewIds.tv36);
        AppHelper.putTextViewByKey(tv36, seatViews, tv36);
        TextView tv37 = (TextView) root.findViewById(AppResources.ViewIds.tv37);
        AppHelper.putTextViewByKey(tv37, seatViews, tv37);
        TextView tv38 = (TextView) root.findViewById(AppResources.ViewIds.tv38);
        AppHelper.putTextViewByKey(tv38, seatViews, tv38);
        TextView tv39 = (TextView) root.findViewById(AppResources.ViewIds.tv39);
        AppHelper.putTextViewByKey(tv39, seatViews, tv39);
        TextView tv40 = (TextView) root.findViewById(AppResources.ViewIds.tv40);
        AppHelper.putTextViewByKey(tv40, seatViews, tv40);
        TextView tv41 = (TextView) root.findViewById(AppResources.ViewIds.tv41);
        AppHelper.putTextViewByKey(tv41, seatViews, tv41);
        TextView tv42 = (TextView) root.findViewById(AppResources.ViewIds.tv42);
        AppHelper.putTextViewByKey(tv42, seatViews, tv42);
        TextView tv43 = (TextView) root.findViewById(AppResources.ViewIds.tv43);
        AppHelper.putTextViewByKey(tv43, seatViews, tv43);
        TextView tv44 = (TextView) root.findViewById(AppResources.ViewIds.tv44);
        AppHelper.putTextViewByKey(tv44, seatViews, tv44);
        
        // Views 45 to 62 form the third block. The drawable test seat > 44 && seat <= 62 sends
        // these seats back to the bottom variants.
        TextView tv45 = (TextView) root.findViewById(AppResources.ViewIds.tv45);
        AppHelper.putTextViewByKey(tv45, seatViews, tv45);
        TextView tv46 = (TextView) root.findViewById(AppResources.ViewIds.tv46);
        AppHelper.putTextViewByKey(tv46, seatViews, tv46);
        TextView tv47 = (TextView) root.findViewById(AppResources.ViewIds.tv47);
        AppHelper.putTextViewByKey(tv47, seatViews, tv47);
        TextView tv48 = (TextView) root.findViewById(AppResources.ViewIds.tv48);
        AppHelper.putTextViewByKey(tv48, seatViews, tv48);
        TextView tv49 = (TextView) root.findViewById(AppResources.ViewIds.tv49);
        AppHelper.putTextViewByKey(tv49, seatViews, tv49);
        TextView tv50 = (TextView) root.findViewById(AppResources.ViewIds.tv50);
        AppHelper.putTextViewByKey(tv50, seatViews, tv50);
        TextView tv51 = (TextView) root.findViewById(AppResources.ViewIds.tv51);
        AppHelper.putTextViewByKey(tv51, seatViews, tv51);
        TextView tv52 = (TextView) root.findViewById(AppResources.ViewIds.tv52);
        AppHelper.putTextViewByKey(tv52, seatViews, tv52);
        TextView tv53 = (TextView) root.findViewById(AppResources.ViewIds.tv53);
        AppHelper.putTextViewByKey(tv53, seatViews, tv53);
        TextView tv54 = (TextView) root.findViewById(AppResources.ViewIds.tv54);
        AppHelper.putTextViewByKey(tv54, seatViews, tv54);
        TextView tv55 = (TextView) root.findViewById(AppResources.ViewIds.tv55);
        AppHelper.putTextViewByKey(tv55, seatViews, tv55);
        TextView tv56 = (TextView) root.findViewById(AppResources.ViewIds.tv56);
        AppHelper.putTextViewByKey(tv56, seatViews, tv56);
        TextView tv57 = (TextView) root.findViewById(AppResources.ViewIds.tv57);
        AppHelper.putTextViewByKey(tv57, seatViews, tv57);
        TextView tv58 = (TextView) root.findViewById(AppResources.ViewIds.tv58);
        AppHelper.putTextViewByKey(tv58, seatViews, tv58);
        TextView tv59 = (TextView) root.findViewById(AppResources.ViewIds.tv59);
        AppHelper.putTextViewByKey(tv59, seatViews, tv59);
        TextView tv60 = (TextView) root.findViewById(AppResources.ViewIds.tv60);
        AppHelper.putTextViewByKey(tv60, seatViews, tv60);
        TextView tv61 = (TextView) root.findViewById(AppResources.ViewIds.tv61);
        AppHelper.putTextViewByKey(tv61, seatViews, tv61);
        TextView tv62 = (TextView) root.findViewById(AppResources.ViewIds.tv62);
        AppHelper.putTextViewByKey(tv62, seatViews, tv62);
        
        // Views 63 to 80 form the last block. They fall outside both bottom ranges, so they get
        // the top variants; for example, seat 70 fails 70 <= 28 and 70 <= 62.
        TextView tv63 = (TextView) root.findViewById(AppResources.ViewIds.tv63);
        AppHelper.putTextViewByKey(tv63, seatViews, tv63);
        TextView tv64 = (TextView) root.findViewById(AppResources.ViewIds.tv64);
        AppHelper.putTextViewByKey(tv64, seatViews, tv64);
        TextView tv65 = (TextView) root.findViewById(AppResources.ViewIds.tv65);
        AppHelper.putTextViewByKey(tv65, seatViews, tv65);
        TextView tv66 = (TextView) root.findViewById(AppResources.ViewIds.tv66);
        AppHelper.putTextViewByKey(tv66, seatViews, tv66);
        TextView tv67 = (TextView) root.findViewById(AppResources.ViewIds.tv67);
        AppHelper.putTextViewByKey(tv67, seatViews, tv67);
        TextView tv68 = (TextView) root.findViewById(AppResources.ViewIds.tv68);
        AppHelper.putTextViewByKey(tv68, seatViews, tv68);
        TextView tv69 = (TextView) root.findViewById(AppResources.ViewIds.tv69);
        AppHelper.putTextViewByKey(tv69, seatViews, tv69);
        TextView tv70 = (TextView) root.findViewById(AppResources.ViewIds.tv70);
        AppHelper.putTextViewByKey(tv70, seatViews, tv70);
        TextView tv71 = (TextView) root.findViewById(AppResources.ViewIds.tv71);
        AppHelper.putTextViewByKey(tv71, seatViews, tv71);
        TextView tv72 = (TextView) root.findViewById(AppResources.ViewIds.tv72);
        AppHelper.putTextViewByKey(tv72, seatViews, tv72);
        TextView tv73 = (TextView) root.findViewById(AppResources.ViewIds.tv73);
        AppHelper.putTextViewByKey(tv73, seatViews, tv73);
        TextView tv74 = (TextView) root.findViewById(AppResources.ViewIds.tv74);
        AppHelper.putTextViewByKey(tv74, seatViews, tv74);
        TextView tv75 = (TextView) root.findViewById(AppResources.ViewIds.tv75);
        AppHelper.putTextViewByKey(tv75, seatViews, tv75);
        TextView tv76 = (TextView) root.findViewById(AppResources.ViewIds.tv76);
        AppHelper.putTextViewByKey(tv76, seatViews, tv76);
        TextView tv77 = (TextView) root.findViewById(AppResources.ViewIds.tv77);
        AppHelper.putTextViewByKey(tv77, seatViews, tv77);
        TextView tv78 = (TextView) root.findViewById(AppResources.ViewIds.tv78);
        AppHelper.putTextViewByKey(tv78, seatViews, tv78);
        TextView tv79 = (TextView) root.findViewById(AppResources.ViewIds.tv79);
        AppHelper.putTextViewByKey(tv79, seatViews, tv79);
        TextView tv80 = (TextView) root.findViewById(AppResources.ViewIds.tv80);
        AppHelper.putTextViewByKey(tv80, seatViews, tv80);
        
        // Every registered view starts unavailable. A view whose number never appears in the seats
        // passed to bindSeats keeps false, and a click on it falls through to the sold warning.
        for (TextView tv : seatViews.values()) {
            availability.put(AppHelper.parseIntText(tv), false);
            // The listener reads seats, availability and the listener field when the click
            // happens, not when it is attached. It therefore sees whatever the latest bindSeats
            // call stored.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    Boolean isSel = (Boolean) AppHelper.lookupByTextKey(tv, selection);
                    
                    // A fresh Seat is used when no entry in seats has this view's number, so the
                    // status checks below still have an object to read.
                    Seat seatModel = new Seat();
                    
                    // The scan does not stop at the first match. If two entries share a seat
                    // number, the later one in the list decides the outcome.
                    for (Seat seatData : seats) {
                        if (seatData.getChoSo() == AppHelper.parseIntTextAlt(tv)) {
                            seatModel = seatData;
                        }
                    }
                    
                    // status 3: available
                    if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seatModel.getStatus() != null && seatModel.getStatus().Status == 3) {
                        // A status-3 seat with a price of zero only shows a warning and never
                        // reaches the listener.
                        if (seatModel.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                        } else {
                            // Only this path selects a seat. refreshSeatColors then repaints the
                            // whole wagon: it resets every selection flag and paints green the
                            // seats whose tickets are in the selected list, which the listener may
                            // just have changed.
                            AppHelper.notifySeatSelected(tv, seatSelectListener, true, tv);
                            refreshSeatColors();
                        }
                    } else if ((Boolean) AppHelper.lookupByTextKey(tv, availability) && seatModel.getStatus() != null && seatModel.getStatus().Status != 1
                            && seatModel.getStatus().Status != 4) {
                        // This branch is reached for an available seat whose status is anything
                        // other than 1, 3 or 4. Only codes 2 and 5 produce a warning; any other
                        // code, such as 6, makes the click do nothing.
                        if (seatModel.getStatus().Status == 2)
                            showWarning("Chỗ đang được giao dịch");
                        else if (seatModel.getStatus().Status == 5)
                            showWarning("Chỗ chặng dài hơn");
                        
                    } else {
                        // Reached for status 1 or 4, a missing status, or a view still marked unavailable.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    
    }
    
    @Override
    public void bindSeats(List<Seat> seats, OnSeatSeclected seatSelectListener) {
        // Both references are kept as given. Later clicks and refreshes work on this same list
        // object rather than on a copy.
        this.seatSelectListener = seatSelectListener;
        this.seats = seats;
        for (Seat seat : seats) {
            // seatViews is keyed by seat number here, so tv is the view showing seat ChoSo.
            TextView tv = seatViews.get(seat.ChoSo);
            
            // Every bound seat is marked available before its status is checked, so statuses 1, 2,
            // 4, 5 and null all end up true here. The click handler separates them by status
            // instead; for example, a status-1 seat passes this flag but still gets the sold
            // warning.
            availability.put(AppHelper.parseIntegerText(tv), true);
            // The selection flag is cleared for every bound seat.
            selection.put(seat.ChoSo, false);
            
            // A seat with no status keeps the background from the layout. Its click shows the sold
            // warning, because every other branch requires a status.
            if( seat.Status == null ) {
                continue;
            }
            
            // seats 1-28 and 45-62 use the bottom drawables, the others the top ones
            switch (seat.Status.Status) {
                // Status 3 sets availability again through the text-keyed helper. Because && binds
                // tighter than ||, seat 30 fails 30 <= 28 and 30 > 44 and gets the top white
                // drawable, while seat 50 passes 50 > 44 && 50 <= 62 and gets the bottom white
                // one.
                case 3://white
                    AppHelper.putBooleanByTextKey(tv, availability, true);
                    tv.setBackgroundResource(seat.ChoSo <= 28 || seat.ChoSo > 44 && seat.ChoSo <= 62
                            ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white
                            : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                    break;
                // Statuses 2, 1 and 5 only swap the drawable color. Status 4, or any code without
                // a case, leaves the view's current background unchanged.
                case 2://orange
                    tv.setBackgroundResource(seat.ChoSo <= 28 || seat.ChoSo > 44 && seat.ChoSo <= 62
                            ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange
                            : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                    break;
                case 1://red
                    tv.setBackgroundResource(seat.ChoSo <= 28 || seat.ChoSo > 44 && seat.ChoSo <= 62
                            ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red
                            : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                    break;
                case 5://violet
                    tv.setBackgroundResource(seat.ChoSo <= 28 || seat.ChoSo > 44 && seat.ChoSo <= 62
                            ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet
                            : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                    break;
            }
            
        }
    }
    
    @Override
    public void refreshSeatColors() {
        for (Seat seat : seats) {
            TextView tv = seatViews.get(seat.ChoSo);
            // Every bound seat's selection flag is reset on each refresh, so no selection marked
            // in that map survives a repaint.
            selection.put(seat.ChoSo, false);
            // The status-to-drawable mapping is the same as in bindSeats, but availability is not
            // touched. A repaint never changes which seats can be clicked.
            if( seat.Status != null ) {
                switch (seat.Status.Status) {
                    case 3://white
                        tv.setBackgroundResource(seat.ChoSo <= 28 || seat.ChoSo > 44 && seat.ChoSo <= 62
                                ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white
                                : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                        break;
                    case 2://orange
                        tv.setBackgroundResource(seat.ChoSo <= 28 || seat.ChoSo > 44 && seat.ChoSo <= 62
                                ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange
                                : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                        break;
                    case 1://red
                        tv.setBackgroundResource(seat.ChoSo <= 28 || seat.ChoSo > 44 && seat.ChoSo <= 62
                                ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red
                                : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                        break;
                    case 5://violet
                        tv.setBackgroundResource(seat.ChoSo <= 28 || seat.ChoSo > 44 && seat.ChoSo <= 62
                                ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet
                                : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                        break;
                }
            }
            
            // This runs after the status color, so a seat whose ticket id equals any selected
            // ticket's ends green whatever its status. For example, a status-2 seat in the list is
            // painted orange and then green.
            for( VimoTicket ticket : selectedTickets ) {
                if( seat.getTicketId() == ticket.getTicketId() ) {
                    tv.setBackgroundResource(seat.getChoSo() <= 28 || seat.getChoSo() > 44 && seat.getChoSo() <= 62
                            ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green
                            : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                }
            }
            
        }
    }
    
    @Override
    public void setSeatState(int choso) {
        TextView target = seatViews.get(choso);
        
        Seat seatModel = new Seat();
        
        // The last entry with this number wins. If no entry matches, the fresh Seat's ticket id is
        // the one compared below.
        for (Seat seatData : seats) {
            if (seatData.getChoSo() == choso) {
                seatModel = seatData;
            }
        }
        
        // The first matching ticket paints the seat green and returns early, which skips the white
        // repaint below.
        for( VimoTicket ticket : selectedTickets ) {
            if( seatModel.getTicketId() == ticket.getTicketId() ) {
                target.setBackgroundResource(choso <= 28 || choso > 44 && choso <= 62
                        ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green
                        : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                return;
            }
        }
        
        // Reached when no selected ticket matches. Seat 70, for example, fails both bottom ranges
        // and gets the top white drawable even if its status is 1.
        target.setBackgroundResource(choso <= 28 || choso > 44 && choso <= 62
                ? AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white
                : AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
    }
    
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        this.selectedTickets = selectedTickets;
    }
    
}

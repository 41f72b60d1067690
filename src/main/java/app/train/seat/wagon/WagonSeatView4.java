/*
 * Drives a 104-seat wagon map. setupSeats inflates the layout, registers views tv1 to tv104 in
 * seatViews, starts every view as unavailable and gives each a click handler. bindSeats stores the
 * seat data and listener, marks bound seats available and paints each by status. refreshSeatColors
 * and setSeatState repaint, drawing seats whose ticket is in the list from setSelectList in green.
 * Call setupSeats before bindSeats, because bindSeats looks views up in seatViews, and call
 * bindSeats before any tap, because the click handler scans seats.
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

public class WagonSeatView4 extends BaseSeatView {

    /**
     * Listener set by bindSeats. The click handler reports a chosen seat to it with a true flag.
     */
    public OnSeatSeclected seatListener;
    /**
     * Seat data from the last bindSeats call, shared by reference. The click handler,
     * refreshSeatColors and setSeatState all scan it by seat number (ChoSo).
     */
    public List<Seat>          seats;

    public WagonSeatView4(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // layout is this view and the findViewById calls below search the inflated seats.
        View layout = LayoutInflater.from(getContext())
                .inflate(R.layout.view_wagon_elevent, this);
        // Each pair below finds one seat view and registers it in seatViews. bindSeats and
        // refreshSeatColors later fetch views by ChoSo, so the keys stored here must line up with
        // the seat numbers in the bound data.
        TextView tv1 = (TextView) layout.findViewById(R.id.tv1);
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);
        TextView tv2 = (TextView) layout.findViewById(R.id.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);
        TextView tv3 = (TextView) layout.findViewById(R.id.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);
        TextView tv4 = (TextView) layout.findViewById(R.id.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);
        TextView tv5 = (TextView) layout.findViewById(R.id.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);
        TextView tv6 = (TextView) layout.findViewById(R.id.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);
        TextView tv7 = (TextView) layout.findViewById(R.id.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews,    tv7);
        TextView tv8 = (TextView) layout.findViewById(R.id.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);
        TextView tv9 = (TextView) layout.findViewById(R.id.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews,    tv9);
        TextView tv10 = (TextView) layout.findViewById(R.id.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);
        TextView tv11 = (TextView) layout.findViewById(R.id.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);
        TextView tv12 = (TextView) layout.findViewById(R.id.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);
        TextView tv13 = (TextView) layout.findViewById(R.id.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);
        TextView tv14 = (TextView) layout.findViewById(R.id.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);
        TextView tv15 = (TextView) layout.findViewById(R.id.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);
        TextView tv16 = (TextView) layout.findViewById(R.id.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);
        TextView tv17 = (TextView) layout.findViewById(R.id.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);
        TextView tv18 = (TextView) layout.findViewById(R.id.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);
        TextView tv19 = (TextView) layout.findViewById(R.id.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);
        TextView tv20 = (TextView) layout.findViewById(R.id.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);
        TextView tv21 = (TextView) layout.findViewById(R.id.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);
        TextView tv22 = (TextView) layout.findViewById(R.id.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);
        TextView tv23 = (TextView) layout.findViewById(R.id.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);
        TextView tv24 = (TextView) layout.findViewById(R.id.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);
        TextView tv25 = (TextView) layout.findViewById(R.id.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);
        TextView tv26 = (TextView) layout.findViewById(R.id.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);
        TextView tv27 = (TextView) layout.findViewById(R.id.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);
        TextView tv28 = (TextView) layout.findViewById(R.id.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);
        TextView tv29 = (TextView) layout.findViewById(R.id.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);
        TextView tv30 = (TextView) layout.findViewById(R.id.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);
        TextView tv31 = (TextView) layout.findViewById(R.id.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);
        TextView tv32 = (TextView) layout.findViewById(R.id.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);
        TextView tv33 = (TextView) layout.findViewById(R.id.tv33);
        AppHelper.putTextViewByKey(tv33, seatViews, tv33);
        TextView tv34 = (TextView) layout.findViewById(R.id.tv34);
        AppHelper.putTextViewByKey(tv34, seatViews, tv34);
        TextView tv35 = (TextView) layout.findViewById(R.id.tv35);
        AppHelper.putTextViewByKey(tv35, seatViews, tv35);
        TextView tv36 = (TextView) layout.findViewById(R.id.tv36);
        AppHelper.putTextViewByKey(tv36, seatViews, tv36);
        TextView tv37 = (TextView) layout.findViewById(R.id.tv37);
        AppHelper.putTextViewByKey(tv37, seatViews, tv37);
        TextView tv38 = (TextView) layout.findViewById(R.id.tv38);
        AppHelper.putTextViewByKey(tv38, seatViews, tv38);
        TextView tv39 = (TextView) layout.findViewById(R.id.tv39);
        AppHelper.putTextViewByKey(tv39, seatViews, tv39);
        TextView tv40 = (TextView) layout.findViewById(R.id.tv40);
        AppHelper.putTextViewByKey(tv40, seatViews, tv40);
        TextView tv41 = (TextView) layout.findViewById(R.id.tv41);
        AppHelper.putTextViewByKey(tv41, seatViews, tv41);
        TextView tv42 = (TextView) layout.findViewById(R.id.tv42);
        AppHelper.putTextViewByKey(tv42, seatViews, tv42);
        TextView tv43 = (TextView) layout.findViewById(R.id.tv43);
        AppHelper.putTextViewByKey(tv43, seatViews, tv43);
        TextView tv44 = (TextView) layout.findViewById(R.id.tv44);
        AppHelper.putTextViewByKey(tv44, seatViews, tv44);
        TextView tv45 = (TextView) layout.findViewById(R.id.tv45);
        AppHelper.putTextViewByKey(tv45, seatViews, tv45);
        TextView tv46 = (TextView) layout.findViewById(R.id.tv46);
        AppHelper.putTextViewByKey(tv46, seatViews, tv46);
        TextView tv47 = (TextView) layout.findViewById(R.id.tv47);
        AppHelper.putTextViewByKey(tv47, seatViews, tv47);
        TextView tv48 = (TextView) layout.findViewById(R.id.tv48);
        AppHelper.putTextViewByKey(tv48, seatViews, tv48);
        TextView tv49 = (TextView) layout.findViewById(R.id.tv49);
        AppHelper.putTextViewByKey(tv49, seatViews, tv49);
        TextView tv50 = (TextView) layout.findViewById(R.id.tv50);
        AppHelper.putTextViewByKey(tv50, seatViews,    tv50);
        TextView tv51 = (TextView) layout.findViewById(R.id.tv51);
        AppHelper.putTextViewByKey(tv51, seatViews,    tv51);
        TextView tv52 = (TextView) layout.findViewById(R.id.tv52);
        AppHelper.putTextViewByKey(tv52, seatViews,    tv52);
        TextView tv53 = (TextView) layout.findViewById(R.id.tv53);
        AppHelper.putTextViewByKey(tv53, seatViews,    tv53);
        TextView tv54 = (TextView) layout.findViewById(R.id.tv54);
        AppHelper.putTextViewByKey(tv54, seatViews,    tv54);
        TextView tv55 = (TextView) layout.findViewById(R.id.tv55);
        AppHelper.putTextViewByKey(tv55, seatViews,    tv55);
        TextView tv56 = (TextView) layout.findViewById(R.id.tv56);
        AppHelper.putTextViewByKey(tv56, seatViews,    tv56);
        TextView tv57 = (TextView) layout.findViewById(R.id.tv57);
        AppHelper.putTextViewByKey(tv57, seatViews,    tv57);
        TextView tv58 = (TextView) layout.findViewById(R.id.tv58);
        AppHelper.putTextViewByKey(tv58, seatViews,    tv58);
        TextView tv59 = (TextView) layout.findViewById(R.id.tv59);
        AppHelper.putTextViewByKey(tv59, seatViews,    tv59);
        TextView tv60 = (TextView) layout.findViewById(R.id.tv60);
        AppHelper.putTextViewByKey(tv60, seatViews,    tv60);
        TextView tv61 = (TextView) layout.findViewById(R.id.tv61);
        AppHelper.putTextViewByKey(tv61, seatViews,    tv61);
        TextView tv62 = (TextView) layout.findViewById(R.id.tv62);
        AppHelper.putTextViewByKey(tv62, seatViews,    tv62);
        TextView tv63 = (TextView) layout.findViewById(R.id.tv63);
        AppHelper.putTextViewByKey(tv63, seatViews,    tv63);
        TextView tv64 = (TextView) layout.findViewById(R.id.tv64);
        AppHelper.putTextViewByKey(tv64, seatViews,    tv64);
        TextView tv65 = (TextView) layout.findViewById(R.id.tv65);
        AppHelper.putTextViewByKey(tv65, seatViews,    tv65);
        TextView tv66 = (TextView) layout.findViewById(R.id.tv66);
        AppHelper.putTextViewByKey(tv66, seatViews,    tv66);
        TextView tv67 = (TextView) layout.findViewById(R.id.tv67);
        AppHelper.putTextViewByKey(tv67, seatViews,    tv67);
        TextView tv68 = (TextView) layout.findViewById(R.id.tv68);
        AppHelper.putTextViewByKey(tv68, seatViews,    tv68);
        TextView tv69 = (TextView) layout.findViewById(R.id.tv69);
        AppHelper.putTextViewByKey(tv69, seatViews,    tv69);
        TextView tv70 = (TextView) layout.findViewById(R.id.tv70);
        AppHelper.putTextViewByKey(tv70, seatViews,    tv70);
        TextView tv71 = (TextView) layout.findViewById(R.id.tv71);
        AppHelper.putTextViewByKey(tv71, seatViews,    tv71);
        TextView tv72 = (TextView) layout.findViewById(R.id.tv72);
        AppHelper.putTextViewByKey(tv72, seatViews,    tv72);
        TextView tv73 = (TextView) layout.findViewById(R.id.tv73);
        AppHelper.putTextViewByKey(tv73, seatViews,    tv73);
        TextView tv74 = (TextView) layout.findViewById(R.id.tv74);
        AppHelper.putTextViewByKey(tv74, seatViews,    tv74);
        TextView tv75 = (TextView) layout.findViewById(R.id.tv75);
        AppHelper.putTextViewByKey(tv75, seatViews,    tv75);
        TextView tv76 = (TextView) layout.findViewById(R.id.tv76);
        AppHelper.putTextViewByKey(tv76, seatViews,    tv76);
        TextView tv77 = (TextView) layout.findViewById(R.id.tv77);
        AppHelper.putTextViewByKey(tv77, seatViews,    tv77);
        TextView tv78 = (TextView) layout.findViewById(R.id.tv78);
        AppHelper.putTextViewByKey(tv78, seatViews,    tv78);

        // The remaining views follow the same find-and-register pattern. All 104 must exist in the
        // layout, or findViewById returns null for the missing one.
        TextView tv79 = (TextView) layout.findViewById(R.id.tv79);
        AppHelper.putTextViewByKey(tv79, seatViews,    tv79);
        TextView tv80 = (TextView) layout.findViewById(R.id.tv80);
        AppHelper.putTextViewByKey(tv80, seatViews,    tv80);
        TextView tv81 = (TextView) layout.findViewById(R.id.tv81);
        AppHelper.putTextViewByKey(tv81, seatViews,    tv81);
        TextView tv82 = (TextView) layout.findViewById(R.id.tv82);
        AppHelper.putTextViewByKey(tv82, seatViews,    tv82);
        TextView tv83 = (TextView) layout.findViewById(R.id.tv83);
        AppHelper.putTextViewByKey(tv83, seatViews,    tv83);
        TextView tv84 = (TextView) layout.findViewById(R.id.tv84);
        AppHelper.putTextViewByKey(tv84, seatViews,    tv84);

        TextView tv85 = (TextView) layout.findViewById(R.id.tv85);
        AppHelper.putTextViewByKey(tv85, seatViews,    tv85);
        TextView tv86 = (TextView) layout.findViewById(R.id.tv86);
        AppHelper.putTextViewByKey(tv86, seatViews,    tv86);
        TextView tv87 = (TextView) layout.findViewById(R.id.tv87);
        AppHelper.putTextViewByKey(tv87, seatViews,    tv87);
        TextView tv88 = (TextView) layout.findViewById(R.id.tv88);
        AppHelper.putTextViewByKey(tv88, seatViews,    tv88);
        TextView tv89 = (TextView) layout.findViewById(R.id.tv89);
        AppHelper.putTextViewByKey(tv89, seatViews,    tv89);
        TextView tv90 = (TextView) layout.findViewById(R.id.tv90);
        AppHelper.putTextViewByKey(tv90, seatViews,    tv90);

        TextView tv91 = (TextView) layout.findViewById(R.id.tv91);
        AppHelper.putTextViewByKey(tv91, seatViews,    tv91);
        TextView tv92 = (TextView) layout.findViewById(R.id.tv92);
        AppHelper.putTextViewByKey(tv92, seatViews,    tv92);
        TextView tv93 = (TextView) layout.findViewById(R.id.tv93);
        AppHelper.putTextViewByKey(tv93, seatViews,    tv93);
        TextView tv94 = (TextView) layout.findViewById(R.id.tv94);
        AppHelper.putTextViewByKey(tv94, seatViews,    tv94);
        TextView tv95 = (TextView) layout.findViewById(R.id.tv95);
        AppHelper.putTextViewByKey(tv95, seatViews,    tv95);
        TextView tv96 = (TextView) layout.findViewById(R.id.tv96);
        AppHelper.putTextViewByKey(tv96, seatViews,    tv96);

        TextView tv97 = (TextView) layout.findViewById(R.id.tv97);
        AppHelper.putTextViewByKey(tv97, seatViews,    tv97);
        TextView tv98 = (TextView) layout.findViewById(R.id.tv98);
        AppHelper.putTextViewByKey(tv98, seatViews,    tv98);
        TextView tv99 = (TextView) layout.findViewById(R.id.tv99);
        AppHelper.putTextViewByKey(tv99, seatViews,    tv99);
        TextView tv100 = (TextView) layout.findViewById(R.id.tv100);
        AppHelper.putTextViewByKey(tv100, seatViews,   tv100);
        TextView tv101 = (TextView) layout.findViewById(R.id.tv101);
        AppHelper.putTextViewByKey(tv101, seatViews,   tv101);
        TextView tv102 = (TextView) layout.findViewById(R.id.tv102);
        AppHelper.putTextViewByKey(tv102, seatViews,   tv102);
        TextView tv103 = (TextView) layout.findViewById(R.id.tv103);
        AppHelper.putTextViewByKey(tv103, seatViews,   tv103);
        TextView tv104 = (TextView) layout.findViewById(R.id.tv104);
        // Last registration. After this, seatViews holds every seat view the loop below wires up.
        AppHelper.putTextViewByKey(tv104, seatViews, tv104);


        // Runs once per registered view. It sets a false availability flag and attaches its own
        // click handler, so no seat counts as available until bindSeats writes true for it.
        for (final TextView v : seatViews.values()) {
            // Availability is written here with parseIntText, in bindSeats and refreshSeatColors
            // with parseIntegerText, and read in the click handler with lookupByTextKey. A view
            // can only be picked when these helpers produce the same key.
            availability.put(AppHelper.parseIntText(v), false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler is attached only to TextViews from seatViews, so this cast holds
                    // for every view it receives.
                    TextView t = (TextView) view;
                    // Fallback when no item in seats matches the tapped number. The status checks
                    // below then decide by this default object, and a null status ends in the
                    // already-sold warning.
                    Seat seat = new Seat();
                    for (Seat item : seats) {
                        // The scan does not stop at the first hit. If two items share a seat
                        // number, the last one in the list wins.
                        if (item.getChoSo() == AppHelper.parseIntTextAlt(t)){
                            seat = item;
                        }
                    }
                    // The seat can be chosen only when its flag is true and its status is 3, the
                    // same status bindSeats paints white.
                    if ((Boolean) AppHelper.lookupByTextKey(t, availability) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A zero price blocks the pick: the user gets a warning and the listener
                        // is not called. For example, status 3 with getGiaVe() == 0 shows the
                        // warning and returns.
                        if (seat.getGiaVe()==0){
                            showWarning( "Chỗ chưa bán");
                            return;
                        }
                        // Reports the tapped view to seatListener with true. The seat number is
                        // read from the view, not from the Seat item.
                        AppHelper.notifySeatSelected(t, seatListener, true, t);

                        // Repaints the whole map from seats and selectedTickets. Any seat whose
                        // ticket is now in the selection list turns green.
                        refreshSeatColors();
                    } else if ((Boolean) AppHelper.lookupByTextKey(t, availability) && seat.getStatus() != null && seat.getStatus().Status != 1
                            &&  seat.getStatus().Status != 4){
                        // This branch covers available seats whose status is neither 1, 3 nor 4.
                        // Statuses 2 and 5 each show their own warning.
                        if (seat.getStatus().Status == 2 ){
                            showWarning( "Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5 ){
                            showWarning("Chỗ chặng dài hơn");
                        } else {
                            // Any other status in this branch, such as 0 or 6, is ignored
                            // silently, with no warning and no callback.
                            return;
                        }
                    }else {
                        // Reached when the flag is false, the status is null, or the status is 1
                        // or 4. All of these get the already-sold warning.
                        showWarning(  "Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void bindSeats(List<Seat> data, OnSeatSeclected listener) {
        // Keeps the caller's listener and list without copying. Later changes to data are seen by
        // clicks and repaints.
        this.seatListener = listener;
        this.seats = data;
        for (Seat item : data) {
            // Each item's ChoSo needs a view registered in seatViews; the calls below use v
            // directly.
            TextView v = seatViews.get(item.ChoSo);
            // Every bound seat becomes available whatever its status. The click handler still
            // filters by status before a pick goes through.
            availability.put(AppHelper.parseIntegerText(v), true);
            // Clears the selection flag for each bound seat number.
            selection.put(item.ChoSo, false);
            // Null status is checked first so the Status.Status reads below never run on a null
            // status.
            if ( item.Status == null){
                // seats without a status keep their background
            }else if (item.Status.Status == 1){
                // Seats 1 to 26 and 47 to 68 use the bottom drawables, and seats 27 to 46 and 69
                // upward use the top ones. For example, seat 20 is bottom, 30 is top, 50 is bottom
                // and 70 is top. Status 4 and other unlisted values get no branch and keep their
                // current background.
                if (item.ChoSo <= 26 || (item.ChoSo > 46 && item.ChoSo <= 68) ){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                }
            }else if (item.Status.Status == 2){ //màu cam
                if (item.ChoSo <= 26 || (item.ChoSo > 46 && item.ChoSo <= 68) ){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                }
            }else if (item.Status.Status == 3){  // màu trắng
                if (item.ChoSo <= 26 || (item.ChoSo > 46 && item.ChoSo <= 68) ){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                }
            }else if (item.Status.Status == 5) { //màu tím
                if (item.ChoSo <= 26 || (item.ChoSo > 46 && item.ChoSo <= 68) ){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }
        }
    }

    @Override
    public void refreshSeatColors() {
        // Walks the bound data, not seatViews, so views with no bound seat keep whatever they
        // show.
        for (Seat item : seats) {
            TextView v = seatViews.get(item.ChoSo);
            // Resets the selection flag for every bound seat on each repaint.
            selection.put(item.ChoSo, false);
            if ( item.Status == null ){
                // seats without a status keep their background
            }else if (item.Status.Status == 1){
                if (item.ChoSo <= 26 || (item.ChoSo > 46 && item.ChoSo <= 68) ){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                }
            }else if (item.Status.Status == 2){ //màu cam
                if (item.ChoSo <= 26 || (item.ChoSo > 46 && item.ChoSo <= 68) ){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                }
            }else if (item.Status.Status == 3) {  // màu trắng
                // Only status 3 rewrites the flag here, and only to true. Flags for other statuses
                // stay as bindSeats left them.
                availability.put(AppHelper.parseIntegerText(v), true);
                if (item.ChoSo <= 26 || (item.ChoSo > 46 && item.ChoSo <= 68) ){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                }
            }else if (item.Status.Status == 5) { //màu tím
                if (item.ChoSo <= 26 || (item.ChoSo > 46 && item.ChoSo <= 68) ){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }
            // The green overlay runs after the status color, so a selected seat shows green
            // whatever its status. For example, seat 50 whose ticket id matches a selected ticket
            // ends with the bottom green drawable.
            for (VimoTicket ticket : selectedTickets){
                // Ids are compared with ==. A seat matching several tickets is simply set green
                // again for each.
                if (item.getTicketId() == ticket.getTicketId()){
                    if (item.getChoSo() <= 26 || (item.getChoSo() > 46 && item.getChoSo() <= 68) ){
                        v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }else {
                        v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber) {
        // Looks up the view and then the data item for one seat number. The scan keeps the last
        // matching item, or a new Seat() if none matches.
        TextView v= seatViews.get(seatNumber);
        Seat seat = new Seat();
        for (Seat item : seats) {
            if (item.getChoSo() == seatNumber){
                seat = item;
            }
        }
        // If the seat's ticket is in selectedTickets it is painted green; otherwise execution
        // falls through to the white default.
        for (VimoTicket ticket : selectedTickets){
            if (seat.getTicketId() == ticket.getTicketId()){
                // && binds tighter than ||, so this test is the same bottom-row range as
                // elsewhere: 1 to 26 or 47 to 68.
                if (seatNumber<=26 || (seatNumber>46)&& seatNumber<=68){
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                // Returns so the white default below does not overwrite the green.
                return;
        }
    }
        //set màu trắng mặc định
        if (seatNumber<=26 || (seatNumber>46)&& seatNumber<=68) {
            // Seats that are not selected are painted white regardless of their status. For
            // example, seat 47 becomes bottom white even if its status is 1.
            v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }else {
            v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
        // Stores the caller's list itself, so later changes to it affect the next
        // refreshSeatColors or setSeatState call.
        this.selectedTickets = selectedTickets;
    }
}

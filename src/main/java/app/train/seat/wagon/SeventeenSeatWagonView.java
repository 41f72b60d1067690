/*
 * Shows a train wagon seat map built from 124 TextViews and turns taps on them into a
 * seat-selected callback or a warning. setupSeats inflates the layout, registers each view in the
 * inherited seatViews map, marks each entry unavailable in availability and attaches a tap handler
 * to each view. bindSeats stores the seat list and listener, marks listed places available and
 * paints each one by its status code and place number. refreshSeatColors repaints the whole list
 * and paints green the places whose ticket is in selectedTickets; setSeatState repaints one place
 * green or white. The tap handler and both repaint methods iterate seats, so bindSeats must run
 * before any of them.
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
 * Seat-map view for one wagon layout. The seatViews, availability and selection maps and the
 * selectedTickets list it reads and writes come from BaseSeatView. Each painting method picks a
 * top or bottom drawable from the place number alone, using the same three number ranges.
 */
public class SeventeenSeatWagonView extends BaseSeatView {
    /**
     * Callback handed in by bindSeats and passed to AppHelper.notifySeatSelected when an available
     * place with status 3 and a non-zero GiaVe is tapped; it stays null until bindSeats runs.
     */
    public OnSeatSeclected seatListener;
    /**
     * Seat list from the last bindSeats call, held by reference rather than copied. The tap
     * handler, refreshSeatColors and setSeatState all search or iterate it, so it must be set
     * before any of them runs.
     */
    public List<Seat> seats;

    /**
     * Only forwards the context to BaseSeatView; this class builds its views in setupSeats rather
     * than here.
     */
    public SeventeenSeatWagonView(Context context) {
        super(context);
    }

    /**
     * Builds the clickable map in two passes: every place TextView is fetched from the inflated
     * layout and registered, then a loop over seatViews seeds availability and installs the tap
     * handler. The registrations must all come before that loop, since it only reaches views
     * already present in seatViews.values().
     */
    @Override
    public void setupSeats() {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the findViewById calls below search the whole inflated tree.
        View container = LayoutInflater.from(getContext())
                .inflate(AppResources.LayoutRes.view_wagon_seventeen, this);

        // Every place below follows the same two steps: find the TextView by its id, then register
        // it. findViewById returns null when the layout lacks that id, and that null would reach
        // the register call.
        TextView tv1 = (TextView) container.findViewById(AppResources.ViewIds.tv1);
        // Registers the view in seatViews. bindSeats and refreshSeatColors later fetch views with
        // seatViews.get(ChoSo), so the key stored here has to equal the ChoSo of the seat meant
        // for this view; otherwise those methods get null and fail on setBackgroundResource.
        AppHelper.putTextViewByKey(tv1, seatViews, tv1);

        TextView tv2 = (TextView) container.findViewById(AppResources.ViewIds.tv2);
        AppHelper.putTextViewByKey(tv2, seatViews, tv2);

        TextView tv3 = (TextView) container.findViewById(AppResources.ViewIds.tv3);
        AppHelper.putTextViewByKey(tv3, seatViews, tv3);

        TextView tv4 = (TextView) container.findViewById(AppResources.ViewIds.tv4);
        AppHelper.putTextViewByKey(tv4, seatViews, tv4);

        TextView tv5 = (TextView) container.findViewById(AppResources.ViewIds.tv5);
        AppHelper.putTextViewByKey(tv5, seatViews, tv5);

        TextView tv6 = (TextView) container.findViewById(AppResources.ViewIds.tv6);
        AppHelper.putTextViewByKey(tv6, seatViews, tv6);


        TextView tv7 = (TextView) container.findViewById(AppResources.ViewIds.tv7);
        AppHelper.putTextViewByKey(tv7, seatViews, tv7);


        TextView tv8 = (TextView) container.findViewById(AppResources.ViewIds.tv8);
        AppHelper.putTextViewByKey(tv8, seatViews, tv8);

        TextView tv9 = (TextView) container.findViewById(AppResources.ViewIds.tv9);
        AppHelper.putTextViewByKey(tv9, seatViews, tv9);

        TextView tv10 = (TextView) container.findViewById(AppResources.ViewIds.tv10);
        AppHelper.putTextViewByKey(tv10, seatViews, tv10);

        TextView tv11 = (TextView) container.findViewById(AppResources.ViewIds.tv11);
        AppHelper.putTextViewByKey(tv11, seatViews, tv11);

        TextView tv12 = (TextView) container.findViewById(AppResources.ViewIds.tv12);
        AppHelper.putTextViewByKey(tv12, seatViews, tv12);

        TextView tv13 = (TextView) container.findViewById(AppResources.ViewIds.tv13);
        AppHelper.putTextViewByKey(tv13, seatViews, tv13);

        TextView tv14 = (TextView) container.findViewById(AppResources.ViewIds.tv14);
        AppHelper.putTextViewByKey(tv14, seatViews, tv14);

        TextView tv15 = (TextView) container.findViewById(AppResources.ViewIds.tv15);
        AppHelper.putTextViewByKey(tv15, seatViews, tv15);

        TextView tv16 = (TextView) container.findViewById(AppResources.ViewIds.tv16);
        AppHelper.putTextViewByKey(tv16, seatViews, tv16);

        TextView tv17 = (TextView) container.findViewById(AppResources.ViewIds.tv17);
        AppHelper.putTextViewByKey(tv17, seatViews, tv17);

        TextView tv18 = (TextView) container.findViewById(AppResources.ViewIds.tv18);
        AppHelper.putTextViewByKey(tv18, seatViews, tv18);

        TextView tv19 = (TextView) container.findViewById(AppResources.ViewIds.tv19);
        AppHelper.putTextViewByKey(tv19, seatViews, tv19);

        TextView tv20 = (TextView) container.findViewById(AppResources.ViewIds.tv20);
        AppHelper.putTextViewByKey(tv20, seatViews, tv20);

        TextView tv21 = (TextView) container.findViewById(AppResources.ViewIds.tv21);
        AppHelper.putTextViewByKey(tv21, seatViews, tv21);

        TextView tv22 = (TextView) container.findViewById(AppResources.ViewIds.tv22);
        AppHelper.putTextViewByKey(tv22, seatViews, tv22);

        TextView tv23 = (TextView) container.findViewById(AppResources.ViewIds.tv23);
        AppHelper.putTextViewByKey(tv23, seatViews, tv23);

        TextView tv24 = (TextView) container.findViewById(AppResources.ViewIds.tv24);
        AppHelper.putTextViewByKey(tv24, seatViews, tv24);

        TextView tv25 = (TextView) container.findViewById(AppResources.ViewIds.tv25);
        AppHelper.putTextViewByKey(tv25, seatViews, tv25);

        TextView tv26 = (TextView) container.findViewById(AppResources.ViewIds.tv26);
        AppHelper.putTextViewByKey(tv26, seatViews, tv26);

        TextView tv27 = (TextView) container.findViewById(AppResources.ViewIds.tv27);
        AppHelper.putTextViewByKey(tv27, seatViews, tv27);

        TextView tv28 = (TextView) container.findViewById(AppResources.ViewIds.tv28);
        AppHelper.putTextViewByKey(tv28, seatViews, tv28);

        TextView tv29 = (TextView) container.findViewById(AppResources.ViewIds.tv29);
        AppHelper.putTextViewByKey(tv29, seatViews, tv29);

        TextView tv30 = (TextView) container.findViewById(AppResources.ViewIds.tv30);
        AppHelper.putTextViewByKey(tv30, seatViews, tv30);

        TextView tv31 = (TextView) container.findViewById(AppResources.ViewIds.tv31);
        AppHelper.putTextViewByKey(tv31, seatViews, tv31);

        TextView tv32 = (TextView) container.findViewById(AppResources.ViewIds.tv32);
        AppHelper.putTextViewByKey(tv32, seatViews, tv32);

        TextView tv33 = (TextView) container.findViewById(AppResources.ViewIds.tv33);
        AppHelper.putTextViewByKey(tv33, seatViews, tv33);

        TextView tv34 = (TextView) container.findViewById(AppResources.ViewIds.tv34);
        AppHelper.putTextViewByKey(tv34, seatViews, tv34);

        TextView tv35 = (TextView) container.findViewById(AppResources.ViewIds.tv35);
        AppHelper.putTextViewByKey(tv35, seatViews, tv35);

        TextView tv36 = (TextView) container.findViewById(AppResources.ViewIds.tv36);
        AppHelper.putTextViewByKey(tv36, seatViews, tv36);

        TextView tv37 = (TextView) container.findViewById(AppResources.ViewIds.tv37);
        AppHelper.putTextViewByKey(tv37, seatViews, tv37);

        TextView tv38 = (TextView) container.findViewById(AppResources.ViewIds.tv38);
        AppHelper.putTextViewByKey(tv38, seatViews, tv38);

        TextView tv39 = (TextView) container.findViewById(AppResources.ViewIds.tv39);
        AppHelper.putTextViewByKey(tv39, seatViews, tv39);

        TextView tv40 = (TextView) container.findViewById(AppResources.ViewIds.tv40);
        AppHelper.putTextViewByKey(tv40, seatViews, tv40);

        TextView tv41 = (TextView) container.findViewById(AppResources.ViewIds.tv41);
        AppHelper.putTextViewByKey(tv41, seatViews, tv41);

        TextView tv42 = (TextView) container.findViewById(AppResources.ViewIds.tv42);
        AppHelper.putTextViewByKey(tv42, seatViews, tv42);

        TextView tv43 = (TextView) container.findViewById(AppResources.ViewIds.tv43);
        AppHelper.putTextViewByKey(tv43, seatViews, tv43);

        TextView tv44 = (TextView) container.findViewById(AppResources.ViewIds.tv44);
        AppHelper.putTextViewByKey(tv44, seatViews, tv44);

        TextView tv45 = (TextView) container.findViewById(AppResources.ViewIds.tv45);
        AppHelper.putTextViewByKey(tv45, seatViews, tv45);

        TextView tv46 = (TextView) container.findViewById(AppResources.ViewIds.tv46);
        AppHelper.putTextViewByKey(tv46, seatViews, tv46);

        TextView tv47 = (TextView) container.findViewById(AppResources.ViewIds.tv47);
        AppHelper.putTextViewByKey(tv47, seatViews, tv47);

        TextView tv48 = (TextView) container.findViewById(AppResources.ViewIds.tv48);
        AppHelper.putTextViewByKey(tv48, seatViews, tv48);

        TextView tv49 = (TextView) container.findViewById(AppResources.ViewIds.tv49);
        AppHelper.putTextViewByKey(tv49, seatViews, tv49);

        TextView tv50 = (TextView) container.findViewById(AppResources.ViewIds.tv50);
        AppHelper.putTextViewByKey(tv50, seatViews, tv50);

        TextView tv51 = (TextView) container.findViewById(AppResources.ViewIds.tv51);
        AppHelper.putTextViewByKey(tv51, seatViews, tv51);

        TextView tv52 = (TextView) container.findViewById(AppResources.ViewIds.tv52);
        AppHelper.putTextViewByKey(tv52, seatViews, tv52);

        TextView tv53 = (TextView) container.findViewById(AppResources.ViewIds.tv53);
        AppHelper.putTextViewByKey(tv53, seatViews, tv53);

        TextView tv54 = (TextView) container.findViewById(AppResources.ViewIds.tv54);
        AppHelper.putTextViewByKey(tv54, seatViews, tv54);

        TextView tv55 = (TextView) container.findViewById(AppResources.ViewIds.tv55);
        AppHelper.putTextViewByKey(tv55, seatViews, tv55);

        TextView tv56 = (TextView) container.findViewById(AppResources.ViewIds.tv56);
        AppHelper.putTextViewByKey(tv56, seatViews, tv56);

        TextView tv57 = (TextView) container.findViewById(AppResources.ViewIds.tv57);
        AppHelper.putTextViewByKey(tv57, seatViews, tv57);

        TextView tv58 = (TextView) container.findViewById(AppResources.ViewIds.tv58);
        AppHelper.putTextViewByKey(tv58, seatViews, tv58);

        TextView tv59 = (TextView) container.findViewById(AppResources.ViewIds.tv59);
        AppHelper.putTextViewByKey(tv59, seatViews, tv59);

        TextView tv60 = (TextView) container.findViewById(AppResources.ViewIds.tv60);
        AppHelper.putTextViewByKey(tv60, seatViews, tv60);

        TextView tv61 = (TextView) container.findViewById(AppResources.ViewIds.tv61);
        AppHelper.putTextViewByKey(tv61, seatViews, tv61);

        TextView tv62 = (TextView) container.findViewById(AppResources.ViewIds.tv62);
        AppHelper.putTextViewByKey(tv62, seatViews, tv62);

        TextView tv63 = (TextView) container.findViewById(AppResources.ViewIds.tv63);
        AppHelper.putTextViewByKey(tv63, seatViews, tv63);

        TextView tv64 = (TextView) container.findViewById(AppResources.ViewIds.tv64);
        AppHelper.putTextViewByKey(tv64, seatViews, tv64);

        TextView tv65 = (TextView) container.findViewById(AppResources.ViewIds.tv65);
        AppHelper.putTextViewByKey(tv65, seatViews, tv65);

        TextView tv66 = (TextView) container.findViewById(AppResources.ViewIds.tv66);
        AppHelper.putTextViewByKey(tv66, seatViews, tv66);

        TextView tv67 = (TextView) container.findViewById(AppResources.ViewIds.tv67);
        AppHelper.putTextViewByKey(tv67, seatViews, tv67);

        TextView tv68 = (TextView) container.findViewById(AppResources.ViewIds.tv68);
        AppHelper.putTextViewByKey(tv68, seatViews, tv68);

        TextView tv69 = (TextView) container.findViewById(AppResources.ViewIds.tv69);
        AppHelper.putTextViewByKey(tv69, seatViews, tv69);

        TextView tv70 = (TextView) container.findViewById(AppResources.ViewIds.tv70);
        AppHelper.putTextViewByKey(tv70, seatViews, tv70);

        TextView tv71 = (TextView) container.findViewById(AppResources.ViewIds.tv71);
        AppHelper.putTextViewByKey(tv71, seatViews, tv71);

        TextView tv72 = (TextView) container.findViewById(AppResources.ViewIds.tv72);
        AppHelper.putTextViewByKey(tv72, seatViews, tv72);

        TextView tv73 = (TextView) container.findViewById(AppResources.ViewIds.tv73);
        AppHelper.putTextViewByKey(tv73, seatViews, tv73);

        TextView tv74 = (TextView) container.findViewById(AppResources.ViewIds.tv74);
        AppHelper.putTextViewByKey(tv74, seatViews, tv74);

        TextView tv75 = (TextView) container.findViewById(AppResources.ViewIds.tv75);
        AppHelper.putTextViewByKey(tv75, seatViews, tv75);

        TextView tv76 = (TextView) container.findViewById(AppResources.ViewIds.tv76);
        AppHelper.putTextViewByKey(tv76, seatViews, tv76);

        TextView tv77 = (TextView) container.findViewById(AppResources.ViewIds.tv77);
        AppHelper.putTextViewByKey(tv77, seatViews, tv77);

        TextView tv78 = (TextView) container.findViewById(AppResources.ViewIds.tv78);
        AppHelper.putTextViewByKey(tv78, seatViews, tv78);

        TextView tv79 = (TextView) container.findViewById(AppResources.ViewIds.tv79);
        AppHelper.putTextViewByKey(tv79, seatViews, tv79);

        TextView tv80 = (TextView) container.findViewById(AppResources.ViewIds.tv80);
        AppHelper.putTextViewByKey(tv80, seatViews, tv80);

        TextView tv81 = (TextView) container.findViewById(AppResources.ViewIds.tv81);
        AppHelper.putTextViewByKey(tv81, seatViews, tv81);

        TextView tv82 = (TextView) container.findViewById(AppResources.ViewIds.tv82);
        AppHelper.putTextViewByKey(tv82, seatViews, tv82);

        TextView tv83 = (TextView) container.findViewById(AppResources.ViewIds.tv83);
        AppHelper.putTextViewByKey(tv83, seatViews, tv83);

        TextView tv84 = (TextView) container.findViewById(AppResources.ViewIds.tv84);
        AppHelper.putTextViewByKey(tv84, seatViews, tv84);

        TextView tv85 = (TextView) container.findViewById(AppResources.ViewIds.tv85);
        AppHelper.putTextViewByKey(tv85, seatViews, tv85);

        TextView tv86 = (TextView) container.findViewById(AppResources.ViewIds.tv86);
        AppHelper.putTextViewByKey(tv86, seatViews, tv86);

        TextView tv87 = (TextView) container.findViewById(AppResources.ViewIds.tv87);
        AppHelper.putTextViewByKey(tv87, seatViews, tv87);

        TextView tv88 = (TextView) container.findViewById(AppResources.ViewIds.tv88);
        AppHelper.putTextViewByKey(tv88, seatViews, tv88);

        TextView tv89 = (TextView) container.findViewById(AppResources.ViewIds.tv89);
        AppHelper.putTextViewByKey(tv89, seatViews, tv89);

        TextView tv90 = (TextView) container.findViewById(AppResources.ViewIds.tv90);
        AppHelper.putTextViewByKey(tv90, seatViews, tv90);

        TextView tv91 = (TextView) container.findViewById(AppResources.ViewIds.tv91);
        AppHelper.putTextViewByKey(tv91, seatViews, tv91);

        TextView tv92 = (TextView) container.findViewById(AppResources.ViewIds.tv92);
        AppHelper.putTextViewByKey(tv92, seatViews, tv92);

        TextView tv93 = (TextView) container.findViewById(AppResources.ViewIds.tv93);
        AppHelper.putTextViewByKey(tv93, seatViews, tv93);

        TextView tv94 = (TextView) container.findViewById(AppResources.ViewIds.tv94);
        AppHelper.putTextViewByKey(tv94, seatViews, tv94);

        TextView tv95 = (TextView) container.findViewById(AppResources.ViewIds.tv95);
        AppHelper.putTextViewByKey(tv95, seatViews, tv95);

        TextView tv96 = (TextView) container.findViewById(AppResources.ViewIds.tv96);
        AppHelper.putTextViewByKey(tv96, seatViews, tv96);

        TextView tv97 = (TextView) container.findViewById(AppResources.ViewIds.tv97);
        AppHelper.putTextViewByKey(tv97, seatViews, tv97);

        TextView tv98 = (TextView) container.findViewById(AppResources.ViewIds.tv98);
        AppHelper.putTextViewByKey(tv98, seatViews, tv98);

        TextView tv99 = (TextView) container.findViewById(AppResources.ViewIds.tv99);
        AppHelper.putTextViewByKey(tv99, seatViews, tv99);

        TextView tv100 = (TextView) container.findViewById(AppResources.ViewIds.tv100);
        AppHelper.putTextViewByKey(tv100, seatViews, tv100);

        TextView tv101 = (TextView) container.findViewById(AppResources.ViewIds.tv101);
        AppHelper.putTextViewByKey(tv101, seatViews, tv101);

        TextView tv102 = (TextView) container.findViewById(AppResources.ViewIds.tv102);
        AppHelper.putTextViewByKey(tv102, seatViews, tv102);

        TextView tv103 = (TextView) container.findViewById(AppResources.ViewIds.tv103);
        AppHelper.putTextViewByKey(tv103, seatViews, tv103);

        TextView tv104 = (TextView) container.findViewById(AppResources.ViewIds.tv104);
        AppHelper.putTextViewByKey(tv104, seatViews, tv104);

        TextView tv105 = (TextView) container.findViewById(AppResources.ViewIds.tv105);
        AppHelper.putTextViewByKey(tv105, seatViews, tv105);

        TextView tv106 = (TextView) container.findViewById(AppResources.ViewIds.tv106);
        AppHelper.putTextViewByKey(tv106, seatViews, tv106);

        TextView tv107 = (TextView) container.findViewById(AppResources.ViewIds.tv107);
        AppHelper.putTextViewByKey(tv107, seatViews, tv107);

        TextView tv108 = (TextView) container.findViewById(AppResources.ViewIds.tv108);
        AppHelper.putTextViewByKey(tv108, seatViews, tv108);

        TextView tv109 = (TextView) container.findViewById(AppResources.ViewIds.tv109);
        AppHelper.putTextViewByKey(tv109, seatViews, tv109);

        TextView tv110 = (TextView) container.findViewById(AppResources.ViewIds.tv110);
        AppHelper.putTextViewByKey(tv110, seatViews, tv110);

        TextView tv111 = (TextView) container.findViewById(AppResources.ViewIds.tv111);
        AppHelper.putTextViewByKey(tv111, seatViews, tv111);

        TextView tv112 = (TextView) container.findViewById(AppResources.ViewIds.tv112);
        AppHelper.putTextViewByKey(tv112, seatViews, tv112);

        TextView tv113 = (TextView) container.findViewById(AppResources.ViewIds.tv113);
        AppHelper.putTextViewByKey(tv113, seatViews, tv113);

        TextView tv114 = (TextView) container.findViewById(AppResources.ViewIds.tv114);
        AppHelper.putTextViewByKey(tv114, seatViews, tv114);

        TextView tv115 = (TextView) container.findViewById(AppResources.ViewIds.tv115);
        AppHelper.putTextViewByKey(tv115, seatViews, tv115);

        TextView tv116 = (TextView) container.findViewById(AppResources.ViewIds.tv116);
        AppHelper.putTextViewByKey(tv116, seatViews, tv116);

        TextView tv117 = (TextView) container.findViewById(AppResources.ViewIds.tv117);
        AppHelper.putTextViewByKey(tv117, seatViews, tv117);

        TextView tv118 = (TextView) container.findViewById(AppResources.ViewIds.tv118);
        AppHelper.putTextViewByKey(tv118, seatViews, tv118);

        TextView tv119 = (TextView) container.findViewById(AppResources.ViewIds.tv119);
        AppHelper.putTextViewByKey(tv119, seatViews, tv119);

        TextView tv120 = (TextView) container.findViewById(AppResources.ViewIds.tv120);
        AppHelper.putTextViewByKey(tv120, seatViews, tv120);

        TextView tv121 = (TextView) container.findViewById(AppResources.ViewIds.tv121);
        AppHelper.putTextViewByKey(tv121, seatViews, tv121);

        TextView tv122 = (TextView) container.findViewById(AppResources.ViewIds.tv122);
        AppHelper.putTextViewByKey(tv122, seatViews, tv122);

        TextView tv123 = (TextView) container.findViewById(AppResources.ViewIds.tv123);
        AppHelper.putTextViewByKey(tv123, seatViews, tv123);

        TextView tv124 = (TextView) container.findViewById(AppResources.ViewIds.tv124);
        AppHelper.putTextViewByKey(tv124, seatViews, tv124);

        // Runs after all 124 registrations, so every registered view starts out unavailable and
        // gets its own copy of the same handler. bindSeats later writes true for the places in its
        // list. A place missing from that list stays unavailable, and a tap on it ends in the
        // warning of the status 1 or 4 branch.
        for (final TextView item : seatViews.values()) {
            availability.put(AppHelper.parseIntText(item), false);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler is attached only to the TextViews in this loop, so the tapped
                    // view can be cast back.
                    TextView textView = (TextView) view;
                    // Placeholder kept when no entry in seats matches the tapped place; in that
                    // case the availability check, not the seat's data, decides the outcome.
                    Seat s = new Seat();
                    // There is no break, so if two seats share the tapped number the last one in
                    // the list wins. Iterating also needs seats to have been set by bindSeats.
                    for (Seat seat : seats) {
                        // The match compares the value AppHelper.parseIntTextAlt returns for the
                        // tapped view with each seat's getChoSo().
                        if (seat.getChoSo() == AppHelper.parseIntTextAlt(textView)) {
                            s = seat;
                        }
                    }
                    // An available seat with no status gives no status-based click outcome.
                    if ((Boolean) AppHelper.lookupByTextKey(textView, availability) && s.getStatus() == null) {
                        return;
                    }
                    // Only an available place with status 3 can be selected. Because the
                    // null-status case has already returned for available places, getStatus() is
                    // non-null whenever this check reaches its second operand.
                    if ((Boolean) AppHelper.lookupByTextKey(textView, availability) && s.getStatus().Status == 3) {
                        // A GiaVe of exactly 0 shows a warning and skips the callback, so a
                        // status-3 place with no price never reaches seatListener.
                        if (s.getGiaVe() == 0) {
                            showWarning("Chỗ chưa bán");
                            return;
                        }
                        // Reports the tap to seatListener with true before repainting. The tapped
                        // place turns green only if its ticket id is in selectedTickets by the
                        // time refreshSeatColors runs.
                        AppHelper.notifySeatSelected(textView, seatListener, true, textView);
                        // Repainting every seat, not only the tapped one, also restores the status
                        // colours of places whose tickets are no longer in selectedTickets.
                        refreshSeatColors();

                    } else if (!(Boolean) AppHelper.lookupByTextKey(textView, availability) || s.getStatus().Status == 1 || s.getStatus().Status == 4) {

                        // Reached when the place is unavailable, or available with status 1 or 4.
                        // The leading !availability test short-circuits, so an unavailable place
                        // with a null status shows this warning without its status being read. For
                        // example, an available place with status 1 fails the branch above and
                        // lands here.
                        showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (s.getStatus().Status == 2) {
                        // Only an available place with status 2 reaches this warning.
                        showWarning("Chỗ đang được giao dịch");
                    } else if (s.getStatus().Status == 5) {
                        // Status 5 gets its own warning. An available place with any other code,
                        // such as 0 or 6, matches no branch, and the tap does nothing.
                        showWarning("Chỗ chặng dài hơn");

                    }
                }
            });
        }
    }

    /**
     * Takes a new seat list and listener, marks each listed place available, clears its selection
     * flag and paints it from its status. It never reads selectedTickets, so green is drawn only
     * by refreshSeatColors and setSeatState.
     */
    @Override
    public void bindSeats(List<Seat> listSeats, OnSeatSeclected listener) {
        // Kept for the tap handler, which passes it to AppHelper.notifySeatSelected.
        seatListener = listener;
        seats = listSeats;
        for (Seat s : listSeats) {
            // Each seat's ChoSo must have a view registered by setupSeats; a number with no view
            // gives null here, and a seat with a status then fails on setBackgroundResource below.
            TextView text = seatViews.get(s.ChoSo);
            // Every listed seat becomes available whatever its status, so availability alone does
            // not decide a tap. The status checks in the tap handler pick the outcome: a listed
            // seat with status 1 is available yet still gets the status 1 or 4 warning.
            availability.put(AppHelper.parseIntegerText(text), true);
            // The selection flag is keyed directly by ChoSo, while availability is keyed by a
            // value parsed from the view.
            selection.put(s.ChoSo, false);
            // A seat with a null status keeps its current background.
            if (s.Status != null) {
                // Only codes 1, 2, 3 and 5 paint. Code 4 and any other code leave the background
                // as it is, although code 4 still triggers the status 1 or 4 warning on tap.
                switch (s.Status.Status) {
                    case 1:
                        //red
                        if (s.ChoSo <= 12) {
                            // For places 1 to 12 the pattern repeats every 8: remainders 1 to 4
                            // take the bottom drawable and the rest the top one, so places 1-4 and
                            // 9-12 are bottom and 5-8 are top. For example, 10 % 8 = 2 gives
                            // bottom and 7 % 8 = 7 gives top.
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                            }
                            // This break comes after the inner switch, so it leaves the outer
                            // status switch; without it status 1 would fall through and be
                            // repainted by the case 2 branch.
                            break;
                        } else if (s.ChoSo <= 112) {
                            // For places 13 to 112 the pattern repeats every 10 by last digit:
                            // digits 3 to 7 take top, and 8, 9, 0, 1 and 2 take bottom. For
                            // example, 23 is top, while 28 and 31 are bottom.
                            switch (s.ChoSo % 10) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            }
                            break;

                        } else {
                            // Places above 112 reuse the period-8 rule with top and bottom swapped
                            // compared with places 1 to 12. Places 113-116 and 121-124 give
                            // remainders 1 to 4 and take top, while 117-120 take bottom; for
                            // example, 118 % 8 = 6 gives bottom.
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            }
                            // Does the same job as the break in the first range; every branch ends
                            // in a break, so no status case falls into the next.
                            break;
                        }
                    // Uses the same three position rules as case 1, with only the drawable colour
                    // changed. A change to the place rules has to be repeated in every case here,
                    // in refreshSeatColors and in setSeatState to keep them in step.
                    case 2:
                        //orange
                        if (s.ChoSo <= 12) {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                            }
                            break;
                        } else if (s.ChoSo <= 112) {
                            switch (s.ChoSo % 10) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            }
                            break;

                        } else {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            }
                            break;
                        }
                    // Status 3 is the only case that writes availability again, through
                    // AppHelper.putBooleanByTextKey, before applying the same position rules as
                    // case 1.
                    case 3:
                        //white
                        AppHelper.putBooleanByTextKey(text, availability, true);
                        if (s.ChoSo <= 12) {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            }
                            break;
                        } else if (s.ChoSo <= 112) {
                            switch (s.ChoSo % 10) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            }
                            break;

                        } else {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            }
                            break;
                        }
                    // Status 5 is the last painted code; each of its branches breaks out as well,
                    // so the loop moves on to the next seat.
                    case 5:
                        //violet
                        if (s.ChoSo <= 12) {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                            }
                            break;
                        } else if (s.ChoSo <= 112) {
                            switch (s.ChoSo % 10) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            }
                            break;

                        } else {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            }
                            break;
                        }
                }
            }

        }
    }

    /**
     * Repaints every seat in seats from its status, then paints green any seat whose ticket id
     * matches a selected ticket. Unlike bindSeats, it does not first set availability to true for
     * each listed place, so availability keeps what bindSeats stored except where case 3 writes
     * it.
     */
    @Override
    public void refreshSeatColors() {
        // Needs seats from bindSeats, and each ChoSo must again map to a registered view.
        for (Seat s : seats) {
            TextView text = seatViews.get(s.ChoSo);
            // Every repaint clears the selection flag of each listed place before the status and
            // green passes run.
            selection.put(s.ChoSo, false);
            // A null status skips the status paint, but the seat can still be painted green by the
            // loop after this block.
            if (s.Status != null) {
                switch (s.Status.Status) {
                    case 1:
                        //red
                        if (s.ChoSo <= 12) {
                            // Same rule as in bindSeats; for example, place 12 gives 12 % 8 = 4
                            // and the bottom drawable.
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                            }
                            break;
                        } else if (s.ChoSo <= 112) {
                            switch (s.ChoSo % 10) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            }
                            break;

                        } else {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_red);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_red);
                            }
                            break;
                        }
                    case 2:
                        //orange
                        if (s.ChoSo <= 12) {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                            }
                            break;
                        } else if (s.ChoSo <= 112) {
                            switch (s.ChoSo % 10) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            }
                            break;

                        } else {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_orange);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_orange);
                            }
                            break;
                        }
                    // Status 3 writes availability true again, keyed the same way bindSeats keys
                    // it at the start of its loop.
                    case 3:
                        //white
                        availability.put(AppHelper.parseIntegerText(text), true);
                        if (s.ChoSo <= 12) {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                            }
                            break;
                        } else if (s.ChoSo <= 112) {
                            switch (s.ChoSo % 10) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            }
                            break;

                        } else {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                            }
                            break;
                        }
                    case 5:
                        //violet
                        if (s.ChoSo <= 12) {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                            }
                            break;
                        } else if (s.ChoSo <= 112) {
                            switch (s.ChoSo % 10) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            }
                            break;

                        } else {
                            switch (s.ChoSo % 8) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_violet);
                                    break;
                                default:
                                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_violet);
                            }
                            break;
                        }
                }
            }
            // Runs after the status paint, so green replaces the status colour for any seat whose
            // getTicketId() equals that of a selected ticket. A seat matched by several selected
            // tickets is painted green once per match, with the same result.
            for (VimoTicket selectedTicket : selectedTickets) {
                if (s.getTicketId() == selectedTicket.getTicketId()) {
                    //green
                    if (s.getChoSo() <= 12) {
                        // Uses the same position rules as the status painting, so a selected place
                        // keeps its top or bottom shape; for example, place 5 gives 5 % 8 = 5 and
                        // the top green drawable.
                        switch (s.getChoSo() % 8) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                                break;
                            default:
                                text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                        }
                    } else if (s.getChoSo() <= 112) {
                        // For example, place 20 gives 20 % 10 = 0 and the bottom green drawable.
                        switch (s.getChoSo() % 10) {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                                break;
                            default:
                                text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                        }

                    } else {
                        switch (s.getChoSo() % 8) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                                break;
                            default:
                                text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                        }
                    }
                }
            }


        }
    }

    /**
     * Repaints one place from its number: green if its seat's ticket id is in selectedTickets,
     * otherwise white, whatever the seat's status code.
     */
    @Override
    public void setSeatState(int index) {
        // index is used directly as the seatViews key, so it must be a number registered in
        // setupSeats.
        TextView text = seatViews.get(index);
        // Fallback used when index matches no seat in seats; the ticket-id check below then
        // compares against whatever ticket id a fresh Seat holds.
        Seat s = new Seat();
        // As in the tap handler, the last seat with a matching getChoSo() wins.
        for (Seat seat : seats) {
            if (seat.getChoSo() == index) {
                s = seat;
            }

        }
        // The first selected ticket whose id equals the seat's ticket id decides green; the rest
        // are not checked.
        for (VimoTicket selectedTicket : selectedTickets) {
            if (s.getTicketId() == selectedTicket.getTicketId()) {
                //green
                if (index <= 12) {
                    // For example, index 11 gives 11 % 8 = 3 and the bottom green drawable.
                    switch (index % 8) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                            break;
                        default:
                            text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                    }
                } else if (index <= 112) {
                    switch (index % 10) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                            break;
                        default:
                            text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                    }

                } else {
                    // For example, index 114 gives 114 % 8 = 2 and the top green drawable.
                    switch (index % 8) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_green);
                            break;
                        default:
                            text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
                // Returning here keeps the white repaint below from replacing the green one.
                return;
            }

        }
        // Reached only when no selected ticket matches, so the place is painted white even if its
        // status is 1, 2 or 5.
        if (index <= 12) {
            switch (index % 8) {
                case 1:
                case 2:
                case 3:
                case 4:
                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
                    break;
                default:
                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
            }
            // Each branch returns right after painting, so each call applies exactly one drawable.
            return;
        } else if (index <= 112) {
            // For example, index 30 gives 30 % 10 = 0 and the bottom white drawable.
            switch (index % 10) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                    break;
                default:
                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
            }
            return;

        } else {
            // For example, index 120 gives 120 % 8 = 0 and the bottom white drawable.
            switch (index % 8) {
                case 1:
                case 2:
                case 3:
                case 4:
                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_top_white);
                    break;
                default:
                    text.setBackgroundResource(AppResources.DrawableResources.src_assets_images_ic_train_seat_bottom_white);
            }

        }
    }

    /**
     * Replaces the ticket list that refreshSeatColors and setSeatState compare against when
     * painting green.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> list) {
        // A plain reference assignment, so later changes the caller makes to the same list show up
        // in the next repaint without calling this again.
        selectedTickets = list;
    }
}

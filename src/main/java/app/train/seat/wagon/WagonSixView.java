/*
 * Draws an eighty-place train wagon layout and turns taps on its numbered views into seat
 * selections. setupSeats inflates the layout, registers every numbered TextView in seatViews,
 * marks each number unavailable and attaches the tap handler. bindSeats then stores the seat list
 * and listener, marks listed numbers available and paints each one by its status code. Taps on a
 * selectable seat notify the listener and call refreshSeatColors, which repaints every seat and
 * shows seats whose ticket id matches an entry in selectedTickets with the green drawables. seats
 * is only assigned in bindSeats, so that call must come before any tap, refresh or setSeatState.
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

/**
 * Wagon layout with eighty numbered places. The drawable choice throughout uses the same rule: a
 * seat number whose remainder modulo 8 is 1 to 4 gets the bottom drawable, and a remainder of 0,
 * 5, 6 or 7 gets the top one.
 */
public class WagonSixView extends BaseSeatView {

    /**
     * Receives selection notifications from the tap handler; assigned only by bindSeats.
     */
    public OnSeatSeclected seatListener;
    /**
     * Seat data used to resolve a tapped number into a Seat; assigned by bindSeats, and the tap
     * handler, refreshSeatColors and setSeatState iterate it.
     */
    public List<Seat> seats;

    public WagonSixView(Context context) {
        super(context);
    }

    @Override
    public void setupSeats() {
        // Inflating with this as root attaches the wagon layout as children of this view and
        // returns this view, so the lookups below search the newly attached layout.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.view_wagon_six, this);
        TextView tv1 = (TextView) v.findViewById(R.id.tv1);
        // Each of the eighty views is handed to AppHelper together with seatViews; bindSeats later
        // looks views up there by seat number, so the keys stored must be the seat numbers shown
        // on the layout.
        AppHelper.putTextViewByKey(tv1,seatViews,tv1);
        TextView tv2 = (TextView) v.findViewById(R.id.tv2);
        AppHelper.putTextViewByKey(tv2,seatViews,tv2);
        TextView tv3 = (TextView) v.findViewById(R.id.tv3);
        AppHelper.putTextViewByKey(tv3,seatViews,tv3);
        TextView tv4 = (TextView) v.findViewById(R.id.tv4);
        AppHelper.putTextViewByKey(tv4,seatViews,tv4);
        TextView tv5 = (TextView) v.findViewById(R.id.tv5);
        AppHelper.putTextViewByKey(tv5,seatViews,tv5);
        TextView tv6 = (TextView) v.findViewById(R.id.tv6);
        AppHelper.putTextViewByKey(tv6,seatViews,tv6);
        TextView tv7 = (TextView) v.findViewById(R.id.tv7);
        AppHelper.putTextViewByKey(tv7,seatViews,tv7);
        TextView tv8 = (TextView) v.findViewById(R.id.tv8);
        AppHelper.putTextViewByKey(tv8,seatViews,tv8);
        TextView tv9 = (TextView) v.findViewById(R.id.tv9);
        AppHelper.putTextViewByKey(tv9,seatViews,tv9);
        TextView tv10 = (TextView) v.findViewById(R.id.tv10);
        AppHelper.putTextViewByKey(tv10,seatViews,tv10);
        TextView tv11 = (TextView) v.findViewById(R.id.tv11);
        AppHelper.putTextViewByKey(tv11,seatViews,tv11);
        TextView tv12 = (TextView) v.findViewById(R.id.tv12);
        AppHelper.putTextViewByKey(tv12,seatViews,tv12);
        TextView tv13 = (TextView) v.findViewById(R.id.tv13);
        AppHelper.putTextViewByKey(tv13,seatViews,tv13);
        TextView tv14 = (TextView) v.findViewById(R.id.tv14);
        AppHelper.putTextViewByKey(tv14,seatViews,tv14);
        TextView tv15 = (TextView) v.findViewById(R.id.tv15);
        AppHelper.putTextViewByKey(tv15,seatViews,tv15);
        TextView tv16 = (TextView) v.findViewById(R.id.tv16);
        AppHelper.putTextViewByKey(tv16,seatViews,tv16);
        TextView tv17 = (TextView) v.findViewById(R.id.tv17);
        AppHelper.putTextViewByKey(tv17,seatViews,tv17);
        TextView tv18 = (TextView) v.findViewById(R.id.tv18);
        AppHelper.putTextViewByKey(tv18,seatViews,tv18);
        TextView tv19 = (TextView) v.findViewById(R.id.tv19);
        AppHelper.putTextViewByKey(tv19,seatViews,tv19);
        TextView tv20 = (TextView) v.findViewById(R.id.tv20);
        AppHelper.putTextViewByKey(tv20,seatViews,tv20);
        TextView tv21 = (TextView) v.findViewById(R.id.tv21);
        AppHelper.putTextViewByKey(tv21,seatViews,tv21);
        TextView tv22 = (TextView) v.findViewById(R.id.tv22);
        AppHelper.putTextViewByKey(tv22,seatViews,tv22);
        TextView tv23 = (TextView) v.findViewById(R.id.tv23);
        AppHelper.putTextViewByKey(tv23,seatViews,tv23);
        TextView tv24 = (TextView) v.findViewById(R.id.tv24);
        AppHelper.putTextViewByKey(tv24,seatViews,tv24);
        TextView tv25 = (TextView) v.findViewById(R.id.tv25);
        AppHelper.putTextViewByKey(tv25,seatViews,tv25);
        TextView tv26 = (TextView) v.findViewById(R.id.tv26);
        AppHelper.putTextViewByKey(tv26,seatViews,tv26);
        TextView tv27 = (TextView) v.findViewById(R.id.tv27);
        AppHelper.putTextViewByKey(tv27,seatViews,tv27);
        TextView tv28 = (TextView) v.findViewById(R.id.tv28);
        AppHelper.putTextViewByKey(tv28,seatViews,tv28);
        TextView tv29 = (TextView) v.findViewById(R.id.tv29);
        AppHelper.putTextViewByKey(tv29,seatViews,tv29);
        TextView tv30 = (TextView) v.findViewById(R.id.tv30);
        AppHelper.putTextViewByKey(tv30,seatViews,tv30);
        TextView tv31 = (TextView) v.findViewById(R.id.tv31);
        AppHelper.putTextViewByKey(tv31,seatViews,tv31);
        TextView tv32 = (TextView) v.findViewById(R.id.tv32);
        AppHelper.putTextViewByKey(tv32,seatViews,tv32);
        TextView tv33 = (TextView) v.findViewById(R.id.tv33);
        AppHelper.putTextViewByKey(tv33,seatViews,tv33);
        TextView tv34 = (TextView) v.findViewById(R.id.tv34);
        AppHelper.putTextViewByKey(tv34,seatViews,tv34);
        TextView tv35 = (TextView) v.findViewById(R.id.tv35);
        AppHelper.putTextViewByKey(tv35,seatViews,tv35);
        TextView tv36 = (TextView) v.findViewById(R.id.tv36);
        AppHelper.putTextViewByKey(tv36,seatViews,tv36);
        TextView tv37 = (TextView) v.findViewById(R.id.tv37);
        AppHelper.putTextViewByKey(tv37,seatViews,tv37);
        TextView tv38 = (TextView) v.findViewById(R.id.tv38);
        AppHelper.putTextViewByKey(tv38,seatViews,tv38);
        TextView tv39 = (TextView) v.findViewById(R.id.tv39);
        AppHelper.putTextViewByKey(tv39,seatViews,tv39);
        TextView tv40 = (TextView) v.findViewById(R.id.tv40);
        AppHelper.putTextViewByKey(tv40,seatViews,tv40);
        TextView tv41 = (TextView) v.findViewById(R.id.tv41);
        AppHelper.putTextViewByKey(tv41,seatViews,tv41);
        TextView tv42 = (TextView) v.findViewById(R.id.tv42);
        AppHelper.putTextViewByKey(tv42,seatViews,tv42);
        TextView tv43 = (TextView) v.findViewById(R.id.tv43);
        AppHelper.putTextViewByKey(tv43,seatViews,tv43);
        TextView tv44 = (TextView) v.findViewById(R.id.tv44);
        AppHelper.putTextViewByKey(tv44,seatViews,tv44);
        TextView tv45 = (TextView) v.findViewById(R.id.tv45);
        AppHelper.putTextViewByKey(tv45,seatViews,tv45);
        TextView tv46 = (TextView) v.findViewById(R.id.tv46);
        AppHelper.putTextViewByKey(tv46,seatViews,tv46);
        TextView tv47 = (TextView) v.findViewById(R.id.tv47);
        AppHelper.putTextViewByKey(tv47,seatViews,tv47);
        TextView tv48 = (TextView) v.findViewById(R.id.tv48);
        AppHelper.putTextViewByKey(tv48,seatViews,tv48);
        TextView tv49 = (TextView) v.findViewById(R.id.tv49);
        AppHelper.putTextViewByKey(tv49,seatViews,tv49);
        TextView tv50 = (TextView) v.findViewById(R.id.tv50);
        AppHelper.putTextViewByKey(tv50,seatViews,tv50);
        TextView tv51 = (TextView) v.findViewById(R.id.tv51);
        AppHelper.putTextViewByKey(tv51,seatViews,tv51);
        TextView tv52 = (TextView) v.findViewById(R.id.tv52);
        AppHelper.putTextViewByKey(tv52,seatViews,tv52);
        TextView tv53 = (TextView) v.findViewById(R.id.tv53);
        AppHelper.putTextViewByKey(tv53,seatViews,tv53);
        TextView tv54 = (TextView) v.findViewById(R.id.tv54);
        AppHelper.putTextViewByKey(tv54,seatViews,tv54);
        TextView tv55 = (TextView) v.findViewById(R.id.tv55);
        AppHelper.putTextViewByKey(tv55,seatViews,tv55);
        TextView tv56 = (TextView) v.findViewById(R.id.tv56);
        AppHelper.putTextViewByKey(tv56,seatViews,tv56);
        TextView tv57 = (TextView) v.findViewById(R.id.tv57);
        AppHelper.putTextViewByKey(tv57,seatViews,tv57);
        TextView tv58 = (TextView) v.findViewById(R.id.tv58);
        AppHelper.putTextViewByKey(tv58,seatViews,tv58);
        TextView tv59 = (TextView) v.findViewById(R.id.tv59);
        AppHelper.putTextViewByKey(tv59,seatViews,tv59);
        TextView tv60 = (TextView) v.findViewById(R.id.tv60);
        AppHelper.putTextViewByKey(tv60,seatViews,tv60);
        TextView tv61 = (TextView) v.findViewById(R.id.tv61);
        AppHelper.putTextViewByKey(tv61,seatViews,tv61);
        TextView tv62 = (TextView) v.findViewById(R.id.tv62);
        AppHelper.putTextViewByKey(tv62,seatViews,tv62);
        TextView tv63 = (TextView) v.findViewById(R.id.tv63);
        AppHelper.putTextViewByKey(tv63,seatViews,tv63);
        TextView tv64 = (TextView) v.findViewById(R.id.tv64);
        AppHelper.putTextViewByKey(tv64,seatViews,tv64);
        TextView tv65 = (TextView) v.findViewById(R.id.tv65);
        AppHelper.putTextViewByKey(tv65,seatViews,tv65);
        TextView tv66 = (TextView) v.findViewById(R.id.tv66);
        AppHelper.putTextViewByKey(tv66,seatViews,tv66);
        TextView tv67 = (TextView) v.findViewById(R.id.tv67);
        AppHelper.putTextViewByKey(tv67,seatViews,tv67);
        TextView tv68 = (TextView) v.findViewById(R.id.tv68);
        AppHelper.putTextViewByKey(tv68,seatViews,tv68);
        TextView tv69 = (TextView) v.findViewById(R.id.tv69);
        AppHelper.putTextViewByKey(tv69,seatViews,tv69);
        TextView tv70 = (TextView) v.findViewById(R.id.tv70);
        AppHelper.putTextViewByKey(tv70,seatViews,tv70);
        TextView tv71 = (TextView) v.findViewById(R.id.tv71);
        AppHelper.putTextViewByKey(tv71,seatViews,tv71);
        TextView tv72 = (TextView) v.findViewById(R.id.tv72);
        AppHelper.putTextViewByKey(tv72,seatViews,tv72);
        TextView tv73 = (TextView) v.findViewById(R.id.tv73);
        AppHelper.putTextViewByKey(tv73,seatViews,tv73);
        TextView tv74 = (TextView) v.findViewById(R.id.tv74);
        AppHelper.putTextViewByKey(tv74,seatViews,tv74);
        TextView tv75 = (TextView) v.findViewById(R.id.tv75);
        AppHelper.putTextViewByKey(tv75,seatViews,tv75);
        TextView tv76 = (TextView) v.findViewById(R.id.tv76);
        AppHelper.putTextViewByKey(tv76,seatViews,tv76);
        TextView tv77 = (TextView) v.findViewById(R.id.tv77);
        AppHelper.putTextViewByKey(tv77,seatViews,tv77);
        TextView tv78 = (TextView) v.findViewById(R.id.tv78);
        AppHelper.putTextViewByKey(tv78,seatViews,tv78);
        TextView tv79 = (TextView) v.findViewById(R.id.tv79);
        AppHelper.putTextViewByKey(tv79,seatViews,tv79);
        TextView tv80 = (TextView) v.findViewById(R.id.tv80);
        AppHelper.putTextViewByKey(tv80,seatViews,tv80);
        // Every registered view starts as unavailable; only numbers present in the list given to
        // bindSeats are switched to available, so a tap on any other number falls into the
        // sold-seat warning.
        for (TextView tv:seatViews.values()) {
          availability.put(AppHelper.parseIntText(tv),false);
          tv.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                  TextView textView = (TextView) v;
                  Seat mSeat = new Seat();
                  // Linear search for the Seat matching the tapped view's number; if several match
                  // the last one wins, and if none match mSeat stays a fresh Seat, whose status
                  // the branches below then examine.
                  for (Seat tmp : seats) {
                      if (tmp.getChoSo() == AppHelper.parseIntTextAlt(textView)) {
                          mSeat = tmp;
                      }
                  }
                  // The branch order matters: an available seat with a null status returns in the
                  // second branch, and an unavailable seat short-circuits the third condition on
                  // its first clause, so the later status reads never run on a null status.
                  if ((Boolean) AppHelper.lookupByTextKey(textView, availability) && mSeat.getStatus() != null && mSeat.getStatus().Status == 3) {
                      // A selectable seat with a zero fare is refused with a warning instead of
                      // being passed to the listener.
                      if (mSeat.getGiaVe() == 0) {
                          showWarning("Chỗ chưa bán");
                          return;
                      }
                      // The tapped view goes to the listener through AppHelper, then the whole
                      // wagon is repainted so that any change the listener makes to
                      // selectedTickets shows up in green.
                      AppHelper.notifySeatSelected(textView, seatListener, true, textView);
                      refreshSeatColors();
                  } else if ((Boolean) AppHelper.lookupByTextKey(textView, availability) && mSeat.getStatus() == null) {
                      return;
                  } else if (!(Boolean) AppHelper.lookupByTextKey(textView, availability) || mSeat.getStatus().Status == 1
                          || mSeat.getStatus().Status == 4) {
                      showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                  } else if (mSeat.getStatus().Status == 2){
                      showWarning("Chỗ đang được giao dịch");
                  } else if (mSeat.getStatus().Status == 5) {
                      showWarning("Chỗ chặng dài hơn");
                  }
              }
          });
        }
    }
  @Override
  public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
      seatListener = listener;
      this.seats = seats;
      for (Seat seat : seats) {
          TextView tv = seatViews.get(seat.ChoSo);
          // The availability key comes from the view's text rather than from ChoSo, so the two
          // must agree for the tap handler's lookup to find this entry.
          availability.put(AppHelper.parseIntegerText(tv), true);
          selection.put(seat.ChoSo, false);
          if (seat.Status != null) {
              if (seat.Status.Status == 1) {
                  // Example: seat 12 gives 12 % 8 = 4 and takes the bottom red drawable; seat 13
                  // gives 5 and seat 16 gives 0, so both take the top red drawable.
                  if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                      tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                  } else {
                      tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                  }
                  continue;
              }
              // Code 2 is painted orange, matching the in-progress-transaction message in the tap
              // handler.
              if (seat.Status.Status == 2) {
                  if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                      tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                  } else {
                      tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                  }
                  continue;
              }
              // Code 3 is painted white; it is the only status the tap handler accepts for
              // selection.
              if (seat.Status.Status == 3) {
                  if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                      tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                  } else {
                      tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                  }
                  continue;
              }
              // Code 5 is painted violet; status codes other than 1, 2, 3 and 5 fall through with
              // no background change.
              if (seat.Status.Status == 5) {
                  if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                      tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                  } else {
                      tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                  }
                  continue;
              }
          }
      }
  }

   @Override
  public void refreshSeatColors() {
      // Iterates seats, which needs bindSeats to have run; it is also called from the tap handler
      // after each successful selection.
      for (Seat seat : seats) {
           TextView tv = seatViews.get(seat.ChoSo);
           selection.put(seat.ChoSo,false);
           if (seat.Status != null) {
               if (seat.Status.Status == 1) {
                   // Same status-to-colour mapping as bindSeats, written as an else-if chain
                   // instead of continue statements.
                   if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                       tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                   } else {
                       tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                   }
               } else if (seat.Status.Status == 2) {
                   if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                       tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                   } else {
                       tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                   }
               } else if (seat.Status.Status == 3) {
                   if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                       tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                   } else {
                       tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                   }
               } else if (seat.Status.Status == 5) {
                   if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                       tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                   } else {
                       tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                   }
               }
               // Runs after the status colour so that a selected seat ends up green whatever its
               // status; several matching tickets just set the same drawable again.
               for (VimoTicket p : selectedTickets) {
                   // Matching is by ticket id, not seat number, so a seat turns green only if a
                   // ticket in selectedTickets carries the same id as this Seat.
                   if (seat.getTicketId() == p.getTicketId()){
                       if (seat.getChoSo() % 8 != 1 && seat.getChoSo() % 8 != 2 && seat.getChoSo() % 8 != 3 && seat.getChoSo() % 8 != 4) {
                           tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                       } else {
                           tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                       }
                   }
               }
           }
       }
  }
    @Override
    public void setSeatState(int seatNo) {
        TextView tv = seatViews.get(seatNo);
        Seat mSeat = new Seat();
        // Same last-match-wins search as the tap handler; when seatNo is not in seats, mSeat stays
        // a fresh Seat and only its default ticket id is compared below.
        for (Seat tmp : seats) {
            if (tmp.getChoSo() == seatNo) {
                mSeat = tmp;
            }
        }
        for (VimoTicket p : selectedTickets) {
            if (mSeat.getTicketId() == p.getTicketId()){
                if (seatNo % 8 != 1 && seatNo % 8 != 2 && seatNo % 8 != 3 && seatNo % 8 != 4) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
                // Returning here keeps the white branch below from overwriting the green drawable.
                return;
            }
        }

        // Example: seatNo 20 gives 20 % 8 = 4 and takes the bottom white drawable; seatNo 22 gives
        // 6 and takes the top one.
        if (seatNo % 8 != 1 && seatNo % 8 != 2 && seatNo % 8 != 3 && seatNo % 8 != 4) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }
    }
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectedSeats) {
        this.selectedTickets = selectedSeats;
    }
}

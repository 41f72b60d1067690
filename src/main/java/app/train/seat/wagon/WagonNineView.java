/*
 * Draws a wagon of 48 seat views, paints each seat by its booking status and turns taps into
 * selection callbacks or warnings. setupSeats inflates the layout, registers every seat view and
 * attaches a click handler. bindSeats stores the seat list and listener and paints the status
 * colours. refreshSeatColors repaints all seats and overlays green for seats whose ticket is in
 * the selected list, and setSeatState repaints a single seat. The click handler and both repaint
 * methods read the stored seat list, so setupSeats and then bindSeats must run before any tap or
 * repaint.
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

public class WagonNineView extends BaseSeatView {
	/**
	 * Set by bindSeats and passed to AppHelper.notifySeatSelected when a tap lands on an open seat
	 * that has a price.
	 */
	public OnSeatSeclected seatListener;
	/**
	 * Seat data from the last bindSeats call. It stays null until then, and the click handler,
	 * refreshSeatColors and setSeatState all iterate it.
	 */
	public List<Seat> seats;

	public WagonNineView(Context context) {
		super(context);
	}

	@Override
	public void setupSeats() {
		// Inflates into this view itself, so the returned view is this container and the lookups
		// below search its new children.
		View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.view_wagon_nine, this);
		TextView tv1 = (TextView) view.findViewById(AppResources.id.tv1);
		// Each view goes into the inherited seatViews map. bindSeats and refreshSeatColors later
		// fetch views by seat.ChoSo, so every seat number in the data needs a matching view here,
		// or those lookups return null.
		AppHelper.putSeatView(tv1, seatViews, tv1);
		TextView tv2 = (TextView) view.findViewById(AppResources.id.tv2);
		AppHelper.putSeatView(tv2, seatViews, tv2);
		TextView tv3 = (TextView) view.findViewById(AppResources.id.tv3);
		AppHelper.putSeatView(tv3, seatViews, tv3);
		TextView tv4 = (TextView) view.findViewById(AppResources.id.tv4);
		AppHelper.putSeatView(tv4, seatViews, tv4);
		TextView tv5 = (TextView) view.findViewById(AppResources.id.tv5);
		AppHelper.putSeatView(tv5, seatViews, tv5);
		TextView tv6 = (TextView) view.findViewById(AppResources.id.tv6);
		AppHelper.putSeatView(tv6, seatViews, tv6);
		TextView tv7 = (TextView) view.findViewById(AppResources.id.tv7);
		AppHelper.putSeatView(tv7, seatViews, tv7);
		TextView tv8 = (TextView) view.findViewById(AppResources.id.tv8);
		AppHelper.putSeatView(tv8, seatViews, tv8);
		TextView tv9 = (TextView) view.findViewById(AppResources.id.tv9);
		AppHelper.putSeatView(tv9, seatViews, tv9);
		TextView tv10 = (TextView) view.findViewById(AppResources.id.tv10);
		AppHelper.putSeatView(tv10, seatViews, tv10);
		TextView tv11 = (TextView) view.findViewById(AppResources.id.tv11);
		AppHelper.putSeatView(tv11, seatViews, tv11);
		TextView tv12 = (TextView) view.findViewById(AppResources.id.tv12);
		AppHelper.putSeatView(tv12, seatViews, tv12);
		TextView tv13 = (TextView) view.findViewById(AppResources.id.tv13);
		AppHelper.putSeatView(tv13, seatViews, tv13);
		TextView tv14 = (TextView) view.findViewById(AppResources.id.tv14);
		AppHelper.putSeatView(tv14, seatViews, tv14);
		TextView tv15 = (TextView) view.findViewById(AppResources.id.tv15);
		AppHelper.putSeatView(tv15, seatViews, tv15);
		TextView tv16 = (TextView) view.findViewById(AppResources.id.tv16);
		AppHelper.putSeatView(tv16, seatViews, tv16);
		TextView tv17 = (TextView) view.findViewById(AppResources.id.tv17);
		AppHelper.putSeatView(tv17, seatViews, tv17);
		TextView tv18 = (TextView) view.findViewById(AppResources.id.tv18);
		AppHelper.putSeatView(tv18, seatViews, tv18);
		TextView tv19 = (TextView) view.findViewById(AppResources.id.tv19);
		AppHelper.putSeatView(tv19, seatViews, tv19);
		TextView tv20 = (TextView) view.findViewById(AppResources.id.tv20);
		AppHelper.putSeatView(tv20, seatViews, tv20);
		TextView tv21 = (TextView) view.findViewById(AppResources.id.tv21);
		AppHelper.putSeatView(tv21, seatViews, tv21);
		TextView tv22 = (TextView) view.findViewById(AppResources.id.tv22);
		AppHelper.putSeatView(tv22, seatViews, tv22);
		TextView tv23 = (TextView) view.findViewById(AppResources.id.tv23);
		AppHelper.putSeatView(tv23, seatViews, tv23);
		TextView tv24 = (TextView) view.findViewById(AppResources.id.tv24);
		AppHelper.putSeatView(tv24, seatViews, tv24);
		TextView tv25 = (TextView) view.findViewById(AppResources.id.tv25);
		AppHelper.putSeatView(tv25, seatViews, tv25);
		TextView tv26 = (TextView) view.findViewById(AppResources.id.tv26);
		AppHelper.putSeatView(tv26, seatViews, tv26);
		TextView tv27 = (TextView) view.findViewById(AppResources.id.tv27);
		AppHelper.putSeatView(tv27, seatViews, tv27);
		TextView tv28 = (TextView) view.findViewById(AppResources.id.tv28);
		AppHelper.putSeatView(tv28, seatViews, tv28);
		TextView tv29 = (TextView) view.findViewById(AppResources.id.tv29);
		AppHelper.putSeatView(tv29, seatViews, tv29);
		TextView tv30 = (TextView) view.findViewById(AppResources.id.tv30);
		AppHelper.putSeatView(tv30, seatViews, tv30);
		TextView tv31 = (TextView) view.findViewById(AppResources.id.tv31);
		AppHelper.putSeatView(tv31, seatViews, tv31);
		TextView tv32 = (TextView) view.findViewById(AppResources.id.tv32);
		AppHelper.putSeatView(tv32, seatViews, tv32);
		TextView tv33 = (TextView) view.findViewById(AppResources.id.tv33);
		AppHelper.putSeatView(tv33, seatViews, tv33);
		TextView tv34 = (TextView) view.findViewById(AppResources.id.tv34);
		AppHelper.putSeatView(tv34, seatViews, tv34);
		TextView tv35 = (TextView) view.findViewById(AppResources.id.tv35);
		AppHelper.putSeatView(tv35, seatViews, tv35);
		TextView tv36 = (TextView) view.findViewById(AppResources.id.tv36);
		AppHelper.putSeatView(tv36, seatViews, tv36);
		TextView tv37 = (TextView) view.findViewById(AppResources.id.tv37);
		AppHelper.putSeatView(tv37, seatViews, tv37);
		TextView tv38 = (TextView) view.findViewById(AppResources.id.tv38);
		AppHelper.putSeatView(tv38, seatViews, tv38);
		TextView tv39 = (TextView) view.findViewById(AppResources.id.tv39);
		AppHelper.putSeatView(tv39, seatViews, tv39);
		TextView tv40 = (TextView) view.findViewById(AppResources.id.tv40);
		AppHelper.putSeatView(tv40, seatViews, tv40);
		TextView tv41 = (TextView) view.findViewById(AppResources.id.tv41);
		AppHelper.putSeatView(tv41, seatViews, tv41);
		TextView tv42 = (TextView) view.findViewById(AppResources.id.tv42);
		AppHelper.putSeatView(tv42, seatViews, tv42);
		TextView tv43 = (TextView) view.findViewById(AppResources.id.tv43);
		AppHelper.putSeatView(tv43, seatViews, tv43);
		TextView tv44 = (TextView) view.findViewById(AppResources.id.tv44);
		AppHelper.putSeatView(tv44, seatViews, tv44);
		TextView tv45 = (TextView) view.findViewById(AppResources.id.tv45);
		AppHelper.putSeatView(tv45, seatViews, tv45);
		TextView tv46 = (TextView) view.findViewById(AppResources.id.tv46);
		AppHelper.putSeatView(tv46, seatViews, tv46);
		TextView tv47 = (TextView) view.findViewById(AppResources.id.tv47);
		AppHelper.putSeatView(tv47, seatViews, tv47);
		TextView tv48 = (TextView) view.findViewById(AppResources.id.tv48);
		AppHelper.putSeatView(tv48, seatViews, tv48);

		// Every registered view starts with its availability flag set to false and gets its own
		// click handler. refreshSeatColors later sets the flag to true for the bound seats.
		for (final TextView seatView : seatViews.values()) {
			availability.put(AppHelper.parseIntText(seatView), false);
			seatView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					TextView seatView = (TextView) view;
					Seat seat = new Seat();
					// Finds the seat whose number matches the tapped view's text. The loop doesn't
					// stop early, so with duplicate numbers the last match wins. With no match,
					// the freshly built Seat is used and its status decides the branch below.
					for (Seat s : seats) {
						if (s.getChoSo() == AppHelper.parseIntTextAlt(seatView)) {
							seat = s;
						}
					}

					// Branches are tried in order. An available seat with status 3 is open. Other
					// available statuses get specific warnings. Everything else gets the sold
					// message.
					if (((Boolean) AppHelper.lookupByTextKey(seatView, availability) && seat.getStatus() != null && seat.getStatus().Status == 3)) {

						// An open seat with a zero fare is refused with a warning rather than
						// selected.
						if (seat.getGiaVe() == 0) {
							showWarning("Chỗ chưa bán");
						} else {
							// Hands the tap to the listener, then repaints every seat so the green
							// marks follow the current ticket list.
							AppHelper.notifySeatSelected(seatView, seatListener, true, seatView);
							refreshSeatColors();
						}

					} else if ((Boolean) AppHelper.lookupByTextKey(seatView, availability) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
						// Reached for available seats whose status is not 1, 3 or 4. Only 2 and 5
						// have warnings here, so any other status code ignores the tap without a
						// message.
						if (seat.getStatus().Status == 2) {
							showWarning("Chỗ đang được giao dịch");
						} else if (seat.getStatus().Status == 5) {
							showWarning("Chỗ chặng dài hơn");
						}
					} else {
						// Statuses 1 and 4, seats whose flag is still false, and seats with no
						// status all end here.
						showWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
					}
				}

			});
		}

	}

	@Override
	public void bindSeats(List<Seat> seats, OnSeatSeclected listener) {
		// Keeps both references. The click handler and the repaint methods read them later, so
		// changes made to the same list show up on the next repaint.
		seatListener = listener;
		this.seats = seats;
		for (Seat seat : seats) {
			TextView seatView = seatViews.get(seat.ChoSo);
			// Clears the selected flag of each bound seat before it is painted.
			selection.put(seat.ChoSo, false);
			// A seat with no status keeps the background from the layout. Status 4 and unknown
			// codes fall to the default case and are not painted either.
			if (seat.Status != null) {
				// Seats 1-3 of each group of six use the bottom icon, the others the top icon
				switch (seat.Status.Status) {
				case 1:
					// Seat 9 gives 9 % 6 = 3 and takes the bottom icon. Seat 10 gives 4 and seat
					// 12 gives 0, so both take the top icon.
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_red);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_red);
					}
					break;
				case 2:
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_orange);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_orange);
					}
					break;
				case 3:
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_white);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_white);
					}
					break;
				case 5:
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_violet);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_violet);
					}

					break;
				default:
					break;
				}

			}
		}

	}

	@Override
	public void refreshSeatColors() {
		// Each seat is painted in two passes: first its status colour, then a green overlay if one
		// of the selected tickets matches it.
		for (Seat seat : seats) {
			TextView seatView = seatViews.get(seat.ChoSo);
			// Marks every bound seat available before painting. After a refresh, the seat's status
			// rather than this flag decides what a tap does.
			availability.put(AppHelper.parseIntegerText(seatView), true);
			selection.put(seat.ChoSo, false);
			if (seat.Status != null) {
				switch (seat.Status.Status) {
				case 1:
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_red);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_red);
					}
					break;
				case 2:
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_orange);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_orange);
					}
					break;
				case 3:
					// Sets the flag for open seats again through the text-keyed helper, the same
					// kind of lookup the click handler uses.
					AppHelper.putBooleanByTextKey(seatView, availability, true);
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_white);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_white);
					}
					break;
				case 5:
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_violet);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_violet);
					}

					break;
				default:
					break;
				}

			}

			// Runs after the status colour, so a seat whose ticket id is in the selected list ends
			// up green. It uses the bottom or top green icon by the seat's position.
			for (VimoTicket ticket : selectedTickets) {
				if (seat.getTicketId() == ticket.getTicketId()) {
					if (seat.ChoSo % 6 == 1 || seat.ChoSo % 6 == 2 || seat.ChoSo % 6 == 3) {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_green);
					} else {
						seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_green);
					}
				}

			}
		}

	}

	@Override
	public void setSeatState(int seatNumber) {
		// Repaints one seat: green when its ticket is in the selected list, otherwise white
		// whatever its status. Availability and selection flags are left untouched.
		TextView seatView = seatViews.get(seatNumber);
		Seat seat = new Seat();
		for (Seat s : seats) {
			// Without a match, the freshly built Seat's ticket id is compared below. If seat
			// numbers repeat, the last match wins.
			if (s.getChoSo() == seatNumber)
				seat = s;
		}
		for (VimoTicket ticket : selectedTickets) {
			if (seat.getTicketId() == ticket.getTicketId()) {
				if (seatNumber % 6 == 1 || seatNumber % 6 == 2 || seatNumber % 6 == 3) {
					seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_green);
				} else {
					seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_green);
				}
				// Returns at the first matching ticket so the white paint below never overwrites
				// the green.
				return;
			}
		}
		// Seat 5 gives 5 % 6 = 5, so an unselected seat 5 gets the top white icon. Seat 7 gives 1
		// and gets the bottom one.
		if (seatNumber % 6 == 1 || seatNumber % 6 == 2 || seatNumber % 6 == 3) {
			seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_bottom_white);
		} else {
			seatView.setBackgroundResource(AppResources.drawable.src_assets_images_ic_train_seat_top_white);
		}
	}

	@Override
	public void setSelectList(ArrayList<VimoTicket> selectedTickets) {
		// Keeps the caller's list object and repaints nothing. Call refreshSeatColors or
		// setSeatState afterwards to show the new selection.
		this.selectedTickets = selectedTickets;
	}

}

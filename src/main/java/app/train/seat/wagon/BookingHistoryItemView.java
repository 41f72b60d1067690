/*
 * Inflates one row of a train booking history list showing a passenger's seat number, coach and
 * name, and fills it from a BookingInfo through bind. The constructor looks up the child views
 * once and attaches the row's click handler. bind stores the booking and the click listener on the
 * view, writes the texts, and restyles the icon and coach text when the row is being chosen.
 */
package app.train.seat.wagon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.BookingInfo;

import app.util.AppHelper;

import static app.res2.AppResources.Colors.train_back_color;
import static app.res2.AppResources.Drawables.vimo_background_detail_circle_back;
import static app.res2.AppResources.Layouts.view_booking_train_history_person;
import static app.res2.AppResources.ViewIds.rela_swap_first_icon;
import static app.res2.AppResources.ViewIds.tvName;
import static app.res2.AppResources.ViewIds.tvSeatNumber;
import static app.res2.AppResources.ViewIds.tvToa;

public class BookingHistoryItemView extends LinearLayout{
    @SuppressWarnings("FieldCanBeLocal")
    public TextView seatNumberView;
    @SuppressWarnings("FieldCanBeLocal")
    public TextView coachView;
    public TextView nameView;
    public LinearLayout iconLayout;
    public BookingInfo bookingInfo;
    public OnBookingClickListener listener;

    public BookingHistoryItemView(Context context){
        super(context);
        // The layout is inflated with this view as root, so inflate returns this view itself, and
        // lookups on v and on this search the same tree.
        View v = LayoutInflater.from(getContext()).inflate(view_booking_train_history_person, this);
        iconLayout = (LinearLayout) findViewById(rela_swap_first_icon);
        seatNumberView = (TextView) v.findViewById(tvSeatNumber);
        coachView = (TextView) v.findViewById(tvToa);
        nameView = (TextView) v.findViewById(tvName);

        v.setOnClickListener(new ItemClickListener(this));
    }

    public void bind(BookingInfo bookingInfo, OnBookingClickListener listener, boolean choosing){
        this.bookingInfo = bookingInfo;
        this.listener = listener;

        seatNumberView.setText(String.valueOf(bookingInfo.ChoSo));
        AppHelper.setTextViewWithString(AppHelper.newBuilderFromString("Toa "), bookingInfo.ToaSo, coachView);
        nameView.setText(bookingInfo.HoTen);

        // Only the true case changes styling; a false value leaves whatever background and colour
        // the views already have.
        if (choosing){
            iconLayout.setBackgroundResource(vimo_background_detail_circle_back);
            coachView.setTextColor(ContextCompat.getColor(getContext(), train_back_color));
        }
    }


    public interface OnBookingClickListener {
        void onBookingClick(BookingInfo bookingInfo);
    }
}

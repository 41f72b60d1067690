/*
 * RecyclerView adapter that lists seats with their number, coach and type, marks the row at
 * selectedIndex as chosen, and colors rows by the isGoing direction flag. Each select button
 * carries its position as a tag. A SeatClickListener reads that tag and reports the old index, the
 * new index and the direction to selectListener. The adapter never changes selectedIndex itself,
 * so the listener's owner must update it and rebind for the highlight to move.
 */
package app.daterange.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;

import java.util.List;

import app.res.Colors;
import app.res.Drawables;
import app.res.Layouts;
import app.res2.ViewIds;

public class SeatListAdapter extends RecyclerView.Adapter<SeatListAdapter.SeatViewHolder> {
    public List<Seat> seats;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Selects the outbound drawables and colors when true, and the return ones when false.
     */
    public boolean isGoing;
    public int selectedIndex;

    /**
     * May be null; clicks are then ignored by SeatClickListener.
     */
    public SeatSelectListener selectListener;
    public interface SeatSelectListener {
        void onSeatSelected(int oldIndex, int newIndex, boolean isGoing);
    }

    /**
     * selectedIndex must be a valid index into seats whenever the list is non-empty, because it
     * marks the row shown as selected.
     */
    public SeatListAdapter(Context context, List<Seat> seats, int selectedIndex, SeatSelectListener selectListener, boolean isGoing) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        // The inflater comes from the given context and is reused for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectListener = selectListener;
        this.isGoing = isGoing;
        this.seats = seats;
    }

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(Layouts.view_train_seat, parent, false);
        return new SeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatViewHolder holder, int position) {
        Seat seat = seats.get(position);
        holder.seatNumberView.setText("Số " + seat.getChoSo());
        holder.coachView.setText("Toa " + seat.getToaSo());
        holder.seatTypeView.setText(seat.getSeatDesc());
        // SeatClickListener reads this tag to know which row was tapped.
        holder.selectButton.setTag(position);

        // The highlight compares positions, so only the row at selectedIndex is shown as
        // selected.
        if (position == selectedIndex) {
            holder.selectButton.setText("Đang chọn");

            holder.selectButton.setTextColor(ContextCompat.getColor(context, Colors.white));
            if (isGoing) {
                holder.selectButton.setBackgroundResource(Drawables.background_change_seat_going);
            } else {
                holder.selectButton.setBackgroundResource(Drawables.background_change_seat_back);
            }
        } else {
            // Unselected rows get the text, color and background all reset, because recycled
            // holders may still carry the selected look.
            holder.selectButton.setText("Chọn");
            holder.selectButton.setTextColor(ContextCompat.getColor(context, Colors.train_going_color));
            holder.selectButton.setBackgroundResource(Drawables.background_change_seat_button);
        }


        // A new listener is made on each bind, but it reads selectedIndex from the adapter at
        // click time, so the index it reports is current.
        holder.selectButton.setOnClickListener(new SeatClickListener(this));

        // Direction styling is applied to every row, whether or not it is selected.
        if (isGoing) {
            holder.seatNumberView.setBackgroundResource(Drawables.background_change_seat_pos_going);
            holder.coachView.setTextColor(ContextCompat.getColor(context, Colors.train_going_color));
        } else {
            holder.seatNumberView.setBackgroundResource(Drawables.background_change_seat_pos_back);
            holder.coachView.setTextColor(ContextCompat.getColor(context, Colors.train_back_color));
        }

    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    /**
     * Inner holder that looks up the four views once for each inflated row.
     */
    public class SeatViewHolder extends RecyclerView.ViewHolder {
        public TextView seatNumberView, coachView, seatTypeView;
        public Button selectButton;

        public SeatViewHolder(@NonNull View itemView) {
            super(itemView);

            seatNumberView = itemView.findViewById(ViewIds.tvPos);
            coachView = itemView.findViewById(ViewIds.tvToa);
            seatTypeView = itemView.findViewById(ViewIds.tvType);
            selectButton = itemView.findViewById(ViewIds.btnOk);
        }
    }

}

/*
 * RecyclerView adapter that lays out a rows-by-columns grid of cells, with seats drawn only at
 * listed positions. selectedSeatIds holds the grid positions that carry a seat, and its i-th entry
 * pairs with seats.get(i); bind finds a cell's entry and picks the icon from that seat's
 * availability and selection. Taps report the cell's grid position to the listener.
 */
package app.bill.history.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Seat;

import java.util.ArrayList;
import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SeatClickListener listener;
    public int rows;
    public int columns;
    /**
     * Its order must match seats, and seats must be at least as long, for bind to find the paired
     * seat.
     */
    public ArrayList<Integer> selectedSeatIds = new ArrayList<>();
    public List<Seat> seats;
    public Context context;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count comes from the grid size, not the seat list; 5 rows by 4 columns gives 20
        // cells.
        return columns * rows;
    }

    public SeatAdapter(int row, int col, List<Seat> seats, ArrayList<Integer> selectedSeatIds, Context context, SeatClickListener listener) {
        this.seats = seats;
        this.columns = col;
        this.rows = row;
        this.selectedSeatIds = selectedSeatIds;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeatViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.bus_seat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SeatViewHolder) holder).bind(position);
    }

    public interface SeatClickListener {
        void onSeatClick(int id);
    }

    public class SeatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView seatIcon;

        public SeatViewHolder(View view) {
            super(view);
            this.seatIcon = (ImageView) view.findViewById(ViewIds.seat);
            view.setOnClickListener(this);
        }

        public void bind(int position) {
            // The tag carries the position to onClick, which has no other way to know it.
            this.itemView.setTag(Integer.valueOf(position));
            // the index in the position list also selects the matching seat
            int existIndex = -1;
            for (int i = 0; i < SeatAdapter.this.selectedSeatIds.size(); i++) {
                // The Integer is unboxed, so positions compare by number; for example entries [0,
                // 3] and position 3 give existIndex 1, which picks seats.get(1).
                if (SeatAdapter.this.selectedSeatIds.get(i) == position) {
                    existIndex = i;
                    break;
                }
            }
            if (existIndex >= 0) {
                // Clearing the background undoes the white fill a recycled blank cell may carry.
                this.seatIcon.setBackgroundColor(Color.TRANSPARENT);
                if (SeatAdapter.this.seats.get(existIndex).getIsAvailable()) {
                    this.seatIcon.setImageDrawable(SeatAdapter.this.seats.get(existIndex).getSelected() ? SeatAdapter.this.context.getResources().getDrawable(DrawableResources.chose_seat_icon) : SeatAdapter.this.context.getResources().getDrawable(DrawableResources.empty_seat_icon));
                } else {
                    this.seatIcon.setImageDrawable(SeatAdapter.this.context.getResources().getDrawable(DrawableResources.set_seat_icon));
                }
            } else {
                // Both the image and the background are reset so a recycled seat cell shows as an
                // empty white gap.
                this.seatIcon.setImageDrawable(null);
                this.seatIcon.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
        }


        @Override
        public void onClick(View v) {
            if (SeatAdapter.this.listener != null) {
                // Blank cells are clickable too, so the listener receives any grid position, not
                // only seat positions.
                SeatAdapter.this.listener.onSeatClick(((Integer) v.getTag()).intValue());
            }
        }
    }
}

/*
 * Lists dates in a RecyclerView, each item showing a weekday label and the day of the month, with
 * one item styled as selected. onBindViewHolder binds a date and stores the item's position in its
 * view tag. A tap reads that tag back, moves selectedPosition and redraws every item so that only
 * the new one gets the selected styling. The listener is then cast to FilmDetailDateListener, its
 * activity's fromDate and toDate are both set to the tapped day, and loadSessions is called with
 * the activity's current location text.
 */
package app.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmDetailDateListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.res2.AppResources;
import app.util2.WalletUtils;

public class DateSelectionAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; adapter positions index into it, and bind finds a date's position again by
     * equality through indexOf.
     */
    public ArrayList<Date> dates;
    public Context context;
    public DateSelectionListener listener;

    public class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomTextView  weekdayText;
        public CustomTextView  dayText;

        public DateViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            weekdayText = (CustomTextView) itemView.findViewById(AppResources.ViewIds.thu);
            dayText = (CustomTextView) itemView.findViewById(AppResources.ViewIds.ngay);
        }

        public void bind(Date date) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // Comparing yyyyMMdd strings matches on calendar day only, so a date at any time of
            // today gets the fixed label instead of a weekday name.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String strRequestDateFormat = format.format(date);
            String strSystemDateFormat = format.format(Calendar.getInstance().getTime());

            if(strRequestDateFormat.equals(strSystemDateFormat)) {
                weekdayText.setText("Hôm nay");
            } else {
                weekdayText.setText(WalletUtils.getDayNameVi(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(date))));
            }

            // indexOf uses Date.equals, so a date present twice in the list is styled by the
            // position of its first occurrence only.
            if (dates.indexOf(date) == selectedPosition) {
                weekdayText.setTextAppearance(context, AppResources.StyleRes.TextAppearance_BusSeatCode);
                dayText.setTextAppearance(context, AppResources.StyleRes.TextAppearance_DateSelected);
                dayText.setBackground(context.getResources().getDrawable(AppResources.DrawableResources.circle_blue_background));
            } else {
                weekdayText.setTextAppearance(context, AppResources.StyleRes.TextAppearance_Agreement);
                dayText.setBackground(context.getResources().getDrawable(AppResources.DrawableResources.circle_white_background));
                dayText.setTextAppearance(context, AppResources.StyleRes.TextAppearance_DateUnSelected);
            }

            dayText.setText("" + cal.get(Calendar.DAY_OF_MONTH));
        }


        @Override
        public void onClick(View v) {
            // The position comes from the tag set in onBindViewHolder, so every bound item view
            // must carry one.
            int position = (Integer)v.getTag();

            selectedPosition = position;

            // All items are redrawn because the previously selected item must lose its styling,
            // and its old position is not kept.
            notifyDataSetChanged();

            // The size check skips a tag that no longer fits the list if dates has shrunk since
            // binding.
            if (null != listener && position < dates.size()) {
                Date date = dates.get(position);
                FilmDetailDateListener dateListener = (FilmDetailDateListener) listener;
                // From and to are the same day, so sessions are requested for that single day
                // only.
                dateListener.this$0.fromDate = WalletUtils.formatYearMonthDay(WalletUtils.toTimestamp(date));
                dateListener.this$0.toDate = WalletUtils.formatYearMonthDay(WalletUtils.toTimestamp(date));
                FilmDetailActivity activity = dateListener.this$0;
                activity.loadSessions(activity.currentLocationText.getText().toString());
            }
        }
    }

    public DateSelectionAdapter(Context c, ArrayList<Date> dates, DateSelectionListener listener) {
        this.dates = dates;
        context = c;
        this.listener = listener;
        // The first item starts out selected.
        selectedPosition = 0;
    }

    public int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.film_date_selection_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DateViewHolder) holder).bind(dates.get(position));
        // The click handler reads this tag to learn which date was tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public interface DateSelectionListener {
    }
}

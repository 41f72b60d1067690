/*
 * Lists events as fixed-width cards in a RecyclerView and builds each card's status label and
 * one-line summary from the event's status code. Status "1" (ongoing) compares the event's system
 * time with the voting start to show either votes and validated contestants or sent submissions;
 * status "2" (upcoming) counts down to the submission start in days, hours or minutes and adds the
 * interest count; status "3" (ended) shows the end date and, for event type "0", the validated
 * contestant count. Event type "1" hides the summary for ongoing and upcoming events. Debounced
 * taps report the event to the listener.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;

import java.text.ParseException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import app.ui.callback.HomeItemListener;
import app.util.AppHelper;
import com.bumptech.glide.RequestBuilder;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<EventModel> items;
    public Context context;
    /**
     * Assigned by callers; while null, taps are ignored.
     */
    public HomeItemListener listener;
    public int itemWidth, itemHeight;

    public EventAdapter(Context context, List<EventModel> items, int itemWidth, int itemHeight) {
        this.items = items;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        view = LayoutInflater.from(context).inflate(R.layout.item_child_home_event, group, false);
        viewHolder = new EventAdapter.EventHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        EventHolder holder = (EventHolder) holders;
        final EventModel event = items.get(position);

        // Each width-bearing view is forced to itemWidth, and the image also to itemHeight, on
        // every bind so recycled cells match this adapter's size.
        holder.playLayout.getLayoutParams().width = itemWidth;
        holder.parentLayout.getLayoutParams().width = itemWidth;
        holder.avatar.getLayoutParams().height = itemHeight;
        holder.avatar.getLayoutParams().width = itemWidth;
        holder.name.getLayoutParams().width = itemWidth;
        holder.description.getLayoutParams().width = itemWidth;


        String avatar = "";
        if (event.getImageIcon() != null)
            avatar = event.getImageIcon();
        if (holder.avatar != null)
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(holder.avatar, avatar, R.drawable.ic_default_avatar_home)).into(holder.avatar);
        if (event.getTitle() != null) holder.name.setText((event.getTitle()));


        // Status codes are compared as strings: "1" ongoing, "2" upcoming, "3" ended; any other
        // value sets no label or summary.
        if (event.getStatusEvent() != null) {
            if (event.getStatusEvent().equals("1")) {
                holder.type.setText("Đang diễn ra");

                holder.description.setVisibility(View.VISIBLE);

                // Current time here is the event's own system time, not the device clock; it stays
                // 0 when absent or unparseable.
                long currentTime = 0;
                if (event.getSystemTime() != null){
                    try {
                        currentTime = AppUtils.parseDateToMillis(event.getSystemTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            if (event.getSubmitEndTime() != null)
                try {
                    AppUtils.parseDateToMillis(event.getSubmitEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Stays 0 when the voting start is missing or fails to parse, so any parsed
                // positive current time counts as after voting start.
                long startVoteTime = 0;
                if (event.getVotingStartTime() != null)
                    try {
                        startVoteTime = AppUtils.parseDateToMillis(event.getVotingStartTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                // once voting has started, votes and validated candidates are shown
                String vote = "";
                // Example: current time past voting start with event type "0" and 25 total votes
                // gives "25 votes |"; before voting, or for any other type, the prefix is empty.
                if (currentTime > startVoteTime && event.getEventType() != null) {
                    if (event.getEventType().equals("0"))
                        vote = event.getTotalVotingCount() + " votes |";
                    else vote = "";
                } else vote = "";

                String des = "";

                // After voting starts the count is of validated contestants, before it of sent
                // submissions, and a null count reads as 0. Example: prefix "25 votes |" and 8
                // validated gives "25 votes |8 thí sinh".
                if (currentTime > startVoteTime){
                    if (event.getTotalValidatedSubmission() != null)
                        des = vote + event.getTotalValidatedSubmission()+ " thí sinh";
                    else des = vote + " 0 thí sinh";
                } else {
                    if (event.getTotalSendedSubmission() != null) des = vote + event.getTotalSendedSubmission() +" bài dự thi";
                    else des = vote + " 0 bài dự thi";
                }

                if (event.getPricePool() != null) des = des + " | " + event.getPricePool();

                // Event type "1" hides the summary; a null or any other type shows it.
                if (event.getEventType() != null && event.getEventType().equals("1")) {
                    holder.description.setVisibility(View.GONE);
                } else {
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description.setText(des);
                }


            } else if (event.getStatusEvent().equals("2")) {
                holder.type.setText("Sắp diễn ra");
                // startTime stays 0 if parsing throws a ParseException, which falls into the
                // generic about-to-start text because 0 is before now.
                long startTime = 0;
                try {
                    startTime = AppUtils.parseDateToMillis(event.getSubmitStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String remainDay = "";

                // Unlike the ongoing branch, this countdown measures from AppHelper's current time
                // rather than the event's system time.
                long now = AppHelper.currentTimeMillis();
                if (startTime >= now) {
                    long diff = startTime - now;
                    // Whole days, truncated; the branches below pick the largest unit that is at
                    // least 1.
                    int days = (int) TimeUnit.MILLISECONDS.toDays(diff);

                    // Example: 30 hours left gives days 1 and "Còn 1 ngày"; 5 hours gives days 0,
                    // hours 5 and "Còn 5 giờ"; 40 minutes gives hours 0, minute 40 and "Còn 40
                    // phút".
                    if (days > 0) {
                        remainDay = AppHelper.concatStringIntString("Còn ", days, " ngày");
                    } else {
                        int hours = (int) TimeUnit.MILLISECONDS.toHours(diff) - (days * 24);
                        if (hours > 0) {
                            remainDay = AppHelper.newBuilderFromStringInt("Còn ", hours).append(" giờ").toString();
                        } else {
                            hours = (int) TimeUnit.MILLISECONDS.toHours(diff);
                            int minute = (int) ((diff / 1000) / 60) - (hours * 60);
                            // Under a full minute left shows the same generic text as a start time
                            // already passed.
                            if (minute > 0) {
                                remainDay = AppHelper.newBuilderFromStringInt("Còn ", minute).append(" phút").toString();
                            } else remainDay = "Thời gian sắp diễn ra";
                        }
                    }
                } else {
                    remainDay = "Thời gian sắp diễn ra";
                }

                String des = "";
                // A null interest count is written as 0 after the countdown text.
                if (event.getTotalCare() != null)
                    des = AppHelper.newBuilderFromStrings(remainDay, " | ").append(event.getTotalCare()).append(" quan tâm").toString();
                else des = AppHelper.newBuilderFromString(remainDay).append(" | 0 quan tâm").toString();

                // The prize pool, when present, is appended after a further separator.
                if (event.getPricePool() != null) des = AppHelper.newBuilderFromStrings(des, " | ").append(event.getPricePool()).toString();

                if (event.getEventType() != null && event.getEventType().equals("1")) {
                    holder.description.setVisibility(View.GONE);
                } else {
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description.setText(des);
                }
            } else if (event.getStatusEvent().equals("3")) {
                holder.type.setText("Đã kết thúc");
                String des="";

                // If the end time is missing or formatting throws, the date part stays empty.
                if (event.getEventEndTime() != null)
                    try {
                        des = AppUtils.formatDateDayMonthYear(event.getEventEndTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                // Only event type "0" adds the validated contestant count, with null read as 0;
                // unlike the other statuses, the ended summary is shown for every type.
                if (event.getEventType() != null && event.getEventType().equals("0"))
                    if (event.getTotalValidatedSubmission()!= null) des = AppHelper.newBuilderFromStrings(des, " | ").append(event.getTotalValidatedSubmission()).append(" thí sinh").toString();
                    else des = AppHelper.newBuilderFromStrings(des, " | 0 thí sinh").toString();

                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(des);
            }
        }
        // The tap listener is set whatever the status and captures this event, so a recycled card
        // reports the event it now shows.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null)
                    listener.onEventClick(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Views of one event card: image, title, status label, summary, and the play and parent
     * containers resized at bind.
     */
    public static class EventHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name, type, description;
        public RelativeLayout playLayout;
        public LinearLayout parentLayout;

        public EventHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgAvatar);
            type = itemView.findViewById(R.id.tvType);
            name = itemView.findViewById(R.id.tvNameEvent);
            description = itemView.findViewById(R.id.tvDescription);
            playLayout = itemView.findViewById(R.id.rltPlay);
            RelativeLayout typeLayout = itemView.findViewById(R.id.rltType);
            parentLayout = itemView.findViewById(R.id.lnParent);
        }
    }
}

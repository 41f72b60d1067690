/*
 * Binds a list of event models into rows of the item_child_all_event layout, choosing each row's
 * label and description by a numeric stage. The stage comes from the constructor, or from each
 * event's type string when typeSetsStage is on, raised by one when stageOffset is on. Stage 1
 * builds a count summary from parsed timestamps, stage 2 a countdown to the submission start, and
 * stage 3 a formatted end date. Any other stage hides the label. The three labels are read from
 * resources once in the constructor, and taps reach the shared HomeItemListener through a
 * debounced listener.
 */
package app.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;
import com.bumptech.glide.RequestBuilder;
import app.ui.callback.HomeItemListener;
import app.util.AppHelper;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, onBindViewHolder tries to take each row's stage from the event's type instead of
     * the adapter-wide stage; false by default.
     */
    public boolean typeSetsStage = false;
    /**
     * Read only when the type supplied the stage: true adds one to the parsed value and keeps the
     * label shown, false keeps the value and hides the label.
     */
    public boolean stageOffset = false;


    /**
     * Replaces the held list reference with the given one, or with a new empty list for null, then
     * redraws every row, so after this call events is never null.
     */
    public void setEvents(List<EventModel> events) {
        if (events == null) {
            events = new ArrayList<>();
        }
        this.events = events;
        notifyDataSetChanged();
    }

    public List<EventModel> events;
    public HomeItemListener listener;

    /**
     * Stores the list and stage as given, with no null check on the list (getItemCount treats null
     * as empty). The labels are loaded only when context is non-null; otherwise they keep their
     * empty-string defaults.
     */
    public EventAdapter(Context context, List<EventModel> events, int stage) {
        this.events = events;
        this.context = context;
        this.stage = stage;
        if (context != null) {
            Resources resources = context.getResources();
            labelOngoing = resources.getString(R.string.title_dang_dien_ra);
            labelUpcoming = resources.getString(R.string.title_sap_dien_ra);
            labelEnded = resources.getString(R.string.title_da_ket_thuc);
        }
    }

    /**
     * Default stage for every row, compared with 1, 2 and 3 in onBindViewHolder.
     */
    public int stage;
    public Context context;

    @Override
    public int getItemCount() {
        if (events == null) return 0;
        return events.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates EventViewHolder instances.
        EventViewHolder mHolder = (EventViewHolder) holder;
          EventModel event = events.get(position);
        int stageClient = stage;
        // Reset to visible first, since a recycled row may still be GONE from an earlier bind;
        // later steps hide it again where needed.
        mHolder.typeView.setVisibility(View.VISIBLE);
        if (typeSetsStage) {
            CharSequence type = event.getType();
            // the type sets the stage only when it is a non-empty string of digits
            boolean onlyDigits = !StringUtils.isEmpty(type);

            if (onlyDigits) {
                int j = type.length();
                for (int i = 0; i < j; i++) {
                    if ((!Character.isDigit(type.charAt(i)))) {
                        onlyDigits = false;
                        break;
                    }
                }
            }
            // Example: type "2" parses to 2; with stageOffset it becomes 3 and the label stays
            // shown, without it the row uses stage 2 and the label is hidden, though its text is
            // still set below. A type such as "2a" or "" leaves the adapter stage in place.
            if (onlyDigits) {
                stageClient = Integer.parseInt(event.getType());
                if (stageOffset) {
                    stageClient++;
                    mHolder.typeView.setVisibility(View.VISIBLE);
                } else {
                    mHolder.typeView.setVisibility(View.GONE);
                }
            }
        }

        // An absent icon becomes an empty link so the loader always gets a string; event_default
        // is passed as the placeholder.
        String link = "";
        if (event.getImageIcon() != null) {
            link = event.getImageIcon();
        }
        // findViewById returns null when the layout has no such view, and then no image is loaded.
        if (mHolder.avatar != null){
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(mHolder.avatar, link, R.drawable.event_default))
                    .into(mHolder.avatar);
        }


        if (event.getTitle() != null) {
            mHolder.nameView.setText(event.getTitle());
        }

        // Three timestamps are parsed to milliseconds. A null or unparseable value stays 0, and a
        // parse error is only printed, so one bad field does not stop the bind.
        if (stageClient == 1) {//event đang diễn ra
            mHolder.typeView.setText(labelOngoing);
            mHolder.descriptionView.setVisibility(View.VISIBLE);
            String description = "";
            long startTime = 0;
            long endTime = 0;
            long submitEndTime = 0;
            try {
                if (event.getSystemTime() != null) {
                    startTime = AppUtils.parseDateToMillis(event.getSystemTime());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                if (event.getSubmitEndTime() != null) {
                    submitEndTime = AppUtils.parseDateToMillis(event.getSubmitEndTime());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                if (event.getVotingStartTime() != null) {
                    endTime = AppUtils.parseDateToMillis(event.getVotingStartTime());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // startTime comes from the system time and endTime from the voting start, so this
            // checks whether the system time is past the voting start. For event type "0" that
            // case also starts the text with the total vote count.
            if (startTime > endTime && ( event.getEventType() != null && event.getEventType().equals("0")) ) {
                description = (event.getTotalVotingCount()
                ) + " votes |";
            }
            // Example: a system time of 2000 ms and a voting start of 1500 ms picks the
            // validated-submission count. A null voting start leaves endTime 0, so any positive
            // parsed system time also picks it. With both absent, 0 > 0 is false and the
            // sent-submission count is shown. A null count is written as 0.
            if (startTime > endTime) {
                if (event.getTotalValidatedSubmission() != null) {
                    description = AppHelper.newBuilderFromString(description)
                            .append(event.getTotalValidatedSubmission())
                            .append(" thí sinh")
                            .toString();
                } else {
                    description = AppHelper.newBuilderFromString(description).append(" 0 thí sinh").toString();
                }
            } else {
                if (event.getTotalSendedSubmission() != null) {
                    description = AppHelper.newBuilderFromString(description)
                            .append(event.getTotalSendedSubmission())
                            .append(" bài dự thi")
                            .toString();
                } else {description = AppHelper.newBuilderFromString(description).append(" 0 bài dự thi").toString();}
            }

            // A prize pool, when present, is added after a " | " separator onto the text built so
            // far.
            if (event.getPricePool() != null) {
                description = AppHelper.newBuilderFromStrings(description, " | ")
                        .append(event.getPricePool())
                        .toString();
            }

            // Event type "1" hides the whole description even though it was built above; any other
            // type, null included, shows it.
            if (event.getEventType() != null && event.getEventType().equals("1")) {
                mHolder.descriptionView.setVisibility(View.GONE);
            } else {

                mHolder.descriptionView.setVisibility(View.VISIBLE);
                mHolder.descriptionView.setText(description);
            }
        } else if (stageClient == 2) {//evennt sap dien ra
            mHolder.typeView.setText(labelUpcoming);
            // Default text, kept when the start time has passed, failed to parse, or is less than
            // a minute away.
            String timeString = "Thời gian sắp diễn ra";
            long startTime = 0;
            try {

                // This call has no null check. A ParseException leaves startTime 0, which is
                // before the current time, so the default text stays.
                startTime = AppUtils.parseDateToMillis(event.getSubmitStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long currentTime = AppHelper.currentTimeMillis();

            // Each unit is the remainder after the larger one. Example: 9,000,000 ms ahead gives
            // days 0, hours 2 and minutes 150 - 120 = 30, so the hours branch is taken with 2. A
            // gap of 26 hours takes the days branch with 1. A gap of 45 seconds gives all zeros
            // and keeps the default.
            if (currentTime <= startTime) {
                int days = (int) TimeUnit.MILLISECONDS.toDays(startTime - currentTime);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(startTime - currentTime) - (days * 24);
                int minutes = (int) ((startTime - currentTime) / 1000 / 60) - (int) TimeUnit.MILLISECONDS.toHours(startTime - currentTime) * 60;

                if (days > 0) {
                    timeString = AppHelper.concatStringIntString("Còn ", days, " ngày");
                } else if (hours > 0) {
                    timeString = AppHelper.newBuilderFromStringInt("Còn ", hours).append(" giờ").toString();
                } else if (minutes > 0) {
                    timeString = AppHelper.newBuilderFromStringInt("Còn ", minutes).append(" phút").toString();
                }
            }

            String description = "";
            description = timeString;
            // A missing care count is written as 0, so this segment is always present.
            if (event.getTotalCare() != null) {
                description = AppHelper.newBuilderFromStrings(description, " | ").append(event.getTotalCare()).append(" quan tâm").toString();
            } else {
                description = AppHelper.newBuilderFromString(description).append(" | 0 quan tâm").toString();
            }

            if (event.getPricePool() != null) {
                description = AppHelper.newBuilderFromStrings(description, " | ").append(event.getPricePool()).toString();
            }
            // Same rule as stage 1: type "1" hides the description.
            if (event.getEventType() != null && event.getEventType().equals("1")) {
                mHolder.descriptionView.setVisibility(View.GONE);
            } else {

                mHolder.descriptionView.setVisibility(View.VISIBLE);
                mHolder.descriptionView.setText(description);
            }
        } else if (stageClient == 3) {//da ket thuc
            mHolder.typeView.setText(labelEnded);
            // Holds the formatted event end date. Any exception from formatting is swallowed and
            // leaves it empty.
            String timeStart = "";
            try {
                if (event.getEventEndTime() != null) {
                    timeStart = AppUtils.formatDateDayMonthYear(event.getEventEndTime());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only event type "0" adds the validated-submission count, written as 0 when absent;
            // other types show just the date.
            if (event.getEventType() != null && event.getEventType().equals("0")) {
                if (event.getTotalValidatedSubmission() != null) {
                    timeStart = AppHelper.newBuilderFromStrings(timeStart, " | ")
                            .append(event.getTotalValidatedSubmission())
                            .append(" thí sinh")
                            .toString();
                } else {
                    timeStart = AppHelper.newBuilderFromStrings(timeStart, " | 0 thí sinh").toString();
                }

            }
            mHolder.descriptionView.setText(timeStart);


        } else {
            // Stages other than 1, 2 and 3 show no label, and the description is left as it is.
            mHolder.typeView.setVisibility(View.GONE);
        }

        // A new handler is attached on every bind, so a tap reports the event now bound to this
        // row. listener is read at tap time, so it may be set after binding; when it is null the
        // tap does nothing.
        mHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onEventClick(event);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context and passes false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_child_all_event, parent, false);
        return new EventViewHolder(view);
    }

    /**
     * Looks up the row views once per inflated layout; the play, type and parent containers are
     * found but not kept.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameView;
        public TextView descriptionView;
        public TextView typeView;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgAvatar);
            nameView = itemView.findViewById(R.id.tvNameEvent);
            descriptionView = itemView.findViewById(R.id.tvDescription);
            RelativeLayout rltPlay = itemView.findViewById(R.id.rltPlay);
            RelativeLayout rltType = itemView.findViewById(R.id.rltType);
            LinearLayout lnParent = itemView.findViewById(R.id.lnParent);

            typeView = itemView.findViewById(R.id.tvType);
        }
    }

    /**
     * Empty until the constructor reads them from resources. They are public, so callers may
     * replace them.
     */
    public CharSequence labelOngoing = "";
    public CharSequence labelUpcoming = "";
    public CharSequence labelEnded = "";
}

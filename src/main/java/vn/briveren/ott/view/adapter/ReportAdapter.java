/*
 * Lists report reasons in a RecyclerView and turns a tap into an event on EventService's EventBus.
 * A tap on the last row posts an OtherReportEvent carrying the parsed report id; a tap on any
 * other row posts a SendReportAbuseEvent with the current chat id and a one-element list holding
 * that reason. swapData replaces the rows with a copy of a new list and redraws all of them. When
 * the bus is null, the event is dropped.
 */
package vn.briveren.ott.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.service.EventService;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.OtherReportEvent;
import vn.briveren.ott.pubsub.event.SendReportAbuseEvent;
import vn.briveren.ott.utils.widget.OnSingleClickListener;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
    /**
     * Starts empty, but the constructor replaces it with the caller's list, which may be null;
     * getItemCount treats null as no rows.
     */
    public ArrayList<CommModel.ReportContent>  listReport = new ArrayList<>();


    public ReportAdapter(ArrayList<CommModel.ReportContent> listReport) {
        this.listReport = listReport;
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView tvReportName;


        public ReportViewHolder(final View itemView) {
            super(itemView);
            tvReportName = (TextView) itemView.findViewById(R.id.tv_report_name);



            // onBindViewHolder sets its own click listener on every bind, replacing this one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * The rows become a fresh copy, so later changes to the caller's list do not reach the
     * adapter; a null argument throws at the size call in the log line.
     */
    public void swapData(ArrayList<CommModel.ReportContent> list) {
        AppLog.tagApp().detailError("ListSticker StickerAdapter swap size: " + list.size());
        this.listReport = new ArrayList<>();
        this.listReport.addAll(list);
        notifyDataSetChanged();
    }

    public interface StickerApdaterListener {
        void onClickStickerItem(int pos);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (listReport != null) {
            return listReport.size();
        }
        return 0;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_item, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // A null entry skips the text, leaving the row's previous label in place.
        final CommModel.ReportContent reportContent = listReport.get(position);
        if(reportContent != null){
            holder.tvReportName.setText(reportContent.getReportContent());


        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The last entry is the free-text "other" report; the rest are sent directly
                if(position == listReport.size()-1){
                    EventService eventService = EventService.getInstance();
                    // The report id is stored as a string and parsed here; a non-numeric id throws
                    // NumberFormatException.
                    OtherReportEvent event = new OtherReportEvent(Integer.parseInt(reportContent.getReportId()));
                    EventBus eventBus = eventService.eventBus;
                    // The event is posted only when EventService has a bus; otherwise the tap has
                    // no effect.
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                }else {
                    // Even a single choice is sent as a list, holding just the tapped reason.
                    ArrayList<CommModel.ReportContent> listReports = new ArrayList<>();
                    listReports.add(reportContent);
                    EventService eventService = EventService.getInstance();
                    // The event pairs the reason list with the chat id that AppHelper.getChatId
                    // returns at tap time.
                    SendReportAbuseEvent event = new SendReportAbuseEvent(AppHelper.getChatId(), listReports);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                }

            }
        });

    }

}

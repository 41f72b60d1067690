/*
 * Shows a free-text abuse report form. The user types a reason, and the send button wraps that
 * text and the report id set by the caller into one ReportContent. It posts that content on the
 * event bus as a SendReportAbuseEvent for the current chat. The cancel button only dismisses, and
 * a text watcher recolors the send button as the text turns blank or non-blank. setReportId must
 * be called before the user taps send, because the id is read from the field at click time.
 */
package vn.briveren.ott.utils.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.core.service.EventService;

import app.util.AppHelper;

import vn.briveren.ott.R;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.pubsub.event.SendReportAbuseEvent;
import vn.briveren.ott.utils.widget.OnSingleClickListener;

public class OtherReportDialog extends DialogFragment {
    /**
     * Read when send is tapped, not when the view is built, so it may be set at any point before
     * that tap.
     */
    public String reportId;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.other_report_dialog, container, false);
        TextView btnCancelReport = (TextView) rootView.findViewById(R.id.cancel_report);
        btnCancelReport.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        final EditText edtOtherReport = (EditText) rootView.findViewById(R.id.edt_other_report);

        final TextView btnSendReport = (TextView) rootView.findViewById(R.id.send_report);
        btnSendReport.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Builds a one-element list because SendReportAbuseEvent takes a list of contents.
                // The typed text goes in as entered, without trimming.
                final CommModel.ReportContent.Builder chooseReport = CommModel.ReportContent.newBuilder();

                chooseReport.setReportContent(edtOtherReport.getText().toString());
                chooseReport.setReportId(reportId);
                ArrayList<CommModel.ReportContent> listChooseReport = new ArrayList<>();
                listChooseReport.add(chooseReport.build());
                EventService eventService = EventService.getInstance();
                SendReportAbuseEvent event = new SendReportAbuseEvent(AppHelper.getChatId(), listChooseReport);
                EventBus eventBus = eventService.eventBus;
                // The post is skipped when the shared event service has no bus, and the tap then
                // does nothing more. No dismiss happens in this handler in either case.
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }
        });

        edtOtherReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only text counts as empty, so "  " gives the faded color and " a "
                // the solid one. The eight-digit value is the same color with an alpha component
                // in front, which makes the button look faded.
                if (s.toString().trim().length() > 0) {
                    btnSendReport.setTextColor(Color.parseColor("#3d8cc4"));
                } else {
                    btnSendReport.setTextColor(Color.parseColor("#963d8cc4"));
                }
            }
        });
        return rootView;
    }

    private void show() {
        show();
    }

    private void hide() {
        dismiss();
    }
}

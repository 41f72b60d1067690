/*
 * Lists report reasons in a vertical RecyclerView inside a dialog styled as a bottom sheet. The
 * list is handed to ReportAdapter once, when the view is created. setReportContentList must
 * therefore be called before the view is built; a list set afterwards does not reach the adapter.
 */
package vn.briveren.ott.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.view.adapter.ReportAdapter;

public class ReportDialog extends DialogFragment {
    public RecyclerView rcvReport;
    public ReportAdapter reportAdapter;
    public ArrayList<CommModel.ReportContent> reportContentList;

    public ArrayList<CommModel.ReportContent> getReportContentList() {
        return reportContentList;
    }

    public void setReportContentList(ArrayList<CommModel.ReportContent> reportContentList) {
        this.reportContentList = reportContentList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.report_dialog, container, false);
        rcvReport = rootView.findViewById(R.id.rcv_list_report);
        // The adapter receives whatever list reference the field holds at this moment, null
        // included.
        reportAdapter = new ReportAdapter(reportContentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        rcvReport.setLayoutManager(linearLayoutManager);
        rcvReport.setAdapter(reportAdapter);
        return rootView;
    }

    private void show() {
        show();
    }

    private void hide() {
        this.dismiss();
    }
}

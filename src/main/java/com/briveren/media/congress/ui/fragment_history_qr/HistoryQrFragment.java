/*
 * Shows the user's check-in history grouped by day. initViews binds the layout, sets up the day
 * list and sends one request with the credentials from MainCongressActivity.appInfo. On a
 * successful reply, getCheckIns keeps the entries with status "1" and stores them in checkIns.
 * initDayList then groups that field by creation day into checkInDays, and the title shows how
 * many were kept.
 */
package com.briveren.media.congress.ui.fragment_history_qr;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.congress.core.main.R;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.DocDetailBinding;
import app.ui.dialog.LoadingDialog;
import app.request.DomainRequestModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briveren.media.congress.model.entities.HistoryCheckInDayModel;
import com.briveren.media.congress.model.entities.HistoryCheckInModel;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.adapter.CheckInDayListAdapter;

import java.util.ArrayList;

public class HistoryQrFragment extends BaseFragment2<DomainRequestModel> {
    public DocDetailBinding binding;

    /**
     * Passed to the day adapter when it is created, and later filled in place with addAll followed
     * by notifyDataSetChanged.
     */
    public ArrayList<HistoryCheckInDayModel> checkInDays;
    /**
     * Check-ins with status "1" from the last reply. It is set only by getCheckIns and stays null
     * until a successful reply arrives.
     */
    public ArrayList<HistoryCheckInModel> checkIns;
    public CheckInDayListAdapter dayAdapter;

    @Override
    public boolean interceptsBackPress() {
        return false;
    }

    @Override
    public void onViewModelReady() {

    }

    @Override
    public void handleBackPress() {
        ((MainCongressActivity) requireActivity()).popAllFragments();
    }

    @Override
    public void initViews() {
        if (getView() != null) {
            binding = (DocDetailBinding) androidx.databinding.DataBindingUtil.bind(getView());
            checkInDays = new ArrayList<>();
            dayAdapter = new CheckInDayListAdapter(checkInDays);
            binding.memberList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            binding.memberList.setAdapter(dayAdapter);
            dayAdapter.setOnItemClickListener(itemClickListener);
            // The callback dismisses this dialog at its end whatever the reply, including a null
            // or failed one.
            LoadingDialog.getInstance(context).show();
            viewModel.sendRequest(
                    MainCongressActivity.appInfo.getToken(),
                    MainCongressActivity.appInfo.getVersionAPI(),
                    MainCongressActivity.appInfo.getSecureCode(),
                    MainCongressActivity.appInfo.getDeviceId(),
                    response -> {
                        // Only status "1" with a non-empty data list changes the screen; otherwise
                        // the list stays empty.
                        if (response != null && response.getStatus().equals("1") && response.getData() != null && !response.getData().isEmpty()) {
                            // getCheckIns runs first because it sets the checkIns field that
                            // initDayList reads.
                            checkInDays.addAll(
                                initDayList(
                                        getCheckIns(response.getData())
                                )
                            );
                            dayAdapter.notifyDataSetChanged();
                            // Count of kept check-ins, or an empty string when filtering left
                            // none; for example, 5 entries of which 3 have status "1" show 3.
                            binding.title.setText(
                                    String.format(getString(R.string.total_time), (checkIns != null && !checkIns.isEmpty()) ? checkIns.size() : "")
                            );
                        }
                LoadingDialog.getInstance(context).dismiss();
            });
        }
    }

    /**
     * Reads the checkIns field rather than data; in initViews both are the same list. Walking
     * backwards, each entry gathers every entry with the same getCreateDay, also in reverse order.
     * The group is added unless dayList already contains an equal one, judged by
     * HistoryCheckInDayModel.equals. Example: days [A, B, A] give group A = [third, first], then B
     * = [second], and the A built at index 0 is skipped if equal.
     */
    private ArrayList<HistoryCheckInDayModel> initDayList(ArrayList<HistoryCheckInModel> data) {
        ArrayList<HistoryCheckInDayModel> dayList = new ArrayList<>();
        if (!checkIns.isEmpty()) {
            for (int i = checkIns.size() - 1 ; i>=0 ;i--) {
                ArrayList<HistoryCheckInModel> temp = new ArrayList<>();
                for (int j =checkIns.size() - 1; j >= 0 ; j--) {
                    if (checkIns.get(i).getCreateDay().equals(checkIns.get(j).getCreateDay())) {
                        temp.add(checkIns.get(j));
                    }
                }
                if (!dayList.contains(new HistoryCheckInDayModel(checkIns.get(i).getCreateDay(), temp))) {
                    dayList.add(new HistoryCheckInDayModel(checkIns.get(i).getCreateDay(), temp));
                }
            }
        }
        return dayList;
    }

    /**
     * Keeps entries with status "1" in their original order, and as a side effect stores the
     * result in checkIns.
     */
    private ArrayList<HistoryCheckInModel> getCheckIns(ArrayList<HistoryCheckInModel> checkInModels) {
        ArrayList<HistoryCheckInModel> temp = new ArrayList<>();
        for (HistoryCheckInModel model : checkInModels) {
            if (model.getStatus().equals("1")) {
                temp.add(model);
            }
        }
        checkIns = temp;
        return temp;
    }

    public final BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {

    };

    @Override
    public Class<DomainRequestModel> getViewModelClass() {
        return DomainRequestModel.class;
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_qr;
    }

    @Override
    public void initObservers() {
        // Uses the binding from initViews. Tapping the root layout closes the screen the same way
        // the back icon does.
        binding.iconBack.setOnClickListener(v -> ((MainCongressActivity) requireActivity()).popAllFragments());
        binding.rootLayout.setOnClickListener(v -> ((MainCongressActivity) requireActivity()).popAllFragments());
    }
}

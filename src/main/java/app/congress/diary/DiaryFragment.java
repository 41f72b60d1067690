/*
 * Shows two lists of Content: a horizontal pinned strip and a vertical main list, each with its
 * own adapter. onViewModelReady creates both adapters empty and asks DiaryViewModel for two
 * content lists for the province in appInfo. initViews binds the layout and attaches the adapters.
 * initData observes the view model's two LiveData values and swaps each response's data into the
 * matching adapter. Tapping an item in either list sends its Content to the listener's
 * onContentSelected.
 */
package app.congress.diary;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.media.congress.model.entities.Content;
import com.briveren.media.congress.model.request.ListContentRequest;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.adapter.ContentAdapter;
import com.briveren.media.congress.ui.adapter.ContentPinAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutIds;
import app.ui.binding.DualListBinding;
import p.k0.b.a.base.BaseFragment2;
import ui.decoration.SpacingDecoration;

public class DiaryFragment extends BaseFragment2<DiaryViewModel> {

    public DualListBinding binding;

    public ContentPinAdapter pinAdapter;
    public ContentAdapter contentAdapter;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_diary;
    }

    @Override
    public void onViewModelReady() {
        List<Content> contents;
        contents = new ArrayList<>();
        // The adapters start empty; the observers in initData fill them later through setNewData.
        contentAdapter = new ContentAdapter(contents);

        List<Content> contentPins;
        contentPins = new ArrayList<>();
        pinAdapter = new ContentPinAdapter(contentPins);

        // Long.parseLong throws NumberFormatException for null, blank or non-numeric text, so "12"
        // becomes 12 while "abc" or null leaves 0.
        String provinceIdText = MainCongressActivity.appInfo.getProvinceId();
        long provinceId = 0L;
        try {
            provinceId = Long.parseLong(provinceIdText);
        } catch (Exception e) {
            // a province id that isn't a number falls back to 0
        }
        // The two requests differ only in the third ListContentRequest argument: 1 here and 0 in
        // the pinned request below.
        viewModel.requestContent(MainCongressActivity.appInfo, new ListContentRequest(
                100,
                0,
                1,
                provinceId)
        );
        String pinProvinceIdText = MainCongressActivity.appInfo.getProvinceId();
        long pinProvinceId = 0L;
        try {
            pinProvinceId = Long.parseLong(pinProvinceIdText);
        } catch (Exception e) {
            // a province id that isn't a number falls back to 0
        }
        viewModel.requestPinContent(MainCongressActivity.appInfo, new ListContentRequest(
                100,
                0,
                0,
                pinProvinceId)
        );
    }

    @Override
    public void initViews() {
        if (getView() != null) {

            binding = DataBindingUtil.bind(getView());
            if (binding != null) {

                // A horizontal, non-reversed layout makes the pinned list scroll sideways. The
                // main list below uses LinearLayoutManager's default vertical orientation.
                binding.pinnedList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
                binding.pinnedList.addItemDecoration(new SpacingDecoration (0,16));
                binding.pinnedList.setAdapter(pinAdapter);

                // This needs pinAdapter from onViewModelReady, or the call throws
                // NullPointerException. The click position indexes the adapter's current data, so
                // it reflects the last setNewData.
                pinAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Content content = (Content) adapter.getData().get(position);
                    listener.onContentSelected(content);
                });

                binding.list.setLayoutManager(new LinearLayoutManager(context));
                binding.list.addItemDecoration(new SpacingDecoration (16,0));
                binding.list.setAdapter(contentAdapter);

                contentAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Content content = (Content) adapter.getData().get(position);
                    listener.onContentSelected(content);
                });
            }
        }
    }

    @Override
    public void initObservers() {

    }

    @Override
    public void initData() {
        viewModel.getPinContentResponse().observe(this, pinResponse -> {
            if (pinResponse != null) {
                // Only a status of "1" replaces the list. A null response or any other status
                // keeps what is already shown.
                if (pinResponse.getStatus().equals("1")){
                    pinAdapter.setNewData(pinResponse.getData());
                }
            }
        });

        viewModel.getContentResponse().observe(this, response -> {
            if (response != null) {
                if (response.getStatus().equals("1")){
                    contentAdapter.setNewData(response.getData());
                }
            }
        });
    }

    @Override
    public Class<DiaryViewModel> getViewModelClass() {
        return DiaryViewModel.class;
    }

    @Override
    public boolean interceptsBackPress() {
        return true;
    }

}

/*
 * Shows the delegations of the current congress and province as a searchable list.
 * onViewModelReady creates the lists and adapter and starts the load; initViews binds the views
 * and wires the search bar; initData fills the list when the response arrives. Typing filters a
 * copy of the full list on a normalized title, and tapping an item opens its detail screen. The
 * Fragment and the shared MainCongressActivity.appInfo must be ready before onViewModelReady runs,
 * because the request takes its ids from appInfo.
 */
package ui.delegate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briveren.media.congress.model.entities.DoanDaiBieu;
import com.briveren.media.congress.model.request.ListDoanDaiBieuRequest;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.adapter.DoanDaiBieuAdapter;

import java.util.ArrayList;
import java.util.List;

import app.data.local.prefs.JsonUtils;
import app.databinding.LayoutIds;
import app.databinding.StringResources;
import app.databinding.ViewIds;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.FragmentListDaiBieuBinding;
import ui.decoration.SpacingDecoration;

public class DelegateListFragment extends BaseFragment2<DelegateListViewModel> {

    public FragmentListDaiBieuBinding binding;
    public DoanDaiBieuAdapter adapter;
    /**
     * Set only when a successful response arrives, so the count that initViews shows is 0 if data
     * has not arrived yet.
     */
    public int totalCount;
    /**
     * Full set of loaded delegations; the search filters over it and returns to it when the query
     * is blank.
     */
    public List<DoanDaiBieu> allDeputies;
    /**
     * Reused result buffer, cleared and refilled on each non-blank keystroke.
     */
    public List<DoanDaiBieu> filteredDeputies;

    @Override
    public boolean interceptsBackPress() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_list_dai_bieu;
    }

    @Override
    public Class<DelegateListViewModel> getViewModelClass() {
        return DelegateListViewModel.class;
    }

    @Override
    public void onViewModelReady() {
        // Created here rather than in initViews so that the observer and the text watcher always
        // find non-null lists.
        allDeputies = new ArrayList<>();
        filteredDeputies = new ArrayList<>();
        // The adapter starts empty and must exist before initViews attaches it to the
        // RecyclerView.
        adapter = new DoanDaiBieuAdapter(new ArrayList<>());
        // Both ids come from the shared appInfo, so it must be set before this fragment loads.
        ListDoanDaiBieuRequest request = new ListDoanDaiBieuRequest(
                Long.valueOf(MainCongressActivity.appInfo.getProvinceId()),
                Long.valueOf(MainCongressActivity.appInfo.getDaihoiId()));
        viewModel.loadDeputies(request, MainCongressActivity.appInfo);
    }

    @Override
    public void initViews() {
        if (getView() != null) {
            binding = FragmentListDaiBieuBinding.bind(getView());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.addItemDecoration(new SpacingDecoration(16, 0));
            binding.recyclerView.setAdapter(adapter);
            // Shows the current total, which is 0 until the first successful response replaces
            // this text.
            binding.infoText.setText(String.format(getString(StringResources.info_number_doan_dai_bieu), totalCount));

            binding.searchBar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    // Whitespace-only input counts as empty, so typing "  " shows the full list
                    // and its full count again.
                    if (!text.trim().isEmpty()) {
                        // The query is normalized with the same toSearchText(..., true) call used
                        // for each titleSearch, so both sides of the contains match are in the
                        // same form.
                        String query = JsonUtils.toSearchText(text, true);
                        // Cleared first so that results from the previous keystroke do not pile
                        // up.
                        filteredDeputies.clear();

                        for (DoanDaiBieu deputy : allDeputies) {
                            if (deputy.getTitleSearch().contains(query)) {
                                filteredDeputies.add(deputy);
                            }
                        }

                        // If 3 of 10 delegations match, the list shows those 3 and the label shows
                        // 3.
                        adapter.setNewData(filteredDeputies);
                        binding.infoText.setText(String.format(
                                getString(StringResources.info_number_doan_dai_bieu),
                                filteredDeputies.size()));
                    } else {
                        adapter.setNewData(allDeputies);
                        binding.infoText.setText(String.format(
                                getString(StringResources.info_number_doan_dai_bieu),
                                allDeputies.size()));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.searchBar.setOnEditorActionListener((v, actionId, event) -> {
                // Only the search action is consumed, to hide the keyboard; filtering has already
                // happened on each text change, and other actions return false so they keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    JsonUtils.hideKeyboard(binding.searchBar);
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void initData() {
        viewModel.getDeputies().observe(this, response -> {
            // Only status "1" is treated as success; any other response leaves the list and the
            // count unchanged.
            if (response != null && response.getStatus().equals("1")) {
                binding.infoText.setText(String.format(
                        getString(StringResources.info_number_doan_dai_bieu),
                        response.getData().size()));

                totalCount = response.getData().size();
                // Precompute the normalized search key of each delegation
                for (DoanDaiBieu d : response.getData()) {
                    d.setTitleSearch(JsonUtils.toSearchText(d.getTitle(), true));
                }
                adapter.setNewData(response.getData());
                // Appended, so this list becomes the source for both the search and the
                // blank-query restore.
                allDeputies.addAll(response.getData());
            }
        });
    }

    @Override
    public void initObservers() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            JsonUtils.hideKeyboard(binding.searchBar);
            Bundle bundle = new Bundle();
            // The item is read from the adapter's current data, so when a filter is active the
            // position refers to the filtered list, not to allDeputies.
            bundle.putParcelable("doan_dai_bieu", (DoanDaiBieu) adapter.getData().get(position));
            navigateToWithArgs(ViewIds.action_to_detail_list_dai_bieu, bundle);
        });
    }
}

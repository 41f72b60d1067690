/*
 * Shows e-book categories as tabs over a pager. onCreate gets the view model, requests categories
 * and observes the result, which goes to showCategories. That method checks the status, puts an
 * all entry first, builds the pager adapter, links tabs to pages and styles the tab titles.
 * showCategories uses binding, so it relies on onCreateView having run. A status handled by
 * AppUtils can lead back to requestCategories through the dialog's cancel action.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookCategoryModel;
import com.briveren.tnvn.model.request.EBookCategoryRequest;
import com.briveren.tnvn.model.response.EBookCategoryResponse;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding2.MainTabsBinding;
import app.ui.callback.ConfirmListener;
import app.viewmodel.EBookDetailViewModel;
import app.dialog.AppUtils;
import app.ui.base.CoreActivity;
import app.ebook.list.EBookCategoryTabAdapter;
import com.google.android.material.tabs.TabLayoutMediator;

public class EBookFragment extends Fragment {
    public MainTabsBinding binding;
    public EBookCategoryTabAdapter adapter;
    public EBookDetailViewModel viewModel;

    public static EBookFragment newInstance() {
        Bundle args = new Bundle();
        EBookFragment fragment = new EBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void showCategories(EBookCategoryResponse res) {
        // Stops unless res is non-null and handleResponseCode accepts its status; the listener
        // passed along re-requests categories when its cancel action fires.
        if (res == null || !AppUtils.handleResponseCode(res.status, getActivity(), new ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                EBookFragment.reloadCategories(EBookFragment.this);
            }
        })) {
            return;
        }

        // A response with an accepted status but no list leaves the current tabs as they are.
        if (res.categoryList == null) return;

        // A category_all entry goes in at index 0 of a copy of the response list, so it becomes the
        // first tab.
        EBookCategoryModel all = new EBookCategoryModel("category_all");
        all.setCategory(getString(R.string.strTatCa));

        List<EBookCategoryModel> categories = new ArrayList<>(res.categoryList);
        categories.add(0, all);

        // The fragment may be detached by the time the response arrives; then no tabs are built.
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;

        adapter = new EBookCategoryTabAdapter(activity, categories);
        binding.pager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tabs; up to five pages on each side
        // stay created.
        binding.pager.setUserInputEnabled(false);
        binding.pager.setOffscreenPageLimit(5);

        // Attaching creates one tab per adapter page, titled from getPageTitle; with three
        // categories in the response there are four tabs, the first being the all entry.
        new TabLayoutMediator(binding.tabLayout, binding.pager, (tab, position) -> {
            if (adapter != null) {
                tab.setText(adapter.getPageTitle(position));
            }
        }).attach();

        // The first tab starts in the selected style, all others unselected
        int tabCount = binding.tabLayout.getTabCount();

        for (int i = 1; i < tabCount; i++)
            AppUtils.setTabTextStyle(binding.tabLayout.getTabAt(i), 0);

        if (tabCount > 0)
            AppUtils.setTabTextStyle(binding.tabLayout.getTabAt(0), 1);

        // Added after the initial styling so that later selections restyle tabs through
        // EBookTabListener.
        binding.tabLayout.addOnTabSelectedListener(new EBookTabListener(this));
    }

    public static void reloadCategories(EBookFragment target) { target.requestCategories(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(EBookDetailViewModel.class);
        requestCategories();

        // When loading is true the host's logoutSession is called, otherwise clearCache; a host
        // that is not a CoreActivity gets neither.
        viewModel.getLoading().observe(this, show -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof CoreActivity) {
                if (show) {
                    ((CoreActivity) activity).logoutSession();
                } else {
                    ((CoreActivity) activity).clearCache();
                }
            }
        });

        viewModel.getCategory().observe(this, this::showCategories);
    }

    public final void requestCategories() {
        EBookCategoryRequest request = new EBookCategoryRequest();
        // Page and size go as the strings "1" and "100".
        request.setPageIndex("1");
        request.setPageSize("100");

        viewModel.loadCategory(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root view.
        binding = (MainTabsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_ebook_main,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.back.setOnClickListener(v -> {
            ComponentActivity activity = getActivity();
            if (activity != null) activity.onBackPressed();
        });

        binding.search.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent searchIntent = new Intent(activity, SearchAvtivity.class);
                // Search opens with initial tab index 4.
                searchIntent.putExtra("key_initial_search_tab", 4);
                startActivity(searchIntent);
            }
        });
    }
}

/*
 * Hosts a two-page ebook list for one category, whose arguments are packed by newInstance and read
 * back in onCreate. onCreateView inflates the layout through data binding. onViewCreated wires a
 * pager adapter with the category and favourite flag, and sets up back, search and two filter
 * buttons. The filter buttons act as tabs, since swiping is off: each marks itself selected,
 * clears the other and moves the pager to its page. In favourite mode both filters are hidden and
 * the title changes.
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
import com.briveren.tnvn.ui.activity.EBookActivity;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DeviceHelper;
import app.ebook.list.EBookCategoryPagerAdapter;
import app.ui.binding2.ToolbarPagerBinding;

public class EBookListFragment2 extends Fragment {
    /**
     * Set in onCreateView; every listener in onViewCreated reads it, so they depend on the view
     * having been created.
     */
    public ToolbarPagerBinding binding;
    public EBookCategoryModel category;
    public boolean showFavorite = false;

    /**
     * The values travel in a Bundle so the category and flag come back through getArguments when
     * the system recreates the fragment.
     */
    public static EBookListFragment2 newInstance(EBookCategoryModel category, boolean showFavorite) {
        Bundle args = new Bundle();
        args.putParcelable("key_category", category);
        args.putBoolean("key_show_favorite", showFavorite);
        EBookListFragment2 fragment = new EBookListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, category stays null and showFavorite keeps its false default.
            category = getArguments().getParcelable("key_category");
            showFavorite = getArguments().getBoolean("key_show_favorite", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ToolbarPagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_all_ebook_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the pager with two pages
        List<String> tabs = new ArrayList<>();
        tabs.add("1");
        tabs.add("2");

        EBookCategoryPagerAdapter adapter = new EBookCategoryPagerAdapter(this, tabs, showFavorite, category);
        binding.pager.setAdapter(adapter);
        // With swiping disabled, the filter buttons below are the only way to change page.
        binding.pager.setUserInputEnabled(false);
        // A limit of 2 keeps both pages built while the other one is on screen.
        binding.pager.setOffscreenPageLimit(2);

        if (showFavorite) {
            // With both filters hidden nothing can switch pages, so favourites stay on page 0.
            binding.timeFilter.setVisibility(View.GONE);
            binding.countFilter.setVisibility(View.GONE);
            binding.title.setText(R.string.favorite_ebook_list);
        }

        DeviceHelper.debounceClicks(binding.backButton, v -> {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        // The initial selection matches page 0, where the pager starts.
        binding.timeFilter.setSelected(true);
        binding.countFilter.setSelected(false);

        DeviceHelper.debounceClicks(binding.timeFilter, v -> {
            binding.timeFilter.setSelected(true);
            binding.countFilter.setSelected(false);

            binding.pager.setCurrentItem(0);
        });

        DeviceHelper.debounceClicks(binding.countFilter, v -> {
            binding.timeFilter.setSelected(false);
            binding.countFilter.setSelected(true);

            binding.pager.setCurrentItem(1);
        });

        DeviceHelper.debounceClicks(binding.searchButton, view1 -> {
            FragmentActivity activity = getActivity();
            // The search screen opens only when the host is an EBookActivity; under any other
            // activity the button does nothing. It passes 4 as the initial search tab.
            if (activity instanceof EBookActivity) {
                Intent searchIntent = new Intent(activity, SearchAvtivity.class);
                searchIntent.putExtra("key_initial_search_tab", 4);
                startActivity(searchIntent);
            }
        });
    }
}

/*
 * Shows one category's movies as a paged vertical list from a MovieByCategoryViewModel2, and opens
 * a movie's detail when one is tapped. onCreateView takes the category from the arguments and
 * starts a fresh movie list bound to the adapter. It then registers view-lifecycle observers and
 * always requests the current page. Each successful response is appended and sets hasMore from its
 * size. Error statuses clear hasMore and either post bus events or ask for login.
 */
package com.briveren.tnvn.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.request.RequestMovieByCategory;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;

import app.ui.base.ScrollableFragment;
import app.home.feed.MovieAdapter2;
import app.util.AppHelper;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.viewmodel.MovieByCategoryViewModel2;
import app.ui.handlers.SubGroupMovieLoadListener;
import app.ui.handlers.SubGroupMovieScrollListener;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

public class SubGroupMovieFragment extends ScrollableFragment implements MovieAdapter2.MovieClickListener {

    public RecyclerView recyclerView;
    public MovieByCategoryViewModel2 viewModel;

    public ArrayList<PhimModel> movies;
    public MovieAdapter2 adapter;

    public int page = 1;
    public int pageSize = 20;
    public Boolean hasMore = true;

    /**
     * Static, so every instance shares them: the last fragment created with a CATE argument sets
     * both, and one created without it reuses those values.
     */
    public static String categoryCode = "";
    public static String categoryName = "";

    /**
     * RequestMovieByCategory takes the code first, then pageSize, then page; the code passed in is
     * used, not the static categoryCode, and viewModel must already be set.
     */
    public static void requestMoviesByCategory(SubGroupMovieFragment fragment, String code){
        RequestMovieByCategory request = new RequestMovieByCategory(code, fragment.pageSize, fragment.page);
        fragment.viewModel.loadMoviesByCategory(request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_clip;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(getArguments() != null && getArguments().getString("CATE") != null)
        {
            categoryCode = getArguments().getString("CATE");
            // getString gives null when CATE_NAME is missing, and that null then reaches
            // setHeaderName.
            categoryName = getArguments().getString("CATE_NAME");
        }

        ((EntertainmentActivity) requireActivity()).setHeaderName(categoryName);

        // A new empty list each time the view is created; movies shown by an earlier view are not
        // carried over.
        movies = new ArrayList<>();

        if (recyclerView != null) {
            adapter = new MovieAdapter2(getContext(), movies);
            adapter.setClickListener(this);
            recyclerView.setAdapter(adapter);

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addOnScrollListener(new SubGroupMovieScrollListener(this));
        }

        // ViewModelProvider(this) scopes the view model to the fragment, so its LiveData can still
        // hold a response when a new view is created.
        viewModel = new ViewModelProvider(this).get(MovieByCategoryViewModel2.class);

        // Observers use the view's lifecycle as owner, so they are removed when the view is
        // destroyed.
        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading){
                showProgressDialog();
            }else {
                hideProgressDialog();
            }
        });

        // A page the view model already holds was handled by an earlier view; it is skipped here
        // so it is not appended again before the request below answers.
        final Object staleResponse = viewModel.getMovies().getValue();
        viewModel.getMovies().observe(getViewLifecycleOwner(), listHome -> {
            if (listHome == staleResponse) {
                return;
            }
            if (listHome.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
            } else if (listHome.getStatus() == 1 && listHome.getData() != null) {
                AppHelper.newBuilderFromString("listHome: ").append(listHome.getData()).toString();
                AppUtils.doNothing();

                if(listHome.getData() != null){
                    ArrayList<PhimModel> listMoviesByCategory = listHome.getData();
                    movies.addAll(listMoviesByCategory);

                    if(listMoviesByCategory.size() > 0)
                    {
                        // A page of 20 or more items leaves hasMore true, while 5 items, for
                        // example, set it false. The literal 20 is compared, not pageSize.
                        if(listMoviesByCategory.size() >= 20)
                            hasMore = true;
                        else
                            hasMore = false;

                        adapter.setMovies(movies);

                        adapter.notifyDataSetChanged();
                    }
                    else {
                        hasMore = false;
                    }
                }

            } else {
                //Ngoai tru case thanh cong, cac case khac mac dinh k co phim
                hasMore = false;

                // -2 posts IntHolder(103), -4 posts IntHolder(108), and -999 asks for login with a
                // listener holding this fragment; other statuses only clear hasMore.
                if (listHome.getStatus() == -2) {
                    EventBus.getDefault().post(new IntHolder(103));
                } else if (listHome.getStatus() == -4) {
                    EventBus.getDefault().post(new IntHolder(108));
                } else if (listHome.getStatus() == -999) {
                    AppUtils.requestLogin(new SubGroupMovieLoadListener(this));
                }
            }

        });

        // Always requests the current page, whether or not the view model already held a response.
        reloadData();

        return rootView;
    }

    public void reloadData(){
        showMainView();
        if(viewModel != null) {
            RequestMovieByCategory request = new RequestMovieByCategory(categoryCode, pageSize, page);
            viewModel.loadMoviesByCategory(request);
        }
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onMovieClicked(PhimModel movie) {
        openMovieDetail(movie);
    }
}

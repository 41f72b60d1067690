/*
 * Builds a movie home screen of up to four sections (special, series, single, review), each with
 * one large header card and a horizontal row of further items. loadData computes item sizes from
 * the screen width, binds four adapters to fragment-owned lists, registers observers on
 * MovieViewModel and finally calls refreshData to request the data. Each movie response first
 * hides every section, then refills only the groups it contains. Taps reach the fragment through
 * onMovieSelected, which routes by content type, and onRefresh reloads. The view fields are
 * dereferenced in loadData, so they must be bound before it runs.
 */
package com.briveren.tnvn.ui.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.response.ResponseCategoriesFim;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.util.AppHelper;
import app.home.feed.MovieAdapter;
import app.ui.base.BaseFragment2;
import app.ui.callback.MovieListener;
import app.ui.handlers.MovieActionClickListener;
import app.ui.handlers.MovieItemClick;
import app.ui.handlers.MovieItemTapClick;
import app.ui.handlers.MovieRefreshCallback;
import app.ui.handlers.MovieReviewClickListener;
import app.ui.handlers.MovieSeriesClickListener;
import app.ui.handlers.MovieSingleClickListener;
import app.ui.handlers.SpecialMovieClickListener;
import app.viewmodel.MovieViewModel;
import app.dialog.IntHolder;
import app.dialog.AppUtils;
import app.data.local.prefs.JsonUtils;

/**
 * Fragment whose numbered view fields 1 to 4 map in order to the SPECIAL, SERIES, SINGLE and
 * REVIEW groups of the response; it is the listener for its own adapters and scroll view.
 */
public class MovieFragment extends BaseFragment2 implements MovieListener {
    /**
     * Horizontal rows for sections 1 to 4; each may be null, in which case no adapter is created
     * for that section.
     */
    public RecyclerView mRecyclerview1, mRecyclerview2, mRecyclerview3, mRecyclerview4;
    /**
     * lnLayoutN wraps a whole section and is what gets shown or hidden, lnHeaderN is the clickable
     * header card, and lnXemTatCaN gets the per-section click handler set at the end of loadData.
     */
    public LinearLayout lnLayout1, lnLayout2, lnLayout3, lnLayout4, lnHeader1, lnHeader2, lnHeader3, lnHeader4, lnXemTatCa1, lnXemTatCa2, lnXemTatCa3, lnXemTatCa4;
    public ObservableScrollView scroll;
    public RoundRectCornerImageView imgHeader1, imgHeader2, imgHeader3, imgHeader4;
    /**
     * Owned by the fragment and handed to the adapters; they are cleared and refilled in place on
     * every response rather than replaced.
     */
    public ArrayList<PhimModel> specialList, seriesList, singleList, reviewList;
    public MovieAdapter specialAdapter, seriesAdapter, singleAdapter, reviewAdapter;
    public TextView tvTitleList1, tvTitleList2, tvTitleList3, tvTitleList4, tvTitleHeader1, tvTitleHeader2, tvTitleHeader3, tvTitleHeader4, tvNumberView1, tvNumberView2, tvNumberView3, tvNumberView4, tvTime1, tvTime2, tvTime3, tvTime4;
    /**
     * Pixel sizes, all computed once in loadData from the display width and not recomputed on
     * later responses.
     */
    public int itemWidth, itemHeight, itemSpacing, screenContentWidth, imageHeight, contentWidth, halfWidth;
    public MovieViewModel movieViewModel;


    public static MovieFragment newInstance() {
        return new MovieFragment();
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base class; it must contain every view referenced by the fields
        // above.
        return R.layout.fragment_entertainment_fim;
    }

    @Override
    public void loadData() {

        // Reads the full display width in pixels; every size below derives from it with integer
        // arithmetic.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        // A 30 px margin is taken off the width; on a 1080 px display this gives 1050.
        screenContentWidth = displayWidth - 30;
        contentWidth = screenContentWidth;
        int dp350 = 2 * screenContentWidth / 5;
        // Header images use a 16:9 box: 9 * 1050 / 16 = 9450 / 16, truncated to 590 px.
        imageHeight = 9 * contentWidth / 16;
        // Half the display minus 40 px, e.g. 1080 / 2 - 40 = 500.
        halfWidth = displayWidth / 2 - 40;
        // Row item width comes from AppHelper.computeRatioSum, fed the half width, the display
        // width and 5 * 40 = 200 px.
        itemWidth = AppHelper.computeRatioSum(halfWidth, 2, 3, displayWidth, 5 * 40, 2);
        // Item height keeps a 208:118 aspect ratio, so an item width of 416 gives 118 * 416 / 208
        // = 236 px.
        itemHeight = 118 * itemWidth / 208;
        itemSpacing = (displayWidth - 250) / 2;
        int itemImageHeight = 9 * itemSpacing / 16;

        // The fragment itself receives the scroll view's callbacks.
        scroll.setScrollViewCallbacks(this);

        // Each list is created even when its RecyclerView is missing, so the later clear() calls
        // in the response handler never meet a null list.
        specialList = new ArrayList<>();
        if (mRecyclerview1 != null) {
            specialAdapter = new MovieAdapter(getContext(), specialList, itemWidth, itemHeight);
            // The adapter calls back into this fragment as its MovieListener, which leads to
            // onMovieSelected.
            specialAdapter.listener = this;
            mRecyclerview1.setAdapter(specialAdapter);
            // A GridLayoutManager with a span count of 1 in horizontal orientation lays the items
            // out as a single scrolling row.
            mRecyclerview1.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false));
            // With nested scrolling off, the row does not take part in the outer scroll view's
            // vertical scrolling.
            mRecyclerview1.setNestedScrollingEnabled(false);
        }

        seriesList = new ArrayList<>();
        if (mRecyclerview2 != null) {
            seriesAdapter = new MovieAdapter(getContext(), seriesList, itemWidth, itemHeight);
            seriesAdapter.listener = this;
            mRecyclerview2.setAdapter(seriesAdapter);
            mRecyclerview2.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false));
            mRecyclerview2.setNestedScrollingEnabled(false);
        }

        singleList = new ArrayList<>();
        if (mRecyclerview3 != null) {
            singleAdapter = new MovieAdapter(getContext(), singleList, itemWidth, itemHeight);
            singleAdapter.listener = this;
            mRecyclerview3.setAdapter(singleAdapter);
            mRecyclerview3.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false));
            mRecyclerview3.setNestedScrollingEnabled(false);
        }
        reviewList = new ArrayList<>();
        if (mRecyclerview4 != null) {
            reviewAdapter = new MovieAdapter(getContext(), reviewList, itemWidth, itemHeight);
            reviewAdapter.listener = this;
            mRecyclerview4.setAdapter(reviewAdapter);
            mRecyclerview4.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false));
            mRecyclerview4.setNestedScrollingEnabled(false);
        }
        // All sections start hidden and only become visible once a response supplies at least one
        // movie for them.
        lnLayout1.setVisibility(View.GONE);
        lnLayout2.setVisibility(View.GONE);
        lnLayout3.setVisibility(View.GONE);
        lnLayout4.setVisibility(View.GONE);

        // Scoped to the fragment, so the same view model instance is kept across configuration
        // changes of this fragment.
        movieViewModel = new ViewModelProvider(this).get(MovieViewModel.class);
        // The loading flag drives the progress dialog: true shows it, false hides it.
        movieViewModel.getLoading().observe(this, b -> {
            if (b) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        // Handles each movie response by status: 1 is success, while -1, -2, -4, -999 and any
        // other value all end with every section hidden after their own side effect.
        movieViewModel.getMovieDetail().observe(this, response -> {
            // Status -1 sends event 105 through AppHelper on the default EventBus.
            if (response.getStatus() == -1) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                lnLayout1.setVisibility(View.GONE);
                lnLayout2.setVisibility(View.GONE);
                lnLayout3.setVisibility(View.GONE);
                lnLayout4.setVisibility(View.GONE);
            } else if (response.getStatus() == 1) {
                // Success with null data falls through to the else branch below, which hides every
                // section.
                if (response.data != null && response.getData() != null) {
                    AppHelper.newBuilderFromString("listHome: ").append(response.getData()).toString();
                    AppUtils.doNothing();
                    // Hiding everything before the loop means a group absent from this response
                    // stays hidden instead of keeping content from an earlier response.
                    lnLayout1.setVisibility(View.GONE);
                    lnLayout2.setVisibility(View.GONE);
                    lnLayout3.setVisibility(View.GONE);
                    lnLayout4.setVisibility(View.GONE);
                    // Groups are matched by exact, case-sensitive name; entries with a null group,
                    // null data or any other group name are skipped. If a group appears twice, the
                    // later entry wins, because its list is cleared first.
                    for (ResponseCategoriesFim responseCategoriesFim : response.getData()) {
                        if (responseCategoriesFim.getGroup() != null && responseCategoriesFim.getData() != null && responseCategoriesFim.getGroup().equals("SPECIAL")) {
                            ArrayList<PhimModel> movieList = responseCategoriesFim.getData();
                            // Clearing and notifying at once keeps the row from showing stale
                            // items when the new group has zero or one movie.
                            specialList.clear();
                            if (specialAdapter != null) specialAdapter.notifyDataSetChanged();
                            tvTitleList1.setText(getString(R.string.special_movie));
                            if (movieList.size() > 0) {
                                lnLayout1.setVisibility(View.VISIBLE);
                                // The first item is shown as the header, the rest go into the list
                                PhimModel PhimModel = movieList.get(0);

                                if (PhimModel.getContentName() != null) {
                                    tvTitleHeader1.setText(PhimModel.getContentName());
                                } else {
                                    tvTitleHeader1.setText(getString(R.string.no_info));
                                }
                                // The header movie's own content type decides the subtitle, not
                                // the group, so a SERIES movie in the SPECIAL group shows its
                                // episode count. SERIES with totalEp shows episodes, SINGLE or
                                // REVIEW with a duration shows the formatted duration, and
                                // anything else shows no_info.
                                if (PhimModel.getTotalEp() != null && "SERIES".equals(PhimModel.getContentType())) {
                                    // The string_double resource is filled with the episode total
                                    // and the localized episode label.
                                    tvTime1.setText(String.format(getString(R.string.string_double), PhimModel.getTotalEp(), getString(R.string.ep)));
                                } else if (PhimModel.getContentDuration() != null && ("SINGLE".equals(PhimModel.getContentType()) || "REVIEW".equals(PhimModel.getContentType()))) {
                                    tvTime1.setText(JsonUtils.formatDuration(PhimModel.getContentDuration()));
                                } else {
                                    tvTime1.setText(getString(R.string.no_info));
                                }
                                if (PhimModel.getViewCount() != null) {
                                    tvNumberView1.setText(PhimModel.getViewCount());
                                } else {
                                    // A missing view count is shown as "0" rather than left blank.
                                    tvNumberView1.setText("0");
                                }

                                String image = "";
                                if (PhimModel.getImg() != null) {
                                    image = PhimModel.getImg();
                                }
                                // The header is sized to the full content width and the 16:9
                                // height before the image loads, e.g. 1050 x 590 on a 1080 px
                                // display.
                                imgHeader1.getLayoutParams().height = imageHeight;
                                imgHeader1.getLayoutParams().width = screenContentWidth;
                                if (imgHeader1 != null) {
                                    ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadRoundImageWithPlaceholder(imgHeader1, image, R.drawable.header_color)).into(imgHeader1);
                                }
                                // The SPECIAL header opens the movie through MovieItemClick, built
                                // with this fragment and the header movie.
                                lnHeader1.setOnClickListener(new MovieItemClick(this, PhimModel));
                                if (movieList.size() > 1) {
                                    // Removing index 0 changes the response's own list, so the
                                    // header movie is not repeated in the row. With exactly one
                                    // movie this branch is skipped and the section shows only its
                                    // header above an empty row.
                                    movieList.remove(0);
                                    specialList.addAll(movieList);
                                    // Points the adapter at the same list object it already holds,
                                    // then redraws it with the new items.
                                    specialAdapter.movies = specialList;
                                    specialAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A group present but with an empty list keeps its section hidden.
                                lnLayout1.setVisibility(View.GONE);
                            }
                        } else if (responseCategoriesFim.getGroup() != null && responseCategoriesFim.getData() != null && responseCategoriesFim.getGroup().equals("SERIES")) {
                            ArrayList<PhimModel> movieList = responseCategoriesFim.getData();
                            seriesList.clear();
                            if (seriesAdapter != null) seriesAdapter.notifyDataSetChanged();
                            tvTitleList2.setText(getString(R.string.series_movie));
                            if (movieList.size() > 0) {
                                lnLayout2.setVisibility(View.VISIBLE);
                                // The series header movie, handled the same way as the special
                                // one.
                                PhimModel PhimModel = movieList.get(0);
                                if (PhimModel.getContentName() != null) {
                                    tvTitleHeader2.setText(PhimModel.getContentName());
                                } else {
                                    tvTitleHeader2.setText(getString(R.string.no_info));
                                }
                                if (PhimModel.getTotalEp() != null && "SERIES".equals(PhimModel.getContentType())) {
                                    tvTime2.setText(String.format(getString(R.string.string_double), PhimModel.getTotalEp(), getString(R.string.ep)));
                                } else if (PhimModel.getContentDuration() != null && ("SINGLE".equals(PhimModel.getContentType()) || "REVIEW".equals(PhimModel.getContentType()))) {
                                    tvTime2.setText(JsonUtils.formatDuration(PhimModel.getContentDuration()));
                                } else {
                                    tvTime2.setText(getString(R.string.no_info));
                                }
                                if (PhimModel.getViewCount() != null) {
                                    tvNumberView2.setText(PhimModel.getViewCount());
                                } else {
                                    tvNumberView2.setText("0");
                                }
                                String image = "";
                                if (PhimModel.getImg() != null) {
                                    image = PhimModel.getImg();
                                }
                                imgHeader2.getLayoutParams().height = imageHeight;
                                imgHeader2.getLayoutParams().width = screenContentWidth;
                                if (imgHeader2 != null) {
                                    ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadRoundImageWithPlaceholder(imgHeader2, image, R.drawable.header_color)).into(imgHeader2);
                                }
                                // The series header uses MovieItemTapClick, unlike the other three
                                // sections.
                                lnHeader2.setOnClickListener(new MovieItemTapClick(this, PhimModel));
                                if (movieList.size() > 1) {
                                    movieList.remove(0);
                                    seriesList.addAll(movieList);
                                    seriesAdapter.movies = seriesList;
                                    seriesAdapter.notifyDataSetChanged();
                                }
                            } else {
                                lnLayout2.setVisibility(View.GONE);
                            }
                        } else if (responseCategoriesFim.getGroup() != null && responseCategoriesFim.getData() != null && responseCategoriesFim.getGroup().equals("SINGLE")) {
                            ArrayList<PhimModel> movieList = responseCategoriesFim.getData();
                            singleList.clear();
                            if (singleAdapter != null) singleAdapter.notifyDataSetChanged();
                            tvTitleList3.setText(getString(R.string.single_movie));
                            if (movieList.size() > 0) {
                                lnLayout3.setVisibility(View.VISIBLE);
                                PhimModel PhimModel = movieList.get(0);
                                if (PhimModel.getContentName() != null) {
                                    tvTitleHeader3.setText(PhimModel.getContentName());
                                } else {
                                    tvTitleHeader3.setText(getString(R.string.no_info));
                                }
                                if (PhimModel.getTotalEp() != null && "SERIES".equals(PhimModel.getContentType())) {
                                    tvTime3.setText(String.format(getString(R.string.string_double), PhimModel.getTotalEp(), getString(R.string.ep)));
                                } else if (PhimModel.getContentDuration() != null && ("SINGLE".equals(PhimModel.getContentType()) || "REVIEW".equals(PhimModel.getContentType()))) {
                                    tvTime3.setText(JsonUtils.formatDuration(PhimModel.getContentDuration()));
                                } else {
                                    tvTime3.setText(getString(R.string.no_info));
                                }
                                if (PhimModel.getViewCount() != null) {
                                    tvNumberView3.setText(PhimModel.getViewCount());
                                } else {
                                    tvNumberView3.setText("0");
                                }

                                String image = "";
                                if (PhimModel.getImg() != null) {
                                    image = PhimModel.getImg();
                                }

                                imgHeader3.getLayoutParams().height = imageHeight;
                                imgHeader3.getLayoutParams().width = screenContentWidth;
                                if (imgHeader3 != null) {
                                    ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadRoundImageWithPlaceholder(imgHeader3, image, R.drawable.header_color)).into(imgHeader3);
                                }
                                // Single and review headers both use MovieActionClickListener.
                                lnHeader3.setOnClickListener(new MovieActionClickListener(this, PhimModel));
                                if (movieList.size() > 1) {
                                    movieList.remove(0);
                                    singleList.addAll(movieList);
                                    singleAdapter.movies = singleList;
                                    singleAdapter.notifyDataSetChanged();
                                }
                            } else {
                                lnLayout3.setVisibility(View.GONE);
                            }
                        } else if (responseCategoriesFim.getGroup() != null && responseCategoriesFim.getData() != null && responseCategoriesFim.getGroup().equals("REVIEW")) {
                            ArrayList<PhimModel> movieList = responseCategoriesFim.getData();
                            // Same refill sequence for the review group: clear and notify, set the
                            // title, fill the header from the first movie, then put the rest in
                            // the row.
                            reviewList.clear();
                            if (reviewAdapter != null) reviewAdapter.notifyDataSetChanged();
                            tvTitleList4.setText(getString(R.string.review_movie));
                            if (movieList.size() > 0) {
                                lnLayout4.setVisibility(View.VISIBLE);
                                PhimModel PhimModel = movieList.get(0);
                                if (PhimModel.getContentName() != null) {
                                    tvTitleHeader4.setText(PhimModel.getContentName());
                                } else {
                                    tvTitleHeader4.setText(getString(R.string.no_info));
                                }
                                if (PhimModel.getTotalEp() != null && "SERIES".equals(PhimModel.getContentType())) {
                                    tvTime4.setText(String.format(getString(R.string.string_double), PhimModel.getTotalEp(), getString(R.string.ep)));
                                } else if (PhimModel.getContentDuration() != null && ("SINGLE".equals(PhimModel.getContentType()) || "REVIEW".equals(PhimModel.getContentType()))) {
                                    tvTime4.setText(JsonUtils.formatDuration(PhimModel.getContentDuration()));
                                } else {
                                    tvTime4.setText(getString(R.string.no_info));
                                }
                                if (PhimModel.getViewCount() != null) {
                                    tvNumberView4.setText(PhimModel.getViewCount());
                                } else {
                                    tvNumberView4.setText("0");
                                }

                                String image = "";
                                if (PhimModel.getImg() != null) {
                                    image = PhimModel.getImg();
                                }

                                imgHeader4.getLayoutParams().height = imageHeight;
                                imgHeader4.getLayoutParams().width = screenContentWidth;
                                if (imgHeader4 != null) {
                                    ((com.bumptech.glide.RequestBuilder<?>) AppHelper.loadRoundImageWithPlaceholder(imgHeader4, image, R.drawable.header_color)).into(imgHeader4);
                                }
                                lnHeader4.setOnClickListener(new MovieActionClickListener(this, PhimModel));
                                if (movieList.size() > 1) {
                                    movieList.remove(0);
                                    reviewList.addAll(movieList);
                                    reviewAdapter.movies = reviewList;
                                    reviewAdapter.notifyDataSetChanged();
                                }
                            } else {
                                lnLayout4.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // A success status without data leaves every section hidden.
                    lnLayout1.setVisibility(View.GONE);
                    lnLayout2.setVisibility(View.GONE);
                    lnLayout3.setVisibility(View.GONE);
                    lnLayout4.setVisibility(View.GONE);
                }
            } else if (response.getStatus() == -2) {
                // Status -2 posts an IntHolder carrying 103 on the default EventBus.
                EventBus.getDefault().post(new IntHolder(103));
                lnLayout1.setVisibility(View.GONE);
                lnLayout2.setVisibility(View.GONE);
                lnLayout3.setVisibility(View.GONE);
                lnLayout4.setVisibility(View.GONE);
            } else if (response.getStatus() == -4) {
                // Status -4 posts an IntHolder carrying 108.
                EventBus.getDefault().post(new IntHolder(108));
                lnLayout1.setVisibility(View.GONE);
                lnLayout2.setVisibility(View.GONE);
                lnLayout3.setVisibility(View.GONE);
                lnLayout4.setVisibility(View.GONE);
            } else if (response.getStatus() == -999) {
                // Status -999 asks AppUtils for a login, passing a MovieRefreshCallback built on
                // this fragment.
                AppUtils.requestLogin(new MovieRefreshCallback(MovieFragment.this));
                lnLayout1.setVisibility(View.GONE);
                lnLayout2.setVisibility(View.GONE);
                lnLayout3.setVisibility(View.GONE);
                lnLayout4.setVisibility(View.GONE);
            } else {
                // Any other status only hides the sections.
                lnLayout1.setVisibility(View.GONE);
                lnLayout2.setVisibility(View.GONE);
                lnLayout3.setVisibility(View.GONE);
                lnLayout4.setVisibility(View.GONE);
            }
        });

        // Each section's lnXemTatCa view gets its own click handler built on this fragment.
        lnXemTatCa1.setOnClickListener(new SpecialMovieClickListener(this));
        lnXemTatCa2.setOnClickListener(new MovieSeriesClickListener(this));
        lnXemTatCa3.setOnClickListener(new MovieSingleClickListener(this));
        lnXemTatCa4.setOnClickListener(new MovieReviewClickListener(this));
        // The first request is made only after the adapters, lists and observers are in place, so
        // the response handler always finds them ready.
        refreshData();
    }

    @Override
    public void onMovieSelected(PhimModel PhimModel) {
        if (PhimModel.getContentType() != null) {
            if (PhimModel.getContentType().equals("REVIEW")) {
                openTrailer(PhimModel);
            } else if (PhimModel.getContentType().equals("SINGLE") || PhimModel.getContentType().equals("SERIES")) {
                openMovieDetail(PhimModel);
            }
        }

    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the fragment's root view is the base class's
        // refreshLayout rather than the inflated view returned by super.
        super.onCreateView(inflater, container, savedInstanceState);
        return refreshLayout;
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onVisible() {
    }

    /**
     * Asks the view model to load the movie data; before loadData has created the view model this
     * does nothing, and the result arrives through the getMovieDetail observer.
     */
    public void refreshData() {
        if (movieViewModel != null) {
            movieViewModel.loadMovieDetail();
        }
    }
}

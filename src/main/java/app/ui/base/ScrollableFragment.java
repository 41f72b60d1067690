/*
 * Fragment base that skips the swipe-refresh wrapper and makes the view with id main visible. When
 * the host activity implements ObservableScrollViewCallbacks, scroll events from the view with id
 * scroll go to that activity, and the activity's root view intercepts touches. Each visible hint
 * after the first scrolls back to the top after the next layout pass. loadData and onRefresh do
 * nothing, and the layout id is 0, so subclasses must override getLayoutId.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.ui.activity.ClipDetailActivity;
import com.briveren.tnvn.ui.activity.MovieDetailActivity;
import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;
import com.briveren.tnvn.ui.activity.TrailerMovieDetailActivity;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

public abstract class ScrollableFragment extends BaseFragment2 {

    public View mainView;
    public ObservableScrollView scrollView2;

    @Override
    public void openClipDetail(ContentClipModel movie) {
        if (movie != null) {
            Intent intent;

            intent = new Intent(getContext(), ClipDetailActivity.class);

            intent.putExtra("KEY_CLIP", movie);
            startActivity(intent);
            overrideSlideTransition(); // Animation tùy chỉnh
        }
    }

    @Override
    public void overrideSlideTransition() {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left
            );
        }
    }

    @Override
    public void openMovieDetail(PhimModel movie) {
        if (movie != null) {
            Intent intent;

            if (movie.getContentType() != null && movie.getContentType().equals("SERIES")) {
                intent = new Intent(getContext(), MovieDetailSeriesActivity.class);
            } else {
                intent = new Intent(getContext(), MovieDetailActivity.class);
            }

            intent.putExtra("KEY_MOVIE", movie);
            startActivity(intent);
            overrideSlideTransition(); // Animation tùy chỉnh
        }
    }

    @Override
    public int getLayoutId() {
        // 0 names no layout, so inflating it throws. Every subclass must override this.
        return 0;
    }

    @Override
    public void openTrailer(PhimModel movie) {
        if (movie != null) {
            Intent intent = new Intent(getContext(), TrailerMovieDetailActivity.class);
            intent.putExtra("KEY_MOVIE", movie);
            startActivity(intent);
            overrideSlideTransition();
        }
    }

    @Override
    public boolean usesSwipeRefresh() {
        return false;
    }

    @Override
    public void loadData(){}

    @Override
    public void onRefresh(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // super inflates into rootView, binds ButterKnife and registers with EventBus. Its return
        // value is rootView itself, because usesSwipeRefresh is false.
        super.onCreateView(inflater, container, savedInstanceState);

        // BaseFragment2's scrollView stays null here, because its refresh branch does not run, so
        // this separate field holds the scroll view.
        scrollView2 = rootView.findViewById(R.id.scroll);
        mainView = rootView.findViewById(R.id.main);
        // The layout must contain a view with id main, or this line throws NullPointerException.
        mainView.setVisibility(View.VISIBLE);

        Activity activity = getActivity();

        if (activity instanceof ObservableScrollViewCallbacks) {
            // The activity's root intercepts touches so scrolling can pass between this view and
            // the activity. The activity must have a ViewGroup with id root.
            scrollView2.setTouchInterceptionViewGroup((ViewGroup) activity.findViewById(R.id.root));
            scrollView2.setScrollViewCallbacks((ObservableScrollViewCallbacks) activity);
        }

        return rootView;
    }

    public void overrideFadeTransition() {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
            );
        }
    }

    public void showMainView() {
        mainView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVisible() {
        // onVisible runs only for visible hints after the first, so the first visit keeps its
        // initial position.
        View view = scrollView2;
        final Runnable runnable = () -> {
            scrollView2.scrollTo(0, 0);
        };

        // The runnable runs after the next global layout of the scroll view, so the reset to the
        // top comes after any content change has been laid out.
        ScrollUtils.addOnGlobalLayoutListener(view, runnable);
    }

}

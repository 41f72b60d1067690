/*
 * Base for fragments that inflate a subclass layout and register with the default EventBus while
 * their views exist. When usesSwipeRefresh is true, the layout is wrapped in a SwipeRefreshLayout
 * that is enabled only while the ObservableScrollView is at the top. setUserVisibleHint drives
 * loading: the first visible hint after creation schedules loadData after loadDelayMs, later
 * visible hints call onVisible, and hidden hints call onHidden. Helpers open movie, series, clip
 * or trailer screens with a slide transition, show and dismiss a dialog through a CoreActivity
 * host, and hide the keyboard on touch.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.AppSession;
import app.event2.Placeholder;
import app.util.AppHelper;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.ui.activity.ClipDetailActivity;
import com.briveren.tnvn.ui.activity.MovieDetailActivity;
import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;
import com.briveren.tnvn.ui.activity.TrailerMovieDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment2 extends Fragment implements ObservableScrollViewCallbacks {

    /**
     * Set in onAttach only when the context is an Activity and cleared in onDetach.
     */
    public Activity hostActivity;
    public View rootView;
    public ObservableScrollView scrollView;
    public SwipeRefreshLayout refreshLayout;
    public EventBus eventBus;

    /**
     * Set to false on the first visible hint, so loadData runs once per creation through
     * setUserVisibleHint (a pager that destroys a far page and adds the same instance again gives
     * it new views, which load again).
     */
    public boolean firstVisit = true;

    /**
     * Delay in milliseconds between the first visible hint and loadData. Subclasses can change it
     * before the fragment becomes visible.
     */
    public int loadDelayMs = 300;

    /**
     * When usesSwipeRefresh returns true, this layout must contain an ObservableScrollView with id
     * scroll. Otherwise scrollView is null and onCreateView throws NullPointerException.
     */
    public abstract int getLayoutId();

    public void openMovieDetail(PhimModel movie) {
        if (movie != null) {
            Intent intent;

            // Only a content type exactly equal to SERIES opens the series screen. Null, or any
            // other value including lower-case series, opens the single movie screen.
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

    public void openClipDetail(ContentClipModel movie) {
        if (movie != null) {
            Intent intent;

            intent = new Intent(getContext(), ClipDetailActivity.class);

            intent.putExtra("KEY_CLIP", movie);
            startActivity(intent);
            overrideSlideTransition(); // Animation tùy chỉnh
        }
    }

    public void openTrailer(PhimModel movie) {
        if (movie != null) {
            Intent intent = new Intent(getContext(), TrailerMovieDetailActivity.class);
            intent.putExtra("KEY_MOVIE", movie);
            startActivity(intent);
            overrideSlideTransition();
        }
    }

    /**
     * Must run right after startActivity to apply to that launch. With no host activity the call
     * is skipped.
     */
    public void overrideSlideTransition() {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left
            );
        }
    }

    public abstract void onRefresh();

    public abstract void loadData();

    /**
     * Subclasses return false to get the bare layout, with no refresh wrapper, no scroll view
     * lookup and no scroll callbacks.
     */
    public boolean usesSwipeRefresh() {
        return true;
    }

    public abstract void onVisible();

    public abstract void onHidden();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // A context that is not an Activity leaves hostActivity unchanged.
        if(activity instanceof Activity)
            hostActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the view is returned, possibly wrapped, and the container
        // attaches it itself.
        rootView = inflater.inflate(getLayoutId(), container, false);

        if (usesSwipeRefresh()) {

            scrollView = rootView.findViewById(R.id.scroll);

            refreshLayout = new SwipeRefreshLayout(getContext());
            // The inflated layout becomes the refresh wrapper's only child, and the wrapper, not
            // rootView, is what this method returns.
            refreshLayout.addView(rootView);
            refreshLayout.setColorSchemeColors(Color.BLACK);
            refreshLayout.setOnRefreshListener(() -> {

                onRefresh();

                // The spinner stops 300 ms after onRefresh returns, whether or not any reload has
                // finished. The refresh callback runs on the UI thread, so this Handler posts to
                // the main looper.
                new Handler().postDelayed(() -> {
                    refreshLayout.setRefreshing(false);
                }, 300);
            });

            // Binding to the wrapper still finds the annotated views, because rootView is its
            // child.
            ButterKnife.bind(this, refreshLayout);
            eventBus = EventBus.getDefault();

            // Each view creation registers once, and onDestroyView unregisters, so register and
            // unregister stay paired.
            eventBus.register(this);
            // Scroll events feed onScrollChanged, which toggles pull-to-refresh.
            scrollView.setScrollViewCallbacks(this);

            return refreshLayout;
        } else {

            ButterKnife.bind(this, rootView);
            eventBus = EventBus.getDefault();

            eventBus.register(this);

            return rootView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so a fragment instance that is created again loads again on its next visible hint.
        firstVisit = true;
    }

    @Override
    public void onDestroyView() {
        try {
            // Failures are swallowed; for example, eventBus is still null if onCreateView never
            // reached registration.
            eventBus.unregister(this);
        } catch (Exception e) {
            // ignore
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        hostActivity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreate(Placeholder event) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDownMotionEvent() {}

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // For example, scrollY 0 enables pull-to-refresh, while scrollY 1 or more disables it so a
        // downward drag scrolls the content instead.
        if (usesSwipeRefresh())
            refreshLayout.setEnabled(scrollY == 0);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (firstVisit) {
                firstVisit = false;
                // isAdded is checked because the fragment may be detached during the delay. If it
                // is, that load is dropped and firstVisit stays false until onDestroy.
                new Handler().postDelayed(() -> {
                    if (isAdded()) {
                        loadData();
                    }
                }, loadDelayMs);
            } else {
                onVisible();
            }
        } else {
            // Every false hint reaches onHidden, including hints sent before the first visible
            // one, when the views may not exist yet.
            onHidden();
        }
    }

    /**
     * Only a CoreActivity host does anything: its logoutSession shows a DialogHelper progress
     * dialog. Any other host, or no host, does nothing.
     */
    public void showProgressDialog() {
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).logoutSession();
        }
    }

    /**
     * After AppSession.LOADING_DELAY, calls the host CoreActivity's clearCache, which dismisses
     * the DialogHelper dialog. The host is checked when the delay ends, so a detached fragment
     * dismisses nothing.
     */
    public void hideProgressDialog() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (getActivity() instanceof CoreActivity) {
                ((CoreActivity) getActivity()).clearCache();
            }
        }, AppSession.LOADING_DELAY);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchToHide(View view) {
        // EditTexts get no listener, so touching them keeps the keyboard. Every other view,
        // containers included, hides the keyboard and returns false so the touch still reaches the
        // view.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
                    }
                }
                // Each such touch also sends event 107 through AppHelper on the default bus, even
                // when no keyboard was hidden.
                AppHelper.sendSeatEvent(107, EventBus.getDefault());
                return false;
            });
        }

// Nếu là ViewGroup, gọi đệ quy cho các view bên trong
        if (view instanceof ViewGroup) {
            // Recursion covers every descendant present now. Call this once after the layout is
            // built; views added later get no listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchToHide(innerView);
            }
        }
    }

}

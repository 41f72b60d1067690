/*
 * Shows a paged list of questions filtered by one of three tabs, with filter 1 new, 2 waiting and
 * 3 answered. loadData wires the tabs, a QnaViewModel observer and a RecyclerView whose adapter
 * shares qnaList, then requests a page. Each successful response appends to qnaList, or replaces
 * its contents when needReload was set by refreshList. The paging state (pageIndex, hasMore,
 * needReload) is public and shared with the scroll, click and delayed-enable helper classes that
 * receive this fragment. Tab clicks, and an EventBus IntHolder of 102 on tabs 1 or 2, reset to
 * page 0 and reload.
 */
package com.briveren.tnvn.ui.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.QnAModel;
import com.briveren.tnvn.model.request.RequestListQnAModel;
import com.briveren.tnvn.ui.activity.SendQuestionActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AppHelper;
import app.ui.base.ScrollableFragment;
import app.ui.callback.RecyclerItemTouchListener;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.list2.QnaAdapter;
import app.ui.handlers.QnAEnableRunnable;
import app.ui.handlers.QnAItemClickListener;
import app.ui.handlers.QnARefreshCallback;
import app.ui.handlers.QnAScrollListener;
import app.viewmodel.QnaViewModel;

public class QnAFragment extends ScrollableFragment implements View.OnClickListener {

    public RecyclerView rc_listqna;

    public ObservableScrollView scroll;

    public TextView tv_filter_new;

    public TextView tv_filter_answered;

    public TextView tv_filter_wait;

    public LinearLayout ln_subtitle;

    public TextView tv_nodata;

    public TextView tv_title_list_questions_is_answered;

    public QnaViewModel viewModel;

    public ArrayList<QnAModel> qnaList;
    public QnaAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Sent as the page size and compared with each batch: a batch shorter than this marks the last
     * page.
     */
    public int pageSize = 20;
    /**
     * Cleared in this file when a short batch arrives; this file never sets it to true.
     */
    public boolean hasMore = false;

    /**
     * When true, the next successful response clears the list before appending, then resets the
     * flag.
     */
    public boolean needReload = false;
    /**
     * Sent as the page number. refreshList resets it to 0.
     */
    public int pageIndex = 0;
    public int filterType = 1; // 1: new, 2: wait, 3: answered


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_qna;
    }

    @Override
    public void loadData() {

        showMainView();

        tv_filter_new.setOnClickListener(this);
        tv_filter_answered.setOnClickListener(this);
        tv_filter_wait.setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(QnaViewModel.class);

        // Observers owned by this fragment are removed before being re-added, so running loadData
        // again does not register duplicates.
        viewModel.getLoading().removeObservers(this);
        viewModel.getQnaList().removeObservers(this);
        // On a re-run, the LiveData value that is already cached is redelivered to the new
        // observer at once. Remembering it lets the observer skip that value instead of appending
        // the same page twice.
        final Object staleResponse = qnaList != null ? viewModel.getQnaList().getValue() : null;

        viewModel.getLoading().observe(this, isLoadingNew -> {
            if (isLoadingNew) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        viewModel.getQnaList().observe(this, responseGeneral -> {
            if (responseGeneral == staleResponse) {
                return;
            }
            // A "-1" sends seat event 105 and returns before the empty-state update below.
            if (responseGeneral.status != null && responseGeneral.status.equals("-1")) {
                AppHelper.sendSeatEvent(105, EventBus.getDefault());
                return;
            }

            if (responseGeneral.status != null && responseGeneral.status.equals("1")
                    && responseGeneral.data != null) {

                List<QnAModel> qnAModels = responseGeneral.data;

                // For example, a batch of 7 clears hasMore, while a batch of 20 posts
                // QnAEnableRunnable to run after 500 ms.
                if(qnAModels.size() < pageSize) {
                    hasMore = false;
                }else {
                    new Handler().postDelayed(new QnAEnableRunnable(this),500);
                }

                if (needReload) {
                    qnaList.clear();
                    needReload = false;
                }

                qnaList.addAll(qnAModels);

                // A full refresh is needed because the adapter reads qnaList directly, and the
                // list may have been cleared and refilled.
                adapter.notifyDataSetChanged();

                if(qnaList.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                    ln_subtitle.setVisibility(View.VISIBLE);
                } else {
                    // Only the new tab shows tv_nodata and hides the subtitle when the list is
                    // empty. The other tabs hide tv_nodata and leave the subtitle as it was.
                    if (filterType == 1) {
                        ln_subtitle.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    } else {
                        tv_nodata.setVisibility(View.GONE);
                    }
                }
            } else if (responseGeneral.status != null && responseGeneral.status.equals("-2")) {
                // "-2" and "-4" are forwarded as EventBus IntHolder values 103 and 108.
                EventBus.getDefault().post(new IntHolder(103));
            } else if (responseGeneral.status != null && responseGeneral.status.equals("-4")) {
                EventBus.getDefault().post(new IntHolder(108));
            } else if (responseGeneral.status != null && responseGeneral.status.equals("-999")) {
                // A "-999" requests a login, passing a callback bound to this fragment, and
                // returns before the empty-state update.
                AppUtils.requestLogin(new QnARefreshCallback(this));
                return;
            }

            // This repeats the empty-state logic so that statuses other than "1" still get a
            // consistent no-data display.
            if(qnaList.size() > 0) {
                tv_nodata.setVisibility(View.GONE);
                ln_subtitle.setVisibility(View.VISIBLE);
            } else {
                if (filterType == 1) {
                    ln_subtitle.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    tv_nodata.setVisibility(View.GONE);
                }
            }


        });

        // The list is created only once, so it survives a re-run of loadData, and the rebuilt
        // adapter wraps the same list.
        if (qnaList == null) {
            qnaList = new ArrayList<>();
        }

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rc_listqna.setLayoutManager(layoutManager);
        rc_listqna.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        adapter = new QnaAdapter(getActivity(), qnaList);

        rc_listqna.setAdapter(adapter);
        // The list scrolls with the outer ObservableScrollView, whose change listener is a
        // QnAScrollListener bound to this fragment.
        rc_listqna.setNestedScrollingEnabled(false);

        rc_listqna.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), rc_listqna,
                new QnAItemClickListener(this)));

        scroll.setOnScrollChangeListener(new QnAScrollListener(this));

        updateFilterTabs();
        loadQuestions();
    }

    /**
     * Reissues the request with the current filterType and pageIndex. It neither resets pageIndex
     * nor sets needReload.
     */
    public static void refreshFromStart(QnAFragment qnAFragment) {
        qnAFragment.loadQuestions();
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
        int newFilterType;

        // The answered tab maps to 3 and the waiting tab to 2. A view id other than the three tabs
        // returns without changing anything.
        switch (v.getId()) {
            case R.id.tv_filter_new:
                newFilterType = 1;
                break;
            case R.id.tv_filter_answered:
                newFilterType = 3;
                break;
            case R.id.tv_filter_wait:
                newFilterType = 2;
                break;
            default:
                return;
        }

        filterType = newFilterType;
        updateFilterTabs();
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder intHolder) {

        // Event 102 reloads only the new and waiting tabs; the answered tab keeps its list.
        if (intHolder.value == 102) {

            if (filterType == 1 || filterType == 2) {

                refreshList();
            }

        }
    }

    public void refreshList() {
        // The flags are set before the request so that the response replaces the list instead of
        // appending to it.
        needReload = true;
        pageIndex = 0;
        loadQuestions();
    }

    public void openSendQuestion() {

        Intent intent = new Intent(getActivity(), SendQuestionActivity.class);
        startActivity(intent);

        overrideSlideTransition();
    }


    public final void loadQuestions() {
        // Nothing is requested while the session has no login token. All parameters are sent as
        // strings; for example, filter 3 on page 0 sends "3", "0", "20".
        if (AppSession.loginToken.length() <= 0) {
            return;
        }

        RequestListQnAModel requestLogin = new RequestListQnAModel(
                AppSession.deviceId, Integer.toString(filterType), Integer.toString(pageIndex), Integer.toString(pageSize));

        if (viewModel != null) {
            viewModel.fetchQnaList(requestLogin);
        }
    }

    /**
     * The active tab gets colour 0093DD and bold text, and the others get A6B3BF. The waiting
     * tab's normal typeface is set after the chain for filters 1 and 3, because branch 2 returns
     * after making it bold. Any other filterType changes nothing.
     */
    public final void updateFilterTabs() {
        if (filterType == 1) {
            tv_filter_new.setTextColor(getResources().getColor(R.color.color_0093DD));
            tv_filter_answered.setTextColor(getResources().getColor(R.color.color_A6B3BF));
            tv_filter_wait.setTextColor(getResources().getColor(R.color.color_A6B3BF));

            tv_filter_new.setTypeface(null, Typeface.BOLD);
            tv_filter_answered.setTypeface(null, Typeface.NORMAL);
        } else if (filterType == 3) {
            tv_filter_new.setTextColor(getResources().getColor(R.color.color_A6B3BF));
            tv_filter_answered.setTextColor(getResources().getColor(R.color.color_0093DD));
            tv_filter_wait.setTextColor(getResources().getColor(R.color.color_A6B3BF));

            tv_filter_new.setTypeface(null, Typeface.NORMAL);
            tv_filter_answered.setTypeface(null, Typeface.BOLD);
        } else if (filterType == 2) {
            tv_filter_new.setTextColor(getResources().getColor(R.color.color_A6B3BF));
            tv_filter_answered.setTextColor(getResources().getColor(R.color.color_A6B3BF));
            tv_filter_wait.setTextColor(getResources().getColor(R.color.color_0093DD));

            tv_filter_new.setTypeface(null, Typeface.NORMAL);
            tv_filter_answered.setTypeface(null, Typeface.NORMAL);
            tv_filter_wait.setTypeface(null, Typeface.BOLD);
            return;
        } else {
            return;
        }
        tv_filter_wait.setTypeface(null, Typeface.NORMAL);
    }

}

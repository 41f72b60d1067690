/*
 * Searches one event's submissions by a typed keyword and lists the results 20 per page. The
 * search button, the Enter key and the scroll listener all call search, which builds a request
 * from the event id, keyword, page and signed-in account. Results return through the view model's
 * LiveData to showResults. The two methods share page, pageLimit, keyword and isRefresh: search
 * decides whether a result replaces or extends the list, and showResults applies that, advances
 * the page, and stops paging after a short page. Tapping a result opens the voting screen for it,
 * together with the event.
 */
package com.briveren.tnvn.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.response.SubmissionModel;

import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;
import java.util.List;

import app.event.SubmissionSearchAdapter;
import app.ui.base.CoreActivity;
import app.ui.binding2.SubmissionSearchBinding;
import app.viewmodel.SubmissionViewModel2;
import app.dialog.LoadMoreScrollListener;
import app.dialog.AppUtils;
import app.dialog.AppSession;
import app.util.AppHelper;
import org.apache.commons.lang3.StringUtils;

public class SubmissionSearchActivity extends CoreActivity {
    public SubmissionSearchBinding binding;
    /**
     * The last keyword sent. search compares new input with it to tell a new search from a
     * next-page request.
     */
    public String keyword = "";
    public int page = 0;
    /**
     * Upper bound on page. Integer.MAX_VALUE means the end is not yet known; showResults sets it
     * to 0 after a page of fewer than 20 results, which blocks further requests.
     */
    public int pageLimit = Integer.MAX_VALUE;
    /**
     * Mirrors the view model's loading state, so the scroll listener does not start a second
     * request while one is running.
     */
    public boolean isLoading;
    /**
     * True when the next result should replace the list rather than be appended to it.
     */
    public boolean isRefresh;
    public EventModel eventModel;
    public SubmissionViewModel2 viewModel;
    public SubmissionSearchAdapter adapter;
    public final LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(() -> {
        if(!isLoading){
            search();
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SubmissionSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(SubmissionViewModel2.class);

        Intent intent = getIntent();
        Serializable serializableExtra = intent.getSerializableExtra("key_event_model");
        if(serializableExtra instanceof EventModel){
            eventModel = (EventModel) serializableExtra;
        }

        // Before any search, only the prompt message is visible.
        binding.resultCount.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.INVISIBLE);
        binding.searchMessage.setVisibility(View.VISIBLE);

        if(this.eventModel != null){
            String eventName = StringUtils.defaultString(eventModel.getTitle(), "?");
            binding.searchMessage.setText(getString(R.string.find_submission_by_candidate_name, eventName));
        }

        // Resetting page, limit and refresh first makes a button press always start again at page
        // 0, even after paging stopped.
        binding.searchButton.setOnClickListener(v -> {
            page = 0;
            pageLimit = Integer.MAX_VALUE;
            isRefresh = true;
            search();
        });

        binding.backButton.setOnClickListener(v -> onBackPressed());

        // Gaining focus restores the search action and icon. Losing focus with non-empty text
        // equal to the last keyword turns the button into a close button that clears the input.
        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                binding.searchButton.setOnClickListener(v2 -> {
                    page = 0;
                    pageLimit = Integer.MAX_VALUE;
                    isRefresh = true;
                    search();
                });
                binding.searchButton.setImageResource(R.drawable.ic_search);
            }else{
                // Chỉ reset logo ở kết quả tìm kiếm
                String trimmedText = AppHelper.getTrimmedText(binding.searchInput);
                if(StringUtils.isNotEmpty(trimmedText) && StringUtils.equals(trimmedText, keyword)){
                    binding.searchButton.setOnClickListener(v2 -> resetSearch());
                    binding.searchButton.setImageResource(R.drawable.close);
                }
            }
        });

        binding.searchInput.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only on key down, so one Enter press does not search twice.
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                page = 0;
                pageLimit = Integer.MAX_VALUE;
                isRefresh = true;
                search();
                return true;
            }
            return false;
        });

        binding.resultList.addOnScrollListener(scrollListener);

        viewModel.getSubmissions().observe(this, this::showResults);

        viewModel.getLoading().observe(this, isLoading -> {
            if(isLoading){
                this.isLoading = true;
                logoutSession();
            } else {
                this.isLoading = false;
                clearCache();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submission_search;
    }

    public final void resetSearch(){
        binding.searchInput.setText("");
        binding.searchButton.setImageResource(R.drawable.ic_search);
        binding.searchButton.setOnClickListener(v1 -> search());
    }

    public final void search(){
        // Stops paging once page reaches pageLimit, except at page 0. Example: page 0 returns 20
        // items, so page becomes 1; page 1 returns 7, so page becomes 2 and pageLimit becomes 0;
        // the next scroll call sees 2 >= 0 and returns.
        if(page != 0 && page >= pageLimit){
            return;
        }

        binding.searchInput.clearFocus();
        AppUtils.hideKeyboard(binding.searchInput, this);

        String keywordInput = AppHelper.getTrimmedText(binding.searchInput);
        // Empty input, or no event to search in, ends the call without a request and leaves the
        // prompt as it was.
        if(StringUtils.isEmpty(keywordInput)){
            return;
        }

        if(eventModel == null){
            return;
        }

        binding.searchMessage.setVisibility(View.GONE);

        // A changed keyword restarts at page 0 and replaces the list. The same keyword requests
        // the next page and appends to it, unless page was reset to 0, which replaces the list.
        if(!StringUtils.equals(keywordInput, keyword)){
            page = 0;
            pageLimit = Integer.MAX_VALUE;
            isRefresh = true;
        }else{
            isRefresh = page == 0;
        }

        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setEventId(eventModel.getId());
        requestEvent.setRandom("2");
        requestEvent.setKeyword(keywordInput);
        requestEvent.setPage(String.valueOf(page));
        // The page size of 20 must match the 20 that showResults uses to detect the last page.
        requestEvent.setPageSize(String.valueOf(20));

        if(AppSession.currentUser != null && AppSession.currentUser.getAccountName() != null){
            requestEvent.setUserName(AppSession.currentUser.getAccountName());
        }

        viewModel.loadAllSubmissions(requestEvent);

        // keyword is updated only after the request, so the comparison above used the previous
        // keyword.
        keyword = keywordInput;
    }

    /**
     * Turns the button into a close button. A null list shows a zero count and hides the list.
     * Otherwise the count is the size of this page alone, not a running total.
     */
    public final void showResults(List<SubmissionModel> data){
        binding.searchButton.setImageResource(R.drawable.close);
        binding.searchButton.setOnClickListener(v -> resetSearch());

        if(data == null){
            binding.resultCount.setText(getString(R.string.has_x_result, 0, keyword));
            binding.resultCount.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
            return;
        }

        binding.resultCount.setText(getString(R.string.has_x_result, data.size(), keyword));
        binding.resultCount.setVisibility(View.VISIBLE);

        // The first result creates the adapter with the list. Later results replace the items or
        // are appended, according to isRefresh.
        if(adapter == null){
            adapter = new SubmissionSearchAdapter(data, item -> {
                Intent intent = new Intent(SubmissionSearchActivity.this, SubmissionVotingActivity.class);
                intent.putExtra("key_submission_model", item);
                intent.putExtra("key_event_model", eventModel);
                startActivity(intent);
            });
            binding.resultList.setAdapter(adapter);
        }else{
            if(isRefresh){
                adapter.items.clear();
                adapter.items.addAll(data);
                adapter.notifyDataSetChanged();
            }else{
                adapter.appendItems(data);
            }
        }
        // page advances once per result received, so it names the next page to request.
        page++;
        if(data.size() < 20){
            pageLimit = 0;
        }

        binding.resultList.setVisibility(View.VISIBLE);
    }
}

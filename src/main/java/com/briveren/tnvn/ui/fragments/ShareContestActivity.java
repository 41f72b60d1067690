/*
 * Lets the user pick contacts to share a contest submission with, in a searchable list. onCreate
 * sets the data-bound layout and attaches a ShareContactAdapter whose handler is a
 * ContactActionHandler holding this activity. It also reads the event and submission from the
 * intent and starts the contact fetch. ContactViewModel observers fill the adapter, mark a contact
 * sent after a successful share or show an error, and close the screen if contacts fail to load.
 * Leaving the screen posts IntHolder(201) on the default bus.
 */
package com.briveren.tnvn.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.response.SubmissionModel;

import app.ui.base.CoreActivity;
import app.ui.binding2.SearchBindingBase;
import app.event.ShareContactAdapter;
import app.ui.callback.TrackingMarker;
import app.ui.handlers.ShareContestSearchWatcher;
import app.viewmodel.ContactViewModel;
import app.dialog.IntHolder;

import org.greenrobot.eventbus.EventBus;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;


public class ShareContestActivity extends CoreActivity {

    public SearchBindingBase binding;
    public ShareContactAdapter adapter;
    public ContactViewModel viewModel;

    public EventModel event;
    public SubmissionModel submission;

    /**
     * Index into adapter.displayItems of the contact whose share is pending; -1 means none, and
     * the share-result observer then updates no row.
     */
    public int selectedPosition = -1;

    //listener for cell elements
    public TrackingMarker selectionListener = new ContactActionHandler(this);

    /**
     * The adapter's send-button handler: it reaches this activity for the selected position, the
     * view model, the event and the submission.
     */
    public static class ContactActionHandler implements TrackingMarker {
        public final ShareContestActivity activity;

        public ContactActionHandler(ShareContestActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_contest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DataBindingUtil.setContentView sets the layout and returns its binding; the lifecycle
        // owner lets LiveData bound in the layout update the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_contest);
        binding.setLifecycleOwner(this);

        viewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        adapter = new ShareContactAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.resultList.setLayoutManager(manager);
        binding.resultList.setAdapter(adapter);

        adapter.listener = selectionListener;
        adapter.notifyDataSetChanged();

        if (getIntent() != null) {
            // getSerializableExtra returns null for a missing key, so event and submission may
            // remain null.
            event = (EventModel) getIntent().getSerializableExtra("KEY_EVENT_MODEL");
            submission = (SubmissionModel) getIntent().getSerializableExtra("KEY_SUBMISSION_MODEL");
        }

        // The fetch starts before the observers exist; LiveData still hands its latest value to
        // each observer once it is active, so an early result is not lost.
        viewModel.fetchContacts();

        viewModel.getContactItems().observe(this, contactItems -> {
            // Both fields point to the same list object each time contacts arrive.
            adapter.displayItems = contactItems;
            adapter.allItems = contactItems;

            adapter.notifyDataSetChanged();

            adapter.notifyDataSetChanged();
        });

        viewModel.isLoading().observe(this, isLoading -> {
            if (isLoading) {
                logoutSession();
            } else {
                clearCache();
            }
        });

        viewModel.getShareResult().observe(this, isSuccess -> {
            if (isSuccess) {
                if (selectedPosition != -1) {
                    ((app.event.ContactItem) adapter.displayItems.get(selectedPosition)).contact.setSent(true);
                    adapter.notifyItemChanged(selectedPosition);
                }

            } else {
                es.dmoral.toasty.Toasty.error(this, "Gửi không thành công, vui lòng thử lại sau", Toast.LENGTH_SHORT).show();
            }
        });

        viewModel.getFetchError().observe(this, isError -> {
            if (isError) {
                es.dmoral.toasty.Toasty.error(this, "Lỗi khi load dữ liệu danh bạ, vui lòng thử lại sau", Toast.LENGTH_LONG).show();
                finish();
            }
        });

        // Tapping the empty layout leaves the same way as back does: post IntHolder(201), then
        // finish.
        binding.emptyLayout.setOnClickListener((view) -> {
            EventBus.getDefault().post(new IntHolder(201));
            finish();
        });

        ShareContestSearchWatcher watcher = new ShareContestSearchWatcher(this);
        binding.searchInput.addTextChangedListener(watcher);

        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                binding.searchInput.setVisibility(View.GONE);
                // Setting the text also fires the search watcher, so it sees an empty query.
                binding.searchInput.setText("");
                binding.emptyText.setVisibility(View.VISIBLE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });

        binding.searchBack.setOnClickListener((view) -> {
            if (binding.searchInput.getVisibility() == View.GONE) {
                binding.searchInput.requestFocus();
                binding.searchInput.setVisibility(View.VISIBLE);
                binding.emptyText.setVisibility(View.INVISIBLE);
            } else {
                // clearFocus triggers the focus listener above, which already hides and empties
                // the field and shows emptyText; the next two lines set the same visibility again.
                binding.searchInput.clearFocus();
                binding.searchInput.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static accessors that read the activity's fields for callers that hold only the activity.
     */
    public static EventModel getEvent(ShareContestActivity activity) {
        return activity.event;
    }

    public static SubmissionModel getSubmission(ShareContestActivity activity) {
        return activity.submission;
    }

    public static ContactViewModel getViewModel(ShareContestActivity activity) {
        return activity.viewModel;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Posted after the default back handling, matching the empty-layout tap.
        EventBus.getDefault().post(new IntHolder(201));
        finish();
    }
}

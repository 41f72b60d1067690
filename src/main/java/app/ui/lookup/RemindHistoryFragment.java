/*
 * Shows the signed-in user's reminder history as a list, or an empty view with a login button when
 * no session is active. Each onResume calls refreshState, which for a logged-in user builds a
 * GetRemindRequest from the session and starts a HistoryLoadTask. The task fetches on a worker
 * thread, then back on the main thread parses the JSON with Gson, flattens the groups into the
 * shared items list and sets a new RemindAdapter. onResume creates the loading dialog before
 * refreshState so the task can show and close it. onCreateView builds the views once and keeps
 * them in rootView, and onDestroyView detaches that view so it can be attached again.
 */
package app.ui.lookup;


import com.google.gson.Gson;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.dialog.loading.LoadingDialog;
import app.remind.adapter.RemindAdapter;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.internal.Primitives;
/**
 * Used as page 1 of RemindTabsFragment's pager, which can also call refreshState through
 * refreshHistory while this page is visible.
 */
public class RemindHistoryFragment extends Fragment {

    /**
     * Inflated once and kept across view recreations, so onCreateView returns this same instance
     * each time.
     */
    public View rootView;

    public RecyclerView recyclerView;
    public View recentContainer;
    public View emptyView;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton loginButton;
    public UIV3IconButton addButton;
    public UIV3IconButton addNewButton;

    /**
     * Holds the flattened reminders of the last successful load; cleared and refilled in place so
     * an adapter built on it keeps seeing the same list object.
     */
    public List<RemindItem> items = new ArrayList<>();

    /**
     * Created lazily in onResume; the task's onCancelled dismisses it without a null check, so it
     * must exist before a task starts.
     */
    public LoadingDialog loadingDialog;

    /**
     * Switches between the signed-in and signed-out screens and needs onCreateView to have run,
     * since it uses the views directly. Signed in, it leaves the list and empty views as they are
     * until the task answers; signed out, it shows the empty view at once without any request.
     */
    public void refreshState() {
        // Check session
        SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
        if (sessionManager.isLoggedIn()) {
            noteText.setText("");
            addButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            // Re-set on every refresh; sends the user to the parent's first page, and does nothing
            // when the parent is missing or is another kind of fragment.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null && getParentFragment() instanceof RemindTabsFragment) {
                        RemindTabsFragment parentFragment = (RemindTabsFragment) getParentFragment();
                        parentFragment.selectTab(0);
                    }
                }
            });

            String phone = sessionManager.getPhone();
            String email = sessionManager.getEmail();
            String username = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");

            // The request carries the session's phone, email and a username built by
            // AppHelper.appendServiceValue; the other fields are fixed values.
            GetRemindRequest getRemindRequest = new GetRemindRequest("", "",
                    phone, email, username,
                    "");

            HistoryLoadTask historyLoadTask = new HistoryLoadTask(getRemindRequest);
            // A new task is made per refresh because an AsyncTask instance can be executed only
            // once; a second execute throws IllegalStateException.
            historyLoadTask.execute();

        } else {
            // Signed out: the history list is hidden and the empty view takes its place.
            recentContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            noteText.setText("");

            loginButton.setText("");
            addButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            // Asks the host activity, which must be a BaseActivity, to start login;
            // RetryLoginClickListener makes the same call with the same arguments.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) getActivity()).requestLogin(100, false);
                }
            });
        }
    }

    /**
     * Runs one history request: onPreExecute shows the dialog on the main thread, doInBackground
     * calls the service on a worker thread, and onPostExecute, or onCancelled if cancelled,
     * handles the outcome back on the main thread. The request is given to the constructor rather
     * than passed through execute.
     */
    public class HistoryLoadTask extends AsyncTask<String, Integer, String> {
        public GetRemindRequest request;

        // the fragment that started this task, for listeners outside it
        final RemindHistoryFragment fragment = RemindHistoryFragment.this;

        public HistoryLoadTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Dismissing before showing resets the dialog if an earlier load left it open; any
            // exception is swallowed so the load still goes ahead.
            try {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog.show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread; a null or empty answer is treated as a failure in
            // onPostExecute, since TextUtils.isEmpty is true for both.
            String result = RemindServiceCommon.getRecentList(request);
            return result;
        }

        @Override
        public void onCancelled() {
            // Called instead of onPostExecute when the task is cancelled, so the dialog from
            // onPreExecute is closed here.
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Closed first on every path, including the early return and the dialog branches
                // below.
                loadingDialog.dismiss();
            } catch (Exception e) {
            }

            // The user has left the screen: nothing is left to show the answer in.
            if (getActivity() == null) {
                return;
            }

            // A null or empty body shows a one-button dialog whose confirm button wraps
            // IgnoreClickListener, which does nothing itself; the list views are left unchanged.
            if (TextUtils.isEmpty(result)) {
                OneButtonDialog dialog = new OneButtonDialog(getActivity());
                {
                    dialog.setTitle("");
                    if (dialog.messageText != null)
                        dialog.messageText.setText("");

                    dialog.confirmButton.setText(StringUtils.localize(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new IgnoreClickListener()));

                    dialog.show();
                }
            } else {
                try {
                    // A body that isn't valid JSON for GetRemindResponse makes Gson throw; the
                    // outer catch then ends the method with the views untouched.
                    Object re = new Gson().fromJson(result, (Type) GetRemindResponse.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // cast to GetRemindResponse.
                    GetRemindResponse response = Primitives.wrap(GetRemindResponse.class).cast(re);
                    // A null response or null error code shows nothing and leaves the views as
                    // they were.
                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("")) {
                            List<RemindGroupItems> groupItems = response.getRemindGroupItems();
                            List<RemindItem> newList  = new ArrayList<>();
                            // With no groups, control skips straight to the empty-view lines
                            // below.
                            if (groupItems != null && groupItems.size() > 0) {
                                for (RemindGroupItems group : groupItems) {
                                    String count = group.getCount();
                                    // count only decides whether a group is read: a positive value
                                    // admits every item in its list, however many. For example
                                    // count "2" with three items adds all three, "0" skips the
                                    // group, and "x" makes Integer.valueOf throw, skipping only
                                    // that group.
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            int itemCount = Integer.valueOf(count).intValue();
                                            if (itemCount > 0) {
                                                List<RemindItem> items = group.getListItems();
                                                if (items != null && items.size() > 0) {
                                                    for (RemindItem item : items) {
                                                        // Each item takes its group's service code, provider
                                                        // code and group name, overwriting its own, before
                                                        // the provider filter runs.
                                                        item.setServiceCode(group.getServiceCode());
                                                        item.setServiceProviderCode(group.getServiceProviderCode());
                                                        item.setGroupName(group.getGroupName());
                                                        // Items whose provider code is still null after the
                                                        // copy are dropped; the rest are kept when their
                                                        // upper-cased code contains the filter text.
                                                        boolean matchesProvider = item.getServiceProviderCode() != null &&
                                                                item.getServiceProviderCode().toUpperCase().contains("");
                                                        if (!matchesProvider)
                                                            continue;

                                                        newList.add(item);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // a group with an invalid count is skipped
                                        }
                                    }

                                }

                                // Reached whenever there was at least one group, so the old
                                // contents are replaced even if no item survived the filters.
                                if (items != null) {
                                    items.clear();
                                    items.addAll(newList);
                                }

                                // With items, the list is shown with a fresh RemindAdapter on
                                // every load, and the return skips the empty-view lines below.
                                if (items != null && items.size() > 0) {
                                    recentContainer.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    RemindAdapter adapter = new RemindAdapter(getContext(), items);
                                    recyclerView.setAdapter(adapter);
                                    return;
                                }
                            }

                            // Reached when there are no groups or no item passed the count and
                            // provider checks.
                            recentContainer.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else if (response.getErrorCode().equalsIgnoreCase("") || response.getErrorCode().equalsIgnoreCase("") ||
                                response.getErrorCode().equalsIgnoreCase("") || response.getErrorCode().equalsIgnoreCase("")) {
                            // This branch marks the session logged out before asking the user to
                            // log in again; the list views are not changed.
                            SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            {
                                dialog.setTitle("");
                                if (dialog.messageText != null)
                                    dialog.messageText.setText("");

                                dialog.confirmButton.setText(StringUtils.localize(""));
                                // The confirm button wraps RetryLoginClickListener, which gets
                                // this task so it can reach the fragment's activity.
                                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new RetryLoginClickListener(this)));

                                dialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and listeners are built only on the first call; later calls return the cached view
        // with whatever state it holds.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_vnedu_step_one_new_history_uiv3, container, false);

            recyclerView = rootView.findViewById(ViewIds.rvRecent);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);

            recentContainer = rootView.findViewById(ViewIds.llRecent);
            emptyView = rootView.findViewById(ViewIds.rlEmpty);
            // Both start hidden until refreshState or the load result decides which one to show.
            recentContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            noteText = ((UIV3TextView)rootView.findViewById(ViewIds.tvNote));
            loginButton = rootView.findViewById(ViewIds.button);
            loginButton.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
            loginButton.applyPrimaryColor();

            addButton = rootView.findViewById(ViewIds.buttonAdd);
            addButton.setBackgroundResource(DrawableResources.uiv3_button_dash_background);
            addButton.setText("");
            addButton.setIcon(DrawableResources.ic_plus_home);
            addButton.getText().setTextColor(ContextCompat.getColor(getContext(), ColorResources.primary_500));
            // Hidden here; refreshState shows it only for a logged-in user.
            addButton.setVisibility(View.GONE);

            addNewButton = rootView.findViewById(ViewIds.buttonAddNew);
            addNewButton.setBackgroundResource(DrawableResources.uiv3_button_dash_background);
            addNewButton.setText("");
            addNewButton.setIcon(DrawableResources.ic_plus_home);
            addNewButton.getText().setTextColor(ContextCompat.getColor(getContext(), ColorResources.primary_500));
            // Unlike addButton, always visible, and its listener is set once here rather than on
            // each refresh.
            addNewButton.setVisibility(View.VISIBLE);
            addNewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null && getParentFragment() instanceof RemindTabsFragment) {
                        RemindTabsFragment parentFragment = (RemindTabsFragment) getParentFragment();
                        parentFragment.selectTab(0);
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeAllViews clears the container, which detaches the cached rootView so the next
        // onCreateView can return it; a view still attached to a parent cannot be added to
        // another.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once per fragment instance, before refreshState, so the task started there has a
        // dialog to show.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());

        // Refresh state
        refreshState();
    }
}

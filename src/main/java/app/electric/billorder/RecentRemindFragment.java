/*
 * Shows the signed-in user's recent reminder items in a list, or an empty panel when there are
 * none or nobody is signed in. Each onResume calls reloadRecent, which either wires the
 * empty-panel button to a login request or starts a LoadRemindTask built from session data. The
 * task shows the shared loader and fetches a JSON string off the main thread. Back on the main
 * thread it parses the string, flattens grouped items into lsHistory and picks which of
 * recentLayout and emptyLayout to show. Views are inflated once and cached in mRootView, so the
 * view fields set in onCreateView stay valid when the view is recreated.
 */
package app.electric.billorder;


import com.google.gson.Gson;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager2;
import app.remind.adapter.RemindAdapter;
import app.ui.dialog4.OneButtonDialog;
import app.res2.AppResources;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import com.google.gson.internal.Primitives;
public class RecentRemindFragment extends Fragment {
    public View mRootView;
    public View recentLayout, emptyLayout;
    public RecyclerView recyclerView;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton actionButton;
    /**
     * Backing list handed to RemindAdapter. It survives reloads and is replaced only when a load
     * yields at least one item, so an empty result leaves earlier items in it.
     */
    public List<RemindItem> lsHistory = new ArrayList<>();
    /**
     * Created lazily in the first onResume and reused afterwards; onPreExecute skips showing it
     * while it is still null.
     */
    public LoadingDialog loader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call. Later calls return the same cached root, so the field
        // lookups below run once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(AppResources.LayoutRes.fragment_evn_step_one_new_history_uiv3, container, false);
            recyclerView = mRootView.findViewById(AppResources.ViewIds.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            recentLayout = mRootView.findViewById(AppResources.ViewIds.llRecent);
            emptyLayout = mRootView.findViewById(AppResources.ViewIds.rlEmpty);

            // Both panels start hidden until reloadRecent or the task's result picks which one to
            // show.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            noteText = mRootView.findViewById(AppResources.ViewIds.tvNote);
            actionButton = mRootView.findViewById(AppResources.ViewIds.button);
            actionButton.setButtonOutlineBackground(AppResources.DrawableResources.uiv3_button_dash_background);
            actionButton.applyPrimaryColor();
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached root is detached here to let onCreateView
        // return it into a new container. removeAllViews detaches every child of that container,
        // the cached root included.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loader == null) {
            loader = new LoadingDialog(getContext());
        }
        // Runs on every resume, so each return to this fragment refetches the list.
        reloadRecent();
    }

    public void reloadRecent() {
        SessionManager2 session = SessionManager2.getInstance(getActivity());
        // Signed-in users get a button that switches the parent pager to page 0. The
        // getParentFragment check makes the click do nothing when the fragment is hosted
        // elsewhere.
        if (session.isLoggedIn()) {
            noteText.setText("");
            actionButton.setText("");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getParentFragment() != null && getParentFragment() instanceof ReminderTabFragment) {
                        ((ReminderTabFragment) getParentFragment()).selectTab(0);
                    }
                }
            });

            String phone = session.getPhone();
            String email = session.getEmail();
            // The request carries the session phone, email and a token from AppHelper.buildToken;
            // the remaining constructor arguments are fixed literals.
            String token = AppHelper.buildToken(session, new StringBuilder(), "");
            GetRemindRequest request = new GetRemindRequest("", "", phone, email, token, "");
            // A fresh task is created on each reload because an AsyncTask instance can be executed
            // only once. execute runs doInBackground on a background thread, keeping the network
            // call off the main thread.
            LoadRemindTask loadRemindTask = new LoadRemindTask(request);
            loadRemindTask.execute();
        } else {
            // Signed out: show the empty panel and make its button ask the hosting activity to log
            // in with request code 100. The cast requires the activity to be a BaseActivity.
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noteText.setText("");
            actionButton.setText("");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) getActivity()).requestLogin(100, false);
                }
            });
        }
    }

    /**
     * Non-static inner task, so it reads the fragment's views and loader directly and holds a
     * reference to the fragment while it runs.
     */
    public class LoadRemindTask extends AsyncTask<String, Integer, String> {

        public GetRemindRequest getRemindContractRequest;

        public LoadRemindTask(GetRemindRequest getRemindContractRequest) {
            this.getRemindContractRequest = getRemindContractRequest;
        }

        // Lets listeners outside this class reach the owning fragment.
        RecentRemindFragment getFragment() {
            return RecentRemindFragment.this;
        }

        @Override
        public void onPreExecute() {
            // Dismissing before showing keeps a loader left open by an earlier task from being
            // shown twice. Any exception from showing is swallowed, so the load still starts.
            try {
                if (loader != null) {
                    if (loader.isShowing()) {
                        loader.dismiss();
                    }
                    loader.show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public String doInBackground(String... strings) {
            // Blocking call that returns the raw response body as a string; an empty result is
            // handled in onPostExecute.
            String response = RemindServiceCommon.getRecentList(getRemindContractRequest);

            return response;
        }

        @Override
        public void onCancelled() {
            loader.dismiss();
        }

        @Override
        public void onPostExecute(String response) {
            try {
                // The loader is dismissed first, so it closes on every path below, including parse
                // failures caught at the end.
                loader.dismiss();
            } catch (Exception e) {
            }
            // No response: show a one-button dialog. Its confirm listener wraps a
            // NoOpClickListener, so this code takes no further action on confirm.
            if (TextUtils.isEmpty(response)) {
                OneButtonDialog imessageDialog = new OneButtonDialog(getActivity());
                imessageDialog.setTitle("");
                if (imessageDialog.messageText != null) {
                    imessageDialog.messageText.setText("");
                }

                imessageDialog.confirmButton.setText(app.text.StringUtils.normalize(""));
                imessageDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(imessageDialog, new NoOpClickListener()));
                imessageDialog.show();
            } else {
                try {
                    // Parse the JSON into GetRemindResponse. Malformed JSON throws into the outer
                    // catch, which shows nothing and leaves both panels as they were.
                    Object getRemindContractResponse = new Gson().fromJson(response, (Type) GetRemindResponse.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // cast of the parsed object.
                    GetRemindResponse getRemindContractResponse2 = Primitives.wrap(GetRemindResponse.class).cast(getRemindContractResponse);

                    // A null response or a missing error code falls through without changing any
                    // view.
                    if (getRemindContractResponse2 != null && getRemindContractResponse2.getErrorCode() != null) {
                        // This code value takes the list-building path. Any other value goes to
                        // the branch below, which may end the session.
                        if (getRemindContractResponse2.getErrorCode().equalsIgnoreCase("")) {
                            List<RemindGroupItems> lsRecent = getRemindContractResponse2.getRemindGroupItems();
                            List<RemindItem> lsRemindItems = new ArrayList<>();
                            if (lsRecent != null && lsRecent.size() > 0) {
                                // Flattens the groups into one list, and each kept item inherits
                                // its group's service code, provider code and group name.
                                for (RemindGroupItems remindGroupItems : lsRecent) {
                                    String count = remindGroupItems.getCount();
                                    if (!TextUtils.isEmpty(count)) {
                                        try {
                                            // Groups whose count parses to zero or less are
                                            // skipped. For example, a count of "3" gives 3 and the
                                            // group is read, and "0" is skipped. A non-numeric
                                            // count throws NumberFormatException, which the catch
                                            // swallows, so only that group is lost.
                                            if (Integer.valueOf(count) > 0) {
                                                List<RemindItem> itemList = remindGroupItems.getListItems();
                                                if (itemList != null && itemList.size() > 0) {
                                                    for (RemindItem remindItem : itemList) {
                                                        remindItem.setServiceCode(remindGroupItems.getServiceCode());
                                                        remindItem.setServiceProviderCode(remindGroupItems.getServiceProviderCode());
                                                        remindItem.setGroupName(remindGroupItems.getGroupName());
                                                        // Only items whose copied service code matches this
                                                        // value are kept. The code comes from the group, so
                                                        // the test keeps or drops a whole group at once.
                                                        if (remindItem.getServiceCode().equalsIgnoreCase("")) {
                                                            lsRemindItems.add(remindItem);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                // lsHistory is replaced only when this load found items. With zero
                                // matches the earlier items stay and are shown again below.
                                if (lsHistory != null) {
                                    if (lsRemindItems.size() > 0) {
                                        lsHistory.clear();
                                        lsHistory.addAll(lsRemindItems);
                                    }
                                }
                                // A new adapter is attached on each load that has items, rather
                                // than notifying the old adapter.
                                if (lsHistory != null && lsHistory.size() > 0) {
                                    recentLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    RemindAdapter remindAdapter = new RemindAdapter(getContext(), lsHistory);
                                    recyclerView.setAdapter(remindAdapter);
                                } else {
                                    recentLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // No groups returned: show the empty panel and leave lsHistory
                                // untouched.
                                recentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For the listed error codes, mark the session signed out and show a
                            // dialog whose confirm button requests login. Other codes show
                            // nothing.
                            if (getRemindContractResponse2.getErrorCode().equalsIgnoreCase(
                                    ""
                            )
                                    || getRemindContractResponse2.getErrorCode().equalsIgnoreCase(
                                    ""
                            )
                                    || getRemindContractResponse2.getErrorCode().equalsIgnoreCase(
                                    ""
                            )
                                    || getRemindContractResponse2.getErrorCode().equalsIgnoreCase(
                                    ""
                            )
                            ) {
                                SessionManager2.getInstance(getActivity()).setLoggedIn(false);

                                OneButtonDialog imessageDialog = new OneButtonDialog(getContext());
                                imessageDialog.setTitle("");
                                if (imessageDialog.messageText != null) {
                                    imessageDialog.messageText.setText("");
                                }
                                imessageDialog.confirmButton.setText(app.text.StringUtils.normalize(""));
                                // RetryClickListener receives this task only to reach the
                                // fragment's activity for the login request.
                                imessageDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(imessageDialog, new RetryClickListener(LoadRemindTask.this)));
                                imessageDialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}

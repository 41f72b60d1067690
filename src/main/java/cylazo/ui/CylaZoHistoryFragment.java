/*
 * Shows the signed-in user's recent reminder items, restricted to the CYLAZO provider, inside the
 * parent's second tab. onResume creates the loading dialog and calls loadRecent. If the session is
 * logged in, loadRecent starts a RecentTask; otherwise it shows the empty view with a login
 * action. RecentTask fetches in the background, then parses the JSON in onPostExecute, filters the
 * items and switches between recentContainer and emptyView. Session-ending error codes mark the
 * user logged out and offer login through RetryClickListener.
 */
package cylazo.ui;


import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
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

import app.util.AppHelper;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.remind.adapter.RemindAdapter;
import res.wallet.ui.main.R;

public class CylaZoHistoryFragment extends Fragment {
    /**
     * Cached like the parent's view; onDestroyView detaches it so the same instance can be
     * attached again.
     */
    public View rootView;
    /**
     * Backing list handed to RemindAdapter; it is replaced only when a fetch yields at least one
     * matching item.
     */
    public List<RemindItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Created lazily in onResume, shown in onPreExecute and dismissed in onPostExecute or
     * onCancelled.
     */
    public app.common.dialog.loading.LoadingDialog loader;
    public View recentContainer, emptyView;
    public UIV3TextView noteText;
    public UIV3TextTransparentButton button;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences sp = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cylazo_step_one_new_history_uiv3, container, false);

            recyclerView = rootView.findViewById(R.id.rvRecent);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            recentContainer = rootView.findViewById(R.id.llRecent);
            emptyView = rootView.findViewById(R.id.rlEmpty);

            // Both states start hidden until loadRecent or the task decides which one applies.
            recentContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            noteText = rootView.findViewById(R.id.tvNote);
            button = rootView.findViewById(R.id.button);
            button.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
            button.applyPrimaryColor();


            try {
                if (getArguments() != null) {
                    boolean autopay = getArguments().getBoolean("AUTOPAY");
                }
            } catch (Exception e) {

            }
        }
        return rootView;
    }

    /**
     * Branches on the session. The logged-in branch fetches items, while the logged-out branch
     * shows the empty state with a login button.
     */
    public void loadRecent() {
        SessionManager2 sm = SessionManager2.getInstance(getActivity());
        if (sm.isLoggedIn()) {
            noteText.setText("");
            button.setText("");
            // Once logged in, the button sends the parent pager to page 0, but only when this
            // fragment is hosted inside CylaZoFragment.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() != null && getParentFragment() instanceof CylaZoFragment) {
                        ((CylaZoFragment)getParentFragment()).selectPage(0);
                    }
                }
            });

            String phone = sm.getPhone();
            // The request carries only the phone and the session value appended by AppHelper; the
            // other fields are empty.
            String fpt = AppHelper.appendSessionValue(sm, new StringBuilder(), "");
            GetRemindRequest request = new GetRemindRequest("", "", phone, "", fpt, "");
            CylaZoHistoryFragment.RecentTask getRecentTask = new CylaZoHistoryFragment.RecentTask(request);
            getRecentTask.execute();
        } else {
            // The logged-out state never fetches; the button asks the BaseActivity host to start
            // login with request code 100.
            recentContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            noteText.setText("");
            button.setText("");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)getActivity()).requestLogin(100, false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached rootView is detached from its old
        // container before onCreateView returns it again.
        if (null != rootView) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (null != parentViewGroup) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader must exist before any RecentTask runs, because onPreExecute, onPostExecute
        // and onCancelled all use it.
        if (loader == null) loader = new app.common.dialog.loading.LoadingDialog(getContext());
        loadRecent();
    }

    /**
     * Inner class, so it holds the enclosing fragment; the String parameters are unused because
     * execute is called with none.
     */
    public class RecentTask extends AsyncTask<String, String, String> {

        public GetRemindRequest request;

        // enclosing fragment, used by RetryClickListener
        final CylaZoHistoryFragment fragment = CylaZoHistoryFragment.this;

        public RecentTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... strings) {
            // Returns the raw response; an empty result is treated as a failure in onPostExecute.
            return RemindServiceCommon.getRecentList(request);
        }

        @Override
        public void onCancelled() {
            loader.dismiss();
        }

        @Override
        public void onPostExecute(String s) {
            // The dialog is dismissed first, whatever the outcome.
            loader.dismiss();
            // An empty response shows a busy message with a button whose action does nothing.
            if (TextUtils.isEmpty(s)) {
                OneButtonDialog dialogOneButton = new OneButtonDialog(getActivity());
                dialogOneButton.setTitle("");
                OneButtonDialog.DialogButtonListener listener = null;
                if (dialogOneButton.messageText != null)
                    dialogOneButton.messageText.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                dialogOneButton.confirmButton.setText(app.text.StringUtils.a(""));
                listener = new OneButtonDialog.DialogButtonListener(dialogOneButton, new NoOpClickListener());
                dialogOneButton.confirmButton.setOnClickListener(listener);
                dialogOneButton.show();
            } else {
                // Malformed JSON or a null anywhere below throws, is ignored, and leaves the
                // current UI unchanged.
                try {
                    Gson gson = new Gson();
                    Object object = gson.fromJson(s, (Type) GetRemindResponse.class);
                    // For a non-primitive class, wrap returns the same class, so this is a checked
                    // cast of the parsed object.
                    GetRemindResponse response = com.google.gson.internal.Primitives.wrap(GetRemindResponse.class).cast(object);

                    // Only "00" counts as success; codes other than "00" and the four listed below
                    // leave the UI as it is.
                    if (response != null && response.getErrorCode() != null) {
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> groupsRemind = response.getRemindGroupItems();
                            List<RemindItem> itemsLocal = new ArrayList<>();

                            if (groupsRemind != null && groupsRemind.size() > 0) {
                                for (RemindGroupItems group : groupsRemind) {
                                    // The count string must parse as a positive integer. A
                                    // non-numeric count throws inside this group's own try, so the
                                    // other groups are still processed.
                                    if (!TextUtils.isEmpty(group.getCount())) {
                                        try {
                                            if (Integer.valueOf(group.getCount()) > 0) {
                                                List<RemindItem> groupItemsList = group.getListItems();

                                                if (groupItemsList != null && groupItemsList.size() > 0) {
                                                    for (RemindItem item : groupItemsList) {
                                                        // Group fields are copied onto each item before
                                                        // filtering, because the filter reads them from the
                                                        // item. Only service code "221" with provider
                                                        // "CYLAZO" is kept.
                                                        item.setServiceCode(group.getServiceCode());
                                                        item.setServiceProviderCode(group.getServiceProviderCode());
                                                        item.setGroupName(group.getGroupName());

                                                        if (item.getServiceCode() != null && item.getServiceCode().equalsIgnoreCase("221") && item.getServiceProviderCode().equalsIgnoreCase("CYLAZO")) {
                                                            itemsLocal.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }
                                }

                                // Matches replace the list only when there are some. For example,
                                // if the previous fetch kept 3 items and this one matches 0, the
                                // old 3 stay and are shown again.
                                if (items != null) {
                                    if (itemsLocal != null && itemsLocal.size() > 0) {
                                        items.clear();
                                        items.addAll(itemsLocal);
                                    }
                                }

                                // A new adapter is attached on each successful fetch instead of
                                // notifying the existing one.
                                if (items != null && items.size() > 0) {
                                    recentContainer.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    RemindAdapter adapter = new RemindAdapter(getContext(), items);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    recentContainer.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A null or empty group list shows the empty view but does not
                                // clear items.
                                recentContainer.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                            // These four codes end the session: the user is marked logged out and
                            // the dialog's button starts login through RetryClickListener.
                            SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                            OneButtonDialog dialogOneButton = new OneButtonDialog(getContext());
                            dialogOneButton.setTitle("");
                            OneButtonDialog.DialogButtonListener listener = null;
                            if (dialogOneButton.messageText != null)
                                dialogOneButton.messageText.setText("H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
                            dialogOneButton.confirmButton.setText(app.text.StringUtils.a(""));
                            listener = new OneButtonDialog.DialogButtonListener(dialogOneButton, new RetryClickListener(this));
                            dialogOneButton.confirmButton.setOnClickListener(listener);
                            dialogOneButton.show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onPreExecute() {
            try {
                // Dismissing before showing keeps a single loader visible; any exception is
                // ignored so the fetch still proceeds.
                if (loader.isShowing()) {
                    loader.dismiss();
                }
                loader.show();
            } catch (Exception ex) {

            }
        }
    }
}

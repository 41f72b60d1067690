/*
 * Runs a chat-style help screen: a RecyclerView of ChatBot rows kept in itemList, plus a category
 * list whose questions load when a category is clicked. Each user action (typing, sending, picking
 * a question or a suggestion) appends, replaces or hides rows in itemList. It then hands the same
 * list to the adapter and scrolls to the end. Results arrive through ChatBotViewModel observers
 * registered in onCreate. Row types as used here: -1 the fixed first row, 0 a question, 1 an
 * answer, 2 committed search results, 3 live search results. Sending, or asking for help when
 * nothing matches, needs a login token; without one, startIdLogin opens a login screen whose
 * result goes through onActivityResult to performLogin and LoginCallback.
 */
package com.briveren.tnvn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.local.prefs.JsonUtils;
import app.chatbot.adapter2.ChatBotAdapter;
import app.ui.base.CoreActivity;
import app.ui.listener.DebouncedSearchWatcher;
import app.viewmodel.ChatBotViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;

import com.briveren.tnvn.R;
import com.briveren.tnvn.adapter.chatbot.ListQuestionAdapter;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.CategoryChatBotModel;
import com.briveren.tnvn.model.ChatBotModel;
import com.briveren.tnvn.model.chatbot.ChatBot;
import com.briveren.tnvn.model.request.LoginPostModel;
import com.briveren.tnvn.model.request.chatbot.AddSearchRequest;
import com.briveren.tnvn.model.request.chatbot.ListQuestionRequest;
import com.briveren.tnvn.model.request.chatbot.SearchRequest;
import com.briveren.tnvn.model.request.chatbot.ShowHistoryRequest;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.UUID;

public class ConferenceActivity extends CoreActivity implements ChatBotAdapter.ChatBotListener, ListQuestionAdapter.ListItemClickListener {
    // UI References
    public RecyclerView rvList;
    public EditText edSearch;
    public ImageView imgSend, imgBack;
    public NestedScrollView scrollView;
    public ConstraintLayout lnMain;
    public ChatBotViewModel viewModel;
    public ChatBotAdapter adapter;
    /**
     * Rows shown by adapter. Removals only ever take the last row, and only when the list holds at
     * least two rows, so the type -1 row added in onCreate stays at index 0.
     */
    public ArrayList<ChatBot> itemList;
    public ListQuestionAdapter listQuestionAdapter;
    /**
     * Category whose questions were last requested, paired with selectedPosition; the questions
     * observer fills and expands this pair.
     */
    public CategoryChatBotModel selectedCategory;
    public int selectedPosition;
    /**
     * A single type 3 row reused for every live search; the search observer refills its data and
     * moves it to the end of itemList.
     */
    public ChatBot searchResultItem;

    // Utility Methods
    public final void scrollToBottom() {
        // Scrolls to the height of the scroll view's first child, which is its end. The 500 ms
        // delay gives rows just added through notifyDataSetChanged time to be laid out.
        scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight()), 500);
    }

    public void startIdLogin() {
        // Session device id and code are cleared before the login screen opens.
        AppSession.deviceId = "";
        AppSession.emptyCode = "";
        JsonUtils.put("setting_notify_key" + AppSession.deviceId, true);

        try {
            // The login screen is looked up by class name. If that class is not in the app, the
            // exception is printed and nothing opens.
            Class vnptActivityClass = Class.forName("com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity");
            Intent browserIntent = new Intent(this, vnptActivityClass);
            browserIntent.putExtra("CLIENT_INFO", AppSession.clientKey);
            browserIntent.putExtra("GET_ID_TOKEN", true);
            browserIntent.putExtra("GET_REFRESH_TOKEN", true);
            browserIntent.putExtra("GET_ACCESS_TOKEN", true);
            browserIntent.putExtra("RELOGIN", true);
            // Request code 101 is matched in onActivityResult.
            startActivityForResult(browserIntent, 101);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Trimmed blank input removes a trailing type 3 row instead of searching. Otherwise the
     * result, observed in onCreate, replaces a trailing type 2 or 3 row, or is appended.
     */
    public final void searchQuestion(String content) {
        // Whitespace-only text counts as empty, so "   " removes the live results row instead of
        // searching.
        if (content.trim().length() > 0) {
            SearchRequest request = new SearchRequest(content);
            viewModel.search(request);
        } else {
            // The size > 1 check keeps the fixed first row. Only a trailing type 3 row is removed,
            // so a committed type 2 row stays.
            if (itemList.size() > 1 && itemList.get(itemList.size() - 1).getType() == 3) {
                itemList.remove(itemList.size() - 1);
            }
            adapter.chatBots = itemList;
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ChatBotViewModel.class);
        // Type 3 row that is not yet in itemList; the search observer adds it on the first result.
        searchResultItem = new ChatBot(3, null, new ArrayList<>(), true);
        itemList = new ArrayList<>();
        itemList.add(new ChatBot(-1, null, new ArrayList<>(), true));
        viewModel.loadCategories();
        // Requests up to 1000 history entries from offset 0; the history observer appends them.
        viewModel.loadHistory(new ShowHistoryRequest(0, 1000));
        rvList = findViewById(R.id.recyclerViewCate);
        edSearch = findViewById(R.id.edContentSearch);
        imgSend = findViewById(R.id.imgSendKeyQuestion);
        imgBack = findViewById(R.id.imgBack);
        scrollView = findViewById(R.id.scrollView);
        lnMain = findViewById(R.id.lnCateQuestion);
        RecyclerView recyclerView = findViewById(R.id.rvQuestion);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list scrolls with the outer NestedScrollView, which scrollToBottom drives.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ChatBotAdapter(this, itemList, this);
        recyclerView.setAdapter(adapter);
        edSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scrollToBottom();
            }
        });

        edSearch.setOnClickListener(v -> {
            scrollToBottom();
        });

        edSearch.addTextChangedListener(new DebouncedSearchWatcher(this));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // Starts empty; the categories observer fills it through setNewData.
        listQuestionAdapter = new ListQuestionAdapter(new ArrayList<>(), this);
        rvList.setAdapter(listQuestionAdapter);
        viewModel.getSearchResults().observe(this, searchResults -> {
            // Add the searchResultItem to the itemList
            searchResultItem.setData(searchResults);
            searchResultItem.setVisible(true);
            // Only the fixed row present, as in [row -1], means the results are appended. For [row
            // -1, q0, a1] the last row is type 1, so they are also appended. For [..., row 3] or
            // [..., row 2] the last row is replaced by the live row.
            if (itemList.size() == 1) {
                itemList.add(searchResultItem);
            } else {
                ChatBot lastChildView = itemList.get(itemList.size() - 1);
                if (lastChildView.getType() == 3 || lastChildView.getType() == 2) {
                    itemList.remove(itemList.size() - 1);
                    itemList.add(searchResultItem);
                } else {
                    itemList.add(searchResultItem);
                }
            }
            adapter.chatBots = itemList;
            adapter.notifyDataSetChanged();
            scrollToBottom();
        });
        viewModel.getHistory().observe(this, history -> {
            if (history != null) {
                ArrayList<ChatBot> temp = new ArrayList<>();
                for (ChatBotModel item : history) {
                    // Each history entry becomes a question row and then an answer row built from
                    // the same model, so 3 entries add 6 rows.
                    temp.add(new ChatBot(0, item, null, true));
                    temp.add(new ChatBot(1, item, null, true));
                }
                // Appended after any rows already present; LoginCallback triggers another history
                // load after a login.
                itemList.addAll(temp);
                adapter.chatBots = itemList;
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });
        viewModel.getCategories().observe(this, categories -> {
            if (categories != null) {
                ArrayList expandableItems = new ArrayList<>(categories);
                listQuestionAdapter.setNewData(expandableItems);
            }
        });
        viewModel.getQuestions().observe(this, questions -> {
            // Replies that arrive before any category has been clicked are ignored.
            if (questions != null && selectedCategory != null) {
                // Sub-items are added only on a category's first load; later clicks only expand it
                // again.
                if (!selectedCategory.isLoaded()) {
                    for (ChatBotModel question : questions) {
                        question.setExpanded(false);
                        // For 3 questions, index 0 is flagged first and index 2 last. indexOf
                        // finds the first equal element, so duplicates get the flags of their
                        // first occurrence.
                        question.setLastChild(questions.indexOf(question) == questions.size() - 1);
                        question.setFirstChild(questions.indexOf(question) == 0);
                        selectedCategory.addSubItem(question);
                    }
                    // The category row is refreshed before setLoaded, then expanded on every
                    // reply.
                    listQuestionAdapter.notifyItemChanged(selectedPosition);
                    selectedCategory.setLoaded(true);
                }
                listQuestionAdapter.expand(selectedPosition);
            }
        });
        imgSend.setOnClickListener(view -> {
            // AppSession.loginToken is set by LoginCallback on status "1"; when it is empty, the
            // login screen opens instead.
            if (!AppSession.loginToken.isEmpty()) {
                // The typed text is read into the question row, with an empty second field and id
                // -1L, before the box is cleared below.
                ChatBot questionRow = new ChatBot(0, new ChatBotModel(edSearch.getText().toString(), "", -1L), null, true);
                itemList.add(questionRow);
                // The type 2 row takes the live row's current data, so these results stay under
                // the question. The live row is then hidden but kept in itemList.
                ChatBot resultsRow = new ChatBot(2, null, searchResultItem.getData(),true);
                itemList.add(resultsRow);
                for (ChatBot item : itemList) {
                    // getType returns a boxed value here, hence equals(3); elsewhere == 3 unboxes
                    // it.
                    if (item.getType().equals(3)) {
                        item.setVisible(false);
                    }
                }
                adapter.chatBots = itemList;
                adapter.notifyDataSetChanged();
                JsonUtils.hideKeyboard(this);
                scrollToBottom();
                edSearch.getText().clear();
            } else {
                startIdLogin();
            }
        });
        imgBack.setOnClickListener(view -> {
            this.onBackPressed();
        });
        lnMain.setOnClickListener(view -> {
            // Tapping the main layout scrolls back to the top after the same 500 ms delay.
            scrollView.postDelayed(() -> scrollView.scrollTo(0,0), 500);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conference;
    }

    @Override
    public void onNotFoundClick() {
        // Opening SendQuestionActivity needs the same login token as sending.
        if (!AppSession.loginToken.isEmpty()) {
            Intent intent = new Intent(this, SendQuestionActivity.class);
            intent.putExtra("FOCUS_DHD", 1);
            startActivity(intent);
        } else {
            startIdLogin();
        }
    }

    public void performLogin(String idtoken, String refreshtoken, String accesstoken) {
        LoginPostModel loginPostModel = new LoginPostModel(idtoken, refreshtoken, accesstoken);

        // A unique_id is generated only when the stored one is empty and is kept afterwards.
        String uniqueId = JsonUtils.get("unique_id", "");
        if (uniqueId.equals("")) {
            JsonUtils.put("unique_id", "" + UUID.randomUUID().toString());
        }
        // Session state is cleared through logoutSession before the new login request is sent.
        logoutSession();
        String tokenLine = loginPostModel.getJwt() + "   " + loginPostModel.getRefreshToken() + "    " + loginPostModel.getAccessToken();
        AppUtils.doNothing();
        // The reply is handled asynchronously by LoginCallback, which keeps the three tokens so
        // that RetryCallback can send them again.
        TNVNApps.apiService.login(loginPostModel).enqueue(new LoginCallback(this, idtoken, refreshtoken, accesstoken));
    }

    @Override
    public void onCategoryClick(int position) {
        // The clicked item is cast to a category; a null result skips the request and leaves
        // selectedPosition unchanged.
        selectedCategory = (CategoryChatBotModel) listQuestionAdapter.getItem(position);
        if (selectedCategory != null) {
            // Asks for up to 100 questions of the category from offset 0.
            ListQuestionRequest request = new ListQuestionRequest(selectedCategory.getId(), 0, 100);
            selectedPosition = position;
            viewModel.loadQuestions(request);
        }
    }

    @Override
    public void onQuestionClick(ChatBotModel question) {
        timber.log.Timber.d("#Debug: %s", question.toString());
        ChatBot questionRow = new ChatBot(0, question, null, true);
        itemList.add(questionRow);
        ChatBot answerRow = new ChatBot(1, question, null, true);
        itemList.add(answerRow);
        adapter.chatBots = itemList;
        adapter.notifyDataSetChanged();
        // The click is recorded by question id after the rows are shown.
        viewModel.addSearch(new AddSearchRequest(question.getId()));
        scrollToBottom();
    }

    @Override
    public void onSuggestClick(ChatBotModel question) {
        // Unlike onQuestionClick, this also hides the keyboard, hides earlier type 2 and type 3
        // rows, and clears the search box.
        viewModel.addSearch(new AddSearchRequest(question.getId()));
        JsonUtils.hideKeyboard(this);
        ChatBot questionRow = new ChatBot(0, question, null, true);
        itemList.add(questionRow);
        ChatBot answerRow = new ChatBot(1, question, null, true);
        itemList.add(answerRow);

        // Hide earlier search results and pending questions
        for(ChatBot child: itemList) {
            if (child.getType() == 2 || child.getType() == 3) {
                child.setVisible(false);
            }
        }
        adapter.chatBots = itemList;
        adapter.notifyDataSetChanged();
        edSearch.getText().clear();
        scrollToBottom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the login screen opened by startIdLogin is handled; a cancelled
        // result or missing data does nothing.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String resultLogout = data.getStringExtra("LOGOUT_SDK_RESULT");
                    // A logout extra whose value differs from its own key name restarts login. A
                    // missing extra, or one equal to the key name, is treated as a login result.
                    if (resultLogout != null && !resultLogout.equalsIgnoreCase("LOGOUT_SDK_RESULT")) {
                        startIdLogin();
                    } else {
                        String refreshToken = data.getStringExtra("GET_REFRESH_TOKEN_RESULT");
                        String idToken = data.getStringExtra("GET_ID_TOKEN_RESULT");
                        String accessToken = data.getStringExtra("GET_ACCESS_TOKEN_RESULT");
                        // String concatenation stores a missing token as the text "null".
                        JsonUtils.put("refresh_token", "" + refreshToken);
                        JsonUtils.put("id_token", "" + idToken);
                        JsonUtils.put("token_result", "" + accessToken);
                        JsonUtils.put("is_login_success", true);
                        performLogin(idToken, refreshToken, accessToken);
                    }
                }
            }
        }
    }
}

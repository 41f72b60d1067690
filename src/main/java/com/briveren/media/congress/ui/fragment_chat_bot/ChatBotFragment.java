/*
 * Runs a chat screen backed by ChatBotViewModel. It shows a list of question categories that
 * expand to their questions, and a chat list of ChatBot items holding past history, the user's
 * sent questions and the latest search result. chatItems is created in onViewModelReady with one
 * type -1 item at index 0, which the removal steps never touch. Each observer and click handler
 * changes chatItems, assigns it to chatAdapter.items and refreshes the whole adapter. pendingBot
 * is a single reused type 3 item that carries the newest search results and is re-added at the end
 * of the chat list.
 */
package com.briveren.media.congress.ui.fragment_chat_bot;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briveren.media.congress.model.entities.CategoryChatBotModel;
import com.briveren.media.congress.model.entities.ChatBot;
import com.briveren.media.congress.model.entities.ChatBotModel;
import com.briveren.media.congress.model.request.chatbot.AddSearchRequest;
import com.briveren.media.congress.model.request.chatbot.SearchRequest;
import com.briveren.media.congress.model.request.chatbot.ShowHistoryRequest;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.adapter.ListQuestionAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import app.databinding.LayoutIds;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.QuestionBaseBinding;
import app.chatbot.adapter.ChatBotAdapter;
import app.chatbot.ui.ChatBotViewModel;
import app.chatbot.ui.QuestionItemListener;
import app.chatbot.ui.SearchTextWatcher;
import app.data.local.prefs.JsonUtils;

public class ChatBotFragment extends BaseFragment2<ChatBotViewModel> {

    public QuestionBaseBinding binding;
    public ListQuestionAdapter questionAdapter;
    public ArrayList<ChatBot> chatItems;
    public ChatBotAdapter chatAdapter;
    public ChatBot pendingBot;
    public CategoryChatBotModel category;
    /**
     * Adapter position of the category whose questions are being loaded. The questions observer
     * uses it, together with category, to refresh and expand that row.
     */
    public int expandPosition;

    @Override
    public boolean interceptsBackPress() {
        return false;
    }

    @Override
    public void initViews() {
        if (getView() != null) {
            binding = (QuestionBaseBinding) DataBindingUtil.bind(getView());

            binding.searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    scrollToBottom();
                }
            });

            binding.searchEditText.setOnClickListener(v -> scrollToBottom());
            binding.searchEditText.addTextChangedListener(new SearchTextWatcher(this));

            binding.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.categoryRecyclerView.setNestedScrollingEnabled(false);

            // Starts empty; categories arrive through the getCategories observer in initData.
            questionAdapter = new ListQuestionAdapter(new ArrayList<>(), new QuestionItemListener(this));
            binding.categoryRecyclerView.setAdapter(questionAdapter);

            binding.questionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.questionRecyclerView.setNestedScrollingEnabled(false);

            // The list passed here may not be the one shown later, because every update assigns
            // chatAdapter.items = chatItems before notifying.
            chatAdapter = new ChatBotAdapter(context, chatItems, new AdapterListener(this));
            binding.questionRecyclerView.setAdapter(chatAdapter);
        }

    }

    @Override
    public void onViewModelReady() {
        pendingBot = new ChatBot(
                3,
                null,
                new ArrayList<>(),
                true);

        chatItems = new ArrayList<>();
        chatItems.add(new ChatBot(
                -1,
                null,
                new ArrayList<>(),
                true));

        viewModel.loadCategories(MainCongressActivity.appInfo);
        viewModel.showHistory(new ShowHistoryRequest(0, 1000), MainCongressActivity.appInfo);
    }

    @Override
    public void initData() {

        viewModel.getHistory().observe(this, list -> {
            if (list != null) {
                ArrayList<ChatBot> newChatItems = new ArrayList<>();

                // Each history model yields two chat rows, a type 0 and a type 1 item built from
                // the same model. For example, three models append six rows after whatever
                // chatItems already holds.
                for (ChatBotModel question : list) {
                    newChatItems.add(new ChatBot(
                            0,
                            question,
                            null,
                            true));

                    newChatItems.add(new ChatBot(
                            1,
                            question,
                            null,
                            true));
                }

                chatItems.addAll(newChatItems);

                chatAdapter.items = chatItems;
                chatAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });

        viewModel.getCategories().observe(this, list -> {
            if (list != null) {
                ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> categories = new ArrayList<>(list);
                questionAdapter.setNewData(categories);
            }
        });

        viewModel.getQuestions().observe(this, list -> {
            if (list != null && category != null) {
                // Sub-items are added only on the first emission for a category. Later emissions
                // for an already loaded category just expand it again, so its questions are not
                // duplicated.
                if (!category.isLoaded()) {
                    for (ChatBotModel question : list) {

                        question.setExpanded(false);
                        // indexOf returns the first equal element, so for distinct models the
                        // flags follow list order: in a list of three, the first is marked
                        // firstChild and the third lastChild.
                        question.setLastChild(list.indexOf(question) == list.size() - 1);
                        question.setFirstChild(list.indexOf(question) == 0);

                        category.addSubItem(question);
                    }
                    // The category row is refreshed before it is marked loaded and then expanded.
                    questionAdapter.notifyItemChanged(expandPosition);
                    category.setLoaded(true);
                }
                questionAdapter.expand(expandPosition);
            }
        });

        viewModel.getSearchResults().observe(this, list -> {
            pendingBot.setData(list);
            pendingBot.setVisible(true);
            // A trailing type 3 or type 2 row (an earlier result, or the row added on send) is
            // replaced by pendingBot, so only one such row sits at the end. The size check keeps
            // the type -1 row at index 0.
            if (chatItems.size() != 1) {
                ChatBot lastChatBotItem = chatItems.get(chatItems.size() - 1);
                if (lastChatBotItem.getType() == 3 || lastChatBotItem.getType() == 2) {
                    chatItems.remove(chatItems.size() - 1);
                }
            }
            chatItems.add(pendingBot);
            chatAdapter.items = chatItems;
            chatAdapter.notifyDataSetChanged();
            scrollToBottom();
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_chat_bot;
    }

    @Override
    public Class<ChatBotViewModel> getViewModelClass() {
        return ChatBotViewModel.class;
    }

    @Override
    public void initObservers() {

        binding.sendKeyImage.setOnClickListener(v -> {

            ChatBot question =
                    new ChatBot(0,
                            new ChatBotModel(binding.searchEditText.getText() != null ? binding.searchEditText.getText().toString() : "", "", -1L),
                            null,
                            true);
            chatItems.add(question);

            // The type 2 row takes the results pendingBot currently holds.
            ChatBot botLoadingView = new ChatBot(2, null, pendingBot.getData(), true);
            chatItems.add(botLoadingView);

            // Earlier type 3 rows are marked not visible rather than removed, so they stay in
            // chatItems.
            for (ChatBot item : chatItems) {
                if (item.getType().equals(3)) {
                    item.setVisible(false);
                }
            }
            chatAdapter.items = chatItems;
            chatAdapter.notifyDataSetChanged();
            JsonUtils.hideKeyboard(binding.searchEditText);
            scrollToBottom();
            // The input is cleared last, after its text has been copied into the new question row.
            binding.searchEditText.getText().clear();
        });

        binding.backImage.setOnClickListener(v -> popCurrentDestination());

        binding.buttonCateQuestionLayout.setOnClickListener(v -> {
            binding.scrollView.postDelayed(() -> {
                binding.scrollView.scrollTo(0, 0);
            }, 500);
        });
    }

    public final void scrollToBottom() {
        // The 500 ms delay makes the scroll run later than the adapter refresh. The target is the
        // full height of the scroll view's first child, which is the bottom of its content.
        binding.scrollView.postDelayed(() -> binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).getHeight()), 500);
    }

    public final void searchChatBot(String searchText) {
        // Blank or whitespace-only text sends no request. It only drops a trailing type 3 row,
        // never the row at index 0.
        if (searchText.trim().length() > 0) {
            SearchRequest searchRequest = new SearchRequest(searchText);
            viewModel.search(searchRequest, MainCongressActivity.appInfo);
        } else {
            if (chatItems.size() > 1 && chatItems.get(chatItems.size() - 1).getType() == 3) {
                chatItems.remove(chatItems.size() - 1);
            }
            chatAdapter.items = chatItems;
            chatAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    public static void sendAddSearch(ChatBotFragment fragment, ChatBotModel item) {
        // Static helper that sends the chosen item's id through the fragment's view model.
        fragment.viewModel.addSearch(new AddSearchRequest(item.getId()), MainCongressActivity.appInfo);
    }

    /**
     * The chat list's listener: gives the adapters their way back to this screen.
     */
    public static class AdapterListener implements ChatBotAdapter.ChatBotListener {
        public final ChatBotFragment fragment;

        public AdapterListener(ChatBotFragment fragment) {
            this.fragment = fragment;
        }
    }
}

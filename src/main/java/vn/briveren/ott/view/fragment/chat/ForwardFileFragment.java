/*
 * Shows the user's chats with checkboxes so several can be picked as targets for forwarding a
 * file, and mirrors each pick as a bubble in a quick-search field whose text also filters the
 * list. The subscribers, registered in onStart, merge bus events into the shared chatList and
 * prune chats that must not be listed with clearChats. They then re-apply the checked state to
 * chosen chats, hand the list to RecentChatListAdapter and reset its filter. ChatFilter builds a
 * filtered, time-sorted copy, and getView draws rows through the static binding method. A bottom
 * toolbar slides in while anything is chosen and slides out when nothing is.
 */
package vn.briveren.ott.view.fragment.chat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import app.list.FilterableItemAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;
import app.model.Config;
import app.download.AvatarUtils;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.operation.chat.LoadChatListOperation;
import vn.briveren.ott.pubsub.event.ForwardFileEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatStatusEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.subscriber.ForwardFileSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleShareEditText;
import vn.briveren.ott.utils.widget.chip.BubbleShareViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;
import vn.briveren.ott.view.BaseFragment;

public class ForwardFileFragment extends BaseFragment {

    public static final String TAG = "ForwardFileFragment";

    /**
     * Whether the toolbar is in its hidden state; hide and show return early when it already
     * matches, so repeated calls don't restart the animation. It starts false so the hide call in
     * onCreateView actually runs.
     */
    public boolean mHide = false;
    public View toolbar;
    public View mFooterView;
    public RecentChatListAdapter mRecentChatListAdapter;
    public IndexableListView mRecentChatList;
    public BubbleShareViewContainer mQuickSearch;
    /**
     * The one list shared by the subscribers, clearChats, the click handlers and the adapter;
     * swapList makes the adapter read this same instance, so changes here show after the next
     * notify or filter run.
     */
    public ChatList chatList = new ChatList();
    public View mEmptyLayout;
    /**
     * Filled only by handleForwardFile from the file URL and name carried by a ForwardFileEvent.
     */
    public String url, name;
    /**
     * Chats picked as forward targets. It is kept in step with the bubbles in mQuickSearch and
     * with each chat's check flag, and its size decides whether the toolbar and footer are shown.
     */
    public ArrayList<Chat> chooseChatList = new ArrayList<>();

    /**
     * All three handlers run on the main thread (ThreadMode.MAIN) because they change views and
     * the adapter.
     */
    public UpdateViewSubscriber updateChatListViewSubscriber = new UpdateViewSubscriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateChatListView(UpdateChatListViewEvent event) {
            AppLog.tagApp().e("ForwardFileFragment handleUpdateChatListView: ");

            // Merges the event's chats into chatList re-sorted by time, then drops the ones that
            // must not be listed before the selection is re-checked against it.
            chatList.insertOrUpdateWithSortViaTime(event.getMap());
            clearChats();

            // Re-syncs the selection with the refreshed list by id. A chosen chat that still
            // exists gets its check flag set. One that vanished loses its list entry and its
            // bubble, and i steps back so the element shifted into slot i is not skipped. Example:
            // chosen [A,B,C] with B gone: at i=1 B is removed, giving [A,C], i drops to 0 and the
            // loop checks C at i=1.
            if (chooseChatList.size() > 0) {
                for (int i = 0; i < chooseChatList.size(); i++) {
                    Chat tmpChat = chooseChatList.get(i);
                    Chat tmp = chatList.get(tmpChat.getId());
                    if (tmp != null) {
                        if (!tmp.isCheck()) {
                            // to avoid tmp.toggle(); wrong status
                            tmp.toggle();
                        }
                    } else {
                        chooseChatList.remove(tmpChat);
                        mQuickSearch.getBubbleEditText().removeBubbleView(tmpChat);
                        i--;
                    }
                }

                // The pruning may have emptied the selection, so the toolbar and footer are taken
                // away as in a manual deselect; the footer count check avoids removing a footer
                // that isn't there.
                if (chooseChatList.size() == 0) {
                    hide();
                    if (mRecentChatList.getFooterViewsCount() > 0) {
                        mRecentChatList.removeFooterView(mFooterView);
                    }
                }
            }

            // swapList shows the whole list and exitSearch resets the type and the filter to "".
            // Android filtering runs asynchronously, so the getCount below reads the list set by
            // swapList, not a filtered result.
            mRecentChatListAdapter.swapList(chatList);
            exitSearch();
            if (mRecentChatListAdapter != null) {
                mRecentChatListAdapter.getFilter().filter("");
            }

            // The empty layout appears only when the adapter has no rows.
            if (mRecentChatListAdapter.getCount() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }


        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateChatStatus(UpdateChatStatusEvent event) {
            AppLog.tagApp().e("ForwardFileFragment handleUpdateChatStatus: ");

            // Only the online flag changes; ids not found in chatList are ignored, and the
            // selection is not re-checked here.
            ArrayList<UpdateChatStatusEvent.ChatStatus> updatedStatus = event.getArrayList();
            for (UpdateChatStatusEvent.ChatStatus chatStatus : updatedStatus) {
                Chat chat = chatList.get(chatStatus.getChatId());
                if (chat != null) {
                    chat.setOnline(chatStatus.isOnline());
                }
            }
            clearChats();
            mRecentChatListAdapter.swapList(chatList);
            exitSearch();
            if (mRecentChatListAdapter != null) {
                mRecentChatListAdapter.getFilter().filter("");
            }

            if (mRecentChatListAdapter.getCount() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateChatView(UpdateChatViewEvent event) {
            AppLog.tagApp().e("ForwardFileFragment handleUpdateChatView:  ");
            // A null chat in the event means that chat id was removed; otherwise the stored chat
            // is replaced and the list re-sorted by time.
            if (event.getChat() == null) {
                Chat tmpChat = chatList.remove(event.getId());
            } else {
                chatList.update(event.getId(), event.getChat());
                chatList.sortWithTime();
            }
            clearChats();
            // Kiểm tra xem trong chooseChatList có tồn tại trong chatList hay ko
            if (chooseChatList.size() > 0) {
                for (int i = 0; i < chooseChatList.size(); i++) {
                    Chat tmpChat = chooseChatList.get(i);
                    Chat tmp = chatList.get(tmpChat.getId());
                    if (tmp != null) {
                        // to avoid tmp.toggle(); wrong status
                        if (!tmp.isCheck()) {
                            tmp.toggle();
                        }
                    } else {
                        chooseChatList.remove(tmpChat);
                        mQuickSearch.getBubbleEditText().removeBubbleView(tmpChat);
                        i--;
                    }
                }

                if (chooseChatList.size() == 0) {
                    hide();
                    if (mRecentChatList.getFooterViewsCount() > 0) {
                        mRecentChatList.removeFooterView(mFooterView);
                    }
                }
            }
            mRecentChatListAdapter.swapList(chatList);
            exitSearch();
            if (mRecentChatListAdapter != null) {
                mRecentChatListAdapter.getFilter().filter("");
            }
            if (mRecentChatListAdapter.getCount() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }

    };

    public ForwardFileSubscriber forwardFileSubscriber = new ForwardFileSubscriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleForwardFile(ForwardFileEvent uri) {
            url = uri.getUrl();
            name = uri.getName();
            AppLog.tagApp().detailError("LINK URL bottom msg: " + url);
            AppLog.tagApp().detailError("LINK URL bottom name : " + name);
        }
    };

    public ForwardFileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The footer is inflated with the list as parent but not attached, so it can be added and
        // removed later as the selection changes. The hide call starts the toolbar off-screen.
        View rootView = inflater.inflate(R.layout.fragment_forward_file, container, false);

        mRecentChatList = (IndexableListView) rootView.findViewById(R.id.forward_file_list);
        mQuickSearch = (BubbleShareViewContainer) rootView.findViewById(R.id.forward_file_quick_search);
        toolbar = rootView.findViewById(R.id.forward_file_bar);

        mFooterView = inflater.inflate(R.layout.create_conversation_footer, mRecentChatList, false);
        mEmptyLayout = rootView.findViewById(R.id.new_chat_list_empty);
        mEmptyLayout.setVisibility(View.GONE);
        hide();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts loading chats. The adapter below is built over the same chatList instance the
        // subscribers update.
        new LoadChatListOperation().fire();

        mQuickSearch.setMaxRows(3);
        // The footer is added before setAdapter and removed right after. On platform versions that
        // wrap the adapter for footers only when one exists at setAdapter time, this lets footers
        // be added later.
        mRecentChatList.addFooterView(mFooterView);
        mRecentChatListAdapter = new RecentChatListAdapter(getActivity(), chatList, R.string.all);
        mRecentChatList.setAdapter(mRecentChatListAdapter);

        mRecentChatList.removeFooterView(mFooterView);
        mRecentChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the adapter count belong to the footer and are ignored.
                if (position >= mRecentChatListAdapter.getCount()) {
                    return;
                }
                Chat tmp = (Chat) mRecentChatListAdapter.getItem(position);
                // A checked chat is unchecked and dropped from chooseChatList only if its bubble
                // is found by case-insensitive id and removing that bubble succeeds. An unchecked
                // chat is added and checked only if addBubbleView returns a view. With an empty
                // selection the add path always runs. In each case the bubble field is the gate,
                // so list, flags and bubbles stay consistent.
                if (chooseChatList.size() > 0) {
                    if (tmp.isCheck()) {
                        for (int i = 0; i < chooseChatList.size(); i++) {
                            if (chooseChatList.get(i).getId().equalsIgnoreCase(tmp.getId())) {
                                if (mQuickSearch.getBubbleEditText().removeBubbleView(tmp)) {
                                    chooseChatList.remove(i);
                                    tmp.toggle();
                                }
                                break;
                            }
                        }
                    } else {
                        if (mQuickSearch.getBubbleEditText().addBubbleView(tmp) != null) {
                            chooseChatList.add(tmp);
                            tmp.toggle();
                            mQuickSearch.scrollToBottom();
                        }
                    }
                } else {
                    if (mQuickSearch.getBubbleEditText().addBubbleView(tmp) != null) {
                        chooseChatList.add(tmp);
                        tmp.toggle();
                        mQuickSearch.scrollToBottom();
                    }
                }

                // Toolbar and footer follow the selection count: none hides both, one or more
                // shows both, and the footer count check prevents a double add or remove.
                if (chooseChatList.size() == 0) {
                    hide();
                    if (mRecentChatList.getFooterViewsCount() > 0) {
                        mRecentChatList.removeFooterView(mFooterView);
                    }
                } else {
                    show();
                    if (mRecentChatList.getFooterViewsCount() <= 0) {
                        mRecentChatList.addFooterView(mFooterView);
                    }
                }
                // Redraws rows so the checkboxes reflect the flags just toggled.
                mRecentChatListAdapter.notifyDataSetChanged();
            }
        }); // end of setOnItemClickListener method

        mRecentChatList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any non-idle scroll state, dragging or flinging, closes the soft keyboard of the
                // search field.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //Hide keyboard quick search
                    Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mQuickSearch.getBubbleEditText().setOnDeleteListener(new BubbleShareEditText.OnDeleteListener() {

            @Override
            public void onDeleteSuccess(ViewGroup bubble, Chat contact) {
                if (contact != null) {
                    for (int i = 0; i < chooseChatList.size(); i++) {
                        Chat tmp = chooseChatList.get(i);
                        if (tmp.getId().equalsIgnoreCase(contact.getId())) {
                            // The lookup uses the full chatList, not the filtered shown list.
                            // If the chat is not in it, only a log line is written.
                            Chat tmpContact = chatList.get(tmp.getId());
                            if (tmpContact != null) {
                                tmpContact.setCheck(false);
                            } else {
                                AppLog.tagApp().detailError("tmp null");
                            }
                            chooseChatList.remove(i);
                            break;
                        }
                    }
                    mRecentChatListAdapter.notifyDataSetChanged();
                } else {
                    AppLog.tagApp().detailError("contact null");
                }

                // The toolbar and footer go away when the last bubble is deleted, but deleting a
                // bubble never shows them.
                if (chooseChatList.size() == 0) {
                    hide();
                    if (mRecentChatList.getFooterViewsCount() > 0) {
                        mRecentChatList.removeFooterView(mFooterView);
                    }
                }
            }
        });

        mQuickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-runs the filter with the field's full text, so results always
                // match the current text.
                String searchTerm = s.toString();
                mRecentChatListAdapter.getFilter().filter(searchTerm);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing in onStart means bus events are handled only while the fragment is started.
        EventService.getSharedInstance().subscribe(updateChatListViewSubscriber);
        EventService.getSharedInstance().subscribe(forwardFileSubscriber);
    }

    @Override
    public void onStop() {
        EventService.getInstance().dispatchSticky(updateChatListViewSubscriber);
        EventService.getInstance().dispatchSticky(forwardFileSubscriber);
        super.onStop();
    }

    /**
     * Removes by id while looping by index, so i steps back to revisit the slot the next chat
     * shifted into. Example: with 3 chats where index 1 has no last message, it is removed at i=1,
     * i becomes 0 and then 1 again, and the former index 2 is checked. mapSize is read on each
     * pass, so the shrinking size is respected.
     */
    private void clearChats() {
        // remove chats that must not be listed (no last message, system, hidden, blocked or disabled)
        for (int i = 0; i < chatList.mapSize(); i++) {
            if (chatList.get(i).getLastMessage() == null ||
                    chatList.get(i).getRole() == Chat.Role.SYSTEM ||
                    chatList.get(i).isHideChat() ||
                    chatList.get(i).isBlock() ||
                    chatList.get(i).isBlocked() ||
                    chatList.get(i).isDisable()) {
                chatList.remove(chatList.get(i).getId());
                i--;
            }
        }
    }

    private void loadData() {
        ChatManager.getInstance().listChatList();
    }

    /**
     * Row views are looked up once and cached in the row's tag as a ChatViewHolder, so recycled
     * rows skip findViewById. A chat with no last message hides the row, yet its checkbox is still
     * updated. The avatar comes from its URL when set. Otherwise a peer chat gets initials from
     * its name or a simple avatar from its phone number, and any other chat type gets the default
     * group image.
     */
    public static void binding(View rootView, int position, Chat chat) {
        ChatViewHolder viewHolder = (ChatViewHolder) rootView.getTag();
        if (viewHolder == null) {
            viewHolder = new ChatViewHolder();
            rootView.setTag(viewHolder);
            viewHolder.userAvatar = (WalaImageView) rootView.findViewById(R.id.forward_file_item_user_avatar);
            viewHolder.displayName = (TextView) rootView.findViewById(R.id.forward_file_item_username);
            viewHolder.checkBox = (CheckBox) rootView.findViewById(R.id.forward_file_item_user_check);
        }
        if (chat.getLastMessage() == null) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            viewHolder.displayName.setText(chat.getName());
            String avatar = chat.getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                if (chat.getType() == Chat.Type.PEER) {
                    if (!TextUtils.isEmpty(chat.getName())) {
                        viewHolder.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(chat.getName()));
                    } else if (!TextUtils.isEmpty(chat.getContactTel())) {
                        viewHolder.userAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(chat.getContactTel()));
                    }
                } else {
                    viewHolder.userAvatar.setImageResource(R.drawable.ic_ott_group_default);
                }

            } else {
                viewHolder.userAvatar.setImageURI(avatar);
            }
        }
        viewHolder.checkBox.setChecked(chat.isCheck());
    }

    /**
     * Slides the toolbar down by 48dp, 48 times the display density in pixels, for example 96px at
     * density 2.0, over 200ms after a 10ms delay. The listener then sets it GONE when the
     * animation ends.
     */
    private void hide() {
        if (mHide) {
            return;
        }

        mHide = true;

        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(toolbar, "translationY",
                0, 48 * getResources().getDisplayMetrics().density);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(mAnimator1);
        mAnimatorSet.setStartDelay(10);
        mAnimatorSet.setDuration(200);
        mAnimatorSet.start();

        mAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                toolbar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

    }

    /**
     * Animates only if the toolbar is not currently shown, for example GONE after hide; it is made
     * VISIBLE at once so the slide up from the 48dp offset can be seen.
     */
    private void show() {
        if (!mHide) {
            return;
        }
        mHide = false;
        if (!toolbar.isShown()) {
            ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(toolbar, "translationY",
                    48 * getResources().getDisplayMetrics().density, 0);
            AnimatorSet mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(mAnimator1);
            mAnimatorSet.setStartDelay(10);
            mAnimatorSet.setDuration(200);
            mAnimatorSet.start();
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the live selection list itself, so the caller sees later changes.
     */
    public ArrayList<Chat> getChoosen() {
        return chooseChatList;
    }

    /**
     * @param query - search term
     *          Search function
     */
    public void search(String query) {
        // Does nothing before the adapter exists in onActivityCreated; otherwise it resets the
        // type to R.string.all and filters by the query.
        if (mRecentChatListAdapter != null) {
            mRecentChatListAdapter.setCurrentConversationType(R.string.all);
            mRecentChatListAdapter.getFilter().filter(query);
        }
    }

    /**
     * Handle exit search conversation
     */
    public void exitSearch() {
        if (mRecentChatListAdapter != null) {
            mRecentChatListAdapter.setCurrentConversationType(R.string.all);
            mRecentChatListAdapter.getFilter().filter("");
        }

    }

    private void closeSearch() {
        // Posts a new Config event on the shared bus only when that bus exists.
        EventService service = EventService.getSharedInstance();
        Config event = new Config();
        EventBus bus = service.eventBus;
        if (bus != null) {
            bus.post(event);
        }
    }

    /***************************** RecentChatListAdapter *******************************/


    /*****************************
     * ViewHolder
     *****************************/
    public static class ChatViewHolder {
        public TextView displayName;
        public WalaImageView userAvatar;
        public CheckBox checkBox;
    }

    public static class RecentChatListAdapter extends FilterableItemAdapter<ChatList> {

        public LayoutInflater inflater;
        public int currentConversationType;
        public Context context;

        public class ChatFilter extends FilterableItemAdapter.ItemFilter {

            public Context context = null;

            public ChatFilter(Context context) {
                super();
                this.context = context;
            }

            @SuppressWarnings("unchecked")
            @Override
            public FilterResults performFiltering(CharSequence searchTerm) {

                // A null context or term yields null results rather than an empty list.
                if (context == null || searchTerm == null) {
                    AppLog.tagApp().detailError("can not filter with null param");
                    return null;
                }
                // The term is trimmed, so a term made only of spaces shows every listable chat.
                String searchTermStr = searchTerm.toString().trim();

                FilterResults results = new FilterResults();

                // default return all
                ArrayList<Chat> baseList = new ArrayList<>();
                baseList.addAll(originalList.getValueCollection());

                ChatList resultList = new ChatList();

                // Skips the same chat categories that clearChats removes, so the filter cannot
                // bring back a chat the fragment prunes. With a term, a chat stays when its
                // lowercased, de-accented name contains the lowercased, de-accented term. An
                // exception, such as one from a null name, drops that chat only.
                for (int index = 0; index < baseList.size(); index++) {
                    //Do not display empty message room
                    if (baseList.get(index).getLastMessage() == null ||
                            baseList.get(index).getRole() == Chat.Role.SYSTEM
                            || baseList.get(index).isHideChat() ||
                            baseList.get(index).isBlock() ||
                            baseList.get(index).isBlocked() ||
                            baseList.get(index).isDisable()) {
                        continue;
                    }
                    if (searchTermStr.length() > 0) {
                        // with filter by displayName
                        try {
                            if (Utils.deAccent(baseList.get(index).getName().toLowerCase())
                                    .contains(Utils.deAccent(searchTermStr.toLowerCase()))) {
                                resultList.insertOrUpdateWithoutEvent(baseList.get(index));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        resultList.insertOrUpdateWithoutEvent(baseList.get(index));
                    }
                } // end for search

                // Results are sorted by time only when there are at least two.
                if (resultList.mapSize() > 1) {
                    resultList.sortWithTime();
                }
                results.values = resultList;
                results.count = resultList.mapSize();

                return results;
            }
        }

        public RecentChatListAdapter(Context context, ChatList contacts, int currentType) {
            super(context, contacts);
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            currentConversationType = currentType;
        }

        @Override
        public ChatFilter getBaseFilter() {
            return new ChatFilter(context);
        }

        public void setCurrentConversationType(int currentConversationType) {
            this.currentConversationType = currentConversationType;
        }

        public void swapList(ChatList resultList) {
            // Both lists point at the same object, so the adapter shows the passed list unfiltered
            // until the next filter run.
            originalList = resultList;
            filterList = originalList;
            notifyDataSetChanged();
        }

        public ChatList getChatList() {
            return filterList;
        }

        @Override
        public int getViewTypeCount() {
            // Four view types, matching the values 0 to 3 that getItemViewType returns.
            int count = 4;
            return count;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they are not stable when the list is re-sorted or
            // filtered.
            return position;
        }

        @Override
        public int getItemViewType(int position) {

            int type = 3;

            Chat chat = (Chat) getItem(position);

            // Type Group
            if (chat.getType() == Chat.Type.GROUP) {

                type = 2;

            } else {
                //Type PEER
                if (chat.getType() == Chat.Type.PEER) {

                    if (chat.isHideChat()) {
                        type = 2;
                    } else {
                        // 1: Viettalk user, 0: other
                        boolean isVT = false;

                        try {
                            isVT = chat.getMembers().get(0).isViettalk_user();
                        } catch (Exception e) {
                            AppLog.tagApp().detailError("ERROR: " + chat.getName());
                            return type;
                        }

                        if (isVT) {
                            type = 1;
                        } else {
                            type = 0;
                        }
                    }
                }
            }
            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = convertView;
            if (rootView == null) {
                rootView = this.inflater.inflate(R.layout.forward_file_item, parent, false);
            }

            Chat chat = (Chat) getItem(position);

            // load data
            ForwardFileFragment.binding(rootView, position, chat);

            // The highlight follows the chat's selected field, which is separate from the check
            // flag that click and delete handling toggle.
            rootView.setBackgroundResource(
                    chat.selected ? R.drawable.bg_ott_list_item_highlight : R.drawable.bg_ott_ist_item);
            return rootView;
        }

    }
}

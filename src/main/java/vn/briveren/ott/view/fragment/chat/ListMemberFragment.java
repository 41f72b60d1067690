/*
 * Shows the members of the chat held by ChatManager, minus the signed-in user, in a searchable
 * indexed list where the user picks a member and confirms with the Done button. updateMemberList
 * refills the shared memberList from that chat, and the adapter filters it by the text typed in
 * the bubble search field. Tapping a row adds a bubble and records the member in
 * chosenContactList; picking another member replaces the earlier pick, and deleting a bubble
 * undoes it, with the footer and the Done state kept in step with the selection. onCreateView must
 * find the views before onActivityCreated wires them, two subscribers registered in onStart
 * rebuild the list on events, and onResume fires GetListMembersOperation while the list is empty.
 */
package vn.briveren.ott.view.fragment.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.core.cache.DiskCache;
import app.download.AvatarUtils;
import app.list.FilterableItemAdapter;
import app.list.ItemCollection;
import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.GetListMembersOperation;
import vn.briveren.ott.pubsub.event.ChosenMemberEvent;
import vn.briveren.ott.pubsub.event.ShareContactEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberPermissionEvent;
import vn.briveren.ott.pubsub.subscriber.UpdateChatViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMemberSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleListMemberEditText;
import vn.briveren.ott.utils.widget.chip.BubbleListMemberViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;
import vn.briveren.ott.view.BaseFragment;

public class ListMemberFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only by the one-argument constructor; the member request in onResume takes its chat id
     * from AppHelper instead.
     */
    public String chatId = null;

    public IndexableListView mListView;
    public BubbleListMemberViewContainer mQuickSearch;
    public View mFooterView;
    public View mEmptyLayout;
    public TextView tvTitle;
    public TextView tvDone;
    public final String TAG = ListMemberFragment.class.getName();
    /**
     * Members currently picked, each with a bubble in the search field; when a bubble is deleted
     * its entry is found here by phone number.
     */
    public final ArrayList<Member> chosenContactList = new ArrayList<>();
    public ImageView imvBack;
    public final boolean mHide = false;

    /**
     * Returns the selection list itself, so callers see, and can change, the same list the click
     * handlers edit.
     */
    public ArrayList<Member> getChoosen() {
        return this.chosenContactList;
    }

    /**
     * The full member set behind the list; it is final and refilled in place by updateMemberList,
     * so the adapter built from it keeps the same instance.
     */
    public final MemberList memberList = new MemberList();

    /**
     * On an UpdateMemberPermissionEvent, delivered on the main thread, rebuilds the list so role
     * labels and trimmed admin names are redone.
     */
    public final UpdateMemberSubscriber updateMemberPermissionSubscriber = new UpdateMemberSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateMemberSubscriber(UpdateMemberPermissionEvent event) {
            Log.e(TAG, "updateMemberSubscriber: ");
            updateMemberList();
        }
    };

    /**
     * On an UpdateMemberListViewEvent, delivered on the main thread, rebuilds the list from the
     * current chat.
     */
    public final UpdateChatViewSubscriber updateChatViewSubscriber = new UpdateChatViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateListMember(UpdateMemberListViewEvent event) {
            Log.e(TAG, "onUpdateListMember: ");
            updateMemberList();
        }
    };

    public ListMemberFragment() {
    }

    public ListMemberFragment(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public static class MemberViewHolder {
        public ImageView statusOnline;
        public ImageView statusOffline;
        public TextView mMemberState;
        public TextView contactDisplayName;
        public WalaImageView contactAvatar;
        public ImageView check;
        public TextView role;
    }

    /**
     * Fills one row: the display name and online state come from the address book contact with the
     * member's phone number when there is one, else from the member itself; then the avatar, admin
     * label and check icon follow from the member.
     */
    private void binding(View view, Member member, final DiskCache imageLoader, int position, final MemberList memberList, Context context) {
        MemberViewHolder holder = (MemberViewHolder) view.getTag();

        // Only a freshly inflated row has no tag yet; recycled rows reuse the holder made here.
        if (holder == null) {
            holder = new MemberViewHolder();
            view.setTag(holder);

            holder.contactAvatar = view.findViewById(R.id.new_conversation_item_user_avatar);
            holder.contactDisplayName = view.findViewById(R.id.new_conversation_item_username);
            holder.check = view.findViewById(R.id.new_conversation_item_user_check);
            holder.statusOnline = view.findViewById(R.id.online);
            holder.statusOffline = view.findViewById(R.id.offline);
            holder.role = view.findViewById(R.id.add_admin_group_item_tv_role);
        }

        long time = 0;
        // The contact's name and active time win over the member's own name and last-seen time.
        Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithTel(member.getTel());
        if (contact != null) {
            holder.contactDisplayName.setText(contact.getName());
            time = contact.getActiveTime();
        } else {
            holder.contactDisplayName.setText(member.getName());
            time = member.getLastSeen();
        }
        setStatus(context, holder, time);
        String avt = member.getAvatar();
        // Avatar fallback order: the avatar URI, else initials from the name, else a simple avatar
        // from the phone number, else the default drawable. Note the initials use the member's
        // name even when the row shows a contact's name.
        if (TextUtils.isEmpty(avt)) {
            if (!TextUtils.isEmpty(member.getName()))
                holder.contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(
                        member.getName()));
            else {
                if (TextUtils.isEmpty(member.getTel())) {
                    // Builds a res: URI whose path is the resource id as a decimal string, so the
                    // image view loads the bundled default drawable.
                    Uri uri = new Uri.Builder().scheme("res")
                            .path(String.valueOf(R.drawable.ic_ott_avatar_default))
                            .build();
                    holder.contactAvatar.setImageURI(uri);
                } else {
                    holder.contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(member.getTel()));
                }
            }
        } else {
            holder.contactAvatar.setImageURI(member.getAvatar());
        }


        // Only ROLE_ADMIN shows a label; other roles hide it with GONE so the row takes no space
        // for it.
        if (Member.Role.ROLE_ADMIN == member.getRole()) {
            holder.role.setText(R.string.admin);
            holder.role.setVisibility(View.VISIBLE);
        } else {
            holder.role.setVisibility(View.GONE);
        }

        // The check icon mirrors the member's own check flag, which the click and bubble-delete
        // handlers toggle.
        if (member.isCheck()) {
            holder.check.setImageResource(R.drawable.bg_ott_delete_checked);
        } else {
            holder.check.setImageResource(R.drawable.ic_ott_delete_uncheck);
        }
    }

    /**
     * Looks at the full memberList, not the filtered one, so a search with no matches does not
     * show the empty layout.
     */
    private void checkShowHideEmpty() {
        if (memberList.mapSize() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Utils.checkOnline decides from the time stamp; exactly one of the two status icons is
     * visible afterwards.
     */
    private void setStatus(Context context, MemberViewHolder holder, long time) {
        if (Utils.checkOnline(time)) {
            holder.statusOnline.setVisibility(View.VISIBLE);
            holder.statusOffline.setVisibility(View.GONE);
        } else {
            holder.statusOffline.setVisibility(View.VISIBLE);
            holder.statusOnline.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the filtered member list that also feeds section data to the indexable list for
     * fast scrolling.
     */
    public class MemberAdapter extends FilterableItemAdapter<MemberList> implements SectionIndexer {

        public final LayoutInflater inflater;
        public final IndexableListView mIndexableListView;
        public final DiskCache imageLoader;
        public String[] sections;
        public int[] pos;
        public Context context = null;

        /**
         * Returns the filtered list now on screen, so lookups by id here miss members hidden by
         * the current search.
         */
        public MemberList getMemberList() {
            return this.filterList;
        }

        public MemberAdapter(Context context, IndexableListView lv, MemberList memberList) {
            super(context, memberList);

            inflater = LayoutInflater.from(context);
            mIndexableListView = lv;
            imageLoader = new DiskCache(context);
            this.context = context;
        }

        @Override
        public MemberFilter getBaseFilter() {
            return new MemberFilter();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.member_list_item, parent, false);
            }
            // The row shows the member at this position in the filtered list, not in the full one.
            binding(view, filterList.get(position), imageLoader, position, filterList, context);

            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Requires pos to hold an entry for every section index the list asks for.
            return pos[sectionIndex];
        }

        @Override
        public int getSectionForPosition(int position) {
            // Every position reports section 0.
            return 0;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        public class MemberFilter extends ItemFilter {

            // Matches by accent-free name or by phone number, also with a leading 0 read as the 84 prefix
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // The constraint must be non-null; it is lowercased once so every test below is
                // case-insensitive.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                int count;
                // An empty query returns the full list as is.
                if (filterString.length() <= 0) {
                    results.values = originalList;
                    count = originalList.mapSize();
                } else {
                    ItemCollection<Member> filteredItems = new MemberList();
                    ArrayList<Member> listContact = new ArrayList<>();
                    // Scans a copy of the values, so the original list is not touched while
                    // filtering. Each member needs a non-null name and phone number here.
                    listContact.addAll(originalList.getValueCollection());
                    for (int i = 0; i < listContact.size(); i++) {
                        // Example: typing "0912" tests names for "0912", numbers for "0912", and
                        // numbers for "84912", so "84912345678" matches. A query without a leading
                        // 0 makes the third test search for a single space.
                        if (Utils.deAccent(listContact.get(i).getName().toLowerCase()).contains(Utils.deAccent(filterString))
                                || (listContact.get(i).getTel()).toLowerCase().contains(filterString)
                                || (listContact.get(i).getTel()).toLowerCase().contains((filterString.startsWith("0")) ? filterString.replaceFirst("0", "84") : " ")
                        ) {
                            filteredItems.insertOrUpdateWithoutEvent(listContact.get(i));
                        }
                    }

                    results.values = filteredItems;
                    count = filteredItems.mapSize();
                }

                results.count = count;
                return results;
            }
        }

        /**
         * Replaces the list shown; a null list only invalidates the current data. The index
         * sections are rebuilt in both cases.
         */
        public void swapDataSource(MemberList originalList) {
            if (originalList != null) {
                this.filterList = originalList;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
            this.mIndexableListView.updateSections();
        }
    }

    /**
     * Rebuilds memberList from the current chat; if ChatManager has no chat it logs and changes
     * nothing.
     */
    private void updateMemberList() {
        if ((ChatManager.getInstance().getChat()) == null) {
            AppLog.tagApp().e(TAG + " updateMemberList getChat() is null ");
            return;
        }
        // Cleared first so members who left the chat are dropped rather than kept.
        memberList.clearData();

        ArrayList<Member> arrayList = ChatManager.getInstance().getChat().getMembers();
        Log.e(TAG, "123  " + arrayList);
        if (arrayList != null && arrayList.size() > 0) {
            for (Member member : arrayList) {
                Log.e(TAG, "updateMemberList name : " + member.getName() + " role " + member.getRole());

                // Skips the signed-in user, matched by profile id, so nobody can pick themselves.
                if (member.getId().equals((SessionManager.getInstance().getProfile().getId()))) {
                    continue;
                }
                if (member.getRole() == Member.Role.ROLE_ADMIN) {
                    // Admin names are cut to 16 characters with "..." and the result is written
                    // back onto the chat's own Member object.
                    member.setName(MessageList.getNameLimitedLength(16, member.getName(), "..."));
                }
                memberList.insertOrUpdateWithoutEvent(member);
            }
            memberList.sortViaName();
            AppLog.tagApp().e(TAG + " updateMemberList " + memberList.mapSize());

        }
        // Null on the first call from onActivityCreated, which runs before the adapter is made;
        // then the adapter reads the filled list when it is created.
        if (mMemberAdapter != null) {
            mMemberAdapter.refresh();

        }
        checkShowHideEmpty();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The bubble field grows to at most three rows.
        mQuickSearch.setMaxRows(3);
        // When the user deletes a bubble, drops the matching member from the selection, clears its
        // check mark and updates the footer and Done state.
        mQuickSearch.getBubbleEditText().setOnDeleteListener(new BubbleListMemberEditText.OnDeleteListener() {
            @Override
            public void onDeleteSuccess(ViewGroup parentView, Member contact) {
                if (contact != null) {
                    for (int i = 0; i < chosenContactList.size(); i++) {
                        Member tmp = chosenContactList.get(i);
                        // Matches by phone number, ignoring case, and stops at the first hit. The
                        // row to uncheck is looked up by id in the filtered list; if the current
                        // search hides it, only a log line is written.
                        if (tmp.getTel().equalsIgnoreCase(contact.getTel())) {

                            Member contactItem = mMemberAdapter.getMemberList().get(tmp.getId());
                            if (contactItem != null) {
                                contactItem.setCheck(false);
                            } else {
                                AppLog.tagApp().detailError("tmp null");
                            }

                            chosenContactList.remove(i);
                            break;
                        }
                    }
                    mMemberAdapter.notifyDataSetChanged();
                } else {
                    AppLog.tagApp().detailError("contact null");
                }
                // With nothing chosen the footer goes; it is only shown while the selection is
                // non-empty.
                if (chosenContactList.size() == 0) {
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mFooterView);
                    }
                }
                // Done is clickable with white text only while something is chosen; otherwise it
                // is greyed with color_done and not clickable.
                if (chosenContactList.size() > 0) {
                    tvDone.setClickable(true);
                    tvDone.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvDone.setClickable(false);
                    tvDone.setTextColor(getResources().getColor(R.color.color_done));
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the adapter count is the footer row, so the tap is
                // ignored.
                if (position >= mMemberAdapter.getCount()) {
                    return;
                }
                final Member contact = (Member) mMemberAdapter.getItem(position);
                // The chat owner cannot be picked.
                if (contact.getRole() == Member.Role.ROLE_OWNER) {
                    return;
                }
                if (chosenContactList.size() > 0) {
                    if (contact.isCheck()) {
                        for (int i = 0; i < chosenContactList.size(); i++) {
                            if (chosenContactList.get(i).getTel().equalsIgnoreCase(contact.getTel())) {
                                // The member leaves the selection only if its bubble was really
                                // removed, so bubbles and list stay in step.
                                if (mQuickSearch.getBubbleEditText().removeBubbleView(contact)) {
                                    chosenContactList.remove(i);
                                    contact.toggle();
                                }
                                break;
                            }
                        }
                    } else {
                        // Picking a new member replaces the earliest pick. Example: with [A]
                        // chosen, tapping B adds B's bubble, removes A's bubble, unchecks A and
                        // leaves [B].
                        if (mQuickSearch.getBubbleEditText().addBubbleView(contact) != null) {
                            Member tmp = chosenContactList.get(0);
                            if (mQuickSearch.getBubbleEditText().removeBubbleView(tmp)) {
                                chosenContactList.remove(tmp);
                                tmp.setCheck(false);
                            }
                            chosenContactList.add(contact);
                            contact.toggle();
                            mQuickSearch.scrollToBottom();
                        }
                    }
                } else {
                    if (mQuickSearch.getBubbleEditText().addBubbleView(contact) != null) {
                        chosenContactList.add(contact);
                        contact.toggle();
                        mQuickSearch.scrollToBottom();
                    }
                }
                // Shows the footer while anything is chosen and hides it when the selection
                // empties, checking the count so it is never added twice.
                if (chosenContactList.size() == 0) {
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mFooterView);
                    }
                } else {
                    if (mListView.getFooterViewsCount() <= 0) {
                        mListView.addFooterView(mFooterView);
                    }
                }
                if (chosenContactList.size() > 0) {
                    tvDone.setClickable(true);
                    tvDone.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvDone.setClickable(false);
                    tvDone.setTextColor(getResources().getColor(R.color.color_done));
                }
                // Redraws rows so the check icons follow the toggled flags.
                mMemberAdapter.notifyDataSetChanged();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any scroll that leaves the idle state hides the keyboard of the search field.
                if (i != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mQuickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Refilters on every text change, so the list follows each keystroke.
                mMemberAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Fills memberList before the adapter exists, so the adapter starts with the members
        // already loaded.
        updateMemberList();
        mListView.setFastScrollEnabled(true);
        // A footer is added before setAdapter and removed just after, so the list wraps the
        // adapter in a way that lets the click handlers add and remove the footer later; older
        // ListView versions refuse a footer added only after setAdapter.
        mListView.addFooterView(mFooterView);
        mMemberAdapter = new MemberAdapter(getActivity(), mListView, memberList);
        mListView.setAdapter(mMemberAdapter);
        mListView.removeFooterView(mFooterView);
        // Shows the empty layout if the chat had no other members.
        checkShowHideEmpty();

    }

    public MemberAdapter mMemberAdapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imvBack) {
            getActivity().finish();
        } else if (v.getId() == R.id.done) {
            EventService instance = EventService.getInstance();
            ShareContactEvent event = new ShareContactEvent();
            EventBus eventBus = instance.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chosen_owner_activity, container, false);

        mListView = rootView.findViewById(R.id.new_conversation_list);
        mQuickSearch = rootView.findViewById(R.id.new_conversation_quick_search);

        // create a footer for listview
        mFooterView = inflater.inflate(R.layout.create_conversation_footer, mListView, false);
        mEmptyLayout = rootView.findViewById(R.id.new_chat_list_empty);
        tvTitle = rootView.findViewById(R.id.title);
        tvTitle.setText(R.string.list_member_title);
        tvDone = rootView.findViewById(R.id.done);
        tvDone.setVisibility(View.VISIBLE);
        tvDone.setTextColor(getResources().getColor(R.color.color_done));
        // Done starts disabled and greyed, matching an empty selection.
        tvDone.setClickable(false);
        tvDone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Posts ChosenMemberEvent only while ConnectionManager does not report a
                // disconnect; otherwise shows an error toast and posts nothing.
                if (!ConnectionManager.getInstance().isDisconnected()) {
                    EventService instance = EventService.getInstance();
                    ChosenMemberEvent event = new ChosenMemberEvent();
                    EventBus eventBus = instance.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_data), Toast.LENGTH_LONG).show();
                }
            }
        });
        imvBack = rootView.findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);
        return rootView;    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the members only while none are loaded; the reply arrives through the
        // subscribers, which rebuild the list.
        if (memberList.mapSize() == 0) {
            new GetListMembersOperation(AppHelper.getChatId()).fire();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart so list rebuilds reach the fragment only while it is started.
        EventService.getInstance().subscribe(updateMemberPermissionSubscriber);
        EventService.getInstance().subscribe(updateChatViewSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop passes the same two subscribers that onStart registers to
        // EventService.dispatchSticky.
        EventService.getInstance().dispatchSticky(updateMemberPermissionSubscriber);
        EventService.getInstance().dispatchSticky(updateChatViewSubscriber);
    }
}

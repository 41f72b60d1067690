/*
 * Lists the members of the current chat in a searchable list, and tapping a member other than
 * yourself opens their contact page. updateMemberList refills the shared memberList from
 * ChatManager's current chat, sorts it by name and sets a new MemberAdapter on the list. It runs
 * on create, on resume, and on member-permission and member-list events, which are delivered on
 * the main thread. Each keystroke in the bubble search box runs the adapter's filter, which
 * matches by accent-free name or by phone number. If the list is still empty on resume, a member
 * fetch is fired for AppHelper's chat id.
 */
package vn.briveren.ott.view.activity;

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
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import app.download.AvatarUtils;
import app.core.service.EventService;
import app.core.cache.DiskCache;
import app.list.FilterableItemAdapter;
import app.util.AppHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.GetListMembersOperation;
import vn.briveren.ott.pubsub.event.UpdateMemberListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMemberPermissionEvent;
import vn.briveren.ott.pubsub.subscriber.UpdateChatViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMemberSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleListMemberViewContainer;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;

/**
 * Both subscribers are registered in onStart and handed to dispatchSticky in onStop.
 */
public class SearchActivity extends BaseChatToolbarActivity implements View.OnClickListener {

    public String TAG = SearchActivity.class.getName();

    public View mEmptyLayout;

    public BubbleListMemberViewContainer search;

    public MemberAdapter mAdapter;

    public ListView mListView;
    public TextView tvTitle;
    public TextView tvDone;
    public ImageView imvBack;

    public Contact contactSelected;

    /**
     * Direction codes stored in scrollState by the scroll listener, which compares each
     * firstVisibleItem with the previous one kept in mLastFirstVisibleItem.
     */
    private static final int SCROLL_DOWN = 2;
    private static final int SCROLL_UP = 1;
    public int mLastFirstVisibleItem;
    public int scrollState = 0;
    public int typeTelco;

    /**
     * The same instance is cleared and refilled by every reload and passed to each new
     * MemberAdapter; checkShowHideEmpty reads its size.
     */
    public MemberList memberList = new MemberList();

    /**
     * ThreadMode.MAIN lets the reload touch views directly.
     */
    public final UpdateMemberSubscriber updateMemberPermissionSubscriber = new UpdateMemberSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateMemberSubscriber(UpdateMemberPermissionEvent event) {
            Log.e(TAG, "updateMemberSubscriber: ");
            updateMemberList();
        }
    };
    public final UpdateChatViewSubscriber updateChatViewSubscriber = new UpdateChatViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateListMember(UpdateMemberListViewEvent event) {
            Log.e(TAG, "onUpdateListMember: ");
            updateMemberList();
        }
    };

    public RadioGroup mFilter = null;
    public int currentChatType = R.string.all;

    public static SearchActivity newInstance() {
        return new SearchActivity();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.list_member_activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imvBack) {
            finish();
        }
    }


    /**
     * Looks up the MemberViewHolder in the row's tag, so the findViewById calls run only the first
     * time a row view is bound. The current profile comes from SessionManager, with AppHelper as
     * the fallback.
     */
    private void binding(View v, Member member, DiskCache imageLoader, int position, MemberList memberList, Context context) {
        MemberViewHolder viewHodler = (MemberViewHolder) v.getTag();
        if (viewHodler == null) {
            viewHodler = new MemberViewHolder();
            v.setTag(viewHodler);

            viewHodler.contactAvatar = (WalaImageView) v.findViewById(R.id.new_conversation_item_user_avatar);
            viewHodler.contactDisplayName = (TextView) v.findViewById(R.id.new_conversation_item_username);
            viewHodler.statusOnline = (ImageView) v.findViewById(R.id.online);
            viewHodler.statusOffline = (ImageView) v.findViewById(R.id.offline);
            viewHodler.role = (TextView) v.findViewById(R.id.add_admin_group_item_tv_role);
            viewHodler.check = (ImageView) v.findViewById(R.id.new_conversation_item_user_check);
        }

        // The check mark is hidden on every bind, so this screen never shows selection.
        viewHodler.check.setVisibility(View.GONE);

        Profile profile = SessionManager.getInstance().getProfile();
        if (profile == null) {
            profile = AppHelper.getCurrentProfile();
        }

        // When a local contact has the member's phone number, that contact's name and active time
        // are used instead of the member's name and last-seen time.
        Contact contactByTel = OttRepository.getInstance().getContactDataSource().getContactWithTel(member.getTel());
        if (contactByTel != null) {
            // For your own row, the name is cut to 20 characters with "..." and the status is
            // shown as online whatever the time is.
            if ((contactByTel.getId()).equals(profile.getId())) {
                setStatus(context, viewHodler, contactByTel.getActiveTime(), true);
                viewHodler.contactDisplayName.setText(MessageList.getNameLimitedLength(20, contactByTel.getName(), "..."));
            } else {
                setStatus(context, viewHodler, contactByTel.getActiveTime(), false);
                viewHodler.contactDisplayName.setText(contactByTel.getName());
            }
        } else {
            if (member.getId().equals(profile.getId())) {
                viewHodler.contactDisplayName.setText(MessageList.getNameLimitedLength(20, member.getName(), "..."));
                setStatus(context, viewHodler, member.getLastSeen(), true);
            } else {
                viewHodler.contactDisplayName.setText(member.getName());
                setStatus(context, viewHodler, member.getLastSeen(), false);
            }
        }

        // Avatar fallback order: the avatar URL, then initials from the name, then a simple avatar
        // from the phone number, and the bundled default image only when both name and phone are
        // empty.
        if (TextUtils.isEmpty(member.getAvatar())) {
            if (!TextUtils.isEmpty(member.getName())) {
                viewHodler.contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(member.getName()));
            } else if (TextUtils.isEmpty(member.getTel())) {
                // Builds a res: URI whose path is the drawable's resource id, so setImageURI loads
                // the bundled image.
                Uri defaultAvatarUri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_ott_avatar_default)).build();
                viewHodler.contactAvatar.setImageURI(defaultAvatarUri);
            } else {
                viewHodler.contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(member.getTel()));
            }
        } else {
            viewHodler.contactAvatar.setImageURI(member.getAvatar());
        }

        // Admins and owners get a label, with a "me" variant on your own row. An ordinary member's
        // own row shows the group_setting text, and every other ordinary member has the label
        // hidden.
        if (Member.Role.ROLE_ADMIN == member.getRole()) {
            if (member.getId().equals(profile.getId())) {
                viewHodler.role.setText(R.string.me_admin);
            } else {
                viewHodler.role.setText(R.string.admin);
            }
        } else {
            if (Member.Role.ROLE_OWNER == member.getRole()) {
                if (member.getId().equals(profile.getId())) {
                    viewHodler.role.setText(R.string.me_owner);
                } else {
                    viewHodler.role.setText(R.string.owner);
                }
            }else {
                if (member.getId().equals(profile.getId())) {
                    viewHodler.role.setText(R.string.group_setting);
                }else {
                    viewHodler.role.setVisibility(View.GONE);
                    // Returning here skips the setVisibility(VISIBLE) below, so the label stays
                    // hidden.
                    return;
                }
            }
        }

        // Rows are recycled, so the label must be shown again after an earlier bind hid it.
        viewHodler.role.setVisibility(View.VISIBLE);
    }

    public class MemberAdapter extends FilterableItemAdapter<MemberList> implements SectionIndexer {

        public Context context = null;
        public LayoutInflater inflater;
        public DiskCache imageLoader;
        public String[] sections;
        public int[] pos;

        public MemberAdapter(Context context, MemberList list) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = new DiskCache(context);
            this.context = context;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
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

        @Override
        public View getView(int i, View v, ViewGroup gr) {
            // Reuses the recycled row and inflates a new one only when none is given.
            View itemView = v;
            if (itemView == null)
                itemView = inflater.inflate(R.layout.member_list_item, gr, false);
            binding(itemView, getMemberList().get(i), imageLoader, i, getMemberList(), context);
            return itemView;
        }

        /**
         * Returns the filtered list, so row i in getView is the i-th filter match, not the i-th
         * chat member.
         */
        public MemberList getMemberList() {
            return filterList;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * A null list leaves filterList unchanged and only invalidates the data set.
         */
        public void swapDataSource(MemberList list) {
            if (list != null) {
                this.filterList = list;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        public MemberFilter getBaseFilter() {
            return new MemberFilter();
        }

        public class MemberFilter extends ItemFilter {

            @Override
            public Filter.FilterResults performFiltering(CharSequence filterString) {

                // Lowercasing both sides makes name and phone matching case-insensitive.
                String filterStr = filterString.toString().toLowerCase();

                Filter.FilterResults results = new Filter.FilterResults();
                // An empty query returns originalList itself, so clearing the search box restores
                // every member.
                if (filterStr.length() > 0) {
                    MemberList memberList = new MemberList();

                    ArrayList<Member> newList = new ArrayList<>();
                    // Copies the members into an ArrayList so they can be walked by index.
                    newList.addAll(originalList.getValueCollection());
                    for (int i = 0; i < newList.size(); i++) {
                        // Name matching drops accents from both sides, so a query typed without
                        // diacritics still finds accented names.
                        if (!Utils.deAccent(newList.get(i).getName().toLowerCase()).contains(Utils.deAccent(filterStr))) {
                            String tel = newList.get(i).getTel();
                            // a query starting with 0 also matches numbers stored with the 84 prefix
                            String filterStr84 = filterStr.startsWith("0") ? filterStr.replaceFirst("0", "84") : " ";
                            // Only members whose name fails are checked by phone. A query "0912"
                            // also matches "84912…". Other queries fall back to a single space,
                            // which only matches numbers containing a space.
                            if (!tel.toLowerCase().contains(filterStr) && !tel.toLowerCase().contains(filterStr84)) {
                                continue;
                            }
                        }
                        // Matches go into a new MemberList, so filtering never changes
                        // originalList.
                        memberList.insertOrUpdateWithoutEvent(newList.get(i));
                    }
                    results.values = memberList;
                    results.count = memberList.mapSize();
                } else {
                    results.values = originalList;
                    results.count = originalList.mapSize();
                }
                return results;
            }
        }
    }

    public static class MemberViewHolder {
        public WalaImageView contactAvatar;
        public TextView contactDisplayName;
        public TextView role;
        public ImageView check;

        public ImageView statusOnline;
        public ImageView statusOffline;
        public TextView mMemberState;
    }

    /**
     * Uses the full member list, not the filtered one, so a search with no matches does not show
     * the empty layout.
     */
    private void checkShowHideEmpty() {
        boolean isEmpty = (memberList.mapSize() > 0 ? false : true);
        mEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = (ListView) findViewById(R.id.new_conversation_list);
        search = (BubbleListMemberViewContainer) findViewById(R.id.new_conversation_quick_search);
        mEmptyLayout = findViewById(R.id.new_chat_list_empty);

        // Limits the bubble search box to one row.
        search.setMaxRows(1);

        // If neither SessionManager nor AppHelper gives a profile, a snackbar is shown and setup
        // stops here, before any listener or adapter is attached.
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }

        if (profile == null) {
            showSnackBar(R.string.system_error);
            return;
        }

        ViewCompat.setNestedScrollingEnabled(mListView, false);
        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(R.string.search_member);
        tvDone = (TextView) findViewById(R.id.done);

        imvBack =findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state, including the start of a drag, hides the soft
                // keyboard.
                Utils.hideSoftKeyBoard(search.getBubbleEditText().getEditText(), SearchActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    scrollState = SCROLL_DOWN;
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    scrollState = SCROLL_UP;
                }
                mLastFirstVisibleItem = firstVisibleItem;
            }
        });

        search.getBubbleEditText().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the mAdapter field when each key is typed, so it always filters whichever
                // adapter the latest reload installed.
                mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Null items and your own row are ignored; otherwise the member id is passed to
        // ContactDetailActivity. Any exception, such as a missing session profile, is only
        // printed.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Member m = (Member) mAdapter.getItem(position);
                    if (m == null) {
                        return;
                    }
                    if (m.getId().equals(SessionManager.getInstance().getProfile().getId())) {
                        return;
                    }
                    ViewManager.getInstance().showPage(ContactDetailActivity.class, m.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        updateMemberList();
        checkShowHideEmpty();
    }

    @Override
    public void onDestroy() {
        Utils.hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, because the chat's members may have changed while the screen
        // was hidden.
        updateMemberList();
        // When the chat has no members loaded, a member fetch is fired for AppHelper's chat id.
        if (memberList.mapSize() == 0) {
            GetListMembersOperation operation = new GetListMembersOperation(AppHelper.getChatId());
            operation.fire();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing in onStart means events only refresh the list while the screen is started.
        EventService.getInstance().subscribe(updateMemberPermissionSubscriber);
        EventService.getInstance().subscribe(updateChatViewSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventService.getInstance().dispatchSticky(updateMemberPermissionSubscriber);
        EventService.getInstance().dispatchSticky(updateChatViewSubscriber);
    }

    /**
     * Your own row always shows online; for others, Utils.checkOnline decides from lastSeen.
     * Exactly one of the two status icons is visible.
     */
    private void setStatus(Context context, MemberViewHolder viewHodler, long lastSeen, boolean isSelf) {
        if (isSelf || Utils.checkOnline(lastSeen)) {
            viewHodler.statusOnline.setVisibility(View.VISIBLE);
            viewHodler.statusOffline.setVisibility(View.GONE);
        } else {
            viewHodler.statusOffline.setVisibility(View.VISIBLE);
            viewHodler.statusOnline.setVisibility(View.GONE);
        }
    }

    private void updateMemberList() {
        // With no current chat, the method returns after logging and leaves the previous list and
        // adapter in place.
        if (ChatManager.getInstance().getChat() == null) {
            AppLog.tagApp().e(TAG + " updateMemberList getChat() is null ");
            return;
        }

        // Clearing first makes members who left the chat disappear.
        memberList.clearData();

        ArrayList<Member> list = ChatManager.getInstance().getChat().getMembers();
        Log.e(TAG, "123  " + list);
        if (list != null && list.size() > 0) {
            for (Member mem : list) {
                memberList.insertOrUpdateWithoutEvent(mem);
                Log.e(TAG, "updateMemberList name : "+ mem.getName()+" role "+mem.getRole());
            }
            AppLog.tagApp().e(TAG + " updateMemberList " + memberList.mapSize());
        }

        memberList.sortViaName();
        // A fresh adapter is built for every reload instead of calling swapDataSource.
        mAdapter = new MemberAdapter(this, memberList);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        checkShowHideEmpty();
    }

}

/*
 * Lets the user pick ordinary members of the current group chat to promote to admin.
 * updateMemberList copies the chat's members into memberList. MemberAdapter shows them and filters
 * by accent-stripped name or phone number, and binding draws each row's role label, online status,
 * avatar and check mark. Tapping a row that is neither admin nor owner adds or removes a bubble in
 * the quick-search box and keeps chosenContactList in step, capped by the 10-admin limit. The Done
 * button is enabled only while something is chosen, and confirming posts a ChosenMemberEvent. The
 * list is rebuilt whenever a member-permission or member-list event arrives while the fragment is
 * started.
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.download.AvatarUtils;
import app.core.cache.DiskCache;
import app.list.BaseItem2;
import app.list.FilterableItemAdapter;
import app.core.service.ContextService;
import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.util.AppHelper;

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
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleListMemberEditText;
import vn.briveren.ott.utils.widget.chip.BubbleListMemberViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;
import vn.briveren.ott.view.BaseFragment;

public class AddAdminGroupFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only by the one-argument constructor; the rows shown come from ChatManager's current
     * chat, and the member fetch in onResume uses AppHelper.getChatId().
     */
    public String groupId = null;
    public ImageView imvBack;
    public TextView tvTitle;
    public final String TAG = "ListMemberFragment";
    public IndexableListView mListView;
    public BubbleListMemberViewContainer mQuickSearch;
    /**
     * Members picked in this screen, kept in step with the bubbles in mQuickSearch and with each
     * Member's check flag; it is final, so getChoosen always hands out this same list.
     */
    public final ArrayList<Member> chosenContactList = new ArrayList<>();
    public View mEmptyLayout;
    public TextView tvDone;
    public final boolean mHide = false;
    public MemberAdapter mMemberAdapter;
    /**
     * The adapter's original list; updateMemberList clears and refills it in place, so the adapter
     * built in onActivityCreated keeps a valid reference to it.
     */
    public final MemberList memberList = new MemberList();
    /**
     * Count of ROLE_ADMIN members from the last rebuild (the owner is not counted); added to
     * chosenContactList.size() to enforce the cap of 10.
     */
    public int currentAdminNum = 0;

    @Override
    public void onClick(View view) {
        // Back closes the whole host activity; the done branch posts a ShareContactEvent with no
        // payload.
        if (view.getId() == R.id.imvBack) {
            getActivity().finish();
        }else if (view.getId() == R.id.done){
         // event post (share contact)
            EventService instance = EventService.getInstance();
            ShareContactEvent event = new ShareContactEvent();
            EventBus eventBus = instance.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
    }

    /**
     * Caches a row's child views; binding stores it as the row view's tag so findViewById runs
     * once per recycled view.
     */
    public static class MemberViewHolder {
        public WalaImageView contactAvatar;
        public TextView contactDisplayName;
        public ImageView statusOnline;
        public ImageView statusOffline;
        public TextView role;
        public ImageView check;

    }

    /**
     * Returns the live list, not a copy, so callers see later selections and resets.
     */
    public ArrayList<Member> getChoosen() {
        return chosenContactList;
    }

    public AddAdminGroupFragment(){

    }

    public AddAdminGroupFragment(String groupId){
        this.groupId = groupId;
    }

    /**
     * Shows filterList, which starts as the original memberList and is replaced by filter results
     * or by swapDataSource; rows are drawn by the fragment's binding method.
     */
    public class MemberAdapter extends FilterableItemAdapter<MemberList> implements SectionIndexer {
        public Context context = null;
        public class MemberFilter extends ItemFilter{
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // The constraint is lowercased here, and names are lowercased and accent-stripped
                // on both sides before matching, so "an" also matches a name spelled with accented
                // letters.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();

                int count;

                // An empty constraint returns originalList itself, keeping its name order; a
                // non-empty one builds a fresh MemberList sorted via sortViaRole.
                if (filterString.length() > 0) {


                    MemberList filter = new MemberList();

                    ArrayList<Member> items = new ArrayList<Member>();
                    // Copies the map's values into an indexable list so matches can be collected
                    // in one pass.
                    items.addAll(originalList.getValueCollection());

                    for (int i = 0; i < items.size(); i++) {
                        boolean isExist = false;
                        if (Utils.deAccent(items.get(i).getName().toLowerCase()).contains(Utils.deAccent(filterString))) {
                            isExist = true;
                        } else {
                            // Phone matching runs only when the name did not match. A query with a
                            // leading 0 also tries the 84 country form: "0912" becomes "84912", so
                            // a stored tel "84912345678" matches either form.
                            String tel = items.get(i).getTel();
                            String telVNPhoneNumber = filterString;
                            if (filterString.startsWith("0")) {
                                // replaceFirst swaps only the leading zero, since startsWith just
                                // confirmed it is there; "0" has no special meaning as a regex.
                                telVNPhoneNumber = filterString.replaceFirst("0", "84");
                            }
                            if (tel.toLowerCase().contains(filterString) || tel.toLowerCase().contains(telVNPhoneNumber)) {
                                isExist = true;
                            }
                        }
                        if (isExist) {
                            // Uses the WithoutEvent insert so building a temporary result list
                            // does not notify anything.
                            filter.insertOrUpdateWithoutEvent(items.get(i));
                        }
                    }
                    // Sort for search result

                    filter.sortViaRole();
                    results.values = filter;
                    count = filter.mapSize();
                } else {
                    results.values = originalList;
                    count = originalList.mapSize();
                }

                results.count = count;
                return results;
            }
        }

        @Override
        public MemberFilter getBaseFilter() {
            return new MemberFilter();
        }

        public final LayoutInflater inflater;
        public final DiskCache imageLoader;

        public final IndexableListView mIndexableListView;
        public String sections[];
        public int pos[];

        public MemberAdapter(Context context, IndexableListView indexableListView,
                             MemberList originalList) {
            super(context, originalList);
            inflater = LayoutInflater.from(context);
            this.mIndexableListView = indexableListView;
            imageLoader = new DiskCache(context);
            this.context = context;
        }

        public MemberList getMemberList() {
            return filterList;
        }

        /**
         * A non-null list replaces filterList and redraws the rows; null only invalidates the view
         * and keeps the old list. The index sections are refreshed in both cases.
         */
        public void swapDataSource(MemberList newList) {
            if (newList != null) {
                this.filterList = newList;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
            mIndexableListView.updateSections();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is given; binding then fills the row and
            // creates its holder on first use.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.add_admin_group_item, parent, false);
            }

            binding(convertView, filterList.get(position), imageLoader, position, filterList, context);
            return convertView;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int section) {
            return pos[section];
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }
    }

    /**
     * Takes the display name and active time from the repository contact with the same tel when
     * one exists, and from the Member otherwise. The user's own row has its name cut to 16
     * characters with "..." and is always shown online.
     */
    private void binding(View convertView, Member contact, DiskCache imageLoader, int position, MemberList memberList, Context context) {
        MemberViewHolder holder = (MemberViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new MemberViewHolder();
            convertView.setTag(holder);
            holder.contactAvatar = convertView.findViewById(R.id.new_conversation_item_user_avatar);
            holder.contactDisplayName = convertView.findViewById(R.id.new_conversation_item_username);
            holder.check = convertView.findViewById(R.id.new_conversation_item_user_check);
            holder.statusOnline = convertView.findViewById(R.id.online);
            holder.statusOffline = convertView.findViewById(R.id.offline);
            holder.role = convertView.findViewById(R.id.add_admin_group_item_tv_role);
        }

        // set online status & display name
        BaseItem2 profile = SessionManager.getInstance().getProfile();
        Contact get = OttRepository.getInstance().getContactDataSource().getContactWithTel(contact.getTel());
        if (get != null) {
            if (get.getId().equals(profile.getId())) {
                setStatus(context, holder, get.getActiveTime(), true);
                holder.contactDisplayName.setText(MessageList.getNameLimitedLength(16, get.getName(), "..."));
            } else {
                setStatus(context, holder, get.getActiveTime(), false);
                holder.contactDisplayName.setText(get.getName());
            }
        } else {
            //get isMe
            if (contact.getId().equals(profile.getId())) {
                holder.contactDisplayName.setText(MessageList.getNameLimitedLength(16, contact.getName(), "..."));
                setStatus(context, holder, contact.getLastSeen(), true);
            } else {
                holder.contactDisplayName.setText(contact.getName());
                setStatus(context, holder, contact.getLastSeen(), false);
            }
        }
        // set avatar
        if (TextUtils.isEmpty(contact.getAvatar())) {
            if (!TextUtils.isEmpty(contact.getName())) {
                holder.contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
            } else if (!TextUtils.isEmpty(contact.getTel())) {
                holder.contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
            } else {
                Uri resourceUri = new Uri.Builder().scheme("res")
                        .path(String.valueOf(R.drawable.ic_ott_avatar_default))
                        .build();
                holder.contactAvatar.setImageURI(resourceUri);
            }
        } else {
            holder.contactAvatar.setImageURI(contact.getAvatar());
        }
        // Admins and owners get a role label and no check box, which matches the click handler
        // refusing to select them; every other role shows the check box and no label.
        if (Member.Role.ROLE_ADMIN == contact.getRole()){
            if (contact.getId().equals(profile.getId())){
                holder.role.setText(R.string.me_admin);
            }else{
                holder.role.setText(R.string.admin);
            }
            holder.check.setVisibility(View.GONE);
            holder.role.setVisibility(View.VISIBLE);
        }else if (Member.Role.ROLE_OWNER == contact.getRole()){
            if (contact.getId().equals(profile.getId())){
                holder.role.setText(R.string.me_owner);
            }else{
                holder.role.setText(R.string.owner);
            }
            holder.check.setVisibility(View.GONE);
            holder.role.setVisibility(View.VISIBLE);
        }else{
            holder.check.setVisibility(View.VISIBLE);
            holder.role.setVisibility(View.GONE);
        }
        // choose checkbox
        if (contact.isCheck()) {
            holder.check.setImageResource(R.drawable.bg_ott_delete_checked);
        } else {
            holder.check.setImageResource(R.drawable.ic_ott_delete_uncheck);
        }
    }

    /**
     * Being "me" forces the online icon; otherwise Utils.checkOnline on the timestamp chooses
     * between the two icons, and exactly one of them is visible.
     */
    private void setStatus(Context context, MemberViewHolder holder, long time, boolean isMe) {
        if (isMe || Utils.checkOnline(time)) {
            holder.statusOnline.setVisibility(View.VISIBLE);
            holder.statusOffline.setVisibility(View.GONE);
        } else {
            Utils.lastActiveTime(context, time);
            holder.statusOffline.setVisibility(View.VISIBLE);
            holder.statusOnline.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so mQuickSearch and mListView are already found here.
        super.onActivityCreated(savedInstanceState);
        mQuickSearch.setMaxRows(3);
        mQuickSearch.getBubbleEditText().setOnDeleteListener(new BubbleListMemberEditText.OnDeleteListener() {
            @Override
            public void onDeleteSuccess(ViewGroup view, Member contact) {
                if (null != contact) {
                    for (int i = 0; i < chosenContactList.size(); i++) {
                        Member tmp = chosenContactList.get(i);
                        if (tmp.getTel().equalsIgnoreCase(contact.getTel())) {
                            // The lookup uses getMemberList(), the currently filtered list, by
                            // member id; a member hidden by the active filter is not found here
                            // and is only logged.
                            Member tmp2 = mMemberAdapter.getMemberList().get(tmp.getId());
                            if (null != tmp2) {
                                tmp2.setCheck(false);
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

                updateDoneButton();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Ignores positions past the adapter's data, such as a header or footer row.
                if (pos >= mMemberAdapter.getCount()) {
                    return;
                }
                Member item = (Member) mMemberAdapter.getItem(pos);
                // Admins and owners cannot be selected; their rows show a role label instead of a
                // check box.
                if (Member.Role.ROLE_ADMIN == item.getRole() || Member.Role.ROLE_OWNER == item.getRole()){
                    return;
                }
                if (chosenContactList.size() > 0) {
                    // A checked item is deselected only when its bubble is actually removed, so
                    // the bubbles, the selection list and the check flag never drift apart.
                    if (item.isCheck()) {
                        for (int i = 0; i < chosenContactList.size(); i++) {
                            Member contact = chosenContactList.get(i);
                            if (contact.getTel().equalsIgnoreCase(item.getTel())) {
                                if (mQuickSearch.getBubbleEditText().removeBubbleView(item)) {
                                    chosenContactList.remove(i);
                                    item.toggle();
                                }
                                break;
                            }
                        }
                    } else {
                        // Blocks a new pick once existing admins plus picks reach 10. With 7
                        // admins and 3 picks the sum is 10, so a fourth pick is refused and the
                        // group ends with at most 10 admins.
                        if ((currentAdminNum + chosenContactList.size()) >= 10){
                            Log.e(TAG, "onSingleClick: already enough 10 admin");
                            return;
                        }
                        // addBubbleView returning non-null means the bubble was added; only then
                        // is the member recorded and checked.
                        if (null != mQuickSearch.getBubbleEditText().addBubbleView(item)) {
                            chosenContactList.add(item);
                            item.toggle();
                            mQuickSearch.scrollToBottom();
                        }
                    }
                } else {

                    // With nothing chosen yet, the same cap still applies, because currentAdminNum
                    // alone may already be 10.
                    if ((currentAdminNum + chosenContactList.size()) >= 10){
                        Log.e(TAG, "onSingleClick: already enough 10 admin");
                        return;
                    }

                    if (null != mQuickSearch.getBubbleEditText().addBubbleView(item)) {
                        chosenContactList.add(item);
                        item.toggle();
                        mQuickSearch.scrollToBottom();
                    }
                }

                // Runs after any change to the selection so the Done button and the check images
                // match it.
                updateDoneButton();
                mMemberAdapter.notifyDataSetChanged();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Hides the keyboard as soon as the list starts moving, whether by drag or by
                // fling.
                if (scrollState != SCROLL_STATE_IDLE) {
                    Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mQuickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit in the bubble box re-filters the list through MemberFilter.
                mMemberAdapter.getFilter().filter(s.toString());
            }
        });
        // The list is filled before the adapter exists, so updateMemberList skips refresh here and
        // the new adapter starts on the already filled memberList.
        updateMemberList();
        mMemberAdapter = new MemberAdapter(getActivity(), mListView, memberList);
        mListView.setAdapter(mMemberAdapter);
        checkShowHideEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The Done button starts visible but unclickable and dimmed; updateDoneButton enables it
        // once something is chosen.
        View root = inflater.inflate(R.layout.fragment_add_admin_group, container, false);

        mListView = root.findViewById(R.id.new_conversation_list);
        mQuickSearch = root.findViewById(R.id.new_conversation_quick_search);
        mEmptyLayout = root.findViewById(R.id.new_chat_list_empty);
        tvTitle = root.findViewById(R.id.title);
        tvTitle.setText(R.string.add_admin_group);
        tvDone = root.findViewById(R.id.done);
        tvDone.setVisibility(View.VISIBLE);
        tvDone.setTextColor(getResources().getColor(R.color.color_done));
        tvDone.setClickable(false);
        tvDone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // While disconnected, only a toast is shown: netword_error when the device has no
                // internet at all, notifi_no_internet otherwise.
                if (ConnectionManager.getInstance().isDisconnected()) {
                    Toast.makeText(
                            getContext(),
                            !Utils.isInternetConnected(ContextService.getInstance().context) ? getString(
                                    R.string.netword_error) :
                                    getString(R.string.notifi_no_internet),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Asks for confirmation first. Accept posts a ChosenMemberEvent and closes the
                    // dialog; Cancel only closes it.
                    AskConfirmDialog dialog = AskConfirmDialog.init(getString(R.string.add_admin_permission_describe), null);
                    dialog.setOnConfirmDialogAction(new OnConfirmDialogAction() {
                        @Override
                        public void onAccept() {
                            EventService instance = EventService.getInstance();
                            ChosenMemberEvent event = new ChosenMemberEvent();
                            EventBus eventBus = instance.eventBus;
                            if (eventBus != null) {
                                eventBus.post(event);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getChildFragmentManager(), "AskPermissionOwnerDialog");
                }
            }
        });

        imvBack = root.findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires a member fetch only while nothing has been loaded, so returning to the screen does
        // not refetch a list that is already there.
        if (memberList.mapSize() == 0) {
            new GetListMembersOperation(AppHelper.getChatId()).fire();
        }
    }

    private void checkShowHideEmpty() {
        // The empty layout depends on the full memberList, not on the filtered rows, so a search
        // with no matches does not show it.
        mEmptyLayout.setVisibility(memberList.mapSize() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the list on the main thread when member permissions change, for example after a
     * promotion.
     */
    public final UpdateMemberSubscriber updateMemberPermissionSubscriber = new UpdateMemberSubscriber() {
        @Override
        @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
        public void updateMemberSubscriber(UpdateMemberPermissionEvent event) {
            Log.e(TAG, "updateMemberSubscriber: ");
            updateMemberList();
        }
    };

    /**
     * Rebuilds the list on the main thread when the chat's member list view needs updating.
     */
    public final UpdateChatViewSubscriber updateChatViewSubscriber = new UpdateChatViewSubscriber() {
        @Override
        @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateListMember(UpdateMemberListViewEvent event) {
            Log.e(TAG, "onUpdateListMember: ");
            updateMemberList();
        }
    };

    /**
     * Does nothing, keeping the old rows, when there is no current chat. Otherwise it refills
     * memberList from the chat's members, sorts them by name, recounts admins and refreshes the
     * adapter if it exists. chosenContactList is not cleared here.
     */
    private void updateMemberList() {
        if (null == ChatManager.getInstance().getChat()) {
            return;
        }
        memberList.clearData();
        ArrayList<Member> lstMember = ChatManager.getInstance().getChat().getMembers();
        if (lstMember != null && lstMember.size() > 0) {
            for (Member m : lstMember) {
                memberList.insertOrUpdateWithoutEvent(m);
            }
        }
        memberList.sortViaName();
        currentAdminNum = countAdmin(memberList);
        if (null != mMemberAdapter) {
            mMemberAdapter.refresh();
        }
        checkShowHideEmpty();
    }

    /**
     * Counts only ROLE_ADMIN entries and skips null members and null roles; roles owner, admin,
     * admin, member give 2.
     */
    private int countAdmin(MemberList list){
        int count = 0;
        Log.e(TAG, "countAdmin: list size " + list.mapSize());
        for(Member member: list.getValueCollection()){
            if ( null!=member && null!=member.getRole() && Member.Role.ROLE_ADMIN == member.getRole()){
                count++;
            }
        }
        Log.e(TAG, "countAdmin: admin num " + count);
        return count;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both subscribers are registered only while the fragment is started, so list updates
        // arrive only in that window.
        EventService.getInstance().subscribe(updateMemberPermissionSubscriber);
        EventService.getInstance().subscribe(updateChatViewSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hands both subscribers to EventService.dispatchSticky, pairing with the subscribe calls
        // in onStart.
        EventService.getInstance().dispatchSticky(updateMemberPermissionSubscriber);
        EventService.getInstance().dispatchSticky(updateChatViewSubscriber);
    }

    /**
     * Clears the selection, dims the Done button and removes every bubble; each Member's check
     * flag is not changed here.
     */
    public void reset() {
        chosenContactList.clear();
        updateDoneButton();
        mQuickSearch.getBubbleEditText().removeAllBubbleView();
    }

    /**
     * Done is clickable and white only while at least one member is chosen; with none it reverts
     * to the dimmed colour set in onCreateView.
     */
    public void updateDoneButton() {
        if (chosenContactList.size() > 0) {
            tvDone.setClickable(true);
            tvDone.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvDone.setClickable(false);
            tvDone.setTextColor(getResources().getColor(R.color.color_done));
        }
    }
}

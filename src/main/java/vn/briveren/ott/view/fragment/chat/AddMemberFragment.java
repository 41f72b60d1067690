/*
 * Lets the user pick contacts to add to the current chat from a searchable, letter-indexed list,
 * where tapping a row toggles its selection and mirrors it as a bubble in the search box, and
 * deleting a bubble unchecks the row again. onCreateView inflates the views and creates mDispose.
 * onActivityCreated then wires the listeners, builds the adapter from a synchronous contact list
 * and calls loadLocal, whose background query later replaces the data through updateContactList.
 * chosenContactList, each contact's check flag and the bubbles are kept in step by the click and
 * delete listeners, which also enable the done button only while something is chosen. Pressing
 * done posts an AddMemberEvent when the connection is up, or shows a toast otherwise.
 */
package vn.briveren.ott.view.fragment.chat;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.download.AvatarUtils;
import app.core.cache.DiskCache;
import app.list.FilterableItemAdapter;
import app.list.ItemCollection;
import app.core.service.EventService;
import app.connection.ConnectionManager;

import io.reactivex.disposables.CompositeDisposable;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.AddMemberEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleCreateGroupEditText;
import vn.briveren.ott.utils.widget.chip.BubbleCreateGroupViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;
import vn.briveren.ott.view.BaseFragment;

public class AddMemberFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = AddMemberFragment.class.getSimpleName();
    /**
     * Contacts currently selected, in tap order. Entries are matched to rows and bubbles by phone
     * number, ignoring case, and the list's size decides whether the footer and the done button
     * are active.
     */
    public ArrayList<Contact> chosenContactList = new ArrayList<>();
    public IndexableListView mListView;
    public BubbleCreateGroupViewContainer mQuickSearch;
    public ImageView imvBack;
    public TextView tvTitle, tvDone;
    public LinearLayout llHeader;
    public ContactAdapter mContactAdapter;
    public View mFooterView;
    public View mEmptyLayout;
    public CompositeDisposable mDispose;
    public boolean mHide = false;
    /**
     * Filled by the latest background load and then given to the adapter as both originalList and
     * filterList, so searching and display work on this same object.
     */
    public ContactList mContactList = new ContactList();

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        if (v.getId() == R.id.imvBack) {
            Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
            getActivity().finish();
        } else if (v.getId() == R.id.done) {
            mQuickSearch.clearFocus();
            Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
            // The event is posted only when the connection manager does not report a disconnect,
            // and this code sets no fields on it. If the bus is null, nothing is posted and no
            // message is shown.
            if (!ConnectionManager.getInstance().isDisconnected()) {
                EventService eventService = EventService.getInstance();
                AddMemberEvent event = new AddMemberEvent();
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            } else {
                Toast toast = Toast.makeText(getActivity(), getString(R.string.error_no_internet_connection), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    private void checkShowHideEmpty() {
        // This reflects the loaded list, not the current search result, so an empty search result
        // still hides the empty layout.
        mEmptyLayout.setVisibility(mContactList.mapSize() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The subscription is added to mDispose so that onDestroy can cancel a load that is still
     * running. An error is only printed, and the list built in onActivityCreated then stays on
     * screen.
     */
    private void loadLocal() {
        // load the contact list off the main thread and apply it on the main thread
        mDispose.add(
                io.reactivex.Flowable.
                        fromCallable(() ->
                                OttRepository.getInstance().getContactDataSource().getVietTalkList())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::updateContactList,
                                (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace)
        );
    }

    /**
     * Needs an active chat: when getChat() is null, the call only logs and the old data stays.
     * Otherwise each chat member is compared by id against every loaded contact, so the cost is
     * members times contacts, and matches are flagged as members so that they cannot be picked.
     */
    private void updateContactList(Map<String, Contact> contacts) {
        if (ChatManager.getInstance().getChat() == null) {
            AppLog.tagApp().e(TAG + " updateMemberList getChat() is null ");
            return;
        }
        // The list is cleared first so that contacts missing from the new map do not linger from
        // an earlier load.
        mContactList.clearData();
        mContactList.insertOrUpdateWithoutEvent(contacts);
        if (ChatManager.getInstance().getChat().getMembers() != null) {
            for (Member member : ChatManager.getInstance().getChat().getMembers()) {
                for (int i = 0; i < mContactList.mapSize(); i++) {
                    if (member.getId().equals(mContactList.get(i).getId())) {
                        mContactList.get(i).setMember(true);
                    }
                }
            }
        }

        mListView.setAdapter(mContactAdapter);
        // originalList is what ContactFilter searches and what an empty search returns, so it has
        // to point at the new data before the swap. Otherwise later searches would still run on
        // the list from onActivityCreated.
        mContactAdapter.originalList = mContactList;
        mContactAdapter.swapDataSource(mContactList);

        checkShowHideEmpty();
    }

    /**
     * Returns the live selection list rather than a copy, so callers see later taps and deletions.
     */
    public ArrayList<Contact> getChoosen() {
        return chosenContactList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mQuickSearch.setMaxRows(3);
        // Runs when a bubble is deleted from the search box. Only the first chosen entry whose
        // phone number matches is unchecked and removed.
        mQuickSearch.getBubbleEditText().setOnDeleteListener(new BubbleCreateGroupEditText.OnDeleteListener() {
            @Override
            public void onDeleteSuccess(ViewGroup view, Contact contact) {
                if (contact != null) {
                    for (int i = 0; i < chosenContactList.size(); i++) {
                        Contact tmp = chosenContactList.get(i);
                        if (tmp.getTel().equalsIgnoreCase(contact.getTel())) {
                            // The contact is looked up in the adapter's current list. When it is
                            // not found, its check flag is left as it is and only a log line is
                            // written, but the entry is still removed from the selection.
                            Contact existingTmp = mContactAdapter.getContactList().get(tmp.getId());
                            if (existingTmp != null) {
                                existingTmp.setCheck(false);
                            } else {
                                AppLog.tagApp().detailError("tmp null");
                            }
                            chosenContactList.remove(i);
                            break;
                        }
                    }
                    mContactAdapter.notifyDataSetChanged();
                } else {
                    AppLog.tagApp().detailError("contact null");
                }
                // This path only ever removes the footer. Adding it back is done by the item click
                // listener.
                if (chosenContactList.size() == 0) {
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mFooterView);
                    }
                }
                // The done button is clickable and white only while at least one contact is
                // chosen, and greyed with color_done otherwise.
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
                // Positions at or past the adapter count belong to the footer row, so taps there
                // are ignored.
                if (position >= mContactAdapter.getCount()) return;

                Contact contact = (Contact) mContactAdapter
                        .getItem(position);
                // Existing members and contacts blocked in either direction cannot be picked;
                // binding also hides their check icon.
                if (contact.isMember() || contact.isBlocked() || contact.getBlock()) return;

                // With nothing chosen yet, a tap always adds. Otherwise a checked row is removed
                // and an unchecked row is added.
                if (chosenContactList.size() > 0) {
                    if (contact.isCheck()) {
                        for (int i = 0; i < chosenContactList.size(); i++) {
                            Contact tmp = chosenContactList.get(i);
                            if (tmp.getTel().equalsIgnoreCase(contact.getTel())) {
                                // The selection and the check flag change only if the bubble was
                                // actually removed, which keeps bubbles, list and flags in step.
                                // The loop stops at the first phone-number match either way.
                                if (mQuickSearch.getBubbleEditText().removeBubbleView(contact)) {
                                    chosenContactList.remove(i);
                                    contact.toggle();
                                }
                                break;
                            }
                        }
                    } else {
                        // A null return means no bubble was added, and then the selection is left
                        // unchanged.
                        if (mQuickSearch.getBubbleEditText().addBubbleView(contact) != null) {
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
                // The footer is shown exactly while the selection is non-empty. The footer-count
                // checks stop it from being added twice or removed when it is absent.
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
                // The adapter's override rebuilds the section index before redrawing, so the
                // toggled check icons show up.
                mContactAdapter.notifyDataSetChanged();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The keyboard is hidden as soon as the list starts moving, whether by drag or by
                // fling.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mQuickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each text change filters again with the whole current text. An empty text gives
                // back the full original list.
                mContactAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // First list shown before the background load: contacts without blocked ones, with chat
        // members flagged. When no chat is active, the list stays empty.
        ContactList allList = new ContactList();
        if (ChatManager.getInstance().active()) {
            allList = ContactManager.getInstance().getVietTalkListWithoutBlock();
            if (ChatManager.getInstance().getChat().getMembers() != null && ChatManager.getInstance().getChat().getMembers().size() > 0) {
                for (Member member : ChatManager.getInstance().getChat().getMembers()) {
                    for (int i = 0; i < allList.mapSize(); i++) {
                        if (member.getId().equals(allList.get(i).getId())) {
                            allList.get(i).setMember(true);
                        }
                    }
                }
            }
        }
        mListView.setFastScrollEnabled(true);
        // Older ListView versions accept footers after setAdapter only if one was present when the
        // adapter was set. Adding and then removing the footer here lets it be shown later without
        // showing it now.
        mListView.addFooterView(mFooterView);
        mContactAdapter = new AddMemberFragment.ContactAdapter(this.getActivity(), mListView, allList);
        mListView.setAdapter(this.mContactAdapter);
        mListView.removeFooterView(mFooterView);

        // This is called only after mContactAdapter exists, because updateContactList uses it.
        loadLocal();
    }

    /**
     * Fills one row view for contact at position. The view holder is kept in the view's tag so
     * that the findViewById calls run once per recycled view. datas is the displayed list, used to
     * compare this row with the previous one.
     */
    public static void binding(View view, final Contact contact, DiskCache imageLoader, int position, ContactList datas) {
        AddMemberFragment.ContactViewHolder vh = (AddMemberFragment.ContactViewHolder) view.getTag();

        if (vh == null) {
            vh = new AddMemberFragment.ContactViewHolder();

            view.setTag(vh);
            vh.contactAvatar = (WalaImageView) view
                    .findViewById(R.id.new_conversation_item_user_avatar);

            vh.contactDisplayName = (TextView) view
                    .findViewById(R.id.new_conversation_item_username);
            vh.contactPhoneNumber = (TextView) view
                    .findViewById(R.id.new_conversation_item_user_phone);
            vh.check = (ImageView) view
                    .findViewById(R.id.new_conversation_item_user_check);
            vh.statusOnline = (ImageView) view.findViewById(R.id.online);
            vh.statusOffline = (ImageView) view.findViewById(R.id.offline);
            vh.titleLetter = (TextView) view.findViewById(R.id.title_letter);
        }

        // Online and offline dots are shown only for VCONTACT contacts, chosen by
        // Utils.checkOnline on the last active time. Other types show neither dot.
        if (contact.getType() == Contact.Type.VCONTACT) {
            if (!Utils.checkOnline(contact.getActiveTime())) {
                vh.statusOffline.setVisibility(View.VISIBLE);
                vh.statusOnline.setVisibility(View.GONE);
            } else {
                vh.statusOffline.setVisibility(View.GONE);
                vh.statusOnline.setVisibility(View.VISIBLE);
            }
        } else {
            vh.statusOnline.setVisibility(View.GONE);
            vh.statusOffline.setVisibility(View.GONE);
        }


        // Without an avatar URL, the picture is drawn from the initials of the name, or from the
        // phone number when the name is blank.
        if (TextUtils.isEmpty(contact.getAvatar())) {
            if (org.apache.commons.lang3.StringUtils.isBlank(contact.getName())) {
                vh.contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
            } else {
                vh.contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
            }
        } else {
            vh.contactAvatar.setImageURI(contact.getAvatar());
        }

        // The checks run in order: member, then getBlock, then isBlocked. Each of these cases
        // hides the check icon and shows a fixed status text. Only a contact that matches none of
        // them shows the check icon and hides the phone line.
        if (contact.isMember()) {
            vh.contactPhoneNumber.setVisibility(View.VISIBLE);
            vh.contactPhoneNumber.setText(
                    "Đã tham gia");
            vh.check.setVisibility(View.GONE);
        } else if (contact.getBlock() == true) {
            vh.contactPhoneNumber.setVisibility(View.VISIBLE);
            vh.contactPhoneNumber.setText("Liên hệ đang bị chặn");
            vh.check.setVisibility(View.GONE);
        } else if (!contact.isBlocked()) {
            vh.contactPhoneNumber.setVisibility(View.GONE);
            vh.check.setVisibility(View.VISIBLE);
        } else {
            vh.contactPhoneNumber.setVisibility(View.VISIBLE);
            vh.contactPhoneNumber.setText("Liên hệ đang chặn bạn");
            vh.check.setVisibility(View.GONE);
        }
        vh.contactDisplayName.setText(contact.getName());

        // The icon follows isCheck even when it is hidden, so it is already correct if the row
        // becomes selectable.
        if (contact.isCheck()) {
            vh.check.setImageResource(R.drawable.bg_ott_delete_checked);
        } else {
            vh.check.setImageResource(R.drawable.ic_ott_delete_uncheck);
        }

        // The header shows the first two letters when CaseUtils calls them a double letter, and
        // otherwise the first letter, uppercased and de-accented. If CaseUtils is missing at
        // runtime, the inner catch falls back to one letter. For a one-letter name like "A",
        // substring(0, 2) throws and the outer catch shows "A". For a null name, titleLetter stays
        // null and the header is set to "".
        String titleLetter = contact.getName();
        try {
            titleLetter = contact.getName().substring(0, 2);
            try {
                if (com.lettercase.util.CaseUtils.isDoubleLetter(titleLetter)) {
                    vh.titleLetter.setText(Utils.deAccent(titleLetter.toUpperCase()));
                } else {
                    vh.titleLetter.setText(Utils.deAccent(titleLetter
                            .substring(0, 1).toUpperCase()));
                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                vh.titleLetter.setText(Utils.deAccent(titleLetter
                        .substring(0, 1).toUpperCase()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            vh.titleLetter.setText(TextUtils.isEmpty(titleLetter) ? "" : Utils.deAccent(titleLetter
                    .substring(0, 1).toUpperCase()));
        }

        // Row 0 always shows its header. A later row hides it when its de-accented, lowercased
        // first letter equals the previous row's: "Ánh" after "an" both give "a", so the second
        // header is hidden.
        if (position == 0) {
            vh.titleLetter
                    .setVisibility(View.VISIBLE);
        }
        if (position > 0) {
            if ((position - 1) < datas.mapSize()
                    && Utils.deAccent(contact.getName().toLowerCase()).substring(0, 1)
                    .equals(Utils.deAccent(datas.get(position - 1).getName().toLowerCase()).substring(0, 1))) {
                vh.titleLetter
                        .setVisibility(View.GONE);
            } else {
                vh.titleLetter
                        .setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the group-creation layout, hides its image-and-name header and sets the
        // add-member title.
        View root = inflater.inflate(R.layout.create_group_chat_activity, container, false);
        mListView = (IndexableListView) root
                .findViewById(R.id.new_conversation_list);

        mQuickSearch = (BubbleCreateGroupViewContainer) root.findViewById(R.id.new_conversation_quick_search);
        mFooterView = inflater.inflate(R.layout.create_conversation_footer, mListView, false);
        mEmptyLayout = root.findViewById(R.id.new_chat_list_empty);

        tvTitle = root.findViewById(R.id.title);
        tvTitle.setText(R.string.add_member_contact_title);
        tvDone = root.findViewById(R.id.done);
        tvDone.setVisibility(View.VISIBLE);
        // Done starts greyed out and unclickable until a contact is chosen.
        tvDone.setTextColor(getResources().getColor(R.color.color_done));
        tvDone.setClickable(false);
        tvDone.setOnClickListener(this);
        imvBack = root.findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);
        llHeader = root.findViewById(R.id.ll_image_name_group);
        llHeader.setVisibility(View.GONE);
        // mDispose is created here, so loadLocal, which adds to it, has to run after onCreateView.
        mDispose = new CompositeDisposable();
        return root;
    }

    @Override
    public void onDestroy() {
        // Clearing disposes pending loads, so updateContactList is not called after destruction.
        mDispose.clear();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static class ContactViewHolder {
        public WalaImageView contactAvatar;
        public TextView contactDisplayName;
        public TextView contactPhoneNumber;
        public ImageView check;
        public ImageView statusOnline;
        public ImageView statusOffline;
        public TextView titleLetter;

    }

    /**
     * SectionIndexer support comes from the parallel sections and pos arrays, which are rebuilt
     * whenever the data changes. FilterableItemAdapter supplies filterList, which is displayed,
     * and originalList, which is searched.
     */
    public static class ContactAdapter extends FilterableItemAdapter<ContactList> implements SectionIndexer {
        public DiskCache imageLoader;
        public IndexableListView mIndexableListView;

        /**
         * sections[k] is an index label and pos[k] is the first row with that label; index 0 is
         * always "#" at row 0.
         */
        public String[] sections;
        public int[] pos;
        public LayoutInflater inflater;

        public ContactAdapter(Context context, IndexableListView listView, ContactList data) {
            super(context, data);
            this.inflater = LayoutInflater.from(context);
            this.mIndexableListView = listView;
            imageLoader = new DiskCache(context);
            createSectionAndPosition();
        }

        /**
         * Sorts filterList by name and then walks it once. A row opens a new section when its
         * uppercase first character is above the last one added and at most 'Z'. Starting from
         * '@', just below 'A', any first letter from A to Z can open one, but digits never do. For
         * example, "Bao", "Binh", "Duc" give sections "#", "B", "D" with pos 0, 0, 2.
         */
        private void createSectionAndPosition() {
            ArrayList<String> sectionList = new ArrayList<String>();
            ArrayList<Integer> posList = new ArrayList<Integer>();
            sectionList.add("#");
            posList.add(0);
            filterList.sortViaName();
            if (this.filterList != null) {
                int listsize = filterList.mapSize();
                char tmpChar = '@';
                for (int i = 0; i < listsize; i++) {
                    String contactName = this.filterList.get(i).getUppercaseName();

                    if (!TextUtils.isEmpty(contactName)) {
                        char tmpC = contactName.toUpperCase(Locale.US).charAt(0);
                        if ((tmpChar < tmpC) && (tmpC <= 'Z')) {
                            tmpChar = tmpC;
                            sectionList.add(tmpChar + "");
                            posList.add(i);
                        }
                        // A row is marked as having a title bar if it is first, if its first
                        // character differs from the previous row's, or if the previous name is
                        // empty. These flags are only ever set to true here.
                        if (i == 0) {
                            this.filterList.get(i).setHasTitleBar(true);

                        } else if (i > 0) {
                            String contactNameBefore = this.filterList.get(i - 1).getUppercaseName();
                            if (!TextUtils.isEmpty(contactNameBefore) && !TextUtils.isEmpty(contactNameBefore)) {
                                if (contactName.charAt(0) != contactNameBefore.charAt(0)) {
                                    this.filterList.get(i).setHasTitleBar(true);
                                }
                            } else {
                                this.filterList.get(i).setHasTitleBar(true);
                            }
                        }
                    }
                }
            }
            sections = new String[sectionList.size()];
            for (int k = 0; k < sectionList.size(); k++) {
                sections[k] = sectionList.get(k);
            }
            pos = new int[posList.size()];
            for (int k = 0; k < posList.size(); k++) {
                pos[k] = posList.get(k);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.create_group_chat_item, parent,
                        false);
            }
            // Positions index filterList, so during a search they refer to the filtered rows.
            AddMemberFragment.binding(convertView, filterList.get(position), imageLoader, position, filterList);
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            createSectionAndPosition();
            super.notifyDataSetChanged();
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // sectionIndex must be within sections; no bounds check is made.
            return pos[sectionIndex];
        }

        @Override
        public int getSectionForPosition(int position) {
            // Every position reports section 0, the "#" entry.
            return 0;
        }

        /**
         * A null list leaves filterList unchanged and only invalidates the view. Otherwise the
         * list is replaced and notified, which already rebuilds the sections. The index is then
         * rebuilt again and the list view is told to refresh it.
         */
        public void swapDataSource(ContactList newContactList) {

            if (newContactList != null) {
                this.filterList = newContactList;
                notifyDataSetChanged();

            } else {
                notifyDataSetInvalidated();

            }
            createSectionAndPosition();
            mIndexableListView.updateSections();

        }

        /**
         * Returns the live displayed list, which is filtered during a search, not a copy.
         */
        public ContactList getContactList() {
            return filterList;
        }

        @Override
        public ContactFilter getBaseFilter() {
            return new ContactFilter();
        }

        public class ContactFilter extends ItemFilter {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                AppLog.tagApp().detailError(AddMemberFragment.TAG, "performFiltering: chja sequen " + constraint);
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                if (filterString.length() > 0) {
                    ItemCollection filteredList = new ContactList();

                    // this avoids modify while looping
                    List<Contact> origList = new ArrayList<>();
                    origList.addAll(originalList.getValueCollection());

                    // a number typed with a leading 0 also matches its form with the 84 country code
                    String internationalFilterString = filterString.startsWith("0") ? filterString.replaceFirst("0", "84") : " ";

                    // For example, typing "0912" also matches a stored phone "84912345678" through
                    // "84912".
                    for (int i = 0; i < origList.size(); i++) {
                        if (Utils.deAccent(origList.get(i).getName()).toLowerCase().contains(Utils.deAccent(filterString))
                                || Utils.deAccent(origList.get(i).getTel()).toLowerCase().contains(Utils.deAccent(filterString))
                                || Utils.deAccent(origList.get(i).getTel()).toLowerCase().contains(Utils.deAccent(internationalFilterString))) {
                            filteredList.insertOrUpdateWithoutEvent(origList.get(i));
                        }
                    }

                    results.values = filteredList;
                    results.count = filteredList.mapSize();

                } else {
                    results.values = originalList;
                    results.count = originalList.mapSize();
                    return results;
                }

                AppLog.tagApp().detailError(AddMemberFragment.TAG, "performFiltering: coiunt " + results.count);
                return results;
            }

        }
    }
}

/*
 * Lets the user pick chat recipients from the contact list held by ContactManager: a list shows
 * every contact with a checkbox, and a bubble text field above it shows each chosen contact as a
 * bubble and also works as a search box. Views are found in onCreateView, listeners are attached
 * in onActivityCreated, and the adapter is built in onStart, so the listeners read mContactAdapter
 * only when an event fires. Tapping a row or deleting a bubble keeps three things in step: the
 * contact's check flag, its bubble, and chosenContactList. The footer view is shown only while
 * that list is non-empty, and typing in the bubble field filters the adapter, whose sorted list
 * also feeds the letter index of the fast-scroll list.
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
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import app.core.cache.DiskCache;
import app.download.AvatarUtils;
import app.list.FilterableItemAdapter;

import app.text.StringUtils;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleEditText;
import vn.briveren.ott.utils.widget.chip.BubbleViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;
import vn.briveren.ott.view.BaseFragment;

public class ContactChatFragment extends BaseFragment {
    public ContactAdapter mContactAdapter;
    public BubbleViewContainer mQuickSearch;
    public IndexableListView mListView;
    public View mFooterView;
    public View mEmptyLayout;
    /**
     * save list recipient
     */
    public ArrayList<Contact> chosenContactList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers see later picks and removals; entries are
     * matched elsewhere by phone number.
     */
    public ArrayList<Contact> getChoosen() {
        return chosenContactList;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mQuickSearch.setMaxRows(3);
        // When a bubble is deleted, the chosen entry is matched by phone number, ignoring case,
        // rather than by object identity, and only the first match is removed; the contact is then
        // looked up by id in the adapter's current list so its checkbox clears.
        mQuickSearch.getBubbleEditText().setOnDeleteListener(new BubbleEditText.OnDeleteListener() {
            @Override
            public void onDeleteSuccess(ViewGroup viewGroup, Contact contact) {
                if(contact!=null){
                    for(int i=0;i<chosenContactList.size();i++){
                        Contact tmp=chosenContactList.get(i);
                        if(tmp.getTel().equalsIgnoreCase(contact.getTel())){
                            // When this lookup yields null it is only logged, and the entry is
                            // still removed from chosenContactList below.
                            Contact tmp1=mContactAdapter.getContactList().get(tmp.getId());
                            if(tmp1!=null){
                                tmp1.setCheck(false);
                            }else{
                                AppLog.tagApp().detailError("tmp null");
                            }
                            chosenContactList.remove(i);
                            break;
                        }
                    }
                    // Redraws rows so the cleared checkbox shows; through the adapter's override
                    // this also rebuilds the section index.
                    mContactAdapter.notifyDataSetChanged();
                }else{
                    AppLog.tagApp().detailError("contact null");
                }


                // With nothing left chosen the footer is hidden; the count check avoids removing a
                // footer that is not attached.
                if (chosenContactList.size() == 0) {
                    if(mListView.getFooterViewsCount()>0){
                        mListView.removeFooterView(mFooterView);
                    }
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Positions at or past getCount belong to the footer row, so tapping the footer is
                // ignored.
                if (i < mContactAdapter.getCount()) {
                    Contact item = (Contact) mContactAdapter.getItem(i);
                    if (chosenContactList.size() > 0) {
                        // A checked contact is unchosen: its bubble is removed first, and only if
                        // that succeeds is the entry dropped and the flag flipped, so a failed
                        // removal leaves all three unchanged.
                        if (item.isCheck()) {
                            for(int j=0;j<chosenContactList.size();j++){
                                if(chosenContactList.get(j).getTel().equalsIgnoreCase(item.getTel())){
                                    if (mQuickSearch.getBubbleEditText().removeBubbleView(item)) {
                                        chosenContactList.remove(j);
                                        item.toggle();
                                    }
                                    break;
                                }
                            }
                        } else {
                            // An unchecked contact is chosen only if the bubble field accepts it
                            // by returning a non-null bubble view; the field then scrolls so the
                            // new bubble is in view.
                            if (mQuickSearch.getBubbleEditText().addBubbleView(item) != null) {
                                chosenContactList.add(item);
                                item.toggle();
                                mQuickSearch.scrollToBottom();
                            }
                        }
                    } else {
                        // First pick: the same add path as above, with no list to search.
                        if (mQuickSearch.getBubbleEditText().addBubbleView(item) != null) {
                            chosenContactList.add(item);
                            item.toggle();
                            mQuickSearch.scrollToBottom();
                        }
                    }

                    // Footer visibility follows the list: shown once at least one contact is
                    // chosen, removed when the last one is unchosen, with the count checks
                    // preventing a double add or remove.
                    if (chosenContactList.size() == 0) {
                        if(mListView.getFooterViewsCount()>0){
                            mListView.removeFooterView(mFooterView);
                        }
                    }else{
                        if(mListView.getFooterViewsCount()<=0) {
                            mListView.addFooterView(mFooterView);
                        }
                    }
                    // notify data change
                    mContactAdapter.notifyDataSetChanged();
                }
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any scroll that leaves the idle state, whether a touch drag or a fling, hides
                // the keyboard opened by the search field.
                if (i != SCROLL_STATE_IDLE) {
                    Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mQuickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters with the text the watcher reports; the matching itself runs
                // in ContactFilter.performFiltering.
                mContactAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.create_conversation, container, false);
        mListView = (IndexableListView) rootView.findViewById(R.id.new_conversation_list);
        mQuickSearch = (BubbleViewContainer) rootView.findViewById(R.id.new_conversation_quick_search);
        // Inflated with the list as parent for its layout params but not attached; onStart and the
        // two handlers above add and remove it.
        mFooterView = inflater.inflate(R.layout.create_conversation_footer, mListView, false);
        mEmptyLayout = rootView.findViewById(R.id.new_chat_list_empty);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the adapter is rebuilt from ContactManager's list each time,
        // while chosenContactList is kept across restarts.
        ContactList origin = ContactManager.getInstance().getContactList();
        // The empty placeholder shows only when the contact map holds no entries.
        if (origin.mapSize() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        mListView.setFastScrollEnabled(true);
        // adding footer
        mListView.addFooterView(mFooterView);
        mContactAdapter = new ContactAdapter(getActivity(), mListView, origin);
        mListView.setAdapter(mContactAdapter);
        // Because a footer was present when setAdapter ran, ListView wraps the adapter in a
        // header/footer adapter, which lets the handlers add the footer again later; it is removed
        // at once so the list starts without it.
        mListView.removeFooterView(mFooterView);
    }

    /**
     * Caches a row's child views in the row's tag so they are looked up once per inflated row.
     */
    public static class ContactViewHolder {
        public ImageView statusOnline;
        public ImageView statusOffline;
        public WalaImageView contactAvatar;
        public TextView contactDisplayName;
        public TextView contactPhoneNumber;
        public CheckBox check;
    }

    /**
     * Fills a row for one contact, reusing the holder stored in the view's tag or creating it on
     * the first bind of that view.
     */
    public static void binding(View convertView, Contact data, DiskCache imageLoader) {
        ContactViewHolder holder = (ContactViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ContactViewHolder();
            convertView.setTag(holder);
            holder.contactAvatar = (WalaImageView)
                    convertView.findViewById(R.id.new_conversation_item_user_avatar);
            holder.contactDisplayName = (TextView) convertView.findViewById(R.id.new_conversation_item_username);
            holder.contactPhoneNumber = (TextView) convertView.findViewById(R.id.new_conversation_item_user_phone);
            holder.check = (CheckBox) convertView.findViewById(R.id.new_conversation_item_user_check);
            holder.statusOnline = (ImageView) convertView.findViewById(R.id.online);
            holder.statusOffline = (ImageView) convertView.findViewById(R.id.offline);
        }


        // Online and offline dots are shown only for VCONTACT contacts, where Utils.checkOnline
        // decides from the last active time; other contact types hide both.
        if(data.getType()==Contact.Type.VCONTACT){
            // checking status
            boolean isActive = Utils.checkOnline(data.getActiveTime());
            if (!isActive) {
                holder.statusOffline.setVisibility(View.VISIBLE);
                holder.statusOnline.setVisibility(View.GONE);
            } else {
                holder.statusOffline.setVisibility(View.GONE);
                holder.statusOnline.setVisibility(View.VISIBLE);
            }
        }else{
            holder.statusOffline.setVisibility(View.GONE);
            holder.statusOnline.setVisibility(View.GONE);
        }


        // TextUtils.isEmpty treats null and the empty string alike, so both fall back to a drawn
        // avatar.
        if (TextUtils.isEmpty(data.getAvatar())) {
            // no avatar: draw one from the name, or from the phone number if the name is empty
            if (StringUtils.isEmpty(data.getName()))
                holder.contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(data.getTel()));
            else
                holder.contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(data.getName()));
        } else {
            holder.contactAvatar.setImageURI(data.getAvatar());

        }
        holder.contactPhoneNumber.setVisibility(View.VISIBLE);
        holder.contactPhoneNumber.setText(data.getTel());
        holder.contactDisplayName.setText(data.getName());
        // The checkbox mirrors the contact's check flag, so a recycled row shows the state of the
        // contact it now holds.
        holder.check.setChecked(data.isCheck());

    }

    /**
     * List adapter over a ContactList that also supplies the letter index for the fast-scroll
     * list; filterList, from FilterableItemAdapter, is the list shown and originalList the
     * unfiltered one.
     */
    public static class ContactAdapter extends FilterableItemAdapter<ContactList>
            implements SectionIndexer {
        public LayoutInflater inflater;
        public DiskCache imageLoader;
        public IndexableListView mIndexableListView;
        /**
         * Parallel arrays: sections[k] is a label and pos[k] is the row where that section starts.
         */
        public String[] sections;
        public int[] pos;

        public class ContactFilter extends ItemFilter {
            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                // The constraint is lowercased once and each name and phone number per contact, so
                // matching ignores case; for example "AN" matches the name "Lan", and "091"
                // matches any number containing 091.
                constraint = constraint.toString().toLowerCase();
                Filter.FilterResults result = new Filter.FilterResults();
                // An empty query returns the unfiltered list object itself, not a copy.
                if (constraint.length() <= 0) {
                    result.values = originalList;
                    result.count = originalList.mapSize();
                } else {
                    ContactList filteredItems = new ContactList();
                    ArrayList<Contact> lstTmp=new ArrayList<Contact>();
                    // The map's values are copied into a list to iterate by index; matches go into
                    // a fresh ContactList through insertOrUpdateWithoutEvent.
                    lstTmp.addAll(originalList.getValueCollection());
                    int size = lstTmp.size();
                    for (int i = 0; i < size; i++) {
                        if (lstTmp.get(i).getName().toLowerCase().contains(constraint)
                                || lstTmp.get(i).getTel().toLowerCase().contains(constraint)) {

                                filteredItems.insertOrUpdateWithoutEvent(lstTmp.get(i));
                        }
                    }
                    result.values = filteredItems;
                    result.count = filteredItems.mapSize();
                }
                return result;
            }
        }

        /**
         * Builds the section index at once, which also sorts the list by name and marks title
         * rows.
         */
        public ContactAdapter(Context context, IndexableListView listView, ContactList objects) {
            super(context, objects);
            inflater = LayoutInflater.from(context);
            mIndexableListView = listView;
            imageLoader = new DiskCache(context);
            createSectionAndPosition();
        }

        /**
         * Sorts filterList by name, then walks it to build the fast-scroll index and the title-bar
         * flags. Section "#" always starts at row 0, and a letter section is added at a row when
         * its name's first letter is above the last letter added and no higher than 'Z'; lastSpell
         * starts at '@', the character just before 'A'. Example: sorted names Anh, Bao, Binh, Duc
         * give sections [#, A, B, D] and pos [0, 0, 1, 3].
         */
        private void createSectionAndPosition() {
            ArrayList<String> sect = new ArrayList<String>();
            ArrayList<Integer> marks = new ArrayList<Integer>();
            char lastSpell = '@';
            sect.add("#");
            marks.add(0);

            filterList.sortViaName();
            if (filterList != null) {
                int size = filterList.mapSize();
                String name = "";
                char ch = ' ';
                for (int index = 0; index < size; index++) {
                    name = filterList.get(index).getUppercaseName();
                    // Contacts with empty names get no section and no title-bar flag.
                    if(TextUtils.isEmpty(name))
                        continue;
                    // get first char from name
                    ch = name.toUpperCase(Locale.US)
                            .charAt(0);
                    // The strict comparison keeps sections ascending and adds each letter once;
                    // first characters outside 'A' to 'Z', such as digits, never open a section
                    // and fall under the section before them.
                    if (lastSpell < ch && ch <= 'Z') {
                        sect.add("" + ch);
                        marks.add(index);
                        lastSpell = ch;
                    }
                    // A row gets a title bar when it is first, when the previous name is empty, or
                    // when its first character differs from the previous row's; for example Bao
                    // after Anh gets one, Binh after Bao does not.
                    if (index == 0 || (index > 0
                            && (TextUtils.isEmpty(filterList.get(index - 1).getUppercaseName()) || !TextUtils.isEmpty(filterList.get(index - 1).getUppercaseName())
                            && name.charAt(0) != filterList.get(index - 1).getUppercaseName().charAt(0)))) {
                        filterList.get(index).setHasTitleBar(true);
                    }
                }
            }
            sections = new String[sect.size()];
            for (int i = 0; i < sect.size(); i++) {
                sections[i] = sect.get(i);
            }
            pos = new int[marks.size()];
            for (int i = 0; i < marks.size(); i++) {
                pos[i] = marks.get(i);
            }
        }

        @Override
        public ContactFilter getBaseFilter() {
            return new ContactFilter();
        }

        /**
         * Returns the list now shown, possibly filtered; the bubble delete handler looks up
         * contacts in it by id.
         */
        public ContactList getContactList() {
            return filterList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; a new row is inflated only when convertView is null.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.create_conversation_item, parent, false);
            }
            binding(convertView, filterList.get(position), imageLoader);

            return convertView;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Indexes follow the sections array, so index 0 is "#" at row 0.
            return pos[sectionIndex];
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public void notifyDataSetChanged() {
            createSectionAndPosition();
            super.notifyDataSetChanged();
        }

        /**
         * Replaces the shown list; a null list invalidates the view but keeps the old filterList,
         * and in both cases the sections are rebuilt again and the IndexableListView is told to
         * refresh its index.
         */
        public void swapDataSource(ContactList newList) {
            if (newList != null) {
                filterList = newList;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
            createSectionAndPosition();
            mIndexableListView.updateSections();
        }
    }
}

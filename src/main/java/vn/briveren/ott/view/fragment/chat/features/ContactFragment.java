/*
 * Shows contacts read from the local database in an indexed, searchable list where the user picks
 * contacts. onStart loads them into a ContactList and wraps it in ContactAdapter. Typing in the
 * bubble search box refilters that adapter. Tapping a row toggles its check flag, adds or removes
 * a bubble, and keeps chosenContactList in step. A toolbar with OK and Cancel slides in while at
 * least one contact is chosen and slides out when none are. OK hands the selection to
 * mChatActionListener, and both buttons then clear it. chosenContactList, each Contact's check
 * flag and the bubble panel are shared state that the handlers update together.
 */
package vn.briveren.ott.view.fragment.chat.features;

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
import android.widget.Button;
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
import app.list.ItemCollection;
import org.apache.commons.lang3.StringUtils;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleEditText;
import vn.briveren.ott.utils.widget.chip.BubbleViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;

public class ContactFragment extends BaseMoreFeatureFragment {

    public View toolbar;
    public Button mOK;
    public Button mCancel;
    public IndexableListView mListView; // Show list contact
    public View mFooterView;
    public BubbleViewContainer mQuickSearch; // Panel search by name
    public ContactAdapter mContactAdapter;
    /**
     * Selected contacts in tap order; each entry should match a checked contact in the adapter and
     * a bubble in mQuickSearch, and handlers find entries again by phone number.
     */
    public ArrayList<Contact> chosenContactList = new ArrayList<>();
    /**
     * True from hide() until show() runs; the hide animation's end callback reads it, so a show()
     * in between keeps the toolbar visible.
     */
    public boolean mHide = false;
    /**
     * Last hide animation, kept so show() can cancel it mid-slide.
     */
    private AnimatorSet mHideSet;
    public View mEmptyLayout;

    /**
     * Fills a recycled row from contact; the holder stored in the row's tag caches the child
     * views, so findViewById runs only the first time a row is bound.
     */
    public static void binding(View convertView, Contact contact, DiskCache imageLoader) {

        ContactViewHolder holder = (ContactViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ContactViewHolder();
            convertView.setTag(holder);
            holder.contactAvatar = (WalaImageView) convertView.findViewById(R.id.new_conversation_item_user_avatar);
            holder.contactDisplayName = (TextView) convertView.findViewById(R.id.new_conversation_item_username);
            holder.contactPhoneNumber = (TextView) convertView.findViewById(R.id.new_conversation_item_user_phone);
            holder.check = (CheckBox) convertView.findViewById(R.id.new_conversation_item_user_check);
            holder.statusOnline = (ImageView) convertView.findViewById(R.id.online);
            holder.statusOffline = (ImageView) convertView.findViewById(R.id.offline);
        }

        // Online and offline icons appear only for VCONTACT contacts, chosen by Utils.checkOnline
        // on the last active time; other types hide both.
        if (contact.getType() == Contact.Type.VCONTACT) {
            if (!Utils.checkOnline(contact.getActiveTime())) {
                holder.statusOffline.setVisibility(View.VISIBLE);
                holder.statusOnline.setVisibility(View.GONE);
            } else {
                holder.statusOffline.setVisibility(View.GONE);
                holder.statusOnline.setVisibility(View.VISIBLE);
            }
        } else {
            holder.statusOffline.setVisibility(View.GONE);
            holder.statusOnline.setVisibility(View.GONE);
        }

        // Avatar fallback order: the image URI when one is set, else initials from the name, else
        // a simple avatar from the phone number when the name is blank.
        if (TextUtils.isEmpty(contact.getAvatar())) {
            if (StringUtils.isBlank(contact.getName())) {
                holder.contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
            } else {
                holder.contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
            }
        } else {
            holder.contactAvatar.setImageURI(contact.getAvatar());
        }

        holder.contactPhoneNumber.setVisibility(View.VISIBLE);
        holder.contactPhoneNumber.setText(contact.getTel());

        holder.contactDisplayName.setText(contact.getName());
        // Mirrors the shared check flag that the click and delete handlers flip, so rows must be
        // rebound after they change it.
        holder.check.setChecked(contact.isCheck());
    }

    /**
     * Returns the live list rather than a copy; the OK handler passes it on and then clear()
     * empties it, so a listener that keeps it must copy it first.
     */
    public ArrayList<Contact> getChoosen() {
        return chosenContactList;
    }

    /**
     * Empties the selection from the front, unchecking the adapter's own contact found by each
     * entry's id; an id the current list lacks is only logged. Removing all bubbles and notifying
     * afterwards keeps the panel and rows in step.
     */
    private void clear() {
        while (chosenContactList.size() > 0) {
            Contact tmp = chosenContactList.get(0);
            Contact contact = mContactAdapter.getContactList().get(tmp.getId());
            if (contact != null) {
                contact.setCheck(false);
            } else {
                AppLog.tagApp().detailError("tmp null");
            }
            chosenContactList.remove(0);
        }
        mQuickSearch.getBubbleEditText().removeAllBubbleView();
        mContactAdapter.notifyDataSetChanged();
    }

    /**
     * Slides the toolbar down by 48dp over 200 ms, e.g. 96 px at density 2.0, then makes it GONE;
     * the mHide guard turns repeat calls into no-ops.
     */
    private void hide() {
        if (mHide == true) return;
        mHide = true;
        ObjectAnimator a = ObjectAnimator.ofFloat(toolbar, "translationY", 0,
                48 * getResources().getDisplayMetrics().density);
        AnimatorSet set = new AnimatorSet();
        mHideSet = set;
        set.play(a);
        set.setStartDelay(10);
        set.setDuration(200);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an Animator also calls onAnimationEnd, so when show() cancels this
                // set the flag is already false and the toolbar is not made GONE.
                if (mHide) {
                    toolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    // Event Load contact list
    private void loadData() {
        // Builds a fresh ContactList from the database on each call, so every onStart rereads
        // contacts and replaces the previous adapter.
        ContactList contactList2 = new ContactList();
        contactList2.insertOrUpdateWithoutEvent(SqlDatabaseManager.getInstance().getContactList());
        mListView.setFastScrollEnabled(true);
        // The footer is added before setAdapter so the ListView wraps the adapter in one that
        // supports footers, letting the click handlers add and remove it later; it is removed
        // right away since nothing is chosen yet.
        mListView.addFooterView(mFooterView);
        ContactList contactList = contactList2;
        mContactAdapter = new ContactAdapter(getActivity(), mListView, contactList);
        mListView.setAdapter(mContactAdapter);
        mListView.removeFooterView(mFooterView);
        // The empty-state layout depends only on what the database returned; filtering never
        // changes it.
        if (contactList.mapSize() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        return fragment;
    }

    /**
     * mHide is reset before the isShown check, so a toolbar that is already visible and in place
     * just returns without animating.
     */
    private void show() {
        if (mHide == false) return;
        mHide = false;
        // Cancelling a running hide keeps its end callback from setting GONE, because mHide is
        // already false.
        if (mHideSet != null) mHideSet.cancel();
        if (toolbar.isShown() && toolbar.getTranslationY() == 0) return;
        ObjectAnimator a = ObjectAnimator.ofFloat(toolbar, "translationY",
                48 * getResources().getDisplayMetrics().density, 0);
        AnimatorSet set = new AnimatorSet();
        set.play(a);
        set.setStartDelay(10);
        set.setDuration(200);
        set.start();
        // Made visible even if the hide animation had set it GONE, so the slide back up can be
        // seen.
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Limits the bubble panel to two rows of chips.
        mQuickSearch.setMaxRows(2);
        // Runs after the user deletes a bubble: the first chosen entry with the same phone number,
        // compared ignoring case, is removed and the adapter's contact with its id is unchecked.
        mQuickSearch.getBubbleEditText().setOnDeleteListener(new BubbleEditText.OnDeleteListener() {
            @Override
            public void onDeleteSuccess(ViewGroup group, Contact contact) {
                if (contact != null) {
                    for (int j = 0; j < chosenContactList.size(); j++) {
                        Contact tmp = chosenContactList.get(j);
                        if (tmp.getTel().equalsIgnoreCase(contact.getTel())) {
                            Contact contact1 = mContactAdapter.getContactList().get(tmp.getId());
                            if (contact1 != null) {
                                contact1.setCheck(false);
                            } else {
                                AppLog.tagApp().detailError("tmp null");
                            }
                            chosenContactList.remove(j);
                            break;
                        }
                    }
                    mContactAdapter.notifyDataSetChanged();
                } else {
                    AppLog.tagApp().detailError("contact null");
                }
                // With nothing left chosen, the toolbar hides and the footer goes; the footer
                // count check avoids removing it twice.
                if (chosenContactList.size()==0){
                    hide();
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mFooterView);
                    }
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the adapter count belong to the footer row; e.g. with 5
                // contacts the footer is position 5 and the tap is ignored.
                if (i >= mContactAdapter.getCount()) return;

                Contact contact = (Contact) mContactAdapter.getItem(i);
                // With something already chosen, a checked row is deselected and an unchecked one
                // selected; with nothing chosen the row is added without looking at its flag.
                if (chosenContactList.size() > 0) {
                    if (contact.isCheck()) {
                        for (int j = 0; j < chosenContactList.size(); j++) {
                            Contact tmp = chosenContactList.get(j);
                            if (tmp.getTel().equalsIgnoreCase(contact.getTel())) {
                                // The chosen list and check flag change only if the bubble was
                                // really removed, keeping list, flag and panel consistent.
                                if (mQuickSearch.getBubbleEditText().removeBubbleView(contact)) {
                                    chosenContactList.remove(j);
                                    contact.toggle();
                                }
                                break;
                            }
                        }
                    } else {
                        // addBubbleView returns null when no bubble was added, and then the
                        // contact stays unchosen.
                        if (mQuickSearch.getBubbleEditText().addBubbleView(contact) != null) {
                            chosenContactList.add(contact);
                            contact.toggle();
                            mQuickSearch.scrollToBottom();
                        }
                    }
                } else {
                    // Add contact to list chosen, and add to bubble panel
                    if (mQuickSearch.getBubbleEditText().addBubbleView(contact) != null) {
                        chosenContactList.add(contact);
                        contact.toggle();
                        mQuickSearch.scrollToBottom();
                    }
                }
                // Toolbar and footer track whether the selection is empty; the count checks keep
                // the footer from being added or removed twice.
                if (chosenContactList.size() == 0) {
                    hide();
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mFooterView);
                    }
                } else {
                    show();
                    if (mListView.getFooterViewsCount() <= 0) {
                        mListView.addFooterView(mFooterView);
                    }
                }

                // Rebinding shows the toggled check, and the adapter's override also rebuilds the
                // section index.
                mContactAdapter.notifyDataSetChanged();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any drag or fling hides the soft keyboard of the search box.
                if (scrollState != SCROLL_STATE_IDLE) {
                    Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mQuickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Each text change refilters by name or phone; Android's Filter runs the search
                // off the main thread and publishes the result back.
                mContactAdapter.getFilter().filter(text.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The listener must get the selection before clear() empties it, since the same list
        // object is passed.
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChatActionListener.onChooseContact(getChoosen());
                clear();
                hide();
            }
        });

        // Cancel drops the selection and hides the toolbar without notifying the listener.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
                hide();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.more_feature_contact, container, false);
        mListView = (IndexableListView) rootView.findViewById(R.id.new_conversation_list);
        mQuickSearch = (BubbleViewContainer) rootView.findViewById(R.id.new_conversation_quick_search);
        toolbar = rootView.findViewById(R.id.new_conversation_bar);
        mFooterView = inflater.inflate(R.layout.more_feature_contact_footer, mListView, false);
        mCancel = (Button) rootView.findViewById(R.id.contactFragmentCancel);
        mOK = (Button) rootView.findViewById(R.id.contactFragmentOK);
        mEmptyLayout = rootView.findViewById(R.id.more_contact_list_empty);
        // Starts hidden: the toolbar slides out and becomes GONE, and mHide is true, so the first
        // selection triggers show().
        hide();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so contacts are reread each time the fragment starts again.
        loadData(); // Load data -> list
    }

    public static class ContactViewHolder {
        public WalaImageView contactAvatar;
        public TextView contactDisplayName;
        public TextView contactPhoneNumber;
        public CheckBox check;
        public ImageView statusOnline;
        public ImageView statusOffline;
    }

    /**
     * Loop ListView: as soon as loop, we need to save updated information to
     * contactViewHolder, so that when loop again, views will be updated
     */
    public static class ContactAdapter extends FilterableItemAdapter<ContactList> implements SectionIndexer {
        public LayoutInflater inflater;
        public DiskCache imageLoader;
        /**
         * Labels for the fast-scroll index; sections[k] starts at row pos[k], and both arrays are
         * rebuilt together by createSectionAndPosition.
         */
        public String[] sections;
        public int[] pos;
        public IndexableListView mIndexableListView = null;

        public ContactAdapter(final Context context, IndexableListView indexableListView, ContactList contactList) {
            super(context, contactList);
            inflater = LayoutInflater.from(context);
            mIndexableListView = indexableListView;
            imageLoader = new DiskCache(context);
            createSectionAndPosition();
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        /**
         * sectionIndex must be within sections; the "#" entry at index 0 always maps to row 0.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            return pos[sectionIndex];
        }

        /**
         * Every position reports section 0.
         */
        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public void notifyDataSetChanged() {
            createSectionAndPosition();
            super.notifyDataSetChanged();
        }

        // Update DataSet
        public void swapDataSource(ContactList contactList) {
            // A null list invalidates the data and keeps the old filterList; in both cases
            // sections are rebuilt and pushed to the index bar.
            if (contactList != null) {
                filterList = contactList;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
            createSectionAndPosition();
            mIndexableListView.updateSections();
        }

        /**
         * Sorts filterList by name, then walks it once. secvalue starts at '@', just below 'A',
         * and a letter opens a section only if it is above the last one and at most 'Z', so
         * sections stay ascending. Example: sorted names An, Anh, Binh, Chi give sections #, A, B,
         * C at positions 0, 0, 2, 3; names starting with a digit add none.
         */
        private void createSectionAndPosition() {
            ArrayList<String> section = new ArrayList<String>();
            ArrayList<Integer> pos = new ArrayList<Integer>();
            section.add("#");
            pos.add(0);
            filterList.sortViaName();
            int mapSize;
            char secvalue = '@';
            if (filterList != null) {
                mapSize = filterList.mapSize();
                for (int i = 0; i < mapSize; i++) {
                    String name = filterList.get(i).getUppercaseName();
                    if (!TextUtils.isEmpty(name)) {
                        char curValue = name.toUpperCase(Locale.US).charAt(0);
                        if (secvalue < curValue && curValue <= 'Z') {
                            secvalue = curValue;
                            section.add(secvalue + "");
                            pos.add(i);
                        }
                        // A row gets a title bar when it is first, when the previous name is
                        // empty, or when its first character differs from the previous row's.
                        if (i == 0 || i > 0 && (TextUtils.isEmpty(filterList.get(i - 1).getUppercaseName()) || (name.charAt(0) != filterList.get(i - 1).getUppercaseName().charAt(0)))) {
                            filterList.get(i).setHasTitleBar(true);
                        }
                    }
                }
            }
            sections = new String[section.size()];
            for (int i = 0; i < section.size(); i++) {
                sections[i] = section.get(i);
            }
            this.pos = new int[pos.size()];
            for (int i = 0; i < pos.size(); i++) {
                this.pos[i] = pos.get(i);
            }
        }

        public ContactList getContactList() {
            return filterList;
        }

        /**
         * Inflates a row only when none is offered for reuse, then binds the contact at pos in the
         * current filtered list.
         */
        @Override
        public View getView(int pos, View rowView, ViewGroup parent) {
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.create_conversation_item, parent, false);
            }
            ContactFragment.binding(rowView, filterList.get(pos), imageLoader);
            return rowView;
        }

        @Override
        public ContactFilter getBaseFilter() {
            return new ContactFilter();
        }

        public class ContactFilter extends ItemFilter {
            @Override
            public Filter.FilterResults performFiltering(CharSequence charSequence) {
                // Matching ignores case: the query, names and phone numbers are all lowercased.
                String filterString = charSequence.toString().toLowerCase();

                Filter.FilterResults results = new Filter.FilterResults();
                ItemCollection filteredList;
                // An empty query returns originalList itself, restoring the full list.
                if (filterString.length() <= 0) {
                    filteredList = originalList;
                    results.values = filteredList;
                    results.count = ((ContactList) filteredList).mapSize();
                } else {
                    filteredList = new ContactList();

                    ArrayList<Contact> mList = new ArrayList<>();
                    // Scans a snapshot of the values; matches on name or phone go into a new
                    // ContactList through insertOrUpdateWithoutEvent.
                    mList.addAll(originalList.getValueCollection());

                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getName().toLowerCase().contains(filterString)
                                || mList.get(i).getTel().toLowerCase().contains(filterString)) {
                            filteredList.insertOrUpdateWithoutEvent(mList.get(i));
                        }
                    }
                    results.values = filteredList;
                    results.count = filteredList.mapSize();
                }
                return results;
            }
        }
    }
}

/*
 * Lets the user pick contacts for a new group chat, name the group and optionally choose a group
 * photo. onCreateView binds the views, and onActivityCreated then builds the contact adapter and
 * its listeners, so it relies on those views already being set. Tapping a row or deleting a bubble
 * in the quick-search box keeps three things in step: chosenContactList, each Contact's check flag
 * and the bubbles. The Done button is enabled only while 2 to 199 contacts are chosen. Done posts
 * a CreateGroupChatEvent carrying the name, pathImage and fileThumb, which are filled in after the
 * permission, gallery and activity-result steps.
 */
package vn.briveren.ott.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.core.cache.DiskCache;
import app.core.service.EventService;
import app.download.AvatarUtils;
import app.list.FilterableItemAdapter;
import app.list.ItemCollection;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.pubsub.event.CreateGroupChatEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.gallery.ImageUtils;
import vn.briveren.ott.utils.widget.MyTextInputEditText;
import vn.briveren.ott.utils.widget.MyTextInputLayout;
import vn.briveren.ott.utils.widget.OneClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleCreateGroupEditText;
import vn.briveren.ott.utils.widget.chip.BubbleCreateGroupViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.activity.setting.GalleryActivity;

public class CreateGroupChatFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Contacts currently shown as bubbles; entries are matched by phone number ignoring case, and
     * each one's check flag is kept true while it is in the list.
     */
    public ArrayList<Contact> chosenContactList;
    public boolean mHide;
    public IndexableListView mListView;
    /**
     * Row appended under the list only while at least one contact is chosen; it is inflated once
     * and added or removed as the selection changes.
     */
    public View mFooterView;
    public BubbleCreateGroupViewContainer mQuickSearch;
    public ContactAdapter mContactAdapter;
    public View mEmptyLayout;
    public TextView tvTitle;
    public TextView tvDone;
    public ImageView imvBack;
    public MyTextInputLayout tlGroupName;
    public MyTextInputEditText edtName;
    public WalaImageView imvPhoto;
    public final int REQUEST_WRITE_PERMISSION = 20;
    /**
     * The gallery request code; onActivityResult acts only on this code with RESULT_OK.
     */
    public final int GALLERY_REQUEST_CODE = 100;
    /**
     * Local path of the cached group photo; it stays empty until a photo is picked and is passed
     * into the event as it is.
     */
    public String pathImage = "";

    /**
     * Thumbnail built from pathImage after a photo is picked; null until then.
     */
    public File fileThumb = null;


    public CreateGroupChatFragment() {
        this.chosenContactList = new ArrayList();
        this.mHide = false;
    }

    /**
     * Returns the field itself rather than a copy, so callers see later selections and removals.
     */
    public ArrayList<Contact> getChoosen() {
        return this.chosenContactList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mQuickSearch.setMaxRows(3);
        // When a bubble is deleted in the edit text, the first chosen contact with the same phone
        // number has the check flag cleared on the adapter's entry, which is looked up by the
        // contact's id, and is removed from the list. Only that one match is removed.
        this.mQuickSearch.getBubbleEditText().setOnDeleteListener(new BubbleCreateGroupEditText.OnDeleteListener() {
            @Override
            public void onDeleteSuccess(ViewGroup bubbleView, Contact deleteContact) {
                if (deleteContact != null) {
                    int i = 0;
                    while (true) {
                        if (i >= chosenContactList.size()) {
                            break;
                        }
                        Contact contact = chosenContactList.get(i);
                        if (contact.getTel().equalsIgnoreCase(deleteContact.getTel())) {
                            Contact contactAdapter = mContactAdapter.getContactList().get(contact.getId());
                            if (contactAdapter != null) {
                                contactAdapter.setCheck(false);
                            } else {
                                AppLog.tagApp().detailError( "tmp null");
                            }
                            chosenContactList.remove(i);
                            break;
                        }
                        i++;
                    }
                    // Redraws the rows so the cleared check mark shows; the adapter also re-sorts
                    // and rebuilds its sections here.
                    mContactAdapter.notifyDataSetChanged();

                } else {
                    AppLog.tagApp().detailError("contact null");
                }

                // The footer is only ever removed here, since a delete can only shrink the
                // selection.
                if ( chosenContactList.size()==0 ){
                    if ( mListView.getFooterViewsCount()>0 ){
                        mListView.removeFooterView(mFooterView);
                    }

                }

                // Done is usable for 2 to 199 contacts: with 1 chosen it is greyed and
                // unclickable, and with 199 it is enabled.
                if (chosenContactList.size() >= 2 && chosenContactList.size() <= 199) {
                    tvDone.setClickable(true);
                    tvDone.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvDone.setClickable(false);
                    tvDone.setTextColor(getResources().getColor(R.color.color_done));
                }
            }
        });

        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits at position getCount(), so this check keeps a tap on it from
                // being read as a contact.
                if (position < mContactAdapter.getCount()) {
                    Contact contact = (Contact) mContactAdapter.getItem(position);
                    if (chosenContactList.size() > 0) {
                        // A checked contact is removed: the loop advances on mismatches and breaks
                        // after the first phone-number match or at the end. The list entry and
                        // flag change only if the bubble was actually removed.
                        if (contact.isCheck()) {
                            int i = 0;
                            while (true) {
                                if (i < chosenContactList.size()) {
                                    Contact temp = chosenContactList.get(i);
                                    if (temp.getTel().equalsIgnoreCase(contact.getTel())) {
                                        if (mQuickSearch.getBubbleEditText().removeBubbleView(contact)) {
                                            chosenContactList.remove(i);
                                            contact.toggle();
                                        }
                                    } else {
                                        i++;
                                        continue;
                                    }
                                }
                                break;
                            }
                        } else {
                            // Caps the selection at 199 so the Done range cannot be exceeded by
                            // tapping; a 200th tap shows a toast and changes nothing.
                            if (chosenContactList.size() >= 199) {
                                Toast.makeText(getActivity(), getString(R.string.add_member_oversize), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A null return means no bubble was added, and in that case the list
                            // and the check flag are left unchanged.
                            View v = mQuickSearch.getBubbleEditText().addBubbleView(contact);
                            if (v != null) {
                                chosenContactList.add(contact);
                                contact.toggle();
                                mQuickSearch.scrollToBottom();
                            }
                        }
                    } else {
                        // With nothing chosen yet, the tapped contact cannot be checked, so it is
                        // always an add and the 199 cap cannot apply.
                        View v = mQuickSearch.getBubbleEditText().addBubbleView(contact);
                        if (v != null) {
                            chosenContactList.add(contact);
                            contact.toggle();
                            mQuickSearch.scrollToBottom();
                        }
                    }
                    if (chosenContactList.size()==0){
                        if ( mListView.getFooterViewsCount()>0 ){
                            mListView.removeFooterView(mFooterView);
                        }

                    }else {
                        // The count check keeps the footer from being added a second time on later
                        // selections.
                        if (mListView.getFooterViewsCount()<=0){
                            mListView.addFooterView(mFooterView);
                        }

                    }
                    if (chosenContactList.size() >= 2 && chosenContactList.size() <= 199) {
                        tvDone.setClickable(true);
                        tvDone.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tvDone.setClickable(false);
                        tvDone.setTextColor(getResources().getColor(R.color.color_done));
                    }
                    // Redraws the check marks; the adapter also rebuilds its section index.
                    mContactAdapter.notifyDataSetChanged();

                }
            }
        });

        this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A state of 0 is the list's idle state, so the keyboard is hidden as soon as the
                // user drags or flings.
                if (scrollState != 0) {
                    Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.mQuickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-filters the adapter with the whole text in the bubble box, so
                // removing text widens the results again.
                mContactAdapter.getFilter().filter(s.toString());
            }
        });
        ContactList vietTalkList = ContactManager.getInstance().getVietTalkList();
        this.mListView.setFastScrollEnabled(true);
        // The footer is added before setAdapter and removed right after it, so the list wraps its
        // adapter for footers; later addFooterView calls from the click handler then work on older
        // platform versions.
        this.mListView.addFooterView(this.mFooterView);
        this.mContactAdapter = new ContactAdapter(getActivity(), this.mListView, vietTalkList);
        this.mListView.setAdapter(this.mContactAdapter);
        this.mListView.removeFooterView(this.mFooterView);
        // Whether the list is empty is decided from the full contact list, not from the filtered
        // one.
        if (vietTalkList.mapSize() > 0) {
            this.mEmptyLayout.setVisibility(View.GONE);
        } else {
            this.mEmptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.create_group_chat_activity, container, false);
        this.mListView = (IndexableListView) v.findViewById(R.id.new_conversation_list);
        this.mQuickSearch = (BubbleCreateGroupViewContainer) v.findViewById(R.id.new_conversation_quick_search);
        // The list is passed as the parent only for layout parameters; the footer is not attached
        // until a contact is chosen.
        this.mFooterView = inflater.inflate(R.layout.create_conversation_footer, this.mListView, false);
        this.mEmptyLayout = v.findViewById(R.id.new_chat_list_empty);
        this.tvTitle = (TextView) v.findViewById(R.id.title);
        this.tvTitle.setText(R.string.create_group);
        this.tvDone = (TextView) v.findViewById(R.id.done);
        this.tvDone.setVisibility(View.VISIBLE);
        // Done starts greyed and unclickable until the selection reaches two contacts.
        this.tvDone.setTextColor(getResources().getColor(R.color.color_done));
        this.tvDone.setOnClickListener(new OneClickListener() {
            @Override
            public void oneClick(View v) {
                clickDone();
            }
        });
        this.tvDone.setClickable(false);
        this.imvBack = (ImageView) v.findViewById(R.id.imvBack);
        this.imvBack.setOnClickListener(this);
        this.tlGroupName = (MyTextInputLayout) v.findViewById(R.id.tl_group_chat);
        this.edtName = (MyTextInputEditText) v.findViewById(R.id.group_chat_name);
        // Linking the layout lets typing clear the error that clickDone sets for an empty name.
        this.edtName.setTextInputLayoutToClearError(this.tlGroupName);
        this.imvPhoto = (WalaImageView) v.findViewById(R.id.imv_group);
        this.imvPhoto.setImageResource(R.drawable.ic_ott_create_group_myvnpt);
        this.imvPhoto.setOnClickListener(this);
        return v;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Checks the group name and, if it is not empty, posts the event. The chosen contacts are not
     * part of the event; other code reads them through getChoosen. If the bus is null, nothing is
     * posted and no message is shown.
     */
    private void clickDone() {
        String groupChatName = edtName.getText().toString();
        Boolean isSubmit = true;
        if (groupChatName.isEmpty()) {
            tlGroupName.setError(getString(R.string.error_name_group_chat));
            isSubmit = false;
        }

        if (!isSubmit) return;

        EventService eventService = EventService.getInstance();
        CreateGroupChatEvent event = new CreateGroupChatEvent(groupChatName, pathImage,fileThumb);
        org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    /**
     * Fills one list row. The view holder is cached in the view's tag, so findViewById runs only
     * the first time a recycled view is bound.
     */
    public static void binding(View v, Contact contact, DiskCache imageLoader, int position, ContactList contacts) {
        Object holder;
        holder = v.getTag();
        if (holder == null) {
            holder = new CreateGroupChatFragment.ContactViewHolder();
            ((CreateGroupChatFragment.ContactViewHolder) holder).contactAvatar = (WalaImageView) v.findViewById(R.id.new_conversation_item_user_avatar);
            ((CreateGroupChatFragment.ContactViewHolder) holder).contactDisplayName = (TextView) v.findViewById(R.id.new_conversation_item_username);
            ((CreateGroupChatFragment.ContactViewHolder) holder).contactPhoneNumber = (TextView) v.findViewById(R.id.new_conversation_item_user_phone);
            ((CreateGroupChatFragment.ContactViewHolder) holder).check = (ImageView) v.findViewById(R.id.new_conversation_item_user_check);
            ((CreateGroupChatFragment.ContactViewHolder) holder).statusOnline = (ImageView) v.findViewById(R.id.online);
            ((CreateGroupChatFragment.ContactViewHolder) holder).statusOffline = (ImageView) v.findViewById(R.id.offline);
            ((CreateGroupChatFragment.ContactViewHolder) holder).titleLetter = (TextView) v.findViewById(R.id.title_letter);
            v.setTag(holder);
        }

        // Online status is shown only for VCONTACT entries and depends on Utils.checkOnline with
        // the last active time; both icons are hidden for other types.
        if (contact.getType() == Contact.Type.VCONTACT) {
            if (!Utils.checkOnline(contact.getActiveTime())) {
                ((CreateGroupChatFragment.ContactViewHolder) holder).statusOffline.setVisibility(View.VISIBLE);
                ((CreateGroupChatFragment.ContactViewHolder) holder).statusOnline.setVisibility(View.GONE);
            } else {
                ((CreateGroupChatFragment.ContactViewHolder) holder).statusOnline.setVisibility(View.VISIBLE);
                ((CreateGroupChatFragment.ContactViewHolder) holder).statusOffline.setVisibility(View.GONE);
            }
        } else {
            ((ContactViewHolder) holder).statusOnline.setVisibility(View.GONE);
            ((ContactViewHolder) holder).statusOffline.setVisibility(View.GONE);
        }

        // A set avatar URI takes priority over generated avatars; otherwise initials are built
        // from the name.
        if (TextUtils.isEmpty(contact.getAvatar())) {
            // Without a usable name the avatar is built from the phone number
            if (org.apache.commons.lang3.StringUtils.isBlank(contact.getName())) {
                ((ContactViewHolder) holder).contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
            } else {
                ((ContactViewHolder) holder).contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
            }
        } else {
            ((ContactViewHolder) holder).contactAvatar.setImageURI(contact.getAvatar());
        }

        ((ContactViewHolder) holder).contactDisplayName.setText(contact.getName());

        // The icon is set on every bind because recycled views keep the previous row's image.
        if (contact.isCheck()) {
            ((ContactViewHolder) holder).check.setImageResource(R.drawable.bg_ott_delete_checked);
        } else {
            ((ContactViewHolder) holder).check.setImageResource(R.drawable.ic_ott_delete_uncheck);
        }
        // The header text is built from the first two characters. If CaseUtils treats them as one
        // double letter, both are shown; otherwise only the first is shown, upper-cased and
        // de-accented.
        String name = contact.getName();
        // For a one-character name such as "A", substring(0, 2) throws; name still holds "A", so
        // the outer catch shows "A".
        try {
            name = contact.getName().substring(0, 2);
            try {
                if (com.lettercase.util.CaseUtils.isDoubleLetter(name)) {
                    ((ContactViewHolder) holder).titleLetter.setText(Utils.deAccent(name.toUpperCase()));
                } else {
                    ((ContactViewHolder) holder).titleLetter.setText(Utils.deAccent(name.substring(0, 1).toUpperCase()));
                }
            } catch (NoClassDefFoundError err) {
                // If the CaseUtils class is missing at run time, the header falls back to the
                // first letter only.
                err.printStackTrace();
                ((ContactViewHolder) holder).titleLetter.setText(Utils.deAccent(name.substring(0, 1).toUpperCase()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ((ContactViewHolder) holder).titleLetter.setText(Utils.deAccent(firstLetter(name).toUpperCase()));
        }

        // The first row always shows its header.
        if (position == 0) {
            ((ContactViewHolder) holder).titleLetter.setVisibility(View.VISIBLE);
        }

        // The letter header is shown only where the first letter changes from the previous item
        if (position > 0) {
            // The comparison uses lower-cased, de-accented first letters, so "Ánh" following "An"
            // shares the header "a" and hides its own.
            if (position -1<contacts.mapSize()
                    &&firstLetter(Utils.deAccent(contact.getName().toLowerCase())).equals(firstLetter(Utils.deAccent(contacts.get(position -1).getName().toLowerCase())))){
                ((ContactViewHolder) holder).titleLetter.setVisibility(View.GONE);
            }else {
                ((ContactViewHolder) holder).titleLetter.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns an empty string for an empty input instead of throwing as substring would.
     */
    private static String firstLetter(String s) {
        return s.isEmpty() ? "" : s.substring(0, 1);
    }

    /**
     * Holds a row's child views so they are looked up only once per inflated view.
     */
    public static class ContactViewHolder {
        public ImageView statusOnline;
        public ImageView statusOffline;
        public WalaImageView contactAvatar;
        public TextView contactDisplayName;
        public TextView contactPhoneNumber;
        public ImageView check;
        public TextView titleLetter;
    }


    /**
     * List adapter over a ContactList that adds text filtering and an alphabetical index for the
     * indexable list's fast scroll. filterList is what the rows show and originalList is the
     * unfiltered source; the index is rebuilt on every data change.
     */
    public static class ContactAdapter extends FilterableItemAdapter<ContactList> implements SectionIndexer {
        public LayoutInflater inflater;
        public DiskCache imageLoader;
        public IndexableListView mIndexableListView;

        /**
         * Section labels for the index, with "#" first and then each upper-case letter that starts
         * a name.
         */
        public String[] sections;
        /**
         * pos[k] is the first row index of section sections[k]; "#" always maps to row 0.
         */
        public int[] pos;

        public class ContactFilter extends FilterableItemAdapter<ContactList>.ItemFilter {
            private ContactFilter() {
                super();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // An empty constraint restores the full list. Otherwise a contact matches when its
                // de-accented, lower-cased name contains the text, or when its phone number
                // contains the text or the text's 84 form.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                int count;
                if (filterString.length() <= 0) {
                    results.values = originalList;
                    count = originalList.mapSize();
                } else {
                    ItemCollection matches = new ContactList();
                    ArrayList<Contact> contacts = new ArrayList();

                    contacts.addAll(originalList.getValueCollection());
                    int i;
                    for (i = 0; i < contacts.size(); i++) {
                        boolean isMachKey = Utils.deAccent(contacts.get(i).getName()).toLowerCase().contains(Utils.deAccent(filterString));
                        if (!isMachKey) {
                            // Numbers are also matched in the international form, a leading 0 becoming 84
                            String tel = Utils.deAccent(contacts.get(i).getTel());
                            // Example: "0912" becomes "84912", so a number stored as "84912345678"
                            // matches. Text not starting with 0 uses a single space as the
                            // alternative.
                            String filterStringTemp = filterString.startsWith("0") ? filterString.replaceFirst("0", "84") : " ";
                            if (tel.toLowerCase().contains(Utils.deAccent(filterString)) || tel.toLowerCase().contains(Utils.deAccent(filterStringTemp)))
                                isMachKey = true;
                        }
                        if (isMachKey) {
                            matches.insertOrUpdateWithoutEvent(contacts.get(i));
                        }
                    }

                    results.values = matches;
                    count = matches.mapSize();
                }

                results.count = count;
                return results;
            }
        }

        /**
         * Sections are built at construction so the index is ready before the first notify.
         */
        public ContactAdapter(Context context, IndexableListView indexableListView, ContactList ls) {
            super(context, ls);
            this.inflater = LayoutInflater.from(context);
            this.mIndexableListView = indexableListView;
            this.imageLoader = new DiskCache(context);
            this.createSectionAndPosition();
        }


        @Override
        public ContactFilter getBaseFilter() {
            return new ContactFilter();
        }

        @Override
        public Object[] getSections() {
            return this.sections;
        }

        /**
         * Indexes pos directly, so section must be below sections.length.
         */
        @Override
        public int getPositionForSection(int section) {
            return this.pos[section];
        }

        @Override
        public int getSectionForPosition(int position) {
            // Every position reports section 0.
            return 0;
        }

        /**
         * Rebuilding first makes each refresh re-sort filterList by name and recompute the index
         * before the rows redraw.
         */
        @Override
        public void notifyDataSetChanged() {
            createSectionAndPosition();
            super.notifyDataSetChanged();
        }

        /**
         * A non-null list replaces the rows shown; null only invalidates the view and keeps the
         * old filterList. The index widget is then told to reload its sections.
         */
        public void swapDataSource(ContactList arr) {
            if (arr != null) {
                this.filterList = arr;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

            createSectionAndPosition();
            this.mIndexableListView.updateSections();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = this.inflater.inflate(R.layout.create_group_chat_item, parent, false);
            }
            // Passing filterList lets the header check compare against the neighbour in the
            // filtered order.
            binding(v, filterList.get(position), this.imageLoader, position, filterList);
            return v;
        }

        public ContactList getContactList() {
            return filterList;
        }

        /**
         * Sorts filterList by name, then walks it recording a section for each new letter.
         * curSection starts at '@', just below 'A', and a letter is added only if it is greater
         * than the last one and at most 'Z'. Digits and letters past 'Z', such as accented
         * capitals, fall under "#". For example, "Bao", "Binh" and "Cuong" give sections #, B, C
         * with positions 0, 0, 2.
         */
        private void createSectionAndPosition() {
            ArrayList sections = new ArrayList();
            ArrayList sectionsPos = new ArrayList();
            char curSection = '@';

            sections.add("#");
            sectionsPos.add(0);

            filterList.sortViaName();

            if (filterList != null) {
                int n = filterList.mapSize();
                for (int i = 0; i < n; i++) {
                    String tmpString = filterList.get(i).getUppercaseName();
                    if (!TextUtils.isEmpty(tmpString)) {
                        char tmpCh = tmpString.toUpperCase(Locale.US).charAt(0);
                        if (curSection < tmpCh && tmpCh <= 'Z') {
                            sections.add("" + tmpCh);
                            sectionsPos.add(i);
                            curSection = tmpCh;
                        }

                        // The title-bar flag is set on the first row and on each row whose first
                        // character differs from the previous name's, or whose previous name is
                        // empty. The flag is never cleared here.
                        if (i == 0) {
                            filterList.get(i).setHasTitleBar(true);
                        } else if (i > 0) {
                            String prevString = filterList.get(i - 1).getUppercaseName();
                            if (!TextUtils.isEmpty(prevString)) {
                                if (tmpString.charAt(0) != prevString.charAt(0) && !TextUtils.isEmpty(prevString)) {
                                    filterList.get(i).setHasTitleBar(true);
                                }
                            } else {
                                filterList.get(i).setHasTitleBar(true);
                            }
                        }
                    }
                }
            }

            // Copies the working lists into the arrays that getSections and getPositionForSection
            // read.
            this.sections = new String[sections.size()];
            int i = 0;

            while (i < sections.size()) {
                this.sections[i] = ((String) sections.get(i));
                ++i;
            }

            this.pos = new int[sectionsPos.size()];
            i = 0;
            while (i < sectionsPos.size()) {
                this.pos[i] = ((Integer) sectionsPos.get(i));
                ++i;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ChangeImage: ", " result: " );
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                boolean runOnReceive = requestCode == 1;
                String result = data.getStringExtra("result");
                Log.e("ChangeImage: ", " result: " + result );

                PhotoMessage msg = ImageUtils.createImageCache(result, runOnReceive);
                Uri uri = new Uri.Builder()
                        .scheme("file")
                        .path(msg.getLocalPath())
                        .build();
                imvPhoto.setImageURI(uri);
                pathImage = msg.getLocalPath();
                fileThumb = ImageUtils.createImageThumb(getActivity(),pathImage);
                Log.e("ChangeImage: ", " pathImage: " + pathImage );
            } catch (Exception e) {
                Log.e("ChangeImage: ", " failed to load image", e);
                Toast.makeText(getActivity(), R.string.error_pick_photo, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imvBack) {
            getActivity().finish();
        } else if (v.getId() == R.id.done) {

        }else if (v.getId() == R.id.imv_group) {
            requestPhotoPermission();
        }
    }
    /**
     * Opens the system picker limited to JPEG and PNG under the same request code, so its result
     * goes through onActivityResult as well.
     */
    private void getPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        String[] mimetypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * Asks for external storage read and write access with REQUEST_WRITE_PERMISSION; the answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestPhotoPermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        requestPermissions(permissions, REQUEST_WRITE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_WRITE_PERMISSION) {
            return;
        }

        // Only the first result, the write permission, is checked. If it is granted,
        // GalleryActivity is opened and its pick comes back under GALLERY_REQUEST_CODE.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), GalleryActivity.class), GALLERY_REQUEST_CODE);

        } else {
            Toast.makeText(getActivity(), "Permission Denied!", Toast.LENGTH_SHORT).show();
        }
    }


}

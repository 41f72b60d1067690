/*
 * Shows the user's contacts as a searchable list with letter headings, from which a chat can be
 * opened or a group chat started. Most data reaches the screen through the event bus. onResume
 * asks ContactManager to reload, and typing in the search box runs FilterContactTask off the main
 * thread, which posts a SearchEvent. Subscribers registered in onStart then rebuild contactList on
 * the main thread. Each rebuilt list has the same shape: contacts of type VCONTACT, then one
 * header row with typeView 1, then all other contacts. ContactAdapter turns those three kinds into
 * three row layouts, filled by binding, bindingHeader and bindingNoVT.
 */
package vn.briveren.ott.view.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.lettercase.util.CaseUtils;

import app.core.cache.file.FileCache;
import app.core.service.EventService;
import app.download.AvatarUtils;
import app.list.BaseItem2;
import app.list.ItemListAdapter;
import app.model.Config;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.pubsub.event.BlockContactEvent;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.ImportConfirmEvent;
import vn.briveren.ott.pubsub.event.ImportContactsEvent;
import vn.briveren.ott.pubsub.event.RemoveContactEvent;
import vn.briveren.ott.pubsub.event.SearchEvent;
import vn.briveren.ott.pubsub.event.UnBlockContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.pubsub.subscriber.BlockOrUnBlockContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.pubsub.subscriber.ImportContactsSubcriber;
import vn.briveren.ott.pubsub.subscriber.RemoveContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.SearchSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleContactViewContainer;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.BaseToolbarActivity;


/**
 * Acts as the click listener only for imvBack; the other views get anonymous OnSingleClickListener
 * instances.
 */
public class ContactListActivity extends BaseToolbarActivity implements View.OnClickListener {
    /**
     * Backing list for the adapter. searchSubscriber points this field at the event's list object,
     * so an adapter built earlier keeps the old object until a new adapter is set.
     */
    public ContactList contactList = new ContactList();
    public ContactAdapter mAdapter;
    public ListView mListView;
    public RadioGroup mFilter = null;
    public View mEmptyLayout;

    /**
     * Holds a string resource id, not a view id, used as the current filter tag; exitSearch and
     * removeContactSubscriber translate it to and from the radio buttons.
     */
    public int currentChatType = R.string.all;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public BubbleContactViewContainer search;

    public ImageView imvBack;
    public TextView tvDone;
    public TextView tvTitle;

    /**
     * An AsyncTask can execute only once, so the search watcher replaces this task whenever it has
     * already run.
     */
    public FilterContactTask filterContact;

    /**
     * Posts a fresh Config on the shared event bus, and skips the post when the bus is not set.
     * Called from onStop and when a removal resets the filter.
     */
    private void closeSearch() {
        EventService eventService = EventService.getSharedInstance();
        Config config = new Config();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(config);
        }
    }

    private void createGroupChat() {
        ViewManager.getInstance().showPage(CreateGroupChatActivity.class);
    }

    /**
     * Empties the list first so stale rows are not mixed with the reload; the reload itself is
     * left to ContactManager, and this method does not touch the adapter.
     */
    private void loadData() {
        contactList.clearData();
        ContactManager.getInstance().loadContactList();
    }

    public static ContactListActivity newInstance() {
        return new ContactListActivity();
    }

    /**
     * Fills a row for a VCONTACT contact. The ContactViewHolder kept in the view's tag is reused,
     * so findViewById runs only for a newly inflated row. fragmentManager, size and textDrawable
     * are not read here; data is the list whose previous entry decides whether the letter heading
     * shows.
     */
    public void binding(View item, final Contact contact, FragmentManager fragmentManager, int size, FileCache textDrawable, int position, ContactList data) {
        ContactViewHolder viewHolder = null;
        Object tag = item.getTag();
        // instanceof guards the cast, so a tag of any other type is treated as no holder and a new
        // one is built.
        if (tag instanceof ContactViewHolder) {
            viewHolder = (ContactViewHolder) tag;
        }
        if (viewHolder == null) {
            viewHolder = new ContactViewHolder();
            item.setTag(viewHolder);
            viewHolder.titleLetter = (TextView) item.findViewById(R.id.title_letter);
            viewHolder.avatar = (WalaImageView) item.findViewById(R.id.user_avatar);
            viewHolder.telco = (ImageView) item.findViewById(R.id.telco);
            viewHolder.username = (TextView) item.findViewById(R.id.user_name);
            viewHolder.phonenumber = (TextView) item.findViewById(R.id.phone_number);
            viewHolder.isViettalker = (ImageView) item.findViewById(R.id.viettalker);
            viewHolder.statusOnline = (ImageView) item.findViewById(R.id.online);
            viewHolder.statusOffline = (ImageView) item.findViewById(R.id.offline);
            viewHolder.invite = (TextView) item.findViewById(R.id.contact_list_item_invite);
            viewHolder.call = (ImageView) item.findViewById(R.id.contact_list_item_phone);
            viewHolder.message = (ImageView) item.findViewById(R.id.contact_list_item_message);
            viewHolder.contactItem = item.findViewById(R.id.contact_item);
        }
        // Section letter: take the first two characters, and keep both only when
        // CaseUtils.isDoubleLetter accepts them, otherwise the first. Example: "Anh" gives "An",
        // shown as "A" unless the pair counts as double. A name shorter than two characters makes
        // substring throw, and the outer catch falls back to its first character; a null or empty
        // name shows an empty letter.
        String deAccentName = contact.getName();
        try {
            int lenText = 2;
            deAccentName = contact.getName().substring(0, lenText);

            try {
                // If the CaseUtils class cannot be loaded at runtime, NoClassDefFoundError lands
                // here and the single-letter form is used.
                if (CaseUtils.isDoubleLetter(deAccentName)) {
                    viewHolder.titleLetter.setText(Utils.deAccent(deAccentName.toUpperCase()));
                } else {
                    viewHolder.titleLetter.setText(Utils.deAccent(deAccentName.substring(0, 1).toUpperCase()));
                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                viewHolder.titleLetter.setText(Utils.deAccent(deAccentName.substring(0, 1).toUpperCase()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.titleLetter.setText(TextUtils.isEmpty(deAccentName) ? "" : Utils.deAccent(deAccentName.substring(0, 1).toUpperCase()));
        }

        // show ky tu dau
        if (position == 0) {
            // The first row has no predecessor, so its letter heading is shown.
            viewHolder.titleLetter.setVisibility(View.VISIBLE);
        }

        // Hides the letter when this row starts with the same character as the previous row, after
        // lowercasing and Utils.deAccent, so only the first row of each letter group shows it.
        // Example: a name starting "b" after one starting "B" hides it. Any exception here is
        // printed and leaves the visibility the view already had.
        if (position > 0) {

            int posPre = position - 1;
            try {
                if (posPre < data.mapSize()
                        && (Utils.deAccent(contact.getName().toLowerCase()).substring(0, 1)
                        .equals(Utils.deAccent(data.get(posPre).getName().toLowerCase()).substring(0, 1)))) {
                    viewHolder.titleLetter.setVisibility(View.GONE);
                } else {
                    viewHolder.titleLetter.setVisibility(View.VISIBLE);
                }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        }

        viewHolder.telco.setVisibility(contact.isTelco() ? View.VISIBLE : View.GONE);

        viewHolder.username.setText(contact.getName());
        // The call button and the phone number are hidden on every row of this layout.
        viewHolder.call.setVisibility(View.GONE);
        viewHolder.phonenumber.setVisibility(View.GONE);

        // Set when the row already received its avatar URI, so the fallback below does not load it
        // a second time.
        boolean fullUri = false;

        if (contact.getType() == Contact.Type.VCONTACT) { // User Vcontact
            // Online state comes from Utils.checkOnline on the contact's last active time; rows of
            // other types show neither icon.
            if (Utils.checkOnline(contact.getActiveTime())) {
                viewHolder.statusOnline.setVisibility(View.VISIBLE);
                viewHolder.statusOffline.setVisibility(View.GONE);
            } else {
                viewHolder.statusOnline.setVisibility(View.GONE);
                viewHolder.statusOffline.setVisibility(View.VISIBLE);
            }
            String urlAvarta = contact.getAvatar();

            if (!TextUtils.isEmpty(urlAvarta)) {
                viewHolder.avatar.setImageURI(urlAvarta);
                fullUri = true;
            }
        } else {
            viewHolder.statusOnline.setVisibility(View.GONE);
            viewHolder.statusOffline.setVisibility(View.GONE);
        }

        // Fallback order: the avatar URI when it is not blank, otherwise an initials drawable from
        // the name, or from the phone number when the name is blank.
        if (!fullUri) {
            if (org.apache.commons.lang3.StringUtils.isBlank(contact.getAvatar())) {
                if (org.apache.commons.lang3.StringUtils.isBlank(contact.getName())) {
                    viewHolder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getTel()));
                } else {
                    viewHolder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
                }
            } else {
                viewHolder.avatar.setImageURI(contact.getAvatar());
            }
        }
        // send message
        viewHolder.message.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (contact != null) {
                    if (contact.getBlock()) {
                        showSnackBar(R.string.chat_block_with_me);
                        return;
                    } else if (contact.isBlocked()) {
                        showSnackBar(R.string.chat_block_with_friend);
                        return;
                    } else {
                        ChatManager.showChat(ContactListActivity.this, contact);
                    }
                }
            }
        });
        // A tap on the whole row behaves like the message button: the same two block checks, then
        // ChatManager.showChat.
        viewHolder.contactItem.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (contact != null) {
                    if (contact.getBlock()) {
                        showSnackBar(R.string.chat_block_with_me);
                        return;
                    } else if (contact.isBlocked()) {
                        showSnackBar(R.string.chat_block_with_friend);
                        return;
                    } else {
                        ChatManager.showChat(ContactListActivity.this, contact);
                    }
                }
            }
        });
    }

    /**
     * Holder for the header row that separates VCONTACT contacts from the others.
     */
    public static class ContactViewHeaderHolder {
        public TextView titleLetter;
    }

    /**
     * Binds the separator row. Its text is the fixed R.string.contact_non_vt, whatever the header
     * contact's fields hold.
     */
    public void bindingHeader(View item) {
        ContactViewHeaderHolder viewHolder = null;
        Object tag = item.getTag();
        if (tag instanceof ContactListActivity.ContactViewHeaderHolder) {
            viewHolder = (ContactListActivity.ContactViewHeaderHolder) tag;
        }
        if (viewHolder == null) {
            viewHolder = new ContactListActivity.ContactViewHeaderHolder();
            item.setTag(viewHolder);
            viewHolder.titleLetter = (TextView) item.findViewById(R.id.title_letter);
        }
        viewHolder.titleLetter.setText(getString(R.string.contact_non_vt));
    }

    public static class ContactNoVTHolder {
        public ImageView isViettalker;
        public TextView phonenumber;
        public TextView username;
        public WalaImageView avatar;
        public ImageView telco;
        public ImageView message;
        public View noContactItem;
    }

    /**
     * Fills a row for a contact that is neither the header nor VCONTACT, with no letter heading
     * and no online state. typeTelcoProfile is the profile's telco value passed down from
     * onCreate; fragmentManager, size, textDrawable, position and data are not read here.
     */
    public void bindingNoVT(View item, final Contact model, FragmentManager fragmentManager, int size, FileCache textDrawable, int position, ContactList data, final int typeTelcoProfile) {
        ContactNoVTHolder viewHolder = null;
        Object tag = item.getTag();
        if (tag instanceof ContactListActivity.ContactNoVTHolder) {
            viewHolder = (ContactListActivity.ContactNoVTHolder) tag;
        }
        if (viewHolder == null) {
            viewHolder = new ContactListActivity.ContactNoVTHolder();
            item.setTag(viewHolder);
            viewHolder.avatar = (WalaImageView) item.findViewById(R.id.user_avatar);
            viewHolder.telco = (ImageView) item.findViewById(R.id.telco);
            viewHolder.username = (TextView) item.findViewById(R.id.user_name);
            viewHolder.phonenumber = (TextView) item.findViewById(R.id.phone_number);
            viewHolder.isViettalker = (ImageView) item.findViewById(R.id.viettalker);
            viewHolder.message = (ImageView) item.findViewById(R.id.contact_list_item_message);
            viewHolder.noContactItem = item.findViewById(R.id.contact_not_vt);
        }
        viewHolder.telco.setVisibility(model.isTelco() ? View.VISIBLE : View.GONE);

        viewHolder.username.setText(model.getName());
        viewHolder.phonenumber.setVisibility(View.GONE);

        if (org.apache.commons.lang3.StringUtils.isBlank(model.getAvatar())) {
            if (org.apache.commons.lang3.StringUtils.isBlank(model.getName())) {
                viewHolder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(model.getTel()));
            } else {
                viewHolder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(model.getName()));
            }
        } else {
            viewHolder.avatar.setImageURI(model.getAvatar());
        }

        // With typeTelcoProfile 2 the message button is shown and opens a chat; with any other
        // value it is hidden and a tap on the row shows VoiceErrorPopup instead.
        if (typeTelcoProfile == 2) {
            viewHolder.message.setVisibility(View.VISIBLE);
        } else {
            viewHolder.message.setVisibility(View.GONE);
        }

        // message
        viewHolder.message.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (model != null) {
                    ChatManager.showChat(ContactListActivity.this, model);
                }
            }
        });

        viewHolder.noContactItem.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With value 2 a tap on the row does nothing; the message button is then the way
                // to open a chat.
                if (typeTelcoProfile == 2) {
                } else {
                    // Both dialog callbacks are empty, so the popup only informs; "popup-call" is
                    // its tag in the support fragment manager.
                    VoiceErrorPopup.init(getString(R.string.no_vina_message), 0, new OnConfirmDialogAction() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onAccept() {
                        }
                    }).show(getSupportFragmentManager(), "popup-call");
                }
            }
        });
    }

    /**
     * Cached child views of a VCONTACT row, created once per inflated view and stored as its tag.
     */
    public static class ContactViewHolder {
        public ImageView isViettalker;
        public ImageView statusOnline;
        public ImageView statusOffline;
        public ImageView telco;
        public TextView phonenumber;
        public TextView username;
        public TextView invite;
        public ImageView call;
        public ImageView message;
        public WalaImageView avatar;
        public TextView titleLetter;
        public View contactItem;
    }

    /**
     * Adapter over a ContactList that picks one of three row kinds per item. searchSubscriber
     * replaces it with a new instance, and the other subscribers call refresh on the current one.
     */
    public class ContactAdapter extends ItemListAdapter<ContactList> implements SectionIndexer {
        public int[] pos;
        public String[] sections;
        public Context context = null;
        public BaseFragment baseFragment = null;
        public FileCache textDrawableLoader = null;
        public int currentConversationType;
        public LayoutInflater inflater;
        public FragmentManager frm;
        /**
         * -1 until the constructor stores the profile's telco value.
         */
        public int typeTelcoProfile = -1;

        public ContactAdapter(Context context, ContactList data, FragmentManager frm, int currentConversationType, int typeTelcoProfile) {
            super(context, data);
            inflater = LayoutInflater.from(context);
            this.frm = frm;
            this.context = context;
            // Each adapter gets its own FileCache, which is passed to the binders as textDrawable.
            this.textDrawableLoader = new FileCache(context);
            this.currentConversationType = currentConversationType;
            this.typeTelcoProfile = typeTelcoProfile;
        }

        public void setCurrentConversationType(int currentConversationType) {
            this.currentConversationType = currentConversationType;
        }

        /**
         * Row kind per item: typeView 1 gives the header (1), VCONTACT gives 2, anything else
         * gives 3. The header check runs first, so the header placeholder never takes a contact
         * layout.
         */
        @Override
        public int getItemViewType(int position) {
            Contact contact = (Contact) getItem(position);
            if (contact.getTypeView() == 1) {
                return 1;
            } else if (contact.getType() == Contact.Type.VCONTACT) {
                return 2;
            }
            return 3;
        }

        /**
         * ListView requires each value from getItemViewType to be below this count; with types 1
         * to 3, 4 is the smallest count that fits.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        /**
         * ListView hands back a convertView only of the same view type, so each branch binds into
         * a recycled view of its own layout. size is passed as getCount() - position, for example
         * 7 for position 3 of 10, and data is the inherited filterList, used for the previous-row
         * check.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Contact contact = (Contact) getItem(position);
            int type = getItemViewType(position);
            View item;

            if (type == 1) {
                item = convertView;
                if (item == null) {
                    item = inflater.inflate(R.layout.contact_list_myvnpt_header_item, parent, false);
                }
                bindingHeader(item);

            } else if (type == 2) {
                item = convertView;
                if (item == null) {
                    item = inflater.inflate(R.layout.contact_list_myvnpt_item, parent, false);
                }
                binding(item, contact, frm, getCount() - position, textDrawableLoader, position, filterList);

            } else {
                item = convertView;
                if (item == null) {
                    item = inflater.inflate(R.layout.create_converstation_novt_item, parent, false);
                }
                bindingNoVT(item, contact, frm, getCount() - position, textDrawableLoader, position, filterList, typeTelcoProfile);
            }
            return item;
        }

        @Override
        public int getPositionForSection(int section) {
            return pos[section];
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        /**
         * Sorts the displayed list by name before each notification; a failed sort is printed and
         * the notification still goes out.
         */
        @Override
        public void notifyDataSetChanged() {
            try {
                filterList.sortViaName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetInvalidated() {
            try {
                filterList.sortViaName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.notifyDataSetInvalidated();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mListView = (ListView) findViewById(R.id.contact_list);
        mFilter = (RadioGroup) findViewById(R.id.contact_list_radio_group);
        mEmptyLayout = findViewById(R.id.contact_list_empty);

        LinearLayout llCreateGroupChat = (LinearLayout) findViewById(R.id.ll_create_group_chat);
        search = (BubbleContactViewContainer) findViewById(R.id.contact_quick_search);

        // Keeps the bubble search field to a single row.
        search.setMaxRows(1);

        // Starts in the PENDING state, ready to execute for the first query typed.
        filterContact = new FilterContactTask();

        // When a SessionManager exists but holds no profile, a default Profile is used. Only a
        // missing SessionManager ends setup here with a system error, before the adapter and the
        // other listeners are set.
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = new Profile();
            }
        }
        if (profile == null) {
            showSnackBar(R.string.system_error);
            return;
        }
        // The telco value is kept in a field because the subscribers build new adapters later and
        // need it.
        int typeTelco = profile.getTelco();
        this.typeTelco = typeTelco;
        mAdapter = new ContactAdapter(this, contactList, getSupportFragmentManager(), currentChatType, typeTelco);
        mListView.setAdapter(mAdapter);
        // Turns off nested scrolling for the list inside the swipe-refresh container.
        ViewCompat.setNestedScrollingEnabled(mListView, false);

        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(R.string.create_conversion_title);
        tvDone = (TextView) findViewById(R.id.done);

        imvBack = (ImageView) findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);

        // Records the scroll direction in scrollState by comparing the first visible row with the
        // last one seen; any change of scroll state also hides the soft keyboard.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Example: the first visible row moving from 4 to 6 sets SCROLLING_DOWN; equal
                // values leave scrollState unchanged.
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    scrollState = SCROLLING_DOWN;
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    scrollState = SCROLLING_UP;
                }
                mLastFirstVisibleItem = firstVisibleItem;

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Utils.hideSoftKeyBoard(search.getBubbleContactEditext().getEditText(), ContactListActivity.this);
            }
        });

        search.getBubbleContactEditext().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reads the full list from ContactManager, then either shows it
                // again or starts a background filter on it.
                String filterString = s.toString();
                ContactList contactListForSearch = ContactManager.getInstance().getAllContactList();
                Log.e("filterString ", "  " + filterString + " leghth: " + filterString.length() + " contactListForSearch: " + contactListForSearch.mapSize());
                // Empty query: a running filter is cancelled so that its late result is never
                // posted, and the full list goes out as a SearchEvent so that searchSubscriber
                // shows every contact.
                if (filterString.length() <= 0) {
                    if (filterContact != null && (filterContact.getStatus() == AsyncTask.Status.RUNNING)) {
                        filterContact.cancel(true);
                        Log.e("AppBusManager  ", " cancel  " + filterContact.getStatus());
                    }
                    EventService eventService = EventService.getInstance();
                    SearchEvent searchEvent = new SearchEvent(contactListForSearch);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(searchEvent);
                    }
                } else {
                    Log.e("AppBusManager not null ", "  " + filterString + " filterContact.getStatus(): " + filterContact.getStatus());
                    // A running or finished task is cancelled and replaced with a new one, while a
                    // pending one is executed directly. A cancelled task gets onCancelled instead
                    // of onPostExecute, so only the newest query posts results.
                    if (filterContact.getStatus() == AsyncTask.Status.RUNNING
                            || filterContact.getStatus() == AsyncTask.Status.FINISHED) {
                        filterContact.cancel(true);
                        filterContact = new FilterContactTask();
                        filterContact.execute(filterString, contactListForSearch);
                    } else {
                        filterContact.execute(filterString, contactListForSearch);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Pull to refresh clears and reloads the list; searchSubscriber and
        // handleUpdateContactListView turn the spinner off again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Search, Done and Enter hide the keyboard. A key event with Shift held is returned as
        // unhandled; any other action hides the keyboard and is consumed.
        search.getBubbleContactEditext().getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideKeyboard(ContactListActivity.this);
                }

                if (event != null && event.isShiftPressed()) {
                    return false; // let system handle this
                }

                Utils.hideKeyboard(ContactListActivity.this);

                return true;
            }
        });

        llCreateGroupChat.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                createGroupChat();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done: {
                break;
            }
            case R.id.imvBack: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard before the activity is torn down.
        Utils.hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_contact;
    }

    public int mLastFirstVisibleItem;
    /**
     * Direction codes stored in scrollState; 0 means no direction has been seen yet.
     */
    private final static int SCROLLING_DOWN = 2;
    private final static int SCROLLING_UP = 1;
    public int scrollState = 0;

    /**
     * Restores the radio selection that matches currentChatType and hands the type to the adapter;
     * any other type value leaves the radio group as it is. mAdapter is null when onCreate
     * returned before creating it.
     */
    public void exitSearch() {
        if (mFilter != null) {
            if (currentChatType == R.string.all)
                mFilter.check(R.id.contact_list_all);
            else if (currentChatType == R.string.viettalk)
                mFilter.check(R.id.contact_list_group);
        }

        if (mAdapter != null) {
            mAdapter.setCurrentConversationType(currentChatType);
        }
    }

    public void search(String query) {

    }

    public Contact contactSelected;

    public int typeTelco;

    /**
     * Filters contacts off the main thread. The parameters are the query String and the
     * ContactList to search; the matches come back as a ContactList that onPostExecute posts as a
     * SearchEvent.
     */
    public class FilterContactTask extends AsyncTask {

        public volatile boolean active = true;

        @Override
        public Object doInBackground(Object[] objects) {
            // Stays null when the task was cancelled before it started; AsyncTask then calls
            // onCancelled, not onPostExecute. Parameters of the wrong type return an empty list
            // instead.
            ContactList contactListFilter = null;
            if (!isCancelled()) {
                contactListFilter = new ContactList();
                String filterString;
                ContactList contacts;
                try {
                    filterString = (String) objects[0];

                    // The query and the names both pass through lowercasing and Utils.deAccent, so
                    // matching ignores case and whatever Utils.deAccent strips.
                    filterString = Utils.deAccent(filterString).toLowerCase();
                    contacts = (ContactList) objects[1];
                } catch (Exception e) {
                    return contactListFilter;
                }

                try {
                    Log.e("FilterContactS: ", " " + filterString + " isCancelled: " + (isCancelled() ? false : true));
                    Log.e("FilterContactS: ", " " + contacts.mapSize());

                    // Keyed by contact id, so a contact that matches more than once is kept once.
                    Map<String, Contact> map = new HashMap<>();
                    contactListFilter = new ContactList();

                    for (int i = 0; i < contacts.mapSize(); i++) {
                        String name = contacts.get(i).getName();
                        // Names are checked first; the phone check runs only for a numeric query
                        // that did not match the name.
                        if (name != null && Utils.deAccent(name.toLowerCase()).contains(filterString)) {
                            map.put(contacts.get(i).getId(), contacts.get(i));
                        } else if (Utils.isNumber(filterString)) {
                            String telNumber = contacts.get(i).getTel();
                            String telNumber1 = filterString;
                            String telNumber2 = filterString;
                            // A leading 0 is also tried as 84, since replaceFirst swaps that first
                            // 0. Example: the query "0912" matches numbers containing "0912" or
                            // "84912".
                            if (filterString.startsWith("0")) {
                                telNumber2 = filterString.replaceFirst("0", "84");
                            }

                            if (telNumber != null && (telNumber.contains(telNumber1) || telNumber.contains(telNumber2))) {
                                map.put(contacts.get(i).getId(), contacts.get(i));
                            }
                        }

                    }

                    // add sort
                    contactListFilter.insertOrUpdateWithSortViaTime(map);
                    contacts.clearData();
                } catch (Exception e) {
                    return contactListFilter;
                }

                try {
                    Log.e("FilterContact: ", " contactListFilter " + contactListFilter.mapSize());

                    Log.e("onPostExecute: ", " contactListFilter " + contactListFilter.mapSize());
                } catch (Exception e) {
                    // logging failures do not affect the result
                }
            }
            return contactListFilter;
        }

        @Override
        public void onPostExecute(Object o) {
            // Runs on the main thread; a null result posts nothing.
            ContactList l = (ContactList) o;
            super.onPostExecute(l);
            if (l != null) {
                Log.e("onPostExecute: ", " " + l.mapSize());
                EventService eventService = EventService.getInstance();
                SearchEvent searchEvent = new SearchEvent(l);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(searchEvent);
                }
            }
        }

        @Override
        public void onCancelled() {
            active = false;
            Log.e("onCancelled: ", "onCancelled " + active);
        }
    }

    /**
     * Replaces the shown list with the event's list and rebuilds it as VCONTACT contacts, one
     * header, then the rest, in a new adapter. Example: [A (VCONTACT), header, b] becomes [A,
     * header, b], size 3, so the list is shown; an event holding only a header rebuilds to the
     * header alone, size 1, which shows the empty layout.
     */
    public final SearchSubscriber searchSubscriber = new SearchSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void searchEvent(SearchEvent event) {
            if (event.contactList.mapSize() > 0) {

                Log.e("searchEvent: ", " d " + event.contactList.mapSize());

                ArrayList<Contact> list = new ArrayList<>();
                // From here contactList is the event's own list object, which is cleared and
                // refilled below.
                contactList = event.contactList;
                contactList.sortViaName();
                int positionHeader = -1;

                // positionHeader ends at the last index with typeView 1, so one incoming header
                // row is dropped and a fresh one is added after the VCONTACT group.
                for (int i = 0; i < contactList.mapSize(); i++) {
                    if (contactList.get(i).getTypeView() == 1) {
                        positionHeader = i;
                    }
                    list.add(contactList.get(i));
                }

                if (positionHeader != -1) {
                    list.remove(positionHeader);
                }
                contactList.clearData();

                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == Contact.Type.VCONTACT) {
                            contactList.insertOrUpdateWithoutEvent(list.get(i));
                        }
                    }

                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                // Placeholder row: typeView 1 makes getItemViewType pick the header layout, and
                // bindingHeader ignores these fixed field values.
                Contact contactHeader = new Contact("123");
                contactHeader.setTypeView(1);
                contactHeader.setName("@");
                contactHeader.setTel("00");

                contactList.insertOrUpdateWithoutEvent(contactHeader);

                // add no viettalk users
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() != Contact.Type.VCONTACT) {
                        contactList.insertOrUpdateWithoutEvent(list.get(i));
                    }
                }

                Log.e("searchEvent: ", " contactListBf " + contactList.mapSize());

                mAdapter = new ContactAdapter(ContactListActivity.this, contactList, getSupportFragmentManager(), currentChatType, typeTelco);
                mListView.setAdapter(mAdapter);

                // cancel pull down refresh
                mSwipeRefreshLayout.setRefreshing(false);
                Log.e("searchEvent: ", " contactList " + contactList.mapSize());

                // More than 1 because the header alone counts as one row.
                if (contactList.mapSize() > 1) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                // An event with no rows clears the list and sets a new adapter without touching
                // the empty layout or the refresh spinner.
                contactList.clearData();
                mAdapter = new ContactAdapter(ContactListActivity.this, contactList, getSupportFragmentManager(), currentChatType, typeTelco);
                mListView.setAdapter(mAdapter);
            }

        }
    };

    /**
     * Merges updated contacts into the current list and rebuilds the VCONTACT, header, others
     * order, but keeps the existing adapter and calls refresh on it.
     */
    public UpdateViewSubscriber updateContactListViewSubscriber = new UpdateViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateContactListView(UpdateContactListViewEvent event) {
            // An empty map, such as onUnBlockContact posts for a contact still blocked, changes
            // nothing.
            if (event.getMap().size() > 0) {

                ArrayList<Contact> list = new ArrayList<>();

                contactList.insertOrUpdateWithSortViaTime(event.getMap());
                int positionHeader = -1;

                for (int i = 0; i < contactList.mapSize(); i++) {
                    if (contactList.get(i).getTypeView() == 1) {
                        positionHeader = i;
                    }
                    list.add(contactList.get(i));
                }

                if (positionHeader != -1) {
                    list.remove(positionHeader);
                }

                // Sorted by getUppercaseName, ignoring case, before the split, so each group is
                // inserted in that order.
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        Contact x1 = (Contact) o1;
                        Contact x2 = (Contact) o2;
                        return x1.getUppercaseName().compareToIgnoreCase(x2.getUppercaseName());
                    }
                });

                contactList.clearData();

                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == Contact.Type.VCONTACT) {
                            contactList.insertOrUpdateWithoutEvent(list.get(i));
                        }
                    }

                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                }

                Contact contactHeader = new Contact("123");
                contactHeader.setTypeView(1);
                contactHeader.setName("@");
                contactHeader.setTel("00");

                contactList.insertOrUpdateWithoutEvent(contactHeader);

                // add no viettalk users
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() != Contact.Type.VCONTACT) {
                        contactList.insertOrUpdateWithoutEvent(list.get(i));
                    }
                }

                mAdapter.refresh();
                // cancel pull down refresh
                mSwipeRefreshLayout.setRefreshing(false);

                if (contactList.mapSize() > 1) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }

            }
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateContactView(UpdateContactEvent event) {
            // A null contact in the event means removal by id; otherwise the entry is replaced and
            // the list re-sorted by name.
            if (event.getContact() == null) {
                contactList.remove(event.getId());
            } else {
                contactList.update(event.getId(), event.getContact());

                // Add sort
                contactList.sortViaName();
            }

            // Any remaining row, the header included, counts as not empty here.
            if (contactList.mapSize() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }

            mAdapter.refresh();

        }
    };

    /**
     * Removes the contact, refreshes the adapter, and resets the filter from the checked radio
     * button, posting a Config through closeSearch.
     */
    public final RemoveContactSubscriber removeContactSubscriber = new RemoveContactSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRemoveContact(RemoveContactEvent event) {
            contactList.remove(event.getId());
            mAdapter.refresh();
            if (mFilter != null) {
                if (mFilter.getCheckedRadioButtonId() == R.id.contact_list_all) {
                    closeSearch();
                    currentChatType = R.string.all;
                    mAdapter.setCurrentConversationType(currentChatType);
                } else if (mFilter.getCheckedRadioButtonId() == R.id.contact_list_group) {
                    closeSearch();
                    currentChatType = R.string.viettalk;
                    mAdapter.setCurrentConversationType(currentChatType);
                }
            }

            // Runs whether or not mFilter exists, so currentChatType ends as R.string.all in every
            // case.
            currentChatType = R.string.all;
            mAdapter.setCurrentConversationType(currentChatType);

            if (contactList.mapSize() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    public final CreateChatSubcriber createChatSubcriber = new CreateChatSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCreatePeerChat(CreatePeerChatEvent event) {
            // 1008: the phone number cannot be used for a chat
            if (event.getType() == 1008) {
                showSnackBar(R.string.telInvalid);
            } else {
                // Any other result stores the event's chat on ChatManager before ChatActivity is
                // shown.
                ChatManager.getInstance().setChat(event.getChat());
                ViewManager.getInstance().showPage(ChatActivity.class);
            }
        }
    };

    public BlockOrUnBlockContactSubscriber blockOrUnBlockeContactSubscriber = new BlockOrUnBlockContactSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUnBlockContact(UnBlockContactEvent event) {
            if (event != null && event.getContact() != null) {
                final Contact contact = event.getContact();

                // NONE_VT_USER and VT_USER contacts are left alone on unblock.
                if (contact.getType() == Contact.Type.NONE_VT_USER || contact.getType() == Contact.Type.VT_USER) {

                } else {
                    HashMap<String, Contact> addData = new HashMap<>();
                    // Only a contact whose getBlock is false is added back; otherwise an empty map
                    // is posted, which handleUpdateContactListView ignores.
                    if (!contact.getBlock()) {
                        addData.put(contact.getId(), contact);
                    }
                    // refresh mAdapter.
                    EventService eventService = EventService.getSharedInstance();
                    UpdateContactListViewEvent updateEvent = new UpdateContactListViewEvent(addData);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(updateEvent);
                    }
                }
            }
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onBlockContact(BlockContactEvent event) {

            // Blocking removes the row at once, while unblocking adds it back through an
            // UpdateContactListViewEvent.
            if (event != null && event.getContact() != null) {
                final Contact contact = event.getContact();
                contactList.remove(contact.getId());
                mAdapter.refresh();
            }

        }

    };

    public final ImportContactsSubcriber importContactsSubcriber = new ImportContactsSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onImportContacts(ImportContactsEvent event) {

            // A finished import shows a snackbar; handleImportConfirm takes confirmation events
            // and does nothing with them.
            showSnackBar(R.string.import_contacts_sucess);
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleImportConfirm(ImportConfirmEvent event) {
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registers all six subscribers. onStart runs before onResume, so they are in place when
        // loadData starts a reload.
        EventService.getSharedInstance().subscribe(removeContactSubscriber);
        EventService.getSharedInstance().subscribe(createChatSubcriber);
        EventService.getSharedInstance().subscribe(updateContactListViewSubscriber);
        EventService.getSharedInstance().subscribe(blockOrUnBlockeContactSubscriber);
        EventService.getSharedInstance().subscribe(importContactsSubcriber);
        EventService.getSharedInstance().subscribe(searchSubscriber);
    }

    @Override
    public void onStop() {
        // Hands each subscriber to dispatchSticky on the shared EventService, then posts a Config
        // through closeSearch before the activity stops.
        EventService.getSharedInstance().dispatchSticky(removeContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(createChatSubcriber);
        EventService.getSharedInstance().dispatchSticky(updateContactListViewSubscriber);
        EventService.getSharedInstance().dispatchSticky(blockOrUnBlockeContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(importContactsSubcriber);
        EventService.getSharedInstance().dispatchSticky(searchSubscriber);
        closeSearch();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the contact list each time the activity comes back to the foreground.
        loadData();
    }

}

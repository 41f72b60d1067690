/*
 * Lists the user's contacts and starts a voice call to the contact whose call button is tapped.
 * The list is filled through events. onStart subscribes seven handlers, and loadData asks
 * ContactManager to reload. The update and search handlers rebuild contactList as VCONTACT
 * contacts, then one header row, then the rest. Typed search text is filtered on a
 * FilterContactTask, and the result comes back as a SearchEvent. A tapped call button posts a
 * ClickItemContactEvent; its handler checks block state, permission and connection. It keeps
 * contactSelected and callType so a permission grant or a reconnect can repeat the same call.
 */
package vn.briveren.ott.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.cache.file.FileCache;
import app.download.AvatarUtils;
import app.list.ItemListAdapter;
import app.model.Config;
import app.core.service.EventService;
import app.connection.ConnectionManager;

import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.pubsub.event.BlockContactEvent;
import vn.briveren.ott.pubsub.event.ClickItemContactEvent;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.ReMakeCallEvent;
import vn.briveren.ott.pubsub.event.RemoveContactEvent;
import vn.briveren.ott.pubsub.event.SearchEvent;
import vn.briveren.ott.pubsub.event.UnBlockContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.pubsub.subscriber.BlockOrUnBlockContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.ClickItemContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.pubsub.subscriber.RemakeCallSubscriber;
import vn.briveren.ott.pubsub.subscriber.RemoveContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.SearchSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.TempPhoneSelectDialog;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.PhonebookIndicator;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleContactViewContainer;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.BaseToolbarActivity;


public class CreateCallActivity extends BaseToolbarActivity implements View.OnClickListener {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_create_call;
    }

    public static CreateCallActivity newInstance() {
        return new CreateCallActivity();
    }

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public View mEmptyLayout;
    public ListView mListView;
    public RadioGroup mFilter = null;
    public ContactAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. Most handlers change this object in place and then
     * refresh the adapter. searchSubscriber instead points the field at the event's list and
     * builds a new adapter over it.
     */
    public ContactList contactList = new ContactList();
    /**
     * First visible row index seen at the previous onScroll call, used to work out the scroll
     * direction stored in scrollState.
     */
    public int mLastFirstVisibleItem;
    public int scrollState = 0;
    public PhonebookIndicator phonebookIndicator = null;
    public BubbleContactViewContainer search;
    /**
     * Holds a string resource id used as the filter key. It is R.string.all or the second radio
     * button's key, and is set by the radio group and passed to the adapter.
     */
    public int currentChatType = R.string.all;
    /**
     * Kept in a field so a newer query can cancel the task still running. An AsyncTask can execute
     * only once, so onTextChanged replaces a running or finished instance with a new one.
     */
    public FilterContactTask filterContact;
    /**
     * Telco type from the session profile, or -1 until onCreate reads it. The adapter compares it
     * with 2 to decide whether non-VCONTACT rows get a working call button.
     */
    public int typeTelco = -1;
    public TextView tvTitle, tvDone;
    public ImageView imvBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mListView = findViewById(R.id.contact_list);
        mFilter = findViewById(R.id.contact_list_radio_group);
        mEmptyLayout = findViewById(R.id.contact_list_empty);
        search = findViewById(R.id.contact_quick_search);
        search.setMaxRows(1);
        filterContact = new FilterContactTask();

        // Without a session or profile the method returns here. mAdapter then stays null and none
        // of the listeners below are attached, so loadData does nothing on resume.
        if (SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null) {
            typeTelco = SessionManager.getInstance().getProfile().getTelco();
        } else {
            showSnackBar(R.string.system_error);
            return;
        }

        // The adapter gets the same contactList object that the event handlers fill later, so
        // mAdapter.refresh shows their changes without a new adapter.
        mAdapter = new ContactAdapter(this, contactList, getSupportFragmentManager(), currentChatType, typeTelco);
        mListView.setAdapter(mAdapter);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(mListView, false);

        tvTitle = findViewById(R.id.title);
        tvTitle.setText(R.string.create_call_title);
        tvDone = findViewById(R.id.done);
        imvBack = findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);


        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The parameter scrollState shadows the field here. Any change of scroll state,
                // such as starting a fling, hides the soft keyboard.
                Utils.hideKeyboard(CreateCallActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A larger first visible index means the list moved toward later rows and sets
                // state 2. A smaller one sets state 1. An equal index leaves the state as it was.
                if (mLastFirstVisibleItem < firstVisibleItem)
                    scrollState = 2;
                if (mLastFirstVisibleItem > firstVisibleItem)
                    scrollState = 1;
                mLastFirstVisibleItem = firstVisibleItem;
            }
        });

        // filter contact in search mode
        search.getBubbleContactEditext().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String filterString = charSequence.toString();
                // Each keystroke fetches the full contact list from ContactManager, so every
                // search starts from all contacts and not from the previous search's result.
                ContactList contactListForSearch = ContactManager.getInstance().getAllContactList();
                Log.e("filterString ", " " + " " + filterString + " leghth: " + filterString.length() + " contactListForSearch: " + contactListForSearch.mapSize());
                // Non-empty text is filtered on a background task. For example, typing "an" and
                // then "ann" cancels the task still working on "an" and starts a new one for
                // "ann".
                if (filterString.length() > 0) {
                    Log.e("AppBusManager not null ", " " + " " + filterString + " filterContact.getStatus(): " + filterContact.getStatus());
                    // A running or finished task is cancelled and replaced, because execute may be
                    // called only once per instance. A PENDING task, such as the one created in
                    // onCreate, is executed directly.
                    if (filterContact.getStatus() == AsyncTask.Status.RUNNING || filterContact.getStatus() == AsyncTask.Status.FINISHED) {
                        filterContact.cancel(true);
                        filterContact = new FilterContactTask();
                        filterContact.execute(filterString, contactListForSearch);
                    } else {
                        filterContact.execute(filterString, contactListForSearch);
                    }
                } else {
                    // Clearing the text stops any running filter and posts the unfiltered list as
                    // a SearchEvent, so searchSubscriber rebuilds the full list.
                    if (filterContact != null && filterContact.getStatus()==AsyncTask.Status.RUNNING) {
                        filterContact.cancel(true);
                        Log.e("AppBusManager  ", " cancel  " + filterContact.getStatus());
                    }
                    EventService eventService = EventService.getInstance();
                    SearchEvent event = new SearchEvent(contactListForSearch);
                    EventBus eventBus = eventService.eventBus;
                    // EventService's bus can be null. In that case the post is skipped and the
                    // list keeps showing its last state.
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh clears the list and reloads it through loadData, the same
                // path onResume uses.
                loadData();
            }
        });
        mFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each filter button closes the search, records its key in currentChatType and
                // passes it to the adapter. Any other checked id changes nothing.
                if (i == R.id.contact_list_all) {
                    closeSearch();
                    currentChatType = R.string.all;
                    mAdapter.setCurrentConversationType(currentChatType);
                } else if (i == R.id.contact_list_group) {
                    closeSearch();
                    currentChatType = R.string.viettalk;
                    mAdapter.setCurrentConversationType(currentChatType);
                }
            }
        });
        //exit with touch keyboard search
        search.getBubbleContactEditext().getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard is hidden for the search or done actions, or for an Enter key-down
                // event.
                if ((i == EditorInfo.IME_ACTION_SEARCH) || (i == EditorInfo.IME_ACTION_DONE) || ((keyEvent != null) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    Utils.hideKeyboard(CreateCallActivity.this);
                }

                // With Shift held, returning false leaves the action to the default handling. Any
                // other action hides the keyboard and is consumed, so the edit text does not
                // process it further.
                if (keyEvent != null && keyEvent.isShiftPressed()) {
                    return false;
                }
                Utils.hideKeyboard(CreateCallActivity.this);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        Utils.hideKeyboard(this);
        super.onDestroy();
    }

    /**
     * Request code passed to requestCallPermission and matched in onRequestPermissionsResult.
     * Results for other codes only reach the superclass.
     */
    public final int REQUEST_CALL_PERMISSION = 26;
    /**
     * Which call to resume after a permission grant or a ReMakeCallEvent: 1 for callFree, 2 for
     * callOutType0, -1 before any attempt. callFree and callOutType0 also set it themselves on
     * entry.
     */
    public int callType = -1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL_PERMISSION) {
            PermissionUtils.onRequestPermissionResult(permissions, grantResults, new PermissionUtils.RequestResultCallBack() {
                @Override
                public void onResult() {

                }

                @Override
                public void onGranted() {
                    // The pending kind in callType picks the call started on grant. If it is still
                    // -1, a grant starts nothing.
                    if (callType == 1) {
                        callFree();
                    } else if (callType == 2) {
                        callOutType0(contactSelected);
                    }
                }

                @Override
                public void onDenied() {
                    // A denial shows a popup. No call is started and callType keeps its value.
                    popup(getString(R.string.voice_call_not_have_record_permission));
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // loadData runs on every resume, so returning from another screen clears the list and
        // reloads it.
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions are made in onStart, which runs before onResume. Events posted after
        // onResume's loadData can therefore reach these handlers.
        EventService.getSharedInstance().subscribe(removeContactSubscriber);
        EventService.getSharedInstance().subscribe(createChatSubcriber);
        EventService.getSharedInstance().subscribe(updateContactListViewSubscriber);
        EventService.getSharedInstance().subscribe(blockOrUnBlockeContactSubscriber);
        EventService.getSharedInstance().subscribe(clickItemContactSubscriber);
        EventService.getSharedInstance().subscribe(searchSubscriber);
        EventService.getSharedInstance().subscribe(reMakeViewSubscriber);
    }

    @Override
    public void onStop() {
        // Each of the same seven subscribers that onStart subscribed is passed to dispatchSticky
        // here. closeSearch then posts a Config event before the base class stops.
        EventService.getSharedInstance().dispatchSticky(removeContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(createChatSubcriber);
        EventService.getSharedInstance().dispatchSticky(updateContactListViewSubscriber);
        EventService.getSharedInstance().dispatchSticky(blockOrUnBlockeContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(clickItemContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(searchSubscriber);
        EventService.getSharedInstance().dispatchSticky(reMakeViewSubscriber);
        closeSearch();
        super.onStop();
    }

    /**
     * Reapplies currentChatType to the adapter. Does nothing when mAdapter is null.
     */
    public void search(String query) {
        if (mAdapter != null) {
            if (query.startsWith("0") && query.length() >= 3) {
                query = query.substring(1);
            }
            mAdapter.setCurrentConversationType(currentChatType);
        }
    }

    /**
     * Checks the radio button that matches currentChatType. If that button was not already
     * checked, the group's listener also runs and calls closeSearch. The adapter's type is then
     * set again.
     */
    public void exitSearch() {
        if (mFilter != null) {
            if (currentChatType == R.string.all) {
                mFilter.check(R.id.contact_list_all);
            } else if (currentChatType == R.string.viettalk) {
                mFilter.check(R.id.contact_list_group);
            }
        }
        if (mAdapter != null) {
            mAdapter.setCurrentConversationType(currentChatType);
        }
    }

    /**
     * Filters contacts off the main thread. params[0] is the query text and params[1] the
     * ContactList to search. It returns a new ContactList of matches, or null when cancelled
     * before starting.
     */
    public class FilterContactTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            ContactList contactListFilter = null;
            Map<String, Contact> contacts = null;
            if (!isCancelled()) {
                contactListFilter = new ContactList();

                String filterString;
                ContactList contactListForSearch;
                try {
                    // The query is de-accented and lowercased, as each name is below, so matching
                    // ignores case and diacritics. A parameter of the wrong type returns the empty
                    // list.
                    filterString = Utils.deAccent((String) params[0]).toLowerCase();
                    contactListForSearch = (ContactList) params[1];
                } catch (Exception ex) {
                    return contactListFilter;
                }
                try {
                    Log.e("FilterContactS: ", " " + filterString + " isCancelled: " + !isCancelled());
                    Log.e("FilterContactS: ", " " + contactListForSearch.mapSize());
                    // Matches go into a map keyed by contact id, so a contact that appears twice
                    // in the source shows up once in the result.
                    contacts = new HashMap<>();
                    contactListFilter = new ContactList();
                    for (int i = 0; i < contactListForSearch.mapSize(); i++) {
                        String name = contactListForSearch.get(i).getName();
                        // A name match comes first. Only when the name does not match and
                        // Utils.isNumber accepts the query is the phone number checked.
                        if (name != null && Utils.deAccent(name.toLowerCase()).contains(filterString)) {
                            contacts.put(contactListForSearch.get(i).getId(), contactListForSearch.get(i));
                        } else if (Utils.isNumber(filterString)) {
                            String tel = contactListForSearch.get(i).getTel();
                            String telWithCountryCode = filterString;
                            // A query with a leading 0 also matches the form with that 0 replaced
                            // by 84. For example, "0912" matches a tel containing "0912" or
                            // "84912".
                            if (filterString.startsWith("0")) {
                                telWithCountryCode = filterString.replaceFirst("0", "84");
                            }
                            if (tel != null && (tel.contains(filterString) || tel.contains(telWithCountryCode))) {
                                contacts.put(contactListForSearch.get(i).getId(), contactListForSearch.get(i));
                            }
                        }
                    }
                    // An exception anywhere in this block returns whatever contactListFilter holds
                    // at that point. That is an empty list if this insert was not reached.
                    contactListFilter.insertOrUpdateWithSortViaTime(contacts);
                    contactListForSearch.clearData();
                } catch (Exception ex) {
                    return contactListFilter;
                }
                Log.e("FilterContact: ", " contactListFilter " + contactListFilter.mapSize());
                Log.e("onPostExecute: ", " contactListFilter " + contactListFilter.mapSize());

            }
            return contactListFilter;
        }

        @Override
        public void onPostExecute(Object contactListFilter) {
            super.onPostExecute(contactListFilter);
            if (contactListFilter != null) {
                Log.e("onPostExecute: ", " " + ((ContactList) contactListFilter).mapSize());
                EventService eventService = EventService.getInstance();
                SearchEvent event = new SearchEvent((ContactList) contactListFilter);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }
        }
    }

    /**
     * Posts a new Config object on the shared bus. Whatever subscribes to Config reacts to it; no
     * handler in this class takes Config.
     */
    private void closeSearch() {
        EventService eventService = EventService.getSharedInstance();
        Config event = new Config();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    /**
     * Binds a VCONTACT row (view type 2). It uses a ContactViewHolder kept in the view's tag, so
     * child views are looked up only when the row is first inflated. currentPos is the adapter
     * position and pl the list it indexes.
     */
    public void binding(View view, Contact data, FragmentManager fragmentManager, int pos, FileCache textDrawableLoader, int currentPos, ContactList pl, int typeTelcoProfile) {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        if (holder == null) {
            holder = new ContactViewHolder();
            view.setTag(holder);

            holder.titleLetter = (TextView) view.findViewById(R.id.title_letter);
            holder.avatar = (WalaImageView) view.findViewById(R.id.user_avatar);
            holder.telco = (ImageView) view.findViewById(R.id.telco);
            holder.username = (TextView) view.findViewById(R.id.user_name);
            holder.phonenumber = (TextView) view.findViewById(R.id.phone_number);
            holder.isViettalker = (ImageView) view.findViewById(R.id.viettalker);
            holder.statusOnline = (ImageView) view.findViewById(R.id.online);
            holder.statusOffline = (ImageView) view.findViewById(R.id.offline);
            holder.invite = (TextView) view.findViewById(R.id.contact_list_item_invite);
            holder.call = (ImageView) view.findViewById(R.id.contact_list_item_phone);
            holder.message = (ImageView) view.findViewById(R.id.contact_list_item_message);
        }

        try {
            // The section letter comes from the name's first two characters. If
            // CaseUtils.isDoubleLetter accepts them, both are shown, otherwise only the first. A
            // null name or one shorter than two characters throws here, and the outer catch uses
            // the first character or an empty string, so "A" gives "A".
            String nameContact = data.getName().substring(0, 2);
            try {
                if (com.lettercase.util.CaseUtils.isDoubleLetter(nameContact)) {
                    holder.titleLetter.setText(Utils.deAccent(nameContact.toUpperCase()));
                } else {
                    holder.titleLetter.setText(Utils.deAccent(nameContact.substring(0, 1).toUpperCase()));
                }

            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                holder.titleLetter.setText(Utils.deAccent(nameContact.substring(0, 1).toUpperCase()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            String name = data.getName();
            String nameContact = TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
            holder.titleLetter.setText(Utils.deAccent(nameContact));
        }

        if (currentPos == 0) {
            holder.titleLetter.setVisibility(View.VISIBLE);
        }

        if (currentPos > 0) {
            try {
                // The letter is shown when the previous row starts with a different de-accented
                // letter. "Anh" after "An" hides it, while the first contact after the header row
                // named "@" shows it. A null or empty name throws, and the catch leaves the
                // visibility unchanged.
                boolean showHeader = !(currentPos - 1 < pl.mapSize() && Utils.deAccent(data.getName().toLowerCase()).substring(0, 1).equals(Utils.deAccent(pl.get(currentPos - 1).getName().toLowerCase()).substring(0, 1)));
                if (showHeader) {
                    holder.titleLetter.setVisibility(View.VISIBLE);
                } else {
                    holder.titleLetter.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The phone number and message icon are hidden again on every bind, because a recycled
        // view may still carry another contact's state.
        holder.telco.setVisibility(data.isTelco() ? View.VISIBLE : View.GONE);
        holder.phonenumber.setVisibility(View.GONE);
        holder.message.setVisibility(View.GONE);
        holder.username.setText(data.getName());

        // The value posted with ClickItemContactEvent. It is 1 for VCONTACT rows, 2 for other
        // contacts when the profile telco type is 2, and otherwise -1, which the click handler
        // ignores.
        int call = 1;

        Boolean isLoadAvatar = false;

        if (data.getType() == Contact.Type.VCONTACT) {
            // Utils.checkOnline decides from the contact's active time which of the two status
            // icons is shown.
            if (Utils.checkOnline(data.getActiveTime())) {
                holder.statusOnline.setVisibility(View.VISIBLE);
                holder.statusOffline.setVisibility(View.GONE);
            } else {
                holder.statusOnline.setVisibility(View.GONE);
                holder.statusOffline.setVisibility(View.VISIBLE);
            }
            holder.call.setVisibility(View.VISIBLE);


            // A non-empty avatar of a VCONTACT is loaded here, and isLoadAvatar stops the fallback
            // below from replacing it.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                holder.avatar.setImageURI(data.getAvatar());
                isLoadAvatar = true;
            }
        } else {
            holder.statusOnline.setVisibility(View.GONE);
            holder.statusOffline.setVisibility(View.GONE);

            if (typeTelcoProfile == 2) {              // call list true và profile 2 thì hiện call 2 else ẩn không gọi được
                // call allow
                call = 2;
                holder.call.setVisibility(View.VISIBLE);
            } else {
                // call not allow
                call = -1;
                holder.call.setVisibility(View.GONE);
            }
        }

        // Non-VCONTACT rows, and VCONTACT rows with an empty avatar, reach this fallback. A blank
        // avatar gets an initials drawable built from the name, or from the phone number when the
        // name is blank.
        if (!isLoadAvatar) {
            if (org.apache.commons.lang3.StringUtils.isBlank(data.getAvatar())) {
                if (!org.apache.commons.lang3.StringUtils.isBlank(data.getName())) {
                    holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(data.getName()));
                } else {
                    holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(data.getTel()));
                }
            } else {
                holder.avatar.setImageURI(data.getAvatar());
            }
        }

        // An anonymous listener can only capture an effectively final local, hence the copy of
        // call. The listener is replaced on every bind, so a recycled button always posts the
        // contact it currently shows.
        int finalCall = call;
        holder.call.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Utils.hideKeyboard(CreateCallActivity.this);
                EventService eventService = EventService.getInstance();
                ClickItemContactEvent event = new ClickItemContactEvent(data, finalCall);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }

        });
    }

    /**
     * Binds the single header row (view type 1). Its text is the fixed contact_non_vt string, not
     * the header contact's name.
     */
    public void bindingHeader(View view) {
        ContactViewHeaderHolder holder = (ContactViewHeaderHolder) view.getTag();
        if (holder == null) {
            holder = new ContactViewHeaderHolder();
            view.setTag(holder);

            holder.titleLetter = (TextView) view.findViewById(R.id.title_letter);
        }
        holder.titleLetter.setText(getString(R.string.contact_non_vt));
    }

    /**
     * Binds non-VCONTACT rows (view type 3) with a ContactNoVTHolder. Unlike binding, it shows no
     * section letter and no online state.
     */
    public void bindingNoVT(View view, Contact data, FragmentManager fragmentManager, int pos, FileCache textDrawableLoader, int currentPos, ContactList pl, int typeTelcoProfile) {
        ContactNoVTHolder holder = (ContactNoVTHolder) view.getTag();
        if (holder == null) {
            holder = new ContactNoVTHolder();
            view.setTag(holder);
            holder.avatar = (WalaImageView) view.findViewById(R.id.user_avatar);
            holder.telco = (ImageView) view.findViewById(R.id.telco);
            holder.username = (TextView) view.findViewById(R.id.user_name);
            holder.phonenumber = (TextView) view.findViewById(R.id.phone_number);
            holder.isViettalker = (ImageView) view.findViewById(R.id.viettalker);
            holder.noContactItem = view.findViewById(R.id.call_not_vt);

            holder.call = (ImageView) view.findViewById(R.id.contact_list_item_phone);
        }

        holder.telco.setVisibility(data.isTelco() ? View.VISIBLE : View.GONE);
        holder.phonenumber.setVisibility(View.GONE);
        holder.username.setText(data.getName());
        // Starts at -1, so the posted call type becomes 2 only when the profile telco type is 2.
        // Otherwise the call button is hidden.
        int call = -1;

        if (typeTelcoProfile == 2) {              // call list true và profile 2 thì hiện call 2 else ẩn không gọi được
            // call allow
            call = 2;
            holder.call.setVisibility(View.VISIBLE);
            holder.call.setVisibility(View.VISIBLE);
        } else {
            // call not allow
            holder.call.setVisibility(View.GONE);
        }

        // Tapping the row body shows a popup only when the profile telco type is not 2. With type
        // 2, a tap on the row body does nothing and the call button is used instead.
        holder.noContactItem.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // call not call allow
                if (typeTelcoProfile != 2) {
                    VoiceErrorPopup.init(getString(R.string.no_vina_call), 0, new OnConfirmDialogAction() {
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

        if (org.apache.commons.lang3.StringUtils.isBlank(data.getAvatar())) {
            if (!org.apache.commons.lang3.StringUtils.isBlank(data.getName())) {
                holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(data.getName()));
            } else {
                holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(data.getTel()));
            }
        } else {
            holder.avatar.setImageURI(data.getAvatar());
        }

        int finalCall = call;
        holder.call.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Utils.hideKeyboard(CreateCallActivity.this);
                EventService eventService = EventService.getInstance();
                ClickItemContactEvent event = new ClickItemContactEvent(data, finalCall);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }

        });


    }

    /**
     * Adapter over a ContactList using ItemListAdapter's originalList and filterList. It picks one
     * of three row layouts per item through getItemViewType and fills it with the activity's
     * binding methods.
     */
    public class ContactAdapter extends ItemListAdapter<ContactList> implements SectionIndexer {
        public LayoutInflater inflater;
        public Context context = null;
        public BaseFragment baseFragment = null;
        public FragmentManager frm;
        public FileCache textDrawableLoader = null;
        public int pos[];
        public String[] sections;
        public int currentConversationType;
        public int typeTelcoProfile = -1;

        public ContactAdapter(Context ctx, ContactList list, FragmentManager fm, int currentType, int typeTelco) {
            super(ctx, list);
            this.inflater = LayoutInflater.from(ctx);
            frm = fm;
            context = ctx;
            textDrawableLoader = new FileCache(context);
            currentConversationType = currentType;

            typeTelcoProfile = typeTelco;
            createSectionAndPosition();
        }

        public void setCurrentConversationType(int type) {
            currentConversationType = type;
        }

        /**
         * Points both the original and the filtered list at the new list, then redraws every
         * visible row.
         */
        public void swapList(ContactList conversationList) {
            originalList = conversationList;
            filterList = conversationList;

            notifyDataSetChanged();
            mListView.invalidateViews();
        }

        @Override
        public void notifyDataSetInvalidated() {
            // Before either notification the filtered list is sorted by name. A sort failure is
            // only printed, and the notification still goes out.
            try {
                filterList.sortViaName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.notifyDataSetInvalidated();
        }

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
        public int getViewTypeCount() {
            // ListView needs every getItemViewType result to be below this count. The types used
            // here, 1, 2 and 3, all fit.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // The header contact has typeView 1, which takes precedence over its contact type. A
            // VCONTACT is type 2 and everything else type 3. Separate types keep a recycled view's
            // tag holder matching the method that binds it.
            Contact data = (Contact) getItem(position);

            if (data.getTypeView() == 1) {
                return 1;
            } else if (data.getType() == Contact.Type.VCONTACT) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final Contact data = (Contact) getItem(position);
            int type = getItemViewType(position);
            if (type == 1) {
                if (view == null) {
                    view = inflater.inflate(R.layout.contact_list_myvnpt_header_item, viewGroup, false);
                }
                bindingHeader(view);
            } else if (type == 2) {
                if (view == null) {
                    view = inflater.inflate(R.layout.contact_list_myvnpt_item, viewGroup, false);
                }
                // binding receives getCount() - position, the adapter position and filterList. It
                // uses the position and filterList to compare the row with the one before it.
                binding(view, data, frm, getCount() - position, textDrawableLoader, position, filterList, typeTelcoProfile);
            } else {
                if (view == null) {
                    view = inflater.inflate(R.layout.create_call_novt_item, viewGroup, false);
                }

                bindingNoVT(view, data, frm, getCount() - position, textDrawableLoader, position, filterList, typeTelcoProfile);
            }
            return view;

        }

        private void createSectionAndPosition() {
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            return pos[sectionIndex];
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }
    }

    /**
     * Child views of a VCONTACT row, found once by id and stored as the view's tag by binding.
     */
    public static class ContactViewHolder {
        public TextView titleLetter;
        public WalaImageView avatar;
        public ImageView telco;
        public TextView username;
        public TextView phonenumber;
        public ImageView isViettalker;
        public ImageView statusOnline;
        public ImageView statusOffline;
        public TextView invite;
        public ImageView call;
        public ImageView message;
        public View contactItem;

    }

    public static class ContactViewHeaderHolder {

        public TextView titleLetter;
    }

    public static class ContactNoVTHolder {
        public WalaImageView avatar;
        public ImageView telco;
        public TextView username;
        public TextView phonenumber;
        public ImageView isViettalker;
        public View noContactItem;

        public ImageView call;
    }

    /**
     * Contact from the last ClickItemContactEvent. callFree, callOutType0, the permission result
     * and the reconnect retry all read it, so a later click changes the target of a pending retry.
     */
    public Contact contactSelected;
    public BlockOrUnBlockContactSubscriber blockOrUnBlockeContactSubscriber = new BlockOrUnBlockContactSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUnBlockContact(UnBlockContactEvent event) {

            // Null events, null contacts and contacts of type NONE_VT_USER or VT_USER are ignored.
            if (event == null || event.getContact() == null) {
                return;
            }

            Contact contact = event.getContact();
            if (contact.getType() == Contact.Type.NONE_VT_USER || contact.getType() == Contact.Type.VT_USER) {
                return;
            }


            // Posts a one-entry map when the contact is not blocked. A blocked contact yields an
            // empty map, which handleUpdateContactListView ignores.
            Map<String, Contact> contactsById = new HashMap<String, Contact>();
            if (!contact.getBlock()) {
                contactsById.put(contact.getId(), contact);
            }

            EventService eventService = EventService.getSharedInstance();
            UpdateContactListViewEvent updateEvent = new UpdateContactListViewEvent(contactsById);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(updateEvent);
            }
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onBlockContact(BlockContactEvent event) {
            if (event == null || event.getContact() == null) {
                return;
            }

            // Removes the contact by id and refreshes. The header row and the empty layout are not
            // touched.
            contactList.remove(event.getContact().getId());
            mAdapter.refresh();

        }
    };

    public UpdateViewSubscriber updateContactListViewSubscriber = new UpdateViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateContactListView(UpdateContactListViewEvent event) {
            // An empty map changes nothing, not even the refresh spinner.
            if (event.getMap().size() > 0) {
                Log.e("UpdateContactListView: ", " size: " + event.getMap().size());
                int index = -1;
                ArrayList<Contact> contacts = new ArrayList<>();
                // Merges the changed contacts, then copies every row into contacts. Only the last
                // header row found is dropped, by position, through the int overload of remove.
                contactList.insertOrUpdateWithSortViaTime(event.getMap());
                for (int i = 0; i < contactList.mapSize(); i++) {
                    if (contactList.get(i).getTypeView() == 1) {
                        index = i;
                    }
                    contacts.add(contactList.get(i));
                }
                if (index != -1) {
                    contacts.remove(index);
                }

                // Orders the copy by getUppercaseName, ignoring case.
                Collections.sort(contacts, new Comparator() {
                    @Override
                    public int compare(Object first, Object second) {
                        Contact firstContact = (Contact) first;
                        Contact secondContact = (Contact) second;

                        return firstContact.getUppercaseName().compareToIgnoreCase(secondContact.getUppercaseName());
                    }
                });
                // Rebuilds the list in three passes: VCONTACT contacts, one new header contact
                // marked with typeView 1, then the remaining contacts. As inserted, the header
                // sits between the two groups.
                contactList.clearData();
                if (contacts.size() > 0) {
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i).getType() == Contact.Type.VCONTACT) {
                            contactList.insertOrUpdateWithoutEvent(contacts.get(i));
                        }
                    }
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                Contact header = new Contact("123");
                header.setTypeView(1);
                header.setName("@");
                header.setTel("00");
                contactList.insertOrUpdateWithoutEvent(header);

                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getType() != Contact.Type.VCONTACT) {
                        contactList.insertOrUpdateWithoutEvent(contacts.get(i));
                    }
                }

                mAdapter.refresh();
                mSwipeRefreshLayout.setRefreshing(false);
                // The header always counts as one entry, so a size above one means at least one
                // real contact. A list holding only the header, size 1, shows the empty layout.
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

            // A null contact in the event means removal by id. Otherwise the entry is replaced and
            // the list is sorted by name again.
            if (event.getContact() == null) {
                contactList.remove(event.getId());
            } else {
                contactList.update(event.getId(), event.getContact());
                contactList.sortViaName();
            }

            // Here any entry, including the header row, hides the empty layout.
            if (contactList.mapSize() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mAdapter.refresh();

        }
    };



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
            // After the branch above has closed the search, the type ends as R.string.all
            // whichever button is checked.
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
            // Event type 1008 shows the telInvalid snackbar. Any other type stores the event's
            // chat in ChatManager and opens ChatActivity.
            if (event.getType() == 1008) {
                showSnackBar(R.string.telInvalid);
            } else {
                ChatManager.getInstance().setChat(event.getChat());
                ViewManager.getInstance().showPage(ChatActivity.class);
            }
        }
    };

    public final SearchSubscriber searchSubscriber = new SearchSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void searchEvent(SearchEvent event) {
            if (event.contactList.mapSize() > 0) {
                Log.e("searchEvent: ", " d " + event.contactList.mapSize());
                int index = -1;
                ArrayList<Contact> contacts = new ArrayList<>();
                // From here the field refers to the event's own list object. The sort, clearData
                // and inserts below act on that object, and a new adapter is built over it.
                contactList = event.contactList;
                contactList.sortViaName();
                // Uses the same header removal and three-pass rebuild as
                // handleUpdateContactListView. The copy keeps the order from sortViaName instead
                // of being sorted with a comparator.
                for (int i = 0; i < contactList.mapSize(); i++) {
                    if (contactList.get(i).getTypeView() == 1) {
                        index = i;
                    }
                    contacts.add(contactList.get(i));
                }
                if (index != -1) {
                    contacts.remove(index);
                }
                contactList.clearData();
                if (contacts.size() > 0) {
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i).getType() == Contact.Type.VCONTACT) {
                            contactList.insertOrUpdateWithoutEvent(contacts.get(i));
                        }
                    }
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                Contact header = new Contact("123");
                header.setTypeView(1);
                header.setName("@");
                header.setTel("00");
                contactList.insertOrUpdateWithoutEvent(header);

                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getType() != Contact.Type.VCONTACT) {
                        contactList.insertOrUpdateWithoutEvent(contacts.get(i));
                    }
                }
                // A new adapter is created because contactList now refers to a different object
                // than the one the old adapter was built on.
                mAdapter = new ContactAdapter(CreateCallActivity.this, contactList, getSupportFragmentManager(), currentChatType, typeTelco);
                mListView.setAdapter(mAdapter);
                mSwipeRefreshLayout.setRefreshing(false);
                if (contactList.mapSize() > 1) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                // An empty result clears the list and shows it through a new adapter. The empty
                // layout's visibility is left as it was.
                contactList.clearData();
                mAdapter = new ContactAdapter(CreateCallActivity.this, contactList, getSupportFragmentManager(), currentChatType, typeTelco);
                mListView.setAdapter(mAdapter);
            }

        }
    };

    public final ClickItemContactSubscriber clickItemContactSubscriber = new ClickItemContactSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClickItemContactEvent event) {

            // contactSelected is set before the null check, so an event without a contact also
            // clears the previous selection.
            contactSelected = event.contact;
            if (contactSelected == null) {
                return;
            }

            // getBlock and isBlocked each stop the call with their own snackbar, checked in that
            // order.
            if (event.contact.getBlock()) {
                showSnackBar(R.string.chat_block_with_me);
                return;
            }

            if (event.contact.isBlocked()) {
                showSnackBar(R.string.chat_block_with_friend);
                return;
            }
            // typeCall 0 opens the choice dialog. Types 1 and 2 start a call directly or after a
            // permission request. Any other value, such as -1 from rows that cannot call, does
            // nothing.
            int call_type = event.typeCall;
            if (call_type == 0) {
                showPopupW();
            } else {
                if (call_type == 1) {
                    //call allow
                    // kiêm tra quyền và truyền số call free
                    if (PermissionUtils.checkPermissionCall(CreateCallActivity.this)) {
                        callFree();
                    } else {
                        // callType is stored before the request, so onRequestPermissionsResult
                        // knows which call to start on grant.
                        callType = 1;
                        PermissionUtils.requestCallPermission(CreateCallActivity.this, REQUEST_CALL_PERMISSION);
                    }

                } else if (call_type == 2) {
                    // kiêm tra quyền và truyền số call map
                    if (PermissionUtils.checkPermissionCall(CreateCallActivity.this)) {
                        callOutType0(contactSelected);
                    } else {
                        callType = 2;
                        PermissionUtils.requestCallPermission(CreateCallActivity.this, REQUEST_CALL_PERMISSION);
                    }
                }
            }
        }
    };
    /**
     * Dialog offering both call kinds for contactSelected. Each option checks the call permission,
     * then starts the call or requests the permission, and closes the dialog either way.
     */
    private void showPopupW() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_call_myvnpt);
        RelativeLayout mobileFree = (RelativeLayout) dialog.findViewById(R.id.rl_call_free);
        RelativeLayout mobileOut = (RelativeLayout) dialog.findViewById(R.id.rl_call_out);
        mobileFree.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                //call free
                if (PermissionUtils.checkPermissionCall(CreateCallActivity.this)) {
                    // check permission true
                    callFree();

                } else {
                    // check permission false
                    // xin quyen
                    callType = 1;
                    PermissionUtils.requestCallPermission(CreateCallActivity.this, REQUEST_CALL_PERMISSION);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        mobileOut.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                //call  map
                if (PermissionUtils.checkPermissionCall(CreateCallActivity.this)) {
                    callOutType0(contactSelected);
                } else {
                    callType = 2;
                    PermissionUtils.requestCallPermission(CreateCallActivity.this, REQUEST_CALL_PERMISSION);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
    private void callFree() {
        // callType is set before the connection check, so a ReMakeCallEvent after a reconnect
        // repeats this kind of call.
        callType = 1;
        if (isDisConnectTcpNetwork()) return;

        String to = contactSelected.getTel();
        // The number is passed both as is and with a "+" prefix: tel "12345" gives "12345" and
        // "+12345".
        CallManager.getInstance().callFree(to, "+" + to, getSupportFragmentManager());
    }

    /**
     * The parameter shadows the field of the same name. If ChatManager holds any temp phone, a
     * dialog lets the user pick one, passed as the extra callOut argument, or call without one.
     * Otherwise callOut runs directly.
     */
    private void callOutType0(Contact contactSelected) {
        callType = 2;
        if (isDisConnectTcpNetwork()) return;
        Contact contact = contactSelected;
        String to = contact.getTel();
        if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
            TempPhoneSelectDialog tempPhoneSelectDialog = TempPhoneSelectDialog.init("", false, new TempPhoneSelectDialog.OnSelectDialogAction() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSelectTemp(TempPhone tempPhone) {
                    CallManager.getInstance().callOut(contact.getTel(), "+" + to, tempPhone.getNumber(), getSupportFragmentManager());
                }

                @Override
                public void onSelectZoota() {
                    CallManager.getInstance().callOut(contact.getTel(), "+" + to, getSupportFragmentManager());
                }
            });
            tempPhoneSelectDialog.show(getSupportFragmentManager(), "temp phone selector");
        } else {
            CallManager.getInstance().callOut(contact.getTel(), "+" + to, getSupportFragmentManager());
        }
    }
    /**
     * Returns true when the call must not start now. With no internet a popup explains why; with a
     * dropped connection the session is flagged and reconnect is started. False means the call can
     * go ahead.
     */
    private boolean isDisConnectTcpNetwork() {
        if (ConnectionManager.getInstance().isNoInternet()) {
            popup(getString(R.string.void_call_error_disconnect_system));
            return true;
        } else if (ConnectionManager.getInstance().isDisconnected()) {
            SessionManager.getInstance().setMakeCallDisconnected(true);
            reconnect();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the given text in a VoiceErrorPopup whose accept and cancel callbacks do nothing.
     */
    private void popup(String resIdTitle) {
        VoiceErrorPopup.init(resIdTitle, 0, new OnConfirmDialogAction() {
            @Override
            public void onAccept() {
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), "popup-call");
    }

    /**
     * Same temp phone dialog flow as callOutType0, but it does not set callType or check the
     * connection.
     */
    private void callOutType1(Contact contact) {
        String to = contact.getTel();
        if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
            TempPhoneSelectDialog tempPhoneSelectDialog = TempPhoneSelectDialog.init("", false, new TempPhoneSelectDialog.OnSelectDialogAction() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSelectTemp(TempPhone tempPhone) {
                    CallManager.getInstance().callOut(contact.getTel(), "+" + to, tempPhone.getNumber(), getSupportFragmentManager());
                }

                @Override
                public void onSelectZoota() {
                    CallManager.getInstance().callOut(contact.getTel(), "+" + to, getSupportFragmentManager());
                }
            });
            tempPhoneSelectDialog.show(getSupportFragmentManager(), "temp phone selector");
        } else {
            CallManager.getInstance().callOut(contact.getTel(), "+" + to, getSupportFragmentManager());
        }
    }

    /**
     * True only when audio recording and both external storage permissions are all granted.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int result1 = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    public final RemakeCallSubscriber reMakeViewSubscriber = new RemakeCallSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void reMakeCall(ReMakeCallEvent event) {
            Log.e("BaseActivity ", " Create Call");

            // Repeats the last attempted kind of call, recorded in callType, on contactSelected.
            // With -1 nothing happens.
            if (callType == 1) {
                callFree();
            } else if (callType == 2) {
                callOutType0(contactSelected);
            }
        }
    };

    private int dp2px(int dp) {
        // Converts dp to pixels using the display density, truncated to an int: 8 dp at density
        // 2.0 gives 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

    }

    @Override
    public void onClick(View v) {
        // The done id is matched but does nothing. The back image finishes the activity.
        switch (v.getId()) {

            case R.id.done:
                break;

            case R.id.imvBack:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Clears the shown list before asking ContactManager to reload it. Does nothing when mAdapter
     * was never created.
     */
    private void loadData() {
        if (mAdapter == null) {
            return;
        }
        // Clearing and refreshing first empties the visible list, so no rows from before the
        // reload are shown while ContactManager loads.
        contactList.clearData();
        mAdapter.refresh();
        ContactManager.getInstance().loadContactList();
    }
}

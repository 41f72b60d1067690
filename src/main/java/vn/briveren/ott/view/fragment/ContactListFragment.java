/*
 * Shows the user's contacts in a ListView with pull-to-refresh, two radio filter tabs and a text
 * search, and starts calls, chats, invites and contact import from its rows. Data reaches the
 * fragment through event-bus subscribers that are registered in onStart and passed to
 * dispatchSticky in onStop. The list-update handler rebuilds the shared contactList with VCONTACT
 * contacts first, then one header marker row, then the rest, and swaps it into the inner
 * ContactAdapter. The adapter chooses one of three row layouts per item, and its ContactFilter
 * narrows rows by tab and by name or number. Calls store callType and contactSelected first, so a
 * permission grant or a ReMakeCallEvent can repeat the same kind of call.
 */
package vn.briveren.ott.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.cache.file.FileCache;
import app.download.AvatarUtils;
import app.list.FilterableItemAdapter;
import app.list.ItemCollection;
import app.model.Config;
import app.core.service.EventService;
import app.connection.ConnectionManager;
import com.lettercase.util.CaseUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.model.lease.TempPhone;
import vn.briveren.ott.operation.contact.InviteContactOperation;
import vn.briveren.ott.pubsub.event.BlockContactEvent;
import vn.briveren.ott.pubsub.event.ClickItemContactEvent;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.KeepAliveActiveTimeEvent;
import vn.briveren.ott.pubsub.event.ReMakeCallEvent;
import vn.briveren.ott.pubsub.event.RemoveContactEvent;
import vn.briveren.ott.pubsub.event.UnBlockContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.pubsub.subscriber.BlockOrUnBlockContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.ClickItemContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.pubsub.subscriber.KeepAliveActiveSubscriber;
import vn.briveren.ott.pubsub.subscriber.RemakeCallSubscriber;
import vn.briveren.ott.pubsub.subscriber.RemoveContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.TempPhoneSelectDialog;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.PhonebookIndicator;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;
import vn.briveren.ott.view.activity.AddContactActivity;
import vn.briveren.ott.view.activity.BlockedListActivity;
import vn.briveren.ott.view.activity.ChatActivity;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;

public class ContactListFragment extends HomeFragment {

    /**
     * Log tag used by the call-option dialog in showPopupW.
     */
    public final String TAG = "ContactListFragment";

    /**
     * Request codes that onRequestPermissionsResult switches on; the two values must stay distinct
     * or one result would be handled as the other.
     */
    public final int REQUEST_CALL_PERMISSION = 26;
    public final int PERMISSION_REQUEST_CONTACT = 12;

    /**
     * Shared collection behind the adapter: it is passed to the constructor and to swapList, and
     * the subscribers below change it in place and then refresh the adapter instead of building a
     * new one.
     */
    public ContactList contactList = new ContactList();

    public PhonebookIndicator phonebookIndicator = null;

    public ListView mListView;
    public RadioGroup mFilter = null;
    public ContactAdapter mAdapter;
    public int mLastFirstVisibleItem;

    public SwipeRefreshLayout mSwipeRefreshLayout;

    public View mEmptyLayout;

    /**
     * Holds a string resource id that serves as the tab key: R.string.all or R.string.viettalk.
     * exitSearch, the radio listener and ContactFilter compare against exactly these two values.
     */
    public int currentChatType = R.string.all;

    /**
     * Set by the click subscriber and read by callFree, the permission callback and reMakeCall, so
     * it must point at the contact whose call is pending.
     */
    public Contact contactSelected;
    public int scrollState = 0;

    public LinearLayout llBlockList;

    public TextView tvSync;

    public LinearLayout llImportContact;

    public ImageView imvSynContact;

    /**
     * Stamped and logged when an import starts.
     */
    public long timeStart = 0;

    public long timeRetrieve = 0;

    /**
     * Mirrors setUserVisibleHint; loadData shows its progress dialog only while this is true.
     */
    public boolean isVisibleToUser = false;

    public static ContactListFragment newInstance() {
        ContactListFragment fragment = new ContactListFragment();
        return fragment;
    }

    /**
     * Pending call kind: -1 none yet, 1 free call, 2 call-out. It is set before a permission
     * request or reconnect so that onGranted and reMakeCall can repeat the right call.
     */
    public int callType = -1;

    /**
     * Dials contactSelected, passing the number both bare and with a "+" prefix. callType is set
     * before the network check so that, when the check aborts for a reconnect, reMakeCall still
     * knows to retry a free call. contactSelected must be non-null here.
     */
    private void callFree() {
        callType = 1;
        if (isDisConnectTcpNetwork()) {
            return;
        }
        CallManager.getInstance()
                .callFree(contactSelected.getTel(), "+" + contactSelected.getTel(), getFragmentManager());
    }

    /**
     * Starts an outgoing call to the given contact after the same network check, recording
     * callType 2 first. The contact is captured as final because the dialog callbacks run later.
     */
    private void callOutType0(final Contact contact) {
        callType = 2;
        if (isDisConnectTcpNetwork()) {
            return;
        }
        // With at least one temporary number known to ChatManager, the user picks a line in
        // TempPhoneSelectDialog; with none, the call goes out on the default line straight away.
        if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
            TempPhoneSelectDialog.init("", false, new TempPhoneSelectDialog.OnSelectDialogAction() {
                @Override
                public void onSelectZoota() {
                    CallManager.getInstance().callOut(contact.getTel(), "+" + contact.getTel(), getFragmentManager());
                }

                @Override
                public void onSelectTemp(TempPhone tempPhone) {
                    // The chosen temporary number is passed as the extra argument that selects the
                    // calling line.
                    CallManager.getInstance().callOut(contact.getTel(), "+" + contact.getTel(), tempPhone.getNumber(), getFragmentManager());
                }

                @Override
                public void onCancel() {

                }
            }
            ).show(getFragmentManager(), "temp phone selector");
        } else
            CallManager.getInstance().callOut(contact.getTel(), "+" + contact.getTel(), getFragmentManager());
    }

    /**
     * Same line choice as callOutType0, but it neither records callType nor checks the network
     * first.
     */
    private void callOutType1(final Contact contact) {
        if (ChatManager.getInstance().getTempPhoneHashMap().size() > 0) {
            TempPhoneSelectDialog.init("", false, new TempPhoneSelectDialog.OnSelectDialogAction() {
                @Override
                public void onSelectZoota() {
                    CallManager.getInstance().callOut(contact.getTel(), "+" + contact.getTel(), getFragmentManager());
                }

                @Override
                public void onSelectTemp(TempPhone tempPhone) {
                    CallManager.getInstance().callOut(contact.getTel(), "+" + contact.getTel(), tempPhone.getNumber(), getFragmentManager());
                }

                @Override
                public void onCancel() {

                }
            }
            ).show(getFragmentManager(), "temp phone selector");
        } else
            CallManager.getInstance().callOut(contact.getTel(), "+" + contact.getTel(), getFragmentManager());
    }

    public ContactListFragment() {
    }

    /**
     * Posts a new Config object on the shared EventService bus and does nothing when the bus is
     * null. It runs on every tab change and in onStop.
     */
    private void closeSearch() {
        EventService service = EventService.getSharedInstance();
        Config event = new Config();
        EventBus eventBus = service.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    /**
     * Re-checks the radio button that matches currentChatType and reruns the filter with an empty
     * string, which makes ContactFilter return every contact of that tab.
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
            mAdapter.getFilter().filter("");
        }
    }


    /**
     * Only inflates the layout and looks up views. The adapter and all listeners are attached in
     * onActivityCreated, so mAdapter stays null until then and search or exitSearch do nothing
     * before that point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_myvnpt_list, container, false);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mListView = view.findViewById(R.id.contact_list);
        mFilter = view.findViewById(R.id.contact_list_radio_group);
        mEmptyLayout = view.findViewById(R.id.contact_list_empty);
        llBlockList = view.findViewById(R.id.ll_block_list);
        llImportContact = view.findViewById(R.id.llImportContact);
        tvSync = view.findViewById(R.id.tvSync);
        imvSynContact = view.findViewById(R.id.imv_syn_contact);
        init(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Defaults to -1 when there is no session or profile. bindingNoVT shows the call button
        // only for the value 2, so -1 hides it on every non-VCONTACT row.
        int typeTelco;

        if (SessionManager.getInstance() != null && SessionManager.getInstance().getProfile() != null) {
            typeTelco = SessionManager.getInstance().getProfile().getTelco();
        } else {
            typeTelco = -1;
            showSnackBar(R.string.system_error);
        }

        // The adapter starts on the still-empty contactList; rows appear once
        // handleUpdateContactListView fills the list and swaps it in.
        mAdapter = new ContactAdapter(getActivity(), contactList, getFragmentManager(), this, currentChatType, typeTelco);

        mListView.setAdapter(mAdapter);
        // Turns off nested scrolling for the list, so it does not hand its scroll deltas to a
        // nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mListView, false);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView v, int s, int c, int t) {
                if (mLastFirstVisibleItem < s) {
                    scrollState = 2;
                }
                if (mLastFirstVisibleItem > s) {
                    scrollState = 1;
                }
                mLastFirstVisibleItem = s;
            }

            @Override
            public void onScrollStateChanged(AbsListView v, int s) {

            }
        });

        // Pull-to-refresh reloads through loadData. The spinner is stopped in
        // handleUpdateContactListView, and only when that event carries a non-empty map.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("loadData", "mSwipeRefreshLayout");
                loadData();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Each tab change closes the search, stores the new tab key, and refilters with "" so the
        // list shows the whole of that tab. Checked ids other than the two buttons are ignored.
        mFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.contact_list_all:
                        closeSearch();
                        currentChatType = R.string.all;
                        mAdapter.setCurrentConversationType(currentChatType);
                        mAdapter.getFilter().filter("");
                        break;
                    case R.id.contact_list_group:
                        closeSearch();
                        currentChatType = R.string.viettalk;
                        mAdapter.setCurrentConversationType(currentChatType);
                        mAdapter.getFilter().filter("");
                        break;

                }
            }
        });

        llBlockList.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ViewManager.getInstance().showPage(BlockedListActivity.class);
            }
        });

        // Import first runs the contacts permission check; importContacts only runs once
        // READ_CONTACTS is granted.
        llImportContact.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                checkRunTimePermission();
            }
        });
    }

    /**
     * Registers all seven subscribers on the shared EventService; onStop passes the same seven to
     * dispatchSticky in the same order.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventService.getSharedInstance().subscribe(removeContactSubscriber);
        EventService.getSharedInstance().subscribe(createChatSubcriber);
        EventService.getSharedInstance().subscribe(updateContactListViewSubscriber);
        EventService.getSharedInstance().subscribe(blockOrUnBlockeContactSubscriber);
        EventService.getSharedInstance().subscribe(clickItemContactSubscriber);
        EventService.getSharedInstance().subscribe(keepAliveActiveSubscriber);
        EventService.getSharedInstance().subscribe(reMakeViewSubscriber);
    }

    /**
     * On each pause, drops the phone contact list held by ContactManager and resets its retrieval
     * state. onResume then calls loadData again.
     */
    @Override
    public void onPause() {
        super.onPause();
        ContactManager.getInstance().setPhoneContactList(null);
        ContactManager.getInstance().resetRetrievePhoneContact();
        Log.e("ContactList: ", "onPause");
    }

    /**
     * Hands every subscriber to dispatchSticky and closes the search before super.onStop runs.
     */
    @Override
    public void onStop() {
        EventService.getSharedInstance().dispatchSticky(removeContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(createChatSubcriber);
        EventService.getSharedInstance().dispatchSticky(updateContactListViewSubscriber);
        EventService.getSharedInstance().dispatchSticky(blockOrUnBlockeContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(clickItemContactSubscriber);
        EventService.getSharedInstance().dispatchSticky(keepAliveActiveSubscriber);
        EventService.getSharedInstance().dispatchSticky(reMakeViewSubscriber);
        closeSearch();
        super.onStop();
    }

    /**
     * Key must be non-null, since startsWith is called on it. A leading 0 is stripped only when
     * the key has at least three characters, for example "0912" becomes "912", while "01" stays
     * "01". ContactFilter then matches the key as a substring of the name or number.
     */
    public void search(String key) {
        if (mAdapter != null) {
            //remove 0 value from phone number
            if (key.startsWith("0") && key.length() >= 3) {
                key = key.substring(1);
            }
            mAdapter.setCurrentConversationType(currentChatType);
            mAdapter.getFilter().filter(key);
        }
    }

    @Override public void onFABClick() {
        ViewManager.getInstance().showPage(AddContactActivity.class);
    }

    /**
     * Adapter over a ContactList whose rows come from filterList, which is inherited from
     * FilterableItemAdapter and replaced by filter results. It uses view type 1 for the header
     * marker, 2 for VCONTACT contacts and 3 for all other contacts, and each type binds through
     * its own method of the outer fragment.
     */
    public class ContactAdapter extends FilterableItemAdapter<ContactList> implements SectionIndexer {
        public FileCache textDrawableLoader = null;
        public BaseFragment baseFragment = null;
        public Context context = null;
        public LayoutInflater inflater;
        public int currentConversationType;
        public FragmentManager frm;
        public int typeTelcoProfile = -1;

        /**
         * Stores the fragment manager, the fragment, the starting tab key and the profile telco
         * type, all of which are handed to the bind methods and the filter later.
         */
        public ContactAdapter(Context context, ContactList list, FragmentManager frm, BaseFragment fragment, int currentConversationType, int typeTelcoProfile) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);
            this.frm = frm;
            this.context = context;
            this.baseFragment = fragment;
            this.textDrawableLoader = new FileCache(context);
            this.currentConversationType = currentConversationType;
            this.typeTelcoProfile = typeTelcoProfile;
            createSectionAndPosition();
        }

        /**
         * Builds a new ContactFilter on each call, bound to the adapter's context. The filter
         * returns null results when that context is null.
         */
        @Override
        public ContactFilter getBaseFilter() {
            return new ContactFilter(context);
        }

        /**
         * A convertView is reused only for its own view type, so its tag always holds the holder
         * class that the matching bind method expects. The dateOrder argument is counted from the
         * end: with 10 rows, position 3 passes 7.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Contact item = (Contact) getItem(position);

            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.contact_list_myvnpt_header_item, parent, false);
                    }
                    bindingHeader(convertView);
                    return convertView;
                case 2:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.contact_list_myvnpt_item, parent, false);
                    }

                    binding(convertView, item, frm, baseFragment, (getCount() - position), textDrawableLoader, position, filterList, typeTelcoProfile);
                    return convertView;
                default:
                // default falls through to case 3, so any unexpected type gets the non-VCONTACT
                // row layout.
                case 3:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.contact_list_myvnpt_novt_item, parent, false);
                    }
                    bindingNoVT(convertView, item, frm, baseFragment, (getCount() - position), textDrawableLoader, position, filterList, typeTelcoProfile);
                    return convertView;
            }
        }

        /**
         * Marker rows (typeView 1) map to the header layout, VCONTACT contacts to type 2, and
         * everything else to type 3. Any exception while reading the item, such as a failed cast,
         * also yields 3.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                Contact item = (Contact) getItem(position);
                if (item.getTypeView() == 1) {
                    // VIEWNOVT
                    return 1;
                } else if (item.getType() == Contact.Type.VCONTACT) {
                    // VIEWVCONTACT
                    return 2;
                } else {
                    // VIEWNVCONTACT
                    return 3;
                }
            } catch (Exception ex) {
                return 3;
            }

        }

        /**
         * Must be larger than the largest type returned, which is 3, because ListView requires
         * every view type to lie in the range from 0 to this count minus one.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        public String[] sections;
        public int[] pos;

        private void createSectionAndPosition() {

        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int i) {
            return pos[i];
        }

        @Override
        public int getSectionForPosition(int i) {
            return 0;
        }

        /**
         * Only stores the tab key. It takes effect on the next filter() call, which is why every
         * caller follows it with getFilter().filter.
         */
        public void setCurrentConversationType(int currentConversationType) {
            this.currentConversationType = currentConversationType;
        }

        public class ContactFilter extends ItemFilter {
            public Context context = null;

            public ContactFilter(Context context) {
                super();
                this.context = context;
            }

            /**
             * Runs on the Filter worker thread. It copies originalList, keeps every item for the
             * all tab or only VCONTACT items for the other tab (any other key leaves nothing), and
             * then keeps items whose lowercased name or number contains the lowercased key.
             * Example: the key "an" keeps "Lan" and "Anh", and "912" keeps any number containing
             * 912. A null constraint or context returns null results.
             */
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = null;
                if (context != null && constraint != null) {
                    String filterString = constraint.toString().toLowerCase();
                    result = new FilterResults();
                    // contacts of the current conversation type
                    List<Contact> list = new ArrayList<Contact>();
                    list.addAll(originalList.getValueCollection());
                    ItemCollection mapChat = new ContactList();
                    if (currentConversationType == R.string.all) {
                        for (int i = 0; i < list.size(); i++) {
                            mapChat.insertOrUpdateWithoutEvent(list.get(i));
                        }
                    }

                    if (currentConversationType == R.string.viettalk) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getType() == Contact.Type.VCONTACT) {
                                mapChat.insertOrUpdateWithoutEvent(list.get(i));
                            }
                        }
                    }

                    ItemCollection searchResult = null;
                    // An empty key skips matching and returns the tab-filtered collection itself.
                    if (filterString.length() > 0) {
                        searchResult = new ContactList();

                        for (int i = 0; i < mapChat.mapSize(); i++) {
                            if (((Contact) mapChat.get(i)).getName().toLowerCase().toLowerCase().contains(filterString) || ((Contact) mapChat.get(i)).getTel().toLowerCase().toLowerCase().contains(filterString)) {
                                searchResult.insertOrUpdateWithoutEvent(mapChat.get(i));
                            }
                        }
                        // The tab-filtered collection is cleared once matches are copied, because
                        // only searchResult is returned.
                        mapChat.clearData();
                    } else {
                        searchResult = mapChat;
                    }
                    result.values = searchResult;
                    result.count = searchResult.mapSize();
                } else {
                    AppLog.tagApp().detailError("can not filter with null param");
                }
                return result;
            }
        }

        /**
         * Points both the original and the filtered list at the new collection, so any earlier
         * search is no longer applied. Invalidating the views makes recycled rows rebind against
         * the new data.
         */
        public void swapList(ContactList list) {
            this.originalList = list;
            this.filterList = originalList;
            notifyDataSetChanged();
            mListView.invalidateViews();
        }
    }

    /**
     * Binds a VCONTACT row. The holder is created once per inflated view and cached in its tag.
     * The title letter is taken from the first two characters of the name, with accents removed;
     * CaseUtils.isDoubleLetter decides whether both characters or only the first are shown.
     */
    public void binding(View view, Contact item, FragmentManager fragmentManager, BaseFragment baseFragment, int dateOrder, FileCache textDrawableLoader, int position, ContactList list, int typeTelcoProfile) {
        ContactViewHolder viewHolder = (ContactViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ContactViewHolder();
            view.setTag(viewHolder);
            viewHolder.titleLetter = view.findViewById(R.id.title_letter);
            viewHolder.avatar = view.findViewById(R.id.user_avatar);
            viewHolder.telco = view.findViewById(R.id.telco);
            viewHolder.username = view.findViewById(R.id.user_name);
            viewHolder.phonenumber = view.findViewById(R.id.phone_number);
            viewHolder.isViettalker = view.findViewById(R.id.viettalker);
            viewHolder.statusOnline = view.findViewById(R.id.online);
            viewHolder.statusOffline = view.findViewById(R.id.offline);
            viewHolder.invite = view.findViewById(R.id.contact_list_item_invite);
            viewHolder.call = view.findViewById(R.id.contact_list_item_phone);
            viewHolder.message = view.findViewById(R.id.contact_list_item_message);
            viewHolder.contactItem = view.findViewById(R.id.contact_item);
        }

        Context ctx = view.getContext();
        String nameIcon = item.getName();
        try {
            nameIcon = item.getName().substring(0, 2);
            // A NoClassDefFoundError from CaseUtils falls back to the first letter only.
            try {
                if (CaseUtils.isDoubleLetter(nameIcon)) {
                    viewHolder.titleLetter.setText(Utils.deAccent(nameIcon.toUpperCase()));
                } else {
                    viewHolder.titleLetter.setText(Utils.deAccent(nameIcon.substring(0, 1).toUpperCase()));
                }
            } catch (NoClassDefFoundError ex) {
                ex.printStackTrace();
                nameIcon = item.getName().substring(0, 1).toUpperCase();
                viewHolder.titleLetter.setText(Utils.deAccent(nameIcon));
            }
        } catch (Exception e) {
            e.printStackTrace();
            nameIcon = TextUtils.isEmpty(nameIcon) ? "" : nameIcon.substring(0, 1).toUpperCase();
            viewHolder.titleLetter.setText(Utils.deAccent(nameIcon));
        }

        // The first row always shows its letter; rows below it are compared with the row above
        // further down.
        if (position == 0) {
            viewHolder.titleLetter.setVisibility(View.VISIBLE);
        }

        Boolean hasAvatar = false;


        int typeCall = -1;

        // Online contacts show the online text in the number field. Offline contacts show a
        // last-active text, or hide the field when Utils.lastActiveTime returns an empty string.
        if (item.getType() == Contact.Type.VCONTACT) {
            if (item.isOnline()) {
                viewHolder.phonenumber.setVisibility(View.VISIBLE);
                viewHolder.statusOnline.setVisibility(View.VISIBLE);
                viewHolder.statusOffline.setVisibility(View.GONE);
                viewHolder.phonenumber.setText(R.string.online);
            } else {
                viewHolder.statusOffline.setVisibility(View.VISIBLE);
                viewHolder.statusOnline.setVisibility(View.GONE);

                // A negative active time is treated by its magnitude.
                long lastActiveTime = Math.abs(item.getActiveTime());
                String lastActive = Utils.lastActiveTime(ctx, lastActiveTime);
                if (!lastActive.isEmpty()) {
                    viewHolder.phonenumber.setVisibility(View.VISIBLE);
                    viewHolder.phonenumber.setText(lastActive);
                } else {
                    viewHolder.phonenumber.setVisibility(View.GONE);
                }
            }

            viewHolder.call.setVisibility(View.VISIBLE);
            viewHolder.message.setVisibility(View.VISIBLE);

            viewHolder.invite.setVisibility(View.GONE);
            // A non-empty avatar URI is loaded here, and hasAvatar stops the initials fallback
            // below from overwriting it.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                hasAvatar = true;
                viewHolder.avatar.setImageURI(item.getAvatar());
            }
            typeCall = 1;
        } else {
            viewHolder.statusOnline.setVisibility(View.GONE);
            viewHolder.statusOffline.setVisibility(View.GONE);
            viewHolder.call.setVisibility(View.GONE);
            viewHolder.message.setVisibility(View.GONE);
            viewHolder.invite.setVisibility(View.VISIBLE);
            viewHolder.titleLetter.setVisibility(View.GONE);
            viewHolder.phonenumber.setVisibility(View.GONE);
        }

        // With no avatar URI, draws an initials avatar from the name, or from the number when the
        // name is blank.
        if (!hasAvatar) {
            if (org.apache.commons.lang3.StringUtils.isBlank(item.getAvatar())) {
                if (org.apache.commons.lang3.StringUtils.isBlank(item.getName())) {
                    viewHolder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getTel()));
                } else {
                    viewHolder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getName()));
                }
            } else {
                viewHolder.avatar.setImageURI(item.getAvatar());
            }
        }

        // Hides the letter when this row's first letter, lowercased and without accents, equals
        // that of the row above in the given list. Example: "Anh" under "An" hides it, while
        // "Binh" under "An" shows it. An exception, such as one caused by an empty name, leaves
        // the visibility set earlier.
        if (position > 0) {
            int pos = position - 1;
            try {
                if (pos < list.mapSize() && Utils.deAccent(item.getName().toLowerCase()).substring(0, 1).equals(Utils.deAccent(list.get(pos).getName().toLowerCase()).substring(0, 1))) {
                    viewHolder.titleLetter.setVisibility(View.GONE);
                } else {
                    viewHolder.titleLetter.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // INVISIBLE keeps the telco icon's space in this layout, while bindingNoVT uses GONE.
        viewHolder.telco.setVisibility(item.isTelco() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.username.setText(item.getName());

        // Listeners are set again on each bind so that a recycled row acts on the item it now
        // shows.
        viewHolder.message.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                if (item != null) {
                    ChatManager.showChat(ContactListFragment.this, item);
                }
            }
        });

        // VCONTACT rows pass 1 and other rows pass -1. Neither value is 0, so the click subscriber
        // goes straight to the free-call path instead of the chooser dialog.
        final int eventTypeCall = typeCall;
        viewHolder.call.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                // The call is routed through the event bus; clickItemContactSubscriber receives it
                // on the main thread, checks block state and handles permissions.
                EventService service = EventService.getInstance();
                ClickItemContactEvent event = new ClickItemContactEvent(item, eventTypeCall);
                EventBus eventBus = service.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }

        });

        // Tapping anywhere else on the row opens the contact's detail page by id.
        viewHolder.contactItem.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, item.getId());
            }
        });

    }


    /**
     * Binds a non-VCONTACT row. A null item returns before any view is touched, so the row keeps
     * whatever it showed before.
     */
    public void bindingNoVT(View view, Contact item, FragmentManager fragmentManager, BaseFragment baseFragment, int dateOrder, FileCache textDrawableLoader, final int position, ContactList list, int typeTelcoProfile) {
        ContactNoVTHolder holder = (ContactNoVTHolder) view.getTag();
        if (item == null) {
            return;
        }

        if (holder == null) {
            holder = new ContactNoVTHolder();
            view.setTag(holder);
            holder.avatar = view.findViewById(R.id.user_avatar);
            holder.telco = view.findViewById(R.id.telco);
            holder.username = view.findViewById(R.id.user_name);
            holder.phonenumber = view.findViewById(R.id.phone_number);
            holder.isViettalker = view.findViewById(R.id.viettalker);
            holder.invite = view.findViewById(R.id.contact_list_item_invite);
            holder.imvCall = view.findViewById(R.id.contact_list_item_phone);
            holder.frame = view.findViewById(R.id.contact_not_vt);
        }

        // The invite button is enabled only for contacts whose typeTelco is 2.
        if (item.getTypeTelco() == 2) {
            holder.invite.setEnabled(true);
        } else {
            holder.invite.setEnabled(false);
        }

        // The number is shown with a "+" prefix, for example "84912" becomes "+84912". Any
        // exception from these setters is logged and binding continues.
        try {
            holder.telco.setVisibility(item.isTelco() ? View.VISIBLE : View.GONE);
            holder.username.setText(item.getName());
            holder.phonenumber.setText("+" + (item.getTel()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (org.apache.commons.lang3.StringUtils.isBlank(item.getAvatar())) {
            if (org.apache.commons.lang3.StringUtils.isBlank(item.getName())) {
                holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getTel()));
            } else {
                holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getName()));
            }
        } else {
            holder.avatar.setImageURI(item.getAvatar());
        }

        // Invite is refused with a snackbar when either block flag is set: getBlock shows
        // chat_block_with_me and isBlocked shows chat_block_with_friend. Otherwise an
        // InviteContactOperation is fired.
        holder.invite.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                if (item.getBlock()) {
                    showSnackBar(getString(R.string.chat_block_with_me));
                } else if (item.isBlocked()) {
                    showSnackBar(getString(R.string.chat_block_with_friend));
                } else {
                    new InviteContactOperation(item.getTel(), item.getName()).fire();
                }
            }
        });

        // The call button depends on the user's own profile telco, not on the contact's: it shows
        // only when the profile value is 2.
        if(typeTelcoProfile == 2) {
            holder.imvCall.setVisibility(View.VISIBLE);
        }else {
            holder.imvCall.setVisibility(View.GONE);
        }
        // Uses the same two block checks. With call permission it goes straight to callOutType0;
        // without it, a REQUEST_CALL_PERMISSION request is made.
        holder.imvCall.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                int osVersion = Build.VERSION.SDK_INT;
                if (item.getBlock()) {
                    showSnackBar(getString(R.string.chat_block_with_me));
                } else if (item.isBlocked()) {
                    showSnackBar(getString(R.string.chat_block_with_friend));
                } else {
                    if (PermissionUtils.checkPermissionCall(getContext())) {
                        callOutType0(item);
                    } else {
                        PermissionUtils.requestCallPermission(ContactListFragment.this, REQUEST_CALL_PERMISSION);
                    }
                }

            }
        });

        holder.frame.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                ViewManager.getInstance().showPage(ContactDetailActivity.class, item.getId());
            }
        });

    }

    /**
     * The header row always shows the contact_non_vt string and sits between the VCONTACT rows and
     * the rest of the rebuilt list.
     */
    public void bindingHeader(View view) {
        ContactViewHeaderHolder holder = (ContactViewHeaderHolder) view.getTag();

        if (holder == null) {
            holder = new ContactViewHeaderHolder();
            view.setTag(holder);
            holder.titleLetter = view.findViewById(R.id.title_letter);
        }

        holder.titleLetter.setText(getString(R.string.contact_non_vt));
    }

    /**
     * View lookups cached in a type-2 row's tag by binding.
     */
    public static class ContactViewHolder {
        public TextView titleLetter;
        public WalaImageView avatar;
        public ImageView telco;
        public TextView username;
        public TextView phonenumber;
        public ImageView isViettalker;
        public ImageView statusOffline;
        public ImageView statusOnline;
        public TextView invite;
        public ImageView call;
        public ImageView message;
        public View contactItem;
    }

    /**
     * Cached lookup for the header row's single text view.
     */
    public static class ContactViewHeaderHolder {
        public TextView titleLetter;
    }

    /**
     * View lookups cached in a type-3 row's tag by bindingNoVT.
     */
    public static class ContactNoVTHolder {
        public WalaImageView avatar;
        public ImageView telco;
        public TextView username;
        public TextView phonenumber;
        public ImageView isViettalker;
        public TextView invite;
        public View frame;
        public ImageView imvCall;
    }

    /**
     * Returns true to abort a call. With no internet it shows the disconnect popup; when the
     * connection is merely disconnected, it sets the make-call-disconnected flag and asks the host
     * activity to reconnect. The cast requires the host to be a BaseActivity.
     */
    private boolean isDisConnectTcpNetwork() {
        if (ConnectionManager.getInstance().isNoInternet()) {
            popup(getString(R.string.void_call_error_disconnect_system));
            return true;
        } else if (ConnectionManager.getInstance().isDisconnected()) {
            SessionManager.getInstance().setMakeCallDisconnected(true);
            ((BaseActivity) getActivity()).reconnect();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the user login first. The progress dialog appears only when the fragment is visible
     * and ContactManager's reload flag is set, and the flag is cleared so the dialog shows once. A
     * 20-second delayed hide caps how long it stays up. Exceptions in that block are logged, and
     * loadContactList still runs.
     */
    private void loadData() {
        try {
            ContactManager.getInstance().getUserLogin();
            if(isVisibleToUser) {
                if (ContactManager.getInstance().isReloadContactList()) {
                    showProgressDialog(R.string.chat_updating);
                    ContactManager.getInstance().setReloadContactList(false);
                    // doi 20s hide dialog
                    new Handler().postDelayed(() -> hideProgressDialogS(), 20 * 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContactManager.getInstance().loadContactList();
    }

    /**
     * Removes the contact by id and refreshes. The size test uses 1 because the rebuilt list also
     * holds the header marker row, so a size of 1 means no real contacts and the empty layout is
     * shown.
     */
    public final RemoveContactSubscriber removeContactSubscriber = new RemoveContactSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRemoveContact(RemoveContactEvent event) {
            contactList.remove(event.getId());
            mAdapter.refresh();
            if (contactList.mapSize() > 1) {
                mEmptyLayout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Event type 1008 shows the telInvalid snackbar. Any other type makes the event's chat current
     * in ChatManager and opens ChatActivity.
     */
    public final CreateChatSubcriber createChatSubcriber = new CreateChatSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCreatePeerChat(CreatePeerChatEvent event) {
            if (event.getType() == 1008) {
                showSnackBar(R.string.telInvalid);
            } else {
                ChatManager.getInstance().setChat(event.getChat());
                ViewManager.getInstance().showPage(ChatActivity.class);
            }
        }
    };

    /**
     * Blocking removes the contact from the list. Unblocking inserts it again in name order,
     * except for contacts of type NONE_VT_USER or VT_USER.
     */
    public BlockOrUnBlockContactSubscriber blockOrUnBlockeContactSubscriber = new BlockOrUnBlockContactSubscriber() {

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onBlockContact(BlockContactEvent event) {
            if (event != null && event.getContact() != null) {
                contactList.remove(event.getContact().getId());
                mAdapter.refresh();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onUnBlockContact(UnBlockContactEvent event) {
            if (event != null && event.getContact() != null) {
                Contact contact = event.getContact();

                if(contact.getType() == Contact.Type.NONE_VT_USER || contact.getType() == Contact.Type.VT_USER)
                    return;
                contactList.addWithSortViaNameWithoutEvent(contact);
                mAdapter.refresh();
            }

        }
    };

    public UpdateViewSubscriber updateContactListViewSubscriber = new UpdateViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateContactListView(final UpdateContactListViewEvent event) {
            if (event.isClearData()) {
                contactList.clearData();
            }
            if (event.getMap().size() > 0) {
                List<Contact> list = new ArrayList<Contact>();
                contactList.insertOrUpdateWithSortViaTime(event.getMap());
                // Only the index of the last marker row (typeView 1) is kept, so at most one old
                // marker is removed before sorting.
                int removePos = -1;
                for (int i = 0; i < contactList.mapSize(); i++) {
                    if (contactList.get(i).getTypeView() == 1) {
                        removePos = i;
                    }
                    list.add(contactList.get(i));
                }

                if (removePos != -1) {
                    list.remove(removePos);
                }
                // Sorts case-insensitively on getUppercaseName, so "anh" and "Anh" compare equal.
                Collections.sort(list, new Comparator<Contact>() {
                    @Override public int compare(Contact item1, Contact item2) {
                        return item1.getUppercaseName().compareToIgnoreCase(item2.getUppercaseName());
                    }
                });

                // Clears the collection and refills it in three passes: VCONTACT contacts in name
                // order, then one marker row, then the remaining contacts in name order. Example:
                // Anh (VCONTACT), Binh (other) and Chi (VCONTACT) are inserted as Anh, Chi,
                // marker, Binh.
                contactList.clearData();
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i).getType() == Contact.Type.VCONTACT)
                            contactList.insertOrUpdateWithoutEvent(list.get(i));
                    }
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                // Placeholder Contact with typeView 1; getItemViewType maps it to the header
                // layout.
                Contact model = new Contact("123");
                model.setTypeView(1);

                contactList.insertOrUpdateWithoutEvent(model);
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).getType() != Contact.Type.VCONTACT)
                        contactList.insertOrUpdateWithoutEvent(list.get(i));
                }
                // Swapping shows the full rebuilt list, stops the refresh spinner, and hides any
                // progress dialog one second later.
                mAdapter.swapList(contactList);
                mSwipeRefreshLayout.setRefreshing(false);
                Log.e("RetrievePhoneContact: ", " list: "+null);
                if (contactList.mapSize() > 1) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }

                new Handler().postDelayed(() -> hideProgressDialogS(), 1000);

            } else {
                Log.e("ContactList: ", " list: "+null);
            }
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateContactView(UpdateContactEvent event) {
            if (event.getContact() == null) {
                contactList.remove(event.getId());
            } else {
                contactList.update(event.getId(), event.getContact());
                contactList.sortViaName();
            }

            if (contactList.mapSize() > 1) {
                mEmptyLayout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }

            mAdapter.refresh();
        }
    };

    /**
     * Stores the contact before the block checks, so contactSelected changes even when the call is
     * refused. typeCall 0 opens the call-option dialog; any other value starts a free call, or
     * records callType 1 and requests permission first.
     */
    public final ClickItemContactSubscriber clickItemContactSubscriber = new ClickItemContactSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onEvent(ClickItemContactEvent event) {
            contactSelected = event.contact;
            if (contactSelected != null) {
                if (event.contact.getBlock()) {
                    showSnackBar(R.string.chat_block_with_me);
                } else if (event.contact.isBlocked()) {
                    showSnackBar(R.string.chat_block_with_friend);
                } else {
                    if (event.typeCall == 0) {
                        showPopupW();
                    } else {
                        final int osVersion = Build.VERSION.SDK_INT;
                        if (PermissionUtils.checkPermissionCall(getContext())) {
                            callFree();
                        } else {
                            callType = 1;
                            PermissionUtils.requestCallPermission(ContactListFragment.this, REQUEST_CALL_PERMISSION);
                        }
                    }
                }
            }
        }
    };

    /**
     * Repeats the pending call according to callType: 1 calls callFree and 2 calls callOutType0 on
     * contactSelected. The initial value -1 does nothing.
     */
    public final RemakeCallSubscriber reMakeViewSubscriber = new RemakeCallSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void reMakeCall(ReMakeCallEvent event) {
            Log.e("BaseActivity ", " "+"ContactListFragment");
            if (callType == 1) {
                callFree();
            } else if (callType == 2) {
                callOutType0(contactSelected);
            }
        }
    };

    public final KeepAliveActiveSubscriber keepAliveActiveSubscriber = new KeepAliveActiveSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void keepAliveActiveTime(KeepAliveActiveTimeEvent event) {

        }
    };

    /**
     * Restores the import row's clickable state, label, color and icon that importContacts
     * changed, then reloads the data.
     */
    @Override
    public void onResume() {
        super.onResume();
        llImportContact.setClickable(true);
        tvSync.setText(getString(R.string.myvnpt_import_contact));
        tvSync.setTextColor(getActivity().getResources().getColor(R.color.main_color));
        imvSynContact.setImageResource(R.drawable.ic_ott_syn_contact);
        Log.e("loadData: ", "onResume");
        loadData();
    }

    /**
     * True only when RECORD_AUDIO, WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE are all
     * granted.
     */
    private boolean checkIfAlreadyhavePermission() {
        int recordAudio = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        int writeStorage = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStorage = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return recordAudio == PackageManager.PERMISSION_GRANTED
                && writeStorage == PackageManager.PERMISSION_GRANTED
                && readStorage == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 (M), permissions are granted at install, so import starts at once. From M on,
     * only READ_CONTACTS is checked, but both READ_CONTACTS and WRITE_CONTACTS are requested.
     */
    private void checkRunTimePermission() {
        String[] PERMISSIONS = new String[]{android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            importContacts();
        } else {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CONTACT);
            } else {
                importContacts();
            }
        }
    }

    /**
     * Converts dp to pixels for the current display density, truncating the result: 16 dp at
     * density 2.0 gives 32 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * For the contacts request, only the first result, which belongs to READ_CONTACTS, decides; an
     * empty result array from a cancelled request shows the toast. For the call request, the grant
     * callback repeats the pending call by callType, and a denial shows the record-permission
     * popup.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CONTACT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    importContacts();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.check_permission_contacts_no), Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_CALL_PERMISSION:
                PermissionUtils.onRequestPermissionResult(permissions, grantResults, new PermissionUtils.RequestResultCallBack() {
                    @Override
                    public void onResult() {
                    }

                    @Override
                    public void onGranted() {
                        if (callType == 1) {
                            callFree();
                        } else if (callType == 2) {
                            callOutType0(contactSelected);
                        }
                    }

                    @Override
                    public void onDenied() {
                        popup(getString(R.string.voice_call_not_have_record_permission));
                    }
                });
                break;

            default:
                break;
        }
    }


    /**
     * Puts the import row into a syncing state that cannot be clicked, then asks ContactManager to
     * import. onResume is what puts the row back into its idle state.
     */
    private void importContacts() {
        timeStart = System.currentTimeMillis();
        Log.e("importContacts: ", " start: "+timeStart);
        llImportContact.setClickable(false);
        tvSync.setText(getString(R.string.sync_contact));
        tvSync.setTextColor(getActivity().getResources().getColor(R.color.ott_gray));
        imvSynContact.setImageResource(R.drawable.ic_ott_syning_contact);
        ContactManager.getInstance().importContacts(true);
    }

    /**
     * Shows VoiceErrorPopup with the message and no-op button actions, under the tag "popup-call".
     */
    private void popup(String message) {
        VoiceErrorPopup.init(message, 0, new OnConfirmDialogAction() {

            @Override
            public void onAccept() {
            }

            @Override
            public void onCancel() {
            }
        }).show(getFragmentManager(), "popup-call");
    }

    /**
     * Records visibility for loadData and fetches the user login each time the fragment becomes
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        isVisibleToUser = visible;
        if(visible){
            ContactManager.getInstance().getUserLogin();
            if(ContactManager.getInstance() == null){
                AppLog.tagApp().detailError("ContactManager.getInstance() null");
            }
        }
    }

    /**
     * Call-option dialog for contactSelected. Each option calls at once when call permission is
     * held; otherwise it records the matching callType, 1 or 2, and requests permission so
     * onGranted can repeat it. The dialog is dismissed after either choice.
     */
    private void showPopupW() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_myvnpt);
        RelativeLayout rlCallFree = dialog.findViewById(R.id.rl_call_free);
        RelativeLayout rlCallOut = dialog.findViewById(R.id.rl_call_out);

        rlCallFree.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                final int osVersion = Build.VERSION.SDK_INT;
                if (PermissionUtils.checkPermissionCall(getContext())) {
                    callFree();
                } else {
                    callType = 1;
                    Log.e(TAG, "onSingleClick: callFree "+callType);
                    PermissionUtils.requestCallPermission(ContactListFragment.this, REQUEST_CALL_PERMISSION);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        rlCallOut.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                final int osVersion = Build.VERSION.SDK_INT;
                if (PermissionUtils.checkPermissionCall(getContext())) {
                    callOutType0(contactSelected);
                } else {
                    callType = 2;
                    Log.e(TAG, "onSingleClick: callOut "+callType);
                    PermissionUtils.requestCallPermission(ContactListFragment.this, REQUEST_CALL_PERMISSION);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
}

/*
 * Shows a searchable contact list for starting chats: VCONTACT contacts come first, then a header
 * row, then every other contact, and typing in the search box filters them on a background task.
 * Data moves through the event bus: a text change posts a SearchEvent (directly for empty text,
 * through FilterContactTask otherwise), and searchSubscriber rebuilds contactList from it and
 * installs a fresh ContactAdapter. Other subscribers edit contactList in place after block,
 * unblock, update and remove events, and then refresh the adapter. The six subscribers are
 * registered in onStart and unsubscribed in onStop, and onResume asks ContactManager to reload, so
 * these handlers run only between onStart and onStop.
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

import app.core.cache.file.FileCache;
import app.core.service.EventService;
import app.download.AvatarUtils;
import app.list.BaseItem2;
import app.list.ItemListAdapter;
import app.model.Config;
import app.util.AppHelper;

import com.lettercase.util.CaseUtils;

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


public class SearchMemberActivity extends BaseToolbarActivity implements  View.OnClickListener {

    /**
     * Holds the latest filter run; onTextChanged cancels it and swaps in a new instance as needed.
     */
    public FilterContactTask filterContact;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * First visible row index from the previous onScroll call, compared with the new one to set
     * scrollState.
     */
    public int mLastFirstVisibleItem;
    public RadioGroup mFilter = null;
    public ListView mListView;
    public View mEmptyLayout;
    /**
     * Rows behind the list. After a rebuild they are VCONTACT contacts, then the header row
     * (typeView 1), then the rest. Subscribers replace or edit this list and then refresh or
     * recreate mAdapter.
     */
    public ContactList contactList = new ContactList();
    public ContactAdapter mAdapter;
    public Contact contactSelected;
    /**
     * A string resource id used as a conversation-type tag (R.string.all or R.string.viettalk),
     * passed to each new ContactAdapter and mapped back to a radio button in exitSearch.
     */
    public int currentChatType=R.string.all;
    public BubbleContactViewContainer search;
    /**
     * Scroll direction set in onScroll: 2 when the first visible index grew, 1 when it shrank, 0
     * until either happens.
     */
    public int scrollState = 0;
    public TextView tvTitle;
    public TextView tvDone;
    public ImageView imvBack;
    /**
     * Telco value from the signed-in profile, read in onCreate; every adapter passes it to
     * bindingNoVT, which shows the message icon only when it equals 2.
     */
    public int typeTelco;

    /**
     * Keeps the list in step with blocking. A block removes the row at once, while an unblock goes
     * back out as an UpdateContactListViewEvent, so the normal merge-and-rebuild path re-adds the
     * contact.
     */
    public BlockOrUnBlockContactSubscriber blockOrUnBlockeContactSubscriber = new BlockOrUnBlockContactSubscriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUnBlockContact(UnBlockContactEvent event) {
            if (event != null && event.getContact() != null) {
                Contact contact = event.getContact();
                // only contacts other than NONE_VT_USER and VT_USER are pushed to the list view
                if (contact.getType() != Contact.Type.NONE_VT_USER && contact.getType() != Contact.Type.VT_USER) {
                    Map<String, Contact> map = new HashMap<String, Contact>();
                    // A contact that is still blocked leaves the map empty; the event is posted
                    // anyway, and handleUpdateContactListView ignores an empty map, so nothing
                    // changes.
                    if (!contact.getBlock())
                        map.put(contact.getId(), contact);
                    EventService eventService = EventService.getSharedInstance();
                    UpdateContactListViewEvent contactListViewEvent = new UpdateContactListViewEvent(map);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(contactListViewEvent);
                    }
                }
            }
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onBlockContact(BlockContactEvent event) {
            if (event != null && event.getContact() != null) {
                // Only this row is removed; the header and the order of the other rows stay as
                // they were before the refresh.
                contactList.remove(event.getContact().getId());
                mAdapter.refresh();
            }
        }
    };

    public static SearchMemberActivity newInstance() {
        SearchMemberActivity fragment = new SearchMemberActivity();
        return fragment;
    }

    /**
     * Posts a new Config object on the shared bus; it is called from onStop and after removals,
     * and any reaction to it is left to whatever subscribes to Config.
     */
    private void closeSearch() {

        EventService eventService = EventService.getSharedInstance();
        Config configEvent = new Config();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(configEvent);
        }

    }

    /**
     * Rebuilds the whole list from each SearchEvent, whether the event came from FilterContactTask
     * or from clearing the search text, and installs a new adapter instead of refreshing the old
     * one.
     */
    public final SearchSubscriber searchSubscriber = new SearchSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void searchEvent(SearchEvent event) {
            // An empty result takes the else branch: the list is cleared and an empty adapter is
            // set, but the visibility of the empty layout is left as it was.
            if (event.contactList.mapSize() > 0) {
                Log.e("searchEvent: ", " d " + event.contactList.mapSize());
                ArrayList<Contact> contactModels = new ArrayList<>();
                // The event's list becomes the activity's list, so the later block, update and
                // remove handlers edit this search result.
                contactList = event.contactList;
                contactList.sortViaName();
                // Copies the sorted rows aside and drops the old header row (typeView 1) so that
                // it is not duplicated; if several rows had typeView 1, only the last one found is
                // removed.
                int index = -1;
                for (int i = 0; i < contactList.mapSize(); i++) {
                    if (contactList.get(i).getTypeView() == 1) {
                        index = i;
                    }
                    contactModels.add(contactList.get(i));
                }
                if (index != -1) {
                    contactModels.remove(index);
                }
                // Rows are inserted in three passes: VCONTACT contacts first, then one header row,
                // then every other type. Example: the copied rows [Binh(VCONTACT), An(other),
                // Cuong(VCONTACT)] are inserted as Binh, Cuong, header, An.
                contactList.clearData();
                if (contactModels.size() > 0) {
                    for (int i = 0; i < contactModels.size(); i++) {
                        if (contactModels.get(i).getType() == Contact.Type.VCONTACT) {
                            contactList.insertOrUpdateWithoutEvent(contactModels.get(i));
                        }
                    }
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                // The header is a placeholder Contact marked by typeView 1. getItemViewType keys
                // on that flag, and the rebuild loops find and drop the header by the same flag.
                Contact contactHeader = new Contact("123");
                contactHeader.setTypeView(1);
                contactHeader.setName("@");
                contactHeader.setTel("00");
                contactList.insertOrUpdateWithoutEvent(contactHeader);
                for (int i = 0; i < contactModels.size(); i++) {
                    if (contactModels.get(i).getType() != Contact.Type.VCONTACT) {
                        contactList.insertOrUpdateWithoutEvent(contactModels.get(i));
                    }
                }
                Log.e("searchEvent: ", " contactListBf " + contactList.mapSize());

                // A new adapter is built around contactList on every event, so currentChatType and
                // typeTelco are read again here.
                mAdapter = new ContactAdapter(SearchMemberActivity.this, contactList, getSupportFragmentManager(),currentChatType,typeTelco);
                mListView.setAdapter(mAdapter);
                mSwipeRefreshLayout.setRefreshing(false);
                Log.e("searchEvent: ", " contactList " + contactList.mapSize());

                // The header row always counts as one, so a size of 1 means no contact matched,
                // and the empty layout is shown instead of the list.
                if (contactList.mapSize() > 1) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }

            } else {
                contactList.clearData();
                mAdapter = new ContactAdapter(SearchMemberActivity.this, contactList, getSupportFragmentManager(),currentChatType,typeTelco);
                mListView.setAdapter(mAdapter);
            }

        }
    };

    public void search(String content) {
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_contact;
    }

    /**
     * Edits contactList from bus events instead of building it from scratch; both handlers refresh
     * the existing mAdapter and do not replace it.
     */
    public UpdateViewSubscriber updateContactListViewSubscriber = new UpdateViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateContactListView(UpdateContactListViewEvent event) {
            // An empty map, as after unblocking a contact that is still blocked, changes nothing,
            // not even the refresh spinner.
            if (event.getMap().size() > 0) {
                ArrayList<Contact> contactModels = new ArrayList<>();
                // New or changed contacts are merged in first. The rest repeats the search
                // rebuild, but it sorts with a case-insensitive compare on getUppercaseName
                // instead of sortViaName.
                contactList.insertOrUpdateWithSortViaTime(event.getMap());
                int index = -1;
                for (int i = 0; i < contactList.mapSize(); i++) {
                    if (contactList.get(i).getTypeView() == 1) {
                        index = i;
                    }
                    contactModels.add(contactList.get(i));
                }
                if (index != -1) {
                    contactModels.remove(index);
                }
                // A raw Comparator over Objects, so each element is cast to Contact. The sort runs
                // after the header is dropped, so the header cannot end up among the contacts.
                Collections.sort(contactModels, new Comparator() {
                    @Override
                    public int compare(Object d1, Object d2) {
                        return ((Contact) d1).getUppercaseName().compareToIgnoreCase(((Contact) d2).getUppercaseName());
                    }
                });
                contactList.clearData();
                if (contactModels.size() > 0) {
                    for (int i = 0; i < contactModels.size(); i++) {
                        if (contactModels.get(i).getType() == Contact.Type.VCONTACT) {
                            contactList.insertOrUpdateWithoutEvent(contactModels.get(i));
                        }
                    }
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                Contact contactHeader = new Contact("123");
                contactHeader.setTypeView(1);
                contactHeader.setName("@");
                contactHeader.setTel("00");
                contactList.insertOrUpdateWithoutEvent(contactHeader);
                for (int i = 0; i < contactModels.size(); i++) {
                    if (contactModels.get(i).getType() != Contact.Type.VCONTACT) {
                        contactList.insertOrUpdateWithoutEvent(contactModels.get(i));
                    }
                }
                // Unlike searchEvent, this path refreshes the existing adapter and does not
                // replace it.
                mAdapter.refresh();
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
            // A null contact in the event means removal by id; otherwise the row is replaced and
            // the list is re-sorted by name.
            if (event.getContact() == null) {
                contactList.remove(event.getId());
            } else {
                contactList.update(event.getId(), event.getContact());
                contactList.sortViaName();
            }

            // Shows the empty layout only when contactList has no rows at all.
            int visibility = (contactList.mapSize() > 0 ? View.GONE : View.VISIBLE);
            mEmptyLayout.setVisibility(visibility);
            mAdapter.refresh();
        }
    };

    /**
     * Fills a VCONTACT row: section letter, name, telco badge, online state, avatar and click
     * handlers. contactListA is the adapter's list, and it is used only to look at the previous
     * row.
     */
    public void binding(View view, final Contact item, FragmentManager fragmentManager, int index, FileCache textDrawableLoader, final int position, ContactList contactListA) {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();

        // A view freshly inflated for this row type has no tag yet; the holder is created once and
        // reused on every later bind of that view.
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
            holder.contactItem = view.findViewById(R.id.contact_item);
        }

        // Picks the section title: two letters when CaseUtils.isDoubleLetter says the first two
        // form one letter, otherwise one letter, upper-cased and passed through Utils.deAccent.
        String character = item.getName();
        try {
            // Names shorter than two characters throw here and fall to the outer catch, which uses
            // the first character of the whole name, or an empty title for a null or empty name.
            // Example: "A" shows "A".
            character = item.getName().substring(0, 2);
            try {
                if (CaseUtils.isDoubleLetter(character)) {
                    holder.titleLetter.setText(Utils.deAccent(character.toUpperCase()));
                } else {
                    holder.titleLetter.setText(Utils.deAccent(character.substring(0, 1).toUpperCase()));
                }

            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                holder.titleLetter.setText(Utils.deAccent(character.substring(0, 1).toUpperCase()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.titleLetter.setText(TextUtils.isEmpty(character) ? "" : Utils.deAccent(character.substring(0, 1).toUpperCase()));
        }

        // The first row always shows its letter; later rows decide below.
        if (position == 0) {
            holder.titleLetter.setVisibility(View.VISIBLE);
        }

        try {
            if (position > 0) {
                // hide the letter when the previous row starts with the same one
                if (position - 1 < contactListA.mapSize()) {
                    // Only the first letter is compared, after lower-casing and Utils.deAccent, so
                    // "Binh" after "bao" hides its title. An empty name throws, and the visibility
                    // then stays as it was last set on this recycled view.
                    String c1 = Utils.deAccent(item.getName().toLowerCase()).substring(0, 1);
                    String c2 = Utils.deAccent(contactListA.get(position - 1).getName().toLowerCase()).substring(0, 1);
                    if (c1.equals(c2)) {
                        holder.titleLetter.setVisibility(View.GONE);
                    } else {
                        holder.titleLetter.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.titleLetter.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.telco.setVisibility(item.isTelco() ? View.VISIBLE : View.GONE);
        holder.username.setText(item.getName());

        // This row never shows the call button or the phone number.
        holder.call.setVisibility(View.GONE);

        holder.phonenumber.setVisibility(View.GONE);

        // Set when the VCONTACT branch has already loaded a picture, so the fallback below is
        // skipped.
        boolean avatarLoaded = false;

        // set active contact
        if (item.getType() == Contact.Type.VCONTACT) {
            // Online or offline dot from the contact's last active time; for VCONTACT rows exactly
            // one of the two icons is visible, and for other types neither is.
            if (Utils.checkOnline(item.getActiveTime())) {
                holder.statusOnline.setVisibility(View.VISIBLE);
                holder.statusOffline.setVisibility(View.GONE);

            } else {
                holder.statusOffline.setVisibility(View.VISIBLE);
                holder.statusOnline.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(item.getAvatar())) {
                holder.avatar.setImageURI(item.getAvatar());
                avatarLoaded = true;
            }
        } else {
            holder.statusOnline.setVisibility(View.GONE);
            holder.statusOffline.setVisibility(View.GONE);

        }

        // Fallback avatar: initials made from the name, or from the phone number when the name is
        // blank. A non-blank avatar URI is loaded directly.
        if (!avatarLoaded) {

            if (org.apache.commons.lang3.StringUtils.isBlank(item.getAvatar())) {
                if (org.apache.commons.lang3.StringUtils.isBlank(item.getName())) {
                    holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getTel()));
                } else {
                    holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getName()));
                }
            } else {
                holder.avatar.setImageURI(item.getAvatar());
            }

        }


        // Listeners are set on every bind, so a recycled view always acts on its current item.
        // getBlock shows chat_block_with_me, isBlocked shows chat_block_with_friend, and the chat
        // opens only when neither is set.
        holder.message.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {

                if (item == null) return;


                if (item.getBlock()) {
                    showSnackBar(R.string.chat_block_with_me);
                } else if (item.isBlocked()) {
                    showSnackBar(R.string.chat_block_with_friend);
                } else {

                    ChatManager.showChat(SearchMemberActivity.this, item);
                }
            }
        });
        // Tapping anywhere on the row applies the same block checks as the message icon before it
        // opens the chat.
        holder.contactItem.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {

                if (item == null) return;

                if (item.getBlock()) {
                    showSnackBar(R.string.chat_block_with_me);
                } else if (item.isBlocked()) {
                    showSnackBar(R.string.chat_block_with_friend);
                } else {

                    ChatManager.showChat(SearchMemberActivity.this, item);
                }
            }
        });

    }

    /**
     * Fills a row for any contact whose type is not VCONTACT. It uses the same holder-in-tag
     * pattern as binding but has no section letter and no online state.
     */
    public void bindingNoVT(View view, final Contact item, FragmentManager fragmentManager, int index, FileCache textDrawableLoader, final int position, ContactList contactListA, final int typeTelcoProfile) {
        ContactNoVTHolder holder = (ContactNoVTHolder) view.getTag();

        if (holder == null) {
            holder = new ContactNoVTHolder();

            view.setTag(holder);

            holder.avatar = (WalaImageView) view.findViewById(R.id.user_avatar);
            holder.telco = (ImageView) view.findViewById(R.id.telco);
            holder.username = (TextView) view.findViewById(R.id.user_name);
            holder.phonenumber = (TextView) view.findViewById(R.id.phone_number);
            holder.isViettalker = (ImageView) view.findViewById(R.id.viettalker);
            holder.message = (ImageView) view.findViewById(R.id.contact_list_item_message);
            holder.noContactItem = view.findViewById(R.id.contact_not_vt);
        }

        holder.telco.setVisibility(item.isTelco() ? View.VISIBLE : View.GONE);
        holder.username.setText(item.getName());

        holder.phonenumber.setVisibility(View.GONE);


        if (org.apache.commons.lang3.StringUtils.isBlank(item.getAvatar())) {
            if (org.apache.commons.lang3.StringUtils.isBlank(item.getName())) {
                holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getTel()));
            } else {
                holder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getName()));
            }
        } else {
            holder.avatar.setImageURI(item.getAvatar());
        }

        // The message icon appears only when the profile's telco value is 2; for any other value,
        // tapping the row shows a popup instead.
        if (typeTelcoProfile == 2) {
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.message.setVisibility(View.GONE);
        }


        // Opens the chat for this contact; it can only be reached while the icon is visible, that
        // is, when the telco value is 2.
        holder.message.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {

                if (item != null) {
                    ChatManager.showChat(SearchMemberActivity.this, item);
                }
            }
        });

        holder.noContactItem.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                // For telco value 2, tapping the row does nothing. For any other value, a
                // VoiceErrorPopup with no_vina_message and empty accept and cancel actions is
                // shown under the tag popup-call.
                if (typeTelcoProfile != 2) {
                    VoiceErrorPopup popup = VoiceErrorPopup.init(getString(R.string.no_vina_message), 0, new OnConfirmDialogAction() {
                        @Override
                        public void onAccept() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    popup.show(getSupportFragmentManager(), "popup-call");
                }
            }
        });

    }

    /**
     * Binds the single header row. Its title is always the contact_non_vt string, not the
     * placeholder contact's name.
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
     * Adapter over a ContactList that picks one of three layouts for each row and passes the
     * binding to the activity's methods. It also passes its filterList, so that each row's letter
     * can be compared with the previous row.
     */
    public class ContactAdapter extends ItemListAdapter<ContactList> implements SectionIndexer {

        public Context context = null;
        public BaseFragment baseFragment = null;

        public LayoutInflater inflater = null;
        public FileCache textDrawableLoader = null;
        public int typeTelcoProfile = -1;
        public int currentConversationType;

        public String[] sections;
        public int pos[];
        public FragmentManager fragmentManager;

        /**
         * Row type ids. The header type is chosen by typeView 1 before the contact type is looked
         * at.
         */
        private static final int ITEM_VIEW_HEADER = 1;
        private static final int ITEM_VIEW_VNAPP_OFFICE365 = 2;
        private static final int ITEM_VIEW_NON_VNAPP_OFFICE365 = 3;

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

        /**
         * Checks the header flag first, then VCONTACT, then every other type. Example: a contact
         * with typeView 1 is a header whatever its type.
         */
        @Override
        public int getItemViewType(int position) {

            Contact contact = (Contact) getItem(position);
            if (contact.getTypeView() == 1) {
                return ITEM_VIEW_HEADER;
            } else if (contact.getType() == Contact.Type.VCONTACT) {
                return ITEM_VIEW_VNAPP_OFFICE365;
            } else {
                return ITEM_VIEW_NON_VNAPP_OFFICE365;

            }


        }


        @Override
        public int getViewTypeCount() {
            // The returned types run from 1 to 3, and ListView requires each type to be below this
            // count, so the count is 4 and not 3.
            return 4;
        }

        /**
         * Each adapter builds its own FileCache from the context. The conversation type and the
         * telco value are fixed at construction; only setCurrentConversationType can change the
         * conversation type later.
         */
        public ContactAdapter(Context context, ContactList list, FragmentManager fragmentManager,int currentConversationType,int typeTelcoProfile) {
            super(context, list);
            inflater = LayoutInflater.from(context);
            this.fragmentManager = fragmentManager;
            this.context = context;
            textDrawableLoader = new FileCache(context);
            this.currentConversationType=currentConversationType;
            this.typeTelcoProfile = typeTelcoProfile;

        }

        public void setCurrentConversationType(int currentConversationType) {
            this.currentConversationType=currentConversationType;
        }

        /**
         * ListView passes a non-null convertView only when it recycles a row of the same view
         * type, so the inflated layout and the holder tag that the binding methods read always
         * match the type.
         */
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            Contact item = (Contact) getItem(position);

            View itemView = convertView;

            int type = getItemViewType(position);
            switch (type) {

                case ITEM_VIEW_HEADER: {

                    if (convertView == null) {

                        itemView = inflater.inflate(R.layout.contact_list_myvnpt_header_item, parent, false);
                    }

                    bindingHeader(itemView);
                    break;
                }
                case ITEM_VIEW_VNAPP_OFFICE365: {

                    if (convertView == null) {

                        itemView = inflater.inflate(R.layout.contact_list_myvnpt_item, parent, false);
                    }

                    // index is the row's distance from the end, getCount() - position; for
                    // example, 10 rows at position 3 give 7.
                    SearchMemberActivity.this.binding(itemView, item, fragmentManager, getCount() - position, textDrawableLoader, position, filterList);
                    break;
                }
                case ITEM_VIEW_NON_VNAPP_OFFICE365: {

                    if (convertView == null) {

                        itemView = inflater.inflate(R.layout.create_converstation_novt_item, parent, false);
                    }

                    SearchMemberActivity.this.bindingNoVT(itemView, item, fragmentManager, getCount() - position, textDrawableLoader, position, filterList, typeTelcoProfile);

                    break;

                }

                default:
                    break;
            }

            return itemView;
        }


        /**
         * Sorts filterList by name before every change notification; a failed sort is logged, and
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

        /**
         * Invalidation follows the same rule: sort first, then notify.
         */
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

    /**
     * Wires the views, loads the profile, installs an empty adapter and sets up the scroll, search
     * and refresh listeners; contacts arrive later through loadData in onResume and the bus
     * handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mListView = (ListView) findViewById(R.id.contact_list);
        mFilter = (RadioGroup) findViewById(R.id.contact_list_radio_group);
        mEmptyLayout = findViewById(R.id.contact_list_empty);

        LinearLayout llCreateGroup = (LinearLayout) findViewById(R.id.ll_create_group_chat);

        search = (BubbleContactViewContainer) findViewById(R.id.contact_quick_search);
         // Keeps the search chip container to a single row.
         search.setMaxRows(1);

        this.filterContact = new FilterContactTask();
        // Takes the profile from the session first and from AppHelper second. Without either, a
        // system error snackbar is shown and setup stops, so no adapter or listeners are
        // installed.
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
        } else {
            typeTelco = profile.getTelco();
        }

        mAdapter = new ContactAdapter(this, contactList, getSupportFragmentManager(),currentChatType,typeTelco);


        mListView.setAdapter(mAdapter);


        ViewCompat.setNestedScrollingEnabled(mListView, false);
        tvTitle = findViewById(R.id.title);
        tvTitle.setText(R.string.create_conversion_title);
        tvDone = findViewById(R.id.done);

        imvBack = findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (mLastFirstVisibleItem < firstVisibleItem) {
                    scrollState = 2;
                }

                if (mLastFirstVisibleItem > firstVisibleItem) {
                    scrollState = 1;

                }
                mLastFirstVisibleItem = firstVisibleItem;


            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                // Any change of scroll state, including the start of a drag, hides the keyboard of
                // the search field.
                Utils.hideSoftKeyBoard(search.getBubbleContactEditext().getEditText(), SearchMemberActivity.this);
            }
        });

        search.getBubbleContactEditext().addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {


                // Every keystroke searches the list returned by
                // ContactManager.getAllContactList(), not the result currently shown, so deleting
                // characters widens the result again.
                String filterString = cs.toString();
                ContactList contactListForSearch = ContactManager.getInstance().getAllContactList();
                Log.e("filterString ", "  " + filterString + " leghth: " + filterString.length() + " contactListForSearch: " + contactListForSearch.mapSize());

                if (filterString.length() > 0) {
                    Log.e("AppBusManager not null ", "  " + filterString + " filterContact.getStatus(): " + filterContact.getStatus());
                    // a task can only run once, so start a new one when it is running or done
                    if (filterContact.getStatus() == FilterContactTask.Status.RUNNING || filterContact.getStatus() == FilterContactTask.Status.FINISHED) {
                        filterContact.cancel(true);
                        filterContact = new FilterContactTask();
                        filterContact.execute(filterString, contactListForSearch);
                    } else {
                        filterContact.execute(filterString, contactListForSearch);
                    }

                } else {

                    // Empty text cancels a running filter and posts the unfiltered list as a
                    // SearchEvent, so searchSubscriber restores the full list through the same
                    // rebuild.
                    if (filterContact != null && filterContact.getStatus() == FilterContactTask.Status.RUNNING) {
                        filterContact.cancel(true);
                        Log.e("AppBusManager  ", " cancel  " + filterContact.getStatus());
                    }
                    EventService eventService = EventService.getInstance();
                    SearchEvent searchEvent = new SearchEvent(contactListForSearch);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(searchEvent);
                    }

                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Pull-to-refresh clears the list and asks ContactManager to reload; the spinner is
        // stopped by the subscribers that rebuild the list.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();

            }
        });


        search.getBubbleContactEditext().getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Search, Done or an Enter key press hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideKeyboard(SearchMemberActivity.this);

                }

                // IME actions arrive with a null event, and they are consumed.
                if (event == null) {
                    Utils.hideKeyboard(SearchMemberActivity.this);

                    return true;
                }
                // Shift with a key event returns false, which leaves the key to default handling.
                if (event != null && event.isShiftPressed()) {
                    return false;
                }
                // hide virtual keyboard
                Utils.hideKeyboard(SearchMemberActivity.this);
                return true;
            }
        });
        llCreateGroup.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                createGroupChat();
            }
        });

    }

    private void createGroupChat() {
        ViewManager.getInstance().showPage(CreateGroupChatActivity.class);

    }


    /**
     * Holder cached in the tag of a non-VCONTACT row view by bindingNoVT.
     */
    public static class ContactNoVTHolder {

        public WalaImageView avatar;
        public ImageView telco;
        public TextView username;
        public TextView phonenumber;
        public ImageView isViettalker;
        public ImageView message;
        public View noContactItem;

    }
    /**
     * Holder cached in the tag of a VCONTACT row view by binding.
     */
    public static class ContactViewHolder {

        public WalaImageView avatar;
        public ImageView telco;
        public TextView titleLetter;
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


    /**
     * Holder for the header row, cached by bindingHeader.
     */
    public static class ContactViewHeaderHolder {

        public TextView titleLetter;


    }

    /**
     * Filters contacts off the main thread: args[0] is the query text and args[1] is the
     * ContactList to scan. The result is posted as a SearchEvent from onPostExecute on the main
     * thread.
     */
    public class FilterContactTask extends AsyncTask<Object, Void, Object> {
        public volatile boolean active = true;

        @Override
        public Object doInBackground(Object... args) {

            ContactList contactListFilter = null;
            // A task cancelled before this point returns null. After cancel, AsyncTask hands the
            // result to onCancelled instead of onPostExecute.
            if (!isCancelled()) {
                contactListFilter = new ContactList();
                String name;
                ContactList contactListForSearch;
                try {
                    // The query is passed through Utils.deAccent and lower-cased once. A missing
                    // or wrongly typed argument returns an empty list, which clears the results
                    // shown.
                    name = Utils.deAccent((String) args[0]);
                    name = name.toLowerCase();
                    contactListForSearch = (ContactList) args[1];
                } catch (Exception e) {
                    return contactListFilter;
                }
                try {
                    // Matches are keyed by contact id, so a contact matched more than once appears
                    // only once.
                    Map<String, Contact> buf = new HashMap<>();
                    Log.e("FilterContactS: ", " " + name + " isCancelled: " + !isCancelled());
                    Log.e("FilterContactS: ", " " + contactListForSearch.mapSize());
                    contactListFilter = new ContactList();
                    for (int i = 0; i < contactListForSearch.mapSize(); i++) {
                        String nameContact = contactListForSearch.get(i).getName();
                        nameContact = Utils.deAccent(nameContact.toLowerCase());

                        // A name match is a substring match after lower-casing and Utils.deAccent
                        // on both sides, so "ng" matches "Nguyen" and "Hoang". Phone numbers are
                        // tried only when the name fails and the query is numeric.
                        if (nameContact.contains(name)) {
                            Contact contact = contactListForSearch.get(i);
                            buf.put(contact.getId(), contactListForSearch.get(i));
                        } else if (Utils.isNumber(name)) {
                            String numberContact = contactListForSearch.get(i).getTel();

                            // also match the number written with the 84 country prefix
                            String internationalName = name.startsWith("0") ? name.replaceFirst("0", "84") : " ";
                            // Example: the query "0912" also matches a number containing "84912",
                            // because its first "0" is replaced by "84".
                            if (numberContact.contains(name) || numberContact.contains(internationalName)) {
                                Contact contact = contactListForSearch.get(i);
                                buf.put(contact.getId(), contactListForSearch.get(i));
                            }


                        }

                    }
                    contactListFilter.insertOrUpdateWithSortViaTime(buf);
                    contactListForSearch.clearData();
                } catch (Exception e) {
                    // Any failure during the scan returns the input list itself, so the full
                    // unfiltered list is shown.
                    return contactListForSearch;
                }
                Log.e("FilterContact: ", " contactListFilter " + contactListFilter.mapSize());
                Log.e("onPostExecute: ", " contactListFilter " + contactListFilter.mapSize());
            }
            return contactListFilter;

        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            ContactList contactListFilter = (ContactList) result;

            if (contactListFilter != null) {
                Log.e("onPostExecute: ", " " + contactListFilter.mapSize());
                EventService eventService = EventService.getInstance();
                SearchEvent searchEvent = new SearchEvent(contactListFilter);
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
     * Empties the shown list and asks ContactManager to load contacts; nothing here refills
     * contactList, which only the bus handlers do.
     */
    private void loadData() {
        contactList.clearData();

        ContactManager.getInstance().loadContactList();


    }

    @Override
    public void onClick(View v) {
        // The back arrow finishes the activity; the done button has no action.
        switch (v.getId()) {


            case R.id.done:
                break;

            case R.id.imvBack:
                finish();
                break;

        }
    }



    // handle event from bus



    public final RemoveContactSubscriber removeContactSubscriber = new RemoveContactSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRemoveContact(RemoveContactEvent event) {

            // Removes the contact's row without a rebuild, then resets the search state and the
            // conversation type.
            contactList.remove(event.getId());
            mAdapter.refresh();

            if (mFilter != null) {
                if (mFilter.getCheckedRadioButtonId() == R.id.contact_list_all) {
                    closeSearch();
                    currentChatType=R.string.all;
                    mAdapter.setCurrentConversationType(currentChatType);

                } else if (mFilter.getCheckedRadioButtonId() == R.id.contact_list_group) {
                    closeSearch();
                    currentChatType=R.string.viettalk;
                    mAdapter.setCurrentConversationType(currentChatType);

                }
            }
            currentChatType=R.string.all;
            mAdapter.setCurrentConversationType(currentChatType);

            // Shows the empty layout only once every row, the header included, is gone.
            int visibility = (contactList.mapSize() > 0 ? View.GONE : View.VISIBLE);
            mEmptyLayout.setVisibility(visibility);
        }
    };


    @Override
    public void onDestroy() {
        // Hides the keyboard before the window goes away.
        Utils.hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads contacts every time the activity returns to the foreground; onStart runs first,
        // so the bus handlers are already registered when the reload starts.
        loadData();
    }



    @Override
    public void onStart() {
        super.onStart();

        // Each subscriber registered here is unsubscribed in onStop, so these handlers do not run
        // while the activity is stopped.
        EventService.getSharedInstance().subscribe(removeContactSubscriber);
        EventService.getSharedInstance().subscribe(createChatSubcriber);
        EventService.getSharedInstance().subscribe(updateContactListViewSubscriber);
        EventService.getSharedInstance().subscribe(blockOrUnBlockeContactSubscriber);
        EventService.getSharedInstance().subscribe(importContactsSubcriber);
        EventService.getSharedInstance().subscribe(searchSubscriber);
    }

    @Override
    public void onStop() {

        EventService.getSharedInstance().unsubscribe(removeContactSubscriber);
        EventService.getSharedInstance().unsubscribe(createChatSubcriber);
        EventService.getSharedInstance().unsubscribe(updateContactListViewSubscriber);
        EventService.getSharedInstance().unsubscribe(blockOrUnBlockeContactSubscriber);
        EventService.getSharedInstance().unsubscribe(importContactsSubcriber);
        EventService.getSharedInstance().unsubscribe(searchSubscriber);
        // closeSearch runs after the handlers have been removed.
        closeSearch();
        super.onStop();
    }

    /**
     * Checks the radio button that matches currentChatType and passes the type to the adapter; any
     * other type leaves the radio group as it is.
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

    public final CreateChatSubcriber createChatSubcriber = new CreateChatSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCreatePeerChat(CreatePeerChatEvent event) {
            // Event type 1008 shows the telInvalid snackbar; any other type hands the chat to
            // ChatManager and opens ChatActivity.
            if (event.getType() == 1008) {
                showSnackBar(R.string.telInvalid);
            } else {

                ChatManager.getInstance().setChat(event.getChat());  // set current chat
                ViewManager.getInstance().showPage(ChatActivity.class);

            }

        }
    };

    /**
     * Reports a finished contact import with a snackbar; the confirm event is received but nothing
     * is done with it.
     */
    public final ImportContactsSubcriber importContactsSubcriber = new ImportContactsSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onImportContacts(ImportContactsEvent event) {
            showSnackBar(R.string.import_contacts_sucess);

        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleImportConfirm(ImportConfirmEvent event) {
        }
    };
}

/*
 * Shows the user's blocked contacts in a searchable, pull-to-refresh list and lets each one be
 * unblocked after a confirmation dialog. The activity only hosts BlockedListFragment, which owns
 * one ContactList that is handed to the adapter. That list is filled first from the repository on
 * an IO thread, then updated by event handlers registered through EventService between onStart and
 * onStop: UpdateBlockListViewEvent maps are merged in, and block or unblock events add or remove
 * single contacts. Every change ends in showHideBlockList and notifyDataSetChanged, which sorts
 * the adapter's filtered list by name. Typing in the search box runs ContactFilter, which matches
 * name or phone number with accents removed.
 */
package vn.briveren.ott.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;
import app.download.AvatarUtils;
import app.download.Base64Util;
import app.list.FilterableItemAdapter;
import app.list.ItemCollection;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.contact.BlockContactOperation;
import vn.briveren.ott.operation.contact.ListBlockedContactsOperation;
import vn.briveren.ott.pubsub.event.BlockContactEvent;
import vn.briveren.ott.pubsub.event.UnBlockContactEvent;
import vn.briveren.ott.pubsub.event.UpdateBlockListViewEvent;
import vn.briveren.ott.pubsub.subscriber.BlockOrUnBlockContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleContactViewContainer;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;


public class BlockedListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.block_list);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        BlockedListFragment blockedListFragment = new BlockedListFragment();

        // The fragment is placed straight into android.R.id.content, so the activity needs no
        // layout of its own and the fragment fills the window.
        ft.replace(android.R.id.content, blockedListFragment, null);
        ft.commit();
    }

    @Override
    public void onDestroy() {
        // Closes any soft keyboard the search box left open before the activity is torn down.
        Utils.hideKeyboard(this);
        super.onDestroy();
    }

    public static class BlockedListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

        public ListView mListView;
        public TextView title;
        public SwipeRefreshLayout mSwipeRefreshLayout;
        public TextView blockListEmpty = null;
        public ImageView imvBack;
        public BubbleContactViewContainer blockListSearch;
        public BlockedListAdapter mAdapter;
        public LinearLayout llBlockList;
        public RelativeLayout rlEmptyBlock;


        /**
         * This same instance is passed to BlockedListAdapter, so the handlers below change it in
         * place and then call notifyDataSetChanged instead of building a new adapter.
         */
        public ContactList blockList = new ContactList();

        /**
         * Runs on the main thread. It is the point where a pull-to-refresh spinner and any
         * progress dialog are cleared once a block-list map arrives.
         */
        public UpdateViewSubscriber updateBlockListViewSubscriber = new UpdateViewSubscriber() {
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void handleUpdateBlockListView(UpdateBlockListViewEvent event) {
                // Merges the map through insertOrUpdateWithSortViaTime instead of rebuilding the
                // list.
                updateBlockList(event.getMap());
                mSwipeRefreshLayout.setRefreshing(false);
                hideProgressDialog();
            }
        };

        public final BlockOrUnBlockContactSubscriber unBlockContactSubscriber = new BlockOrUnBlockContactSubscriber() {

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onBlockContact(BlockContactEvent event) {
                // Inserts the newly blocked contact into the shared list, then switches between
                // list and empty panel before redrawing.
                blockList.addWithSortViaNameWithoutEvent(event.getContact());
                showHideBlockList();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onUnBlockContact(UnBlockContactEvent event) {
                // Removal is by contact id. If this removes the last entry, showHideBlockList
                // swaps in the empty panel.
                blockList.remove(event.getContact().getId());
                showHideBlockList();
                mAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                // re-apply the current search filter to the updated list
                String searchText = blockListSearch.getBubbleContactEditext().getText().toString();
                // Clearing the box first makes the TextWatcher filter on the full list, and
                // restoring the old query then filters again, so the visible rows match the list
                // that now lacks the removed contact.
                blockListSearch.getBubbleContactEditext().getEditText().setText("");
                blockListSearch.getBubbleContactEditext().getEditText().setText(searchText);
                hideProgressDialog();

            }
        };



        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.blocked_list, container, false);
            mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_layout);
            mListView =(ListView)view.findViewById(R.id.blocked_list);
            blockListEmpty = (TextView) view.findViewById(R.id.block_list_empty);
            imvBack = (ImageView) view.findViewById(R.id.imvBack);
            title = (TextView) view.findViewById(R.id.title);
            title.setText(getString(R.string.block_list_title));
            blockListSearch = (BubbleContactViewContainer) view.findViewById(R.id.block_list_quick_search);
            llBlockList = (LinearLayout) view.findViewById(R.id.ll_block_list);
            blockListSearch.setMaxRows(1);
            rlEmptyBlock = (RelativeLayout) view.findViewById(R.id.rl_empty_block);
            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);


            // Loads the stored block list off the main thread; failures are only printed. The
            // result is delivered on the main thread after this method returns, so mAdapter,
            // assigned a few lines below on the same thread, is already set when updateBlockList
            // runs.
            mDisposable.add(io.reactivex.Flowable.fromCallable(() -> OttRepository.getInstance().getContactDataSource().getBlockList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(map -> {
                updateBlockList(map);
            }, Throwable::printStackTrace));

            mAdapter = new BlockedListAdapter(getActivity(), blockList);
            mListView.setAdapter(mAdapter);

            mListView.setOnItemClickListener(this);

            // A pull only fires the list operation; the spinner stays until an update or unblock
            // handler calls setRefreshing(false).
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                loadData();
                }
            });
            imvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            // Any change in scroll state closes the keyboard attached to the search field.
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    Utils.hideSoftKeyBoard(blockListSearch.getBubbleContactEditext().getEditText(), getActivity());
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            blockListSearch.getBubbleContactEditext().addTextChangeListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Each keystroke filters on the whole current text, not just the changed
                // characters.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mAdapter.getFilter().filter(s.toString());
                }
            });
        }

        @Override
        public void onStart() {
            super.onStart();

            // Both handlers are registered before loadData fires, so an update event posted in
            // response can already reach them.
            EventService.getInstance().subscribe(updateBlockListViewSubscriber);
            EventService.getInstance().subscribe(unBlockContactSubscriber);

            loadData();

        }

        @Override
        public void onStop() {
            super.onStop();
            // Called with the same two subscribers that onStart registered.
            EventService.getInstance().dispatchSticky(updateBlockListViewSubscriber);
            EventService.getInstance().dispatchSticky(unBlockContactSubscriber);
        }

        /**
         * Returns at once and does not touch blockList; the list only changes through the event
         * handlers and the initial repository load.
         */
        private void loadData() {
            ListBlockedContactsOperation operation = new ListBlockedContactsOperation();
            operation.fire();
        }

        /**
         * The ViewHolder is cached in the row's tag, so the findViewById lookups run only the
         * first time a recycled row is bound.
         */
        private void binding(View convertView, final Contact contact) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);

                viewHolder.avatar = (WalaImageView) convertView.findViewById(R.id.user_avatar);
                viewHolder.name = (TextView) convertView.findViewById(R.id.user_name);
                viewHolder.unblock = (TextView) convertView.findViewById(R.id.unblock);
                convertView.setTag(viewHolder);
            }

            final String Avatar = contact.getAvatar();
            // With no avatar URI, a drawable is generated: from the phone number when org.apache.commons.lang3.StringUtils.isBlank(name)
            // holds, otherwise from the name.
            if (Avatar.equals("")) {
                if (org.apache.commons.lang3.StringUtils.isBlank(contact.getName())) {
                    viewHolder.avatar.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
                } else {
                    viewHolder.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
                }
            } else {
                viewHolder.avatar.setImageURI(contact.getAvatar());
            }

            String contactName = contact.getName();
            // Shows the phone number when the name is null or org.apache.commons.lang3.StringUtils.isBlank(name) holds.
            Boolean isNamed = contact.getName() != null && !org.apache.commons.lang3.StringUtils.isBlank(contact.getName());
            viewHolder.name.setText(isNamed ? contactName: contact.getTel());

            // The listener is replaced on every bind, so on a recycled row the button acts on the
            // contact shown now, not the one the row held before.
            viewHolder.unblock.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("StringFormatInvalid")
                public void onClick(View v) {
                    String message = getString(R.string.un_block_contact, contact.getName());
                    AskConfirmDialog.init(message, new OnConfirmDialogAction() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onAccept() {
                            // The key comes from the contact's Base64 keyBlock and is sent
                            // together with the phone number. Nothing in the list changes here;
                            // entries are removed only by onUnBlockContact.
                            com.google.protobuf.ByteString key = Base64Util.parseBase64(contact.getKeyBlock());
                            BlockContactOperation blockContactOperation = new BlockContactOperation(contact.getTel(), key);
                            blockContactOperation.fire();
                        }
                    }).show(getFragmentManager(), "ConfirmBlockContact");
                }
            });
        }

        /**
         * The list container and the empty panel are always set to opposite visibilities; zero
         * entries, for example after the last unblock, shows the empty panel.
         */
        private void showHideBlockList() {
            if (blockList.mapSize() > 0) {
                llBlockList.setVisibility(View.VISIBLE);
                rlEmptyBlock.setVisibility(View.GONE);
            } else {
                llBlockList.setVisibility(View.GONE);
                rlEmptyBlock.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shared by the initial repository load and the UpdateBlockListViewEvent handler.
         */
        private void updateBlockList(Map<String, Contact> map) {
            blockList.insertOrUpdateWithSortViaTime(map);
            showHideBlockList();
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Contact contact = (Contact) parent.getItemAtPosition(position);
        }

        /**
         * The filter is run with the query exactly as given; performFiltering lowercases it.
         */
        public void search(String query) {
            mAdapter.getFilter().filter(query);
        }

        /**
         * An empty string makes performFiltering return the whole original list.
         */
        public void exitSearch() {
            mAdapter.getFilter().filter("");
        }

        public class BlockedListAdapter extends FilterableItemAdapter<ContactList> {

            public Context context = null;

            public BlockedListAdapter(Context context, ContactList itemList) {
                super(context, itemList);
                this.context = context;
            }

            @Override
            public ContactFilter getBaseFilter() {
                return new ContactFilter(context);
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A row is inflated only when the ListView has no recycled view to reuse.
                if (view == null) {
                    view = inflater.inflate(R.layout.blocked_list_item, parent, false);
                }

                Contact contact = (Contact) this.getItem(position);
                // A null item is logged and the view is returned without binding.
                if (contact == null) {

                    AppLog.tagApp().detailError("contact null");
                    return view;
                }
                binding(view, contact);
                return view;
            }

            @Override
            public void notifyDataSetChanged() {
                // Sorting the filtered list by name here means rows always appear in name order,
                // even though updateBlockList inserts with a time-based sort.
                filterList.sortViaName();
                super.notifyDataSetChanged();
            }

            @Override
            public void notifyDataSetInvalidated() {
                // Keeps the same name order when the data set is invalidated.
                filterList.sortViaName();
                super.notifyDataSetInvalidated();
            }

            public class ContactFilter extends ItemFilter {

                public ContactFilter(Context context) {

                }

                @Override
                public FilterResults performFiltering(CharSequence charsetNCs) {
                    // A null query yields null results instead of a FilterResults object.
                    if (charsetNCs == null) {
                        AppLog.tagApp().detailError("can not filter with null param");
                        return null;
                    }
                    String s = charsetNCs.toString();
                    FilterResults filterResults = new FilterResults();
                    int count = 0;
                    s = s.toLowerCase();
                    // An empty query returns originalList itself as the result, with count equal
                    // to its mapSize.
                    if (s.length() <= 0) {
                        filterResults.values = originalList;
                        count = originalList.mapSize();
                    } else {
                        // A new ContactList collects matches, so originalList is left unchanged by
                        // a search.
                        ItemCollection filterItems = new ContactList();
                        ArrayList<Contact> items = new ArrayList<Contact>();
                        items.addAll(originalList.getValueCollection());

                        // match name or phone number, ignoring accents
                        for (int i = 0; i < items.size(); i++) {
                            // A contact matches if the de-accented, lowercased name or phone
                            // number contains the de-accented query; a null name only skips the
                            // name test. For example, the query "09" keeps every contact whose
                            // number contains "09" whatever its name.
                            if ((items.get(i).getName() != null && Utils.deAccent(items.get(i).getName().toLowerCase()).toLowerCase().contains(Utils.deAccent(s))) || Utils.deAccent(items.get(i).getTel().toLowerCase()).toLowerCase().contains(Utils.deAccent(s))) {
                                filterItems.insertOrUpdateWithoutEvent(items.get(i));
                            }
                        }
                        filterResults.values = filterItems;
                        count = filterItems.mapSize();
                    }

                    filterResults.count = count;
                    return filterResults;
                }
            }
        }

        /**
         * Holds the three child views of a blocked_list_item row so binding can reuse them.
         */
        public class ViewHolder {
            public WalaImageView avatar;
            public TextView name;
            public TextView unblock;
        }


    }

}

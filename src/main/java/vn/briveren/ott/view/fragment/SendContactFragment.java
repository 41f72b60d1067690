/*
 * Shows a searchable, letter-indexed list of contacts in which each tap toggles a contact's
 * selection and mirrors it as a bubble chip in the quick-search box. The fragment keeps the chosen
 * contacts in chosenContactList, and ContactAdapter holds the displayed, filtered ContactList; the
 * item-click and bubble-delete listeners must update both, plus each contact's check flag,
 * together. Typing in the search box runs ContactFilter over names and phone numbers. onCreateView
 * only finds the views, and onActivityCreated wires the listeners and builds the adapter, so
 * mContactAdapter stays null until then. Pressing done posts a ShareContactEvent.
 */
package vn.briveren.ott.view.fragment;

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
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

import app.core.cache.DiskCache;
import app.core.service.EventService;
import app.download.AvatarUtils;
import app.list.FilterableItemAdapter;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.pubsub.event.ShareContactEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.utils.widget.chip.BubbleCreateGroupEditText;
import vn.briveren.ott.utils.widget.chip.BubbleCreateGroupViewContainer;
import vn.briveren.ott.utils.widget.indexablelistview.IndexableListView;
import vn.briveren.ott.view.BaseFragment;

public class SendContactFragment extends BaseFragment implements View.OnClickListener{
	public View mFooterView;
	public View mEmptyLayout;
	/**
	 * Selected contacts in tap order; getChoosen returns this same list, not a copy. Entries are
	 * matched by phone number, compared case-insensitively, rather than by identity.
	 */
	public ArrayList<Contact> chosenContactList = new ArrayList<>();
	public ContactAdapter mContactAdapter;
	public IndexableListView mListView;
	public BubbleCreateGroupViewContainer mQuickSearch;
	public TextView tvTitle;
	public TextView tvDone;
	public ImageView imvBack;
	public LinearLayout llHeader;
	public boolean mHide = false;
	/**
	 * Id of a contact that onActivityCreated removes from the list before the adapter is built;
	 * null keeps every contact.
	 */
	public String excludedId = null;

	public SendContactFragment() {
	}

	public SendContactFragment(String mexcludedId) {
		this.excludedId = mexcludedId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflater.inflate(R.layout.create_group_chat_activity, container, false);
		mListView = (IndexableListView) view.findViewById(R.id.new_conversation_list);
		mQuickSearch = (BubbleCreateGroupViewContainer) view.findViewById(R.id.new_conversation_quick_search);
		mFooterView = inflater.inflate(R.layout.create_conversation_footer, mListView, false);
		mEmptyLayout = view.findViewById(R.id.new_chat_list_empty);
		tvTitle = (TextView) view.findViewById(R.id.title);
		tvTitle.setText(R.string.share_contact_title);
		tvDone = (TextView) view.findViewById(R.id.done);
		tvDone.setVisibility(View.VISIBLE);
		tvDone.setTextColor(getResources().getColor(R.color.color_done));
		// Done starts disabled in the dimmed color and is enabled only while at least one contact
		// is chosen.
		tvDone.setClickable(false);
		tvDone.setOnClickListener(this);
		imvBack = (ImageView) view.findViewById(R.id.imvBack);
		imvBack.setOnClickListener(this);
		llHeader = (LinearLayout) view.findViewById(R.id.ll_image_name_group);
		llHeader.setVisibility(View.GONE);
		return view;
	}

	public ArrayList<Contact> getChoosen() {
		return chosenContactList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imvBack:
				Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
                getActivity().finish();
				break;
			case R.id.done:
				Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
				// The posted event is created empty here; if the service has no EventBus, nothing
				// is posted and the tap has no effect beyond hiding the keyboard.
				EventService service = EventService.getInstance();
				ShareContactEvent event = new ShareContactEvent();
				EventBus eventBus = service.eventBus;
				if (eventBus != null) {
					eventBus.post(event);
				}
				break;
			default:
				break;
		}
	}

    @Override
    public void onStart() {
        super.onStart();
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mQuickSearch.setMaxRows(3);
		// When the user deletes a bubble chip, the matching chosen contact is found by phone
		// number, its entry in the adapter's current list is unchecked, and it leaves
		// chosenContactList. Only the first match is removed.
		mQuickSearch.getBubbleEditText().setOnDeleteListener(new BubbleCreateGroupEditText.OnDeleteListener() {
			@Override
			public void onDeleteSuccess(ViewGroup container, Contact contact) {
				if (contact != null) {
					for (int i = 0; i < chosenContactList.size(); i++) {
						Contact tmp = chosenContactList.get(i);
						if (tmp.getTel().equalsIgnoreCase(contact.getTel())) {
							// The lookup uses the adapter's current, possibly filtered, list, so a
							// contact hidden by the search may not be found here; that case is
							// only logged.
							Contact realcontact = mContactAdapter.getContactList().get(tmp.getId());
							if (realcontact != null) {
								realcontact.setCheck(false);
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
				// Same footer and done-button rules as in the item-click handler: no footer and a
				// disabled, dimmed done button when nothing is chosen.
				if (chosenContactList.size() == 0) {
					if (mListView.getFooterViewsCount() > 0) {
						mListView.removeFooterView(mFooterView);
					}
				}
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
				// Positions at or past the adapter's count belong to the footer view, so such
				// clicks are ignored.
				if (position >= mContactAdapter.getCount()) {
					return;
				}

				Contact contact = (Contact) mContactAdapter.getItem(position);
				// With an empty selection the contact is always added, without reading its check
				// flag.
				if (chosenContactList.size() > 0) {
					if (contact.isCheck()) {
						for (int i = 0; i < chosenContactList.size(); i++) {
							if (chosenContactList.get(i).getTel().equalsIgnoreCase(contact.getTel())) {
								// The contact is removed from the selection and unchecked only if
								// the chip was actually removed, so the list, flags and chips stay
								// in step.
								if (mQuickSearch.getBubbleEditText().removeBubbleView(contact)) {
									chosenContactList.remove(i);
									contact.toggle();
								}
								break;
							}
						}
					} else {
						// A null result from addBubbleView means no chip was added, so the contact
						// is neither selected nor checked.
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
				// The footer is shown only while something is chosen; the count check keeps it
				// from being added twice or removed when absent.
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
				mContactAdapter.notifyDataSetChanged();
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Zero is AbsListView.SCROLL_STATE_IDLE, so the keyboard is hidden as soon as a
				// touch scroll or fling begins.
				if (scrollState != 0) {
					Utils.hideSoftKeyBoard(mQuickSearch.getBubbleEditText().getEditText(), getActivity());
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		mQuickSearch.getBubbleEditText().addTextChangeListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Every text change restarts the adapter's filter with the whole current text; an
				// empty string restores the full list.
				mContactAdapter.getFilter().filter(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		ContactList contactList = ContactManager.getInstance().getVietTalkList();

		if (excludedId != null) {
			// This removes the entry from the object returned by ContactManager, not from a
			// separate local list.
			contactList.remove(excludedId);
		}

		mListView.setFastScrollEnabled(true);

		// Adding a footer before setAdapter makes ListView wrap the adapter for header and footer
		// support, which older Android versions require before later addFooterView calls. Removing
		// it right away hides the footer until a contact is chosen.
		mListView.addFooterView(mFooterView);
		mContactAdapter = new ContactAdapter(getActivity(), mListView, contactList);
		mListView.setAdapter(mContactAdapter);
		mListView.removeFooterView(mFooterView);
		// The empty-state layout is decided once here from the unfiltered list size and is not
		// updated by later filtering.
		mEmptyLayout.setVisibility(contactList.mapSize() > 0 ? View.GONE : View.VISIBLE);
	}

	public static class ContactViewHolder {
		public WalaImageView contactAvatar;
		public TextView contactDisplayName;
		public TextView contactPhoneNumber;
		public TextView titleLetter;
		public ImageView check;
		public ImageView statusOnline, statusOffline;
	}

	/**
	 * Adapter over a ContactList that filters by name or number and supplies the fast-scroll
	 * letter index. sections and pos are parallel arrays rebuilt whenever the data changes.
	 */
	public static class ContactAdapter extends FilterableItemAdapter< ContactList> implements SectionIndexer{
		public LayoutInflater inflater;
		public DiskCache imageLoader;
		public IndexableListView mIndexableListView;
		public String[] sections;
		/**
		 * pos[i] is the row where section sections[i] starts; index 0 is always "#" at row 0.
		 */
		public int[] pos;
		public ContactAdapter(Context context, IndexableListView list, ContactList source) {
			super(context, source);
			inflater = LayoutInflater.from(context);
			mIndexableListView = list;

            imageLoader = new DiskCache(context);

			createSectionAndPosition();
		}

		/**
		 * A non-null list replaces the displayed list and triggers a rebuild through
		 * notifyDataSetChanged; null only invalidates and keeps the old list. In both cases the
		 * index is rebuilt and pushed to the list view's scroller.
		 */
		public void swapDataSource(ContactList contacts) {
			if (contacts != null) {
				this.filterList = contacts;
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
			createSectionAndPosition();
			mIndexableListView.updateSections();
		}

		public class ContactFilter extends ItemFilter {
			@Override
			public Filter.FilterResults performFiltering(CharSequence constraint) {
				Filter.FilterResults results = new Filter.FilterResults();
				// The query is lowercased before accents are stripped, while each name has its
				// accents stripped before lowercasing; both sides end up lowercase and unaccented.
				String filterString = constraint.toString().toLowerCase();
				int size;
				if (filterString.length() <= 0) {
					results.values = originalList;
					size = originalList.mapSize();
				} else {
					ContactList list = new ContactList();
					ArrayList<Contact> listData = new ArrayList<>();
					listData.addAll(originalList.getValueCollection());
					for (int i = 0; i < listData.size(); i++) {

						Contact contact = listData.get(i);
						// A name match includes the contact directly, so the phone number is
						// checked only when the name does not match. For example, "binh" matches
						// the name "Bình".
						if (Utils.deAccent(contact.getName()).toLowerCase().contains(Utils.deAccent(filterString))) {
							list.insertOrUpdateWithoutEvent(listData.get(i));
						} else {
							String tel = Utils.deAccent(contact.getTel());
							// a query with a leading 0 also matches numbers stored with the 84 prefix
							String normalizeNumber = filterString;
							// replaceFirst hits the leading 0 because of the startsWith check, so
							// "0912" becomes "84912" and matches "84912345678". With no leading 0
							// the second test repeats the first.
							if (filterString.startsWith("0")) {
								normalizeNumber = filterString.replaceFirst("0", "84");
							}
							// The number is first tested against the raw query, then against the
							// 84-prefixed form.
							if (tel.toLowerCase().contains(Utils.deAccent(filterString))) {
								list.insertOrUpdateWithoutEvent(listData.get(i));
							} else if (tel.toLowerCase().contains(Utils.deAccent(normalizeNumber))) {
								list.insertOrUpdateWithoutEvent(listData.get(i));
							}
						}
					}

					results.values = list;
					size = list.mapSize();
				}
				results.count = size;

				return results;
			}
		}

		public ContactList getContactList() {
			return filterList;
		}

		@Override
		public ContactFilter getBaseFilter() {
			return new ContactFilter();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.create_group_chat_item, parent, false);
			}
			binding(convertView, filterList.get(position), imageLoader, position, filterList);
			return convertView;
		}

		@Override
		public int getPositionForSection(int sectionIndex) {
			// sectionIndex must be below pos.length, the number of built sections; a larger index
			// throws.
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
		 * Sorts the displayed list by name, then walks it once. A new section starts at each first
		 * letter from A to Z that is above the previous header, so sections only ascend. Digits,
		 * symbols and letters past 'Z', such as Đ, add no section. For example, names "An", "Bao",
		 * "Binh" give sections ["#","A","B"] and pos [0,0,1].
		 */
		private void createSectionAndPosition() {
			ArrayList<String> strList = new ArrayList<String>();
			ArrayList<Integer> intList = new ArrayList<Integer>();
			strList.add("#");
			intList.add(0);
			filterList.sortViaName();
			if (filterList != null) {
				// '@' is the character just before 'A'
				char charHeader = '@';
				int size = filterList.mapSize();
				for (int index = 0; index < size; index++) {
					String name = filterList.get(index).getUppercaseName();
					if (TextUtils.isEmpty(name)) {

					} else {
						char item = name.toUpperCase(Locale.US).charAt(0);

						if (charHeader < item && item <= 'Z') {
							charHeader = item;
							strList.add("" + item);
							intList.add(index);
						}
						boolean exist = true;
						// A row gets a title bar when it is the first row, when the previous name
						// is empty, or when its first character differs from the previous name's.
						// For "Bao" then "Binh", only "Bao" is marked.
						if (index == 0) {
							exist = false;
						}else if(index > 0){
							String preItem = filterList.get(index - 1).getUppercaseName();
							if (TextUtils.isEmpty(preItem)) {
								exist = false;
							}else if(name.charAt(0) == preItem.charAt(0)){
								exist = true;
							}else
								exist = false;
						}

						// The flag is only ever set to true here, never cleared, so rows marked
						// earlier keep it.
						if (!exist) {
							filterList.get(index).setHasTitleBar(true);
						}
					}
				}
			}
			sections = new String[strList.size()];
			for (int i = 0; i < strList.size(); i++) {
				sections[i] = strList.get(i);
			}
			pos = new int[intList.size()];
			for (int i = 0; i < intList.size(); i++) {
				pos[i] = intList.get(i);
			}
		}
	}

	/**
	 * Fills one row from a contact, caching its child views in a ContactViewHolder stored as the
	 * view's tag so recycled rows skip findViewById. It also decides the header letter and whether
	 * to show it by comparing the contact with the row above.
	 */
	public static void binding(View convertView, Contact contact, DiskCache imageLoader, int position, ContactList filterList) {
		ContactViewHolder holder = (ContactViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ContactViewHolder();
			convertView.setTag(holder);
			holder.contactAvatar = (WalaImageView) convertView.findViewById(R.id.new_conversation_item_user_avatar);
			holder.contactDisplayName = (TextView) convertView.findViewById(R.id.new_conversation_item_username);
			holder.contactPhoneNumber = (TextView) convertView.findViewById(R.id.new_conversation_item_user_phone);
			holder.check = (ImageView) convertView.findViewById(R.id.new_conversation_item_user_check);
			holder.statusOnline = (ImageView) convertView.findViewById(R.id.online);
			holder.statusOffline = (ImageView) convertView.findViewById(R.id.offline);
			holder.titleLetter = (TextView) convertView.findViewById(R.id.title_letter);
		}

		// The online or offline dot is shown only for VCONTACT contacts, chosen by
		// Utils.checkOnline on their active time; other types hide both dots.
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

		if (TextUtils.isEmpty(contact.getAvatar())) {
			// With no avatar URL, app.text.StringUtils.h decides whether the placeholder is built from the
			// phone number or from the name's initials.
			if (org.apache.commons.lang3.StringUtils.isBlank(contact.getName())) {
				holder.contactAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
			} else {
				holder.contactAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
			}
		} else {
			holder.contactAvatar.setImageURI(contact.getAvatar());
		}

		holder.contactDisplayName.setText(contact.getName());

		holder.check.setImageResource(contact.isCheck() ? R.drawable.bg_ott_delete_checked : R.drawable.ic_ott_delete_uncheck);

		String Title = contact.getName();
		try {
			// The header uses the first two characters when CaseUtils treats them as one double
			// letter, otherwise the first character. A one-character name such as "A" makes
			// substring throw, so the outer catch falls back to firstLetter of the full name,
			// giving "A".
			Title = contact.getName().substring(0, 2);
			try{
				if(com.lettercase.util.CaseUtils.isDoubleLetter(Title)){
					holder.titleLetter.setText(Utils.deAccent(Title.toUpperCase()));
				}else {
					holder.titleLetter.setText(Utils.deAccent(Title.substring(0, 1).toUpperCase()));
				}
			}catch(NoClassDefFoundError e){
				e.printStackTrace();
				holder.titleLetter.setText(Utils.deAccent(Title.substring(0, 1).toUpperCase()));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			holder.titleLetter.setText(Utils.deAccent(firstLetter(Title).toUpperCase()));
		}

		if (position == 0) {
			holder.titleLetter.setVisibility(View.VISIBLE);
		}
		// The letter is hidden when the previous row's unaccented, lowercased first letter is the
		// same. For example, "Bình" after "Bao" compares "b" with "b" and is hidden.
		if (position > 0){
			if (position -1 <  filterList.mapSize()) {
				if (firstLetter(Utils.deAccent(contact.getName().toLowerCase())).equals(firstLetter(Utils.deAccent(filterList.get(position - 1).getName().toLowerCase())))) {
					holder.titleLetter.setVisibility(View.GONE);
				} else {
					holder.titleLetter.setVisibility(View.VISIBLE);
				}
			} else {
				holder.titleLetter.setVisibility(View.VISIBLE);
			}
		}
	}

	private static String firstLetter(String s) {
		// Returns "" for an empty string instead of throwing from substring.
		return s.isEmpty() ? "" : s.substring(0, 1);
	}
}

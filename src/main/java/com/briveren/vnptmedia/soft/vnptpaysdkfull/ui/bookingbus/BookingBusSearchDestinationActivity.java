/*
 * Lets the user search bus destinations stored locally and returns the chosen one to the calling
 * screen. Each edit in the search box reruns loadDestinations. That method queries the
 * BusDestination table, splits the rows into a city section and a district section, refills the
 * shared sections list and notifies the inner DestinationAdapter. The adapter reads that list to
 * turn the sections into one flat position range for the sectioned list view. A tap sends the item
 * and the incoming type extra back with RESULT_OK and closes the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import app.common.log.Logger;
import app.database.BusServiceDatabaseHelper;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.route.adapter.SectionedBaseAdapter;

public class BookingBusSearchDestinationActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	public static final String TAG6 = BookingBusSearchDestinationActivity.class.getName();

	public SectionedBaseAdapter adapter;

	public BusSectionListView sectionListView;
	/**
	 * Ordered (title, items) pairs shared with DestinationAdapter. The list is created in onCreate
	 * before the adapter is attached. loadDestinations then rebuilds it in place and never
	 * replaces it, so the adapter always reads the current object.
	 */
	public List<Pair<String, List<DestinationObject>>> sections;
    public TextView titleView;
	public WinsetSearch searchView;
	public AutoCompleteTextView searchInput;
	/**
	 * Holds the caller's type extra, which is returned unchanged with the selected item so the
	 * caller knows which field to fill.
	 */
	public String type;

	/**
	 * Runs synchronously on the calling thread. name feeds the first LIKE pattern, while the
	 * second pattern reads the raw, untrimmed search box text. An empty name gives the pattern %%,
	 * which matches every row with a non-null name, so the first call from onCreate lists
	 * everything.
	 */
	public final void loadDestinations(String name) {
		BusServiceDatabaseHelper buttonUrlDatabaseHelper = BusServiceDatabaseHelper.getInstance(this);
		SQLiteDatabase db2 = buttonUrlDatabaseHelper.getReadableDatabase();
		// Cleared before querying so old results never mix with new ones. The adapter only sees
		// the change at notifyDataSetChanged at the end.
		sections.clear();
		List<List<DestinationObject>> destinations = new ArrayList<>();

		List<DestinationObject> destinations1 = new ArrayList<>();
		List<DestinationObject> destinations2 = new ArrayList<>();
		final Cursor cursor = db2
				.query("BusDestination", new String[] { "", "id_city", "name", "is_city" }, "name LIKE ? OR name_no_sign LIKE ?", new String[] { "%" + name + "%", "%" + searchInput.getText().toString() + "%" }, null, null, "", null);
		int n = 0;
		if (cursor.moveToFirst()) {
			do {
				long id = cursor.getLong(cursor.getColumnIndex("id_city"));
				String name1 = cursor.getString(cursor.getColumnIndex("name"));
				int isCity = cursor.getInt(cursor.getColumnIndex("is_city"));
				// An is_city value of 1 puts the row in the first list; any other value, including
				// 0, sends it to the second.
				if (isCity == 1) {
					destinations1.add(new DestinationObject(id, name1, true));
				} else {
					destinations2.add(new DestinationObject(id, name1, false));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();

        String[] stringArray = new String[2];

		// Cities come first; districts form a second section only when both exist
		if (destinations1.size() > 0) {

			destinations.add(0, destinations1);
			if (destinations2.size() > 0) {
				destinations.add(1, destinations2);
                n = 2;
                stringArray[0] = "Tỉnh - Thành Phố";
                stringArray[1] = "Quận - Huyện";
			} else {
                n = 1;
                stringArray[0] = "Tỉnh - Thành Phố";
            }
		} else {
            // With no city rows, one section is built from the second list even when that list is
            // also empty. So sections always holds at least one pair, and an empty result shows no
            // rows.
            n = 1;
			stringArray[0] = "Quận - Huyện";
			destinations.add(0, destinations2);
		}

		// n equals the number of lists added. For example, 4 cities and 2 districts give n = 2 and
		// two pairs, while 0 cities and 3 districts give n = 1.
		for (int i = 0; i < n; i++) {
			sections.add(new Pair(stringArray[i], destinations.get(i)));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type= "";
		setContentView(LayoutRes.booking_bus_search_destination_activity);

		findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		sections = new ArrayList<>();
		titleView= (TextView)findViewById(ViewIds.tvTitle);
		sectionListView = (BusSectionListView) findViewById(ViewIds.listView);
		adapter = new DestinationAdapter();
		sectionListView.setAdapter(adapter);
		sectionListView.setOnItemClickListener(this);

		searchView = (WinsetSearch) findViewById(ViewIds.custom_search);
		searchView.setHintText("");
		searchInput = searchView.getTextView();
		searchInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		BusServiceDatabaseHelper buttonUrlDatabaseHelper = BusServiceDatabaseHelper.getInstance(this);
		// The returned database is not kept; the call only makes the helper open it here, before
		// the first query.
		buttonUrlDatabaseHelper.getReadableDatabase();
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Fires after every edit, including clearing the box, so the results follow each
				// keystroke.
				loadDestinations(searchInput.getText().toString().trim());
				Logger.log(TAG6, Logger.LogCategory.UI, "editable = " + s.toString());
				Logger.log(TAG6, Logger.LogCategory.UI, "searchTextview= " + searchInput.getText().toString());
				Logger.log(TAG6, Logger.LogCategory.UI, "searchTextview trimmed= " + searchInput.getText().toString().trim());
			}
		});

		// Must run after sections and adapter exist, since loadDestinations clears the one and
		// notifies the other.
		loadDestinations("");
		if(getIntent()!= null){
			type = getIntent().getExtras().getString("type");
		}
		try{
			if(type.equalsIgnoreCase("FROM"))
			{
                titleView.setText("");
			}else  if(type.equalsIgnoreCase("")){
                titleView.setText("");
			}

		}catch (Exception e){

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent returnIntent = new Intent();
		// The caller reads this back with getParcelable under destinationObject, together with the
		// type string.
		DestinationObject destination = (DestinationObject) sectionListView.getItemAtPosition(position);
        returnIntent.putExtra("destinationObject", destination);
        returnIntent.putExtra("type", type);
        setResult(Activity.RESULT_OK, returnIntent);
		finish();

	}

	/**
	 * Maps flat list positions onto the sections list using running sums of section sizes. The
	 * sums are recomputed on every call, so the adapter reflects the latest rebuild by
	 * loadDestinations without holding copies.
	 */
	public class DestinationAdapter extends SectionedBaseAdapter {

		@Override
		public int getCount() {

			if (BookingBusSearchDestinationActivity.this.sections == null) {
				return 0;
			}
			int result = 0;
			for (int i = 0; i < BookingBusSearchDestinationActivity.this.sections.size(); i++) {
				result += BookingBusSearchDestinationActivity.this.sections.get(i).second.size();
			}
			return result;
		}

		@Override
		public DestinationObject getItem(int position) {

			int counter = 0;
			for (int i = 0; i < BookingBusSearchDestinationActivity.this.sections.size(); i++) {
				if (position >= counter && position < counter + BookingBusSearchDestinationActivity.this.sections.get(i).second.size()) {
					return BookingBusSearchDestinationActivity.this.sections.get(i).second.get(position - counter);
				}
				counter += BookingBusSearchDestinationActivity.this.sections.get(i).second.size();
			}
			return null;
		}

		@Override
		public int getPositionForSection(int section) {
			// Out-of-range section numbers are clamped first: with sizes 3 and 2, section 7
			// becomes 1 and returns 3. If sections is empty, the clamp gives -1, no loop pass
			// matches, and 0 is returned.
			if (section < 0) {
				section = 0;
			}
			if (section >= BookingBusSearchDestinationActivity.this.sections.size()) {
				section = BookingBusSearchDestinationActivity.this.sections.size() - 1;
			}
			for (int i = 0, counter = 0; i < BookingBusSearchDestinationActivity.this.sections.size(); i++) {
				if (section == i) {
					return counter;
				}
				counter += BookingBusSearchDestinationActivity.this.sections.get(i).second.size();
			}
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Same walk as getItem, but returns the section index; a position past the last item
			// yields -1.
			int counter = 0;
			for (int i = 0; i < BookingBusSearchDestinationActivity.this.sections.size(); i++) {
				if (position >= counter && position < counter + BookingBusSearchDestinationActivity.this.sections.get(i).second.size()) {
					return i;
				}
				counter += BookingBusSearchDestinationActivity.this.sections.get(i).second.size();
			}
			return -1;
		}

		@Override
		public String[] getSections() {

			String[] strings = new String[BookingBusSearchDestinationActivity.this.sections.size()];
			for (int i = 0; i < BookingBusSearchDestinationActivity.this.sections.size(); i++) {
				strings[i] = BookingBusSearchDestinationActivity.this.sections.get(i).first;
			}

			return strings;
		}

		@Override
		public View createItemView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new one is inflated only when none is offered, and its text is
			// always reset from getItem.
			if (null == convertView) {
				convertView = getLayoutInflater().inflate(LayoutRes.item_destination, null);
			}
			TextView textView = (TextView) convertView.findViewById(ViewIds.contentTextview);
			textView.setText(getItem(position).getName());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void bindSectionView(View convertView, int position, int section) {
			TextView textView = (TextView) convertView;
			// The title is looked up from the position rather than from the section argument.
			textView.setText(getSections()[getSectionForPosition(position)]);
			int sdkVersion = Build.VERSION.SDK_INT;
			textView.setTextAppearance(StyleRes.TextAppearance_BusSectionTitle);
		}

		@Override
		public void bindItemView(View itemView, int position, boolean last) {
			// Shows the header on rows flagged last and hides it on all others, so recycled rows
			// never keep a stale header.
			if (last) {
				itemView.findViewById(ViewIds.header).setVisibility(View.VISIBLE);
				TextView textView = (TextView) itemView.findViewById(ViewIds.header);
				textView.setText(getSections()[getSectionForPosition(position)]);
			} else {
				itemView.findViewById(ViewIds.header).setVisibility(View.GONE);
			}
		}
	}
}

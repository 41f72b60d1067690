/*
 * Lets the user choose departure and arrival places and a travel date for a bus search. Tapping
 * either place row opens BookingBusSearchDestinationActivity for a result, with request code 1 and
 * a type extra telling which row asked; onActivityResult writes the returned name into that row.
 * The date row reveals a calendar, and a selection there updates the label and selectedDate, then
 * hides the calendar again. onResume downloads the city list into the bus content provider until a
 * preference flag records success. It then enables or disables the search icon based on the two
 * place texts.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ptrstovka.calendarview2.CalendarView2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.db.BusServiceContentProvider;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.BookingCity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.GetCityResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import api.callback.GetCommonCallback;
import app.context.WalletApplication;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.json.JsonParser;
import p.o.c.w.JsonUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.OnDateSelectedListener;

public class BookingBusTicketActivity extends BaseActivity implements View.OnClickListener {

	public TextView dateTextView;
	public TextView fromPlaceView;
	public TextView toPlaceView;
	public ImageView searchButton;
	/**
	 * The formatted travel date; it stays null until the user picks a day, since onCreate sets
	 * only the label.
	 */
	public String selectedDate;

	public LinearLayout calendarLayout;
	public CalendarView2 calendarView;

	@Override
	public void onClick(View v) {
		// Both place rows share one launch path. The type extra is FROM for the departure row and
		// the other value for the arrival row, and the search screen passes it back unchanged.
		if (v.getId() == ViewIds.fromDestinationLayout || v.getId() == ViewIds.toDestinationLayout) {
			Intent intent = new Intent(this, BookingBusSearchDestinationActivity.class);
			intent.putExtra("type", v.getId() == ViewIds.fromDestinationLayout ? "FROM" : "");
			startActivityForResult(intent, 1);
		} else if (v.getId() == ViewIds.dateLayout) {
			calendarLayout.setVisibility(View.VISIBLE);
		} else if (v.getId() == ViewIds.switchDestination) {
			// Swaps only the displayed names; nothing else on this screen holds the two places.
			CharSequence from = fromPlaceView.getText();
			fromPlaceView.setText(toPlaceView.getText());
			toPlaceView.setText(from);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.booking_bus_main_fragment);

		findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		final LoadingDialog loadingDialog2 = new LoadingDialog(this);

		dateTextView = (TextView) findViewById(ViewIds.bookingDateTextview);
		Date date = new Date();
		// The label starts at today, filled into the bus_booking_date string with the Vietnamese
		// day name and the formatted date.
		dateTextView.setText(String.format(getResources().getString(StringIds.bus_booking_date), WalletUtils.getDayNameVi(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(date))) + " " + WalletUtils.formatDate(WalletUtils.toTimestamp(date))));
		WalletUtils.formatDate(WalletUtils.toTimestamp(date));
		searchButton = (ImageView) findViewById(ViewIds.searchDestination);
		// Starts disabled; onResume decides its real state each time the screen comes back.
		searchButton.setClickable(false);
		searchButton.setOnClickListener(this);
		((LinearLayout) findViewById(ViewIds.fromDestinationLayout)).setOnClickListener(this);
		((LinearLayout) findViewById(ViewIds.toDestinationLayout)).setOnClickListener(this);
		calendarLayout = (LinearLayout) findViewById(ViewIds.calendarLayout);
		calendarView = (CalendarView2) calendarLayout.findViewById(ViewIds.calendarView);
		calendarView.setSelectionMode(1);
		CalendarView2.StateBuilder builder = calendarView.state().edit();
		Calendar calendar = Calendar.getInstance();
		// The minimum date is set to the current moment, so earlier days fall outside the
		// calendar's range.
		builder.setMinimumDate(calendar);
		builder.commit();
		calendarView.setCurrentDate(Calendar.getInstance());
		calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
			@Override
			public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {
				// A fresh Calendar keeps the current time of day; only the year, month and day are
				// replaced from the selection.
				Calendar c = Calendar.getInstance();
				c.set(date.year, date.month, date.day);
				Date date1 = c.getTime();
				dateTextView.setText(WalletUtils.getDayNameVi(WalletUtils.getDayOfWeek(WalletUtils.toTimestamp(date1))) + " " + WalletUtils.formatDate(WalletUtils.toTimestamp(date1)));
				selectedDate = WalletUtils.formatDate(WalletUtils.toTimestamp(date1));
				// Hides the calendar panel that the date row opened, once a day has been picked.
				if (calendarLayout.isShown()) {
					calendarLayout.setVisibility(View.GONE);
				}
			}
		});
		((RelativeLayout) findViewById(ViewIds.dateLayout)).setOnClickListener(this);
		fromPlaceView = (TextView) findViewById(ViewIds.fromPlace);
		toPlaceView = (TextView) findViewById(ViewIds.toPlace);
		((ImageView) findViewById(ViewIds.switchDestination)).setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the destination screen (request code 1) that come back with RESULT_OK
		// are used. A cancelled pick leaves both rows unchanged.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			DestinationObject selected = data.getExtras().getParcelable("destinationObject");
			// The type is the same string the launch put in, and it decides which row receives the
			// name.
			String type= (String)data.getExtras().getSerializable("type");
			if(type.equals("FROM")){
				fromPlaceView.setText(selected.getName());
				long fromID = selected.getId();
			}else if(type.equals("")){
				toPlaceView.setText(selected.getName());
				long toID = selected.getId();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The download runs on each resume until the bus_destination flag is stored.
		if (!SessionManager2.getInstance(this).storage.getBoolean("bus_destination")) {
			//send request get city
			GetCommonRequest request = new GetCommonRequest("VXR_GET_CITY", "2643", "39", "VEXERE", "", "", "1.0.6", "1", "");
			JsonUtils.sendRequest(request, this, new GetCommonCallback() {
				@Override
				public void onSuccess(GetCommonResponse response) {
					try {
						// An empty dataOutput ends the handler silently and parse errors are only
						// logged. A parsed response with no cities shows a busy-system dialog
						// instead.
						if (!TextUtils.isEmpty(response.getDataOutput())) {
							try {
								GetCityResponse resultCode = new JsonParser().fromJson(response.getDataOutput(), GetCityResponse.class);
								if (resultCode != null) {
									if (resultCode.getData() != null && resultCode.getData().getCities() != null && resultCode.getData().getCities().size() > 0) {
										ContentResolver resolver = WalletApplication.getAppContext().getContentResolver();
										List<BookingCity> cities = new ArrayList<>();
										List<BookingCity> cities2 = new ArrayList<>();
										int counter = 0;
										for (BookingCity city : resultCode.getData().getCities()) {
											if (city.getName().equalsIgnoreCase("") || city.getName().equalsIgnoreCase("")) {
												cities2.add(city);
											} else {
												cities.add(city);
											}
										}
										// Matching cities are stored first, the rest after them
										for (BookingCity city : cities2) {
											ContentValues values = new ContentValues();
											// The counter numbers inserts across both loops and
											// advances only when an insert does not throw. So a
											// failed insert's number is reused: if inserts 0 and 1
											// succeed and the next one fails, the following city
											// also gets 2.
											values.put("", counter + "");
											values.put("id_city", Long.valueOf(city.getId()));
											values.put("name", city.getName());
											values.put("name_no_sign", WalletUtils.removeDiacritics(city.getName().toLowerCase(Locale.getDefault())));
											// Every downloaded row is stored with is_city true, in
											// both loops.
											values.put("is_city", true);
											try {
												resolver.insert(BusServiceContentProvider.CONTENT_URI, values);
												counter++;
											} catch (IllegalArgumentException e) {
												e.printStackTrace();
											}
										}
										for (BookingCity city : cities) {
											ContentValues values = new ContentValues();
											values.put("", counter + "");
											values.put("id_city", Long.valueOf(city.getId()));
											values.put("name", city.getName());
											values.put("name_no_sign", WalletUtils.removeDiacritics(city.getName().toLowerCase(Locale.getDefault())));
											values.put("is_city", true);
											try {
												resolver.insert(BusServiceContentProvider.CONTENT_URI, values);
												counter++;
											} catch (IllegalArgumentException e) {
												e.printStackTrace();
											}
										}
										// If every insert failed, the flag stays unset and the
										// next onResume downloads again.
										if (counter > 0) {
											SessionManager2.getInstance(BookingBusTicketActivity.this).storage.preferences.edit().putBoolean("bus_destination", true).apply();
										}
									} else {
										MessageDialog messageDialog = new MessageDialog(BookingBusTicketActivity.this);
										messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
										messageDialog.setTitleText(getString(StringIds.error_dialog_title));
										messageDialog.setMessageText("Hệ thống đang bận, vui lòng thử lại!");
										messageDialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new DialogCancelCallback()));
										messageDialog.show();
									}
								}
							} catch (Exception e) {
								Log.e("", e.getMessage());
							}
						}
					} catch (Exception e) {

					}
				}

				@Override
				public void onFailure(GetCommonResponse response) {
					try {
						String message = null;
						// Message precedence is the text mapped to the error code in AppConstants,
						// then the server's error description, then a fixed busy-system message.
						if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.getErrorCode()))) {
							message = AppConstants.mainResponseMessages.get(response.getErrorCode());
						} else if (!TextUtils.isEmpty(response.getErrorDescription())) {
							message = response.getErrorDescription();
						} else message = "Hệ thống đang bận, vui lòng thử lại!";
						OneButtonDialog dialog = new OneButtonDialog(BookingBusTicketActivity.this);
						dialog.setTitleText("");
						dialog.setMessageText(message);
						dialog.button.setText(StringUtils.toDisplayText(""));
						dialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
						dialog.button.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new RetryClickListener()));
						dialog.show();
					} catch (Exception e) {

					}
				}

				@Override
				public void onErrorCode(String s) {
					// Any error code hands control to requestLoginKeepSession with these fixed
					// arguments.
					requestLoginKeepSession(1, false, true);
				}
			});
		}
		// Re-evaluated on every resume, including right after a destination pick, since
		// onActivityResult runs before onResume. The icon is enabled only when both place texts
		// pass this non-empty check.
		if (!fromPlaceView.getText().equals("") && !toPlaceView.getText().equals("")) {
			searchButton.setClickable(true);
			searchButton.setImageDrawable(getDrawable(DrawableResources.search));
		} else {
			searchButton.setClickable(false);
			searchButton.setImageDrawable(getDrawable(DrawableResources.search_disable));
		}
	}
}

/*
 * Shows a wallet's transaction history as a single pinned-header section list and opens a detail
 * screen when a row is tapped. onCreate keeps the current wallet phone from the session and any
 * list passed in the arguments. On the first resume, the hosting activity may replace that list;
 * it is then wrapped in one section titled by the first transaction's month and handed to
 * showSections. showSections installs TransactionSectionAdapter, which flattens sections into rows
 * and fills each row from the transaction type and its "#"-separated detail string, plus a click
 * listener that picks a detail fragment from the same fields. showTransactions rebuilds the list
 * the same way from new items, and busListView must exist from onCreateView before either runs.
 */
package app.transaction.detail;


import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.route.adapter.SectionedBaseAdapter;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TransactionHistoryFragment extends Fragment {
	/**
	 * Groups whole amounts in thousands; createItemView appends "đ" to the result.
	 */
	public DecimalFormat df = new DecimalFormat("###,###");
	public BusSectionListView busListView;
	/**
	 * Taken from the arguments in onCreate, then replaced in onResume or showTransactions; it
	 * stays null if no source supplies a list.
	 */
	public List<TransactionHistory> transactions;
	/**
	 * Kept across view creations so onCreateView inflates only once and returns the same view and
	 * list each time.
	 */
	public View rootView;
	/**
	 * Phone of the logged-in wallet; createItemView compares it with the sender to tell outgoing
	 * transfers from incoming ones.
	 */
	public String currentWalletUser = "";

	/**
	 * Makes onResume load the list and build the adapter only on the first resume of this
	 * instance.
	 */
	public boolean loaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences mSharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
		mSharedPreferences.edit();

		HashMap<String, String> data_login = new HashMap<String, String>();
		data_login.put("username", mSharedPreferences.getString("username", null));
		data_login.put("userid", mSharedPreferences.getString("userid", null));
		data_login.put("email", mSharedPreferences.getString("email", null));
		data_login.put("password", mSharedPreferences.getString("password", null));
		data_login.put("walletid", mSharedPreferences.getString("walletid", null));
		data_login.put("availableBalance", mSharedPreferences.getString("availableBalance", null));
		data_login.put("token", mSharedPreferences.getString("token", null));
		data_login.put("phone", mSharedPreferences.getString("phone", null));
		SessionManager2.getInstance(getActivity()).getUserId();
		// Only the phone is kept from the session; transfer rows use it to decide direction.
		currentWalletUser = SessionManager2.getInstance(getActivity()).getPhone();
		SessionManager2.getInstance(getActivity()).getAvailableBalance2();
		try {
			// The list is optional here: with no arguments or no such key, the exception is logged
			// and transactions is left for onResume to fill.
			transactions = (List<TransactionHistory>) getArguments().getSerializable("transactionDataAll");
		}catch (Exception ex){
			Log.e("====ex",ex.getMessage());
		}

	}

	/**
	 * Each call builds a new adapter over the given sections, so it replaces whatever the list
	 * showed before, and it installs a new click listener.
	 */
	public void showSections(List<Pair<String, List<TransactionHistory>>> sections) {
		TransactionSectionAdapter transactionSectionAdapter = new TransactionSectionAdapter(sections);
		busListView.setAdapter(transactionSectionAdapter);
		// Inflated against the list without attaching it, so it gets the list's layout params; the
		// list draws it as the header that stays pinned at the top while scrolling.
		View headerView = LayoutInflater.from(getContext()).inflate(LayoutRes.item_list_transaction_header, busListView, false);
		busListView.setPinnedHeaderView(headerView);

		busListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The item comes from the adapter's getItem, which returns null for a position
				// past all sections, so such a tap does nothing.
				TransactionHistory selectedItem = (TransactionHistory)busListView.getItemAtPosition(position);
				if(selectedItem != null) {
					bundle.putSerializable("transactionDetail", selectedItem);
					Fragment newFragment = null;
					String detail = selectedItem.getDetail();
					// The -1 limit keeps trailing empty fields, so "3#a#" splits into three
					// fields, "3", "a" and "", and counts as a service detail.
					String[] myData = detail.split("#", -1);

					// Any detail containing "FenbeNoWeb" leaves newFragment null, so tapping that
					// row opens nothing. Otherwise a detail with fewer than three fields is routed
					// by transaction type, and a longer one by its first field, the service code.
					if (myData.length < 3 || selectedItem.getDetail().contains("FenbeNoWeb")) {
						if(!selectedItem.getDetail().contains("FenbeNoWeb")) {
							if(myData.length >= 3){
								switch (myData[0]) {
									case "3":
										if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
											newFragment = new app.transaction.detail2.CardTransactionDetailFragment();
										}else {
											newFragment = new TransactionDetailFragment5();
										}
										break;
								}
							}else {
								// Types are matched by substring, so order matters:
								// "TRANSFER_IBFT" is tested before the plain "TRANSFER" check that
								// would also match it. A type that contains none of these strings
								// leaves newFragment null and the tap does nothing.
								if (selectedItem.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
									newFragment = new app.transaction.history.HistoryDetailFragment();
								}else if(selectedItem.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0){
									newFragment = new app.transaction.history.HistoryDetailFragment();
								}else if (selectedItem.getType().indexOf("CASH-IN") >= 0 || selectedItem.getType().indexOf("CASH_IN") >= 0
										|| selectedItem.getType().indexOf("CASH-OUT") >= 0 || selectedItem.getType().indexOf("CASH_OUT") >= 0) {
									newFragment = new app.transaction.history.HistoryDetailFragment();
								} else if (selectedItem.getType().indexOf("TRANSFER_IBFT") >= 0) {
									newFragment = new app.wallet.transfer.TransactionDetailFragment();
								} else if (selectedItem.getType().indexOf("TRANSFER") >= 0) {
									newFragment = new app.transaction.history.HistoryDetailFragment();
								}
							}
						}
					} else {
						// For most codes, a BANK_PAYMENT type picks one fragment and any other
						// type picks another. Codes 13, 15, 16 and 19 ignore the type, and 17 and
						// 53 give the same fragment either way. A code not listed, such as "11",
						// opens nothing. Example: "21#a#b" with type BANK_PAYMENT opens the
						// electric fragment from the detail2 package.
						switch (myData[0]) {
							case "1":
							case "2":
							case "7":
							case "8":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.TransactionHistoryDetailFragment();
								}else {
									newFragment = new TransactionDetailFragment();
								}
								break;
							case "3":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.CardTransactionDetailFragment();
								}else {
									newFragment = new TransactionDetailFragment5();
								}
								break;

							case "4":
							case "5":
							case "6":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.TransactionDetailFragment2();
								}else {
									newFragment = new TransactionDetailFragment4();
								}
								break;
							case "9":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.TvServiceHistoryDetailFragment();
								}else {
									newFragment = new TvTransactionHistoryDetailFragment();
								}
								break;
							case "10":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.CardTransactionDetailFragment();
								}else {
									newFragment = new TransactionDetailFragment5();
								}
								break;
							case "13":
								newFragment = new FilmTransactionDetailFragment();
								break;
							case "14":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.payment.webview.WaterTransactionDetailFragment();
								}else {
									newFragment = new app.payment.webview.ServiceTransactionDetailFragment();
								}
								break;
							case "15":
								newFragment = new UtilityFragment();
								break;
							case "16":
								newFragment = new MydataTransactionDetailFragment();
								break;
							case "17":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.VnTripHistoryDetailFragment();
								}else {
									newFragment = new app.transaction.detail2.VnTripHistoryDetailFragment();
								}
								break;
							case "19":
								newFragment = new PviTransactionDetailFragment();
								break;
							case "20":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.ServiceTransactionDetailFragment();
								}else {
									newFragment = new TransactionDetailFragment3();
								}
								break;
							case "21":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.ElectricTransactionDetailFragment();
								}else {
									newFragment = new app.electric.detail.ElectricTransactionDetailFragment();
								}
								break;
							case "22":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.TransactionHistoryDetailFragment();
								}else {
									newFragment = new TransactionHistoryDetailFragment();
								}
								break;
							case "53":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new BookingTrainDetailFragment();
								}else {
									newFragment = new BookingTrainDetailFragment();
								}
								break;
							case "54":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.TransactionHistoryDetailFragment();
								}else {
									newFragment = new TransactionHistoryDetailFragment();
								}
								break;
							case "55":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.QrTransactionDetailFragment();
								}else {
									newFragment = new MyTvTransactionDetailFragment();
								}
								break;
							case "56":
								if(selectedItem.getType() != null && selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.payment.detail.fragments.TransactionDetailFragment();
								}else {
									newFragment = new app.payment.detail.fragments.ServiceTransactionDetailFragment();
								}
								break;
							case "100":
								if(selectedItem.getType().equalsIgnoreCase("BANK_PAYMENT")){
									newFragment = new app.transaction.detail2.ElectricTransactionDetailFragment();
								}else {
									newFragment = new app.electric.detail.ElectricTransactionDetailFragment();
								}
								break;
						}
					}
					// The tapped transaction goes to the new fragment under "transactionDetail".
					// The fragment is added on top of the ViewIds.fragment container, not swapped
					// in, and put on the back stack, so Back removes it and this list shows again.
					if (newFragment != null) {
						newFragment.setArguments(bundle);
						FragmentTransaction transaction =  getActivity().getSupportFragmentManager().beginTransaction();
						transaction.addToBackStack((String) null);
						transaction.add(ViewIds.fragment, newFragment,null);
						transaction.commit();
					}
				}
			}
		});
	}

	/**
	 * Replaces the list with items and shows all of them, in the given order, as one section
	 * titled by the month of the first item. An empty list throws at get(0) inside the try, so the
	 * title stays "" and the section has no rows.
	 */
	public void showTransactions(List<TransactionHistory> items) {
		transactions = items;
		List<Pair<String, List<TransactionHistory>>> sectionList = new ArrayList<>();
		String service[] = new String[2];

		// Create dates must match this pattern or parsing throws and the title stays empty. Month
		// 3 is padded to "03" and month 11 stays "11", then "/" and the year follow.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
		Date d1 = null;
		String fisrtDate = "";
		try {
			d1 = sdf.parse(transactions.get(0).getCreateDate());
			// section title "Tháng MM/yyyy" taken from the first transaction
			fisrtDate = "Tháng " + (WalletUtils.getMonth(WalletUtils.toTimestamp(d1)) < 10
					? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(d1))
					: (WalletUtils.getMonth(WalletUtils.toTimestamp(d1)) + "")) + "/"
					+ (WalletUtils.getYear(WalletUtils.toTimestamp(d1)));
		} catch (Exception e) {
		}

		// Only index 0 is filled and the loop runs once, so service[1] is never read and the
		// result is exactly one section.
		List<List<TransactionHistory>> transactionList = new ArrayList<>();

		transactionList.add(0, items);
		service[0] = fisrtDate;

		for (int i = 0; i < 1; i++) {
			sectionList.add(new Pair<>(service[i], transactionList.get(i)));
		}

		showSections(sectionList);
	}

	/**
	 * Maps flat row positions to sections by adding up section sizes. Every lookup walks the
	 * sections from the start, so each call is linear in the number of sections.
	 */
	public class TransactionSectionAdapter extends SectionedBaseAdapter {
		public List<Pair<String, List<TransactionHistory>>> sections;

		public TransactionSectionAdapter(List<Pair<String, List<TransactionHistory>>> sections) {
			this.sections = sections;
		}

		/**
		 * With sections sized 3 and 2, position 4 skips the first section (count becomes 3) and
		 * returns index 1 of the second. Position 5 or a negative one matches no section and
		 * returns null.
		 */
		@Override
		public TransactionHistory getItem(int position) {
			int count = 0;
			for (int i = 0; i < sections.size(); i++) {
				if(position >= count && position < (count + sections.get(i).second.size())){
					return sections.get(i).second.get(position - count);
				}else{
					count += sections.get(i).second.size();
				}
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getSectionForPosition(int position) {
			int count = 0;
			for (int i = 0; i < sections.size(); i++) {
				if(position >= count && position < (count + sections.get(i).second.size())){
					return i;
				}else{
					count += sections.get(i).second.size();
				}
			}
			return -1;
		}

		@Override
		public int getCount() {
			int total = 0;
			for(int i = 0; i < sections.size(); i++){
				total += sections.get(i).second.size();
			}
			return total;
		}

		@Override
		public int getPositionForSection(int section) {
			if (section < 0) {
				section = 0;
			}

			if (section >= sections.size()) {
				section = sections.size() - 1;
			}
			int c = 0;
			for (int i = 0; i < sections.size(); i++) {
				if (section == i) {
					return c;
				}
				c += sections.get(i).second.size();
			}
			return 0;
		}

		@Override
		public String[] getSections() {
			String[] dataArray = new String[sections.size()];
			for (int i = 0; i < sections.size(); i++) {
				dataArray[i] = sections.get(i).first;
			}
			return dataArray;
		}

		@Override
		public void bindSectionView(View view, int section,
				int displaySectionHeaders) {
			LinearLayout layout = null;
			layout = (LinearLayout) view;
			TextView tv = (TextView) view.findViewById(ViewIds.tv_title);
			ImageView logoView = (ImageView) view.findViewById(ViewIds.tvbankNoname);
			String header = getSections()[getSectionForPosition(section)];
			tv.setText(header);
		}

		@Override
		public void bindItemView(View view, int section, boolean displayHeader) {
			if (displayHeader) {
				view.findViewById(ViewIds.header).setVisibility(View.VISIBLE);
				TextView tv = (TextView) view.findViewById(ViewIds.tv_title);
				ImageView logoView = (ImageView) view.findViewById(ViewIds.tvbankNoname);
				String header = getSections()[getSectionForPosition(section)];
				tv.setText(header);
			} else {
				view.findViewById(ViewIds.header).setVisibility(View.GONE);
			}
		}

		@Override
		public View createItemView(int section, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						LayoutRes.item_list_transaction, null);
			}

			TextView tv_title = (TextView) convertView.findViewById(ViewIds.tvTitle);
			TextView tv_time = (TextView) convertView.findViewById(ViewIds.tvTime);
			TextView tv_service_name = (TextView) convertView.findViewById(ViewIds.tvServiceName);
			TextView tv_amount = (TextView) convertView.findViewById(ViewIds.tvAmount);
			TextView tv_status = (TextView) convertView.findViewById(ViewIds.tvStatus);
			ImageView logoView = (ImageView) convertView.findViewById(ViewIds.ivServiceLogo);
			TransactionHistory item = getItem(section);

			// Rows are recycled, so the title and service name are cleared first. Otherwise a row
			// whose type sets neither would keep the previous one's.
			tv_title.setText("");
			tv_service_name.setText("");
			tv_time.setText(item.getCreateDate());

			try {
				// detail is "#"-separated; the first field is the service code
				String[] myData = item.getDetail().split("#", -1);
				// True only for BANK_PAYMENT items whose code is in this list; it decides which
				// detail field is shown under the title. Example: "10#x#y#z" with BANK_PAYMENT
				// shows field 3, "z".
				boolean checkIsServicePayment = false;
				if (null != item.getType() && item.getType().equalsIgnoreCase("BANK_PAYMENT")) {
					switch (myData[0]) {
						case "1":
						case "2":
						case "3":
						case "7":
						case "8":
						case "9":
						case "10":
						case "14":
						case "17":
						case "20":
						case "21":
						case "22":
						case "52":
						case "53":
						case "54":
						case "55":
						case "56":
						case "100":
							checkIsServicePayment = true;
							break;

						default:
							break;
					}
				}

				// Code "53" takes the service branch even with fewer than three fields. "53#A|B"
				// shows "A" as its subtitle. A bare "53" has no field 1, so reading it throws into
				// the outer catch.
				boolean isServiceCode53 = myData.length > 0 && myData[0].equalsIgnoreCase("53");
				if (myData.length < 3 && !isServiceCode53) {
					// plain wallet transactions: texts and logo depend on the transaction type
					if (item.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
						tv_title.setText("Nhận tiền đến ví");
						logoView.setBackground(getResources().getDrawable(DrawableResources.icon_cashin));
						// Only the part of the description before the first "#" is shown, after
						// "Từ ". A description without "#" leaves the service name empty.
						String password = item.getDescription();
						if (!TextUtils.isEmpty(password)) {
							if (password.contains("#")) {
								String myDataDecode[] = password.split("#");
								if (myDataDecode.length >= 1) {
									tv_service_name.setText("Từ " + myDataDecode[0]);
								}
							}
						}

					} else if (item.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
						String password = item.getDescription();
						if (!TextUtils.isEmpty(password)) {
							if (password.contains("#")) {
								String myDataDecode[] = password.split("#");
								// split("#") drops trailing empty parts, so "Shop#" yields one
								// part. "Shop#" and "Shop#12" both give "Từ Shop".
								if (myDataDecode.length >= 1) {
									tv_service_name.setText("Từ " + myDataDecode[0]);
								}
							}
						}
						tv_title.setText("Hoàn tiền vào Ví");
						logoView.setBackground(
								getResources().getDrawable(DrawableResources.icon_cashin));
					} else if (item.getType().indexOf("TRANSFER_IBFT") >= 0) {
						// Title and recipient are set only when this wallet sent the transfer. The
						// recipient is the second "#" field of moreInfo, so "A#B" gives "Đến B".
						// Otherwise both stay cleared and only the logo changes.
						if (currentWalletUser.equalsIgnoreCase(item.getSendWalletUser())) {
							String number[] = item.getMoreInfo().split("#");
							if (number.length >= 2) {
								if (number[1] != null) {
									tv_service_name.setText(
											"Đến " + number[1]);
								}
							}
							tv_title.setText("Chuyển tiền 24/7");
						}
						logoView.setBackground(
								getResources().getDrawable(DrawableResources.icon_chuyentien));
					} else if (item.getType().indexOf("TRANSFER") >= 0) {
						// Direction comes from a case-insensitive match between the sender and
						// this wallet's phone: a match shows the receiver, and anything else shows
						// the sender.
						if (currentWalletUser.equalsIgnoreCase(item.getSendWalletUser())) {
							tv_service_name.setText("Đến Ví " + item.getReceiveWalletUser());
							tv_title.setText("Chuyển tiền từ Ví");

						} else {
							tv_service_name.setText("Từ Ví " + item.getSendWalletUser());
							tv_title.setText("Nhận tiền đến Ví");
						}
						logoView.setBackground(
								getResources().getDrawable(DrawableResources.icon_chuyentien));
					} else if (item.getType().indexOf("CASH-IN") >= 0 || item.getType().indexOf("CASH_IN") >= 0) {
						// Shows the raw bank id first, then swaps in the code of the first bank in
						// AppConstants.banks with an equal id. A failure while scanning keeps the
						// raw id.
						tv_service_name.setText("Từ " + item.getBankId());
						try {
							for (Bank bank : AppConstants.banks) {
								if (bank.getId() == item.getBankId()) {
									tv_service_name.setText("Từ " + bank.getCode());
									break;
								}
							}
						} catch (Exception ex) {
						}
						tv_title.setText("Nạp tiền vào Ví");
						logoView.setBackground(
								getResources().getDrawable(DrawableResources.icon_cashin));
					} else if (item.getType().indexOf("CASH-OUT") >= 0 || item.getType().indexOf("CASH_OUT") >= 0) {
						// Same bank lookup as cash-in, with "Đến " in place of "Từ ".
						tv_service_name.setText("Đến " + item.getBankId());
						try {
							for (Bank bank : AppConstants.banks) {
								if (bank.getId() == item.getBankId()) {
									tv_service_name.setText("Đến " + bank.getCode());
									break;
								}
							}
						} catch (Exception ex) {
						}
						tv_title.setText("Rút tiền từ Ví");
						logoView.setBackground(
								getResources().getDrawable(DrawableResources.icon_cashout));
					} else {
						// A type matching none of the checks shows empty texts and the generic
						// bank logo.
						tv_service_name.setText("");
						tv_title.setText("");
						logoView.setBackground(
								getResources().getDrawable(DrawableResources.icon_bank_noname));
					}
				} else {
					// Here the detail has at least three fields, or it is code "53". Field 0 is
					// the code, field 1 the default subtitle and field 2 the default service text.
					String serviceCode = myData[0];
					String subtitle = myData[1];
					String serviceText = "";
					if (myData.length >= 3) {
						serviceText = myData[2];
					}
					if (myData.length == 4) {
						String lastField = myData[3];
					}

					// picks the detail field shown under the title
					boolean showSubtitle = true;
					// Only BANK_PAYMENT service payments take the long chain. Codes 21 and 100
					// keep field 2, codes 13 and 9 read fields 14 and 10 and keep field 1 if those
					// are missing, and codes 10, 17, 3, 1 and 2 read field 3. Other items change
					// the subtitle only for 13, 53 and 55.
					if (checkIsServicePayment) {
						if (serviceCode.equalsIgnoreCase("21") || serviceCode.equalsIgnoreCase("100")) {
							showSubtitle = false;
						} else if (serviceCode.equalsIgnoreCase("13")) {
							try {
								subtitle = myData[14];
							} catch (Exception ex) {
							}
						} else if (serviceCode.equalsIgnoreCase("10")) {
							subtitle = myData[3];
						} else if (serviceCode.equalsIgnoreCase("17")) {
							subtitle = myData[3];
						} else if (serviceCode.equalsIgnoreCase("3")) {
							subtitle = myData[3];
						} else if (serviceCode.equalsIgnoreCase("9")) {
							try {
								subtitle = myData[10];
							} catch (Exception ex) {
							}
						} else if (serviceCode.equalsIgnoreCase("14")) {
							subtitle = myData[2];
						} else if (serviceCode.equalsIgnoreCase("1") || serviceCode.equalsIgnoreCase("2")) {
							subtitle = myData[3];
						} else if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) {
							subtitle = "Qr Code";
						} else if (serviceCode.equalsIgnoreCase("53")) {
							subtitle = myData[1].split("\\|")[0];
						} else if (serviceCode.equalsIgnoreCase("55")) {
							subtitle = myData[2];
						}
					} else if (serviceCode.equalsIgnoreCase("13")) {
						try {
							subtitle = myData[14];
						} catch (Exception ex) {
						}
					} else if (serviceCode.equalsIgnoreCase("53")) {
						subtitle = myData[1].split("\\|")[0];
					} else if (serviceCode.equalsIgnoreCase("55")) {
						subtitle = myData[2];
					}
					// With the subtitle enabled, it replaces field 2. So BANK_PAYMENT "21#a#b"
					// shows "b", while the same detail with another type shows "a".
					if (showSubtitle) {
						serviceText = subtitle;
					}

					// The service name depends first on the type substring. For other types, the
					// name from the QR check or paymentServiceNames is followed at once by
					// serviceText, which is the text that stays.
					if (item.getType().indexOf("TRANSFER_IBFT") >= 0) {
						tv_service_name.setText("Chuyển tiền 24/7");
					} else if (item.getType().indexOf("TRANSFER") >= 0) {
						tv_service_name.setText("Chuyển tiền từ Ví");
					} else if (item.getType().indexOf("CASH-IN") >= 0 || item.getType().indexOf("CASH_IN") >= 0) {
						tv_service_name.setText("Nạp tiền vào Ví");
					} else if (item.getType().indexOf("CASH-OUT") >= 0 || item.getType().indexOf("CASH_OUT") >= 0) {
						tv_service_name.setText("Rút tiền từ Ví");
					} else {
						if (serviceCode.equalsIgnoreCase("56") || (serviceCode.equalsIgnoreCase("52"))) {
							tv_service_name.setText("Thanh toán Qr Code");
						} else {
							tv_service_name.setText(AppConstants.paymentServiceNames.get(serviceCode));
						}
						try {
							tv_service_name.setText(serviceText);
						} catch (Exception ex) {
						}
					}

					// Code 19 picks one of two string resources by whether field 2 is "1", code 56
					// gets fixed text, and any other code looks up its title in billerNames.
					if (serviceCode.equalsIgnoreCase("19")) {
						tv_title.setText(
								myData[2].equalsIgnoreCase("1") ? StringIds.history_title_pvi_person : StringIds.history_title_pvi_hospital);
					} else if (serviceCode.equalsIgnoreCase("56")) {
						tv_title.setText("Thanh toán QR Code");
					} else {
						try {
							tv_title.setText(AppConstants.billerNames.get(serviceCode));
						} catch (Exception e) {
						}
					}

					Context context = logoView.getContext();
					// The logo is found by name at run time. getIdentifier turns the drawable name
					// into a resource id and returns 0 when no drawable has that name.
					String logo = WalletUtils.getServiceLogoName(serviceCode);
					logoView.setBackgroundResource(context.getResources().getIdentifier(logo, "drawable", context.getPackageName()));
				}

			} catch (Exception e) {
				// Any exception in the block above lands here: the service name is cleared and the
				// logo removed, while the time and any title already set stay.
				tv_service_name.setText("");
				logoView.setBackgroundResource(0);
			}

			// "1500000" shows as "1,500,000đ" (the separator follows the default locale). A value
			// that is not a whole number is shown as it is, and an empty or missing one shows nothing.
			try {
				tv_amount.setText(df.format(Long.parseLong(item.getFinalAmount())) + "đ");
			} catch (NumberFormatException ex) {
				tv_amount.setText(TextUtils.isEmpty(item.getFinalAmount()) ? "" : item.getFinalAmount() + "đ");
			}
			// Status "0" shows success in green. "-2", "-45" and "-85" show as processing, any
			// other value as failed, and both of those are red.
			if (item.getTransactionStatus().equalsIgnoreCase("0")) {
				tv_status.setText("Thành công");
				tv_status.setTextColor(getActivity().getResources().getColor(ColorResources.green));
			} else {
				if (item.getTransactionStatus().equalsIgnoreCase("-2")
						|| item.getTransactionStatus().equalsIgnoreCase("-45")
						|| item.getTransactionStatus().equalsIgnoreCase("-85")) {
					tv_status.setText("Đang xử lý");
				} else {
					tv_status.setText("Thất bại");
				}
				tv_status.setTextColor(getActivity().getResources().getColor(ColorResources.red));
			}
			return convertView;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view created earlier is returned again as it is, so the list keeps its adapter and
		// scroll state without another inflate.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(
					LayoutRes.transaction_history_fragment_list, container, false);
			busListView = (BusSectionListView) rootView.findViewById(ViewIds.listView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is set before loading, so later resumes, such as returning from a detail
		// screen, keep the current list; showTransactions is the way to refresh it.
		if (!loaded) {
			loaded = true;
			FragmentActivity context = getActivity();
			// The host decides the source: TransactionHistoryActivity gives its recent items and
			// ProfileActivity all transactions. Any other host keeps the list from the arguments.
			if (context instanceof TransactionHistoryActivity) {
				transactions = ((TransactionHistoryActivity) context).getRecentItems();
			} else if (context instanceof ProfileActivity) {
				transactions = ((ProfileActivity) context).getAllTransactions();
			}
			List<Pair<String, List<TransactionHistory>>> sectionList = new ArrayList<>();
			// With no list, showSections gets no sections, so the adapter shows no rows and no
			// titles.
			if (transactions == null) {
				sectionList = new ArrayList<>();
			} else {
				// Builds the single month-titled section the same way showTransactions does.
				String service[] = new String[2];

				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
				Date d1 = null;
				String fisrtDate = "";
				try {
					d1 = sdf.parse(transactions.get(0).getCreateDate());
					fisrtDate = "Tháng " + (WalletUtils.getMonth(WalletUtils.toTimestamp(d1)) < 10
							? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(d1))
							: (WalletUtils.getMonth(WalletUtils.toTimestamp(d1)) + "")) + "/"
							+ (WalletUtils.getYear(WalletUtils.toTimestamp(d1)));
				} catch (Exception e) {
				}

				List<List<TransactionHistory>> transactionList = new ArrayList<>();

				transactionList.add(0, transactions);
				service[0] = fisrtDate;

				for (int i = 0; i < 1; i++) {
					sectionList.add(new Pair<>(service[i], transactionList.get(i)));
				}
			}

			showSections(sectionList);
		}
	}

}

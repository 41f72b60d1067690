/*
 * Shows the wallet's transaction history as one list under a single month header and opens a
 * detail screen when a row is tapped. onCreate takes the list from the fragment arguments. The
 * first onResume replaces it with the host activity's list, names the header after the month of
 * the first entry, and hands the result to setSectionList. setTransactions does the same for
 * callers that already hold a list. setSectionList builds a TransactionListAdapter and a click
 * listener that chooses a detail fragment from the service code in the row's '#'-separated detail
 * string and its type. onCreateView must run first, because it sets the list view these steps
 * fill.
 */
package app.transaction.detail;


import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import app.route.adapter.SectionedBaseAdapter;
import app.session.SessionManager2;
import app.res2.AppResources;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import app.transaction.detail2.CardTransactionDetailFragment;
import app.transaction.detail2.TvServiceHistoryDetailFragment;
import app.transaction.detail2.QrTransactionDetailFragment;
import app.transaction.detail2.ElectricTransactionDetailFragment;
import app.payment.webview.WaterTransactionDetailFragment;
import app.payment.webview.ServiceTransactionDetailFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both list-building paths end in setSectionList, which uses listView, so they work only after
 * onCreateView has run.
 */
public class TransactionHistoryFragment3 extends Fragment {
	/**
	 * Set once in onCreateView from the cached root view, then reused every time setSectionList
	 * swaps in a new adapter.
	 */
	public BusSectionListView listView;

	/**
	 * Groups thousands and shows no decimals. It is applied only to amounts that parse as a long.
	 */
	public DecimalFormat amountFormat = new DecimalFormat("###,###");
	/**
	 * Starts with the "transactionDataOut" argument. onResume or setTransactions may replace it,
	 * and it can stay null when no usable argument exists.
	 */
	public List<TransactionHistory> transactions;
	/**
	 * Compared with each transfer's sender to decide whether a row reads as money sent or money
	 * received.
	 */
	public String userPhone = "";
	/**
	 * Kept so that a second onCreateView, for example when the fragment returns from the back
	 * stack, returns the same view with its adapter still attached.
	 */
	public View rootView;
	/**
	 * Guards onResume so that the list is built only on the first resume of this instance.
	 */
	public boolean loaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences settings = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
		settings.edit();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("username", settings.getString("username", null));
		map.put("userid", settings.getString("userid", null));
		map.put("email", settings.getString("email", null));
		map.put("password", settings.getString("password", null));
		map.put("walletid", settings.getString("walletid", null));
		map.put("availableBalance", settings.getString("availableBalance", null));
		map.put("token", settings.getString("token", null));
		map.put("phone", settings.getString("phone", null));

		SessionManager2.getInstance(getActivity()).getUserId();
		// This phone number is the value the adapter matches against getSendWalletUser().
		userPhone = SessionManager2.getInstance(getActivity()).getPhone();

		SessionManager2.getInstance(getActivity()).getAvailableBalance2();
		try {
			// If no arguments were set, the bundle is null and the exception is caught and logged.
			// transactions then stays null, and onResume handles that case.
			Bundle bundle = this.getArguments();
			transactions = (List<TransactionHistory>) bundle.getSerializable("transactionDataOut");
		} catch (Exception e) {
			Log.e("====ex", e.getMessage());
		}
	}

	/**
	 * Each call replaces the adapter, the pinned header and the click listener, so the last list
	 * passed in is the one shown.
	 */
	public void setSectionList(List<Pair<String, List<TransactionHistory>>> sections) {
		TransactionListAdapter adapter = new TransactionListAdapter(sections);
		listView.setAdapter(adapter);
		// The header is inflated against listView for its layout parameters but is not attached to
		// it, because the list view manages the pinned header itself.
		listView.setPinnedHeaderView(LayoutInflater.from(getContext())
				.inflate(AppResources.LayoutRes.item_list_transaction_header, listView, false));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Fragment fragment = null;
				Bundle bundle = new Bundle();

				// The item comes back through the adapter's getItem. A position past the end
				// yields null, which the check below turns into a no-op.
				TransactionHistory transactionHistory = (TransactionHistory) listView.getItemAtPosition(position);
				if (transactionHistory != null) {
					// Every detail fragment gets the whole transaction under the same key,
					// whichever class is chosen below.
					bundle.putSerializable("transactionDetail", transactionHistory);

					// The detail string is '#'-separated: field 0 is the service code, field 1 the
					// service name and field 2 the bill number. Routing by service code needs at
					// least three fields, and any detail containing "FenbeNoWeb" opens no screen
					// at all.
					String[] ArrayServices = transactionHistory.getDetail().split("#");

					// The screen depends on the service code and on whether the type is
					// BANK_PAYMENT, compared without regard to case. For example, a detail
					// starting with "3#" opens CardTransactionDetailFragment for BANK_PAYMENT and
					// TransactionDetailFragment5 for any other type. A code not listed leaves
					// fragment null, so tapping does nothing.
					if (ArrayServices.length >= 3 && !transactionHistory.getDetail().contains("FenbeNoWeb")) {
						switch (ArrayServices[0]) {
							case "1":
							case "2":
							case "7":
							case "8":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new app.transaction.detail2.TransactionHistoryDetailFragment();
								} else {
									fragment = new TransactionDetailFragment();
								}

								break;
							case "3":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new CardTransactionDetailFragment();
								} else {
									fragment = new TransactionDetailFragment5();
								}
								break;
							case "4":
							case "5":
							case "6":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new app.transaction.detail2.TransactionDetailFragment2();
								} else {
									fragment = new TransactionDetailFragment4();
								}

								break;

							case "9":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {

									fragment = new TvServiceHistoryDetailFragment();
								} else {
									fragment = new TvTransactionHistoryDetailFragment();
								}
								break;
							case "10":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new CardTransactionDetailFragment();

								} else {
									fragment = new TransactionDetailFragment5();
								}

								break;
							case "13":
								fragment = new FilmTransactionDetailFragment();
								break;
							case "14":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new WaterTransactionDetailFragment();

								} else {
									fragment = new ServiceTransactionDetailFragment();
								}
								break;
							case "15":
								fragment = new UtilityFragment();
								break;
							case "16":
								fragment = new MydataTransactionDetailFragment();
								break;
							case "19":
								fragment = new PviTransactionDetailFragment();
								break;
							case "20":
								fragment = new TransactionDetailFragment3();
								break;
							case "21":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new ElectricTransactionDetailFragment();
								} else {
									fragment = new app.electric.detail.ElectricTransactionDetailFragment();
								}
								break;
							case "22":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {

									fragment = new app.transaction.detail2.TransactionHistoryDetailFragment();
								} else {
									fragment = new app.transaction.detail.TransactionHistoryDetailFragment();
								}
								break;
							case "53":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new app.transaction.detail2.TransactionDetailFragment();
								} else {
									fragment = new app.dallenor.ui.TransactionDetailFragment();
								}

								break;
							case "54":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new BookingTrainDetailFragment();
								} else {
									fragment = new BookingTrainDetailFragment();
								}
								break;

							case "55":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new QrTransactionDetailFragment();
								} else {
									fragment = new MyTvTransactionDetailFragment();
								}

								break;
							case "56":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new app.payment.detail.fragments.TransactionDetailFragment();

								} else {
									fragment = new app.payment.detail.fragments.ServiceTransactionDetailFragment();
								}
								break;
							case "100":
								if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
									fragment = new ElectricTransactionDetailFragment();
								} else {
									fragment = new app.electric.detail.ElectricTransactionDetailFragment();
								}

								break;
						}
					} else if (!transactionHistory.getDetail().contains("FenbeNoWeb")) {
						if (ArrayServices.length >= 3) {
							switch (ArrayServices[0]) {
								case "3":
									if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
										fragment = new CardTransactionDetailFragment();
									} else {
										fragment = new TransactionDetailFragment5();
									}
									break;
							}
						} else {
							// Rows with fewer than three fields are routed by substrings of their
							// type, so both the hyphen and the underscore spellings of cash-in and
							// cash-out match. TRANSFER_IBFT is tested before TRANSFER because the
							// longer name contains the shorter one. Any other type opens nothing.
							if (transactionHistory.getType().indexOf("CASH-IN") >= 0
									|| transactionHistory.getType().indexOf("CASH_IN") >= 0
									|| transactionHistory.getType().indexOf("CASH-OUT") >= 0
									|| transactionHistory.getType().indexOf("CASH_OUT") >= 0) {
								fragment = new TransactionDetailFragment2();
							} else {
								if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
									fragment = new app.wallet.transfer.TransactionDetailFragment();
								} else {
									if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
										fragment = new TransactionHistoryDetailFragment();
									}
								}
							}
						}
					}

					// The detail fragment is added on top of this list, not swapped in for it, and
					// goes on the back stack so that Back removes only the detail.
					if (fragment != null) {
						fragment.setArguments(bundle);
						FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
						transaction.addToBackStack((String) null);
						transaction.add(AppResources.ViewIds.fragment, fragment, null);
						transaction.commit();
					}
				}

			}
		});
	}

	/**
	 * Stores the list and shows it as one section. If the list is empty or the first date does not
	 * match the pattern, the exception is swallowed and the header stays "".
	 */
	public void setTransactions(List<TransactionHistory> transactions) {
		this.transactions = transactions;
		String[] SECTIONS = new String[]{""};
		List<Pair<String, List<TransactionHistory>>> sections = new ArrayList<>();
		try {
			java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
			java.util.Date date = dateFormat.parse(this.transactions.get(0).getCreateDate());

			// Only the first transaction's date names the header, and all transactions go under
			// it. Month 3 is padded to "03", while month 11 stays "11", followed by "/" and the
			// year.
			SECTIONS = new String[]{"Tháng " + (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date))
					: "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date))) + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date)),
			};
		} catch (Exception ex) {

		}

		List<List<TransactionHistory>> ITEMS = new ArrayList<>();
		ITEMS.add(0, transactions);
		// SECTIONS and ITEMS both hold exactly one entry here, so index i pairs the single title
		// with the whole list.
		for (int i = 0; i < SECTIONS.length; i++) {
			sections.add(new Pair<String, List<TransactionHistory>>(SECTIONS[i], ITEMS.get(i)));
		}
		setSectionList(sections);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated only once per instance, which keeps listView and its adapter
		// alive across view recreation.
		if (rootView == null) {
			View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.transaction_history_fragment_list, container, false);
			listView = (BusSectionListView) view.findViewById(AppResources.ViewIds.listView);
			rootView = view;
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		String[] SECTIONS;

		// Later resumes, such as coming back from a detail screen, keep the list already shown and
		// do not reload it from the host.
		if (loaded) {
			return;
		} else {
			loaded = true;
		}
		Activity activity = getActivity();
		// A TransactionHistoryActivity host supplies its filtered items and a ProfileActivity host
		// its pending transactions. Either one overrides the argument list, while any other host
		// keeps it.
		if (activity instanceof TransactionHistoryActivity) {
			TransactionHistoryActivity parent = (TransactionHistoryActivity) activity;
			this.transactions = parent.getFilteredItems();
		} else if (activity instanceof ProfileActivity) {
			ProfileActivity parent = (ProfileActivity) activity;
			this.transactions = parent.getPendingTransactions();
		}

		List<Pair<String, List<TransactionHistory>>> sections = new ArrayList<>();
		// With no list at all, an empty adapter is installed so the list view shows no rows.
		if (transactions == null) {
			setSectionList(sections);
			return;
		}
		try {
			java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
			java.util.Date date = dateFormat.parse(this.transactions.get(0).getCreateDate());

			SECTIONS = new String[]{"Tháng " + (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ? "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date))
					: "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date))) + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date)),
			};
		} catch (Exception ex) {
			// An empty list also ends here, since get(0) throws, so the one section keeps its rows
			// but has a blank title.
			SECTIONS = new String[]{""};
		}

		List<List<TransactionHistory>> ITEMS = new ArrayList<>();
		ITEMS.add(0, transactions);
		for (int i = 0; i < SECTIONS.length; i++) {
			sections.add(new Pair<String, List<TransactionHistory>>(SECTIONS[i], ITEMS.get(i)));
		}
		setSectionList(sections);
	}

	/**
	 * Treats the sections as one flat run of rows in section order. With section sizes 3 and 2,
	 * position 4 is the second item of section 1.
	 */
	public class TransactionListAdapter extends SectionedBaseAdapter {
		public List<Pair<String, List<TransactionHistory>>> sections;

		public TransactionListAdapter(List<Pair<String, List<TransactionHistory>>> sections) {
			super();
			this.sections = sections;
		}

		@Override
		public View createItemView(int section, View convertView, ViewGroup parent) {
			View v = null;

			if (convertView == null) {
				// Inflated with no parent, so the root layout parameters from the XML are not
				// applied.
				v = getActivity().getLayoutInflater().inflate(AppResources.LayoutRes.item_list_transaction, null);
			} else {
				v = convertView;
			}

			ImageView ivServiceLogo = (ImageView) v.findViewById(AppResources.ViewIds.ivServiceLogo);
			TextView tvTitle = (TextView) v.findViewById(AppResources.ViewIds.tvTitle);
			TextView tvTime = (TextView) v.findViewById(AppResources.ViewIds.tvTime);
			TextView tvServiceName = (TextView) v.findViewById(AppResources.ViewIds.tvServiceName);
			TextView tvAmount = (TextView) v.findViewById(AppResources.ViewIds.tvAmount);
			TextView tvStatus = (TextView) v.findViewById(AppResources.ViewIds.tvStatus);

			TransactionHistory temp = getItem(section);
			tvTitle.setText(temp.getDescription());
			tvTime.setText(temp.getCreateDate());
			try {

				String[] tempDetail = temp.getDetail().split("#");
				boolean isNewTransaction = false;
				// Marks BANK_PAYMENT rows whose service code is in this list. Those rows take
				// their bill number from the per-code rules in the else branch below, and all
				// other rows use the shorter rules above it.
				if (temp.getType() != null && temp.getType().equalsIgnoreCase("BANK_PAYMENT")) {
					switch (tempDetail[0]) {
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
							isNewTransaction = true;
							break;
					}
				}
				// Code 53 is shown even with fewer than three fields. With just one field, though,
				// reading field 1 throws and the outer catch blanks the service name and clears
				// the logo.
				boolean hasPhiDichVu = false;
				if (tempDetail.length > 0 && tempDetail[0].equalsIgnoreCase("53")) {
					hasPhiDichVu = true;
				}
				if (tempDetail.length >= 3 || hasPhiDichVu) {

					String svcCode = tempDetail[0];
					String svcName = tempDetail[1];
					String billNumber = "";
					if (tempDetail.length >= 3) {
						billNumber = tempDetail[2];
					}
					if (tempDetail.length == 4) {
						String desc = tempDetail[3];
					}

					// Rows not marked above: code 53 uses the part of field 1 before the first
					// '|', code 55 uses field 2, and every other code shows the service name from
					// field 1.
					if (!isNewTransaction) {
						if (svcCode.equalsIgnoreCase("53")) {
							billNumber = tempDetail[1].split("\\|")[0];
						} else if (svcCode.equalsIgnoreCase("55")) {
							billNumber = tempDetail[2];
						} else {
							billNumber = svcName;
						}
					} else {
						// Marked rows choose a bill-number field for each code, and codes without
						// a rule fall back to the service name.
						if (svcCode.equalsIgnoreCase("21") || svcCode.equalsIgnoreCase("100")) {
							// keeps the third field as bill number
						} else if (svcCode.equalsIgnoreCase("3")) {
							// Codes 3, 17, 10, 1 and 2 read field 3. If there are fewer than four
							// fields, the exception is caught by the outer try and the row keeps
							// its description as title, with no service name or logo.
							billNumber = tempDetail[3];
						} else if (svcCode.equalsIgnoreCase("17")) {
							billNumber = tempDetail[3];
						} else if (svcCode.equalsIgnoreCase(("10"))) {
							billNumber = tempDetail[3];
						} else if (svcCode.equalsIgnoreCase(("9"))) {

							try {
								// Code 9 needs at least eleven fields to show field 10. With
								// fewer, it falls back to the service name.
								billNumber = temp.getDetail().split("#")[10];
							} catch (Exception ex) {
								billNumber = svcName;
							}
						} else if (svcCode.equalsIgnoreCase(("14"))) {
							billNumber = temp.getDetail().split("#")[2];
						} else if (svcCode.equalsIgnoreCase(("1")) || svcCode.equalsIgnoreCase(("2"))
						) {
							billNumber = temp.getDetail().split("#")[3];
						} else if (svcCode.equalsIgnoreCase(("56")) || svcCode.equalsIgnoreCase(("52"))) {
							// Codes 56 and 52 show a fixed label in place of a bill number.
							billNumber = "Qr Code";
						} else if (svcCode.equalsIgnoreCase("53")) {
							billNumber = tempDetail[1].split("\\|")[0];
						} else if (svcCode.equalsIgnoreCase("55")) {
							billNumber = tempDetail[2];
						} else {
							billNumber = svcName;
						}
					}
					try {

						// Transfer and cash types override the service name set from the code.
						// TRANSFER_IBFT is tested first because it also contains TRANSFER.
						if (temp.getType().indexOf("TRANSFER_IBFT") >= 0) {
							tvServiceName.setText("Chuyển tiền 24/7");
						} else if (temp.getType().indexOf("TRANSFER") >= 0) {
							tvServiceName.setText("Chuyển tiền từ ví sang ví");
						} else if (temp.getType().indexOf("CASH-IN") >= 0 || temp.getType().indexOf("CASH_IN") >= 0) {
							tvServiceName.setText("Nạp tiền vào ví điện tử");
						} else if (temp.getType().indexOf("CASH-OUT") >= 0 || temp.getType().indexOf("CASH_OUT") >= 0) {
							tvServiceName.setText("Rút tiền khỏi ví điện tử");
						} else {
							if (svcCode.equalsIgnoreCase("56") || svcCode.equalsIgnoreCase("52")) {
								tvServiceName.setText("Thanh toán Qr Code");
							} else if (AppConstants.paymentServiceNames.get(svcCode) == null) {
								tvServiceName.setText("");
							} else {
								tvServiceName.setText(AppConstants.paymentServiceNames.get(svcCode));
							}
							// Every value billNumber can take here comes from a split or a
							// literal, so it is not null. The row therefore shows the bill number
							// in place of the name set just above.
							if (billNumber != null) {
								tvServiceName.setText(billNumber);
							} else {
								tvServiceName.setText("");
							}
						}
						// Code 19 picks one of two string resources from field 2: "1" selects the
						// person title and any other value the hospital title.
						if (svcCode.equalsIgnoreCase("19")) {
							tvTitle.setText(tempDetail[2].equalsIgnoreCase("1")
									? AppResources.StringIds.history_title_pvi_person
									: AppResources.StringIds.history_title_pvi_hospital);
						} else if (svcCode.equalsIgnoreCase("56")) {
							tvTitle.setText("Thanh toán QR Code");
						} else {
							try {
								tvTitle.setText(AppConstants.billerNames.get(svcCode));
							} catch (Exception ex) {
							}
						}

						Context context = ivServiceLogo.getContext();
						// getIdentifier returns 0 when no drawable has the computed name, and
						// setBackgroundResource(0) then leaves the logo with no background.
						int resId = context.getResources().getIdentifier(WalletUtils.getIconName(svcCode), "drawable",
								context.getPackageName());
						ivServiceLogo.setBackgroundResource(resId);
					} catch (Exception ex) {

					}

				} else {
					// Rows with fewer than three fields, other than code 53, are labelled only
					// from the transaction type.
					if (temp.getType().indexOf("TRANSFER_IBFT") >= 0) {
						tvServiceName.setText("");
						// The title and destination are set only when the current user sent the
						// transfer. Otherwise the row keeps its description as title and an empty
						// service name.
						if (userPhone.equalsIgnoreCase(temp.getSendWalletUser())) {
							String[] info = temp.getMoreInfo().split("#");
							if (info.length >= 2) {
								if (info[1] != null) {
									tvServiceName.setText("Đến " + info[1]);
								}
							}
							tvTitle.setText("Chuyển tiền 24/7");
						}
						ivServiceLogo
								.setBackground(getResources().getDrawable(AppResources.DrawableResources.icon_chuyentien));
					} else if (temp.getType().indexOf("TRANSFER") >= 0) {
						if (userPhone.equalsIgnoreCase(temp.getSendWalletUser())) {

							// Sent and received transfers differ only in whose wallet is named and
							// in the title text.
							tvServiceName.setText("Đến Ví " + temp.getReceiveWalletUser());
							tvTitle.setText("Chuyển tiền từ Ví");
						} else {
							tvServiceName.setText("Từ Ví " + temp.getSendWalletUser());
							tvTitle.setText("Nhận tiền đến Ví");
						}

						ivServiceLogo
								.setBackground(getResources().getDrawable(AppResources.DrawableResources.icon_chuyentien));
					} else if (temp.getType().indexOf("CASH-IN") >= 0 || temp.getType().indexOf("CASH_IN") >= 0) {

						// The raw bank id is shown first and replaced by the bank code when an
						// entry in AppConstants.banks has the same id. Any exception in the lookup
						// keeps the raw id.
						tvServiceName.setText("Từ " + temp.getBankId());
						try {
							for (Bank b : AppConstants.banks) {
								if (b.getId() == temp.getBankId()) {
									tvServiceName.setText("Từ " + b.getCode());
									break;
								}
							}
						} catch (Exception ex) {
						}
						tvTitle.setText("Nạp tiền vào Ví");
						ivServiceLogo.setBackground(getResources().getDrawable(AppResources.DrawableResources.icon_cashin));

					} else if (temp.getType().indexOf("CASH-OUT") >= 0 || temp.getType().indexOf("CASH_OUT") >= 0) {

						tvServiceName.setText("Đến " + temp.getBankId());
						try {
							for (Bank b : AppConstants.banks) {
								if (b.getId() == temp.getBankId()) {
									tvServiceName.setText("Đến " + b.getCode());
									break;
								}
							}
						} catch (Exception ex) {
						}
						tvTitle.setText("Rút tiền từ Ví");
						ivServiceLogo.setBackground(getResources().getDrawable(AppResources.DrawableResources.icon_cashout));

					} else {
						// A row of unknown type with too few fields gets empty texts and a generic
						// bank icon.
						tvServiceName.setText("");
						tvTitle.setText("");
						ivServiceLogo
								.setBackground(getResources().getDrawable(AppResources.DrawableResources.icon_bank_noname));
					}
				}

			} catch (Exception ex) {
				// Any failure while parsing or labelling the detail ends here, leaving the title
				// set so far and clearing the service name and logo.
				tvServiceName.setText("");
				ivServiceLogo.setBackgroundResource(0);
			}

			// With grouping, 1500000 becomes "1,500,000đ" in an English locale. A value that is not
			// a whole number is shown as it is, and an empty or missing one shows nothing.
			try {
				tvAmount.setText(amountFormat.format(Long.parseLong(temp.getFinalAmount())) + "đ");
			} catch (NumberFormatException ex) {
				tvAmount.setText(android.text.TextUtils.isEmpty(temp.getFinalAmount()) ? "" : temp.getFinalAmount() + "đ");
			}
			// Status "0" is shown in green. "-2", "-45" and "-85" get the in-progress label and
			// every other value the failure label, both in red.
			if (temp.getTransactionStatus().equalsIgnoreCase("0"))
			// success
			{
				tvStatus.setText("Thành công");
				tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
			} else {
				tvStatus.setText((temp.getTransactionStatus().equalsIgnoreCase("-2")
						|| temp.getTransactionStatus().equalsIgnoreCase("-45")
						|| temp.getTransactionStatus().equalsIgnoreCase("-85")) ? "Đang xử lý" : "Thất bại");
				tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
			}
			return v;
		}

		@Override
		public TransactionHistory getItem(int section) {
			int index_section = 0;
			int start = 0;
			TransactionHistory rs = null;

			for (index_section = 0; index_section < sections.size(); index_section++) {
				if (section >= start && section < (sections.get(index_section).second.size() + start)) {
					rs = sections.get(index_section).second.get(section - start);
					break;
				}
				start = start + sections.get(index_section).second.size();
			}
			return rs;
		}

		@Override
		public long getItemId(int section) {
			// The flat position serves as the row id, so ids are not stable when the list changes.
			return section;
		}

		@Override
		public int getCount() {
			int count = 0;
			for (int i = 0; i < this.sections.size(); i++) {
				count = count + this.sections.get(i).second.size();
			}
			return count;
		}

		@Override
		public void bindSectionView(View view, int positionW, int sectionW) {
			// Only the title text is bound. The section is found from the flat position, not from
			// the section argument.
			LinearLayout layout = (LinearLayout) view;
			TextView textView = (TextView) view.findViewById(AppResources.ViewIds.tv_title);
			ImageView textViewlogo = (ImageView) view.findViewById(AppResources.ViewIds.tvbankNoname);

			textView.setText(getSections()[getSectionForPosition(positionW)]);
		}

		@Override
		public void bindItemView(View view, int position, boolean showHeader) {
			// A visible header repeats the title of the section that holds this position, and a
			// hidden header takes no space.
			if (showHeader) {
				view.findViewById(AppResources.ViewIds.header).setVisibility(View.VISIBLE);
				((TextView) view.findViewById(AppResources.ViewIds.tv_title))
						.setText(getSections()[getSectionForPosition(position)]);
				ImageView logoView = (ImageView) view.findViewById(AppResources.ViewIds.tvbankNoname);
			} else {
				view.findViewById(AppResources.ViewIds.header).setVisibility(View.GONE);
			}
		}

		@Override
		public int getPositionForSection(int section) {
			// The requested section is clamped into range, and the result is the number of rows
			// before it. With sizes 3 and 2, section 1 gives 3. An empty section list returns 0.
			if (section < 0)
				section = 0;
			if (section >= this.sections.size())
				section = this.sections.size() - 1;
			int c = 0;
			for (int i = 0; i < this.sections.size(); i++) {
				if (section == i) {
					return c;
				}
				c = c + this.sections.get(i).second.size();
			}
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			int index_section = 0;
			int start = 0;
			for (index_section = 0; index_section < this.sections.size(); index_section++) {
				if (position >= start && position < (this.sections.get(index_section).second.size() + start)) {
					return index_section;
				}
				start = start + this.sections.get(index_section).second.size();
			}
			return -1;
		}

		@Override
		public String[] getSections() {
			String[] sts = new String[sections.size()];

			for (int i = 0; i < this.sections.size(); i++) {
				sts[i] = this.sections.get(i).first;
			}
			return sts;
		}
	}
}

/*
 * Loads a wallet's transactions for a time range from a remote service, merges them with purchase
 * records stored on the device, and shows the result in three pager tabs: the full list and two
 * parts split by WalletUtils.splitTransactionsByType. onCreate sets the default range to the
 * current month as yyyyMMddHHmmss strings. onCreateView inflates the layout once, starts a
 * bank-list load if needed, and runs an initial HistoryLoadTask that builds the pager through
 * showHistory. The filter icon opens a filter activity, and its result runs FilteredHistoryTask,
 * which pushes new lists into the existing tab fragments through forwardToFragments. Both history
 * tasks share one loading dialog, turn local rows into TransactionHistory objects with
 * mergeRecords, and on error codes fall back to local data, an empty-state message or a dialog.
 */
package app.transaction.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivityFilter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.WalletUtils;
import app.common.log.Logger;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.pay.storage.TransactionDbHelper;
import app.pay.storage.TransactionItem;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionService;

/**
 * Fragment showing the transaction history in tabs.
 */
public class TransactionHistoryFragment4 extends Fragment
{
	/**
	 * Log tag used by the tasks and by forwardToFragments. Its value is the class name of
	 * PrudentialActivity.
	 */
	public static final String TAG = PrudentialActivity.class.getName();
	/**
	 * Views are looked up once in onCreateView and reused by showHistory and by the task
	 * callbacks, so they are null until the first onCreateView runs.
	 */
	public ViewPager viewPager;
	public SmartTabLayout tabLayout;
	/**
	 * Two alternative panels. historyContainer is shown when there is data, and noHistoryContainer
	 * with noHistoryText when there is none. Every toggle in this class sets both at once.
	 */
	public LinearLayout historyContainer, noHistoryContainer;
	public TextView noHistoryText;

	/**
	 * Handle to a running bank-list load. It is non-null from its start in onCreateView until its
	 * onPostExecute or onCancelled resets it, and onDestroy uses it to cancel the load.
	 */
	public BankListLoadTask bankTask;
	/**
	 * Both history tasks set this to null when they finish or are cancelled. The tasks themselves
	 * are started through local variables.
	 */
	public HistoryLoadTask historyTask;
	/**
	 * Query range as 14-character yyyyMMddHHmmss strings. loadLocalRecords needs at least 14
	 * characters, so onCreate must replace these empty initial values before any task runs.
	 */
	public String fromTime = "", toTime = "";
	/**
	 * One dialog shared by HistoryLoadTask and FilteredHistoryTask. Each shows it in onPreExecute
	 * and dismisses it on completion or cancel. BankListLoadTask uses its own dialog.
	 */
	public LoadingDialog progressDialog = null;
	/**
	 * Month choice passed to the filter activity as the extra monthSelected and read back from its
	 * result.
	 */
	public int monthSelected = 0;
	/**
	 * Set from the filter result's optional flag. When true, FilteredHistoryTask words its empty
	 * message for a chosen period instead of naming a month.
	 */
	public boolean optionalSearch = false;

	/**
	 * Kept after the first inflation, so later onCreateView calls return the same hierarchy
	 * without inflating again or restarting the loads.
	 */
	public View rootView;


	/**
	 * Public no-argument constructor, which the framework needs to re-create the fragment.
	 */
	public TransactionHistoryFragment4()
	{
		new DecimalFormat("###,###");
	}

	/**
	 * Re-queries the current fromTime/toTime range through FilteredHistoryTask. Results go to the
	 * existing tab fragments, and the pager is built first only if none exist.
	 */
	public void loadHistory()
	{
		FilteredHistoryTask bookedTicketloadTask = new FilteredHistoryTask(fromTime, toTime);
		bookedTicketloadTask.execute();

	}

	/**
	 * Builds the default range for the current calendar month before any view or task exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		progressDialog = new LoadingDialog(getActivity());
		SessionManager2.getInstance(getActivity()).getUserId();
		SessionManager2.getInstance(getActivity()).getPhone();
		SessionManager2.getInstance(getActivity()).getAvailableBalance2();

		// Month and year are read separately from the current date. The month is an int, so
		// single-digit months need the zero padding below.
		int month = WalletUtils.getMonth(WalletUtils.getCurrentDate());
		int year = WalletUtils.getYear(WalletUtils.getCurrentDate());
		// Zero padding keeps the yyyyMM prefix six characters long: month 7 gives the year
		// followed by "07", month 11 the year followed by "11". The last-day helper gets
		// "MM/yyyy", its result fills the day, and 235959 ends the range at the last second of
		// that day.
		if (month < 10)
			toTime = year + "0" + month +
					WalletUtils.getLastDayOfMonth("0" + month + "/" + year)
					+ "235959";
		else
			toTime = "" + year + month +
					WalletUtils.getLastDayOfMonth(month + "/" + year) +
					"235959";

		// Start of the range is day 01 at 000000 with the same padding, so month 7 gives the year
		// followed by "0701000000".
		if (month < 10)
			fromTime = year + "0" + month + "01" + "000000";
		else
			fromTime = "" + year + month + "01" + "000000";
	}

	/**
	 * Inflates only while rootView is null, so listeners are attached and loads are started once
	 * per fragment instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		if (rootView == null)
		{
			rootView = inflater.inflate(AppResources.LayoutIds.transaction_history_fragment_main, container, false);

			ImageView back = rootView.findViewById(AppResources.ViewIds.ivBack);
			back.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					getActivity().onBackPressed();
				}
			});

			// Opens the filter screen with request code 1. onActivityResult handles its RESULT_OK
			// answer without checking the request code.
			ImageView buttonFilter = rootView.findViewById(AppResources.ViewIds.ivFilter);
			buttonFilter.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Intent filter = new Intent(getActivity(), TransactionHistoryActivityFilter.class);
					filter.putExtra("monthSelected", monthSelected);
					startActivityForResult(filter, 1);
				}
			});


			viewPager = rootView.findViewById(AppResources.ViewIds.tag_top_viewpager);
			tabLayout = rootView.findViewById(AppResources.ViewIds.tag_top_viewpagertab);

			historyContainer = rootView.findViewById(AppResources.ViewIds.lnTabHistory);
			noHistoryContainer = rootView.findViewById(AppResources.ViewIds.lnNoHistory);
			noHistoryText = rootView.findViewById(AppResources.ViewIds.tvNoHistory);

			// The bank list is a static list shared across the app. It is fetched only when it is
			// null or empty, and BankListLoadTask fills it.
			List<Bank> banks = AppConstants.banks;
			if (banks == null || banks.size() <= 0)
			{
				bankTask = new BankListLoadTask();
				bankTask.execute();
			}
			// Initial load for the default month. Plain execute() runs AsyncTasks one after
			// another on the serial executor, so this fetch waits for any bank-list fetch queued
			// just before it.
			HistoryLoadTask historyTask = new HistoryLoadTask(fromTime, toTime);
			historyTask.execute();
		}
		return rootView;
	}

	/**
	 * Cancels a bank-list load that is still running and closes its dialog. A finished load has
	 * already reset bankTask to null, so this block is skipped then.
	 */
	@Override
	public void onDestroy()
	{
		if (bankTask != null)
		{
			bankTask.cancel(true);
			bankTask.progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Applies the filter result. The new range and month replace the fields before
	 * FilteredHistoryTask is created, because its local-record lookup reads these fields. Results
	 * other than RESULT_OK leave the range unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			Log.e("---activityRs ", ">>>>cap nhat tim kiem-----");
			fromTime = (String) data.getExtras().getSerializable("fromTime");
			toTime = (String) data.getExtras().getSerializable("toTime");
			monthSelected = (int) data.getExtras().getSerializable("monthSelected");
			// The optional flag may be missing. Unboxing a null into boolean throws, and the catch
			// then sets false, which means a month-based search.
			try
			{
				optionalSearch = (boolean) data.getExtras().getSerializable("optional");
			} catch (Exception ex)
			{
				optionalSearch = false;
			}
			FilteredHistoryTask historyTask = new FilteredHistoryTask(fromTime, toTime);
			historyTask.execute();
		}
	}


	/**
	 * Switches to the history panel, splits the list, passes all three lists to a host activity of
	 * a known type, and builds a new three-tab pager. All three pages share one empty Bundle, so
	 * no list is passed as fragment arguments.
	 */
	public final void showHistory(List<TransactionHistory> listAllHistoryLatest)
	{
		noHistoryContainer.setVisibility(View.GONE);
		historyContainer.setVisibility(View.VISIBLE);

		List<TransactionHistory> listHistoryIn = new ArrayList<>();
		List<TransactionHistory> listHistoryOut = new ArrayList<>();

		/**
		 * Phan loai danh sach giao dich va truyen ra activity
		 */

		final ArrayList<List<TransactionHistory>> partLists = WalletUtils.splitTransactionsByType(listAllHistoryLatest);
		// Only a result of exactly two parts is used, with part 0 as the in list and part 1 as the
		// out list. Any other size leaves both lists empty, while the full list is still passed
		// on.
		if (partLists.size() > 0 && partLists.size() == 2)
		{
			listHistoryIn = partLists.get(0);
			listHistoryOut = partLists.get(1);
		}
		// Only these two host types receive the lists. Under any other host this step is skipped
		// and only the pager is built.
		Object activity = getActivity();
		if (activity instanceof TransactionHistoryActivity)
		{
			TransactionHistoryActivity aActivity = (TransactionHistoryActivity) activity;
			aActivity.setItemLists(listAllHistoryLatest, listHistoryIn, listHistoryOut);
		} else if (activity instanceof ProfileActivity)
		{
			ProfileActivity aActivity = (ProfileActivity) activity;
			aActivity.setTransactions(listAllHistoryLatest, listHistoryIn, listHistoryOut);
		}
		Bundle bundle = new Bundle();
		FragmentPagerItems pages = new FragmentPagerItems(getActivity());
		pages.add(FragmentPagerItem.of(getString(AppResources.StringIds.tab_all), TransactionHistoryFragment.class, bundle));
		pages.add(FragmentPagerItem.of(getString(AppResources.StringIds.tab_thu), TransactionHistoryFragment2.class, bundle));
		pages.add(FragmentPagerItem.of(getString(AppResources.StringIds.tab_chi), TransactionHistoryFragment3.class, bundle));
		FragmentPagerItemAdapter pageradapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
		// An offscreen limit of 3 keeps all three pages alive once created instead of destroying
		// distant ones. The tab titles tab_all, tab_thu and tab_chi map to the three fragment
		// classes in that order.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pageradapter);
		tabLayout.setViewPager(viewPager);
	}


	/**
	 * Background fetch for the initial range, started by onCreateView. On success it builds the
	 * pager through showHistory. The server call uses the range copied at construction, while the
	 * local lookup reads the fragment's fields. Both match because the task is created right after
	 * those fields are set.
	 */
	public class HistoryLoadTask extends AsyncTask
	{
	    public final TransactionHistoryFragment4 historyFragment = TransactionHistoryFragment4.this;
		public String fromTime, toTime;

		public HistoryLoadTask(String fromTime, String toTime)
		{
			this.fromTime = fromTime;
			this.toTime = toTime;
		}

		/**
		 * Runs off the main thread and calls the transaction service with the wallet id as a
		 * string and the copied range. Whatever the service returns goes to onPostExecute, which
		 * only logs a null result.
		 */
		@Override
		public Object doInBackground(Object[] params)
		{
			ListTransactionHistory aResult = new ListTransactionHistory();
			Log.e(TAG, fromTime + "====" + toTime);
			TransactionService aQreateOrder = new TransactionService();
			aResult = aQreateOrder.fetchTransactionHistory("" + SessionManager2.getInstance(getActivity()).getWalletId(), fromTime, toTime, getContext());
			return aResult;
		}

		@Override
		public void onPreExecute()
		{
			progressDialog.show();
		}

		/**
		 * Runs instead of onPostExecute after a cancel, so the shared dialog is closed here as
		 * well.
		 */
		@Override
		public void onCancelled()
		{
			historyTask = null;
			progressDialog.dismiss();
		}

		/**
		 * Branches on the response code. 00 merges server and local data. 112, 111 and 900 go to
		 * WalletUtils.showError. 49 first tries local records alone. Any other code shows the
		 * empty panel and then a message dialog.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(final Object ob)
		{
			ListTransactionHistory aResult = (ListTransactionHistory) ob;
			historyTask = null;
			progressDialog.dismiss();
			if (aResult != null)
			{
				if (aResult.getErrorCode().equalsIgnoreCase("112") || aResult.getErrorCode().equalsIgnoreCase("111") ||
						aResult.getErrorCode().equalsIgnoreCase("900"))
				{
					WalletUtils.showError(getActivity(), aResult.getErrorCode());
				} else if (aResult.getErrorCode().equalsIgnoreCase("00"))
				{
					noHistoryContainer.setVisibility(View.GONE);
					historyContainer.setVisibility(View.VISIBLE);
					List<TransactionHistory> listHistoryServer = new ArrayList<TransactionHistory>();
					final List<TransactionItem> localRecords = loadLocalRecords(getContext(),
							TransactionHistoryFragment4.this.fromTime, TransactionHistoryFragment4.this.toTime);
					final List<TransactionHistory> mergedRecords;
					// Missing server data still goes through the merge with null for the server
					// part, so stored local purchases appear even without a server list.
					if (aResult.getData() != null && aResult.getData().getListTransaction() != null)
					{
						mergedRecords = mergeRecords(aResult.getData().getListTransaction(), localRecords);
					} else
					{
						mergedRecords = mergeRecords(null, localRecords);
					}
					// An empty merged list only logs, leaving the history panel visible with
					// whatever it showed before.
					if (mergedRecords != null && mergedRecords.size() > 0)
					{
						showHistory(mergedRecords);
					} else
					{
						Logger.log(TAG, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");
					}

				} else
				{
					// For code 49, any local records in range are converted and shown, and the
					// method returns before the empty-state handling.
					if (aResult.getErrorCode() != null && aResult.getErrorCode().equalsIgnoreCase("49"))
					{
						final List<TransactionItem> localRecords = loadLocalRecords(getContext(),
								TransactionHistoryFragment4.this.fromTime, TransactionHistoryFragment4.this.toTime);
						if (localRecords != null && localRecords.size() > 0)
						{
							noHistoryContainer.setVisibility(View.GONE);
							historyContainer.setVisibility(View.VISIBLE);
							List<TransactionHistory> serverRecords = new ArrayList<TransactionHistory>();
							final List<TransactionHistory> mergedRecords = mergeRecords(null, localRecords);
							showHistory(mergedRecords);
							return;
						}
					}
					noHistoryContainer.setVisibility(View.VISIBLE);
					historyContainer.setVisibility(View.GONE);
					// Builds an HTML message naming the month and year parsed from fromTime.
					// Html.fromHtml asks SectionImageGetter for the drawable named in the img
					// tag's src. Any parse failure is swallowed, which leaves the previous text in
					// place.
					try
					{
						String message = "Không phát sinh giao dịch trong tháng "
								+ WalletUtils.getMonth(WalletUtils.parseTimestamp(TransactionHistoryFragment4.this.fromTime))
								+ "/"
								+ WalletUtils.getYear(WalletUtils.parseTimestamp(TransactionHistoryFragment4.this.fromTime))
								+ ". Bạn vui lòng ấn biểu tượng "
								+ " <img src=\"history1\" align=\"top\"> để chuyển tìm kiếm trên thời gian khác. ";

						noHistoryText.setText(Html.fromHtml(message, new SectionImageGetter(this), null));
					} catch (Exception ex)
					{
					}
					// Code 49 stops after showing the empty panel. Only other codes go on to the
					// dialog.
					if (aResult.getErrorCode().equalsIgnoreCase("49"))
					{
						return;
					}
					MessageDialog aMessDialog = new MessageDialog(
							getActivity());
					if (aMessDialog.skipButton != null)
					{
						aMessDialog.skipButton.setText("Bỏ qua");
						aMessDialog.skipButton.setVisibility(View.VISIBLE);
					}
					aMessDialog.setTitle(getString(AppResources.StringIds.app_name));
					// Looks up a text for the code in the shared response-message map, and uses a
					// generic busy message when the map has none.
					String message = AppConstants.mainResponseMessages.get(aResult
							.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!"
							: AppConstants.mainResponseMessages.get(aResult
							.getErrorCode());
					aMessDialog.setMessage(message);
					// Wires the skip button to a listener built from the dialog and an
					// EmptyCallback, then shows the dialog.
					MessageDialog.DialogButtonListener aDialogButtonListener = new MessageDialog.DialogButtonListener(
							aMessDialog, new EmptyCallback());
					aMessDialog.skipButton
							.setOnClickListener(aDialogButtonListener);
					aMessDialog.show();
				}
			} else
			{
				Logger.log(TAG, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");
			}
		}

	}

	/**
	 * Same fetch as HistoryLoadTask, run after a filter result and by loadHistory. On success it
	 * updates the tab fragments through forwardToFragments. Unlike the initial task, it sends
	 * codes 112, 111 and 900 to the generic dialog branch.
	 */
	public class FilteredHistoryTask extends AsyncTask
	{
	    public final TransactionHistoryFragment4 historyFragment = TransactionHistoryFragment4.this;
		public String fromTime, toTime;

		public FilteredHistoryTask(String fromTime, String toTime)
		{
			this.fromTime = fromTime;
			this.toTime = toTime;
		}

		@Override
		public Object doInBackground(Object[] params)
		{
			ListTransactionHistory aResult = new ListTransactionHistory();
			Log.e(TAG, fromTime + "====" + toTime);
			TransactionService aQreateOrder = new TransactionService();
			aResult = aQreateOrder.fetchTransactionHistory("" + SessionManager2.getInstance(getActivity()).getWalletId(), fromTime, toTime, getContext());
			return aResult;
		}


		@Override
		public void onPreExecute()
		{
			progressDialog.show();
		}

		@Override
		public void onCancelled()
		{
			historyTask = null;
			progressDialog.dismiss();
		}

		/**
		 * Code 00 merges the data and forwards the result even when it is empty, so the tabs
		 * receive empty lists for a range without transactions. Any exception while merging or
		 * forwarding is caught and only logged.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(final Object ob)
		{
			ListTransactionHistory aResult = (ListTransactionHistory) ob;
			historyTask = null;
			progressDialog.dismiss();
			if (aResult != null)
			{
				if (aResult.getErrorCode().equalsIgnoreCase("00"))
				{
					noHistoryContainer.setVisibility(View.GONE);
					historyContainer.setVisibility(View.VISIBLE);
					try
					{
						List<TransactionHistory> listHistoryServer = new ArrayList<TransactionHistory>();
						List<TransactionItem> localRecords = loadLocalRecords(getContext(),
								TransactionHistoryFragment4.this.fromTime, TransactionHistoryFragment4.this.toTime);

						final List<TransactionHistory> mergedRecords;
						if (aResult.getData() != null && aResult.getData().getListTransaction() != null)
						{
							mergedRecords = mergeRecords(aResult.getData().getListTransaction(), localRecords);
						} else
						{
							mergedRecords = mergeRecords(null, localRecords);
						}
						if (mergedRecords != null)
						{
							forwardToFragments(mergedRecords);
						} else
						{
							Logger.log(TAG, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");
						}

					} catch (Exception ex)
					{
						Logger.log(TAG, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");
					}
				} else if (aResult.getErrorCode().equalsIgnoreCase("49"))
				{
					// Code 49 falls back to local records. Only when there are none does it show
					// the empty panel, and this task shows no dialog for this code.
					final List<TransactionItem> localRecords = loadLocalRecords(getContext(),
							TransactionHistoryFragment4.this.fromTime, TransactionHistoryFragment4.this.toTime);
					if (localRecords != null && localRecords.size() > 0)
					{
						noHistoryContainer.setVisibility(View.GONE);
						historyContainer.setVisibility(View.VISIBLE);
						List<TransactionHistory> serverRecords = new ArrayList<TransactionHistory>();
						final List<TransactionHistory> mergedRecords = mergeRecords(null, localRecords);
						forwardToFragments(mergedRecords);
						return;
					}
					noHistoryContainer.setVisibility(View.VISIBLE);
					historyContainer.setVisibility(View.GONE);
					try
					{
						String message = "";
						// optionalSearch picks the wording: a custom range gets a message about
						// the chosen period, and a month search names the month and year parsed
						// from fromTime.
						if (optionalSearch)
						{
							message = " Không phát sinh giao dịch trong thời gian bạn đã chọn. Bạn vui lòng ấn biểu tượng "
									+ " <img src=\"history1\" align=\"top\"> để chuyển tìm kiếm trên thời gian khác. ";
						} else
						{
							message = " Không phát sinh giao dịch trong tháng "
									+ WalletUtils.getMonth(WalletUtils.parseTimestamp(TransactionHistoryFragment4.this.fromTime))
									+ "/"
									+ WalletUtils.getYear(WalletUtils.parseTimestamp(TransactionHistoryFragment4.this.fromTime))
									+ ". Bạn vui lòng ấn biểu tượng "
									+ " <img src=\"history1\" align=\"top\"> để chuyển tìm kiếm trên thời gian khác. ";
						}
						// Uses DetailImageGetter to resolve the same img tag. Any failure while
						// building the message is swallowed.
						noHistoryText.setText(Html.fromHtml(message, new DetailImageGetter(this), null));
					} catch (Exception e)
					{
					}
				} else
				{
					// Every other code, including 112, 111 and 900, shows a dialog with the mapped
					// text or the generic busy text.
					MessageDialog aMessDialog = new MessageDialog(
							getActivity());
					if (aMessDialog.skipButton != null)
					{
						aMessDialog.skipButton.setText("Bỏ qua");
						aMessDialog.skipButton.setVisibility(View.VISIBLE);
					}
					aMessDialog.setTitle(getString(AppResources.StringIds.app_name));
					String message = AppConstants.mainResponseMessages.get(aResult
							.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!"
							: AppConstants.mainResponseMessages.get(aResult
							.getErrorCode());
					aMessDialog.setMessage(message);
					MessageDialog.DialogButtonListener aDialogButtonListener = new MessageDialog.DialogButtonListener(
							aMessDialog, new EmptyListener());
					aMessDialog.skipButton
							.setOnClickListener(aDialogButtonListener);
					aMessDialog.show();
				}
			} else
			{
				Logger.log(TAG, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");
			}
		}

	}

	/**
	 * Splits the merged list the same way showHistory does and pushes the full list and the two
	 * parts to the tab fragments that are currently attached. If none exist yet, showHistory
	 * builds the pager first, which also updates the host activity, and the fragment list is read
	 * again.
	 */
	public final void forwardToFragments(final List<TransactionHistory> mergedRecords)
	{
		List<TransactionHistory> listHistoryIn = new ArrayList<>();
		List<TransactionHistory> listHistoryOut = new ArrayList<>();

		/**
		 * Phan loai danh sach giao dich
		 */
		final ArrayList<List<TransactionHistory>> partLists = WalletUtils.splitTransactionsByType(mergedRecords);
		// Same two-part rule as showHistory: any other size leaves the in and out lists empty.
		if (partLists.size() > 0 && partLists.size() == 2)
		{
			listHistoryIn = partLists.get(0);
			listHistoryOut = partLists.get(1);
		}
		// Tab fragments are found by class among all child fragments. Other child fragments are
		// ignored, and each tab class gets its own list.
		List<Fragment> list = getChildFragmentManager().getFragments();
		if (list == null || list.size() == 0)
		{
			showHistory(mergedRecords);
			list = getChildFragmentManager().getFragments();
		}

		if (list != null && list.size() > 0)
		{
			Log.e(TAG, "=====size Fragment: " + list.size());
			// Each check is separate, so a fragment is matched by every tab class it is an
			// instance of. The third tab is fed through setTransactions rather than
			// showTransactions.
			for (Fragment mFragment : list)
			{
				/**
				 * Truyen du lieu cho cac fragment hien thi callback
				 */
				if (mFragment instanceof TransactionHistoryFragment)
				{
					((TransactionHistoryFragment) mFragment).showTransactions(mergedRecords);
				}
				if (mFragment instanceof TransactionHistoryFragment2)
				{
					((TransactionHistoryFragment2) mFragment).showTransactions(listHistoryIn);
				}
				if (mFragment instanceof TransactionHistoryFragment3)
				{
					((TransactionHistoryFragment3) mFragment).setTransactions(listHistoryOut);
				}
			}
		}
	}

	/**
	 * Turns each stored purchase row into a TransactionHistory, appends those to the server list
	 * and returns the combined list sorted with COMPARE_BY_CREATEDATE_ASC. localRecords is
	 * iterated directly, so it must not be null. The local entries are added to the passed server
	 * list itself, so that list grows.
	 */
	public final List<TransactionHistory> mergeRecords(final List<TransactionHistory> serverRecords, final List<TransactionItem> localRecords)
	{
		final List<TransactionHistory> localHistories = new ArrayList<>();
		TransactionHistory history;
		for (final TransactionItem item : localRecords)
		{

			try
			{
				// purchaseDetail is a #-separated record whose first field selects the layout, and
				// each branch reads status, fee, discount and final amount from its own positions.
				// String.split drops trailing empty fields, so a short record throws on indexing
				// and the catch below skips it.
				String[] detail = item.purchaseDetail.split("#");

				// Codes 21 and 100 share one layout: status at 1, provider at 2, fee at 7,
				// discount at 8, final amount at 9.
				if (detail[0].equalsIgnoreCase("21") || detail[0].equalsIgnoreCase("100"))
				{
					String status = detail[1];
					String provider = detail[2];
					String feeAmount = "0";
					// The fee is used only if it is non-empty, all digits, and fits in a long. An
					// all-digit value too long to parse falls back to 0 instead of failing the
					// whole record.
					if (!TextUtils.isEmpty(detail[7]) && TextUtils.isDigitsOnly(detail[7]))
					{
						feeAmount = detail[7];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[8];
					String finalAmount = detail[9];


					// Every converted local record becomes a BANK_PAYMENT entry marked as money
					// sent, with its stored time reparsed and reformatted as the create date.
					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Thanh toán tiền điện cho khách hàng " + provider);
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					// The amount shown is final + fee - discount, so final 100000, fee 2000 and
					// discount 5000 give 97000. A non-numeric discount or final amount throws here
					// and the record is dropped.
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));

				} else if (detail[0].equalsIgnoreCase("56"))
				{
					// Code 56 layout: status at 1, fee at 12, discount at 13, final amount at 14.
					String status = detail[1];

					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[12]) && TextUtils.isDigitsOnly(detail[12]))
					{
						feeAmount = detail[12];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[13];
					String finalAmount = detail[14];


					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Thanh toan QR Code");
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));

				} else if (detail[0].equalsIgnoreCase("22"))
				{
					// Code 22 layout: status at 8, fee at 10, discount at 11, final amount at 12.
					String status = detail[8];

					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[10]) && TextUtils.isDigitsOnly(detail[10]))
					{
						feeAmount = detail[10];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[11];
					String finalAmount = detail[12];


					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Thanh toán học phí");
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));

				} else if (detail[0].equalsIgnoreCase("6"))
				{
					// Code 6 layout: status at 3, fee at 5, discount at 6, final amount at 7. This
					// branch and code 9 also store the discount on the entry.
					String status = detail[3];

					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[5]) && TextUtils.isDigitsOnly(detail[5]))
					{
						feeAmount = detail[5];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[6];
					String finalAmount = detail[7];


					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Thanh toán bảo hiểm Shinhan Finance");
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					history.setDiscountAmount(discount);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));

				} else if (detail[0].equalsIgnoreCase("9"))
				{
					// Code 9 layout: status at 11, fee at 14, discount at 15, final amount at 16.
					String status = detail[11];

					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[14]) && TextUtils.isDigitsOnly(detail[14]))
					{
						feeAmount = detail[14];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[15];
					String finalAmount = detail[16];


					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Thanh toán dịch vụ MyTVNet");
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					history.setDiscountAmount(discount);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));

				} else if (detail[0].equalsIgnoreCase("14"))
				{
					// Code 14 layout: status at 1, fee at 8, discount at 9, final amount at 10.
					// The provider at 2 is read, but the description is a fixed text.
					String status = detail[1];
					String provider = detail[2];
					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[8]) && TextUtils.isDigitsOnly(detail[8]))
					{
						feeAmount = detail[8];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[9];
					String finalAmount = detail[10];


					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Thanh toán tiền nước");
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));
				} else if (detail[0].equalsIgnoreCase("53"))
				{
					// Code 53 layout: status at 2, fee at 4, discount at 5, final amount at 6.
					String status = detail[2];
					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[4]) && TextUtils.isDigitsOnly(detail[4]))
					{
						feeAmount = detail[4];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[5];
					String finalAmount = detail[6];


					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Mua vé máy bay");
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));
				} else if (detail[0].equalsIgnoreCase("55"))
				{
					// Code 55 layout: status at 9, fee at 11, discount at 12, final amount at 13.
					String status = detail[9];
					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[11]) && TextUtils.isDigitsOnly(detail[11]))
					{
						feeAmount = detail[11];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[12];
					String finalAmount = detail[13];


					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Thanh toán MYTV");
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));
				} else if (detail[0].equalsIgnoreCase("54"))
				{
					// Code 54 layout: status at 8, fee at 10, discount at 11, final amount at 12.
					String status = detail[8];

					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[10]) && TextUtils.isDigitsOnly(detail[10]))
					{
						feeAmount = detail[10];
						try
						{
							Long.valueOf(feeAmount);
						} catch (Exception exx)
						{
							feeAmount = "0";
						}
					}
					String discount = detail[11];
					String finalAmount = detail[12];


					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription("Thanh toán vé tàu");
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));
				} else
				{
					// Any other code: status at 1, provider at 2 used as the description, fee at
					// 6, discount at 7, final amount at 8. Here the fee is not test-parsed, so an
					// all-digit fee too long for a long makes the sum below throw and the record
					// is dropped.
					String status = detail[1];
					String provider = detail[2];
					String feeAmount = "0";
					if (!TextUtils.isEmpty(detail[6]) && TextUtils.isDigitsOnly(detail[6]))
					{
						feeAmount = detail[6];
					}
					String discount = detail[7];
					String finalAmount = detail[8];

					history = new TransactionHistory();
					history.setCreateDate(WalletUtils.formatDateTime(WalletUtils.parseDateTime(item.time)));
					history.setDescription(provider);
					history.setType("BANK_PAYMENT");
					history.setTransactionStatus(status);
					history.setSendMoney(true);
					Long calcAmount = Long.parseLong(finalAmount) + Long.parseLong(feeAmount) - Long.parseLong(discount);
					history.setFinalAmount("" + (calcAmount));
				}
				// The raw record string is kept on the entry in every branch.
				history.setDetail(item.purchaseDetail);


				localHistories.add(history);
			} catch (Exception e)
			{
			}
		}

		// When the server list is null or empty, only local entries are used, and with both empty
		// the result is an empty list rather than null. A failure while adding or sorting is
		// swallowed, so the list is returned as it stands.
		final List<TransactionHistory> mergedHistories = new ArrayList<>();
		try
		{
			if (serverRecords != null && serverRecords.size() > 0)
			{
				if (localHistories.size() > 0)
					serverRecords.addAll(localHistories);
				mergedHistories.addAll(serverRecords);
			} else if (localHistories.size() > 0)
			{
				mergedHistories.addAll(localHistories);
			}

			Collections.sort(mergedHistories, TransactionHistory.COMPARE_BY_CREATEDATE_ASC);
		} catch (Exception ex)
		{

		}
		return mergedHistories;
	}

	/**
	 * Reads stored purchases for the range, converting both bounds to the database's text form
	 * first. Each bound must have at least 14 characters, or substring throws.
	 */
	public static List<TransactionItem> loadLocalRecords(final Context context, final String fromTime, final String toTime)
	{
		List<TransactionItem> localRecords = new ArrayList<>();
		final TransactionDbHelper aDBHelper = new TransactionDbHelper(context);
		// yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
		StringBuilder sb = new StringBuilder();
		AppHelper.appendSubstringRange(fromTime, 0, 4, sb, "-");
		AppHelper.appendSubstringRange(fromTime, 4, 6, sb, "-");
		AppHelper.appendSubstringRange(fromTime, 6, 8, sb, " ");
		AppHelper.appendSubstringRange(fromTime, 8, 10, sb, ":");
		AppHelper.appendSubstringRange(fromTime, 10, 12, sb, ":");
		final String fromT = sb.append(fromTime.substring(12, 14)).toString();

		sb = new StringBuilder();
		AppHelper.appendSubstringRange(toTime, 0, 4, sb, "-");
		AppHelper.appendSubstringRange(toTime, 4, 6, sb, "-");
		AppHelper.appendSubstringRange(toTime, 6, 8, sb, " ");
		AppHelper.appendSubstringRange(toTime, 8, 10, sb, ":");
		AppHelper.appendSubstringRange(toTime, 10, 12, sb, ":");
		final String toT = sb.append(toTime.substring(12, 14)).toString();
		localRecords = aDBHelper.getTransactionHistory(fromT, toT);
		Log.e("dev_user", "===========: " + localRecords);
		return localRecords;
	}

	/**
	 * Fetches the bank list in the background and stores it in the shared static list. Its own
	 * dialog is created from the activity in the constructor, so the task must be built while the
	 * fragment is attached.
	 */
	public class BankListLoadTask extends AsyncTask
	{
		public LoadingDialog progressDialog;

		public BankListLoadTask()
		{
			progressDialog = new LoadingDialog(getActivity());
		}

		@Override
		public Object doInBackground(Object[] params)
		{
			// A failed load, an exception, or a code other than 00 yields null, which
			// onPostExecute ignores.
			ListBank aResult = AppHelper.loadBankList(-99L);
			List<Bank> banks = null;
			try
			{
				if (aResult.getErrorCode().equalsIgnoreCase("00"))
				{
					banks = aResult.getListBank();
				}
			} catch (Exception ex)
			{

			}
			return banks;
		}

		@Override
		public void onPreExecute()
		{
			progressDialog.show();
		}

		@Override
		public void onCancelled()
		{
			bankTask = null;
			progressDialog.dismiss();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onPostExecute(final Object ob)
		{
			List<Bank> banks = (List<Bank>) ob;
			bankTask = null;
			progressDialog.dismiss();
			// Only a non-empty result replaces the shared list, copied item by item into a new
			// ArrayList. A failed load keeps whatever list was there before.
			if (banks != null && banks.size() > 0)
			{
				AppConstants.banks = new ArrayList<>();
				for (Bank b : banks)
				{
					AppConstants.banks.add(b);
				}
			}
		}
	}

}

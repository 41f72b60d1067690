/*
 * Binds payment reminder items to list rows and, when a row's pay button is tapped, runs a
 * background bill inquiry that ends either on a payment screen or in a message dialog. getView
 * picks each row's layout, title and icon from the item's service code, provider code and province
 * id, and stores the row position on the pay button so the click handler can find the item in the
 * shared data list. The click handler starts one of three AsyncTask subclasses:
 * ElectricInquireTask for "EVN"-prefixed providers, WaterInquireTask for "WATER" items, and
 * BillInquireTask for codes "1" and "2" and provider "MBP". Each task shows a LoadingDialog before
 * running, calls FenbeNoApi on the worker thread, then dismisses the dialog, clears its adapter
 * field, parses the JSON reply, and either replaces the fragment in R.id.fragment or shows a
 * MessageDialog. BillInquireTask also writes the shared inquireId field, and that value is put
 * into the result bundle.
 */
package app.remind.list;

import com.google.gson.Gson;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.callback.ActionCallback;
import com.google.gson.internal.Primitives;
import app.resources.R;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.bill.history.adapter.BaseSearchAdapter;
import app.session.SessionManager2;
import app.electric.inquire.ElectricBillFragment;
import app.billing.inquire.InquireResultFragment;
import app.electric.payment.WaterPaymentStepTwoFragment;

/**
 * Data adapter of the payment reminder list view.
 */
public class RemindAdapter extends BaseSearchAdapter
{
	/**
	 * Context for inflating rows, loading drawables and strings, and building dialogs; the tasks
	 * cast it to FragmentActivity to switch fragments.
	 */
	public Activity                                activity;
	/**
	 * Backing list shared by getView and the click handler; the handler indexes it with the stored
	 * row position, so the list must not shrink between binding and tapping.
	 */
	public List<RemindItem>                       data;
	/**
	 * Groups digits in threes with the default locale's grouping symbol, e.g. 150000 becomes
	 * 150,000 where the locale uses commas; the pattern has no fraction digits.
	 */
	public DecimalFormat                           amountFormat = new DecimalFormat("###,###");
	
	/**
	 * Holds the running electric inquiry; each task sets its own field back to null in
	 * onPostExecute.
	 */
	public ElectricInquireTask 			electricTask = null;
	public WaterInquireTask waterTask = null;
	public BillInquireTask                   billTask = null;
	/**
	 * Raw inquiry reply, and later the inquire id taken from a parsed reply; it is written on the
	 * worker thread in doInBackground and read on the main thread in onPostExecute.
	 */
	public String                              inquireId = "";

	/**
	 * The list is kept by reference, not copied, so later changes to it show up in getCount and
	 * getView.
	 */
	public RemindAdapter(List<RemindItem> transactions, Activity activity)
	{
		this.data = transactions;
		this.activity = activity;
	}

	public int getCount()
	{
		return data.size();
	}

	public Object getItem(int position)
	{
		return data.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Reuses rowView when the list passes one back, so every visibility that one item can change
	 * is reset or set again for each item, as the three GONE calls below show.
	 */
	public View getView(final int position, View rowView, ViewGroup parent)
	{
		if (rowView == null)
		{
			rowView = View.inflate(this.activity, R.layout.item_list_remind, null);
			// The holder attaches itself to the row as its tag.
			new ViewHolder(rowView);
		}

		ViewHolder holder = (ViewHolder) rowView.getTag();
		
		final RemindItem transaction = data.get(position);
		
		// Reset first because a recycled row may still show fields from another item; the
		// empty-text checks further down turn them back on.
		holder.billIdText.setVisibility(View.GONE);
		holder.providerLayout.setVisibility(View.GONE);
		holder.nameLayout.setVisibility(View.GONE);

		// The click handler reads this tag rather than the captured position, so a recycled row
		// always acts on the item it is bound to now.
		holder.paymentText.setTag(Integer.valueOf(position));
		if(transaction != null)
		{
			// Code "33" uses the top-up layout with the customer code shown as the phone number;
			// every other code uses the bill layout.
			if (transaction.getServiceCode().equalsIgnoreCase("33")) {
				holder.billLayout.setVisibility(View.GONE);
				holder.topupLayout.setVisibility(View.VISIBLE);

				holder.phoneText.setText(transaction.getCustomerCode());
				holder.titleText.setText("Nạp tiền điện thoại");
				holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_topup));
			}
			else {
				holder.billLayout.setVisibility(View.VISIBLE);
				holder.topupLayout.setVisibility(View.GONE);

				// Under code "32" the provider code picks the title and icon, and the province id
				// is checked only when neither provider code matches.
				if (transaction.getServiceCode().equalsIgnoreCase("1") ||
					transaction.getServiceCode().equalsIgnoreCase("2")) {
					holder.titleText.setText("Thanh toán hóa đơn");
					holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_payment_bill));
				} else if (transaction.getServiceCode().equalsIgnoreCase("32")) {
					if (transaction.getServiceProviderCode().equalsIgnoreCase("EVN")) {
						holder.titleText.setText("Thanh toán tiền điện");
						holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_electric));
					} else if (transaction.getServiceProviderCode().equalsIgnoreCase("MBP")) {
						holder.titleText.setText("Thanh toán hóa đơn");
						holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_payment_bill));
					} else if (transaction.getProvinceId() != null && transaction.getProvinceId().equalsIgnoreCase("WATER")) {
						holder.titleText.setText("Thanh toán tiền nước");
						holder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_nuoc));
					}
				}

				// These texts are set for bill rows only; the checks below then decide visibility
				// for every row from whether the item's fields are empty.
				holder.billIdText.setText(transaction.getCustomerCode());
				holder.customerNameText.setText(transaction.getCustomerName());
				holder.providerText.setText(transaction.getGroupName());
			}

			if (!TextUtils.isEmpty(transaction.getCustomerCode())) {
				holder.billIdText.setVisibility(View.VISIBLE);
			} else {
				holder.billIdText.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(transaction.getCustomerName())) {
				holder.nameLayout.setVisibility(View.VISIBLE);
			} else {
				holder.nameLayout.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(transaction.getGroupName())) {
				holder.providerLayout.setVisibility(View.VISIBLE);
			} else {
				holder.providerLayout.setVisibility(View.GONE);
			}

			// A null, empty or "0" amount hides the pay button and shows the no-amount text, so
			// only items with a positive amount can be paid from the list.
			String sAmount = transaction.getAmount();
			if(!TextUtils.isEmpty(sAmount) && !sAmount.equalsIgnoreCase("0"))
			{
				try {
					// Integer.valueOf accepts only a plain decimal within int range; "150000"
					// gives 150,000 followed by đ in a locale that groups with commas, while
					// "1.5e5" throws.
					int amount = Integer.valueOf(sAmount);
					holder.noteText.setText(this.amountFormat.format(amount) + "đ");
					holder.paymentText.setVisibility(View.VISIBLE);
					holder.noteText.setVisibility(View.VISIBLE);
					holder.noAmountText.setVisibility(View.GONE);
				}
				catch (Exception ex)
				{
					// Do nothing.
				}
			}
			else
			{
				holder.noteText.setVisibility(View.GONE);
				holder.noAmountText.setVisibility(View.VISIBLE);
				holder.paymentText.setVisibility(View.GONE);
			}

			// A new listener is attached on every bind; the position comes from the view tag set
			// above.
			holder.paymentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int pos = (int) view.getTag();
					final RemindItem item = data.get(pos);

					// Codes "1" and "2" follow the same path and differ only in the service code
					// passed to BillInquireTask.
					if (item.getServiceCode().equalsIgnoreCase("1")) {
						String provinceCode = item.getProvinceId();
                        // An empty or null province id falls back to "VNP", which BillInquireTask
                        // later checks when choosing the province name.
                        if(TextUtils.isEmpty(provinceCode)) provinceCode = "VNP";
						billTask = new BillInquireTask(provinceCode, item.getCustomerCode(),
								"1", "", pos, item.getGroupName());
						billTask.execute();
					} else if (item.getServiceCode().equalsIgnoreCase("2")) {
						String provinceCode = item.getProvinceId();
                        if(TextUtils.isEmpty(provinceCode)) provinceCode = "VNP";
						billTask = new BillInquireTask(provinceCode, item.getCustomerCode(),
								"2", "", pos, item.getGroupName());
						billTask.execute();
					}
					else if (item.getServiceCode().equalsIgnoreCase("32"))
					{
						// Matches any provider code starting with "EVN", ignoring case, while
						// getView matched only the exact code "EVN" for the title.
						if (item.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
							SessionManager2 session = SessionManager2.getInstance(activity);
							String mobile = "";
							String email = "";
							String userName = "";
							if (session != null && session.isLoggedIn()) {
								mobile = session.getMobile();
								email = session.getEmail();

								// userName, mobile and email stay empty strings when there is no
								// session or the user is not logged in.
								userName = AppHelper.appendSessionValue(session, new StringBuilder(), "");
							}

							// In this branch the service code is "32" and the provider code starts
							// with "EVN", so both are non-empty and the item's own codes always
							// replace these defaults.
							String serviceId = "32", serviceProviderId = "EVN";
							if (!TextUtils.isEmpty(item.getServiceCode()) &&
									!TextUtils.isEmpty(item.getServiceProviderCode())) {
								serviceId = item.getServiceCode();
								serviceProviderId = item.getServiceProviderCode();
							}

							// Of this request the task reads only the customer id, service
							// provider id and service id.
							InquirePartnerElectricRequest inquirePartnerElectricRequest = new InquirePartnerElectricRequest(
									"INQUIRE", "1.0.6", "", item.getCustomerCode(), "",
									"1", serviceId, serviceProviderId, AppHelper.appendText(new StringBuilder(), ""),
									AppHelper.appendText(new StringBuilder(), ""), mobile, email, userName, "");
							electricTask = new ElectricInquireTask(inquirePartnerElectricRequest, pos);
							electricTask.execute();
						}
						else if (item.getServiceProviderCode().equalsIgnoreCase("MBP")) {
							billTask = new BillInquireTask("MBP", item.getCustomerCode(),
									"32", "", pos, item.getGroupName());
							billTask.execute();
						}
						else if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER")) {
							SessionManager2 session = SessionManager2.getInstance(activity);
							String mobile = "";
							String email = "";
							String userName = "";
							if (session != null && session.isLoggedIn()) {
								mobile = session.getMobile();
								email = session.getEmail();

								userName = AppHelper.appendSessionValue(session, new StringBuilder(), "");
							}

							// Takes the first company whose code matches the provider code,
							// ignoring case; with no match, a newly built WaterCompany is passed
							// on.
							WaterCompany waterCompany = new WaterCompany();
							for (WaterCompany company : AppConstants.waterCompanies)
							{
								if (company.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode()))
								{
									waterCompany = company;
									break;
								}
							}

							InquirePartnerElectricRequest inquirePartnerElectricRequest = new InquirePartnerElectricRequest(
									"INQUIRE", "1.0.6", "", item.getCustomerCode(), "",
									"1", "32", item.getServiceProviderCode(), AppHelper.appendText(new StringBuilder(), ""),
									AppHelper.appendText(new StringBuilder(), ""), mobile, email, userName, "");
							waterTask = new WaterInquireTask(inquirePartnerElectricRequest, pos, waterCompany);
							waterTask.execute();
						}
					}
				}
			});
		}

		return rowView;
	}
	
	/**
	 * Looks up a partner bill by customer and provider and opens ElectricBillFragment when a
	 * non-zero amount is due.
	 */
	public class ElectricInquireTask extends AsyncTask<String, Void, String>
	{
	    public final RemindAdapter adapter = RemindAdapter.this;
		public InquirePartnerElectricRequest request;
		public int index;
		public final LoadingDialog progress;
		
		/**
		 * The loading dialog is built here, on the thread that creates the task, so onPreExecute
		 * only has to show it.
		 */
		public ElectricInquireTask(InquirePartnerElectricRequest request, int pos)
		{
			progress = new LoadingDialog(activity);
			
			this.request = request;
			this.index = pos;
		}
		
		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			progress.show();
		}
		
		@Override
		public String doInBackground(String... params)
		{
			String content = FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
			return content;
		}
		
		/**
		 * Runs on the main thread; it dismisses the dialog and clears electricTask before any
		 * early return.
		 */
		@Override
		public void onPostExecute(final String content)
		{
			progress.dismiss();
			
			electricTask = null;
			
			// Null or empty content goes to the busy-system dialog in the else branch.
			boolean isContent = content != null ? true : false;
			if (!"".equalsIgnoreCase(content) & isContent) 
			{
				try
				{
					Gson jsonParser = new Gson();
					Object jsonObject = jsonParser.fromJson(content, (Type) InquirePartnerElectricResponse.class);
					InquirePartnerElectricResponse responseObject = Primitives.wrap(InquirePartnerElectricResponse.class).cast(jsonObject);

					// Gson returns null for input that holds no JSON value, such as whitespace
					// only, and that case gets the same busy-system message.
					if(responseObject == null)
					{
						MessageDialog dialog = new MessageDialog(activity);
						dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
						dialog.setTitle(activity.getString(R.string.error_dialog_title));
						dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
						dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, (ActionCallback) new app.billing.inquire.EmptyActionCallback()));
						dialog.show();
						return;
					}

					// A reply with no response code ends the task without any dialog.
					if(responseObject.getResponseCode() == null) return;
					if(responseObject.getResponseCode().equalsIgnoreCase("00"))
					{
						// Code "00" with a bill amount of exactly "0" shows the no-debt message,
						// and its OK button runs ResetAmountActionThird with this task.
						if(responseObject.getBillAmount() != null && responseObject.getBillAmount().equals("0"))
						{
							MessageDialog dialog = new MessageDialog(activity);
							dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
							dialog.setTitle(activity.getString(R.string.error_dialog_title));
							dialog.setMessage("Khách hàng không còn nợ.");
							dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, (ActionCallback) new ResetAmountActionThird(this)));
							dialog.show();
							return;
						}

						// The parsed reply and the customer id go to ElectricBillFragment as its
						// arguments.
						Bundle billingInquireBundle = new Bundle();
						billingInquireBundle.putSerializable("response", responseObject);
						billingInquireBundle.putString("customerId", request.getCustomerId());

						final Fragment fragment = new ElectricBillFragment();
						fragment.setArguments(billingInquireBundle);
						// The hosting activity must be an FragmentActivity, or this cast throws a
						// ClassCastException.
						final FragmentActivity dc = (FragmentActivity) activity;
						FragmentTransaction f = dc.getSupportFragmentManager().beginTransaction();
						f.addToBackStack((String) null);
						f.replace(R.id.fragment, fragment, null);
						f.commit();
					}
					else
					{
						// Code "-99" shows the server's own description; any other code uses the
						// partnerResponseMessages entry, or the generic message when there is
						// none.
						String message = "Có lỗi xảy ra, vui lòng thử lại.";
						if(responseObject.getResponseCode().equals("-99"))
							message = responseObject.getDescription();
						else
						{
							if(!(AppConstants.partnerResponseMessages.get(responseObject.getResponseCode()) == null))
							message = AppConstants.partnerResponseMessages.get(responseObject.getResponseCode());
						}

						MessageDialog dialog = new MessageDialog(activity);
						dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
						dialog.setTitle(activity.getString(R.string.error_dialog_title));
						dialog.setMessage(message);
						dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, (ActionCallback) new app.billing.inquire.EmptyActionCallback()));
						dialog.show();
					}
				}
				catch(Exception e)
				{

				}
			}
			else
			{
				MessageDialog dialog = new MessageDialog(activity);
				dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
				dialog.setTitle(activity.getString(R.string.error_dialog_title));
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
				dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
				dialog.show();
			}
		}
	}

	/**
	 * Same flow as ElectricInquireTask, except that it passes the matched WaterCompany on and
	 * opens WaterPaymentStepTwoFragment.
	 */
	public class WaterInquireTask extends AsyncTask<String, Void, String>
	{
	    public final RemindAdapter adapter = RemindAdapter.this;
		public InquirePartnerElectricRequest request;
		public int index;
		public WaterCompany waterCompany;
		public final LoadingDialog progress;

		public WaterInquireTask(InquirePartnerElectricRequest request, int pos, WaterCompany waterCompany)
		{
			progress = new LoadingDialog(activity);

			this.request = request;
			this.index = pos;
			this.waterCompany = waterCompany;
		}

		@Override
		public String doInBackground(String... params)
		{
			String content = FenbeNoApi.inquireBillByProvince(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
			return content;
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			progress.show();
		}

		@Override
		public void onPostExecute(final String content)
		{
			progress.dismiss();

			// Cleared before parsing, so the field is null again even when an exception is
			// swallowed below.
			waterTask = null;

			boolean isContent = content != null ? true : false;
			if (!"".equalsIgnoreCase(content) & isContent)
			{
				try
				{
					Gson jsonParser = new Gson();
					Object jsonObject = jsonParser.fromJson(content, (Type) InquirePartnerElectricResponse.class);
					InquirePartnerElectricResponse responseObject = Primitives.wrap(InquirePartnerElectricResponse.class).cast(jsonObject);

					if(responseObject == null)
					{
						MessageDialog dialog = new MessageDialog(activity);
						dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
						dialog.setTitle(activity.getString(R.string.error_dialog_title));
						dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
						dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, (ActionCallback) new app.billing.inquire.EmptyActionCallback()));
						dialog.show();
						return;
					}

					// A reply with no response code returns silently, as in the electric task.
					if(responseObject.getResponseCode() == null) return;
					if(responseObject.getResponseCode().equalsIgnoreCase("00"))
					{
						if(responseObject.getBillAmount() != null && responseObject.getBillAmount().equals("0"))
						{
							MessageDialog dialog = new MessageDialog(activity);
							dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
							dialog.setTitle(activity.getString(R.string.error_dialog_title));
							dialog.setMessage("Khách hàng không còn nợ.");
							// ResetAmountActionFourth gets this task, so the water flow has its
							// own action for the no-debt case.
							dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, (ActionCallback) new ResetAmountActionFourth(this)));
							dialog.show();
							return;
						}

						// The bundle carries the reply, the matched water company and the customer
						// id for the next step.
						final Fragment fragment = new WaterPaymentStepTwoFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("response", responseObject);
						bundle.putSerializable("waterCompany", waterCompany);
						bundle.putString("customerId", request.getCustomerId());
						fragment.setArguments(bundle);

						final FragmentActivity dc = (FragmentActivity) activity;
						final FragmentTransaction f = dc.getSupportFragmentManager().beginTransaction();
						f.addToBackStack((String) null);
						f.replace(R.id.fragment, fragment, null);
						f.commit();
					}
					else
					{
						String message = "Có lỗi xảy ra, vui lòng thử lại.";
						if(responseObject.getResponseCode().equals("-99"))
							message = responseObject.getDescription();
						else
						{
							if(!(AppConstants.partnerResponseMessages.get(responseObject.getResponseCode()) == null))
								message = AppConstants.partnerResponseMessages.get(responseObject.getResponseCode());
						}

						MessageDialog dialog = new MessageDialog(activity);
						dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
						dialog.setTitle(activity.getString(R.string.error_dialog_title));
						dialog.setMessage(message);
						dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, (ActionCallback) new app.billing.inquire.EmptyActionCallback()));
						dialog.show();
					}
				}
				catch(Exception e)
				{

				}
			}
			else
			{
				MessageDialog dialog = new MessageDialog(activity);
				dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
				dialog.setTitle(activity.getString(R.string.error_dialog_title));
				dialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
				dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
				dialog.show();
			}
		}
	}

	/**
	 * Looks up a bill through the province-based inquiry and shows InquireResultFragment or a
	 * message; the reply's shape decides how it is parsed.
	 */
	public class BillInquireTask extends AsyncTask<String, Void, String>
	{
	    public final RemindAdapter adapter = RemindAdapter.this;
		public final String provinceId;
		public final String serviceCode;
		public final String customerCode;
		public String providerName;
		public final LoadingDialog progress;
		public int position;
		
		/**
		 * provinceId, serviceCode and customerCode are trimmed and must not be null; message is
		 * trimmed but not kept; providerName may be null.
		 */
		public BillInquireTask(String provinceId, String customerCode, String serviceCode, String message, int pos, String providerName)
		{
			// Add progress bar for calling bill inquire service.
			progress = new LoadingDialog(activity);
			
			// Trim parameters.
			this.provinceId = provinceId.trim();
			this.serviceCode = serviceCode.trim();
			this.customerCode = customerCode.trim();
			message.trim();
			this.providerName = providerName;
			this.position = pos;
		}
		
		/**
		 * Service code "1" is sent unchanged; every other code, including "2" and "32", is sent as
		 * service "3", e.g. provider "MBP" with code "32" calls inquireBillByProvince(customer,
		 * "MBP", "3", "").
		 */
		@Override
		public String doInBackground(String... params) {
			String content;

			if("1".equalsIgnoreCase(serviceCode))
			{
				content = FenbeNoApi.inquireBillByProvince(customerCode, provinceId, serviceCode, "");
			}
			else if(serviceCode.equalsIgnoreCase("32"))
			{
				content = FenbeNoApi.inquireBillByProvince(customerCode, provinceId, "3", "");
			}
			else if(serviceCode.equalsIgnoreCase("2"))
			{
				content = FenbeNoApi.inquireBillByProvince(customerCode, provinceId, "3", "");
			}
			else
			{
				content = FenbeNoApi.inquireBillByProvince(customerCode, provinceId, "3", "");
			}

			// Stores the raw reply in the shared field; a successful parse below replaces it with
			// the reply's inquire id.
			inquireId = content;
			Log.e("------OUT", content);
			return content;
		}
		
		/**
		 * Called instead of onPostExecute when the task is cancelled, so it does the same cleanup:
		 * clears billTask and dismisses the dialog.
		 */
		@Override
		public void onCancelled()
		{
			// Destroy task.
			billTask = null;
			progress.dismiss();
		}

		/**
		 * Each branch that does not navigate sets messageDialog and callback, and the dialog is
		 * shown once at the end; the two navigation branches return early.
		 */
		@Override
		public void onPostExecute(final String content)
		{
			// Destroy task.
			billTask = null;
			progress.dismiss();
			
			// Check content not null.
			boolean isContent = (content != null) ? true : false;
			
			MessageDialog messageDialog;
			ActionCallback callback;

			if (!"".equalsIgnoreCase(content) & isContent)
			{
				// The reply's own serviceCode field picks the parser: "32" uses the partner
				// response type, while a missing, empty or unparseable value is treated as "1".
				String type = "";
				try
				{
					org.json.JSONObject jsonNode = new org.json.JSONObject(content);
					if(TextUtils.isEmpty(jsonNode.optString("serviceCode"))) type = "1";
					else type = jsonNode.optString("serviceCode");

				}catch (Exception ex){
					type = "1";
				}

				if(type.equalsIgnoreCase("32"))
				{
					// The partner reply is parsed through AppHelper here, while the other branch
					// calls Gson directly.
					Object jsonObject = AppHelper.fromJsonUntyped(content, InquirePartnerElectricResponse.class);
					InquirePartnerElectricResponse responseObject = Primitives.wrap(InquirePartnerElectricResponse.class).cast(jsonObject);

					// No reply or no response code shows the not-found message with an empty
					// callback.
					if(responseObject == null || responseObject.getResponseCode() == null)
					{
						messageDialog = new MessageDialog(activity);
						messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
						messageDialog.setTitle(activity.getString(R.string.app_name));
						messageDialog.setMessage("Không tìm thấy dữ liệu");
						callback = (ActionCallback) new app.billing.inquire.EmptyActionCallback();
					}
					else
					{
						// Any code other than "00" shows the mapped partner message, or the
						// customer-not-found default when the code has no entry.
						if(!responseObject.getResponseCode().equalsIgnoreCase("00"))
						{
							messageDialog = new MessageDialog(activity);
							messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
							messageDialog.setTitle(activity.getString(R.string.app_name));
							String message = "Không tìm thấy thông tin khách hàng";

							if(!(AppConstants.partnerResponseMessages.get(responseObject.getResponseCode()) == null))
							message = AppConstants.partnerResponseMessages.get(responseObject.getResponseCode());
							messageDialog.setMessage(message);
							callback = (ActionCallback) new app.billing.inquire.EmptyActionCallback();
						}
						else
						{
							if(responseObject.getBillAmount() == null)
							{
								messageDialog = new MessageDialog(activity);
								messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
								messageDialog.setTitle(activity.getString(R.string.app_name));
								messageDialog.setMessage("Không tìm thấy dữ liệu");
								callback = (ActionCallback) new app.billing.inquire.EmptyActionCallback();
							}
							else
							{
								// A bill amount of "0" gives the no-debt message; any other
								// non-null amount opens the result screen.
								if(!responseObject.getBillAmount().equalsIgnoreCase("0"))
								{
									progress.dismiss();

									// The inquire id is saved before the bundle is built, and the
									// bundle carries it under billingInquireResponse.
									inquireId = responseObject.getInquireId();

									// Copies the partner reply's fields into an
									// InquirePartnerResponse, which the result fragment receives.
									InquirePartnerResponse inquirepartnerresponse = new InquirePartnerResponse(
											responseObject.getResponseCode(),
											responseObject.getDescription(),
											responseObject.getSecureCodeCode(),
											responseObject.getTransResponseId(),
											responseObject.getTransRequestId(),
											responseObject.getOptions(),
											responseObject.getServiceId(),
											responseObject.getPaymentCode(),
											responseObject.getBillAmount()
									);

									// The result screen gets fixed province and payment type
									// values, the provider and service type fields added by
									// AppHelper from the reply, and the copied partner reply.
									final Fragment fragment = new InquireResultFragment();
									Bundle bundle = AppHelper.createStringBundle("provinceName", "Mobifone",
											"paymentType", "BILLVNPT");
									AppHelper.putElectricServiceBundle(responseObject, bundle, "provinceId", "serviceType");
									bundle.putString("serviceName", "Thanh toán cước di động Mobifone");
									bundle.putSerializable("inquirePartnerResponse", inquirepartnerresponse);
									bundle.putString("billingInquireResponse", inquireId);
									fragment.setArguments(bundle);

									final FragmentActivity dc = (FragmentActivity) activity;
									final FragmentTransaction f = AppHelper.beginFragmentTransaction(dc, (String) null);
									f.replace(R.id.fragment, fragment, null);
									f.commit();

									return;
								}
								else
								{
									messageDialog = new MessageDialog(activity);
									messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
									messageDialog.setTitle(activity.getString(R.string.app_name));
									messageDialog.setMessage("Khách hàng không còn nợ");
									callback = (ActionCallback) new app.billing.inquire.EmptyActionCallback();
								}
							}
						}
					}
				}
				else
				{
					// Deserialize JSON response string to InquireResponseV2 object.
					Gson jsonParser = new Gson();
					// Stays null if Gson throws; the error is logged and the not-found dialog
					// below is shown.
					InquireResponseV2 inquireResponse = null;

					try
					{
						Object jsonObject = jsonParser.fromJson(content, (Type) InquireResponseV2.class);
						inquireResponse = Primitives.wrap(InquireResponseV2.class).cast(jsonObject);
					}catch (Exception ex)
					{
						Log.e("-----LOI: ", ex.getMessage());
					}

					if(inquireResponse == null 
							)
					{
						messageDialog = new MessageDialog(activity);
						messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
						messageDialog.setTitle(activity.getString(R.string.error_dialog_title));
						messageDialog.setMessage("Không tìm thấy dữ liệu");
						callback = (ActionCallback) new app.billing.inquire.EmptyActionCallback();
					}
					else
					{
						// A null code or any code other than "00" is an error; "08" is the one
						// code treated as no debt and given ResetAmountAction.
						if(inquireResponse.getResponseCode() == null || !inquireResponse.getResponseCode().equalsIgnoreCase("00"))
						{
							if(inquireResponse.getResponseCode() != null && inquireResponse.getResponseCode().equalsIgnoreCase("08"))
							{
								messageDialog = new MessageDialog(activity);
								messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
								messageDialog.setTitle(activity.getString(R.string.error_dialog_title));
								messageDialog.setMessage("Khách hàng không còn nợ");
								callback = (ActionCallback) new ResetAmountAction(this);
							}
							else
							{
								messageDialog = new MessageDialog(activity);
								messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
								messageDialog.setTitle(activity.getString(R.string.error_dialog_title));
								String message = "Không tìm thấy thông tin khách hàng";

								if(!(AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode()) == null))
								message = AppConstants.partnerResponseMessages.get(inquireResponse.getResponseCode());
								messageDialog.setMessage(message);

								callback = (ActionCallback) new app.billing.inquire.EmptyActionCallback();
							}
						}
						else
						{
							// Deserialize bill detail string to object.
							Gson detailParser = new Gson();
							// billDetails is parsed a second time, using the list type from
							// BillDetailListType, into BillDetailV2 items.
							Type billDetailType = new BillDetailListType().getType();
							List<BillDetailV2> billDetailList = (List<BillDetailV2>) detailParser.fromJson(inquireResponse.billDetails, billDetailType);

							// Each BillDetailV2 is turned into a BillDetail by AppHelper, which
							// also adds it to this list; a null parse result leaves the list
							// empty.
							ArrayList<BillDetail> newDetailList = new ArrayList<BillDetail>();
							if(billDetailList != null)
							{
								for(BillDetailV2 detail : billDetailList)
								{
									BillDetail billDetail = new BillDetail();
									AppHelper.fillBillDetailAndAdd(detail, billDetail, newDetailList, billDetail);
								}
							}

							// Replaces the raw details with the converted list, so an empty or
							// null details value ends up as an empty list.
							inquireResponse.setBillDetails(newDetailList);

							if(inquireResponse.getBillDetails() == null)
							{
								messageDialog = new MessageDialog(activity);
								messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
								messageDialog.setTitle(activity.getString(R.string.error_dialog_title));
								messageDialog.setMessage("Không tìm thấy dữ liệu");
								callback = (ActionCallback) new app.billing.inquire.EmptyActionCallback();
							}
							else
							{
								// At least one bill detail opens the result screen; an empty list
								// shows the no-debt message with ResetAmountActionAlt.
								if (inquireResponse.getBillDetails().size() > 0) {
									// Dismiss progress bar.
									progress.dismiss();

									// The reply's inquire id is saved to the shared field before
									// it is put into the bundle.
									inquireId = inquireResponse.getInquireId();

									// Create response object and pass to inquireResult fragment.
									InquireResponse inquireResponseUI = new InquireResponse();
									inquireResponseUI.setBillAmount(inquireResponse.getBillAmount());
									inquireResponseUI.setCustomerId(inquireResponse.getPaymentCode());
									inquireResponseUI.setCustomerName(inquireResponse.getNameCustomer());
									inquireResponseUI.setCustomerAddress(inquireResponse.getAddressCustomer());
									inquireResponseUI.setBillDetailList(inquireResponse.getBillDetails());
									inquireResponseUI.setInquireResponseV2(inquireResponse);
									inquireResponseUI.setRegionId(inquireResponse.getRegionId());
									// Create inquireResult fragment.
									final Fragment f = new InquireResultFragment();
									final Bundle bundle = new Bundle();

									// For code "1" the task's own province and service code are
									// used; for other codes the reply's provider and service codes
									// are used.
									if (serviceCode.equalsIgnoreCase("1")) {
										bundle.putString("provinceId", provinceId);
										bundle.putString("serviceType", serviceCode);
									} else {
										bundle.putString("provinceId", inquireResponse.getServiceProviderCode());
										bundle.putString("serviceType", inquireResponse.getServiceCode());
									}

									// The province name is a fixed value for code "2" or province
									// "VNP"; otherwise providerName is used if it contains the
									// required substring, and else a fixed default is used.
									if (serviceCode.equalsIgnoreCase("2") || provinceId.equalsIgnoreCase("VNP"))
										bundle.putString("provinceName", "Vinaphone");
									else if (providerName != null && providerName.contains("VNPT"))
										bundle.putString("provinceName", providerName);
									else bundle.putString("provinceName", "VNPT");

									bundle.putString("serviceName", "Thanh toán cước viễn thông");
									bundle.putSerializable("inquireResponse", inquireResponseUI);
									bundle.putString("billingInquireResponse", inquireId);

									f.setArguments(bundle);

									final FragmentActivity dc = (FragmentActivity) activity;
									final FragmentTransaction fTransaction = AppHelper.beginFragmentTransaction(dc, (String) null);
									fTransaction.replace(R.id.fragment, f, null);
									fTransaction.commit();

									return;
								} 
								else 
								{
									messageDialog = new MessageDialog(activity);
									messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
									messageDialog.setTitle(activity.getString(R.string.error_dialog_title));
									messageDialog.setMessage("Khách hàng không còn nợ");
									callback = (ActionCallback) new ResetAmountActionAlt(this);
								}
							}
						}
					}
				}
			}
			else
			{
				// Reached when the content is null or empty.
				messageDialog = new MessageDialog(activity);
				messageDialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
				messageDialog.setTitle(activity.getString(R.string.error_dialog_title));
				messageDialog.setMessage("Không tìm thấy dữ liệu");
				callback = (ActionCallback) new app.billing.inquire.EmptyActionCallback();
			}
			
			// Every path that gets this far has set both messageDialog and callback, so the OK
			// button always runs that path's callback.
			messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, callback));
			messageDialog.show();
	    }

		/**
		 * The dialog is shown before super.onPreExecute, and it is shown on the main thread before
		 * doInBackground starts.
		 */
		@Override
		public void onPreExecute()
		{
			// Show the progress dialog.
			progress.show();
			
			// Call super.
			super.onPreExecute();
		}
	}

	/**
	 * Caches the row's child views so getView does not call findViewById each time a row is
	 * reused.
	 */
	public class ViewHolder
	{
		// Views found by id in the row layout.
		public LinearLayout topupLayout;
		public LinearLayout billLayout;
		public LinearLayout nameLayout;
		public LinearLayout providerLayout;
		public ImageView icon;
		public TextView titleText;
		public TextView phoneText;
		public TextView billIdText;
		public TextView customerNameText;
		public TextView providerText;
		public TextView noteText;
		public TextView paymentText;
		public TextView noAmountText;

		/**
		 * Needs a row inflated from item_list_remind; any id missing from that layout leaves its
		 * field null.
		 */
		public ViewHolder(View rowView)
		{
			topupLayout = (LinearLayout) rowView.findViewById(R.id.lnTopupAutoPay);
			billLayout = (LinearLayout) rowView.findViewById(R.id.lnBillPayment);
			nameLayout = (LinearLayout) rowView.findViewById(R.id.llName);
			providerLayout = (LinearLayout) rowView.findViewById(R.id.llProvider);
			LinearLayout billIdLayout = (LinearLayout) rowView.findViewById(R.id.llBillId);

			icon = (ImageView) rowView.findViewById(R.id.iv_icon);
			titleText = (TextView) rowView.findViewById(R.id.tvTitle);
			phoneText = (TextView) rowView.findViewById(R.id.phoneNumber);
			billIdText = (TextView) rowView.findViewById(R.id.billId);
			customerNameText = (TextView) rowView.findViewById(R.id.customerName);
			providerText = (TextView) rowView.findViewById(R.id.tvNCC);
			noteText = (TextView) rowView.findViewById(R.id.tvNote);
			paymentText = (TextView) rowView.findViewById(R.id.tvPayment);
			noAmountText = (TextView) rowView.findViewById(R.id.tvNoAmount);
			// Setting the tag here is what lets getView find the holder with getTag after it only
			// creates the holder.
			rowView.setTag(this);
		}
	}
}

/*
 * Shows the details of a scanned QR payment, taken as a serialized QrContent2 extra from the host
 * activity's intent, and fills the labels, including fields split out of a '#'-separated
 * serviceInfo. Pressing continue asks a logged-out user to log in; otherwise it builds a one-item
 * CheckQrCodeRequest and runs CheckQrCodeTask. When that check returns code "00", the task builds
 * a JSON body from serviceInfo and chains ElectricInquireTask, leaving the shared progress dialog
 * open. The inquiry task closes that dialog and compares the bill amount with the QR amount. On a
 * match it opens ActivityPaymentMethodSelection; on a mismatch or any failure it shows a dialog.
 */
package app.booking.hotline;



import org.json.JSONObject;
import com.google.gson.Gson;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mytv.OptionInquire;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import app.qr.fragments.QrContent2;
import app.session.SessionManager2;
import app.res2.R;
import app.util.AppHelper;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.ui.dialog4.PositiveClickListener;
import app.ui.dialog4.NegativeClickListener;

public class QrDetailFragment extends Fragment {
	/**
	 * Log tag passed to every logging call in this fragment and its tasks.
	 */
	public static final String TAG = QrDetailFragment.class.getName();
	/**
	 * Shared by both tasks: CheckQrCodeTask shows it, and whichever task ends the chain dismisses
	 * it, so it stays visible across the hand-off between the two requests.
	 */
	public app.common.dialog.loading.LoadingDialog progressDialog;
	/**
	 * Cached so that inflation and listener wiring happen only on the first onCreateView; later
	 * calls return the same view.
	 */
	public View rootView;
	public SessionManager2 sessionManager;
	/**
	 * Reset to empty on each continue click and set from qrContent.amount only when that is
	 * non-empty, then sent as the request amount.
	 */
	public String amount = "";
	/**
	 * Null when the intent carries no such extra, in which case the continue button is left
	 * disabled. Once set, it is changed in place (promoCode, promotionValue) and forwarded to the
	 * payment screen.
	 */
	public QrContent2 qrContent;
	/**
	 * Groups thousands with the default locale's separator, so 150000 is shown as "150,000" where
	 * the separator is a comma.
	 */
	public DecimalFormat amountFormat = new DecimalFormat("###,###");
	public Button continueButton;
	/**
	 * Holds the running check task, or null; both onPostExecute and onCancelled clear it.
	 */
	public CheckQrCodeTask checkQrTask;
	/**
	 * Holds the running inquiry task, or null; both onPostExecute and onCancelled clear it.
	 */
	public ElectricInquireTask inquireTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// The view is inflated with attachToRoot false because the fragment machinery adds the
			// returned view to the container itself.
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.qr_fragment_detail_mytv, container, false);
			rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});
			progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
			sessionManager = SessionManager2.getInstance(getActivity());
			rootView.findViewById(R.id.llAmount);
			CustomTextView tvSupplier = (CustomTextView) rootView.findViewById(R.id.tvSupplier);
			CustomTextView tvCustomerCode = (CustomTextView) rootView.findViewById(R.id.tvCustomerCode);
			TextView tvProvinceCode = (TextView) rootView.findViewById(R.id.tvProvinceCode);
			TextView tvPack = (TextView) rootView.findViewById(R.id.tvPack);
			CustomTextView tvMonth = (CustomTextView) rootView.findViewById(R.id.tvMonth);
			TextView tvAmount = (TextView) rootView.findViewById(R.id.tvAmount);
			TextView tvPackName = (TextView) rootView.findViewById(R.id.tvPackName);
			TextView tvPaymentDate = (TextView) rootView.findViewById(R.id.tvPaymentDate);
			continueButton = (Button) rootView.findViewById(R.id.continue_button);
			View llSupplier = rootView.findViewById(R.id.llSupplier);
			// Labels are filled only when a QrContent2 extra is found; otherwise they keep their
			// layout defaults.
			if (getActivity().getIntent() != null) {
				qrContent = (QrContent2) getActivity().getIntent().getExtras().getSerializable("qrContent");
				if (qrContent != null) {
					// The supplier row is hidden when the supplier name is empty, so no blank row
					// is shown.
					if (TextUtils.isEmpty(qrContent.supplierName)) {
						llSupplier.setVisibility(View.GONE);
					} else {
						llSupplier.setVisibility(View.VISIBLE);
					}
					tvSupplier.setText(qrContent.supplierName);
					tvCustomerCode.setText(qrContent.customerCode);
					// The amount must be a plain integer string, because parseInt accepts no
					// grouping separators. It is formatted with amountFormat and the given suffix,
					// and the label is hidden when the amount is empty.
					if (!TextUtils.isEmpty(qrContent.amount)) {
						StringBuilder sb = new StringBuilder();
						tvAmount.setText(AppHelper.appendFormattedNumberToString(amountFormat,
								Integer.parseInt(qrContent.amount), sb, "\u0111"));
					} else {
						tvAmount.setVisibility(View.GONE);
					}
					// indexOf == 0 means serviceInfo starts with the prefix. For example,
					// "MYTVSELTCARE#A#B#C#D#E" splits into six parts: A goes to the province
					// label, B to the pack label, C to the month label and E to the pack-name
					// label. D is used later as ctkm_id. With four parts or fewer the labels are
					// left unchanged.
					if (!TextUtils.isEmpty(qrContent.serviceInfo)
							&& qrContent.serviceInfo.indexOf("MYTVSELTCARE") == 0) {
						String[] serviceInfo = qrContent.serviceInfo.split("#");
						if (serviceInfo.length > 3) {
							tvProvinceCode.setText(serviceInfo[1]);
							tvPack.setText(serviceInfo[2]);
							tvMonth.setText(serviceInfo[3]);
							if (serviceInfo.length > 5) {
								tvPackName.setText(serviceInfo[5]);
							}

						}

					}
					// The pattern yyMMddHHmm expects ten digits: a two-digit year, then month,
					// day, hour and minute. A parse failure is swallowed, so the label keeps its
					// layout text.
					String paymentDate = qrContent.paymentDate;
					if (!TextUtils.isEmpty(paymentDate)) {
						try {
							Date myDate = WalletUtils
									.parseDateWithPattern(paymentDate, "yyMMddHHmm");
							Timestamp timestamp = WalletUtils.toTimestamp(myDate);
							tvPaymentDate.setText(WalletUtils.formatDateTimeShort(timestamp));
						} catch (Exception e) {
						}
					}
					// Gives the button its active look once content is present; the later block
					// sets the same state and also covers the null case.
					continueButton.setBackground(getResources()
							.getDrawable(R.drawable.ripple_effect_button_share));
					continueButton.setClickable(true);
				}
			}
			continueButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A logged-out user gets a two-button prompt, and the click returns without
					// sending any request.
					if (!sessionManager.isLoggedIn()) {
						final app.ui.dialog4.AlertTwoButtonDialog alert = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
						alert.setTitle(getString(R.string.app_name));
						alert.setMessage((CharSequence) "Bạn vui lòng đăng nhập để sử dụng tính năng");
						if (alert.negativeButton != null) {
							alert.negativeButton.setText("Bỏ qua");
						}
						if (alert.positiveButton != null) {
							alert.positiveButton.setText("Đăng nhập");
							alert.positiveButton.setVisibility(View.VISIBLE);
						}
						// The negative button runs the empty LoginPromptDismissAction; the
						// positive button opens ActivityHome with the sessionTimeOut flag set to
						// true.
						app.callback.ActionCallback dynAction1 = new LoginPromptDismissAction();
						alert.negativeButton.setOnClickListener(new NegativeClickListener(alert, v1 -> dynAction1.onAction()));
						app.callback.ActionCallback dynAction2 = new app.callback.ActionCallback() {
							@Override
							public void onAction() {
								Intent intent = new Intent(getContext(), ActivityHome.class);
								intent.putExtra("sessionTimeOut", true);
								startActivity(intent);
							}
						};
						alert.positiveButton.setOnClickListener(new PositiveClickListener(alert, v1 -> dynAction2.onAction()));
						alert.show();
						return;
					}
					// Clears any earlier promo code before each new check.
					qrContent.promoCode = "";
					// The request always carries exactly one item, built from the QR item code.
					QrItem contentItem = new QrItem(qrContent.itemCode, "1", "");
					ArrayList<QrItem> list = new ArrayList<QrItem>();
					list.add(contentItem);
					amount = "";
					if (!TextUtils.isEmpty(qrContent.amount)) {
						amount = qrContent.amount;
					}
					// This point is reached only after the login check passes, so the phone comes
					// from the logged-in session.
					String phone = "";
					if (sessionManager.isLoggedIn()) {
						phone = sessionManager.getPhone();
					}
					CheckQrCodeRequest request = new CheckQrCodeRequest("1", list,
							"01", "", phone, amount);
					// The task is stored in the field so that its callbacks can clear it when it
					// ends.
					checkQrTask = new CheckQrCodeTask(request);
					checkQrTask.execute();
				}
			});
			// Runs on every first inflation. The button is clickable, with the active look, only
			// when qrContent was read; otherwise it is shown disabled.
			continueButton.setBackground(qrContent != null ? getResources()
					.getDrawable(R.drawable.ripple_effect_button_share) :
					getResources().getDrawable(R.drawable.ripple_effect_button_disable));
			continueButton.setClickable(qrContent != null);
		}
		return rootView;
	}

	/**
	 * First request. On success it does not call progressDialog.dismiss() but hands off to
	 * ElectricInquireTask, which calls it when done. Every other outcome calls progressDialog.dismiss()
	 * and shows a message dialog.
	 */
	public class CheckQrCodeTask extends AsyncTask<String, Void, String> {
		/**
		 * The request built by the continue click, sent unchanged on the background thread.
		 */
		public CheckQrCodeRequest request;

		public CheckQrCodeTask(CheckQrCodeRequest request) {
			this.request = request;
		}

		@Override
		public void onPreExecute() {
			// Shown on the UI thread before the network call; every terminal path of this task or
			// of ElectricInquireTask dismisses it.
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		public String doInBackground(String... params) {
			// Runs off the UI thread and returns the raw JSON text, which may be null or empty
			// when the call gives nothing back.
			String jsonData = QrCommon.checkQrCodeHcc(request);
			AppHelper.sendConcatToSink("------OUT = ", jsonData, TAG, LogCategory.UI);
			return jsonData;
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
			progressDialog.dismiss();
			checkQrTask = null;
		}

		@Override
		public void onPostExecute(final String jsonData) {
			checkQrTask = null;
			try {
				// The non-short-circuit & still evaluates the right side when jsonData is null,
				// but equalsIgnoreCase(null) returns false, so the test is false with no
				// exception.
				if (jsonData != null & !"".equalsIgnoreCase(jsonData)) {
					Logger.log(TAG, LogCategory.UI, "------OUT = " + jsonData);
					// Primitives.wrap returns a non-primitive class unchanged, so this is a
					// checked cast of Gson's result. A JSON literal null yields a null result.
					CheckQrCodeHccResponse checkQrCodeHccResponse = com.google.gson.internal.Primitives
							.wrap(CheckQrCodeHccResponse.class)
							.cast(new Gson().fromJson(jsonData, (Type) CheckQrCodeHccResponse.class));
					if (checkQrCodeHccResponse != null) {
						// A missing error code makes equals throw, which ends in the catch dialog
						// below.
						if (checkQrCodeHccResponse.getErrorCode().equals("00")) {
							// An empty promotion value is stored as "0" on qrContent.
							String promotionValue = TextUtils
									.isEmpty(checkQrCodeHccResponse.getPromotionValue()) ?
									"0" :
									checkQrCodeHccResponse.getPromotionValue();
							qrContent.promotionValue = promotionValue;
							// serviceInfo needs at least five '#' parts here. With fewer, the
							// index access throws and the catch below shows the busy message. For
							// example, "MYTVSELTCARE#A#B#C#D" gives matinh A, matocdo B, sothang C
							// and ctkm_id D.
							String[] serviceInfo = qrContent.serviceInfo.split("#");
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("matinh", (Object) serviceInfo[1]);
							jsonObject.put("account", (Object) qrContent.customerCode);
							jsonObject.put("matocdo", (Object) serviceInfo[2]);
							jsonObject.put("sothang", (Object) serviceInfo[3]);
							jsonObject.put("request_id", (Object) qrContent.requestId);
							jsonObject.put("ctkm_id", (Object) serviceInfo[4]);
							String requestBodyJson = jsonObject.toString();
							// The progress dialog is left open on purpose; ElectricInquireTask
							// dismisses it when the inquiry finishes.
							inquireTask = new ElectricInquireTask(requestBodyJson, checkQrCodeHccResponse);
							inquireTask.execute();
						} else {
							// A non-"00" code closes the progress dialog and shows the server's
							// error description.
							progressDialog.dismiss();
							final app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
							messageDialog.setButtonText(getString(R.string.dialog_ok_button));
							messageDialog.setTitle(getString(R.string.app_name));
							messageDialog.setMessage((CharSequence) checkQrCodeHccResponse.getErrorDescription());
							app.callback.ActionCallback dynAction = new CheckQrErrorAction();
							messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog,
									dynAction));
							messageDialog.show();
						}

					} else {
						// A null parse result is turned into an exception so that it reaches the
						// same catch path as the other failures.
						throw new IllegalStateException("checkQrCodeHcc returned no response");
					}
				} else {
					// A null or empty response shows the busy message with CheckQrBusyAction.
					progressDialog.dismiss();
					final app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
					messageDialog.setButtonText(getString(R.string.dialog_ok_button));
					messageDialog.setTitle(getString(R.string.app_name));
					messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
					app.callback.ActionCallback dynAction = new CheckQrBusyAction();
					messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog,
							dynAction));
					messageDialog.show();
				}
			} catch (Exception exception) {
				// Any exception from parsing or building the body is logged, the progress dialog
				// is closed and a busy message is shown, so the spinner never stays up.
				AppHelper.logExceptionMessageToSinkAlt(exception,
						AppHelper.newBuilderFromString("exception = "), TAG, LogCategory.UI);
				progressDialog.dismiss();
				final app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
				messageDialog.setButtonText(getString(R.string.dialog_ok_button));
				messageDialog.setTitle(getString(R.string.app_name));
				messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại");
				app.callback.ActionCallback dynAction = new CheckQrExceptionAction();
				messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog,
						dynAction));
				messageDialog.show();
			}
		}
	}

	public class ElectricInquireTask extends AsyncTask<String, Void, String> {
		public final QrDetailFragment activity = QrDetailFragment.this;
		/**
		 * The JSON body built by CheckQrCodeTask, passed through unchanged to the inquiry call.
		 */
		public String requestBody;
		public String serviceCode;
		public String providerCode;

		/**
		 * The service and provider codes for the inquiry come from the successful check response.
		 */
		public ElectricInquireTask(String requestBody, CheckQrCodeHccResponse hccResponse) {
			this.requestBody = requestBody;
			serviceCode = hccResponse.getCollectionServiceCode();
			providerCode = hccResponse.getCollectionProviderCode();
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public String doInBackground(String... strings) {
			// Runs off the UI thread and returns raw JSON, or null or empty when nothing comes
			// back.
			return FenbeNoApi.inquireBillWithMnp(requestBody, serviceCode, providerCode);
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
			// Cancellation skips onPostExecute, so the shared dialog is closed and the field is
			// cleared here.
			progressDialog.dismiss();
			inquireTask = null;
		}

		@Override
		public void onPostExecute(final String jsonData) {
			// Dismissed first, so that every outcome below, including the catch, leaves no spinner
			// showing.
			progressDialog.dismiss();
			inquireTask = null;
			// As in the check task, a null jsonData makes the & test false without throwing.
			if (jsonData != null & !"".equalsIgnoreCase(jsonData)) {
				try {
					InquirePartnerElectricResponse inquirePartnerResponse =
							com.google.gson.internal.Primitives.wrap(InquirePartnerElectricResponse.class).cast(new Gson().fromJson(jsonData,
											(Type) InquirePartnerElectricResponse.class));
					// A JSON literal null parses to null and gets the busy message.
					if (inquirePartnerResponse == null) {
						final app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
						messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
						app.callback.ActionCallback dynAction = new NoOpActionM();
						messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog,
								dynAction));
						messageDialog.show();
					} else if (inquirePartnerResponse.getResponseCode() != null) {
						OptionInquire options = null;
						// A parse failure of the options is swallowed and leaves options null.
						if (inquirePartnerResponse.getOptions() != null) {
							try {
								options = new Gson().fromJson(inquirePartnerResponse.getOptions(),
										OptionInquire.class);
							} catch (Exception e) {
							}
						}
						if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
							// A bill amount of exactly "0" shows the not-found alert. Its positive
							// button runs DialHotlineActionJ and its negative button runs
							// NoOpActionN.
							if (inquirePartnerResponse.getBillAmount() != null
									&& inquirePartnerResponse.getBillAmount().equals("0")) {
								final app.ui.dialog4.AlertTwoButtonDialog alert = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
								if (alert.titleView != null) {
									alert.titleView.setText("Thông Báo");
								}
								alert.setMessage((CharSequence) ("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. " +
										"Bạn vui lòng liên hệ số hotline của MyTV: 18000000"));
								if (alert.positiveButton != null) {
									alert.positiveButton.setText("Gọi ngay");
									alert.positiveButton.setVisibility(View.VISIBLE);
								}
								app.callback.ActionCallback dynAction1 = new DialHotlineActionJ(this);
								alert.positiveButton.setOnClickListener(new PositiveClickListener(alert,
										v -> dynAction1.onAction()));
								if (alert.negativeButton != null) {
									alert.negativeButton.setText("Đóng");
								}
								app.callback.ActionCallback dynAction2 = new NoOpActionN();
								alert.negativeButton.setOnClickListener(new NegativeClickListener(alert,
										v -> dynAction2.onAction()));
								alert.show();
							} else {
								// tempAmount stays -1 when the bill amount is null or not numeric,
								// because Integer.valueOf throws and the exception is ignored.
								int tempAmount = -1;
								try {
									tempAmount = Integer.valueOf(inquirePartnerResponse.getBillAmount());
								} catch (Exception ignored) {
								}
								// Unboxes the QR amount for the comparison. For example, a bill of
								// "150000" with a QR amount of "150000" goes to payment, while a
								// bill of "abc" gives -1 and shows the mismatch alert. An empty QR
								// amount throws, and the outer catch only logs it.
								if (tempAmount != Integer.valueOf(qrContent.amount)) {
									final app.ui.dialog4.AlertTwoButtonDialog alert = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
									if (alert.titleView != null) {
										alert.titleView.setText("Thông Báo");
									}
									alert.setMessage((CharSequence) ("Thông tin trừ tiền không trùng khớp. Bạn vui lòng liên hệ đến" +
											" số hotline của MyTV: 18000000"));
									if (alert.positiveButton != null) {
										alert.positiveButton.setText("Gọi ngay");
										alert.positiveButton.setVisibility(View.VISIBLE);
									}
									app.callback.ActionCallback dynAction1 = new DialHotlineActionL(this);
									alert.positiveButton.setOnClickListener(new PositiveClickListener(alert,
											v -> dynAction1.onAction()));
									if (alert.negativeButton != null) {
										alert.negativeButton.setText("Đóng");
									}
									app.callback.ActionCallback dynAction2 = new NoOpActionP();
									alert.negativeButton.setOnClickListener(new NegativeClickListener(alert,
											v -> dynAction2.onAction()));
									alert.show();
								} else {
									// Passes the service code, the fixed payment type, the matched
									// amount as an int, channel 1, the whole inquiry response and
									// the possibly updated qrContent.
									Intent mIntent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
									mIntent.putExtra("serviceType",
											inquirePartnerResponse.getServiceCode());
									mIntent.putExtra("paymentType", "MYTVSELTCARE");
									mIntent.putExtra("sumAmount", tempAmount);
									mIntent.putExtra("channelId", 1);
									mIntent.putExtra("inquirePartnerElectricResponse",
											inquirePartnerResponse);
									mIntent.putExtra("qrContent", qrContent);
									startActivity(mIntent);
								}
							}
						} else {
							if (inquirePartnerResponse.getResponseCode() != null) {
								String response;
								// The message is chosen in this order: for code "-99", the server
								// description; otherwise the entry in partnerResponseMessages, or
								// a generic error text when there is no entry. An empty result
								// then falls back to the description and finally to the busy text.
								// For example, "-99" with an empty description ends with the busy
								// text.
								if (inquirePartnerResponse.getResponseCode().equals("-99")) {
									response = inquirePartnerResponse.getDescription();
								} else if (AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()) == null) {
									response = "Có lỗi xảy ra, vui lòng thử lại.";
								} else {
									response =
											AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode());
								}
								if (TextUtils.isEmpty(response)){
									response = inquirePartnerResponse.getDescription();
								}
								if (TextUtils.isEmpty(response)){
									response = "Hệ thống đang bận, vui lòng thử lại";
								}
								// For code "08" the computed response text is not shown; a fixed
								// not-found alert is used instead, with DialHotlineActionO on the
								// positive button and NoOpActionH on the negative button.
								if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("08")) {
									final app.ui.dialog4.AlertTwoButtonDialog alert = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
									if (alert.titleView != null) {
										alert.titleView.setText("Thông Báo");
									}
									alert.setMessage((CharSequence) ("Không tìm thấy thông tin. Hoặc khách hàng đã kích hoạt gói cước. " +
											"Bạn vui lòng liên hệ số hotline của MyTV: 18000000"));
									if (alert.positiveButton != null) {
										alert.positiveButton.setText("Gọi ngay");
										alert.positiveButton.setVisibility(View.VISIBLE);
									}
									app.callback.ActionCallback dynAction1 = new DialHotlineActionO(this);
									alert.positiveButton.setOnClickListener(new PositiveClickListener(alert,
											v -> dynAction1.onAction()));
									if (alert.negativeButton != null) {
										alert.negativeButton.setText("Đóng");
									}
									app.callback.ActionCallback dynAction2 = new NoOpActionH();
									alert.negativeButton.setOnClickListener(new NegativeClickListener(alert,
											v -> dynAction2.onAction()));
									alert.show();
								} else {
									// Any other failure code shows the chosen response text in a
									// single-button dialog.
									final app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
									if (messageDialog.okButton != null) {
										messageDialog.okButton.setText("Đóng");
										messageDialog.okButton.setVisibility(View.VISIBLE);
									}
									messageDialog.setMessage((CharSequence) response);
									app.callback.ActionCallback dynAction = new NoOpActionI();
									messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(
											messageDialog, dynAction));
									messageDialog.show();
								}
							} else {
								final app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
								if (messageDialog.okButton != null) {
									messageDialog.okButton.setText("Đóng");
									messageDialog.okButton.setVisibility(View.VISIBLE);
								}
								messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
								app.callback.ActionCallback dynAction = new NoOpActionK();
								messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog,
										dynAction));
								messageDialog.show();
							}
						}
					} else {
						// A response without a code shows the busy message with
						// InquireNullResponseAction.
						final app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
						if (messageDialog.okButton != null) {
							messageDialog.okButton.setText("Đóng");
							messageDialog.okButton.setVisibility(View.VISIBLE);
						}
						messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
						app.callback.ActionCallback dynAction = new InquireNullResponseAction();
						messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog,
								dynAction));
						messageDialog.show();
					}
				} catch (Exception exAct) {
					// Exceptions here are only logged and no dialog is shown; the progress dialog
					// was already dismissed above.
					AppHelper.logExceptionMessageToSinkAlt(exAct,
							AppHelper.newBuilderFromString(" exception = "), TAG, LogCategory.UI);
				}
			} else {
				try {
					// A null or empty inquiry response shows the busy message, and any exception
					// while building the dialog is swallowed.
					final app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
					if (messageDialog.okButton != null) {
						messageDialog.okButton.setText("Đóng");
						messageDialog.okButton.setVisibility(View.VISIBLE);
					}
					messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại.");
					app.callback.ActionCallback dynAction = new InquireEmptyResponseAction();
					messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog,
							dynAction));
					messageDialog.show();
				} catch (Exception e) {
				}
			}
		}
	}
}

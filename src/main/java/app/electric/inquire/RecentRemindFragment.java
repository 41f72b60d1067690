/*
 * Shows the signed-in user's pending payment reminders as a list and lets a tapped reminder start
 * a bill inquiry. onResume creates the shared loading dialog and then calls refreshRemind. When
 * the user is signed in, refreshRemind runs RemindFetchTask; otherwise it shows the empty view
 * with a login button. RemindFetchTask parses the JSON reply, flattens the reminder groups into
 * the shared remindItems list and binds a RemindAdapter. In grouped view a tapped item runs
 * InquireTask, which queries the bill and on success pushes HtvcStepTwoFragment. Both tasks use
 * progressHelper, so they must start only after onResume has created it.
 */
package app.electric.inquire;

import com.google.gson.Gson;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.log.Logger;
import app.core.notify.store.AppPreferences;
import app.remind.adapter.RemindAdapter;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;


/**
 * Views are inflated once per instance and cached in rootView. The view fields are therefore valid
 * whenever refreshRemind runs from onResume, which follows onCreateView.
 */
public class RecentRemindFragment extends Fragment {

	/**
	 * Used as the log tag when InquireTask records the raw inquiry response.
	 */
	public static String TAG = RecentRemindFragment.class.getName();
	/**
	 * Click handlers cast this to HtvcFragmentCallback to reach its pager. It must be set through
	 * setNavigator, and be of that type, before the user taps those views.
	 */
	public Navigator2 navigator;
	/**
	 * The same list instance is handed to the adapter, and each fetch clears and refills it in
	 * place rather than replacing it.
	 */
	public List<RemindItem> remindItems = new ArrayList<RemindItem>();
	public AppPreferences configStore;

	public View rootView;
	public RecyclerView recentList;
	public View recentLayout;
	public View emptyView;
	public WaterCompany waterCompany;
	public HomeItem homeItem;
	public UIV3TextView noteText;
	public UIV3TextTransparentButton actionButton;
	/**
	 * Only when true does the adapter get a click listener that starts InquireTask; otherwise
	 * items are shown without that callback.
	 */
	public boolean groupedView = false;
    /**
     * Created lazily in onResume and shown or dismissed by both tasks.
     */
    public LoadingDialog progressHelper;
	/**
	 * Holds the inquiry id from the last successful InquireTask, which is forwarded to the
	 * step-two fragment.
	 */
	public String inquireId;

	public RecentRemindFragment() {
	}

	public void setNavigator(Navigator2 navigator) {
		this.navigator = navigator;
	}

	/**
	 * Depends on noteText, actionButton, recentLayout and emptyView having been assigned by
	 * onCreateView, so it must not run before the view exists.
	 */
	public void refreshRemind() {
		SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
		if (sessionManager.isLoggedIn()) {
			noteText.setText("");
			actionButton.setText("");
			// When signed in, the action button sends the user to the pager's first tab through
			// the navigator cast.
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// switch the host pager to the first tab
					((HtvcFragmentCallback) RecentRemindFragment.this.navigator).fragment.viewPager.setCurrentItem(0);
				}
			});
			// The reminder request is keyed by the session's phone and email plus a session string
			// built by AppHelper from the same session.
			String paymentSourceCode = sessionManager.getPhone();
			String sourceCodeEmail = sessionManager.getEmail();
			String sessionValue = AppHelper.appendSessionValue(sessionManager, new StringBuilder(), "");
			GetRemindRequest request = new GetRemindRequest("", "", paymentSourceCode, sourceCodeEmail, sessionValue, "");
			// The network call runs off the main thread, and the list or empty view is chosen
			// later in onPostExecute.
			new RemindFetchTask(request).execute();
		} else {
			// Signed-out users never reach the fetch. The list is hidden and the empty view offers
			// login instead.
			recentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			noteText.setText("");
			actionButton.setText("");
			// Login is requested through the host activity with request code 100, so the activity
			// must be a BaseActivity.
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((BaseActivity) RecentRemindFragment.this.getActivity()).requestLogin(100, false);
				}
			});
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Recreated on every onCreateView call, even when the cached view is reused.
		configStore = new AppPreferences(getContext());

		// A later call returns the cached view and skips all setup below, so listeners and view
		// fields keep their first bindings.
		if (rootView == null) {
			// Inflate the layout for this fragment
			rootView = inflater.inflate(AppResources.LayoutRes.fragment_htvc_step_one_new_history_uiv3, container, false);
			recentList = (RecyclerView) rootView.findViewById(AppResources.ViewIds.rvRecent);
			RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
			recentList.setLayoutManager(mLayoutManager);

			// The home item passed in arguments takes precedence over the config lookup below.
			if (getArguments() != null) {
				homeItem = (HomeItem) getArguments().getSerializable("");
			}
			// Fallback: scan every service group in the stored config JSON for a service whose
			// code matches the literal checked here. The loop does not break, so the last match
			// wins.
			if (homeItem == null) {
				String dataConfig = configStore.getConfigService();
				ConfigServiceResponse listGroupService = AppHelper.newConfigServiceHelper().fromJson(dataConfig, ConfigServiceResponse.class);
				for (ServiceGroup serviceGroup : listGroupService.getListServiceGroup()) {
					if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
						for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
							if (serviceConfig.getServiceCode().equalsIgnoreCase("")) {
								homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
								homeItem.setConfig(serviceConfig.getConfig());
								homeItem.setSubGroupId(serviceConfig.getSubGroupId());
								homeItem.setSubGroupName(serviceConfig.getSubGroupName());
								homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
							}
						}
					}
				}
			}
			recentLayout = rootView.findViewById(AppResources.ViewIds.llRecent);
			emptyView = rootView.findViewById(AppResources.ViewIds.rlEmpty);
			// Both panels stay hidden until a fetch result or the signed-out path decides which
			// one to show.
			recentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);

			// Tapping the add-bill row also switches the host pager to its first tab.
			RelativeLayout rlThemViec = (RelativeLayout) rootView.findViewById(AppResources.ViewIds.rela_them_hoa_don);
			rlThemViec.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((HtvcFragmentCallback) RecentRemindFragment.this.navigator).fragment.viewPager.setCurrentItem(0);
				}
			});

			noteText = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvNote);
			actionButton = (UIV3TextTransparentButton) rootView.findViewById(AppResources.ViewIds.button);
			actionButton.setButtonOutlineBackground(AppResources.DrawableResources.uiv3_button_dash_background);
			actionButton.applyPrimaryColor();
		}
		return rootView;
	}

	/**
	 * The request comes through the constructor rather than through execute's parameters.
	 */
	public class RemindFetchTask extends AsyncTask<String, Void, String> {
		public final RecentRemindFragment fragment = RecentRemindFragment.this;
		public GetRemindRequest remindRequest;

		public RemindFetchTask(GetRemindRequest remindRequest) {
			this.remindRequest = remindRequest;
		}

		@Override
		public void onPreExecute() {
			// A dialog still showing from an earlier task is dismissed first, then shown again for
			// this fetch.
			if(progressHelper.isShowing()){
				progressHelper.dismiss();
			}
			progressHelper.show();
		}

		@Override
		public void onCancelled() {
			progressHelper.dismiss();
		}

		@Override
		public String doInBackground(String... params) {
			String response ="";
			// Returns the raw JSON reply, which onPostExecute parses on the main thread.
			response = RemindServiceCommon.getRecentList(remindRequest);
			return response;
		}

		@Override
		public void onPostExecute(String result) {
			// The spinner is closed before any branch, so every outcome below leaves it hidden.
			progressHelper.dismiss();
			// A null or empty reply gets an alert whose button listener does nothing of its own.
			if (TextUtils.isEmpty(result)) {
				OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
				oneButtonDialog.setTitle("");
				if (oneButtonDialog.messageText != null) {
					oneButtonDialog.messageText.setText("");
				}
				oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
				View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				};
				oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
				oneButtonDialog.show();
			} else {
				try {
					Gson parser = new Gson();
					// Malformed JSON throws here. The outer catch swallows it and leaves the
					// panels as they were.
					GetRemindResponse remindResponse = GetRemindResponse.class.cast(parser.fromJson(result, (Type) GetRemindResponse.class));
					// A null response or a missing error code falls through every branch and
					// changes nothing on screen.
					if (remindResponse != null && remindResponse.getErrorCode() != null) {
						if(remindResponse.getErrorCode().equalsIgnoreCase("")) {
							List<RemindGroupItems> listRemind = remindResponse.getRemindGroupItems();
							// A local list that shadows the field, built first and then copied in,
							// so a parse failure midway leaves the field untouched.
							List<RemindItem> remindItems = new ArrayList<>();
							if (listRemind != null && listRemind.size() > 0) {
								for (RemindGroupItems groupRemind : listRemind) {
									// The group count arrives as a string. For example, "3" lets
									// the group's items through, while "0" skips the group.
									String countRemind = groupRemind.getCount();
									if (!TextUtils.isEmpty(countRemind)) {
										// A non-numeric count, or any exception while copying
										// items, ends only this group. Items already added from it
										// stay, and later groups are still read.
										try {
											int count = Integer.valueOf(countRemind).intValue();
											if (count > 0) {
												List<RemindItem> listItem = groupRemind.getListItems();
												if (listItem != null && listItem.size() > 0) {
													for (RemindItem item : listItem) {
														// items inherit the codes of their group before filtering
														item.setServiceCode(groupRemind.getServiceCode());
														item.setServiceProviderCode(groupRemind.getServiceProviderCode());
														item.setGroupName(groupRemind.getGroupName());
														// Items without a province id, or whose provider
														// code differs from the literal checked here, are
														// dropped.
														if (item.getProvinceId() != null && item.getServiceProviderCode().equalsIgnoreCase("")) {
															remindItems.add(item);
														}
													}
												}
											}
										} catch (Exception e) {

										}

									}
								}

								// The field is refilled in place because the adapter keeps a
								// reference to this list.
								if (RecentRemindFragment.this.remindItems != null) {
									RecentRemindFragment.this.remindItems.clear();
									RecentRemindFragment.this.remindItems.addAll(remindItems);
								}
								if (RecentRemindFragment.this.remindItems != null && RecentRemindFragment.this.remindItems.size() > 0) {
									recentLayout.setVisibility(View.VISIBLE);
									emptyView.setVisibility(View.GONE);

									RemindAdapter adapter;

									// In grouped view a tap starts a bill inquiry, with the item's
									// provider code passed as the task's account number.
									if (groupedView) {
										adapter = new RemindAdapter(getContext(), RecentRemindFragment.this.remindItems, new RemindAdapter.OnRemindClickListener() {
											@Override
											public void onRemindClick(RemindItem remindItem) {
												InquireTask inquireTask = new InquireTask(remindItem.getCustomerCode(), remindItem.getServiceCode(), remindItem.getServiceProviderCode());
												inquireTask.execute();
											}
										},groupedView);
									} else {
										adapter = new RemindAdapter(getContext(), RecentRemindFragment.this.remindItems);
									}
									// The adapter receives the home item found in onCreateView,
									// which may be null if neither source supplied one.
									adapter.setHomeItem(homeItem);
									recentList.setAdapter(adapter);
								} else {
									recentLayout.setVisibility(View.GONE);
									emptyView.setVisibility(View.VISIBLE);
								}
							} else {
								// An empty group list from the server shows the empty view, the
								// same as an empty result after filtering.
								recentLayout.setVisibility(View.GONE);
								emptyView.setVisibility(View.VISIBLE);
							}
						} else if(remindResponse.getErrorCode().equalsIgnoreCase("")
								|| remindResponse.getErrorCode().equalsIgnoreCase("")
								|| remindResponse.getErrorCode().equalsIgnoreCase("")
								|| remindResponse.getErrorCode().equalsIgnoreCase("")){
							// For these error codes the session is marked signed out before the
							// dialog appears. The dialog's button then requests login with code
							// 100.
							SessionManager2.getInstance(getActivity()).setLoggedIn(false);
								OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
								oneButtonDialog.setTitle("");

								if (oneButtonDialog.messageText != null) {
									oneButtonDialog.messageText.setText("");
								}

								oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
								View.OnClickListener onClickListener = new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										((BaseActivity) getActivity()).requestLogin(100, false);
									}
								};
								oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
								oneButtonDialog.show();
						}
					}
				} catch (Exception e) {

				}
			}
		}
	}


	/**
	 * Refreshing on every resume re-fetches reminders after returning from login or from the
	 * step-two screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (progressHelper == null) {
			progressHelper = new LoadingDialog(getContext());
		}
		refreshRemind();
	}

	/**
	 * Looks up one customer's bill and, when a bill amount comes back, opens the step-two screen
	 * with the inquiry response.
	 */
	public class InquireTask extends AsyncTask<String, Void, String> {

		public String customerCode;
		public String accountNumber;
		public String serviceCode;

		/**
		 * Parameter order is customer code, service code, account number, which differs from the
		 * field order.
		 */
		public InquireTask(String customerCode, String serviceCode, String accountNumber) {
			this.customerCode = customerCode;
			this.serviceCode = serviceCode;
			this.accountNumber = accountNumber;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressHelper.show();
		}

		@Override
		public String doInBackground(String... params) {
			// The raw response is logged under the UI category before parsing, whether or not it
			// is empty.
			String response = FenbeNoApi.inquireBillByProvince(customerCode, accountNumber, serviceCode, "");
			AppHelper.sendConcatToSink("", response, TAG, Logger.LogCategory.UI);
			return response;
		}


		@Override
		public void onPostExecute(String response) {
			boolean isOk = false;
			progressHelper.dismiss();
			// The non-short-circuit & still cannot throw: "".equalsIgnoreCase(null) returns false.
			// A null response therefore gives true & false, and isOk stays false.
			if ((response != null) & !"".equalsIgnoreCase(response)) {
				isOk = true;
			}
			if (isOk) {
				try {
					Gson parser = new Gson();
					InquirePartnerElectricResponse inquirePartnerResponse = InquirePartnerElectricResponse.class.cast(parser.fromJson(response, (Type) InquirePartnerElectricResponse.class));

					if (inquirePartnerResponse == null) {
						OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
						oneButtonDialog.setTitle("");
						if (oneButtonDialog.messageText != null) {
							oneButtonDialog.messageText.setText("");
						}
						oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
						View.OnClickListener onClickListener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						};
						oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
						oneButtonDialog.show();
						return;
					} else if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("")) {
						if (inquirePartnerResponse.getBillAmount() != null) {
							if (!inquirePartnerResponse.getBillAmount().equalsIgnoreCase("")) {
								progressHelper.dismiss();
								inquireId = inquirePartnerResponse.getInquireId();
								// The step-two fragment is added over this one, not replacing it,
								// and goes on the back stack so Back returns here.
								Fragment fragment = new HtvcStepTwoFragment();
								Bundle bundle = new Bundle();
								bundle.putSerializable("", inquirePartnerResponse);
								bundle.putSerializable("", homeItem);
								bundle.putString("", inquireId);
								bundle.putString("", customerCode);

								fragment.setArguments(bundle);

								FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
								transaction.addToBackStack((String) null);
								transaction.add(AppResources.ViewIds.fragment, fragment, null);
								transaction.commit();
								return;
							} else {
								OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
								oneButtonDialog.setTitle("");
								if (oneButtonDialog.messageText != null) {
									oneButtonDialog.messageText.setText("");
								}
								oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
								View.OnClickListener onClickListener = new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								};
								oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
								oneButtonDialog.show();
								return;
							}
						} else {
							OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
							oneButtonDialog.setTitle("");
							if (oneButtonDialog.messageText != null) {
								oneButtonDialog.messageText.setText("");
							}
							oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
							View.OnClickListener onClickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {

								}
							};
							oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
							oneButtonDialog.show();
							return;
						}
					} else if (inquirePartnerResponse.getResponseCode().equalsIgnoreCase("")) {
						OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
						oneButtonDialog.setTitle("");
						if (oneButtonDialog.messageText != null) {
							oneButtonDialog.messageText.setText("");
						}
						oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
						View.OnClickListener onClickListener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						};
						oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
						oneButtonDialog.show();
						return;
					} else {
						OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
						oneButtonDialog.setTitle("");
						// Other codes take their message from
						// AppConstants.partnerResponseMessages, with a fixed fallback when the
						// code has no entry.
						oneButtonDialog.setMessage((AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()) != null ? AppConstants.partnerResponseMessages.get(inquirePartnerResponse.getResponseCode()) : ""));

						oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
						View.OnClickListener onClickListener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						};
						oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
						oneButtonDialog.show();
						return;
					}
				} catch (Exception e) {
					OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
					oneButtonDialog.setTitle("");
					oneButtonDialog.setMessage(RecentRemindFragment.this.getString(AppResources.StringIds.text_alert_system_error));

					oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
					View.OnClickListener onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					};
					oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
					oneButtonDialog.show();
				}
			} else {
				// A null or empty inquiry response gets the same system-error alert as a parse
				// failure.
				OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
				oneButtonDialog.setTitle("");
				oneButtonDialog.setMessage(RecentRemindFragment.this.getString(AppResources.StringIds.text_alert_system_error));

				oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
				View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				};
				oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, onClickListener));
				oneButtonDialog.show();
			}
		}
	}

	/**
	 * Declares no methods; the fragment reaches the pager only by casting the stored navigator to
	 * HtvcFragmentCallback.
	 */
	public interface Navigator2 {
	}


}

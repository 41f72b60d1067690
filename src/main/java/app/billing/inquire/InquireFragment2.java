/*
 * Collects a payment or subscriber code, looks up which provinces hold bills for it, and then
 * either sends a bill inquiry or opens a province picker. Typing toggles the Next button. A
 * global-layout listener pads and scrolls the form while the soft keyboard is up. A Next click
 * checks the network and the input before sending the province request. The fields billCode and
 * selectedProvince are filled in that order, and both must be set before sendInquire or
 * CheckBillTask use them. CheckBillTask, on code "00", builds a registration request and starts
 * RegisterPackageTask, whose handle is kept in registerTask and cleared when it finishes or is
 * cancelled.
 */
package app.billing.inquire;
import app.ui.click.EmptyClickListenerC;
import app.transaction.history.BillDetailListTypeB;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.CheckBillResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import api.callback.GenericCallback;
import app.common.log.NetworkUtils;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.WalletUtils;
import p.o.c.w.JsonUtils;
import com.google.gson.Gson;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.text.StringUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class InquireFragment2 extends Fragment implements View.OnClickListener {

	/**
	 * Built once in onCreateView and reused on later calls, so every view field below refers to
	 * this same inflated tree.
	 */
	public View rootView;
	public UIV3EditTextWithTittleNew codeInput;
	public UIV3Button nextButton;
	/**
	 * Normalized code from the input, set on each Next click and sent with both the province-list
	 * request and the inquiry request.
	 */
	public String billCode;
	/**
	 * Read from the AUTOPAY argument; stays false when there are no arguments or when reading them
	 * throws.
	 */
	public boolean isAutoPayEnabled = false;
	/**
	 * Set directly when the lookup returns exactly one bill detail; sendInquire and CheckBillTask
	 * dereference it, so it must be non-null before they run.
	 */
	public Province selectedProvince;
	public ScrollView scrollView;
	public LoadingDialog loadingDialog;
	public View contentLayout;
	public View rootLayout;

	public int buttonHeight = 0;  // original button height
	/**
	 * Difference between the root view height and the visible frame bottom, recomputed on every
	 * global layout pass.
	 */
	public int keyboardHeight = 0;
	/**
	 * Last detected keyboard state; only a change of this flag triggers adjustForKeyboard, so
	 * repeated layout passes don't pad the form again.
	 */
	public boolean keyboardShown = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the first inflated tree, so when the fragment's view is recreated the same
		// rootView and its listeners are returned instead of being inflated again.
		if (rootView == null) {
			rootView = inflater.inflate(LayoutRes.fragment_static_step_one_new_inquire_uiv3, container, false);

			// Any exception while reading arguments is swallowed and isAutoPayEnabled keeps false;
			// getBoolean also yields false when the key is absent.
			try {
				// Lấy bundle
				if (getArguments() != null)
					isAutoPayEnabled = getArguments().getBoolean("AUTOPAY");
			} catch (Exception e) {
			}

			// init view
			contentLayout = rootView.findViewById(ViewIds.llContent);
			scrollView = rootView.findViewById(ViewIds.scrollView);
			codeInput = rootView.findViewById(ViewIds.edtId);
			ImageView avatarImage = rootView.findViewById(ViewIds.imgAvatar);

			UIV3TextView tvNote = rootView.findViewById(ViewIds.tvNote);
			String spanContent = AppHelper.newBuilderFromFiveStrings(
					"",
					"",
					" trên toàn quốc, bao gồm:",
					"\n- Internet",
					""
			).append("").toString();

			// Each span bolds a fixed-length run starting where its search string is found, so
			// changing a text piece means updating the matching length too.
			SpannableString ss = new SpannableString(spanContent);
			ss.setSpan(new StyleSpan(Typeface.BOLD), spanContent.indexOf(""), spanContent.indexOf("") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new StyleSpan(Typeface.BOLD), spanContent.indexOf("\n- Internet"), spanContent.indexOf("\n- Internet") + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new StyleSpan(Typeface.BOLD), spanContent.indexOf(""), spanContent.indexOf("") + 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new StyleSpan(Typeface.BOLD), spanContent.indexOf(""), spanContent.indexOf("") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			tvNote.setText(ss);

			nextButton = rootView.findViewById(ViewIds.btnNext);
			// The fragment handles clicks for both the Next button and the guide link, and onClick
			// tells them apart by view id.
			nextButton.setOnClickListener(this);

			// click vào link Hướng dẫn thanh toán - show chi tiết hướng dẫn
			rootView.findViewById(ViewIds.tvGuide).setOnClickListener(this);

			codeInput.setBackgrounds(DrawableResources.uiv3_boder_default_width_small, DrawableResources.uiv3_boder_focus_width_small);
			codeInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			// The watcher reacts only in onTextChanged, re-evaluating the Next button on every
			// edit.
			codeInput.setTittleHintAndWatcher("Mã thanh toán/số thuê bao", "Nhập mã thanh toán/số thuê bao", new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					updateNextButton();
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			// Created here for the request flow; onResume recreates it only if it is still null.
			loadingDialog = new LoadingDialog(getActivity());

			// observer layout event
			rootLayout = rootView.findViewById(ViewIds.root);
			// Detects the soft keyboard by comparing the visible window frame with the full root
			// height on every layout pass.
			rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Rect visibleFrame = new Rect();
					rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
					int screenHeight = rootLayout.getRootView().getHeight();

					// visibleFrame.bottom is the position above soft keypad or device button.
					// if keypad is shown, the visibleFrame.bottom is smaller than that before.
					keyboardHeight = screenHeight - visibleFrame.bottom;

					// For a 2000 px root view the threshold is 300 px: a visible bottom of 1200
					// gives 800 px and counts as shown, while a bottom of 1900 gives 100 px and
					// counts as hidden.
					if (keyboardHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
						if (!keyboardShown) {

							keyboardShown = true;
                            adjustForKeyboard(true);
						}
					} else {
						// Padding is reset only on the shown-to-hidden transition, mirroring the
						// check above.
						if (keyboardShown) {
							keyboardShown = false;

                            adjustForKeyboard(false);
						}
					}
				}
			});

			// Sets the initial button state, since the watcher fires only on later edits.
			updateNextButton();
		}

		return rootView;
	}

    /**
     * Called from the layout listener only when the keyboard state changes. When the keyboard
     * appears, it pads the content so the input and the Next button can scroll above the keyboard.
     * When the keyboard hides, it clears that padding.
     */
    public void adjustForKeyboard(boolean isShown) {
        View targetView = nextButton;

        RectF buttonRect = JsonUtils.getViewBounds(targetView);
        // Takes the absolute vertical extent of the Next button bounds and stores it in
        // buttonHeight on each call.
        buttonHeight = (int)Math.abs(buttonRect.top - buttonRect.bottom);
        if (isShown) {
            // Padding is added only while the code input has focus; a keyboard opened for another
            // field leaves the layout unchanged.
            if (codeInput.getEditText().isFocused()) {
                // Bottom padding is the keyboard height plus the button height plus 84 dp
                // converted by dpToPx. For example, 800 px and 120 px give 920 px before the dp
                // part is added, which gives the scroll view room to bring the input's top into
                // view.
                contentLayout.setPadding(0, 0, 0, keyboardHeight + buttonHeight + JsonUtils.dpToPx(84, getContext()));
                scrollView.smoothScrollTo(0, codeInput.getTop());
            }
        } else {
            // reset lại padding bottom như ban đầu
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

	/**
	 * Passes true to both flags for any non-empty text, and false to both when the input is empty.
	 */
	public final void updateNextButton() {
		if (!TextUtils.isEmpty(codeInput.getText())) {
			nextButton.updateState(true, true);
		} else {
			nextButton.updateState(false, false);
		}
	}

	@Override
	public void onClick(View view) {
		// The guide check and the Next check are independent ifs; a view id that matches neither
		// does nothing.
		int id = view.getId();

		// click vào link Hướng dẫn thanh toán - show chi tiết hướng dẫn
		if (id == ViewIds.tvGuide) {
			JsonUtils.openGuide(getContext());
		}

		// Next-click steps run in order: network check, empty-input check, normalization, then the
		// province request. Each failed check shows a dialog and returns before any request is
		// sent.
		if (id == ViewIds.btnNext) {
			// check network first
			if (NetworkUtils.isNetworkAvailable(getActivity())) {
			} else {
				// With no connection, a one-button dialog with the network message is shown and
				// nothing is sent.
				BaseDialog errorDialog = new OneButtonDialog(getActivity());
				errorDialog.setTitleText("");
				((OneButtonDialog) errorDialog).setMessageText(getString(StringIds.str_network));
				((OneButtonDialog) errorDialog).confirmButton.setText(StringUtils.resolve(""));
				((OneButtonDialog) errorDialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) errorDialog), new NoNetworkClickListener()));
				((OneButtonDialog) errorDialog).showDialog();
				return;
			}

			// handle null
			if ((codeInput.getText() == null || "".equalsIgnoreCase(codeInput.getText()))) {
				// Null or empty text shows a dialog asking for the payment code and stops here.
				BaseDialog errorDialog;
				// popup dialog show message error
				errorDialog = new OneButtonDialog(getContext());
				((OneButtonDialog) errorDialog).setTitleText("");
				if (((OneButtonDialog) errorDialog).messageText != null) {
					((OneButtonDialog) errorDialog).messageText.setText("Vui lòng điền mã thanh toán.");
				}
				((OneButtonDialog) errorDialog).confirmButton.setText(StringUtils.resolve(""));
				((OneButtonDialog) errorDialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) errorDialog), new InputCodeMissingClickListener()));
				((OneButtonDialog) errorDialog).showDialog();
				return;
			}

			if ((codeInput.getText() == null || "".equalsIgnoreCase(codeInput.getText()))) {
				BaseDialog errorDialog;
				// popup dialog show message error
				errorDialog = new OneButtonDialog(getContext());
				((OneButtonDialog) errorDialog).setTitleText("");
				if (((OneButtonDialog) errorDialog).messageText != null) {
					((OneButtonDialog) errorDialog).messageText.setText("Vui lòng điền mã thanh toán.");
				}
				((OneButtonDialog) errorDialog).confirmButton.setText(StringUtils.resolve(""));
				((OneButtonDialog) errorDialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) errorDialog), new EmptyInputClickListener()));
				((OneButtonDialog) errorDialog).showDialog();
				return;
			}

			// get input value
			billCode = WalletUtils.normalizeCode(codeInput.getText());

			// The loader stays visible through the request. The no-bill, multi-province, onFailure
			// and onErrorCode paths hide it, while the single-province path leaves it showing into
			// sendInquire.
			loadingDialog.showLoading();
			// Asks, with the normalized code, for the bill details used below as provinces; the
			// result reaches the callback as an InquireResponseV2.
			JsonUtils.sendRequest("GET_LIST_PROVINCE", "1.0.6", billCode,
					"", "", "1", new GenericCallback() {
						@Override
						public void onSuccess(Object result) {
							InquireResponseV2 inquireResponseV2 = (InquireResponseV2) result;
							// An empty bill-detail string means no bill exists for this code, so a
							// customer-not-found dialog is shown.
							if (TextUtils.isEmpty(inquireResponseV2.getBillDetail())) {
								// no bill exist
								loadingDialog.hideLoading();
								BaseDialog errorDialog = new OneButtonDialog(getContext());
								((OneButtonDialog) errorDialog).setTitleText("");
								if (((OneButtonDialog) errorDialog).messageText != null)
									((OneButtonDialog) errorDialog).messageText.setText("Thông tin khách hàng không tồn tại");
								((OneButtonDialog) errorDialog).confirmButton.setText(StringUtils.resolve(""));
								((OneButtonDialog) errorDialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) errorDialog), new EmptyClickListenerC()));
								((OneButtonDialog) errorDialog).showDialog();
							} else {
								// exist bill info, parse to list province id and name
								Type stringStringMap = new BillDetailListTypeB().getType();
								Gson gson = new Gson();
								// billDetails is parsed as a JSON list using the type supplied by
								// BillDetailListTypeB.
								List<BillDetail> billDetails = gson.fromJson(inquireResponseV2.billDetails, stringStringMap);
								// Exactly one entry skips the picker: its periodId becomes the
								// province id and its additionInfo the province name, and then the
								// inquiry is sent with the loader still showing.
								if (billDetails.size() == 1) {
									selectedProvince = new Province();
									selectedProvince.setProvinceId(billDetails.get(0).getPeriodId());
									selectedProvince.setProvinceName(billDetails.get(0).getAdditionInfo());
									sendInquire(InquireFragment2.this);
								} else {
									// Zero or several entries hide the loader and map each entry
									// to a Province the same way. The resulting list is shown in a
									// choice dialog, with ProvinceSelectCallbackB given this
									// fragment. For example, three entries give three options.
									loadingDialog.hideLoading();
									List<Province> provinces = new ArrayList<>();
									for (BillDetail billDetail : billDetails) {
										Province province = new Province();
										province.setProvinceId(billDetail.getPeriodId());
										province.setProvinceName(billDetail.getAdditionInfo());
										provinces.add(province);
									}
									JsonUtils.showProvinceDialog(getContext(), provinces,
											new ProvinceSelectCallbackB(InquireFragment2.this));
								}
							}
						}

						@Override
						public void onFailure(Object result) {
							// The failure payload is cast to InquireResponseV2. Null is reported
							// as a system error, while a non-null response gets the
							// customer-not-found message.
							InquireResponseV2 inquireResponseV2 = (InquireResponseV2) result;
							loadingDialog.hideLoading();
							if (inquireResponseV2 == null) {
								// server error
								BaseDialog errorDialog = new OneButtonDialog(getContext());
								((OneButtonDialog) errorDialog).setTitleText("");
								((OneButtonDialog) errorDialog).setMessage(getString(StringIds.text_alert_system_error));
								((OneButtonDialog) errorDialog).confirmButton.setText(StringUtils.resolve(""));
								((OneButtonDialog) errorDialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) errorDialog), new BlankClickListener()));
								((OneButtonDialog) errorDialog).showDialog();
							} else {
								BaseDialog errorDialog;
								// popup dialog show message error
								errorDialog = new OneButtonDialog(getContext());
								((OneButtonDialog) errorDialog).setTitleText("");
								if (((OneButtonDialog) errorDialog).messageText != null) {
									((OneButtonDialog) errorDialog).messageText.setText("Thông tin khách hàng không tồn tại");
								}
								((OneButtonDialog) errorDialog).confirmButton.setText(StringUtils.resolve(""));
								((OneButtonDialog) errorDialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) errorDialog), new InertClickListener()));
								((OneButtonDialog) errorDialog).showDialog();

							}
						}

						@Override
						public void onErrorCode(String content) {
							// The error-code path only hides the loader and shows no dialog.
							loadingDialog.hideLoading();
						}
					});
		}
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because rootView is kept across view recreation, it is detached from its old parent here
        // so the next onCreateView can return it. removeAllViews clears every child of that
        // parent, not just rootView.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the loader from the current context if it is still null.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());
    }

    /**
     * The running registration task, or null; RegisterPackageTask clears it in both onPostExecute
     * and onCancelled.
     */
    public RegisterPackageTask registerTask;
	/**
	 * Starts empty and is read and written through the static getLastValue and setLastValue
	 * helpers below.
	 */
	public String lastValue = "";

	/**
	 * Sends the 2.0.0 INQUIRE request with the bill code and the selected province id. Both must
	 * already be set, since a null selectedProvince makes getProvinceId throw. The response goes
	 * to BillInquireCallback22, which is given this fragment.
	 */
	public static void sendInquire(InquireFragment2 instance) {
        JsonUtils.sendRequest("INQUIRE", "2.0.0", instance.billCode,
                instance.selectedProvince.getProvinceId(), "", "1", new BillInquireCallback22(instance));
	}

	/**
	 * Stores the value on the instance and returns it, so a caller can assign and use it in one
	 * expression.
	 */
	public static String setLastValue(InquireFragment2 instance, String value) {
		instance.lastValue = value;
		return value;
	}

	/**
	 * Static forms of instance members that take the fragment explicitly; this one delegates to
	 * updateNextButton, and the others below return fields.
	 */
	public static void refreshNextButton(InquireFragment2 instance) {
		instance.updateNextButton();
	}

	public static boolean isAutoPay(InquireFragment2 instance) {
		return instance.isAutoPayEnabled;
	}

	public static String getLastValue(InquireFragment2 instance) {
		return instance.lastValue;
	}

	public static RegisterPackageTask getRegisterTask(InquireFragment2 instance) {
		return instance.registerTask;
	}

	/**
	 * Registers the member package on a worker thread and reports the outcome in dialogs. As an
	 * inner class, its callbacks use this fragment's context and clear the fragment's
	 * registerTask.
	 */
	public class RegisterPackageTask extends AsyncTask<String, Void, RegisterMemberPackageResponse>
    {
        public final InquireFragment2 owner = InquireFragment2.this;
        public RegisterMemberListPackageRequest request;
        /**
         * Uses the activity returned by getActivity at construction time, separate from the
         * fragment's own loader.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        public RegisterPackageTask(RegisterMemberListPackageRequest registerMemberPackageRequest) {
        	request = registerMemberPackageRequest;
        }

        @Override
        public void onPreExecute() {
        	loadingDialog.showLoading();
        }

        @Override
        public RegisterMemberPackageResponse doInBackground(String... params) {
            // The network call and JSON parsing run off the main thread. A parse exception is
            // logged and leaves response null, which onPostExecute reports as a busy system.
            String jsonString = JsonUtils.registerMemberPackage(request);
            RegisterMemberPackageResponse response = null;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(jsonString, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
            	Log.e("", e.getMessage());
            }
            return response;
        }

        @Override
        public void onPostExecute(final RegisterMemberPackageResponse result) {
            // The handle is cleared before any dialog is built, so registerTask is null once the
            // task has finished.
            registerTask = null;
            loadingDialog.hideLoading();

            // Only a response with an error code is examined. "00" means success, 112, 111, 102
            // and 900 end the session, and any other code shows the server description or a busy
            // fallback.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // The success dialog uses the green button background and wires
                    // ConfirmRegisterClickListener, which is given this task.
                    BaseDialog successDialog = new OneButtonDialog(getContext());
                    ((OneButtonDialog) successDialog).setTitleText("");
                    if (((OneButtonDialog) successDialog).messageText != null) {
                        ((OneButtonDialog) successDialog).messageText.setText("Bạn đã đăng ký thanh toán tự động thành công.");
                    }
                    ((OneButtonDialog) successDialog).confirmButton.setText(StringUtils.resolve(""));
                    ((OneButtonDialog) successDialog).confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
					((OneButtonDialog) successDialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) successDialog), new ConfirmRegisterClickListener(this)));
                    ((OneButtonDialog) successDialog).showDialog();
                } else if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111")
                        || result.getErrorCode().equalsIgnoreCase("102")
                        || result.getErrorCode().equalsIgnoreCase("900")) {
                    // The session is marked logged out before the expiry dialog appears, so the
                    // flag is already cleared whatever the user does next.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);

                    MessageDialog errorMessageDialog = new MessageDialog(getActivity());
                    errorMessageDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    errorMessageDialog.setTitleText(getActivity().getString(StringIds.phone_ban_dialog_title));
                    errorMessageDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    errorMessageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorMessageDialog, new SessionExpiredClickListener(this)));
                    errorMessageDialog.showDialog();
                } else {
                    MessageDialog errorMessageDialog = new MessageDialog(getActivity());
                    if (errorMessageDialog.confirmButton != null) {
                        errorMessageDialog.confirmButton.setText("");
                        errorMessageDialog.confirmButton.setVisibility(View.VISIBLE);

                    }
                    errorMessageDialog.setTitleText(getString(StringIds.app_name));
                    // Falls back to the busy message when the server sends no description.
                    errorMessageDialog.setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    errorMessageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorMessageDialog, new app.billing.inquire.EmptyActionCallback()));
                    errorMessageDialog.showDialog();
                }
            } else {
                // A null response or a missing error code, for example after a parse failure,
                // shows the generic busy dialog.
                MessageDialog errorMessageDialog = new MessageDialog(getActivity());
                errorMessageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                errorMessageDialog.setTitleText(getString(StringIds.app_name));
                errorMessageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                errorMessageDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorMessageDialog, new EmptyClickListener6()));
                errorMessageDialog.showDialog();
            }
        }

        @Override
        public void onCancelled() {
        	// Cancellation clears the handle and hides the loader like onPostExecute, but shows no
        	// dialog.
        	registerTask = null;
            loadingDialog.hideLoading();
        }
    }

	/**
	 * Checks a bill on a worker thread. Depending on the returned code, it starts
	 * RegisterPackageTask, asks the user to confirm, or shows an error.
	 */
	public class CheckBillTask extends AsyncTask<String, Void, CheckBillResponse>
    {
	    public final InquireFragment2 owner = InquireFragment2.this;
        public long billId;
        public String customerCode;
        public String phoneNumber;
        public String serviceCode;
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        /**
         * The billCode parameter is stored as customerCode, which later goes into the registration
         * request; phoneNumber and serviceCode are kept as given.
         */
        public CheckBillTask(long billId, final String billCode, final String phoneNumber, final String serviceCode) {
            this.billId = billId;
            customerCode = billCode;
            this.phoneNumber = phoneNumber;
            this.serviceCode = serviceCode;
        }

        @Override
        public CheckBillResponse doInBackground(String... params) {
            // Queries the bill with its id, the customer code and the session wallet id;
            // unparsable JSON is logged and yields null.
            String jsonString = JsonUtils.checkBill(billId, customerCode,
                    SessionManager2.getInstance(getActivity()).getWalletId());
            CheckBillResponse response = null;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(jsonString, CheckBillResponse.class);
            } catch (Exception e) {
            	Log.e("", e.getMessage());
            }
            return response;
        }

        @Override
        public void onCancelled() {
            loadingDialog.hideLoading();
        }

        @Override
        public void onPreExecute() {
        	loadingDialog.showLoading();
        }

        @Override
        public void onPostExecute(final CheckBillResponse result) {
            // The loader is hidden before branching, and the RegisterPackageTask started on
            // success shows its own loader.
            loadingDialog.hideLoading();
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // On "00", the registration request is built from a random UUID string, the
                    // normalizeAndReplaceTwice result with colons stripped and trimmed, the
                    // session phone and wallet id, the customer code, this task's phoneNumber and
                    // the selected province. selectedProvince must therefore be non-null here.
                    RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                            AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                            SessionManager2.getInstance(getActivity()).getPhone(),
                            "6",
                            "" + SessionManager2.getInstance(getActivity()).getWalletId(),
                            1,
                            customerCode,
                            "APP",
                            0, 0,
                            phoneNumber,
                            selectedProvince.getProvinceId(),
                            selectedProvince.getProvinceName());

                    // The new task is stored in the fragment's registerTask before execute, so
                    // getRegisterTask can return it while it runs.
                    registerTask = new RegisterPackageTask(request);
                    registerTask.execute();
                } else if (result.getErrorCode().equalsIgnoreCase("35")) {
                    // Code 35 asks the user to choose: the negative button goes to
                    // OpenAutoPayClickListenerB2 and the positive one to
                    // RegisterPackageClickListener6, each given this task.
                    AlertTwoButtonDialog errorDialog = new AlertTwoButtonDialog(getContext());
                    errorDialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                    if (errorDialog.messageText != null) {
                        errorDialog.messageText.setText("");
                    }
                    AppHelper.setButtonDecodedText("", errorDialog.negativeButton, errorDialog);
                    errorDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                    errorDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(errorDialog, new OpenAutoPayClickListenerB2(this)));
					errorDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(errorDialog, new RegisterPackageClickListener6(this)));
                    errorDialog.showDialog();
                } else if (result.getErrorCode().equalsIgnoreCase("112")
                        || result.getErrorCode().equalsIgnoreCase("111")
                        || result.getErrorCode().equalsIgnoreCase("102")
                        || result.getErrorCode().equalsIgnoreCase("900")) {
                    // These are the same session-expiry codes as in the registration task: the
                    // user is logged out and the dialog button is wired to
                    // ActivityResultCallbackB.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    MessageDialog errorDialog = new MessageDialog(getActivity());
                    errorDialog.setButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                    errorDialog.setTitleText(getActivity().getString(StringIds.phone_ban_dialog_title));
                    errorDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
                    errorDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new ActivityResultCallbackB(this)));
                    errorDialog.showDialog();
                } else if (result.getErrorCode().equalsIgnoreCase("34")) {
                    // Code 34 shows the server description, or the busy fallback, and its button
                    // runs OpenAutoPayCallbackB2.
                    MessageDialog errorDialog = new MessageDialog(getActivity());
                    if (errorDialog.confirmButton != null) {
                        errorDialog.confirmButton.setText("");
                        errorDialog.confirmButton.setVisibility(View.VISIBLE);

                    }
                    errorDialog.setTitleText(getString(StringIds.app_name));
                    errorDialog.setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new OpenAutoPayCallbackB2(this)));
                    errorDialog.showDialog();
                } else {
                    // Any other code shows the description, or the busy fallback, with a button
                    // that runs EmptyCallback2.
                    MessageDialog errorDialog = new MessageDialog(getActivity());
                    if (errorDialog.confirmButton != null) {
                        errorDialog.confirmButton.setText("");
                        errorDialog.confirmButton.setVisibility(View.VISIBLE);

                    }
                    errorDialog.setTitleText(getString(StringIds.app_name));
                    errorDialog.setMessage(result.getErrorDescription() != null ? result.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                    errorDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new EmptyCallback2()));
                    errorDialog.showDialog();
                }
            } else {
                // A null response or a missing code shows the busy dialog with the OK button text.
                MessageDialog errorDialog = new MessageDialog(getActivity());
                errorDialog.setButtonText(getString(StringIds.dialog_ok_button));
                errorDialog.setTitleText(getString(StringIds.app_name));
                errorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new EmptyCallback3()));
                errorDialog.showDialog();
            }
        }

    }
}

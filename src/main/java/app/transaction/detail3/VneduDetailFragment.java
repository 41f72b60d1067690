/*
 * Shows a student's bills and lets the user pick which ones to pay. onCreateView reads the partner
 * inquiry from the arguments, parses its options JSON into a Student with Gson, fills the school,
 * class and name views, and calls addBillItems to add one checkbox row per bill. The checkBoxes
 * list is filled in bill order, and onClick relies on index i of checkBoxes matching index i of
 * student.thanh_toan when it sums the checked amounts. Pressing continue either shows a dialog
 * when the total is not positive or stacks PaymentMethodFragment with the amount, the inquiry and
 * a '#'-separated history string that PaymentSuccessFragment later splits.
 */
package app.transaction.detail3;



import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res2.R;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VneduDetailFragment extends Fragment implements View.OnClickListener {

	public TextView schoolText, studentIdText, studentNameText, classText;
	public LinearLayout billDetailLayout;
	/**
	 * One entry per bill row, in the same order as student.thanh_toan; both onClick and the
	 * uncheck listener read it.
	 */
	public List<CheckBox> checkBoxes;
	public DecimalFormat moneyFormat;

	public Student student;
	public InquirePartnerResponse inquireResponse;
	public String billingInquireResponse;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_vnedu_detail, container, false);

		moneyFormat = new DecimalFormat("###,###");

		// Get data from the invoker
		if (getArguments() != null) {
			// Without options, student stays null and no student or bill views are filled.
			inquireResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
			billingInquireResponse = getArguments().getString("billingInquireResponse");
			if (inquireResponse != null && inquireResponse.getOptions() != null) {
				student = new Gson().fromJson(inquireResponse.getOptions(), Student.class);
			}
		}

		rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().onBackPressed();
			}
		});

		schoolText = (TextView) rootView.findViewById(R.id.tvSchool);
		studentIdText = (TextView) rootView.findViewById(R.id.tvStudentId);
		studentNameText = (TextView) rootView.findViewById(R.id.tvStudentName);
		classText = (TextView) rootView.findViewById(R.id.tvClass);
		billDetailLayout = (LinearLayout) rootView.findViewById(R.id.llBillDetail);
		checkBoxes = new ArrayList<>();

		// Display bill data
		if (student != null) {
			if (student.hoc_sinh_info != null) {
				schoolText.setText(student.hoc_sinh_info.ten_truong);
				studentNameText.setText(student.hoc_sinh_info.ten_hoc_sinh);
				// The student id field shows the inquiry's payment code, not a field of the parsed
				// student.
				studentIdText.setText(inquireResponse.getPaymentCode());
				classText.setText(student.hoc_sinh_info.ten_lop);
			}
			// Rows are added only when a student was parsed.
			addBillItems(student.thanh_toan);
		}

		// Navigate to PaymentMethodFragment
		rootView.findViewById(R.id.continue_button).setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.continue_button) {
			int totalAmount = 0;
			StringBuffer billId = new StringBuffer();
			StringBuffer billName = new StringBuffer();

			// Position of the first checked bill, no space is put before its name
			int pos = 0;

			// pos stays 0 when nothing is checked, a case the total check below handles.
			for (int i = 0; i < checkBoxes.size(); i++) {
				if (checkBoxes.get(i).isChecked()) {
					pos = i;
					break;
				}
			}

			// Count total amount and get list of checked bills
			for (int i = 0; i < checkBoxes.size(); i++) {
				if (checkBoxes.get(i).isChecked()) {
					try {
						// Parsing comes before any append, so a bill whose amount is not an
						// integer is skipped whole, with neither its id nor its name written.
						// Example: checked bills at 1 and 2 named A and B give billId "idA,idB,"
						// and billName "A, B,".
						int price = Integer.valueOf(student.thanh_toan.get(i).tong_tien);
						billId.append(student.thanh_toan.get(i).id).append(",");
						if (i > pos) billName.append(" ");
						billName.append(student.thanh_toan.get(i).ten_thanh_toan).append(",");

						totalAmount += price;
					} catch (Exception ignored) { }
				}
			}

			// No item checked
			if (totalAmount <= 0) {
				// A non-positive total also covers checked bills whose amounts failed to parse or
				// add up to zero; the OK button gets DetailOkCallback, whose action is empty.
				app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
				dialog.setButtonText(getContext().getString(R.string.dialog_ok_button));
				dialog.setTitle(getContext().getString(R.string.app_name));
				app.ui.dialog4.BaseDialog builder = dialog;
				builder.setMessage("Bạn cần chọn ít nhất 01 mục để thanh toán");
				dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new DetailOkCallback()));
				dialog.show();
			}
			// Navigate to PaymentMethodFragment
			else {
				// Both buffers still end with a comma at this point; AppHelper.substringBuffer
				// with (1, 0) produces the strings passed on.
				String billIds = AppHelper.substringBuffer(billId, 1, 0);
				String billNames = AppHelper.substringBuffer(billName, 1, 0);

				// The field order must stay in step with the indices PaymentSuccessFragment reads:
				// after the "22" prefix and the payment-code part come the school, student name,
				// bill ids, total and bill names, separated by "#". Bill names are joined with ",
				// ", so they add no extra "#".
				StringBuilder historyDetail = AppHelper.newBuilderFromString("22#");
				AppHelper.appendPaymentCode(inquireResponse, historyDetail, "#VNEDU#");
				historyDetail
						.append(student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_truong : "").append("#");
				AppHelper.appendFourStrings(historyDetail, student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_hoc_sinh : "", "#", billIds, "#");
				historyDetail
						.append(totalAmount).append("#").append(billNames);

				// The bundle passes the amount, a channel id of 1, the original inquiry and raw
				// billing response, the history string and the parsed student on to the
				// payment-method step.
				Bundle data = AppHelper.createStringBundle("serviceType", "32", "paymentType", "VNEDU");
				data.putInt("sumAmount", totalAmount);
				data.putInt("channelId", 1);
				data.putSerializable("inquirePartnerResponse", inquireResponse);
				data.putString("billingInquireResponse", billingInquireResponse);
				data.putString("historyDetail", historyDetail.toString());
				data.putSerializable("student", student);

				Fragment fragment = new PaymentMethodFragment();
				fragment.setArguments(data);

				// add() with addToBackStack keeps this fragment and its checkbox states under the
				// payment-method screen, so back returns to the same selection.
				FragmentTransaction tr = getActivity().getSupportFragmentManager().beginTransaction();
				tr.addToBackStack((String) null);
				tr.add(R.id.fragment, fragment, null);
				tr.commit();
			}
		}
	}

	/**
	 * Builds one 42dp-high row per bill: a left block weighted .7 holding the checkbox and the
	 * tappable name, and a right-aligned amount weighted .3. Sizes are converted from dp; at
	 * density 2.0 the row is 84px and the padding 12px.
	 */
	public void addBillItems(List<StudentBill> billList) {
		for (final StudentBill bill : billList) {
			int scaledPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
			int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());

			LinearLayout ll = new LinearLayout(getContext());
			ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			ll.setOrientation(LinearLayout.HORIZONTAL);

			CheckBox checkbox = new CheckBox(getContext());
			checkbox.setButtonDrawable(R.drawable.custom_checkbox);
			checkbox.setBackgroundResource(R.color.transparent);
			checkbox.setPadding(scaledPadding, 0, 0, 0);
			// Every bill starts selected, so by default the total is the sum of all bills.
			checkbox.setChecked(true);
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
					// Only an uncheck that leaves no box checked opens the dialog. Its OK button
					// re-checks this box through CheckRestoreCallback, and that re-check arrives
					// here with isChecked true, so no second dialog appears.
					if (!isChecked) {
						boolean shouldShowInfo = true;
						for (CheckBox check : checkBoxes) {
							if (check.isChecked()) {
								shouldShowInfo = false;
								break;
							}
						}
						if (shouldShowInfo) {
							app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getContext());
							dialog.setButtonText(getContext().getString(R.string.dialog_ok_button));
							dialog.setTitle(getContext().getString(R.string.app_name));
							app.ui.dialog4.BaseDialog builder = dialog;
							builder.setMessage("Bạn cần chọn ít nhất 01 mục để thanh toán");
							dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new CheckRestoreCallback(buttonView)));
							dialog.show();
						}
					}
				}
			});
			checkBoxes.add(checkbox);

			TextView item = new CustomTextView(getContext());
			String billName = bill.ten_thanh_toan;
			SpannableString content = new SpannableString(billName);
			// The span returned by AppHelper.applySpanAndCreateUnderline is applied over the whole
			// name.
			content.setSpan(AppHelper.applySpanAndCreateUnderline(content, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, 33), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			item.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, .3f));
			item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			item.setText(content);
			item.setPadding(scaledPadding,0,0,0);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// currentBill is a static field on StudentBillSheet, set before the sheet is
					// shown; a later tap on another name overwrites it.
					StudentBillSheet.currentBill = bill;
					new StudentBillSheet().show(getChildFragmentManager(), "");
				}
			});

			LinearLayout billLayout = new LinearLayout(getContext());
			billLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, .7f));
			billLayout.setOrientation(LinearLayout.HORIZONTAL);
			billLayout.setGravity(Gravity.CENTER_VERTICAL);
			billLayout.addView(checkbox);
			billLayout.addView(item);
			billLayout.setGravity(Gravity.CENTER_VERTICAL);

			ll.addView(billLayout);

			TextView feeView = new CustomTextView(getContext());
			// The amount is formatted with moneyFormat and the "đ" argument, e.g. "250000" is
			// grouped as 250,000 in an English locale.
			feeView.setText(AppHelper.appendFormattedNumberToString(moneyFormat, Integer.parseInt(bill.tong_tien), new StringBuilder(), "đ"));
			feeView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, .3f);
			feeView.setPadding(scaledPadding, 0, 0, 0);
			feeView.setLayoutParams(params);
			feeView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

			ll.addView(feeView);
			ll.setGravity(Gravity.CENTER_VERTICAL);

			// Rows are appended in list order, matching the order of checkBoxes.
			billDetailLayout.addView(ll);
		}
	}

}

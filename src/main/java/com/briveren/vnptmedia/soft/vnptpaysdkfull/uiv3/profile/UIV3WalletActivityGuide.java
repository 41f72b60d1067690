/*
 * Builds a fixed help screen that explains two money sources. It colours the source names inside
 * longer Vietnamese sentences and fills six bullet rows through a check-row widget. All work
 * happens once in onCreate, and the only interaction is the back arrow, which closes the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3WalletActivityGuide extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requests dark status-bar icons so they stay readable over a light background; this call
		// replaces any other system UI flags set on the decor view.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		setContentView(LayoutRes.activity_wallet_user_uiv3_guide);

		// The back arrow only finishes this activity, returning to whichever screen opened it.
		findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		UIV3TextView tvContent = (UIV3TextView) findViewById(ViewIds.tvContent);
		// Both highlighted phrases are concatenated into the sentence, so indexOf below always
		// finds them, and since each appears once the first match is the one to colour.
		String strTemp = "Khi mở tài khoản ở Sample Pay, bạn có hai loại nguồn tiền sau: " +
				"Thẻ trả trước" + " và " + "Ngăn ví"
				+ ".";
		SpannableString string = new SpannableString(strTemp);
		// The coloured range runs from the phrase's start index to start plus its length, end
		// exclusive, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
		// If the phrase here stops matching the sentence text, indexOf returns -1 and setSpan
		// throws.
		string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main)),
				strTemp.indexOf("Thẻ trả trước"),
				strTemp.indexOf("Thẻ trả trước") + "Thẻ trả trước".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main)),
				strTemp.indexOf("Ngăn ví"),
				strTemp.indexOf("Ngăn ví") + "Ngăn ví".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvContent.setText(string);

		UIV3TextView tvWallet = (UIV3TextView) findViewById(ViewIds.tvWallet);
		// The phrase opens the sentence, so indexOf gives 0 and only the range from 0 up to the
		// phrase length is coloured.
		String strTemp1 = "Ngăn ví" + " là ngăn tiền chính trong tài khoản ví, với các đặc điểm: ";
		SpannableString string1 = new SpannableString(strTemp1);
		string1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main)),
				strTemp1.indexOf("Ngăn ví"),
				strTemp1.indexOf("Ngăn ví") + "Ngăn ví".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvWallet.setText(string1);

		UIV3TextViewCheckPassWord tvWalletOne = (UIV3TextViewCheckPassWord) findViewById(ViewIds.tvWalletOne);
		// Every bullet row gets the same DEACTIVE state and neural_800 text colour; only the text
		// differs from row to row.
		tvWalletOne.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Nguồn tiền nạp vào là từ ngân hàng liên kết, hoặc thẻ ATM nội địa", ColorResources.neural_800);

		UIV3TextViewCheckPassWord tvWalletTwo = (UIV3TextViewCheckPassWord) findViewById(ViewIds.tvWalletTwo);
		tvWalletTwo.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Có thể dùng để thanh toán dịch vụ, chuyển tiền giữa các tài khoản Sample Pay, chuyển tiền đến thẻ / tài khoản ngân hàng, rút tiền.", ColorResources.neural_800);

		UIV3TextViewCheckPassWord tvWalletThree = (UIV3TextViewCheckPassWord) findViewById(ViewIds.tvWalletThree);
		tvWalletThree.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Không giới hạn số dư", ColorResources.neural_800);

		UIV3TextView tvPrepaid = (UIV3TextView) findViewById(ViewIds.tvPrepaid);
		// Follows the same pattern as the wallet heading: the phrase sits at index 0, so only the
		// leading words take the main colour.
		String strTemp2 = "Thẻ trả trước" + " là một thẻ ngân hàng của bạn chưa được định danh, với các đặc điểm: ";
		SpannableString string2 = new SpannableString(strTemp2);
		string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.color_pvi_main)),
				strTemp2.indexOf("Thẻ trả trước"),
				strTemp2.indexOf("Thẻ trả trước") + "Thẻ trả trước".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPrepaid.setText(string2);

		UIV3TextViewCheckPassWord tvPrepaidOne = (UIV3TextViewCheckPassWord) findViewById(ViewIds.tvPrepaidOne);
		// The three prepaid rows mirror the three wallet rows in order, with the same state and
		// colour.
		tvPrepaidOne.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Nguồn tiền chỉ được nạp vào khi dùng tài khoản ngân hàng chuyển đến số thẻ này", ColorResources.neural_800);

		UIV3TextViewCheckPassWord tvPrepaidTwo = (UIV3TextViewCheckPassWord) findViewById(ViewIds.tvPrepaidTwo);
		tvPrepaidTwo.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Chỉ được dùng để thanh toán dịch vụ, không thể chuyển, rút tiền", ColorResources.neural_800);

		UIV3TextViewCheckPassWord tvPrepaidThree = (UIV3TextViewCheckPassWord) findViewById(ViewIds.tvPrepaidThree);
		tvPrepaidThree.setStateAndTextColor(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Giới hạn số dư 5 triệu đồng", ColorResources.neural_800);
	}

}

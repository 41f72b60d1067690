package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

/**
 * Result of a wallet money movement (cash in, cash out, transfer, IBFT, payment): success or
 * failure, the amount, the reason of a failure and the time. Extras: paymentResult (boolean),
 * paymentType, typeTransfer, sumAmount (int), reason, time, remainBalance. Started for a result it
 * returns RESULT_OK (success) or RESULT_CANCELED to the caller; otherwise "done" opens the wallet
 * home with a balance refresh.
 */
public class ActivityPaymentResult extends BaseActivity {

    public boolean paymentResult;
    public String paymentType;
    public String typeTransfer;
    public long sumAmount;
    public String reason;
    /** The transfer kind ("type" extra): 0 wallet contact, 1 card, 2 bank account. */
    public int itemCount;
    public com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts contacts;
    public com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank bank;

    /** Handlers of the top-up offer dialogs shown on this screen (CovidTopUpDialog). */
    public static class TopUpDialogHandler {
        public interface ConfirmHandler {
            void onConfirm(int resultCode, View rootView, String actionUrl);
        }

        public interface DownloadHandler {
            void onDownload(int resultCode, View rootView);
        }
    }

    /** Handler of the top-up suggestion dialog (CovidTopUpSuggestDialog). */
    public static class ResultHandler {
        public interface CovidTopUpListener {
            void onContinue();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        paymentResult = intent.getBooleanExtra("paymentResult", false);
        paymentType = intent.getStringExtra("paymentType");
        typeTransfer = intent.getStringExtra("typeTransfer");
        sumAmount = intent.getIntExtra("sumAmount", 0);
        if (sumAmount == 0) {
            sumAmount = intent.getLongExtra("sumAmount", 0L);
        }
        reason = intent.getStringExtra("reason");
        itemCount = intent.getIntExtra("type", -1);
        contacts = (com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts) intent.getSerializableExtra("contact");
        bank = intent.getParcelableExtra("bank");
        setContentView(buildContent(intent.getStringExtra("time")));
    }

    private View buildContent(String time) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad * 2, pad, pad);

        TextView title = text(paymentResult ? "Giao dịch thành công" : "Giao dịch không thành công", 20, true);
        title.setTextColor(paymentResult ? Color.parseColor("#FF2E7D32") : Color.parseColor("#FFC62828"));
        root.addView(title);

        if (sumAmount > 0) {
            root.addView(text(new DecimalFormat("#,###").format(sumAmount).replace(',', '.') + " đ", 26, true));
        }
        String kind = kindOf();
        if (!TextUtils.isEmpty(kind)) {
            root.addView(text(kind, 15, false));
        }
        if (!paymentResult && !TextUtils.isEmpty(reason)) {
            root.addView(text(reason, 15, false));
        }
        if (!TextUtils.isEmpty(time)) {
            root.addView(text(time, 13, false));
        }

        Button done = new Button(this);
        done.setText("Về trang chủ");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishResult();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(done, lp);
        return root;
    }

    private TextView text(String value, int sizeSp, boolean bold) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor("#FF212121"));
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(0, pad, 0, 0);
        return view;
    }

    private String kindOf() {
        if ("CASHIN".equalsIgnoreCase(paymentType)) {
            return "Nạp tiền vào ví";
        }
        if ("CASHOUT".equalsIgnoreCase(paymentType)) {
            return "Rút tiền từ ví";
        }
        if ("TRANSFER_IBFT".equalsIgnoreCase(typeTransfer)) {
            return "Chuyển tiền đến ngân hàng";
        }
        if ("TRANSFER".equalsIgnoreCase(typeTransfer)) {
            return "Chuyển tiền đến ví";
        }
        return "";
    }

    /** Back to the caller when started for a result, else to the wallet home (balance refreshed). */
    public void finishResult() {
        if (getCallingActivity() != null) {
            setResult(paymentResult ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            finish();
            return;
        }
        Intent home = new Intent(this, ActivityHome.class);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        home.putExtra("NEED_REFRESH_MONEY", true);
        startActivity(home);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishResult();
    }
}

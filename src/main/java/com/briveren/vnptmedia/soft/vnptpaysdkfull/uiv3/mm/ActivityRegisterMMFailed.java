package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import java.util.ArrayList;

import app.res2.ViewIds;

/**
 * Mobile Money registration failed: lists the reasons ("LIST_REASON"). When the subscriber data
 * may not be updated ("NOT_ALLOW_UPDATE") closing also closes the register screen (RESULT_OK).
 */
public class ActivityRegisterMMFailed extends BaseActivity {
    public boolean notAllowUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mm_result);
        notAllowUpdate = getIntent().getBooleanExtra("NOT_ALLOW_UPDATE", false);
        ArrayList<String> reasons = getIntent().getStringArrayListExtra("LIST_REASON");
        ((TextView) findViewById(ViewIds.tvTitle)).setText("Đăng ký Mobile Money không thành công");
        ((TextView) findViewById(ViewIds.tvContent)).setText(reasons == null ? "" : TextUtils.join("\n", reasons));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(ViewIds.ivBack).setOnClickListener(close);
        findViewById(ViewIds.btnClose).setOnClickListener(close);
    }

    @Override
    public void onBackPressed() {
        setResult(notAllowUpdate ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}

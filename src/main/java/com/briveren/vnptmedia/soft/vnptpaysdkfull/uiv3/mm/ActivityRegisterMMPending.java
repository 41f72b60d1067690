package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.res2.ViewIds;

/**
 * The carrier's subscriber data differ from the wallet identity but may be updated: offers the
 * update of the subscriber information (ActivityUpdateMMInfor).
 */
public class ActivityRegisterMMPending extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mm_result);
        ((TextView) findViewById(ViewIds.tvTitle)).setText("Cập nhật thông tin thuê bao");
        ((TextView) findViewById(ViewIds.tvContent)).setText("Thông tin thuê bao di động chưa trùng khớp với thông tin đã định danh. Bạn vui lòng cập nhật thông tin thuê bao để đăng ký Mobile Money.");
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView update = (TextView) findViewById(ViewIds.btnClose);
        update.setText("Cập nhật");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityRegisterMMPending.this, ActivityUpdateMMInfor.class));
                finish();
            }
        });
    }
}

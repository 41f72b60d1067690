/*
 * Shows a fixed two-step guide for paying national public-service fees and passes the next
 * button's click to DichVuCongClickListener. onCreate inflates the layout, sets the navigation bar
 * title and back action, fills the two step labels with HTML-formatted text and wires the next
 * button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dvcqg;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.session.SessionManager2;
import app.ui.dvcgov.DichVuCongClickListener;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ActivityDichVuCongQuocGia extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public UIV3Button nextButton;

    public UIV3TextView b1TextView;
    public UIV3TextView b2TextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_dich_vu_cong_quoc_gia);

        Window window = ActivityDichVuCongQuocGia.this.getWindow();
        View decorView = window.getDecorView();

        // Asks for dark status-bar icons so they stay readable over a light background; this call
        // sets the decor view's whole flag set, replacing any other system UI flags.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);



        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Dịch Vụ Công Quốc Gia");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar back arrow through onBackPressed so it acts like the system
                // back key.
                onBackPressed();
            }
        });

        b1TextView = findViewById(ViewIds.tvB1);
        b2TextView= findViewById(ViewIds.tvB2);

        // get data
        SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();

        // Html.fromHtml turns the <b> tags into bold spans, so only the button or menu names
        // inside each step are emphasised.
        b1TextView.setText(Html.fromHtml("Bấm <b>Truy Cập Cổng Dịch Vụ Công Quốc Gia</b>"));

        b2TextView.setText(Html.fromHtml("Lựa chọn <b>Thanh toán trực tuyến -> Thanh toán phí/lệ phí dịch vụ công</b>"));

        nextButton = findViewById(ViewIds.btnNext);
        nextButton.updateState(true,true);
        // The click behaviour lives in DichVuCongClickListener; this activity only hands it a
        // reference to itself.
        nextButton.setOnClickListener(new DichVuCongClickListener(ActivityDichVuCongQuocGia.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

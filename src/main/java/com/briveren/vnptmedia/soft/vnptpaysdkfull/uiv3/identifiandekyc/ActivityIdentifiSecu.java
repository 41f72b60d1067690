/*
 * Shows a static account-protection screen with the status bar hidden and a titled navigation bar
 * whose back arrow behaves like system back. Two text rows are filled with the personal details
 * required for Vietnamese and for foreign individuals, and an enabled button opens a legal
 * document page in an outside app through an ACTION_VIEW intent. No state is kept between calls;
 * everything is set up once in onCreate.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ActivityIdentifiSecu extends BaseActivity {
    @Override
    public boolean shouldHideStatusBar() {
        // Returning true tells BaseActivity to hide the status bar for this screen.
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_identifi_secure);

        UIV3NavigationBar navigationBar = findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("Bảo Vệ Tài Khoản");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow goes through onBackPressed so it acts the same as the system back key.
                onBackPressed();
            }
        });

        UIV3TextViewCheckPassWord tvAlert1 = findViewById(ViewIds.tvAlert1);
        // The password-check widget is used here only to show text, with its DEACTIVE state
        // applied.
        tvAlert1.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Đối với cá nhân là người Việt Nam: Họ và tên; ngày, tháng, năm sinh; quốc tịch; số điện thoại; số căn cước công dân hoặc số chứng minh nhân dân hoặc số hộ chiếu còn thời hạn, ngày cấp, nơi cấp.");

        UIV3TextViewCheckPassWord tvAlert2 = findViewById(ViewIds.tvAlert2);
        tvAlert2.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "Đối với cá nhân là người nước ngoài: Họ và tên; ngày, tháng, năm sinh; quốc tịch; số điện thoại; số hộ chiếu còn thời hạn, ngày cấp, nơi cấp, thị thực nhập cảnh (nếu có).");

        UIV3Button btnGo = findViewById(ViewIds.btnGo);
        btnGo.updateState(true, true);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://thuvienphapluat.vn/van-ban/Tien-te-Ngan-hang/Thong-tu-23-2019-TT-NHNN-sua-doi-Thong-tu-39-2014-TT-NHNN-dich-vu-trung-gian-thanh-toan-411962.aspx";
                // ACTION_VIEW with an http URI lets the system choose the app that opens the page,
                // for example a browser, and this activity stays beneath it on return.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

    }


}

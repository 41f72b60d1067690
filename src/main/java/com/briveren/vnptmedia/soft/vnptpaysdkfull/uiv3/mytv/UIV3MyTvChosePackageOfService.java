package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.util.List;

import mytv.service.MyTvPackageAdapter;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Mytv Net: the packages of the product chosen on UIV3MyTVChoseServiceActivity (MyTvServiceClickListener's extras);
 * a package opens UIV3MyTVNetTransactionDetail (MyTvTransactionClickListener).
 */
public class UIV3MyTvChosePackageOfService extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public RecyclerView recyclerView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_my_tvchose_service);
        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Truyền Hình MyTV Net");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<ProductPackage> packages = (List<ProductPackage>) getIntent().getSerializableExtra("productList");
        ProductData product = (ProductData) getIntent().getSerializableExtra("packageDataItem");
        recyclerView = (RecyclerView) findViewById(ViewIds.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyTvPackageAdapter(this, packages, product, getIntent().getStringExtra("customerId"),
                getIntent().getStringExtra("productType"), getIntent().getStringExtra("productId"), getIntent().getStringExtra("memberKey"),
                getIntent().getStringExtra("memberId"), getIntent().getStringExtra("expiredDate")));
    }
}

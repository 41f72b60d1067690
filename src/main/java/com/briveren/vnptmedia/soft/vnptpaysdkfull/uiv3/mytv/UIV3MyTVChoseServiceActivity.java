/*
 * Shows a list of TV service products the customer can pick from. onCreate reads customerId,
 * memberId and memberKey from the launching Intent and sets up a vertical RecyclerView. It then
 * starts a ProductListTask with a fixed list-product request. When the products arrive, the
 * listener builds a MyTvServiceAdapter from them plus the three ids and attaches it to the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.util.List;

import app.tv.task.ProductListTask;
import mytv.service.MyTvServiceAdapter;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Mytv Net class UIV3MyTVChoseServiceActivity
 */

public class UIV3MyTVChoseServiceActivity extends BaseActivity {

    /**
     * The initial empty strings are replaced in onCreate by getStringExtra, which returns null
     * when the extra is absent.
     */
    public String memberId="", memberKey="", customerId;

    public UIV3NavigationBar navigationBar;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_my_tvchose_service);
        navigationBar=(UIV3NavigationBar)findViewById(ViewIds.navigation);
        navigationBar.setTittle("Truyền Hình MyTV Net");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        customerId = getIntent().getStringExtra("customerId");
        memberId = getIntent().getStringExtra("memberId");
        memberKey = getIntent().getStringExtra("memberKey");
        recyclerView = (RecyclerView) findViewById(ViewIds.recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Every request field is a fixed value except memberId, which comes from the Intent and
        // may be null.
        GetListProductRequest productRequest=new GetListProductRequest("get_list_product", "1.0.6", "2380", memberId, "40", "");
        // The list shows nothing until onProductsLoaded runs. The adapter is created there because
        // it needs the loaded products.
        new ProductListTask(this,productRequest,new ProductListTask.ProductListListener() {
            @Override
            public void onProductsLoaded(List<ProductData> products) {
                // Passes the ids read from the Intent earlier in onCreate on to each product row.
                MyTvServiceAdapter servicesAdapter = new MyTvServiceAdapter(UIV3MyTVChoseServiceActivity.this,products,customerId, memberId,memberKey);
                recyclerView.setAdapter(servicesAdapter);
            }
        }).execute();

    }
}

/*
 * Shows a single loan provider entry in a ListView. onCreate builds a one-item list with an icon
 * and an empty label, then hands it to TvServiceAdapter along with a SeabankClickListener bound to
 * this activity. It also sends the navigation bar's back tap to the normal back handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.util.ArrayList;
import java.util.List;

import app.bill.history.adapter.TvServiceAdapter;
import app.session.SessionManager2;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ActivityLoanOnlineSeabank extends BaseActivity {
    public SessionManager2 walletManager;

    public ListView serviceList;

    public UIV3NavigationBar navigationBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_seabank);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        serviceList = findViewById(ViewIds.list);
        walletManager = SessionManager2.getInstance(this);


        List<TvServiceItem> items = new ArrayList<>();


        // The list passed to the adapter holds exactly this one entry, so the ListView starts with
        // one row.
        TvServiceItem tvServiceItem = new TvServiceItem(DrawableResources.icon_seabank, "");

        items.add(tvServiceItem);

        // The trailing braces create an anonymous subclass of SeabankClickListener with no
        // overrides of its own, so taps get only the behaviour that class provides.
        TvServiceAdapter adapter = new TvServiceAdapter(this, items, true, new SeabankClickListener(this) {
        });

        serviceList.setAdapter(adapter);

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLoanOnlineSeabank.this.onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /** The service tap of this screen; the adapter reads the activity from it. */
    public static class SeabankClickListener implements TvServiceAdapter.OnServiceClickListener {
        /**
         * Final and set once in the constructor; while the adapter holds this listener, the
         * activity stays reachable through it.
         */
        public final ActivityLoanOnlineSeabank activity;

        public SeabankClickListener(ActivityLoanOnlineSeabank activity) {
            this.activity = activity;
        }
    }
}

/*
 * Builds a tabbed pager of BankAddFragment pages for one bank, one page per entry of the bank's
 * mapping config list from the launching intent, and relays a payment result back to its caller.
 * Each page receives the config's input list, its config id as cardType, the bank and the
 * processingPayment flag. When a child screen returns processingPayment true, the activity
 * finishes with RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;

import app.payment.form.BankAddFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class BankAccountAddActivity extends BaseActivity {

  public TempBankObject bankObject;
  public boolean processingPayment = false;

  /**
   * Only a result whose data carries processingPayment true ends this screen; the reply sends this
   * activity's own processingPayment value from its launch intent, not the child's, plus
   * isOnActivityResult true. Null data and other results are ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null && data.getBooleanExtra("processingPayment", false)) {
      Intent intent = new Intent();
      intent.putExtra("processingPayment", processingPayment);
      intent.putExtra("isOnActivityResult", true);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.bank_account_add_activity);
    ImageView ivBack = (ImageView) findViewById(ViewIds.ivBack);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    bankObject = (TempBankObject) getIntent().getSerializableExtra("bank");
    processingPayment = getIntent().getBooleanExtra("processingPayment", false);

    ViewPager viewPager = (ViewPager) findViewById(ViewIds.tag_top_viewpager);
    SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(ViewIds.tag_top_viewpagertab);
    FragmentPagerItems pages = new FragmentPagerItems(this);
    // A null bank or a null config list leaves pages empty, so the pager shows nothing.
    if (bankObject != null && bankObject.getListBankMappingConfig() != null) {
      for (int i = 0; i < bankObject.getListBankMappingConfig().size(); i++) {
        FragmentPagerItem page = null;
        String cardName = "";
        Bundle args = new Bundle();
        args.putSerializable("listInput", bankObject.getListBankMappingConfig().get(i).getInput());
        args.putInt("cardType", bankObject.getListBankMappingConfig().get(i).getConfigId());
        args.putSerializable("bank", bankObject);
        args.putBoolean("processingPayment", processingPayment);
        // With one config the page has no title and the tab strip is hidden; with several, each
        // tab is titled by config id: 1 gives "Thẻ", 2 "Tài khoản", 3 "CIF", and any other id an
        // empty title.
        if (bankObject.getListBankMappingConfig().size() == 1) {
          page = FragmentPagerItem.of(null, BankAddFragment.class, args);
          viewPagerTab.setVisibility(View.GONE);
        } else {
          if (bankObject.getListBankMappingConfig().size() > 1) {
            viewPagerTab.setVisibility(View.VISIBLE);
            switch (bankObject.getListBankMappingConfig().get(i).getConfigId()) {
              case 1:
                cardName = "Thẻ";
                break;
              case 2:
                cardName = "Tài khoản";
                break;
              case 3:
                cardName = "CIF";
                break;
              default:
                break;
            }
            page = FragmentPagerItem.of(cardName, BankAddFragment.class, args);
          }
        }

        if (page != null) {
          pages.add(page);
        }
      }
    }

    // setViewPager builds its tabs from the pager's adapter, so the adapter has to be set first.
    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
    viewPager.setAdapter(adapter);
    viewPagerTab.setViewPager(viewPager);
  }
}

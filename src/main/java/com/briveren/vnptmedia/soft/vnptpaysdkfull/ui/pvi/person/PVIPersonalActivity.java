package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;

import java.util.ArrayList;
import java.util.List;

import app.personinfo.pvi.PersonInfo;
import app.personinfo.pvi.StepOneFragment;
import app.personinfo.pvi.StepPagerAdapter;
import app.personinfo.pvi.StepThreeFragment;
import app.personinfo.pvi.StepTwoFragment;
import app.res2.ViewIds;

/**
 * The three steps of buying the PVI personal accident insurance (package, persons, confirm), like
 * PVIHospitalActivity.
 */
public class PVIPersonalActivity extends BaseActivity {
    public ViewPager viewPager;
    /** Number of participants besides the contract owner. */
    public int feeType;
    public int moneyValue;
    public int sumAmount;
    /** The package price before any discount. */
    public int selectedPage;
    public long timeStart;
    public ArrayList<PersonInfo> personInfo = new ArrayList<>();

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        viewPager = new ViewPager(this);
        viewPager.setId(ViewIds.viewPager);
        setContentView(viewPager);
        List<Fragment> steps = new ArrayList<>();
        steps.add(new StepOneFragment());
        steps.add(new StepTwoFragment());
        steps.add(new StepThreeFragment());
        viewPager.setAdapter(new StepPagerAdapter(getSupportFragmentManager(), steps));
    }

    @Override
    public void onBackPressed() {
        int c = viewPager.getCurrentItem();
        if (c == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(c - 1);
        }
    }

    public void goToPage(int page) {
        viewPager.setCurrentItem(page);
    }

    public int getFeeType() {
        return feeType;
    }

    public int getMoneyValue() {
        return moneyValue;
    }

    public int getSumAmount() {
        return sumAmount;
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public List<PersonInfo> getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(List<PersonInfo> persons) {
        personInfo.clear();
        personInfo.addAll(persons);
    }

    public void startPaymentActivity() {
        Intent intent = new Intent(this, PaymentMethodSelectionActivity.class);
        intent.putExtra("paymentType", "PVI");
        intent.putExtra("sumAmount", sumAmount);
        intent.putExtra("serviceType", "51");
        intent.putExtra("supplierValue", "PVI");
        intent.putExtra("supplierName", "PVI");
        intent.putExtra("feeType", 1);
        intent.putExtra("personInfor", personInfo);
        intent.putExtra("moneyValue", String.valueOf(moneyValue));
        intent.putExtra("timeStart", timeStart);
        startActivity(intent);
    }
}

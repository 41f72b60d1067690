/*
 * Runs a three-step purchase form in a ViewPager and keeps the values gathered across the steps
 * until payment. The pages are StepOneFragment, HospitalStepTwoFragment and
 * HospitalStepThreeFragment in that order, and every page change restyles the step header through
 * selectTab. Person count, money value, sum amount, start time, current tab and the person list
 * sit in fields with public accessors, and openPaymentMethod copies all but the current tab into
 * the intent for PaymentMethodSelectionActivity. Back moves one page left and leaves the activity
 * only from the first page.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;

import java.util.ArrayList;
import java.util.List;

import app.personinfo.pvi.PersonInfo;
import app.personinfo.pvi.StepPagerAdapter;
import app.hospital.insurance.form.HospitalMemberInfo;
import app.personinfo.pvi.StepOneFragment;
import app.hospital.insurance.form.HospitalStepThreeFragment;
import app.hospital.insurance.form.HospitalStepTwoFragment;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class PVIHospitalActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView tabOne, tabTwo, tabThree;
    public TextView tabOneTitle, tabTwoTitle, tabThreeTitle;
    public View indicatorOne, indicatorTwo;
    public String moneyValue;
    /**
     * Set only through setCurrentTab; selectTab and page changes do not update it, so it can
     * differ from viewPager's current item.
     */
    public int currentTab;
    /**
     * Starts at 0, so the first setPersonCount with any other value resets step two.
     */
    public int personCount;
    public int sumAmount;
    public long timeStart;
    /**
     * Contents are swapped by replacePersonList and the whole list is sent to the payment screen.
     */
    public ArrayList<PersonInfo> personList = new ArrayList<>();

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(LayoutRes.activity_buy_hospital_pvi);
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager = findViewById(ViewIds.viewPager);
        tabOne = findViewById(ViewIds.tvOne);
        tabTwo = findViewById(ViewIds.tvTwo);
        tabThree = findViewById(ViewIds.tvThree);

        tabOneTitle = findViewById(ViewIds.tvOneTitle);
        tabTwoTitle = findViewById(ViewIds.tvTwoTitle);
        tabThreeTitle = findViewById(ViewIds.tvThreeTitle);

        indicatorOne = findViewById(ViewIds.v1);
        indicatorTwo = findViewById(ViewIds.v2);

        List<Fragment> stepsQuestion = new ArrayList<>();
        stepsQuestion.add(new StepOneFragment());
        stepsQuestion.add(new HospitalStepTwoFragment());
        stepsQuestion.add(new HospitalStepThreeFragment());
        // setPersonCount relies on index 1 of this list being the HospitalStepTwoFragment;
        // reordering the pages breaks its cast.
        StepPagerAdapter pagerAdapter = new StepPagerAdapter(getSupportFragmentManager(), stepsQuestion);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Registering the listener does not report the page already showing, so the first header
        // state is applied directly.
        selectTab(0);
    }

    @Override
    public void onBackPressed() {
        // For example, on step three (item 2) back goes to item 1; only on item 0 does the
        // activity handle back normally.
        int c = viewPager.getCurrentItem();
        if (c == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(c - 1);
        }
    }

    public void goToPage(int page) {
        // setCurrentItem fires onPageSelected when the page differs, which restyles the header
        // through selectTab.
        viewPager.setCurrentItem(page);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setPersonCount(int personCount) {
        // A change, for example from 2 to 3, tells step two to reload its data, while setting the
        // same count again leaves it alone; the stored count is updated in both cases.
        if (this.personCount != personCount) {
            StepPagerAdapter adapter = (StepPagerAdapter) viewPager.getAdapter();
            HospitalStepTwoFragment twoFragment = (HospitalStepTwoFragment) adapter.getItem(1);
            twoFragment.resetLoaded();
        }
        this.personCount = personCount;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setMoneyValue(String value) {
        this.moneyValue = value;
    }

    public String getMoneyValue() {
        return moneyValue;
    }

    public void setSumAmount(int number) {
        sumAmount = number;
    }

    public int getSumAmount() {
        return sumAmount;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public List<PersonInfo> getPersonList() {
        // Returns the field itself, so changes the caller makes are what openPaymentMethod later
        // sends.
        return personList;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    /**
     * Replaces the contents in place rather than the list object, so references from getPersonList
     * see the new members; HospitalMemberInfo must be a PersonInfo subtype for addAll to compile.
     */
    public void replacePersonList(List<HospitalMemberInfo> persons) {
        personList.clear();
        personList.addAll(persons);
    }

    /**
     * Resets all three tabs to normal and both indicators to gray. It then marks earlier steps
     * finished and the current one active. For example, position = 1 gives tab one finished, tab two
     * active, and indicatorOne in the main color. Values outside 0 to 2 leave everything in the
     * reset state.
     */
    public final void selectTab(int position) {
        tabOne.setBackgroundResource(DrawableResources.bkg_normal);
        tabTwo.setBackgroundResource(DrawableResources.bkg_normal);
        tabThree.setBackgroundResource(DrawableResources.bkg_normal);

        // setTextColor needs resolved color values, while the background calls below take resource
        // ids, so both forms are used.
        int mainColor = ContextCompat.getColor(this, ColorResources.color_pvi_main);
        int whiteColor = ContextCompat.getColor(this, ColorResources.colorWhite);
        int grayColor = ContextCompat.getColor(this, ColorResources.colorTextGray);

        // Both indicators start gray; the cases below color only those left of the current step.
        indicatorOne.setBackgroundResource(ColorResources.colorTextGray);
        indicatorTwo.setBackgroundResource(ColorResources.colorTextGray);

        switch (position) {
            case 0:
                tabOneTitle.setTextColor(mainColor);
                tabOne.setBackgroundResource(DrawableResources.bkg_active);
                tabOne.setTextColor(mainColor);
                tabTwo.setTextColor(grayColor);
                tabTwoTitle.setTextColor(grayColor);
                tabThree.setTextColor(grayColor);
                tabThreeTitle.setTextColor(grayColor);
                break;
            case 1:
                tabOne.setTextColor(whiteColor);
                tabOne.setBackgroundResource(DrawableResources.bkg_finish);
                tabTwoTitle.setTextColor(mainColor);
                tabTwo.setTextColor(mainColor);
                tabTwo.setBackgroundResource(DrawableResources.bkg_active);
                tabThree.setTextColor(grayColor);
                tabThreeTitle.setTextColor(grayColor);

                indicatorOne.setBackgroundResource(ColorResources.color_pvi_main);
                break;
            case 2:
                tabOne.setTextColor(whiteColor);
                tabOne.setBackgroundResource(DrawableResources.bkg_finish);
                tabTwo.setTextColor(whiteColor);
                tabTwo.setBackgroundResource(DrawableResources.bkg_finish);
                tabThreeTitle.setTextColor(mainColor);
                tabThree.setTextColor(mainColor);
                tabThree.setBackgroundResource(DrawableResources.bkg_active);

                indicatorOne.setBackgroundResource(ColorResources.color_pvi_main);
                indicatorTwo.setBackgroundResource(ColorResources.color_pvi_main);
                break;
        }
    }

    public void openPaymentMethod() {
        // Every value is read at call time, so the setters must have run beforehand; an unset
        // moneyValue travels as null and unset numbers as 0.
        Intent intent = new Intent(PVIHospitalActivity.this, PaymentMethodSelectionActivity.class);
        intent.putExtra("paymentType", "PVI");
        intent.putExtra("supplierName", "B\u1ea3o hi\u1ec3m XYZ");
        intent.putExtra("sumAmount", sumAmount);
        intent.putExtra("serviceType", "51");
        intent.putExtra("supplierValue", "PVI");
        intent.putExtra("supplierName", "PVI");
        intent.putExtra("feeType", 2);
        // The ArrayList goes through the Serializable overload, so each PersonInfo must be
        // serializable when the intent is delivered.
        intent.putExtra("personInfor", personList);
        intent.putExtra("moneyValue", moneyValue);
        intent.putExtra("timeStart", timeStart);

        // No result is awaited, and this activity stays on the back stack beneath the payment
        // screen.
        startActivity(intent);
    }
}

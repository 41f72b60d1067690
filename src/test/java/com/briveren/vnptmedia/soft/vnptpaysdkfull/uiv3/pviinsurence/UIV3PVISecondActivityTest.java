package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/**
 * PVI: the plan form asks the server for the fee of the chosen number of people (refused past the
 * plan's limit) and goes on to the insured-person form, which the signed-in user's details fill, then to the review
 * that lists the person and hands the purchase to checkout as PVI.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3PVISecondActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("pviFees").add(JsonParser.parseString("{\"feeType\":1,\"moneyCode\":\"\",\"feePerPerson\":60000,\"maxUsers\":5}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    /** Fills the plan form as the pickers do and taps continue; the next screen started, or null. */
    private Intent askFee(UIV3PVISecondActivity plan, int people) throws Exception {
        plan.numberBox.setTextContent(String.valueOf(people));
        plan.money2Container.performClick();
        plan.setStartDate(System.currentTimeMillis() + 86400000L);
        ShadowDialog.reset();
        plan.continueButton.performClick();
        WalletScreens.settle();
        return shadowOf(plan).getNextStartedActivity();
    }

    @Test
    public void feeFromTheServerLeadsToThePersonFormAndCheckout() throws Exception {
        UIV3PVISecondActivity plan = Robolectric.buildActivity(UIV3PVISecondActivity.class).setup().get();

        assertNull(askFee(plan, 9));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused != null && refused.isShowing());

        Intent form = askFee(plan, 2);
        assertEquals(UIV3PVIThirdActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("numberUser", 0));
        assertEquals(120000, form.getIntExtra("", 0));
        assertEquals(plan.startTime, form.getLongExtra("timeStart", 0));

        UIV3PVIThirdActivity persons = Robolectric.buildActivity(UIV3PVIThirdActivity.class, form).setup().get();
        assertEquals(2, persons.personInfoViews.size());
        assertEquals("Nguyễn Văn An", persons.nameBox.getText());
        persons.continueButton.performClick();
        Intent review = shadowOf(persons).getNextStartedActivity();
        assertEquals(UIV3PVITransactionInfo.class.getName(), review.getComponent().getClassName());

        UIV3PVITransactionInfo info = Robolectric.buildActivity(UIV3PVITransactionInfo.class, review).setup().get();
        assertEquals("Nguyễn Văn An", info.personInfos.get(0).name);
        info.findViewById(ViewIds.button_continue).performClick();
        Intent checkout = shadowOf(info).getNextStartedActivity();
        assertEquals(ActivityPaymentMethodSelection.class.getName(), checkout.getComponent().getClassName());
        assertEquals("PVI", checkout.getStringExtra("paymentType"));
        assertEquals(2, info.numberOfUsers);
    }

    /** A wallet with no birth date on file (a new registration has none): the form's date picker and the "Nam" tap enable Continue. */
    @Test
    public void pickedBirthDateAndGenderEnableContinue() throws Exception {
        server.table("users").get(0).remove("dateOfBirth");
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        UIV3PVIThirdActivity form = Robolectric.buildActivity(UIV3PVIThirdActivity.class,
                askFee(Robolectric.buildActivity(UIV3PVISecondActivity.class).setup().get(), 1)).setup().get();
        assertFalse(form.continueButton.isEnabled());
        form.dobDropDown.performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birth.getDatePicker().updateDate(1998, 4, 1);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletScreens.settle();
        form.genderDropDown.container.performClick();
        form.maleContainer.performClick();
        assertEquals("01/05/1998 Nam", form.dobDropDown.contentView.getText() + " " + form.genderDropDown.contentView.getText());
        assertTrue(form.continueButton.isEnabled());
        HostTests.tap(form.continueButton);
        assertEquals(UIV3PVITransactionInfo.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityEkycSuccessNew;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.avatar.crop.IdentificationFragment;
import app.ekyc.identity.AvatarUploadFragment;
import app.ekyc.identity.IdentificationFragment2;
import app.res2.AppResources;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** From the level pages to the ID form, the card and portrait photos, and their multipart upload for review. */
@RunWith(RobolectricTestRunner.class)
public class ListIdentificationActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        IdentificationFragment.prepaidData = null;
        SessionManager2.getInstance(app).clearEkycData();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void idPhotosAndPortraitAreSentForReview() throws Exception {
        Intent form = shadowOf(openLevelPage()).getNextStartedActivity();
        assertEquals(IdentificationActivity.class.getName(), form.getComponent().getClassName());

        IdentificationActivity activity = Robolectric.buildActivity(IdentificationActivity.class, form).setup().get();
        IdentificationFragment2 info = activity.identificationFragment;
        info.nameInput.setContent("Nguyễn Văn An");
        info.idNumberInput.setContent("001098012345");
        info.birthdayInput.setContent("01/05/1998");
        info.startDateInput.setContent("10/10/2021");
        info.issuePlaceInput.setContent("Cục Cảnh sát");
        info.addressInput.setContent("Số 1 Kim Mã, Hà Nội");
        info.continueButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        app.ekyc.identity.IdentificationFragment card = (app.ekyc.identity.IdentificationFragment) shown(activity);
        card.frontCardLayout.performClick();
        card.dialog.findViewById(ViewIds.continue_button).performClick();
        takePhoto(activity);
        card.backCardLayout.performClick();
        card.dialog.findViewById(ViewIds.continue_button).performClick();
        takePhoto(activity);
        assertTrue(card.continueButton.isEnabled());
        card.continueButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        AvatarUploadFragment portrait = (AvatarUploadFragment) shown(activity);
        portrait.getView().findViewById(AppResources.ViewIds.lnImgAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.continue_button).performClick();
        takePhoto(activity);
        View send = portrait.getView().findViewById(ViewIds.continue_button);
        assertTrue(send.isEnabled());
        send.performClick();

        Intent done = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ActivityEkycSuccessNew.class.getName(), done.getComponent().getClassName());
        JsonObject sent = server.table("kycRequests").get(0);
        assertEquals("9001|Nguyễn Văn An|001098012345|CMND|0", sent.get("walletId").getAsString() + "|" + sent.get("fullName").getAsString() + "|"
                + sent.get("idNumber").getAsString() + "|" + sent.get("idNumberType").getAsString() + "|" + sent.get("status").getAsString());
        assertTrue(sent.get("avatarBytes").getAsLong() > 0 && sent.get("frontBytes").getAsLong() > 0 && sent.get("backBytes").getAsLong() > 0);

        // the card step opened again starts from the card photos already taken
        app.ekyc.identity.IdentificationFragment again = new app.ekyc.identity.IdentificationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(again, null).commitNow();
        assertTrue(new java.io.File(again.frontImageUrl).isFile() && new java.io.File(again.backImageUrl).isFile());

        // while the request waits for review, the level page offers no new one
        WalletScreens.settle();
        assertEquals(View.GONE, continueOf(openLevelPage()).getVisibility());
    }

    /** The level pages as the wallet opens them; the page of the wallet's level once shown. */
    private ListIdentificationActivity openLevelPage() throws Exception {
        ListIdentificationActivity list = Robolectric.buildActivity(ListIdentificationActivity.class).setup().get();
        View button = WalletSession.await(() -> list.fragment != null && list.fragment.viewPager != null ? continueOf(list) : null);
        if (button.getVisibility() == View.VISIBLE) button.performClick();
        return list;
    }

    private static View continueOf(ListIdentificationActivity list) {
        for (Fragment page : list.fragment.getChildFragmentManager().getFragments())
            if (((IdentificationFragment.WalletPageFragment) page).position == list.fragment.viewPager.getCurrentItem() && page.getView() != null)
                return page.getView().findViewById(ViewIds.continue_button);
        return null;
    }

    private static Fragment shown(IdentificationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
    }

    /** What the camera does: a JPEG written to the place the app asked for, then the OK result. */
    private void takePhoto(Activity activity) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);   // the app's file provider maps "cache" to the cache dir
        javax.imageio.ImageIO.write(image, "jpg", new java.io.File(app.getCacheDir(), output.getPath().replaceFirst("^/cache/", "")));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

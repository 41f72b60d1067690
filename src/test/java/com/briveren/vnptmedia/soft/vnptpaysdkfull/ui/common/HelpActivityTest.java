package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import p.k0.d.a.a.h.help.GuideDetailFragment;
import p.k0.d.a.a.h.help.HelpDetailFragment;
import resources.wallet.sdk.main.app.R;

/** The help menu, its guide list (titles with their descriptions) and the contact page. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
    }

    @After
    public void tearDown() {
        GuideDetailFragment.guideList = null;
    }

    @Test
    public void menuOpensTheIntroPageTheGuideAndTheContactDetail() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = help.helpList;
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(WalletScreens.text(list.getAdapter().getView(1, null, list)).contains(app.getString(R.string.help_guide)));
        assertTrue(help.versionText.getText().toString().startsWith(app.getString(R.string.help_version) + " "));

        // the intro is a web page, not a detail screen
        Intent intro = click(help, 0);
        assertEquals(WebviewBankActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("https://wallet.example/bill/help/gioithieu", intro.getStringExtra("urlRedirect"));

        // the guide: one expandable group per title, each opening to its own description
        Intent guide = click(help, 1);
        assertEquals(HelpDetailActivity.class.getName(), guide.getComponent().getClassName());
        HelpDetailActivity guideScreen = Robolectric.buildActivity(HelpDetailActivity.class, guide).setup().get();
        assertTrue(guideScreen.detailFragment instanceof GuideDetailFragment);
        String[] titles = app.getResources().getStringArray(R.array.guide_title);
        ExpandableListAdapter groups = GuideDetailFragment.guideList.getExpandableListAdapter();
        assertEquals(titles.length, groups.getGroupCount());
        assertEquals(titles[2], WalletScreens.text(groups.getGroupView(2, false, null, GuideDetailFragment.guideList)).trim());
        assertEquals(app.getResources().getStringArray(R.array.guide_desc)[2], groups.getChild(2, 0));
        assertTrue(GuideDetailFragment.guideList.expandGroup(2));

        // the contact item: its own title, the e-mail line hidden, the Facebook line tappable
        Intent contact = click(help, 2);
        HelpDetailActivity contactScreen = Robolectric.buildActivity(HelpDetailActivity.class, contact).setup().get();
        HelpDetailFragment detail = (HelpDetailFragment) contactScreen.detailFragment;
        assertEquals(app.getString(R.string.help_contact_detail), detail.titleView.getText().toString());
        assertEquals(View.GONE, detail.emailView.getVisibility());
        assertEquals(View.VISIBLE, detail.facebookView.getVisibility());
        assertTrue(((TextView) detail.facebookView).getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(detail.facebookView.getText().toString().startsWith(app.getString(R.string.help_contact_facebook).replace("%s", "").replace("%1$s", "").trim()));
    }

    private static Intent click(HelpActivity help, int position) {
        help.helpList.performItemClick(help.helpList.getAdapter().getView(position, null, help.helpList), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(help).getNextStartedActivity();
    }
}

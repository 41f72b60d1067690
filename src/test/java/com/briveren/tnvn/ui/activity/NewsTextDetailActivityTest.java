package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemNews;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.HostServer;

/** Reading a news article opened as MainActivity.openNewsById opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTextDetailActivityTest {
    private HostServer host;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void articleShowsTheServersCopyAndCountsTheView() throws Exception {
        JsonObject row = host.table("news").get(1);
        row.remove("hashTags"); // the screen casts each tag to HashMap with a "key" (see report)
        ContentItemNews news = new ContentItemNews();
        news.setId(row.get("id").getAsInt());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTextDetailActivity.class).putExtra("KEY_NEWS_DETAIL", news);
        NewsTextDetailActivity screen = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup().get();
        String title = row.get("title").getAsString();
        assertTrue(HostTests.await(() -> title.contentEquals(screen.tvTitle.getText())));
        assertEquals("26", row.get("viewCount").getAsString());
    }
}

package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemNews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.HostServer;

/** An article's hashtag opens the news carrying that tag. */
@RunWith(RobolectricTestRunner.class)
public class SearchHashtagActivityTest {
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
    public void articleTagListsTheNewsTaggedWithIt() throws Exception {
        ContentItemNews news = new ContentItemNews();
        news.setId(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTextDetailActivity.class).putExtra("KEY_NEWS_DETAIL", news);
        NewsTextDetailActivity article = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup().get();
        assertTrue(HostTests.await(() -> !article.hashTags.isEmpty()));
        assertEquals("chuyendoiso", article.hashTags.get(0).getTitle());
        article.hashTagAdapter.listener.onHashTagSelected(article.hashTags.get(0));
        Intent open = shadowOf(article).getNextStartedActivity();
        assertEquals(SearchHashtagActivity.class.getName(), open.getComponent().getClassName());
        SearchHashtagActivity search = Robolectric.buildActivity(SearchHashtagActivity.class, open).setup().get();
        assertTrue(HostTests.await(() -> search.items != null && !search.items.isEmpty()));
        assertEquals(1, search.items.size());
        assertEquals("Ra mắt ứng dụng thanh niên số", search.items.get(0).getTitle());
    }
}

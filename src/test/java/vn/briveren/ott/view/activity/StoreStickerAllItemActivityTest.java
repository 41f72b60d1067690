package vn.briveren.ott.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.OttSession;

import stub.ott.OttStore;

/** The sticker tab's "+" store lists the server's packs (ListSticker 123); a pack's page downloads it (SetStateSticker 124). */
@RunWith(RobolectricTestRunner.class)
public class StoreStickerAllItemActivityTest {

    OttSession s;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** The list row showing text. */
    static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void packPageDownloadsPack() throws Exception {
        OttStore.User an = s.signIn("0916100021", "An");
        s.server.store.addSticker(1, "Default", true, "s/1/a.png");
        s.server.store.addSticker(2, "Cats", false, "s/2/a.png", "s/2/b.png");
        ActivityController<StoreStickerAllItemActivity> store = Robolectric.buildActivity(StoreStickerAllItemActivity.class).setup();
        ActivityController<StoreStickerItemDetailActivity> pack = null;
        try {
            View[] cats = new View[1];
            assertTrue("pack not listed", s.poll(() -> (cats[0] = row(store.get().getWindow().getDecorView(), "Cats")) != null));
            cats[0].performClick();
            Intent next = Shadows.shadowOf(store.get()).getNextStartedActivity();
            assertEquals(StoreStickerItemDetailActivity.class.getName(), next.getComponent().getClassName());
            pack = Robolectric.buildActivity(StoreStickerItemDetailActivity.class, next).setup();
            s.idle();
            assertEquals("Cats", pack.get().tvStickerName.getText().toString());
            pack.get().btnDownloadPack.performClick();
            assertTrue("not downloaded", s.poll(() -> {
                synchronized (s.server.store) {
                    return an.stickers.containsKey(2);
                }
            }));
        } finally {
            if (pack != null) pack.pause().stop().destroy();
            store.pause().stop().destroy();
        }
    }
}

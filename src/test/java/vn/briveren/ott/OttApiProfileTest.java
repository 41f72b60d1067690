package vn.briveren.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import stub.ott.OttStore;

/** The host pushes the user's profile and avatar into the chat account (OttApi.updateProfile / updateAvatar). */
@RunWith(RobolectricTestRunner.class)
public class OttApiProfileTest {

    OttSession s;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void profileAndAvatarReachTheServer() throws Exception {
        OttStore.User an = s.signIn("0922000001", "An");
        OttApi.getInstance().updateProfile("An Nguyen", null, null, "0922000001", "Ha Noi", "05/03/1990", 1, 1);
        assertTrue("profile not sent", s.poll(() -> { synchronized (s.server.store) { return "An Nguyen".equals(an.profile.getName()); } }));
        synchronized (s.server.store) {
            assertEquals("Ha Noi", an.profile.getAddress());
            assertTrue(an.profile.getDob() > 0);
        }
        File photo = new File(s.app.getCacheDir(), "avatar.jpg");
        File thumb = new File(s.app.getCacheDir(), "avatar_thumb.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        Files.write(thumb.toPath(), new byte[]{5, 6});
        OttApi.getInstance().updateAvatar(photo.getPath(), thumb.getPath());
        assertTrue("avatar not uploaded", s.poll(() -> { synchronized (s.server.store) { return an.profile.hasAvatar(); } }));
    }
}

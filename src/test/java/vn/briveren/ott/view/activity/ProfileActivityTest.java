package vn.briveren.ott.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.OttSession;

import stub.ott.OttStore;
import vn.briveren.ott.R;
import vn.briveren.ott.utils.dialog.EditTextDialog;

/** ProfileActivity (no entry in the tree: started as the class): a name edited in its dialog and saved reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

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
    public void editedNameSaved() throws Exception {
        OttStore.User an = s.signIn("0917000051", "An");
        ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class).create().start().postCreate(null).resume();
        try {
            ProfileActivity screen = c.get();
            screen.mUserName.performClick();
            s.idle();
            AlertDialog name = (AlertDialog) ((EditTextDialog) screen.getSupportFragmentManager().findFragmentByTag("name")).getDialog();
            ((EditText) name.findViewById(R.id.dialog_edit_text)).setText("  An   Nguyen ");
            name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            s.idle();
            assertEquals("An Nguyen", screen.mUserName.getText().toString());
            screen.mEdit.performClick();
            assertTrue("name not saved", s.poll(() -> { synchronized (s.server.store) { return an.profile.getName().equals("An Nguyen"); } }));
        } finally {
            c.pause().stop().destroy();
        }
    }

    /** An address written and saved leaves the mood that was never set empty, not the "write your mood" prompt that the screen shows in its place. */
    @Test
    public void editedAddressSavedWithoutMoodPrompt() throws Exception {
        OttStore.User an = s.signIn("0917000052", "An");
        ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class).create().start().postCreate(null).resume();
        try {
            ProfileActivity screen = c.get();
            screen.mAddress.performClick();
            s.idle();
            AlertDialog address = (AlertDialog) ((EditTextDialog) screen.getSupportFragmentManager().findFragmentByTag("address")).getDialog();
            ((EditText) address.findViewById(R.id.dialog_edit_text)).setText("Ha Noi");
            address.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            s.idle();
            screen.mEdit.performClick();
            assertTrue("address not saved", s.poll(() -> { synchronized (s.server.store) { return "Ha Noi".equals(an.profile.getAddress()); } }));
            synchronized (s.server.store) {
                assertEquals("", an.profile.getMood());
            }
        } finally {
            c.pause().stop().destroy();
        }
    }
}

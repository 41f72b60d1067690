package vn.briveren.ott.newcomponent.presenter.calllist;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.component.CallManager;

/** Job 45: the Chat tab's call page (tab2) lists the calls the server recorded for the user. */
@RunWith(RobolectricTestRunner.class)
public class CallListFragmentNewTest {

    OttSession s;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        CallManager.getInstance().clearProvider();
        CallManager.getInstance().setReceiveNewCall(null);
        s.stop();
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void listsMissedCall() throws Exception {
        s.signIn("0920000001", "An");
        OttSession.Peer chi = s.peer("0920000002", "Chi Le");
        try {
            ByteString callId = chi.call(270, CommCall.MakeCall.iD, CommCall.MakeCall.Request.newBuilder().setType(0).setTel("0920000001").build())
                    .getExtension(CommCall.MakeCall.iD).getCallId();
            chi.call(272, CommCall.EndCall.iD, CommCall.EndCall.Request.newBuilder().setCallId(callId).setDuration(0).build());
        } finally {
            chi.close();
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CallListFragmentNew.newInstance()).commitNow();
        View root = host.findViewById(android.R.id.content);
        assertTrue("call not listed", s.poll(() -> shows(root, "Chi Le")));
    }
}

package vn.briveren.ott.newcomponent.presenter.calllist;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.briveren.tnvn.OttSession;

import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.newcomponent.data.OttRepository;
import app.download.Base64Util;

/** The Chat tab's call page (tab2) lists the calls the server recorded for the user, marks them read, deletes one. */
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

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void listsMissedCall() throws Exception {
        stub.ott.OttStore.User an = s.signIn("0920000001", "An");
        ByteString[] callId = new ByteString[1];
        OttSession.Peer chi = s.peer("0920000002", "Chi Le");
        try {
            callId[0] = chi.call(270, CommCall.MakeCall.iD, CommCall.MakeCall.Request.newBuilder().setType(0).setTel("0920000001").build())
                    .getExtension(CommCall.MakeCall.iD).getCallId();
            chi.call(272, CommCall.EndCall.iD, CommCall.EndCall.Request.newBuilder().setCallId(callId[0]).setDuration(0).build());
        } finally {
            chi.close();
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CallListFragmentNew.newInstance()).commitNow();
        View root = host.findViewById(android.R.id.content);
        assertTrue("call not listed", s.poll(() -> OttSession.shows(root, "Chi Le")));

        // Shown, the missed call is marked read (276); long-press it and tap delete (279, where it shows at 480x800): gone here, hidden on the server for An.
        assertTrue("not marked read", s.poll(() -> {
            synchronized (s.server.store) {
                return s.server.store.calls.get(callId[0]).seen.contains(an.id);
            }
        }));
        CallListFragmentNew page = (CallListFragmentNew) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        page.mOnCallItemClick.onCallLongClick(OttRepository.getInstance().getCallDataSource().getCall(Base64Util.encodeBase64Object(callId[0])));
        s.idle();
        s.tap(page.mBinding.imvDelete);
        assertTrue("not deleted", s.poll(() -> !OttSession.shows(root, "Chi Le")));
        synchronized (s.server.store) {
            assertTrue(s.server.store.calls.get(callId[0]).deleted.contains(an.id));
        }
    }
}

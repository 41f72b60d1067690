package vn.briveren.ott.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.notification.CallWakeUpReceiver;
import vn.briveren.ott.operation.call.AcceptCallOperation;
import vn.briveren.ott.operation.call.MakeCallOperation;

/** Jobs 46/48/45: call set-up signalling between two users (incoming, answer, end, history; outgoing; declined from the notification). */
@RunWith(RobolectricTestRunner.class)
public class CallSetupTest {

    OttSession s;
    OttStore.User an;
    OttSession.Peer binh;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        an = s.signIn("0915000001", "An");
        binh = s.peer("0915000002", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        CallManager.getInstance().clearProvider();
        CallManager.getInstance().setReceiveNewCall(null);
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    @Test
    public void incomingAnsweredEndedThenOutgoing() throws Exception {
        CommModel.Reply made = binh.call(270, CommCall.MakeCall.iD, CommCall.MakeCall.Request.newBuilder()
                .setType(0).setTel("0915000001").build());
        assertEquals(0, made.getType());
        ByteString callId = made.getExtension(CommCall.MakeCall.iD).getCallId();
        String id = Base64Util.encodeBase64Object(callId);
        assertTrue("incoming call not seen", s.poll(() -> CallManager.getInstance().getReceiveNewCall() != null
                && id.equals(CallManager.getInstance().getReceiveNewCall().getId())));
        assertEquals("0915000002", CallManager.getInstance().getReceiveNewCall().getCallerTel());

        // An answers (as CallManager.callAnswer does once SIP is registered); Binh hears "accepted".
        new AcceptCallOperation(callId, "sip-an").fire();
        CommCall.ReceiveCallState state = binh.push(41, CommCall.ReceiveCallState.cALLSTATE);
        assertNotNull("no call state", state);
        assertEquals(3, state.getType());
        binh.call(272, CommCall.EndCall.iD, CommCall.EndCall.Request.newBuilder().setCallId(callId).setDuration(12).build());
        assertTrue("call history not stored", s.poll(() -> OttRepository.getInstance().getCallDataSource().getCall(id) != null));

        // An calls Binh by number: Binh gets the new-call push naming An.
        new MakeCallOperation(CommModel.Call.Type.A2A, "0915000002", null).fire();
        CommCall.ReceiveNewCall ring = binh.push(40, CommCall.ReceiveNewCall.nEWCALL);
        assertNotNull("outgoing call not delivered", ring);
        assertEquals(an.id, ring.getCallerId());

        // Binh calls again; An declines from the call notification (CallWakeUpReceiver REJECT_CALL): Binh hears "rejected".
        ByteString again = binh.call(270, CommCall.MakeCall.iD, CommCall.MakeCall.Request.newBuilder().setType(0).setTel("0915000001").build())
                .getExtension(CommCall.MakeCall.iD).getCallId();
        assertTrue("second call not seen", s.poll(() -> CallManager.getInstance().getReceiveNewCall() != null
                && Base64Util.encodeBase64Object(again).equals(CallManager.getInstance().getReceiveNewCall().getId())));
        CallWakeUpReceiver.rejectCall(s.app);
        CommCall.ReceiveCallState declined = binh.push(41, CommCall.ReceiveCallState.cALLSTATE);
        assertNotNull("no reject state", declined);
        assertEquals(again, declined.getCallId());
        assertEquals(4, declined.getType());
    }
}

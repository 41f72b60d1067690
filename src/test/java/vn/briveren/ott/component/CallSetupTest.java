package vn.briveren.ott.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.notification.CallWakeUpReceiver;
import vn.briveren.ott.operation.call.AcceptCallOperation;
import vn.briveren.ott.operation.call.MakeCallOperation;
import vn.briveren.ott.R;
import vn.briveren.ott.sip.SipStack;
import vn.briveren.ott.sip.service.SipService;
import vn.briveren.ott.sip.ui.VoipActivity;
import voip.pjsua.bridge.PjsuaCalls;

/**
 * Call set-up signalling between two users (incoming, answer, end, history; outgoing; declined from the
 * notification). The call screen: VoipActivity and SipService over the pjsua stand-in, which carries
 * calls through the OTT stand-in's SIP relay (stub.ott.SipRelay); Binh's SIP side is a raw client of that relay.
 */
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
        if (screen != null) screen.pause().stop().destroy();
        if (sip != null) { // as stopWithUnregSipService: ends the SIP call, unregisters, destroys the stack
            sip.onStartCommand(new Intent(s.app, SipService.class).putExtra("stop", true), 0, 9);
            s.idle();
            sip.onDestroy();
        }
        SipStack.instance = null;
        if (SessionManager.getInstance() != null) SessionManager.getInstance().setAppInBackground(false); // as signed in
        if (calls != null) app.core.ServiceRegistry.getInstance().services.put(CallManager.class, calls);
        CallManager.getInstance().clearProvider();
        CallManager.getInstance().setReceiveNewCall(null);
        if (binh != null) binh.close();
        if (binhSip != null) binhSip.close();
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

    ActivityController<VoipActivity> screen;
    app.core.Service2 calls;
    SipService sip;
    SipPhone binhSip;

    interface Dial {
        void run() throws Exception;
    }

    /** Binh's SIP side: a raw client of the relay the server names (sipHost:sipPort), speaking its lines. */
    final class SipPhone {
        final java.net.Socket socket;
        final java.io.PrintWriter out;
        final java.util.concurrent.LinkedBlockingQueue<String> lines = new java.util.concurrent.LinkedBlockingQueue<>();

        SipPhone(String user) throws Exception {
            socket = new java.net.Socket(s.server.store.sipHost, s.server.store.sipPort);
            out = new java.io.PrintWriter(socket.getOutputStream(), true);
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream()));
            Thread t = new Thread(() -> {
                try {
                    for (String l; (l = in.readLine()) != null; ) lines.add(l);
                } catch (java.io.IOException e) {
                    // closed
                }
            });
            t.setDaemon(true);
            t.start();
            send("REGISTER " + user);
            assertNotNull("not registered", expect("REGISTERED"));
        }

        void send(String line) {
            out.println(line);
        }

        String[] expect(String word) throws Exception {
            return expect(word, 300);
        }

        /** The words of the next line starting with word (others skipped), or null after tries * 50 ms; the app runs meanwhile. */
        String[] expect(String word, int tries) throws Exception {
            for (int i = 0; i < tries; i++) {
                s.idle();
                String l = lines.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (l != null && l.startsWith(word)) return l.split(" ");
            }
            return null;
        }

        void close() throws java.io.IOException {
            socket.close();
        }
    }

    /** Binh's phone answers the SIP INVITE that reached it (from the user named); An's screen shows the call connected. */
    String answered(VoipActivity voip, String from) throws Exception {
        String[] invite = binhSip.expect("INVITE");
        assertNotNull("no INVITE reached Binh", invite);
        assertEquals(from, invite[2]);
        binhSip.send("RINGING " + invite[1]);
        assertTrue("not ringing", s.poll(() -> SipStack.instance.isBeginRinging()));
        assertFalse("hold before the call connected", voip.findViewById(R.id.voip_call_pause).isEnabled());
        binhSip.send("ANSWER " + invite[1]);
        assertTrue("call not connected", s.poll(() -> SipStack.instance.getSipState() == SipStack.SipState.CONFIRMED
                && voip.findViewById(R.id.voip_call_pause).isEnabled()));
        assertEquals(android.view.View.VISIBLE, voip.findViewById(R.id.voip_call_duration).getVisibility()); // the call timer runs
        assertEquals(android.view.View.GONE, voip.findViewById(R.id.voip_call_status).getVisibility());
        return invite[1];
    }

    /** Opens the call screen for the call dial (a CallManager call, or Binh's call to An) starts; runs the SIP service as the OS does. */
    VoipActivity callScreen(Dial dial) throws Exception {
        // The app's components keep the context of the JVM's first application; this process's call manager has ours.
        calls = app.core.ServiceRegistry.getInstance().services.put(CallManager.class, new CallManager(s.app));
        // Robolectric calls the (here null) keyguard-dismiss callback at once when unlocked; on a device null is allowed.
        shadowOf((android.app.KeyguardManager) s.app.getSystemService(android.content.Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // Robolectric's default network has no type name; a device's has (the SIP service reads it when a call starts).
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((android.net.ConnectivityManager) s.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        binhSip = new SipPhone("0915000002");
        dial.run();
        Intent[] call = new Intent[1];
        java.util.function.BooleanSupplier shown = () -> {
            for (Intent i; (i = shadowOf(s.app).getNextStartedActivity()) != null; )
                if (VoipActivity.class.getName().equals(i.getComponent().getClassName())) call[0] = i;
            return call[0] != null;
        };
        assertTrue("no call screen", shown.getAsBoolean() || s.poll(shown));
        // created as the screen's bindService (auto-create) creates it; started when the screen starts SIP
        sip = Robolectric.buildService(SipService.class).create().get();
        Intent bind = new Intent("vn.briveren.ott.sip.service.ISipService").setPackage(s.app.getPackageName());
        shadowOf(s.app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(s.app, SipService.class), sip.onBind(bind));
        runSipService();
        screen = Robolectric.buildActivity(VoipActivity.class, call[0]).setup();
        Intent bound = shadowOf(s.app).getNextStartedService(); // Robolectric lists the screen's bindService as a start
        assertEquals(bind.getAction(), bound.getAction());
        return screen.get();
    }

    boolean sipStartAsked() {
        Intent start = shadowOf(s.app).peekNextStartedService();
        return start != null && SipService.class.getName().equals(start.getComponent().getClassName());
    }

    /** The start of the SIP service, if the app asked for it, run on our instance (before OttSession.idle runs its own). */
    void runSipService() {
        Intent start = shadowOf(s.app).peekNextStartedService();
        if (start == null || !SipService.class.getName().equals(start.getComponent().getClassName())) return;
        sip.onStartCommand(shadowOf(s.app).getNextStartedService(), 0, 1);
    }

    /** Binh's phone rings with the call MakeCall (fired once SIP registered) set up; Binh accepts; the SIP call id. */
    int acceptedAndPlaced(int type) throws Exception {
        CommCall.ReceiveNewCall ring = binh.push(40, CommCall.ReceiveNewCall.nEWCALL);
        assertNotNull("no MakeCall after SIP registration", ring);
        assertEquals(type, ring.getType());
        binh.call(271, CommCall.AcceptCall.iD, CommCall.AcceptCall.Request.newBuilder().setCallId(ring.getCallId()).setCalleeSessionId("sip-binh").build());
        assertTrue("call not placed on the SIP stack", s.poll(() -> SipStack.instance != null && SipStack.instance.isHaveCall()
                && PjsuaCalls.isCallActive(SipStack.instance.getCallId())));
        return SipStack.instance.getCallId();
    }

    /** A field of the stand-in's call (its table is private: it offers the app no look-up). */
    static Object standIn(int callId, String field) throws Exception {
        Field calls = PjsuaCalls.class.getDeclaredField("CALLS");
        calls.setAccessible(true);
        Object call = ((Map<?, ?>) calls.get(null)).get(callId);
        Field f = call.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(call);
    }

    /**
     * The SIP call is placed (to the server's SIP domain) when Binh accepts; Binh's phone answers and An's screen
     * shows the call connected; End hangs up on SIP (Binh gets the BYE) and on the server.
     */
    @Test
    public void freeCallConnectsAndEnds() throws Exception {
        VoipActivity voip = callScreen(() -> CallManager.getInstance().callFree("0915000002", "0915000002", null));
        int id = acceptedAndPlaced(CommModel.Call.Type.A2A.getNumber());
        assertEquals("<sip:0915000002@" + s.server.store.sipHost + ";transport=tcp>", standIn(id, "uri"));
        String call = answered(voip, "0915000001");

        voip.findViewById(R.id.voip_call_end_call).performClick();
        assertTrue("SIP call not released", s.poll(() -> !PjsuaCalls.isCallActive(id)));
        String[] bye = binhSip.expect("BYE");
        assertNotNull("no BYE reached Binh", bye);
        assertEquals(call, bye[1]);
        CommCall.ReceiveCallState ended = binh.push(41, CommCall.ReceiveCallState.cALLSTATE);
        assertNotNull("EndCall not sent", ended);
        assertEquals(1, ended.getType());
    }

    /**
     * Callee side: An's app is open; Binh calls An and An's call screen opens by itself, showing Binh;
     * An answers; Binh's SIP INVITE reaches An's stack, which answers it by itself; the call connects; Binh hangs up and
     * An's screen ends.
     */
    @Test
    public void incomingOpensCallScreenAnsweredConnectsAndEndsByPeer() throws Exception {
        shadowOf(s.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        VoipActivity voip = callScreen(() -> {
            binh.send(270, CommCall.MakeCall.Request.newBuilder().setType(0).setTel("0915000001").build());
            // An's receive thread opens the screen, then asks for SIP; the screen is built before that start runs
            for (int i = 0; i < 200 && !sipStartAsked(); i++) Thread.sleep(50);
        });
        assertEquals("0915000002", voip.getIntent().getStringExtra(CallManager.CALL_NUMBER));
        assertEquals(android.view.View.VISIBLE, voip.findViewById(R.id.voip_call_answer).getVisibility());
        voip.findViewById(R.id.voip_call_answer).performClick();
        CommCall.ReceiveCallState accepted = binh.push(41, CommCall.ReceiveCallState.cALLSTATE);
        assertNotNull("AcceptCall not sent once SIP registered", accepted);
        assertEquals(3, accepted.getType());
        binhSip.send("INVITE binh/1 0915000001"); // Binh's phone places the SIP call, as An's does when Binh accepts
        assertNotNull("INVITE not answered", binhSip.expect("ANSWER"));
        assertTrue("call not connected", s.poll(() -> SipStack.instance.getSipState() == SipStack.SipState.CONFIRMED
                && voip.findViewById(R.id.voip_call_pause).isEnabled()));
        assertEquals(1, SipStack.instance.getSipRole());

        binhSip.send("BYE binh/1 200");
        assertTrue("call screen not ended", s.poll(() -> { // the screen finishes 250 ms after the end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return voip.isFinishing();
        }));
    }

    /**
     * App in the background: Binh's call shows as a call notification, not as a screen; when An brings the app
     * back (the foreground switch TNVNApps makes when its first activity starts), the call screen opens and the
     * notification goes.
     */
    @Test
    public void incomingInBackgroundOpensCallScreenOnReturn() throws Exception {
        calls = app.core.ServiceRegistry.getInstance().services.put(CallManager.class, new CallManager(s.app));
        android.app.NotificationManager nm = (android.app.NotificationManager) s.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.function.BooleanSupplier ringing = () -> {
            for (android.app.Notification n : shadowOf(nm).getAllNotifications()) if (n.fullScreenIntent != null) return true;
            return false;
        };
        SessionManager.getInstance().setAppInBackground(true);
        binh.call(270, CommCall.MakeCall.iD, CommCall.MakeCall.Request.newBuilder().setType(0).setTel("0915000001").build());
        assertTrue("no call notification", s.poll(ringing));
        for (Intent i; (i = shadowOf(s.app).getNextStartedActivity()) != null; )
            assertFalse("call screen opened in the background", VoipActivity.class.getName().equals(i.getComponent().getClassName()));

        OttCore.getInstance().activityChangingConfiguration(Robolectric.buildActivity(android.app.Activity.class).get(), true);
        Intent call = shadowOf(s.app).getNextStartedActivity();
        assertNotNull("no call screen on return", call);
        assertEquals(VoipActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("0915000002", call.getStringExtra(CallManager.CALL_NUMBER));
        assertFalse("call notification kept", ringing.getAsBoolean());
    }

    /** Once the call connects, hold (enabled now), mute, speaker and digits act on the SIP call. */
    @Test
    public void inCallMuteHoldDigits() throws Exception {
        VoipActivity voip = callScreen(() -> CallManager.getInstance().callFree("0915000002", "0915000002", null));
        int id = acceptedAndPlaced(CommModel.Call.Type.A2A.getNumber());
        answered(voip, "0915000001");
        voip.findViewById(R.id.voip_call_speaker).performClick();
        s.idle();
        assertTrue("speaker not on", SipStack.instance.isSpeaker()
                && ((android.media.AudioManager) s.app.getSystemService(android.content.Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        voip.findViewById(R.id.voip_call_mute).performClick();
        voip.findViewById(R.id.voip_call_pause).performClick();
        voip.findViewById(R.id.voip_call_expansion_dialpad).performClick();
        s.idle();
        android.view.ViewGroup pad = voip.findViewById(R.id.voip_call_expansion_dialpad_frame);
        android.view.ViewGroup keys = (android.view.ViewGroup) ((android.view.ViewGroup) pad.getChildAt(0)).getChildAt(1);
        keys.getChildAt(0).performClick(); // 1
        keys.getChildAt(11).performClick(); // #
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        s.idle();
        assertTrue("not held", (Boolean) standIn(id, "held"));
        assertEquals("1#", standIn(id, "digits").toString());
        Field muted = PjsuaCalls.class.getDeclaredField("muted");
        muted.setAccessible(true);
        assertTrue("not muted", muted.getBoolean(null));

        voip.findViewById(R.id.voip_call_pause).performClick();
        voip.findViewById(R.id.voip_call_mute).performClick();
        s.idle();
        assertFalse("still held", (Boolean) standIn(id, "held"));
        assertFalse("still muted", muted.getBoolean(null));
    }

    /** Digits typed with pauses between them go out once each: 1, 2 and 3 reach the call as "123". */
    @Test
    public void digitsTypedWithPausesSentOnce() throws Exception {
        VoipActivity voip = callScreen(() -> CallManager.getInstance().callFree("0915000002", "0915000002", null));
        int id = acceptedAndPlaced(CommModel.Call.Type.A2A.getNumber());
        answered(voip, "0915000001");
        voip.findViewById(R.id.voip_call_expansion_dialpad).performClick();
        s.idle();
        android.view.ViewGroup pad = voip.findViewById(R.id.voip_call_expansion_dialpad_frame);
        android.view.ViewGroup keys = (android.view.ViewGroup) ((android.view.ViewGroup) pad.getChildAt(0)).getChildAt(1);
        for (int key = 0; key < 3; key++) { // 1, 2, 3, each after the one before was sent
            keys.getChildAt(key).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            s.idle();
        }
        assertEquals("123", standIn(id, "digits").toString());
    }

    /**
     * A number with no account: An leaves the call screen while the call is set up and comes back to the error
     * popup; turning the phone then does not crash the app when the popup's 30 s end comes.
     */
    @Test
    public void callErrorShownOnReturnThenTurnedKeepsRunning() throws Exception {
        callScreen(() -> CallManager.getInstance().callFree("0915000009", "0915000009", null));
        screen.pause().stop();
        assertTrue("no call error", s.poll(() -> SessionManager.getInstance().isMakeCallError()));
        screen.start().resume();
        s.idle();
        assertNotNull("no error popup", screen.get().getSupportFragmentManager().findFragmentByTag("popup-call"));
        screen.recreate();
        for (Intent i; (i = shadowOf(s.app).peekNextStartedService()) != null && i.getComponent() == null; )
            shadowOf(s.app).getNextStartedService(); // the new screen's bindService, which Robolectric lists as a start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    /**
     * Calling out sends MakeCall type A2P once SIP registered; the SIP call goes to the number in + form, which no
     * SIP user answers here (Binh's phone is registered without +): the call keeps ringing, not connected.
     */
    @Test
    public void callOutToNumberIsA2P() throws Exception {
        VoipActivity voip = callScreen(() -> CallManager.getInstance().callOut("0915000002", "0915000002", "", null));
        int id = acceptedAndPlaced(CommModel.Call.Type.A2P.getNumber());
        assertEquals("<sip:+0915000002@" + s.server.store.sipHost + ";transport=tcp>", standIn(id, "uri"));
        assertNull("INVITE reached Binh's app user", binhSip.expect("INVITE", 40));
        assertEquals(SipStack.SipState.OUT_GOING_CALL, SipStack.instance.getSipState());
        assertTrue(PjsuaCalls.isCallActive(id));
        assertFalse(voip.findViewById(R.id.voip_call_pause).isEnabled());
    }

    /** From the Chat tab: the contact page's phone icon on Binh's row calls him; his phone rings once SIP registered and the call connects. */
    @Test
    public void contactPagePhoneIconCalls() throws Exception {
        new vn.briveren.ott.operation.contact.AddContactOperation("0915000002", "Binh").fire();
        String binhId = Base64Util.encodeBase64Object(binh.userId);
        assertTrue("contact not stored", s.poll(() -> OttRepository.getInstance().getContactDataSource().getContact(binhId) != null));
        shadowOf(s.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE);
        android.content.Context before = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        try {
            VoipActivity voip = callScreen(() -> {
                androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
                host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, vn.briveren.ott.newcomponent.presenter.contactlist.ContactListFragmentNew.newInstance()).commitNow();
                android.view.View[] phone = new android.view.View[1];
                assertTrue("no phone icon", s.poll(() -> (phone[0] = host.findViewById(R.id.contact_list_item_phone)) != null && phone[0].isShown() && phone[0].getWidth() > 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // single-click guards drop quick taps
                phone[0].performClick();
                shadowOf(Looper.getMainLooper()).idle(); // the page's call (posted), not yet the services it starts
            });
            acceptedAndPlaced(CommModel.Call.Type.A2A.getNumber());
            answered(voip, "0915000001");
        } finally {
            ViewManager.getInstance().context = before;
        }
    }

    /** From a chat: the chat header's phone icon calls Binh; his phone rings once SIP registered. */
    @Test
    public void chatHeaderPhoneIconCalls() throws Exception {
        ByteString chatId = binh.call(141, vn.briveren.ott.core.protobuf.comm.CommChat.CreateChat.iD, vn.briveren.ott.core.protobuf.comm.CommChat.CreateChat.Request
                .newBuilder().setTel("0915000001").build()).getExtension(vn.briveren.ott.core.protobuf.comm.CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        shadowOf(s.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE);
        android.content.Context before = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        ActivityController<vn.briveren.ott.view.activity.ChatActivity> chatScreen = null;
        try {
            ActivityController<vn.briveren.ott.view.activity.ChatActivity>[] opened = new ActivityController[1];
            VoipActivity voip = callScreen(() -> {
                ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat)); // as the chat list does
                opened[0] = Robolectric.buildActivity(vn.briveren.ott.view.activity.ChatActivity.class, shadowOf(s.app).getNextStartedActivity()).setup();
                android.view.View icon = opened[0].get().findViewById(R.id.imvChatMenuCall);
                assertTrue("no phone icon", s.poll(() -> icon.isShown() && icon.getWidth() > 0 && ((vn.briveren.ott.view.activity.ChatActivity) opened[0].get()).contactVT != null));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // single-click guards drop quick taps
                icon.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            });
            chatScreen = opened[0];
            acceptedAndPlaced(CommModel.Call.Type.A2A.getNumber());
            answered(voip, "0915000001");
        } finally {
            if (chatScreen != null) chatScreen.pause().stop().destroy();
            ChatManager.getInstance().setChat(null);
            ViewManager.getInstance().context = before;
        }
    }

    /**
     * From the Chat tab: An, on the network whose users may call out (telco 2), opens an earlier call to Binh from the
     * call page (tab2, its info icon); the detail's "call out" sends MakeCall A2P once SIP registered.
     */
    @Test
    public void callDetailCallsOut() throws Exception {
        s.signIn("0915000003", "An", 2);
        new MakeCallOperation(CommModel.Call.Type.A2A, "0915000002", null).fire(); // An called Binh before; Binh declined
        CommCall.ReceiveNewCall earlier = binh.push(40, CommCall.ReceiveNewCall.nEWCALL);
        binh.call(272, CommCall.EndCall.iD, CommCall.EndCall.Request.newBuilder().setCallId(earlier.getCallId()).setDuration(0).build());
        android.content.Context before = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        ActivityController<vn.briveren.ott.view.activity.CallDetailActivity>[] detail = new ActivityController[1];
        try {
            callScreen(() -> {
                androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
                host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, vn.briveren.ott.newcomponent.presenter.calllist.CallListFragmentNew.newInstance()).commitNow();
                android.view.View[] info = new android.view.View[1];
                assertTrue("call not listed", s.poll(() -> (info[0] = host.findViewById(R.id.imv_info)) != null && info[0].isShown() && info[0].getWidth() > 0));
                info[0].performClick();
                shadowOf(Looper.getMainLooper()).idle();
                detail[0] = Robolectric.buildActivity(vn.briveren.ott.view.activity.CallDetailActivity.class, shadowOf(s.app).getNextStartedActivity()).setup();
                android.view.View out = detail[0].get().callOut;
                assertTrue("no call out", s.poll(() -> out.isShown() && out.getWidth() > 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // single-click guards drop quick taps
                out.performClick();
                // An allows the microphone when asked, as the OS then reports
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(detail[0].get()).getLastRequestedPermission();
                shadowOf(s.app).getNextStartedActivity(); // the OS's permission question
                shadowOf(s.app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                detail[0].get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                shadowOf(Looper.getMainLooper()).idle();
            });
            acceptedAndPlaced(CommModel.Call.Type.A2P.getNumber());
        } finally {
            if (detail[0] != null) detail[0].pause().stop().destroy();
            ViewManager.getInstance().context = before;
        }
    }

    /** Below API 33 the SIP service takes call-out broadcasts only from holders of the app's signature permission: the app's own senders. */
    @Test
    public void callOutTakesOnlyTheAppsOwnBroadcastsBelowApi33() throws Exception {
        int sdk = android.os.Build.VERSION.SDK_INT;
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 32);
        try {
            sip = Robolectric.buildService(SipService.class).create().get();
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
        String permission = null;
        for (org.robolectric.shadows.ShadowApplication.Wrapper registered : shadowOf(s.app).getRegisteredReceivers())
            if (registered.broadcastReceiver == sip.callOut) permission = registered.broadcastPermission;
        assertNotNull("call-out open to any sender", permission);
        assertEquals(android.content.pm.PermissionInfo.PROTECTION_SIGNATURE, s.app.getPackageManager().getPermissionInfo(permission, 0).protectionLevel);
        assertEquals(android.content.pm.PackageManager.PERMISSION_GRANTED, s.app.getPackageManager().checkPermission(permission, s.app.getPackageName()));
    }
}

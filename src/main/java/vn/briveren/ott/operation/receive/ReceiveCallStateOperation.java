/*
 * Reacts to a pushed call-state change during a call. execute reads the ReceiveCallState extension
 * and posts a CalleeBusyEvent when the SIP code is 486. If both type and call id are present, it
 * switches on the state type: acceptance saves the callee session id, while reject, other-callee,
 * cancel, end and timeout states end the call through endCallInBackground. Each handled state
 * posts its matching event. endCallInBackground records the ended call id while the app is in
 * background and cancels a pending wake-up call noted in the sip_pref preferences. execute always
 * returns null.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import app.core.service.ContextService;
import app.model.Level;
import app.download.Base64Util;

import com.google.protobuf.ByteString;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.CallEndEvent;
import vn.briveren.ott.pubsub.event.CallTimeOutEvent;
import vn.briveren.ott.pubsub.event.CalleeAcceptedEvent;
import vn.briveren.ott.pubsub.event.CalleeBusyEvent;
import vn.briveren.ott.pubsub.event.CalleeRejectedEvent;
import vn.briveren.ott.pubsub.event.CallerCanceledEvent;
import vn.briveren.ott.pubsub.event.OtherCalleeAcceptedEvent;
import vn.briveren.ott.pubsub.event.OtherCalleeRejectedEvent;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.notification.CallWakeUpReceiver;

import app.core.service.EventService;

public class ReceiveCallStateOperation extends ReceiveOperation {
	public ReceiveCallStateOperation(byte[] byteRev) {
		super(byteRev, CommCall.ReceiveCallState.cALLSTATE);
	}

	@Override
	public <T> T execute() {
		
		if (!getReceive().hasExtension(CommCall.ReceiveCallState.cALLSTATE)) {
			AppLog.tagApp().detailError("ReceiveCallState had no extension");
			return null;
		}

		CommCall.ReceiveCallState receiveCallState = getReceive().getExtension(CommCall.ReceiveCallState.cALLSTATE);
		// SIP 486: callee busy
		if(receiveCallState.hasSipcode() && receiveCallState.getSipcode() == 486){
			EventService busyEventService = EventService.getSharedInstance();
			CalleeBusyEvent busyEvent = new CalleeBusyEvent();
			EventBus busyBus = busyEventService.bus;
			if (busyBus != null) {
				busyBus.post(busyEvent);
			}
		}

		if (receiveCallState.hasType() && receiveCallState.hasCallId()) {	
			// Both branches log the type; in the second one sipcode is absent, so getSipcode
			// returns the field's protobuf default.
			if(receiveCallState.hasSipcode()){
				AppLog.tagApp().detailError(AppHelper.newBuilderFromString("ReceiveCallStateOperation: ").append(receiveCallState.getType()).
				append(" sipcode: ").append(receiveCallState.getSipcode()).toString());
			}else{
				AppLog.tagApp().detailError(AppHelper.newBuilderFromString("ReceiveCallStateOperation: ").append(receiveCallState.getType()).
				append(" ko co ship sipcode: ").append(receiveCallState.getSipcode()).toString());
			}

            Utils.logCall(AppHelper.newBuilderFromString("ReceiveCallStateOperation type = ").append(receiveCallState.getType()).toString());

			switch (receiveCallState.getType()) {
			// callee accepted
			case 3: {
				// Acceptance needs a callee session id; without it nothing is stored or posted.
				if (!receiveCallState.hasCalleeSessionId()) {
					AppLog.tagApp().detailError("receiveCallState CALLEE_ACCEPTED_VALUE has not CalleeSessionId");
				} else {
                    if (ContextService.getInstance() == null) {
						AppLog.tagApp().detailError("ContextManager.getInstance() null");
						// Returns before any event when there is no ContextService to open the
						// preferences with.
						return null;
					}

					PreferenceProvider prefs = PreferenceProvider.getInstance(ContextService.getInstance().context,
							"sip_pref");
					// In sip_pref the callee session id is stored as call_session_id and
					// receive_new_call is set to an empty string, both before CalleeAcceptedEvent
					// is posted with the call id.
					prefs.setRKString("call_session_id",
							receiveCallState.getCalleeSessionId());
					prefs.setRKString("receive_new_call",
							"");

					EventService eventService = EventService.getSharedInstance();
					CalleeAcceptedEvent event = new CalleeAcceptedEvent(receiveCallState.getCallId());
					EventBus bus = eventService.bus;
					if (bus != null) {
						bus.post(event);
					}

				}
			}
				break;
			// callee rejected
			case 4: {
                // Rejection ends the call, then posts a Level with R.string.calleeBusy through
                // EventService.getInstance and a CalleeRejectedEvent through the shared instance;
                // type 6 does the same with OtherCalleeRejectedEvent.
                endCallInBackground(receiveCallState.getCallId(), false);
				EventService levelEventService = EventService.getInstance();
				Level level = new Level(R.string.calleeBusy);
				EventBus levelBus = levelEventService.bus;
				if (levelBus != null) {
					levelBus.post(level);
				}
				EventService eventService = EventService.getSharedInstance();
				CalleeRejectedEvent event = new CalleeRejectedEvent();
				EventBus bus = eventService.bus;
				if (bus != null) {
					bus.post(event);
				}
			}
				break;
			// another callee accepted
			case 5: {
                // Another callee answering ends this device's call and posts
                // OtherCalleeAcceptedEvent, with no Level message.
                endCallInBackground(receiveCallState.getCallId(), true);

				EventService eventService = EventService.getSharedInstance();
				OtherCalleeAcceptedEvent event = new OtherCalleeAcceptedEvent();
				EventBus bus = eventService.bus;
				if (bus != null) {
					bus.post(event);
				}
			}
			break;
			// another callee rejected
			case 6: {
                endCallInBackground(receiveCallState.getCallId(), false);

				EventService levelEventService = EventService.getInstance();
				Level level = new Level(R.string.calleeBusy);
				EventBus levelBus = levelEventService.bus;
				if (levelBus != null) {
					levelBus.post(level);
				}
				EventService eventService = EventService.getSharedInstance();
				OtherCalleeRejectedEvent event = new OtherCalleeRejectedEvent();
				EventBus bus = eventService.bus;
				if (bus != null) {
					bus.post(event);
				}
			}
				break;
			// caller canceled
			case 7: {
                endCallInBackground(receiveCallState.getCallId(), false);
				EventService eventService = EventService.getSharedInstance();
				CallerCanceledEvent event = new CallerCanceledEvent();
				EventBus bus = eventService.bus;
				if (bus != null) {
					bus.post(event);
				}
			}
				break;
			// call ended, sipcode picks the message shown
			case 1: {
                // The call is ended locally before the message is chosen.
                endCallInBackground(receiveCallState.getCallId(), false);

				// message_id stays -7505 for 200, for any code not listed below and when no code
				// is present; e.g. 404 gives void_call_error_not_connect_subscriber, 503 gives
				// void_call_error_disconnect_system, and 487 keeps -7505.
				int message_id = -7505;
				if (receiveCallState.hasSipcode()) {
					if (receiveCallState.getSipcode() == 200) {
						message_id = -7505;
					} else if (receiveCallState.getSipcode() == 401) {
						message_id = R.string.void_call_error_not_connect_subscriber;
					} else if (receiveCallState.getSipcode() == 404) {
						message_id = R.string.void_call_error_not_connect_subscriber;
					} else if (receiveCallState.getSipcode() == 488) {
						message_id = R.string.void_call_error_not_connect_subscriber;
					} else if (receiveCallState.getSipcode() == 408) {
						message_id = R.string.void_call_error_disconnect_system;
					} else if (receiveCallState.getSipcode()
							== 503 || receiveCallState.getSipcode() == 504){
						message_id = R.string.void_call_error_disconnect_system;
					} else if (receiveCallState.getSipcode() == 405) {
						message_id = R.string.voip_call_error_account_not_support;
					} else if (receiveCallState.getSipcode() == 407) {					
						message_id = R.string.voip_call_error_system;
					} else if (receiveCallState.getSipcode() == 431) {
						message_id = R.string.voip_call_error_account_not_found;
					} else if (receiveCallState.getSipcode() == 432) {
						message_id = R.string.voip_call_error_account_not_registered;
					} else if (receiveCallState.getSipcode() == 443) {
						message_id = R.string.voip_call_error_not_support;
					} else if (receiveCallState.getSipcode() == 433) {
						message_id = R.string.voip_call_error_account_blocked;
					} else if (receiveCallState.getSipcode() == 441) {
						message_id = R.string.voip_call_error_account_blocked_1_way;
					} else if (receiveCallState.getSipcode() == 442) {
						message_id = R.string.voip_call_error_account_blocked_2_way;
					} else if (receiveCallState.getSipcode() == 434) {
						message_id = R.string.voip_call_error_account_expired;
					} else if (receiveCallState.getSipcode() == 402) {
						message_id = R.string.voip_call_error_ewallet_empty;
					}else if (receiveCallState.getSipcode() == 403) {
						message_id = R.string.void_call_error_reject_system;
					} else if (receiveCallState.getSipcode() == 435) {
						message_id = R.string.voip_call_error_ewallet_not_registered;
					} else if (receiveCallState.getSipcode() == 430) {
						message_id = R.string.void_call_error_not_connect_subscriber;
					} else if (receiveCallState.getSipcode() == 500) {
						message_id = R.string.void_call_error_network;
					}
				}
				EventService eventService = EventService.getSharedInstance();
				// CallEndEvent carries the chosen message_id, so listeners receive either -7505 or
				// a string resource id.
				CallEndEvent event = new CallEndEvent(message_id);
				EventBus bus = eventService.bus;
				if (bus != null) {
					bus.post(event);
				}
			}
				break;
			// call timed out
			case 2: {
                // Timeout ends the call and posts CallTimeOutEvent with no message.
                endCallInBackground(receiveCallState.getCallId(), false);
				EventService eventService = EventService.getSharedInstance();
				CallTimeOutEvent event = new CallTimeOutEvent();
				EventBus bus = eventService.bus;
				if (bus != null) {
					bus.post(event);
				}
			}
                break;
			case 8: {
				// Type 8 is only logged as a warning; no call is ended and no event is posted.
				AppLog.tagApp().detailWarning();
			}
				break;
			// Unknown types are logged with their value and nothing else happens.
			default:
				AppLog.tagApp().detailError(AppHelper.newBuilderFromString("type == ").append(receiveCallState.getType()).toString());
				break;
			}
		} else {
			AppLog.tagApp().detailError("receive call state miss something");
		}

		return null;
	}

    /**
     * Runs for each state that ends a call. The Base64-encoded call id is saved in CallManager
     * only while the app is in background. When CALL_IN_BACKGROUND_ID in sip_pref holds any value
     * other than the -1 default, CallWakeUpReceiver.cancelCall runs.
     */
    private void endCallInBackground(ByteString callId, boolean isRemoveFromBackground) {
        if (SessionManager.getInstance().isAppInBackground()) {
            CallManager.getInstance().setCallIdEnd(Base64Util.encodeBase64Object(callId));
        }
        if (PreferenceProvider.getInstance(ContextService.getInstance().context,
                "sip_pref").getRKInt("CALL_IN_BACKGROUND_ID", -1) != -1) {
            CallWakeUpReceiver.cancelCall(ContextService.getInstance().context);
        }
    }
}

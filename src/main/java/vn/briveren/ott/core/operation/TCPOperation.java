/*
 * Base for protobuf operations sent over TCP, where execute either sends a request or handles its
 * reply depending on whether reply bytes have been set. On the send path, execute registers the
 * operation with TcpManager. It frames the subclass's buildRequest bytes with the protocol and
 * unique ID and posts them as a PayloadChunk on the sticky EventBus. After setData supplies reply
 * bytes, the next execute parses a CommModel.Reply with the subclass's extension and hands it to
 * processReply. It then copies presence active times onto stored contacts and, for any operation
 * other than PingPongOperation, moves the session to Authenticate on reply type 1001 or 1002 while
 * the shared TcpManager counter is below 5. timeOut and maximumRetry report on the same bus, and
 * every post is skipped when stickyBus is null.
 */
package vn.briveren.ott.core.operation;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.core.CoreLog;
import app.model.Metadata;
import app.core.service.EventService;
import app.core.service.TcpManager;
import app.service.registry.config.ModeSetting;
import app.service.registry.config.PayloadChunk;
import app.service.registry.config.TimedRecord;
import app.download.Base64Util;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.Converter;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.operation.PingPongOperation;
import vn.briveren.ott.pubsub.event.UpdateActiveTimeEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.utils.Utils;

public abstract class TCPOperation extends ProtobufBaseOperation {

    public static final String TAG = "TCPOperation";
    public int size;
    /**
     * Raw reply bytes; while null, execute takes the send path, and once setData fills it the next
     * execute parses a reply instead.
     */
    public byte[] data = null;

    /**
     * Passes zero to the base constructor as the retry limit.
     */
    public TCPOperation(int protocol, GeneratedMessage.GeneratedExtension listener) {
        super(protocol, listener, 0);
    }

    public TCPOperation(int protocol, GeneratedMessage.GeneratedExtension listener, int maximumRetry) {
        super(protocol, listener, maximumRetry);
    }

    /**
     * Returns the protobuf body, which execute wraps with getProtocol() and getUniqueID() through
     * Converter.protobufEncode before posting.
     */
    public abstract byte[] buildRequest();

    /**
     * Runs only after the reply parsed and only while stop is false, and always before the
     * ModeSetting post and the presence and session handling.
     */
    public abstract void processReply(CommModel.Reply replyModel);

    @Override
    public <T> T execute() {

        if (this.data == null) {
            // add to tcp
            TcpManager.getInstance().add(TCPOperation.this);

            // The chunk carries the unique ID in timestamp and the protocol number in length, next
            // to the framed bytes.
            PayloadChunk item = new PayloadChunk();
            item.timestamp = getUniqueID();
            item.length = getProtocol();
            item.data = Converter.protobufEncode(buildRequest(), getProtocol(), getUniqueID());
            // A frame shorter than 8 bytes is only logged with its uid and protocol, and it is
            // still posted below.
            if (item.data.length < 8){
                Utils.logChat("TcpOperation "+item.data.length+" uid "+getUniqueID()+" protocol "+getProtocol());
                AppLog.tagApp().e("TcpOperation "+item.data.length+" uid "+getUniqueID()+" protocol "+getProtocol());
            }
            if (!stop) {
                EventBus stickyBus = EventService.getSharedInstance().stickyBus;
                if (stickyBus != null) {
                    stickyBus.post(item);
                }
            }
        } else {
            // parse data to object
            CommModel.Reply replyModel;
            try {
                // A fresh registry holding this operation's extension lets parseFrom decode that
                // extension field; without registration protobuf keeps it only as unknown data.
                ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.newInstance();
                extensionRegistry.add(getGeneratedExtension());
                replyModel = CommModel.Reply.parseFrom(this.data, extensionRegistry);

            } catch (InvalidProtocolBufferException e) {
                CoreLog.tagCore().detailError("parse data error " + e.toString());
                // A parse failure ends execute here, so neither the presence update nor the
                // session check runs.
                return null;
            }

            // reply model is null
            if (replyModel == null) {
                CoreLog.tagCore().detailError("replyModel null - error");
                return null;
            }

            // process model, get information
            if (!stop) {
                processReply(replyModel);
                EventService eventService = EventService.getInstance();
                // ModeSetting with mode 0 is posted after every reply that reaches processReply.
                ModeSetting modeSetting = new ModeSetting(0);
                EventBus stickyBus = eventService.stickyBus;
                if (stickyBus != null) {
                    stickyBus.post(modeSetting);
                }
            }

            // get contactid from presence object
            if (replyModel.getPresencesCount() > 0) {
                // Presence and session handling run even when stop is set. The map is keyed by
                // contact ID, so repeated presences for one contact leave a single entry.
                Map<String, Contact> contactMap = new HashMap<>();

                for (int i = 0; i < replyModel.getPresencesCount(); i++) {
                    CommModel.Presence presence = replyModel.getPresences(i);
                    // Contacts are looked up by the Base64 form of the presence user ID, and a
                    // presence with no stored contact is skipped without an event.
                    Contact contact = SqlDatabaseManager.getInstance().getContact((Base64Util.encodeBase64Object(presence.getUserId())));

                    if (contact != null) {
                        contact.setActiveTime(presence.getActiveTime());
                        // The contact is written back with its new active time before its
                        // UpdateActiveTimeEvent is posted.
                        SqlDatabaseManager.getInstance().insertContact(contact);
                        contactMap.put(contact.getId(), contact);

                        EventService eventService = EventService.getInstance();
                        UpdateActiveTimeEvent activeTimeEvent = new UpdateActiveTimeEvent(
                                Base64Util.encodeBase64Object(presence.getUserId()), presence.getActiveTime());
                        EventBus stickyBus = eventService.stickyBus;
                        if (stickyBus != null) {
                            stickyBus.post(activeTimeEvent);
                        }
                    }
                }

                // Update ContactList
                if (contactMap.size() > 0) {
                    EventService eventService = EventService.getSharedInstance();
                    UpdateContactListViewEvent contactListEvent = new UpdateContactListViewEvent(contactMap);
                    EventBus stickyBus = eventService.stickyBus;
                    if (stickyBus != null) {
                        stickyBus.post(contactListEvent);
                    }
                }
            }

            // kiem tra neu loi tu phia server tra ve session khong hop le thi set session invalid va request dang nhap lai cho
            // tuynhien tranh truong hop set session invalid va request dang nhap lai lien tuc neu loi lien tuc thi che do fail safe toi da 5 lan
            if (!(this instanceof PingPongOperation)) {
                // The counter lives on the shared TcpManager, so the cap of 5 spans all
                // operations. For example, at 4 a 1001 reply sets the state to Authenticate and
                // the counter to 5, after which such replies pass through unhandled.
                int count = TcpManager.getInstance().counter;
                if (replyModel.hasType() && (replyModel.getType() == 1001 || replyModel.getType() == 1002) && count < 5) {
                    Utils.logCall("TCPOperation execute: invalid session || expired failed count = " + count + " state " + SessionManager.getInstance().getState());
                    AppLog.tagApp().detailError("TCPOperation execute: invalid session || expired failed count = " + count + " state " + SessionManager.getInstance().getState());
                    SessionManager.getInstance().setState(SessionManager.State.Authenticate);
                    // tang so lan fail safe
                    TcpManager.getInstance().counter = count + 1;
                }
            }
        }
        // Both paths return null; results travel only through processReply and the event bus.
        return null;
    }

    @Override
    public void maximumRetry() {
        // Logs a warning and posts a new Metadata on the sticky bus when one is available.
        CoreLog.tagCore().detailWarning();
        EventService eventService = EventService.getSharedInstance();
        Metadata metadata = new Metadata();
        EventBus stickyBus = eventService.stickyBus;
        if (stickyBus != null) {
            stickyBus.post(metadata);
        }
    }

    public void timeOut() {
        if (!stop) {
            EventService eventService = EventService.getSharedInstance();
            // The TimedRecord names the request by unique ID and protocol; it is skipped once stop
            // is set, but the logging and retry() below always run.
            TimedRecord timedRecord = new TimedRecord(getUniqueID(), getProtocol());
            EventBus stickyBus = eventService.stickyBus;
            if (stickyBus != null) {
                stickyBus.post(timedRecord);
            }
        }
        Utils.logCall("TCPOperation timeOut: UniqueID == " + getUniqueID() + ", Protocol == " + getProtocol());
        CoreLog.tagCore().detailDebug("tcp time out: UniqueID == " + getUniqueID() + " Protocol == " + getProtocol());
        retry();
    }

    public void setData(byte[] data) {
        // Must be called before execute for the reply path; setting null makes the next execute
        // register and send the request again.
        this.data = data;
    }
}

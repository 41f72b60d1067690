/*
 * Blocks or unblocks a contact by phone number and updates the stored contact to match the
 * server's reply. The constructor used decides the direction: the one-argument form blocks and the
 * two-argument form unblocks. buildRequest sends the number and that flag, posting a Metadata
 * event and returning null when the number is missing. processReply posts Metadata, maps the reply
 * type to a message, and on success copies the returned contact and its block key. The block path
 * saves the contact and posts block events; the unblock path removes or saves it by contact type
 * and posts unblock events. Block, unblock and result events go through the shared EventService,
 * the others through the regular instance.
 */
package vn.briveren.ott.operation.contact;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;
import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SqlDatabaseManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommContact;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.pubsub.event.BlockContactEvent;
import vn.briveren.ott.pubsub.event.UnBlockContactEvent;
import vn.briveren.ott.pubsub.event.UpdateContactEvent;

public class BlockContactOperation extends TCPOperation {
    /**
     * This flag is fixed by the constructor and chooses both the request value and the success
     * path in processReply.
     */
    public boolean isBlock = false;
    public String tel = null;

    public BlockContactOperation(String tel) {
        super(204, CommContact.BlockContact.iD);
        this.tel = tel;
        this.isBlock = true;
    }

    /**
     * The key is only written to the log; it is neither stored nor sent in the request.
     */
    public BlockContactOperation(String tel, ByteString keyForUnBlock) {
        super(204, CommContact.BlockContact.iD);
        this.tel = tel;
        this.isBlock = false;
        AppLog.tagApp().detailError("BlockContactOperation tel = " + tel);
        AppLog.tagApp().detailError("BlockContactOperation keyForUnBlock = " + Base64Util.hexToBase64(keyForUnBlock));
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Block or unblock Contact (" + isBlock + ") Request");
        CommContact.BlockContact.Request.Builder builder = CommContact.BlockContact.Request.newBuilder();
        // A null number still posts Metadata, so listeners waiting on the operation are released
        // even though no request is built.
        if (tel == null) {
            AppLog.tagApp().detailError("NULL: " + (tel == null) + " / " + isBlock);
            EventService eventService = EventService.getInstance();
            Metadata metadata = new Metadata();
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(metadata);
            }
            return null;
        }
        builder.setTel(tel);
        builder.setIsBlock(isBlock);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("Process Block or unblock Contact (" + isBlock + ") reply: " + reply.getType());
        EventService eventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        // This code is kept on success and when SqlDatabaseManager is unavailable; the other
        // failures set a string resource id.
        int notificationCode = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Process Block or unblock Contact (" + isBlock + ") has not type");
            notificationCode = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError("Process Block or unblock Contact (" + isBlock + ") type: " + reply.getType());
            // Type 1 reports an invalid phone number; any other non-zero type reports a system
            // error.
            switch (reply.getType()) {
                case 1:
                    notificationCode = R.string.tel_invalid_value;
                    break;
                default:
                    notificationCode = R.string.system_error;
            }
        } else if (reply.hasExtension(CommContact.BlockContact.iD)) {
            AppLog.tagApp().detailInfo("Process Block or unblock Contact (" + isBlock + ") done");
            CommContact.BlockContact.Reply replyResult = reply.getExtension(CommContact.BlockContact.iD);
            CommModel.Contact contactModel = replyResult.getContact();

            // Protobuf getters return a default message rather than null, so hasContact is what
            // detects a reply without a contact.
            if (contactModel == null || !replyResult.hasContact()) {
                AppLog.tagApp().detailError("BlockContact miss required parameter");
                notificationCode = R.string.system_error;
            } else if (SqlDatabaseManager.getInstance() == null) {
                AppLog.tagApp().detailError("SqlDatabaseManager.getInstance null");
            } else {
                Contact contact = OttRepository.getInstance().getContactDataSource().getContact( Base64Util.hexToBase64(contactModel.getContactId()));

                if (contact == null) {
                    contact = new Contact(contactModel.getContactId());
                }
                ContactList.copy(contact, contactModel);
                // The block key is kept, in base64 form, only while the returned contact is marked
                // blocked; otherwise it is cleared to null.
                contact.setKeyBlock(contactModel.getBlock() ? Base64Util.hexToBase64(contactModel.getKeyBlock()) : null);
                // The reload flag is set before either path so the contact list is rebuilt after
                // any block change.
                ContactManager.getInstance().setReloadContactList(true);
                OttRepository.getInstance().getChatDataSource().getChat(contact.getChatId());

                // The direction comes from the constructor, not from the reply's block state.
                if (isBlock) {
                    OttRepository.getInstance().getContactDataSource().insertContact(contact);
                    EventService updateEventService = EventService.getInstance();
                    UpdateContactEvent updateEvent = new UpdateContactEvent(contact.getId(), contact);
                    EventBus updateEventBus = updateEventService.eventBus;
                    if (updateEventBus != null) {
                        updateEventBus.post(updateEvent);
                    }
                    // Block and unblock events use the shared EventService, so their subscribers
                    // must register on that bus rather than the regular one.
                    EventService blockEventService = EventService.getSharedInstance();
                    BlockContactEvent blockEvent = new BlockContactEvent(contact);
                    EventBus blockEventBus = blockEventService.eventBus;
                    if (blockEventBus != null) {
                        blockEventBus.post(blockEvent);
                    }
                } else {

                    // On unblock, contacts of these two types are removed from the store by id,
                    // chat id and number; contacts of any other type are saved with the updated
                    // fields.
                    if (contact.getType() == Contact.Type.NONE_VT_USER || contact.getType() == Contact.Type.VT_USER) {
                        OttRepository.getInstance().getContactDataSource().removeContact(contact.getId(), contact.getChatId(), contact.getTel());
                    } else {
                        OttRepository.getInstance().getContactDataSource().insertContact(contact);
                    }

                    EventService updateEventService = EventService.getInstance();
                    UpdateContactEvent updateEvent = new UpdateContactEvent(contact.getId(), contact);
                    EventBus updateEventBus = updateEventService.eventBus;
                    if (updateEventBus != null) {
                        updateEventBus.post(updateEvent);
                    }
                    EventService unblockEventService = EventService.getSharedInstance();
                    UnBlockContactEvent unblockEvent = new UnBlockContactEvent(contact);
                    EventBus unblockEventBus = unblockEventService.eventBus;
                    if (unblockEventBus != null) {
                        unblockEventBus.post(unblockEvent);
                    }
                    // Only the unblock path posts the contact-list API event.
                    EventService apiEventService = EventService.getInstance();
                    ApiContactEvent apiEvent = new ApiContactEvent();
                    EventBus apiEventBus = apiEventService.eventBus;
                    if (apiEventBus != null) {
                        apiEventBus.post(apiEvent);
                    }
                }
            }
        } else {
            AppLog.tagApp().detailError("BlockContact has not Extension");
            notificationCode = R.string.system_error;
        }

        // Unlike the add operation, the result message goes to the shared EventService's bus; it
        // is posted in every branch.
        Message2 message = new Message2(notificationCode);
        EventBus resultEventBus = EventService.getSharedInstance().eventBus;
        if (resultEventBus != null) {
            resultEventBus.post(message);
        }
    }
}

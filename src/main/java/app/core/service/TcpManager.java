/*
 * Tracks outgoing TCP operations until the server answers, keyed by unique ID in two maps. add
 * records an operation in both maps and posts a check that fires after timeoutMillis on a
 * MainThread handler. When a reply arrives, findAndRemove matches it by message id, attaches its
 * content and drops the operation from both maps, so the pending check finds nothing.
 * createReceiveOperation turns server-pushed messages into receive operations by type code.
 * initialize must run before add, start launches the timeout thread, and stop stops whatever is
 * still pending.
 */
package app.core.service;

import java.util.HashMap;

import app.core.Service2;
import app.download.MainThread;

import vn.briveren.ott.core.CoreMessage;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.operation.receive.ReceiveBlockChatOperation;
import vn.briveren.ott.operation.receive.ReceiveCallHistoryOperation;
import vn.briveren.ott.operation.receive.ReceiveCallStateOperation;
import vn.briveren.ott.operation.receive.ReceiveCallStatusOperation;
import vn.briveren.ott.operation.receive.ReceiveChangeGroupAvatarOperation;
import vn.briveren.ott.operation.receive.ReceiveChangeGroupNameOperation;
import vn.briveren.ott.operation.receive.ReceiveContactOperation;
import vn.briveren.ott.operation.receive.ReceiveDelHistoryCallOperation;
import vn.briveren.ott.operation.receive.ReceiveDeleteConversation;
import vn.briveren.ott.operation.receive.ReceiveGetAccountOperation;
import vn.briveren.ott.operation.receive.ReceiveListMessageOperation;
import vn.briveren.ott.operation.receive.ReceiveListSubscriptionOperation;
import vn.briveren.ott.operation.receive.ReceiveListTransactionOperation;
import vn.briveren.ott.operation.receive.ReceiveMarkReadOperation;
import vn.briveren.ott.operation.receive.ReceiveMembersOperation;
import vn.briveren.ott.operation.receive.ReceiveMessageOperation;
import vn.briveren.ott.operation.receive.ReceiveNewCallOperation;
import vn.briveren.ott.operation.receive.ReceiveNewChatOperation;
import vn.briveren.ott.operation.receive.ReceiveNotificationOperation;
import vn.briveren.ott.operation.receive.ReceivePassChatOperation;
import vn.briveren.ott.operation.receive.ReceivePinChatOperation;
import vn.briveren.ott.operation.receive.ReceivePrivateChatOperation;
import vn.briveren.ott.operation.receive.ReceiveProfileOperation;
import vn.briveren.ott.operation.receive.ReceiveReadAllOperation;
import vn.briveren.ott.operation.receive.ReceiveRegisterMyNumberOperation;
import vn.briveren.ott.operation.receive.ReceiveRenewMyNumberOperation;
import vn.briveren.ott.operation.receive.ReceiveSipAccountOperation;
import vn.briveren.ott.operation.receive.ReceiveStateStickerOperation;
import vn.briveren.ott.operation.receive.ReceiveTypingOperation;
import vn.briveren.ott.operation.receive.ReceiveUnregisterMyNumberOperation;
import vn.briveren.ott.operation.receive.ReceiveUpdateMyNumberAliasOperation;
import vn.briveren.ott.operation.receive.ReceiveUpdateMyNumberDefaultOperation;
import vn.briveren.ott.utils.Utils;

public class TcpManager extends Service2
{
    public int counter;
    /**
     * Operations still waiting for a reply; entries leave only through findAndRemove or stop, not
     * on timeout.
     */
    public HashMap<Long,TCPOperation> pendingOperations;
    /**
     * Operations whose timeout has not fired yet; removing an entry here is what cancels its
     * timeout, since the scheduled task checks this map first.
     */
    public HashMap<Long,TCPOperation> timeoutOperations;
    /**
     * Thread whose handler runs the timeout checks; made by start or lazily by add, and set back
     * to null by stop.
     */
    public MainThread timeoutThread = null;

    /**
     * Delay before a timeout check: 20 * 1000 = 20000 ms, i.e. 20 seconds.
     */
    public long timeoutMillis = 20 * 1000;


    public static TcpManager getInstance()
    {
        return getInstance(TcpManager.class);
    }

    /**
     * Precondition: message.id must be pending; for an unknown id, get returns null and setData
     * throws NullPointerException.
     */
    public TCPOperation findAndRemove(CoreMessage message)
    {
        TCPOperation operation = pendingOperations.get(message.id);
        // The reply content is attached before removal so the caller receives the operation
        // together with its data.
        operation.setData(message.content);

        pendingOperations.remove(message.id);
        // With the entry gone, the still-scheduled timeout task sees no key and skips timeOut.
        timeoutOperations.remove(message.id);

        Utils.logChat("TCPManager findAndRemove id = " +
                operation.getProtocol() +
                " protocol = " +
                operation.getProtocol());

        return operation;
    }

    public void add(final TCPOperation operation)
    {
        Utils.logChat("TCPManager add id = " +
                operation.getProtocol() +
                " protocol = " +
                operation.getProtocol());

        // The same key goes into both maps; findAndRemove and the timeout task each look it up by
        // this ID.
        pendingOperations.put(operation.getUniqueID(),operation);
        timeoutOperations.put(operation.getUniqueID(),operation);

        // Creates the timeout thread when add runs before start or after stop has cleared it.
        if(timeoutThread==null)
        {
            timeoutThread=new MainThread();
            timeoutThread.start();
        }

        Runnable timeoutTask = new Runnable()
        {

            @Override
            public void run()
            {
                // Only operations not yet answered reach timeOut; the entry stays in
                // pendingOperations, so a late reply can still be matched by findAndRemove.
                if(timeoutOperations.containsKey(operation.getUniqueID()))
                {
                    timeoutOperations.remove(operation.getUniqueID());
                    Utils.logChat("TCPManager time out id = " +
                            operation.getProtocol() +
                            " protocol = " +
                            operation.getProtocol());
                    operation.timeOut();

                }
            }
        };
        // Example: added at t = 0, the check runs on the timeout thread at t = 20 s and fires only
        // if no reply arrived in between.
        timeoutThread.getHandler().postDelayed(timeoutTask, timeoutMillis);
    }

    /**
     * Chooses the receive operation class from message.type and gives it the raw message content;
     * every case returns, so nothing falls through.
     */
    public ReceiveOperation createReceiveOperation(CoreMessage message)
    {
        int type = message.type;
        switch (type)
        {
            // Example: a message whose type is 22 yields a ReceiveMessageOperation built from its
            // content.
            case 4:
                return new ReceiveProfileOperation(message.content);
            case 30:
                return new ReceiveContactOperation(message.content);

            case 25:
                return new ReceiveListMessageOperation(message.content);

            case 14:
                return new ReceivePrivateChatOperation(message.content);

            case 11:
                return new ReceiveMembersOperation(message.content);

            case 50:
                return new ReceiveNotificationOperation(message.content);

            case 10:
                return new ReceiveNewChatOperation(message.content);

            case 22:
                return new ReceiveMessageOperation(message.content);

            case 21:
                return new ReceiveMarkReadOperation(message.content);

            case 20:
                return new ReceiveTypingOperation(message.content);

            case 12:
                return new ReceiveDeleteConversation(message.content);

            case 13:
                return new ReceivePassChatOperation(message.content);

            case 18:
                return new ReceiveBlockChatOperation(message.content);

            case 70:
                return new ReceiveRegisterMyNumberOperation(message.content);

            case 71:
                return new ReceiveUnregisterMyNumberOperation(message.content);

            case 72:
                return new ReceiveRenewMyNumberOperation(message.content);

            case 73:
                return new ReceiveUpdateMyNumberAliasOperation(message.content);

            case 74:
                return new ReceiveUpdateMyNumberDefaultOperation(message.content);

            case 40:
                return new ReceiveNewCallOperation(message.content);

            case 41:
                return new ReceiveCallStateOperation(message.content);
            case 42:
                return new ReceiveCallStatusOperation(message.content);
            case 43:
                return new ReceiveCallHistoryOperation(message.content);

            case 90:
                return new ReceiveSipAccountOperation(message.content);
        case 24:
            return new ReceiveReadAllOperation(message.content);
            case 19:
                return new ReceiveChangeGroupNameOperation(message.content);
            case 17:
                return new ReceiveChangeGroupAvatarOperation(message.content);
            case 45:
                return new ReceiveDelHistoryCallOperation(message.content);
            case 101:
                return new ReceivePinChatOperation(message.content);
            case 62:
                return new ReceiveListTransactionOperation(message.content);
            case 61:
                return new ReceiveListSubscriptionOperation(message.content);
            case 7:
                return new ReceiveStateStickerOperation(message.content);
            case 60:
                return new ReceiveGetAccountOperation(message.content);
            // Any type not listed yields null instead of throwing, so callers must check the
            // result.
            default:
                return null;
        }
    }
    @Override
    public void initialize()
    {
        // Must run before add or findAndRemove; calling it again replaces both maps and drops
        // tracked operations without stopping them.
        pendingOperations = new HashMap<Long, TCPOperation>();
        timeoutOperations = new HashMap<Long,TCPOperation>();
    }
    @Override
    public void start()
    {
        // Starts the thread whose handler runs the timeout checks posted by add.
        timeoutThread = new MainThread();
        timeoutThread.start();
    }

    @Override
    public void stop()
    {
        // Stops every operation still awaiting a reply, including timed-out ones, since those
        // remain in pendingOperations.
        for (TCPOperation s : pendingOperations.values())
        {
            s.stop();
        }

        // Clearing timeoutOperations makes any timeout check that still runs skip its operation.
        timeoutOperations.clear();
        pendingOperations.clear();

        // Precondition: timeoutThread is non-null, i.e. start or add ran since the last stop, or
        // interrupt throws NullPointerException; nulling it lets the next add create a fresh
        // thread.
        timeoutThread.interrupt();
        timeoutThread = null;
    }

}

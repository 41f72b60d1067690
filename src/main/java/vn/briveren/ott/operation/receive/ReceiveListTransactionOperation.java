/*
 * Handles an incoming account message that carries a list of transactions. It checks that the
 * extension is present and copies the transactions out of the reply. It logs the count and each
 * created time, then posts the list as a TransactionListEvent on the shared event bus. A missing
 * extension is only logged, and the method always returns null.
 */
package vn.briveren.ott.operation.receive;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.pubsub.event.TransactionListEvent;

public class ReceiveListTransactionOperation extends ReceiveOperation {
  public ReceiveListTransactionOperation(byte[] data) {
    // The extension passed to the base class is the same one execute checks for and then reads.
    super(data, CommAccount.ReceiveListTransaction.rECEIVELISTTRANSACTION);
  }

  @Override public <T> T execute() {
    AppLog.tagApp().detailInfo("Receive ReceiveListSubscription");
    if (!getReceive().hasExtension(CommAccount.ReceiveListTransaction.rECEIVELISTTRANSACTION)) {
      AppLog.tagApp().detailError("CommAccount.ReceiveListSubscription had no extension");
    } else {
      CommAccount.ReceiveListTransaction receiveListSubscription =
          getReceive().getExtension(CommAccount.ReceiveListTransaction.rECEIVELISTTRANSACTION);
      CommAccount.ListTransaction.Reply transactions = receiveListSubscription.getTransactions();
      // Protobuf repeated-field getters return unmodifiable lists, so the transactions are copied
      // into a mutable ArrayList.
      List<CommAccount.ListTransaction.Transaction> transactionList =
          new ArrayList<>(transactions.getTransactionsList());
      AppLog.tagApp()
          .detailInfo("Receive ReceiveListSubscription size: " + transactionList.size());
      for (int i = 0; i < transactionList.size(); i++) {
        AppLog.tagApp()
            .detailInfo("Receive ReceiveListSubscription create time: "
                + transactionList.get(i).getCreatedTime());
      }

      // The event gets its own copy, so subscribers never share a list with this method.
      TransactionListEvent transactionListEvent = new TransactionListEvent(new java.util.ArrayList<>(transactionList));
      EventBus eventBus = EventService.getInstance().eventBus;
      // If the bus is absent, the event is dropped without any error.
      if (eventBus != null) {
        eventBus.post(transactionListEvent);
      }
    }
    return null;
  }
}

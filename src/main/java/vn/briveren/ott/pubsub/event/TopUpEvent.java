package vn.briveren.ott.pubsub.event;

/**
 * A top-up finished.
 */
public class TopUpEvent {
    public long balance;
    public long amount;

    public TopUpEvent() {
    }

    public TopUpEvent(long balance, long amount) {
        this.balance = balance;
        this.amount = amount;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}

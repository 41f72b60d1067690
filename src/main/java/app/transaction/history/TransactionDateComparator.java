package app.transaction.history;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.Comparator;

import app.util2.WalletUtils;

/**
 * Orders histories oldest first by creation date, with equal times comparing as 0. Each comparison
 * converts the date strings up to four times.
 */
public class TransactionDateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        TransactionHistory p1 = (TransactionHistory) o1;
        TransactionHistory p2 = (TransactionHistory) o2;
        return WalletUtils.parseTimestamp(p1.getCreateDate()).before(WalletUtils.parseTimestamp(p2.getCreateDate())) ? -1 : (WalletUtils.parseTimestamp(p1.getCreateDate()).after(WalletUtils.parseTimestamp(p2.getCreateDate())) ? 1 : 0);
    }
}

/*
 * Orders TransactionHistory items by creation date, earliest first, by parsing each getCreateDate
 * string with WalletUtils.parseTimestamp and comparing the results with before and after; equal
 * times give 0.
 */
package app.transaction.history;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.Comparator;

import app.util2.WalletUtils;

public class TransactionDateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        TransactionHistory first = (TransactionHistory) o1;
        TransactionHistory second = (TransactionHistory) o2;
        return WalletUtils.parseTimestamp(first.getCreateDate()).before(WalletUtils.parseTimestamp(second.getCreateDate())) ? -1 : (WalletUtils.parseTimestamp(first.getCreateDate()).after(WalletUtils.parseTimestamp(second.getCreateDate())) ? 1 : 0);
    }
}

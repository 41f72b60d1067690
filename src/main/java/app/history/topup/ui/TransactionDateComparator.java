/*
 * Orders transactions newest first by parsing each create date with WalletUtils.parseTimeDate;
 * when a is earlier than b it sorts after b, and equal times compare as zero.
 */
package app.history.topup.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.Comparator;

import app.util2.WalletUtils;

/**
 * Raw Comparator, so both arguments must be TransactionHistory objects or the casts throw.
 */
public class TransactionDateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        TransactionHistory a = (TransactionHistory) o1;
        TransactionHistory b = (TransactionHistory) o2;
        if (WalletUtils.parseTimeDate(a.getCreateDate()).before(WalletUtils.parseTimeDate(b.getCreateDate())))
            return 1;
        else if (WalletUtils.parseTimeDate(a.getCreateDate()).after(WalletUtils.parseTimeDate(b.getCreateDate())))
            return -1;
        else
            return 0;
    }
}

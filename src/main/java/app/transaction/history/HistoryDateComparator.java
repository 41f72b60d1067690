package app.transaction.history;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import app.util2.WalletUtils;

import java.util.Comparator;

/**
 * A {@link Comparator} for {@link TransactionHistory} objects,
 * which compares dates.
 */
public class HistoryDateComparator implements Comparator
{

    /**
     * Compares two {@link TransactionHistory} objects,
     * using their create dates.
     *
     * @param obj1 - An {@link Object} to be compared.
     * @param obj2 - The other {@link Object} to be compared.
     * @return {@code 1} if date of {@code history1} is earlier; {@code -1} if date of {@code history1} is later; {@code 0} if both histories have the same date.
     */
    @Override
    public int compare(Object obj1, Object obj2) {

        TransactionHistory history1=(TransactionHistory)obj1;
        TransactionHistory history2=(TransactionHistory)obj2;

        // Returning 1 when the first date is earlier sorts the newest transaction first, which the
        // month grouping in applyFilters relies on. Collections.sort is stable, so rows with equal
        // times keep their relative order.
        if (WalletUtils.parseTimeDate(history1.getCreateDate()).before(WalletUtils.parseTimeDate(history2.getCreateDate())))
            return 1;
        else if (WalletUtils.parseTimeDate(history1.getCreateDate()).after(WalletUtils.parseTimeDate(history2.getCreateDate())))
            return -1 ;
        else
            return 0;
    }

}

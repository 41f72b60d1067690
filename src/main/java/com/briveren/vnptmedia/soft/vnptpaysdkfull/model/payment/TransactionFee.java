/*
 * Holds one serializable bundle of fee rates, free-use counts and amount and count limits, tagged
 * by wallet type, wallet level, account type and bank id. Every field is public and also has a
 * matching getter and setter, so callers can read or write either way with the same effect. No
 * method checks, derives or links values, so each limit is whatever the last writer stored.
 * Numeric fields start at zero and text fields at null until assigned, and nothing here keeps a
 * min field below its matching max.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through default Java serialization. Every field is a
 * non-transient instance field, so all of them, including feeType at the bottom, are written and
 * restored.
 */
public class TransactionFee implements Serializable {

    /**
     * The only long field; every other numeric id or limit here is an int or a double.
     */
    public long id;
    /**
     * Text descriptors stay null until set, and no method here compares or normalizes them.
     */
    public String walletType;
    public String walletLevel;
    /**
     * Stored as a plain int; the class defines no constants for its allowed values.
     */
    public int walletAccountType;
    public int bankId;
    /**
     * Fee rates in this group are doubles, so a fractional value such as 0.5 is kept exactly as
     * given.
     */
    public double cashInFee;
    public double cashInFeeWithoutLink;
    /**
     * Unlike the double rates above, the prepaid cash-in fee is an int. A caller holding a
     * fractional value must narrow it before calling the setter, and the fraction is lost in that
     * narrowing.
     */
    public int cashInFeeForPrepaid;
    public int minCashInFeeForPrepaid;
    public double cashOutFee;
    public double cashOutFeeWithoutLink;
    public int minCashOutFeeValue;
    public int minCashInFeeValue;
    /**
     * Free-use counts are kept separately per day, per week and per month. The class records no
     * usage, so any comparison of a count against one of these windows happens in calling code.
     */
    public int numberCashOutFreeByDay;
    public int numberCashOutFreeByWeek;
    public int numberCashOutFreeByMonth;
    public int numberIbftFreeByDay;
    public int numberIbftFreeByWeek;
    public int numberIbftFreeByMonth;
    /**
     * This field is an int, while the related cashInFeeWithoutLink above is a double.
     */
    public int extraCashInFeeWithoutLink;
    /**
     * Plain int with no constants or checks here, so any value a caller sets is kept.
     */
    public int status;
    /**
     * Both timestamps are kept as raw strings with no parsing or format check. A value set as text
     * is returned exactly as set, and an unset one stays null.
     */
    public String createDate;
    public String lastUpdate;

    /**
     * A default of zero cannot be told apart from a zero that was set on purpose. Code reading
     * these limits gets 0 in both cases.
     */
    public int minPaymentPerTrans;
    public int maxPaymentPerTrans;
    public int maxPaymentPerDay;
    /**
     * The maxNumber fields are counts of transactions, not amounts. They sit beside the amount
     * limits of the same kind.
     */
    public int maxNumberPayment;
    public int minCashInPerTrans;
    public int maxCashInPerTrans;
    /**
     * Prepaid cash-in has its own per-transaction and per-day caps, held apart from the general
     * cash-in limits next to it.
     */
    public int maxCashInPrepaidPerTrans;
    public int maxCashInPerDay;
    public int maxCashInPrepaidPerDay;
    public int maxNumberCashIn;
    public int minCashOutPerTrans;
    public int maxCashOutPerTrans;
    public int maxCashOutPerDay;
    public int maxNumberCashOut;
    public int minTransferPerTrans;
    public int maxTransferPerTrans;
    public int maxTransferPerDay;
    public int maxNumberTransfer;
    /**
     * This transfer group has per-transaction and per-day fields but no count field, unlike the
     * payment, cash-in, cash-out and plain transfer groups above.
     */
    public int minTransferIbftPerTrans;
    public int maxTransferIbftPerTrans;
    public int maxTransferIbftPerDay;

    /*
     * Limits for transactions at the counter
     */
    public int minCashInCounterPerTrans;
    /**
     * Int fields top out at 2,147,483,647, so a limit larger than that cannot be stored in any of
     * these without the caller narrowing it first.
     */
    public int maxCashInCounterPerTrans;
    public int maxCashInCounterPerDay;
    /**
     * This group adds per-month amount and count caps, which the earlier non-counter groups do not
     * have.
     */
    public int maxCashInCounterPerMonth;
    public int maxNumberCashInCounterPerDay;
    public int maxNumberCashInCounterPerMonth;

    /**
     * Cash-out at the counter uses the same six-field layout as cash-in at the counter: min and
     * max per transaction, max per day and per month, and max counts per day and per month.
     */
    public int minCashOutCounterPerTrans;
    public int maxCashOutCounterPerTrans;
    public int maxCashOutCounterPerDay;
    public int maxCashOutCounterPerMonth;
    public int maxNumberCashOutCounterPerDay;
    public int maxNumberCashOutCounterPerMonth;

    /**
     * Each accessor from here down only reads or writes its one field. A direct write to the
     * public field is seen by the getter at once, and the reverse holds too.
     */
    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public double getCashInFee() {
        return cashInFee;
    }

    /**
     * Accepts any double, including negative or NaN values; the value is stored unchanged.
     */
    public void setCashInFee(double cashInFee) {
        this.cashInFee = cashInFee;
    }

    public double getCashInFeeWithoutLink() {
        return cashInFeeWithoutLink;
    }

    public void setCashInFeeWithoutLink(double cashInFeeWithoutLink) {
        this.cashInFeeWithoutLink = cashInFeeWithoutLink;
    }

    public double getCashOutFee() {
        return cashOutFee;
    }

    public void setCashOutFee(double cashOutFee) {
        this.cashOutFee = cashOutFee;
    }

    public double getCashOutFeeWithoutLink() {
        return cashOutFeeWithoutLink;
    }

    public void setCashOutFeeWithoutLink(double cashOutFeeWithoutLink) {
        this.cashOutFeeWithoutLink = cashOutFeeWithoutLink;
    }


    /**
     * Setting a min here does not touch the matching max. A pair like min 50,000 and max 10,000 is
     * stored as given.
     */
    public int getMinPaymentPerTrans() {
        return minPaymentPerTrans;
    }

    public void setMinPaymentPerTrans(int minPaymentPerTrans) {
        this.minPaymentPerTrans = minPaymentPerTrans;
    }

    public int getMaxPaymentPerTrans() {
        return maxPaymentPerTrans;
    }

    public void setMaxPaymentPerTrans(int maxPaymentPerTrans) {
        this.maxPaymentPerTrans = maxPaymentPerTrans;
    }

    public int getMaxPaymentPerDay() {
        return maxPaymentPerDay;
    }

    public void setMaxPaymentPerDay(int maxPaymentPerDay) {
        this.maxPaymentPerDay = maxPaymentPerDay;
    }

    public int getMaxNumberPayment() {
        return maxNumberPayment;
    }

    public void setMaxNumberPayment(int maxNumberPayment) {
        this.maxNumberPayment = maxNumberPayment;
    }

    /**
     * The cash-in accessors cover only the general limits. The counter variants have their own
     * accessors further down.
     */
    public int getMinCashInPerTrans() {
        return minCashInPerTrans;
    }

    public void setMinCashInPerTrans(int minCashInPerTrans) {
        this.minCashInPerTrans = minCashInPerTrans;
    }

    public int getMaxCashInPerTrans() {
        return maxCashInPerTrans;
    }

    public void setMaxCashInPerTrans(int maxCashInPerTrans) {
        this.maxCashInPerTrans = maxCashInPerTrans;
    }

    public int getMaxCashInPrepaidPerTrans() {
        return maxCashInPrepaidPerTrans;
    }

    public void setMaxCashInPrepaidPerTrans(int maxCashInPrepaidPerTrans) {
        this.maxCashInPrepaidPerTrans = maxCashInPrepaidPerTrans;
    }

    public int getMaxCashInPerDay() {
        return maxCashInPerDay;
    }

    public void setMaxCashInPerDay(int maxCashInPerDay) {
        this.maxCashInPerDay = maxCashInPerDay;
    }

    public int getMaxNumberCashIn() {
        return maxNumberCashIn;
    }

    public void setMaxNumberCashIn(int maxNumberCashIn) {
        this.maxNumberCashIn = maxNumberCashIn;
    }

    public int getMinCashOutPerTrans() {
        return minCashOutPerTrans;
    }

    public void setMinCashOutPerTrans(int minCashOutPerTrans) {
        this.minCashOutPerTrans = minCashOutPerTrans;
    }

    public int getMaxCashOutPerTrans() {
        return maxCashOutPerTrans;
    }

    public void setMaxCashOutPerTrans(int maxCashOutPerTrans) {
        this.maxCashOutPerTrans = maxCashOutPerTrans;
    }

    public int getMaxCashOutPerDay() {
        return maxCashOutPerDay;
    }

    public void setMaxCashOutPerDay(int maxCashOutPerDay) {
        this.maxCashOutPerDay = maxCashOutPerDay;
    }

    public int getMaxNumberCashOut() {
        return maxNumberCashOut;
    }

    public void setMaxNumberCashOut(int maxNumberCashOut) {
        this.maxNumberCashOut = maxNumberCashOut;
    }

    /**
     * Transfer limits are set one field at a time, so a caller that replaces a whole limit set
     * must call each setter. Otherwise older values remain in the fields it skips.
     */
    public int getMinTransferPerTrans() {
        return minTransferPerTrans;
    }

    public void setMinTransferPerTrans(int minTransferPerTrans) {
        this.minTransferPerTrans = minTransferPerTrans;
    }

    public int getMaxTransferPerTrans() {
        return maxTransferPerTrans;
    }

    public void setMaxTransferPerTrans(int maxTransferPerTrans) {
        this.maxTransferPerTrans = maxTransferPerTrans;
    }

    public int getMaxTransferPerDay() {
        return maxTransferPerDay;
    }

    public void setMaxTransferPerDay(int maxTransferPerDay) {
        this.maxTransferPerDay = maxTransferPerDay;
    }

    public int getMaxNumberTransfer() {
        return maxNumberTransfer;
    }

    public void setMaxNumberTransfer(int maxNumberTransfer) {
        this.maxNumberTransfer = maxNumberTransfer;
    }

    public int getMinTransferIbftPerTrans() {
        return minTransferIbftPerTrans;
    }

    public void setMinTransferIbftPerTrans(int minTransferIbftPerTrans) {
        this.minTransferIbftPerTrans = minTransferIbftPerTrans;
    }

    public int getMaxTransferIbftPerTrans() {
        return maxTransferIbftPerTrans;
    }

    public void setMaxTransferIbftPerTrans(int maxTransferIbftPerTrans) {
        this.maxTransferIbftPerTrans = maxTransferIbftPerTrans;
    }

    /**
     * Returns the stored reference; since String is immutable, the caller cannot change the held
     * value through it.
     */
    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getWalletLevel() {
        return walletLevel;
    }

    public void setWalletLevel(String walletLevel) {
        this.walletLevel = walletLevel;
    }

    public int getWalletAccountType() {
        return walletAccountType;
    }

    public void setWalletAccountType(int walletAccountType) {
        this.walletAccountType = walletAccountType;
    }

    /**
     * The counter accessors follow the same order as the counter fields above, cash-in first and
     * then cash-out.
     */
    public int getMinCashInCounterPerTrans() {
        return minCashInCounterPerTrans;
    }

    public void setMinCashInCounterPerTrans(int minCashInCounterPerTrans) {
        this.minCashInCounterPerTrans = minCashInCounterPerTrans;
    }

    public int getMaxCashInCounterPerTrans() {
        return maxCashInCounterPerTrans;
    }

    public void setMaxCashInCounterPerTrans(int maxCashInCounterPerTrans) {
        this.maxCashInCounterPerTrans = maxCashInCounterPerTrans;
    }

    public int getMaxCashInCounterPerDay() {
        return maxCashInCounterPerDay;
    }

    public void setMaxCashInCounterPerDay(int maxCashInCounterPerDay) {
        this.maxCashInCounterPerDay = maxCashInCounterPerDay;
    }

    public int getMaxCashInCounterPerMonth() {
        return maxCashInCounterPerMonth;
    }

    public void setMaxCashInCounterPerMonth(int maxCashInCounterPerMonth) {
        this.maxCashInCounterPerMonth = maxCashInCounterPerMonth;
    }

    public int getMaxNumberCashInCounterPerDay() {
        return maxNumberCashInCounterPerDay;
    }

    public void setMaxNumberCashInCounterPerDay(int maxNumberCashInCounterPerDay) {
        this.maxNumberCashInCounterPerDay = maxNumberCashInCounterPerDay;
    }

    public int getMaxNumberCashInCounterPerMonth() {
        return maxNumberCashInCounterPerMonth;
    }

    public void setMaxNumberCashInCounterPerMonth(int maxNumberCashInCounterPerMonth) {
        this.maxNumberCashInCounterPerMonth = maxNumberCashInCounterPerMonth;
    }

    public int getMinCashOutCounterPerTrans() {
        return minCashOutCounterPerTrans;
    }

    public void setMinCashOutCounterPerTrans(int minCashOutCounterPerTrans) {
        this.minCashOutCounterPerTrans = minCashOutCounterPerTrans;
    }

    public int getMaxCashOutCounterPerTrans() {
        return maxCashOutCounterPerTrans;
    }

    public void setMaxCashOutCounterPerTrans(int maxCashOutCounterPerTrans) {
        this.maxCashOutCounterPerTrans = maxCashOutCounterPerTrans;
    }

    public int getMaxCashOutCounterPerDay() {
        return maxCashOutCounterPerDay;
    }

    public void setMaxCashOutCounterPerDay(int maxCashOutCounterPerDay) {
        this.maxCashOutCounterPerDay = maxCashOutCounterPerDay;
    }

    public int getMaxCashOutCounterPerMonth() {
        return maxCashOutCounterPerMonth;
    }

    public void setMaxCashOutCounterPerMonth(int maxCashOutCounterPerMonth) {
        this.maxCashOutCounterPerMonth = maxCashOutCounterPerMonth;
    }

    public int getMaxNumberCashOutCounterPerDay() {
        return maxNumberCashOutCounterPerDay;
    }

    public void setMaxNumberCashOutCounterPerDay(int maxNumberCashOutCounterPerDay) {
        this.maxNumberCashOutCounterPerDay = maxNumberCashOutCounterPerDay;
    }

    public int getMaxNumberCashOutCounterPerMonth() {
        return maxNumberCashOutCounterPerMonth;
    }

    public void setMaxNumberCashOutCounterPerMonth(int maxNumberCashOutCounterPerMonth) {
        this.maxNumberCashOutCounterPerMonth = maxNumberCashOutCounterPerMonth;
    }

    /**
     * Returns the long id; a default of 0 shows that no id was set.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns an int, unlike getCashInFee, which returns a double.
     */
    public int getCashInFeeForPrepaid() {
        return cashInFeeForPrepaid;
    }

    public void setCashInFeeForPrepaid(int cashInFeeForPrepaid) {
        this.cashInFeeForPrepaid = cashInFeeForPrepaid;
    }

    public int getMinCashInFeeForPrepaid() {
        return minCashInFeeForPrepaid;
    }

    public void setMinCashInFeeForPrepaid(int minCashInFeeForPrepaid) {
        this.minCashInFeeForPrepaid = minCashInFeeForPrepaid;
    }

    public int getMinCashOutFeeValue() {
        return minCashOutFeeValue;
    }

    public void setMinCashOutFeeValue(int minCashOutFeeValue) {
        this.minCashOutFeeValue = minCashOutFeeValue;
    }

    public int getMinCashInFeeValue() {
        return minCashInFeeValue;
    }

    public void setMinCashInFeeValue(int minCashInFeeValue) {
        this.minCashInFeeValue = minCashInFeeValue;
    }

    /**
     * The free-use count getters only report stored numbers and do no counting of their own.
     */
    public int getNumberCashOutFreeByDay() {
        return numberCashOutFreeByDay;
    }

    public void setNumberCashOutFreeByDay(int numberCashOutFreeByDay) {
        this.numberCashOutFreeByDay = numberCashOutFreeByDay;
    }

    public int getNumberCashOutFreeByWeek() {
        return numberCashOutFreeByWeek;
    }

    public void setNumberCashOutFreeByWeek(int numberCashOutFreeByWeek) {
        this.numberCashOutFreeByWeek = numberCashOutFreeByWeek;
    }

    public int getNumberCashOutFreeByMonth() {
        return numberCashOutFreeByMonth;
    }

    public void setNumberCashOutFreeByMonth(int numberCashOutFreeByMonth) {
        this.numberCashOutFreeByMonth = numberCashOutFreeByMonth;
    }

    public int getNumberIbftFreeByDay() {
        return numberIbftFreeByDay;
    }

    public void setNumberIbftFreeByDay(int numberIbftFreeByDay) {
        this.numberIbftFreeByDay = numberIbftFreeByDay;
    }

    public int getNumberIbftFreeByWeek() {
        return numberIbftFreeByWeek;
    }

    public void setNumberIbftFreeByWeek(int numberIbftFreeByWeek) {
        this.numberIbftFreeByWeek = numberIbftFreeByWeek;
    }

    public int getNumberIbftFreeByMonth() {
        return numberIbftFreeByMonth;
    }

    public void setNumberIbftFreeByMonth(int numberIbftFreeByMonth) {
        this.numberIbftFreeByMonth = numberIbftFreeByMonth;
    }

    public int getExtraCashInFeeWithoutLink() {
        return extraCashInFeeWithoutLink;
    }

    public void setExtraCashInFeeWithoutLink(int extraCashInFeeWithoutLink) {
        this.extraCashInFeeWithoutLink = extraCashInFeeWithoutLink;
    }

    /**
     * Returns the raw status code, 0 until it is set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Stores the string as given, with null accepted, and does no date validation.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * The prepaid daily cap accessors sit apart from the other cash-in accessors but act the same
     * way.
     */
    public int getMaxCashInPrepaidPerDay() {
        return maxCashInPrepaidPerDay;
    }

    public void setMaxCashInPrepaidPerDay(int maxCashInPrepaidPerDay) {
        this.maxCashInPrepaidPerDay = maxCashInPrepaidPerDay;
    }

    public int getMaxTransferIbftPerDay() {
        return maxTransferIbftPerDay;
    }

    public void setMaxTransferIbftPerDay(int maxTransferIbftPerDay) {
        this.maxTransferIbftPerDay = maxTransferIbftPerDay;
    }

    /**
     * Reads feeType, which is declared below these methods. Java lets methods use an instance
     * field declared later in the class body.
     */
    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    /**
     * Defaults to 0 like the other ints. Being a non-transient instance field, it is serialized
     * with all the rest.
     */
    public int feeType;
}

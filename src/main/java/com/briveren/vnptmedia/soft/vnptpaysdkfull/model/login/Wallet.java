/*
 * Models one wallet's money state: five separate balances, a settings id, type, level, status and
 * two date strings, all public and reachable through plain getters and setters. Identity comes
 * from the id handed to BaseItem, which the no-argument constructor sets to 0. No method adds,
 * compares or checks balances, so any relation between them is kept by callers.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.BaseItem;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class Wallet extends BaseItem implements Serializable {

    /**
     * Set only through setWalletUserId or direct field access; it is 0 after any of the
     * constructors.
     */
    public long walletUserId;
    public long settingsId;
    /**
     * Balances are plain longs with no unit conversion or range check; each setter accepts any
     * value, negative included.
     */
    public long availableBalance;
    public long waitingBalance;
    public long pendingBalance;
    public long freezingBalance;
    public long promotionBalance;
    public int walletType;
    public int walletLevel;
    /**
     * Stored as raw strings; the class never parses or formats them.
     */
    public String createdDate;
    public String lastUpdate;
    public int status;

    /**
     * Gives an empty wallet with id 0, every numeric field at 0 and both date strings null, ready
     * to be filled through setters.
     */
    public Wallet() {
        super(0L);
    }

    /**
     * Passes walletId to BaseItem and copies the settings id, the five balances, type, level and
     * status; walletUserId and the two date strings keep their defaults of 0 and null.
     */
    public Wallet(long walletId, WalletUser walletUser, long settingsId, long availableBalance,
                  long waitingBalance, long pendingBalance,
                  long freezingBalance, long promotionBalance, int walletType, int walletLevel, Date createdDate, Date lastUpdate, int status) {
        super(walletId);

        this.settingsId = settingsId;
        this.availableBalance = availableBalance;
        this.waitingBalance = waitingBalance;
        this.pendingBalance = pendingBalance;
        this.freezingBalance = freezingBalance;
        this.promotionBalance = promotionBalance;
        this.walletType = walletType;
        this.walletLevel = walletLevel;
        this.status = status;
    }
    /**
     * Assigns exactly the same fields as the shorter constructor, so a wallet built either way
     * holds the same state for the same shared arguments.
     */
    public Wallet(long walletId, WalletUser walletUser, long settingsId, long availableBalance,
                  long waitingBalance, long pendingBalance,
                  long freezingBalance, long promotionBalance, int walletType, int walletLevel, Date createdDate, Date lastUpdate, int status,
                  Set waUserWallAuthentications, Set waUserWallLimits, Set waUserWallBalanceLimits) {
        super(walletId);

        this.settingsId = settingsId;
        this.availableBalance = availableBalance;
        this.waitingBalance = waitingBalance;
        this.pendingBalance = pendingBalance;
        this.freezingBalance = freezingBalance;
        this.promotionBalance = promotionBalance;
        this.walletType = walletType;
        this.walletLevel = walletLevel;
        this.status = status;
    }

    public long getAvailableBalance() {
        return this.availableBalance;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public long getFreezingBalance() {
        return this.freezingBalance;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public long getPendingBalance() {
        return this.pendingBalance;
    }

    public long getPromotionBalance() {
        return this.promotionBalance;
    }

    public long getSettingsId() {
        return this.settingsId;
    }

    /**
     * Status is an unchecked int; the class attaches no meaning to particular values.
     */
    public int getStatus() {
        return this.status;
    }

    public long getWaitingBalance() {
        return this.waitingBalance;
    }

    public int getWalletLevel() {
        return this.walletLevel;
    }

    public int getWalletType() {
        return this.walletType;
    }

    public long getWalletUserId() {
        return this.walletUserId;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFreezingBalance(long freezingBalance) {
        this.freezingBalance = freezingBalance;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPendingBalance(long pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPromotionBalance(long promotionBalance) {
        this.promotionBalance = promotionBalance;
    }

    public void setSettingsId(long settingsId) {
        this.settingsId = settingsId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaitingBalance(long waitingBalance) {
        this.waitingBalance = waitingBalance;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}

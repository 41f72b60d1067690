/*
 * Value object pairing a user name with an account id, with field-by-field equality, a matching
 * hash and a readable string form. It extends nothing, so unlike the other request types here, no
 * inherited state takes part in equals or hashCode.
 */
package com.briveren.media.congress.model.request;

public class DeleteAccountRequest {
    public String userName;
    public Long accountId;

    public DeleteAccountRequest(String userName, Long accountId) {
        this.userName = userName;
        this.accountId = accountId;
    }

    /**
     * Lets equals reject an instance of a subclass that narrows canEqual, so equality stays
     * symmetric in both directions.
     */
    public boolean canEqual(Object o) {
        return o instanceof DeleteAccountRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeleteAccountRequest)) {
            return false;
        }
        DeleteAccountRequest other = (DeleteAccountRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Long thisAccountId = getAccountId();
        Long otherAccountId = other.getAccountId();
        // Null-safe comparison: two null account ids count as equal, but a null against a non-null
        // id does not.
        if (thisAccountId == null ? otherAccountId != null : !thisAccountId.equals(otherAccountId)) {
            return false;
        }
        String thisUserName = getUserName();
        String otherUserName = other.getUserName();
        if (thisUserName == null ? otherUserName != null : !thisUserName.equals(otherUserName)) {
            return false;
        }
        return true;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int hashCode() {
        Long thisAccountId = getAccountId();
        // Seeds the hash with the account id's hash plus 59, or 43 plus 59 when the id is null.
        // For example, a null id and a null name give (43+59)*59+43 = 6061.
        int result = (thisAccountId == null ? 43 : thisAccountId.hashCode()) + 59;
        String thisUserName = getUserName();
        return result * 59 + (thisUserName != null ? thisUserName.hashCode() : 43);
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "DeleteAccountRequest(userName=" + getUserName() + ", accountId=" + getAccountId() + ")";
    }
}
